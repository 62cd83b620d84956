package com.dravera.square.insta.photo;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * An EditText that shrinks its text until it fits the field, never above the size last set with
 * setTextSize (or the layout's textSize).
 */
public class AutoScaleEditText extends EditText {

    /**
     * The cap, in pixels; fitText only ever shrinks from it.
     */
    private float maxTextSize;

    public AutoScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Read back after super so the cap is in pixels whatever unit was given.
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before the first layout (and while the constructor runs) there is nothing to fit into.
        if (width <= 0 || height <= 0 || maxTextSize <= 0) {
            return;
        }
        // A copy, so measuring at trial sizes leaves the view's own paint alone.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Steps down one pixel at a time and stops at 1 even if the text still overflows; a 48 px
        // cap that first fits at 30 px costs 19 layouts.
        while (size > 1 && textHeight(paint, size, width) > height) {
            size--;
        }
        // Calls super so the shrunk size does not overwrite the cap.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private int textHeight(TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        return new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).getHeight();
    }
}
