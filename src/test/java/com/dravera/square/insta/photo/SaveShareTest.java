/*
 * Checks saving and sharing. With storage mounted, each save writes the next numbered JPEG of the
 * 320 x 320 square into a folder under external storage, hands its path to the media scanner and
 * starts ShareActivity with that path; with storage removed, the file goes to the app's own files
 * folder instead. The share screen shows the picture and sends it through a chooser wrapped around
 * ACTION_SEND.
 */
package com.dravera.square.insta.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesNumberedJpegsOfTheSquareAndOpensTheShareScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MasterActivity editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        File folder = new File(Environment.getExternalStorageDirectory(), "Square Insta Photo/DCIM");
        // Two saves from one editor must produce files numbered 1 and then 2.
        for (int n = 1; n <= 2; n++) {
            AppStarter.click(editor, R.id.saveBtn);
            File saved = new File(folder, "square_insta_photo_" + n + ".jpg");
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap square = BitmapFactory.decodeFile(saved.getPath(), options);
            // outMimeType comes from the file's content, so this proves JPEG data and not just a
            // .jpg name.
            assertEquals("image/jpeg", options.outMimeType);
            // The saved image is the 320 x 320 square, not the 340 px bordered photo shown in the
            // editor.
            assertEquals(320, square.getWidth());
            assertEquals(320, square.getHeight());
            assertTrue(Color.red(square.getPixel(60, 160)) > 200);
            // The shadow media scanner records each path it was asked to scan.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
            Intent share = shadowOf(editor).getNextStartedActivity();
            assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
            // The extra holds the file's absolute path as a plain string, under the key
            // "mImageUri".
            assertEquals(saved.getAbsolutePath(), share.getStringExtra("mImageUri"));
        }
    }

    @Test
    public void withoutExternalStorageTheSquareGoesUnderTheAppsFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MasterActivity editor = AppStarter.startEditor(AppStarter.writePhoto(400, 300));
        AppStarter.click(editor, R.id.saveBtn);
        // Here the file name stops at the underscore, with neither a number nor an extension.
        File saved = new File(editor.getFilesDir(), "square_insta_photo_");
        assertEquals(320, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals(saved.getAbsolutePath(), shadowOf(editor).getNextStartedActivity().getStringExtra("mImageUri"));
    }

    @Test
    public void shareScreenShowsThePhotoAndSendsItToAnotherApp() throws Exception {
        File photo = AppStarter.writePhoto(60, 40);
        ShareActivity shareScreen = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("mImageUri", photo.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) shareScreen.findViewById(R.id.sharedImage)).getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        AppStarter.click(shareScreen, R.id.shareBtn);
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        // Sharing goes through the system chooser, with the real send intent carried in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream is a file URI built from the path the share screen was given.
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
