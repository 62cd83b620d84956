/*
 * Opens the editor on a 400 x 300 photo and taps filter thumbnails, checking that every tap
 * replaces the shown photo with a new bitmap at the bordered size and that border settings chosen
 * earlier carry over to a filtered result.
 */
package com.dravera.square.insta.photo;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * No GPU renders here: the GL device stand-in hands the photo back unfiltered, so these tests
 * check that each filter runs through GPUImage and what the editor does with the result.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private MasterActivity editor;
    private RecyclerView thumbnails;

    @Before
    public void startEditor() throws Exception {
        editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        thumbnails = (RecyclerView) editor.findViewById(R.id.filterGallery);
    }

    @Test
    public void everyThumbnailRunsItsFilterOnThePhotoAndRedrawsTheBlackBorder() {
        AppStarter.click(editor, R.id.filterBtn);
        // The filter gallery offers 23 thumbnails, and each one is tapped in turn.
        assertEquals(23, thumbnails.getAdapter().getItemCount());
        for (int position = 0; position < 23; position++) {
            Bitmap before = AppStarter.shownPhoto(editor);
            AppStarter.tap(thumbnails, position);
            Bitmap after = AppStarter.shownPhoto(editor);
            // Even with the picture unchanged, each filter must hand back a new bitmap, not the
            // one already shown.
            assertNotSame(before, after);
            // 340 x 260 is the 320 x 240 fitted photo plus the default 10 px black border on each
            // side.
            assertEquals(340, after.getWidth());
            assertEquals(260, after.getHeight());
            assertEquals(Color.BLACK, after.getPixel(5, 130));
            assertTrue(Color.red(after.getPixel(20, 130)) > 200);
            assertTrue(Color.blue(after.getPixel(320, 130)) > 200);
        }
    }

    @Test
    public void filterKeepsTheBorderColourAndWidthChosenBefore() {
        AppStarter.click(editor, R.id.borderColorBtn);
        AppStarter.tap((RecyclerView) editor.findViewById(R.id.bgGallery), 4);
        ((SeekBar) editor.findViewById(R.id.bgSeekBar)).setProgress(300);
        AppStarter.click(editor, R.id.filterBtn);
        AppStarter.tap(thumbnails, 2);
        // Progress 300 set a 30 px border before filtering: 320 + 60 = 380, so the filter redraws
        // with the chosen width and colour instead of the default black.
        assertEquals(380, AppStarter.shownPhoto(editor).getWidth());
        assertEquals(Color.parseColor("#8e0855"), AppStarter.shownPhoto(editor).getPixel(25, 150));
    }
}
