package com.dravera.square.insta.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ImageBorder {

    /**
     * Returns a new bitmap, borderWidth pixels larger on every side, with the photo in the middle
     * framed by the given colour.
     */
    public static Bitmap addBorder(Bitmap bitmap, int borderWidth, int color) {
        // A 100 x 80 photo with borderWidth 10 gives 120 x 100.
        Bitmap framed = Bitmap.createBitmap(bitmap.getWidth() + 2 * borderWidth,
                bitmap.getHeight() + 2 * borderWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        // The whole canvas is filled first; the photo then covers all but the border.
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, null);
        return framed;
    }
}
