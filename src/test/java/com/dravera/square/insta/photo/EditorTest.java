/*
 * Drives the editor activity under Robolectric on a 400 x 300 photo and checks its tools end to
 * end: background patterns and colours, blur, border colour, the shared slider that sets padding,
 * blur radius or border width, and the order in which back closes panels. The later tests call the
 * bitmap helpers directly, checking fit and crop scaling, framing, blur and EXIF orientation on
 * small bitmaps whose colours predict each result. JUnit runs startEditor before every test, so
 * each test gets a fresh editor and no state carries over.
 */
package com.dravera.square.insta.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private MasterActivity editor;
    private RecyclerView gallery;
    private SeekBar slider;

    @Before
    public void startEditor() throws Exception {
        // The pattern, colour and border tools all fill this same gallery and slider, so they are
        // looked up once per test here.
        editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        gallery = (RecyclerView) editor.findViewById(R.id.bgGallery);
        slider = (SeekBar) editor.findViewById(R.id.bgSeekBar);
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    @Test
    public void patternTapSetsTheBackgroundAndTheSliderThePadding() {
        AppStarter.click(editor, R.id.backgroundBtn);
        assertEquals(28, gallery.getAdapter().getItemCount());
        // Adapter positions start at 0 while the pattern resources are numbered from 1, so
        // position 5 must show pattern_bg_6.
        AppStarter.tap(gallery, 5);
        Bitmap pattern = BitmapFactory.decodeResource(editor.getResources(), R.drawable.pattern_bg_6);
        Bitmap background = ((BitmapDrawable) view(R.id.mLayout).getBackground()).getBitmap();
        // decodeResource yields a separate bitmap, so the check compares a pixel rather than the
        // bitmap object.
        assertEquals(pattern.getPixel(0, 0), background.getPixel(0, 0));
        slider.setProgress(200);
        // The slider value is divided by 10 before it becomes padding: progress 200 gives 20 px on
        // each side checked.
        assertEquals(20, view(R.id.newLayout).getPaddingLeft());
        assertEquals(20, view(R.id.newLayout).getPaddingBottom());
    }

    @Test
    public void colourTapSetsTheBackgroundColourAndTheSliderThePadding() {
        AppStarter.click(editor, R.id.backgroundBtn);
        AppStarter.click(editor, R.id.bgColorBtn);
        // The colour button swaps the same gallery over to its 46 colours.
        assertEquals(46, gallery.getAdapter().getItemCount());
        AppStarter.tap(gallery, 3);
        // A colour choice leaves a ColorDrawable behind, not the BitmapDrawable a pattern leaves.
        assertEquals(Color.parseColor("#5f2f5b"), ((ColorDrawable) view(R.id.mLayout).getBackground()).getColor());
        slider.setProgress(300);
        assertEquals(30, view(R.id.newLayout).getPaddingTop());
    }

    @Test
    public void blurShowsTheBlurredPhotoAndReleasingTheSliderBlursWithItsRadius() {
        AppStarter.click(editor, R.id.blurBtn);
        assertEquals(View.VISIBLE, view(R.id.bgOptionLayout).getVisibility());
        // The background is the photo cropped to 200 x 200, red left of x = 100 and blue right.
        Bitmap blurred = ((BitmapDrawable) view(R.id.mLayout).getBackground()).getBitmap();
        // Pixel 90 lies 10 px into the red half, so any blue above 60 there can only have bled
        // across the edge.
        assertTrue(Color.blue(blurred.getPixel(90, 100)) > 60);
        // Dragged to the left end: radius 0, the photo as it is.
        AppStarter.touch(slider, MotionEvent.ACTION_DOWN, 0, slider.getHeight() / 2f);
        AppStarter.touch(slider, MotionEvent.ACTION_UP, 0, slider.getHeight() / 2f);
        AppStarter.idle();
        assertEquals(0, slider.getProgress());
        Bitmap sharp = ((BitmapDrawable) view(R.id.mLayout).getBackground()).getBitmap();
        // With radius 0 neither side picks up the other colour, even 10 px from the edge.
        assertTrue(Color.blue(sharp.getPixel(90, 100)) < 40);
        assertTrue(Color.red(sharp.getPixel(110, 100)) < 40);
    }

    @Test
    public void borderTapRedrawsInThatColourAndTheSliderKeepsItWhileSettingTheWidth() {
        AppStarter.click(editor, R.id.borderColorBtn);
        assertEquals(View.VISIBLE, view(R.id.bgGalleryLayout).getVisibility());
        // The border tool shows the gallery without the option row that the background tool opens.
        assertEquals(View.GONE, view(R.id.bgOptionLayout).getVisibility());
        AppStarter.tap(gallery, 4);
        int colour = Color.parseColor("#8e0855");
        // The shown photo is 340 px wide with a 10 px border, so x = 5 is inside the left border,
        // now the chosen colour.
        assertEquals(colour, AppStarter.shownPhoto(editor).getPixel(5, 130));
        slider.setProgress(300);
        // Progress 300 gives a 30 px border on each side around the 320 px photo: 320 + 2 x 30 =
        // 380.
        assertEquals(320 + 60, AppStarter.shownPhoto(editor).getWidth());
        // x = 25 falls inside the wider border, so the colour chosen before the width change is
        // still used; x = 40 is already the red photo.
        assertEquals(colour, AppStarter.shownPhoto(editor).getPixel(25, 150));
        assertTrue(Color.red(AppStarter.shownPhoto(editor).getPixel(40, 150)) > 200);
    }

    @Test
    public void backClosesTheOpenPanelsOneAtATimeThenLeaves() {
        AppStarter.click(editor, R.id.backgroundBtn);
        editor.onBackPressed();
        // The first back closes only the option row and leaves the gallery open.
        assertEquals(View.GONE, view(R.id.bgOptionLayout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bgGalleryLayout).getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, view(R.id.bgGalleryLayout).getVisibility());
        AppStarter.click(editor, R.id.stickerBtn);
        editor.onBackPressed();
        assertEquals(View.GONE, view(R.id.stickerLayout).getVisibility());
        // Closing the sticker panel uses up that back press without leaving the activity.
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void fitLiesInsideAndCropCoversTheSquare() {
        // FIT scales by the smaller ratio: 400 x 300 into 200 x 200 uses 0.5, giving 200 x 150,
        // and the portrait case gives 150 x 200; CROP fills the full square either way.
        for (int[] size : new int[][]{{400, 300}, {300, 400}}) {
            Bitmap photo = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            Bitmap fitted = BitmapScaler.scaleBitmap(photo, 200, 200, BitmapScaler.ScaleMode.FIT);
            assertEquals(size[0] > size[1] ? 200 : 150, fitted.getWidth());
            assertEquals(size[0] > size[1] ? 150 : 200, fitted.getHeight());
            Bitmap cropped = BitmapScaler.scaleBitmap(photo, 200, 200, BitmapScaler.ScaleMode.CROP);
            assertEquals(200, cropped.getWidth());
            assertEquals(200, cropped.getHeight());
        }
    }

    @Test
    public void cropKeepsTheCentre() {
        Bitmap photo = AppStarter.halves(400, 100, 200, Color.RED, Color.BLUE);
        // The 400 x 100 picture is already 100 tall, so CROP keeps columns 150 to 250; the split
        // at 200 lands at x = 50, making x = 5 red and x = 95 blue.
        Bitmap cropped = BitmapScaler.scaleBitmap(photo, 100, 100, BitmapScaler.ScaleMode.CROP);
        assertEquals(Color.RED, cropped.getPixel(5, 50));
        assertEquals(Color.BLUE, cropped.getPixel(95, 50));
    }

    @Test
    public void borderFramesThePhotoOnEverySide() {
        Bitmap photo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // A 3 px border adds 6 to each side's length: 20 x 10 becomes 26 x 16.
        Bitmap framed = ImageBorder.addBorder(photo, 3, Color.GREEN);
        assertEquals(26, framed.getWidth());
        assertEquals(16, framed.getHeight());
        // Corners, the left edge, the top edge and a point just inside the bottom-right corner all
        // fall within the 3 px frame.
        for (int[] p : new int[][]{{0, 0}, {2, 8}, {25, 15}, {12, 2}, {23, 13}}) {
            assertEquals(Color.GREEN, framed.getPixel(p[0], p[1]));
        }
        // These are the first and last photo pixels, right against the frame on each side.
        assertEquals(Color.WHITE, framed.getPixel(3, 3));
        assertEquals(Color.WHITE, framed.getPixel(22, 12));
    }

    @Test
    public void blurSmoothsAnEdgeAndRadiusZeroKeepsIt() {
        Bitmap edge = AppStarter.halves(40, 10, 20, Color.BLACK, Color.WHITE);
        Bitmap blurred = BitmapBlur.blurBitmap(editor, edge, 4);
        // Pixels 10 px from the edge lie beyond radius 4 and stay pure black and white.
        assertEquals(Color.BLACK, blurred.getPixel(10, 5));
        assertEquals(Color.WHITE, blurred.getPixel(30, 5));
        int left = Color.red(blurred.getPixel(19, 5));
        int right = Color.red(blurred.getPixel(20, 5));
        // The two pixels either side of the edge turn grey, the left one darker than the right.
        assertTrue(left > 60 && left < right && right < 200);
        assertEquals(Color.WHITE, BitmapBlur.blurBitmap(editor, edge, 0).getPixel(20, 5));
        assertEquals(Color.BLACK, BitmapBlur.blurBitmap(editor, edge, 0).getPixel(19, 5));
    }

    @Test
    public void orientationRotatesAndMirrors() {
        // Quadrants: red top left, green top right, blue bottom left, white bottom right.
        int[] quadrants = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        // For EXIF orientations 2 to 8, the quadrant that lands at the top left.
        int[] topLeft = {Color.GREEN, Color.WHITE, Color.BLUE, Color.RED, Color.BLUE, Color.WHITE, Color.GREEN};
        for (int orientation = 2; orientation <= 8; orientation++) {
            Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 30; x++) {
                // Quadrant index is (y / 10) * 2 + x / 15, so the 30 x 20 picture has four 15 x 10
                // blocks.
                for (int y = 0; y < 20; y++) photo.setPixel(x, y, quadrants[(y / 10) * 2 + x / 15]);
            }
            Bitmap oriented = MasterActivity.applyOrientation(photo, orientation);
            // EXIF orientations 5 to 8 swap the axes, so the width becomes the old height of 20;
            // 3, a 180 degree turn, brings the white bottom-right block to the top left.
            assertEquals(orientation >= 5 ? 20 : 30, oriented.getWidth());
            assertEquals("orientation " + orientation, topLeft[orientation - 2], oriented.getPixel(2, 2));
        }
        Bitmap photo = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        // Orientation 1 and the unknown 0 return the same bitmap object rather than a copy.
        assertSame(photo, MasterActivity.applyOrientation(photo, 1));
        assertSame(photo, MasterActivity.applyOrientation(photo, 0));
    }
}
