package com.dravera.square.insta.photo.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that draws a drawable. A drawable with no size of its own (such as a BitmapDrawable
 * of no bitmap) counts as one pixel square and draws nothing.
 */
public class DrawableSticker extends StickerItem {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // At least 1, because StickerView divides by the width and height when placing a sticker;
        // a drawable with no size reports -1.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    protected void drawPicture(Canvas canvas) {
        // Drawn at its own size; the item's matrix does all scaling.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
