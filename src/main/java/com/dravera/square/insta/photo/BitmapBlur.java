package com.dravera.square.insta.photo;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;

public class BitmapBlur {

    /**
     * Returns a blurred copy: a box blur of the given radius along the rows and then the columns,
     * computed on the pixels. A radius of 0 gives an unchanged copy.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Row-major, one int per pixel, as getPixels and setPixels use with stride width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] transposed = new int[pixels.length];
            // The first pass writes its result transposed, so the second pass, reading rows, works
            // on the original's columns and transposes it back.
            blurRows(pixels, transposed, width, height, radius);
            // The rows of the transposed picture are the columns of the original.
            blurRows(transposed, pixels, height, width, radius);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel of a width x height picture with the radius pixels either side of it in
     * its row (edge pixels repeat past the ends), writing the result transposed into out.
     */
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        // Pixels averaged per output pixel; radius 2 gives 5.
        int window = 2 * radius + 1;
        // Running sums of alpha, red, green and blue over the current window.
        int[] sums = new int[4];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            Arrays.fill(sums, 0);
            // Fills the window centred on x = 0; indices below 0 clamp to the first pixel, so with
            // radius 2 it counts three times.
            for (int i = -radius; i <= radius; i++) {
                add(sums, in[row + clamp(i, width)], 1);
            }
            for (int x = 0; x < width; x++) {
                // Each sum divided by window is at most 255, so every channel stays in its 8 bits;
                // division truncates.
                out[x * height + y] = (sums[0] / window) << 24 | (sums[1] / window) << 16
                        | (sums[2] / window) << 8 | sums[3] / window;
                // Slides the window one step: adds the pixel entering at x + radius + 1 and drops
                // the one leaving at x - radius.
                add(sums, in[row + clamp(x + radius + 1, width)], 1);
                add(sums, in[row + clamp(x - radius, width)], -1);
            }
        }
    }

    private static void add(int[] sums, int pixel, int sign) {
        // Unsigned shift, so an alpha above 127 is not sign-extended.
        sums[0] += sign * (pixel >>> 24);
        sums[1] += sign * ((pixel >> 16) & 0xff);
        sums[2] += sign * ((pixel >> 8) & 0xff);
        sums[3] += sign * (pixel & 0xff);
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(index, length - 1));
    }
}
