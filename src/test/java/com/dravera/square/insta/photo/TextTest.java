/*
 * Opens TextActivity from the editor's text button and drives its tabs: text entry, fonts, colours
 * and a style tab with bold, italic, underline, alignment and size. Done writes an image named
 * "myImage" into the files folder and returns RESULT_OK, after which the editor draws a sticker;
 * cancel returns RESULT_CANCELED with no intent and nothing is added. Further tests check style
 * toggles, size clamping, automatic shrinking and colour grid spacing, each starting from the
 * screen that openTextScreen builds.
 */
package com.dravera.square.insta.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravera.square.insta.photo.text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextTest {
    private MasterActivity editor;
    private Intent textIntent;
    private TextActivity textActivity;
    private EditText editText;

    @Before
    public void openTextScreen() throws Exception {
        editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        AppStarter.click(editor, R.id.textBtn);
        // The text screen is started for a result; its intent is kept so the result can later be
        // handed back to the editor.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        textIntent = started.intent;
        assertEquals(TextActivity.class.getName(), textIntent.getComponent().getClassName());
        // Robolectric records the started activity but does not run it, so the text screen is
        // built from the captured intent.
        textActivity = Robolectric.buildActivity(TextActivity.class, textIntent).setup().get();
        AppStarter.idle();
        editText = (EditText) textActivity.findViewById(R.id.editText);
    }

    /**
     * The tests use tab 1 for fonts, 2 for colours and 3 for style.
     */
    private void showTab(int index) {
        ((ViewPager) textActivity.findViewById(R.id.contentViewPager)).setCurrentItem(index);
        AppStarter.idle();
    }

    /**
     * True as soon as any pixel is not fully transparent zero.
     */
    private boolean stickerViewShowsSomething() {
        View stickerView = editor.findViewById(R.id.sticker_view);
        Bitmap drawn = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) if (drawn.getPixel(x, y) != 0) return true;
        }
        return false;
    }

    @Test
    public void styledTextIsSavedOnDoneAndAddedAsASticker() {
        editText.setText("Hello");
        Typeface before = editText.getTypeface();
        showTab(1);
        AppStarter.tap((RecyclerView) textActivity.findViewById(R.id.fontListView), 1);
        assertNotSame(before, editText.getTypeface());
        showTab(2);
        // Grid position 7 holds #ec5c60.
        AppStarter.tap((RecyclerView) textActivity.findViewById(R.id.textColorRecyclerView), 7);
        assertEquals(Color.parseColor("#ec5c60"), editText.getCurrentTextColor());
        showTab(3);
        AppStarter.click(textActivity, R.id.btn_bold);
        assertTrue(editText.getTypeface().isBold());

        AppStarter.click(textActivity, R.id.btn_done);
        assertTrue(textActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(textActivity).getResultCode());
        File saved = new File(textActivity.getFilesDir(), "myImage");
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the preview layout's width, so it is a render of that view.
        assertEquals(textActivity.findViewById(R.id.textPreviewLyt).getWidth(), image.getWidth());

        assertFalse(stickerViewShowsSomething());
        // The returned intent is empty, so the sticker comes from what the text screen left
        // behind, not from extras in the result.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, new Intent());
        assertTrue(stickerViewShowsSomething());
    }

    @Test
    public void cancelReturnsNoResultAndAddsNothing() {
        editText.setText("Hello");
        AppStarter.click(textActivity, R.id.btn_cancel);
        assertTrue(textActivity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(textActivity).getResultCode());
        assertNull(shadowOf(textActivity).getResultIntent());
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_CANCELED, null);
        assertFalse(stickerViewShowsSomething());
    }

    @Test
    public void boldAndItalicCombineAndUndoInEitherOrder() {
        showTab(3);
        int[] clicks = {R.id.btn_bold, R.id.btn_italic, R.id.btn_bold, R.id.btn_italic, R.id.btn_italic, R.id.btn_bold, R.id.btn_italic, R.id.btn_bold};
        // Each button toggles only its own bit: bold, then italic gives BOLD_ITALIC, bold again
        // leaves ITALIC, italic again gives NORMAL, and the reverse order ends the same way.
        int[] styles = {Typeface.BOLD, Typeface.BOLD_ITALIC, Typeface.ITALIC, Typeface.NORMAL, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.BOLD, Typeface.NORMAL};
        for (int i = 0; i < clicks.length; i++) {
            AppStarter.click(textActivity, clicks[i]);
            // A null typeface counts as NORMAL, style 0.
            assertEquals("click " + i, styles[i], editText.getTypeface() == null ? 0 : editText.getTypeface().getStyle());
        }
    }

    @Test
    public void underlineTogglesAndAlignmentSetsGravity() {
        showTab(3);
        AppStarter.click(textActivity, R.id.btn_underline);
        assertTrue((editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        AppStarter.click(textActivity, R.id.btn_underline);
        assertEquals(0, editText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        int[][] alignments = {{R.id.btn_right_align, Gravity.END}, {R.id.btn_left_align, Gravity.START}, {R.id.btn_center_align, Gravity.CENTER}};
        for (int[] alignment : alignments) {
            AppStarter.click(textActivity, alignment[0]);
            int horizontal = Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            // Only the horizontal bits are compared, as gravity can also hold vertical bits.
            assertEquals(alignment[1] & horizontal, editText.getGravity() & horizontal);
        }
    }

    @Test
    public void sizeSliderClampsBelowFourteenAndSetsOneAndAHalfTimesTheShownSize() {
        editText.setText("Hi");
        showTab(3);
        SeekBar slider = (SeekBar) textActivity.findViewById(R.id.fontSizeSeekBar);
        TextView shown = (TextView) textActivity.findViewById(R.id.textSizePreview);
        slider.setProgress(5);
        // Progress 5 is clamped up to 14, and the text size is set to 1.5 times that: 21.
        assertEquals("14.0", shown.getText().toString());
        assertEquals(21f, editText.getTextSize(), 0.01f);
        slider.setProgress(20);
        assertEquals("20.0", shown.getText().toString());
        // At 20 the shown value is 20.0 and the text size 20 x 1.5 = 30.
        assertEquals(30f, editText.getTextSize(), 0.01f);
    }

    @Test
    public void autoScaleShrinksLongTextToFitButNeverGrowsPastTheSetSize() {
        editText.setText("Hi");
        float set = editText.getTextSize();
        editText.setText("A long line of text that cannot fit the field at the size that was set for it");
        // Long text shrinks below the size that was set.
        assertTrue(editText.getTextSize() < set);
        editText.setText("Hi");
        // Short text returns exactly to the set size and grows no further.
        assertEquals(set, editText.getTextSize(), 0.01f);
    }

    @Test
    public void colourGridGuttersAreEvenAndTheOuterColumnsFlush() {
        showTab(2);
        RecyclerView grid = (RecyclerView) textActivity.findViewById(R.id.textColorRecyclerView);
        int spacing = textActivity.getResources().getDimensionPixelSize(R.dimen.color_grid_spacing);
        Rect[] offsets = new Rect[11];
        for (int i = 0; i < offsets.length; i++) {
            offsets[i] = new Rect();
            grid.getItemDecorationAt(0).getItemOffsets(offsets[i], grid.getChildAt(i), grid, new RecyclerView.State());
        }
        // The first column has no left offset and the tenth no right offset, so the outer columns
        // sit flush.
        assertEquals(0, offsets[0].left);
        assertEquals(0, offsets[9].right);
        for (int i = 0; i < 9; i++) {
            // Each pair of neighbours in the first row shares one spacing between its right and
            // left offsets.
            assertEquals("gutter " + i, spacing, offsets[i].right + offsets[i + 1].left);
            assertEquals(0, offsets[i].top);
        }
        // The eleventh item starts a second row, so only it gets a top offset, of one spacing.
        assertEquals(spacing, offsets[10].top);
    }
}
