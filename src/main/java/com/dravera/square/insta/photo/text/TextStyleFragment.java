/*
 * Hosts the style tab: bold, italic and underline toggles, three alignment buttons and a size
 * slider, all applied directly to the activity's shared editText. Bold and italic are tracked in
 * this fragment's flags rather than read back from the text view. Each click picks the typeface
 * style from both flags together, so turning one off keeps the other. Button icons are swapped to
 * show which toggles and which alignment are active.
 */
package com.dravera.square.insta.photo.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravera.square.insta.photo.R;

public class TextStyleFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onActivityCreated, after onCreateView; the listeners here read it only when the
     * user clicks or drags, by which point it is set.
     */
    private TextActivity textActivity;

    private ImageView boldButton, italicButton,
            underlineButton, rightAlignButton,
            leftAlignButton, centerAlignButton;

    private SeekBar fontSizeSeekBar;
    /**
     * Slider value, not the final text size; editText receives 1.5 times this.
     */
    private float fontSize = 45f;

    /**
     * Start false; nothing but onClick changes them.
     */
    private boolean underlined = false, bold = false, italic = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        textActivity = (TextActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_text_style, container, false);

        boldButton = rootView.findViewById(R.id.btn_bold);
        boldButton.setOnClickListener(this);

        italicButton = rootView.findViewById(R.id.btn_italic);
        italicButton.setOnClickListener(this);

        underlineButton = rootView.findViewById(R.id.btn_underline);
        underlineButton.setOnClickListener(this);

        rightAlignButton = rootView.findViewById(R.id.btn_right_align);
        rightAlignButton.setOnClickListener(this);

        leftAlignButton = rootView.findViewById(R.id.btn_left_align);
        leftAlignButton.setOnClickListener(this);

        centerAlignButton = rootView.findViewById(R.id.btn_center_align);
        centerAlignButton.setOnClickListener(this);

        final TextView sizePreview = rootView.findViewById(R.id.textSizePreview);
        // Float concatenation shows the initial 45f as "45.0".
        sizePreview.setText(fontSize + "");

        fontSizeSeekBar = rootView.findViewById(R.id.fontSizeSeekBar);
        // Set before the listener is attached, so this initial progress does not resize the text.
        fontSizeSeekBar.setProgress((int) fontSize);
        fontSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Read from the bar, equal to progress here; values below 14 are raised to 14. For
                // example, progress 10 shows 14.0 and sets 21 sp, while progress 40 sets 60 sp.
                fontSize = fontSizeSeekBar.getProgress();
                if (fontSize <= 14) fontSize = 14;
                sizePreview.setText(fontSize + "");
                textActivity.editText.setTextSize(fontSize * 1.5f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bold:
                // Four cases by the current flags: adding bold to italic gives BOLD_ITALIC, adding
                // bold alone gives BOLD, removing it from italic leaves ITALIC, and removing it
                // alone goes back to NORMAL.
                if (italic && !bold) {
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.BOLD_ITALIC);
                    boldButton.setImageResource(R.drawable.ic_bold_press);
                    bold = true;
                } else if (!bold) {
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.BOLD);
                    boldButton.setImageResource(R.drawable.ic_bold_press);
                    bold = true;
                } else if (italic) {
                    bold = false;
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.ITALIC);
                    boldButton.setImageResource(R.drawable.ic_bold);
                } else {
                    bold = false;
                    textActivity.editText.setTypeface(Typeface.create(textActivity.editText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    boldButton.setImageResource(R.drawable.ic_bold);
                }
                break;
            case R.id.btn_italic:
                // Mirrors the bold case with the flags swapped: italic on top of bold gives
                // BOLD_ITALIC, and turning italic off keeps BOLD if bold is set.
                if (bold && !italic) {
                    italic = true;
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.BOLD_ITALIC);
                    italicButton.setImageResource(R.drawable.ic_italic_hover);
                } else if (!italic) {
                    italic = true;
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.ITALIC);
                    italicButton.setImageResource(R.drawable.ic_italic_hover);
                } else if (bold) {
                    italic = false;
                    textActivity.editText.setTypeface(textActivity.editText.getTypeface(), Typeface.BOLD);
                    italicButton.setImageResource(R.drawable.ic_italic);
                } else {
                    italic = false;
                    textActivity.editText.setTypeface(Typeface.create(textActivity.editText.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                    italicButton.setImageResource(R.drawable.ic_italic);
                }
                break;
            case R.id.btn_underline:
                if (!underlined) {
                    underlined = true;
                    underlineButton.setImageResource(R.drawable.ic_underline_hover);
                    // OR sets and AND-NOT clears only the underline bit, leaving the editText's
                    // other paint flags as they were.
                    textActivity.editText.setPaintFlags(textActivity.editText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    underlined = false;
                    underlineButton.setImageResource(R.drawable.ic_underline);
                    textActivity.editText.setPaintFlags(textActivity.editText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            case R.id.btn_right_align:
                // All three icons are reset before one is highlighted, so only the chosen
                // alignment shows as active.
                resetAlignmentButtons();
                rightAlignButton.setImageResource(R.drawable.ic_right_align_hover);
                // END and START follow the layout direction, so in a right-to-left layout the
                // right button aligns text to the left edge.
                textActivity.editText.setGravity(Gravity.END);
                break;
            case R.id.btn_left_align:
                resetAlignmentButtons();
                leftAlignButton.setImageResource(R.drawable.ic_left_align_hover);
                textActivity.editText.setGravity(Gravity.START);
                break;
            case R.id.btn_center_align:
                resetAlignmentButtons();
                centerAlignButton.setImageResource(R.drawable.ic_center_align_hover);
                textActivity.editText.setGravity(Gravity.CENTER);
                break;
        }
    }

    /**
     * Restores the plain icon on every alignment button; callers highlight the chosen one
     * afterwards.
     */
    private void resetAlignmentButtons() {
        leftAlignButton.setImageResource(R.drawable.ic_left_align);
        centerAlignButton.setImageResource(R.drawable.ic_center_align);
        rightAlignButton.setImageResource(R.drawable.ic_right_align);
    }
}
