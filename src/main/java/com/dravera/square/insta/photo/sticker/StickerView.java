/*
 * Keeps an ordered list of stickers, draws later ones on top, then frames the selected one with
 * its two handles. A down event first checks the selected sticker's handles, delete before mirror.
 * Otherwise it picks the topmost sticker under the finger, which move events drag until the finger
 * lifts. Each sticker's matrix alone records its placement, so adding, dragging and hit tests all
 * go through it. A listener, if set, hears each add, click, delete, mirror and finished drag.
 */
package com.dravera.square.insta.photo.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers laid over the photo, drawn in the order they were added. A tap selects a sticker and a
 * drag moves it; the selected one is framed, with a red delete handle at its top-left corner and a
 * blue handle at its top-right corner that mirrors it left to right.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerFlipped(StickerItem sticker);
    }

    /**
     * Index 0 is drawn first and hit-tested last.
     */
    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint flipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp in pixels. The drawn circles and the touch test both use it, so a handle is hit where
     * it is drawn.
     */
    private final float handleRadius;
    private OnStickerOperationListener listener;
    private StickerItem selected;
    /**
     * Set only by a down on a sticker's body and cleared on up or cancel; move events translate
     * this one.
     */
    private StickerItem dragging;
    /**
     * True once any move happens, so a plain tap reports no finished drag.
     */
    private boolean dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        flipPaint.setColor(Color.BLUE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the sticker in the middle of the view, scaled to half the view's width or height,
     * whichever is reached first, and selects it.
     */
    public void addSticker(StickerItem sticker) {
        // The smaller ratio keeps the aspect and fits both halves: a 200 x 100 sticker in a 1000 x
        // 1000 view gets min(2.5, 5) = 2.5, making it 500 x 250.
        float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
        sticker.matrix.setScale(scale, scale);
        // Centres the scaled picture: (1000 - 500) / 2 = 250 across and (1000 - 250) / 2 = 375
        // down.
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected != null) {
            RectF bounds = selected.getBounds();
            canvas.drawRect(bounds, framePaint);
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, deletePaint);
            canvas.drawCircle(bounds.right, bounds.top, handleRadius, flipPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragged = false;
                dragging = null;
                // Handles belong only to the sticker already selected, and either handle ends the
                // event without starting a drag.
                if (selected != null) {
                    StickerItem sticker = selected;
                    RectF bounds = sticker.getBounds();
                    if (isOnHandle(x, y, bounds.left, bounds.top)) {
                        stickers.remove(sticker);
                        selected = null;
                        invalidate();
                        if (listener != null) listener.onStickerDeleted(sticker);
                        return true;
                    }
                    if (isOnHandle(x, y, bounds.right, bounds.top)) {
                        sticker.flip();
                        invalidate();
                        if (listener != null) listener.onStickerFlipped(sticker);
                        return true;
                    }
                }
                selected = null;
                // Walks from the last added, so where stickers overlap the one drawn on top wins;
                // contains tests the mapped bounds.
                for (int i = stickers.size() - 1; i >= 0 && selected == null; i--) {
                    if (stickers.get(i).getBounds().contains(x, y)) selected = stickers.get(i);
                }
                invalidate();
                // Returning false on a down means this view receives none of the gesture's later
                // events.
                if (selected == null) return false;
                dragging = selected;
                if (listener != null) listener.onStickerClicked(selected);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) {
                    // Moves by the finger's step since the last event, applied after the existing
                    // transform, so in view pixels.
                    dragging.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    dragged = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null && dragged && listener != null) listener.onStickerDragFinished(dragging);
                dragging = null;
                return true;
        }
        return true;
    }

    private boolean isOnHandle(float x, float y, float handleX, float handleY) {
        return Math.hypot(x - handleX, y - handleY) <= handleRadius;
    }
}
