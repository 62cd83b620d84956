package com.dravera.square.insta.photo.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker on a StickerView: its picture, where it stands (a matrix from the picture's own
 * width x height to the view), and whether it is mirrored left to right.
 */
public abstract class StickerItem {

    /**
     * Package-private so StickerView sets and moves it directly.
     */
    final Matrix matrix = new Matrix();
    private boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the picture into the rectangle 0, 0, getWidth(), getHeight(). */
    protected abstract void drawPicture(Canvas canvas);

    void draw(Canvas canvas) {
        // Save and restore keep this sticker's matrix off the next one.
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirrors about the picture's centre inside the matrix, so bounds and position stay
            // put.
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }
        drawPicture(canvas);
        canvas.restore();
    }

    /** Where the sticker stands on the view. */
    RectF getBounds() {
        // Ignores the flip; an axis-aligned box around the mapped picture.
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    void flip() {
        flipped = !flipped;
    }
}
