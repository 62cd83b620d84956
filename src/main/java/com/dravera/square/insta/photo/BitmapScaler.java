package com.dravera.square.insta.photo;

import android.graphics.Bitmap;

public class BitmapScaler {

    public enum ScaleMode {
        /** Scaled to lie inside width x height, aspect kept. */
        FIT,
        /** Scaled to cover width x height, aspect kept, and cut to it around the centre. */
        CROP
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, ScaleMode scaleMode) {
        float widthScale = (float) width / bitmap.getWidth();
        float heightScale = (float) height / bitmap.getHeight();
        // FIT takes the smaller scale, CROP the larger. For 400 x 200 into 100 x 100, FIT gives
        // 0.25 (100 x 50) and CROP gives 0.5 (200 x 100).
        float scale = scaleMode == ScaleMode.FIT ? Math.min(widthScale, heightScale) : Math.max(widthScale, heightScale);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        if (scaleMode == ScaleMode.FIT) {
            return scaled;
        }
        // Cuts the middle; in the CROP example the cut starts at x = 50, y = 0.
        return Bitmap.createBitmap(scaled, (scaled.getWidth() - width) / 2, (scaled.getHeight() - height) / 2, width, height);
    }
}
