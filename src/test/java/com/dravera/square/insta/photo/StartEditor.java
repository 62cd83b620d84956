package com.dravera.square.insta.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric on a photo of your own, as a user would from the launcher, and
 * writes a PNG of the editor's screen (see README). Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEditor {

    @Test
    public void start() throws IOException {
        // Needs the "photo" and "screenshot" system properties. If either is missing, the null
        // path throws NullPointerException.
        MasterActivity editor = AppStarter.startEditor(new File(System.getProperty("photo")));
        View screen = editor.getWindow().getDecorView();
        // The screenshot is sized to the decor view, which setup has laid out to the screen.
        Bitmap screenshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(screenshot));
        FileOutputStream out = new FileOutputStream(System.getProperty("screenshot"));
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
