/*
 * Follows the launch path: the launcher asks for an image with ACTION_GET_CONTENT, and a picked
 * photo leads to the editor, started with a copy's path under "imageUri". The editor fits the
 * photo to the 320 px screen inside a 10 px black border over a blurred background. A cancelled
 * pick finishes the launcher without starting anything.
 */
package com.dravera.square.insta.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void pickedPhotoOpensInTheEditorWithABlackBorderOverTheBlurredPhoto() throws Exception {
        File photo = AppStarter.writePhoto(400, 300);
        Intent editorIntent = AppStarter.pickInLauncher(photo);
        assertEquals(MasterActivity.class.getName(), editorIntent.getComponent().getClassName());
        File copy = new File(editorIntent.getStringExtra("imageUri"));
        // Equal lengths show that the editor receives a full copy of the picked file.
        assertEquals(photo.length(), copy.length());

        MasterActivity editor = Robolectric.buildActivity(MasterActivity.class, editorIntent).setup().get();
        AppStarter.idle();
        // The screen is 320 px wide: 400 x 300 fits as 320 x 240, framed by 10 px of black.
        Bitmap shown = AppStarter.shownPhoto(editor);
        assertEquals(340, shown.getWidth());
        assertEquals(260, shown.getHeight());
        // x = 5 and y = 255 both fall within the 10 px border on the left and bottom.
        assertEquals(Color.BLACK, shown.getPixel(5, 130));
        assertEquals(Color.BLACK, shown.getPixel(170, 255));
        // Past the border the left half is red and the right half blue, matching the photo.
        assertTrue(Color.red(shown.getPixel(20, 130)) > 200 && Color.blue(shown.getPixel(20, 130)) < 60);
        assertTrue(Color.blue(shown.getPixel(320, 130)) > 200 && Color.red(shown.getPixel(320, 130)) < 60);
        // The blurred photo replaced the starting pattern as the background.
        Bitmap background = ((BitmapDrawable) editor.findViewById(R.id.mLayout).getBackground()).getBitmap();
        int middle = background.getPixel(background.getWidth() / 2, background.getHeight() / 2);
        // Only a blur mixes the two halves, so the centre has both red and blue above 60 where the
        // sharp photo would have one colour.
        assertTrue(Color.red(middle) > 60 && Color.blue(middle) > 60);
    }

    @Test
    public void cancelledPickLeavesWithoutAnEditor() {
        AppStarter.declareOpenGlEs2();
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled result carries no data; the launcher then starts nothing more and finishes.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(launcher.isFinishing());
    }
}
