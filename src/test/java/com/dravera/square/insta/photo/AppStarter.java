package com.dravera.square.insta.photo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its users do, with the host's part done: declares OpenGL ES 2 on the emulated
 * device, launches the launcher, answers its pick request with a photo and opens the editor that
 * it asks for. AsyncTasks run in line, so each load and blur is done once the main looper idles.
 */
public class AppStarter {

    /** A width x height picture, one colour left of x = split and the other from there on. */
    static Bitmap halves(int width, int height, int split, int left, int right) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(left);
        // Columns below split keep the erased left colour.
        for (int x = split; x < width; x++) {
            for (int y = 0; y < height; y++) picture.setPixel(x, y, right);
        }
        return picture;
    }

    /** A width x height JPEG, left half red and right half blue. */
    static File writePhoto(int width, int height) throws IOException {
        // For width 100, columns 0 to 49 are red and 50 to 99 blue; JPEG is lossy, so colours near
        // the split are not exact.
        Bitmap photo = halves(width, height, width / 2, Color.RED, Color.BLUE);
        // In the emulated app's cache directory, which the launcher's content resolver can open.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    static void declareOpenGlEs2() {
        ActivityManager activityManager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = new ConfigurationInfo();
        // Major version in the upper 16 bits and minor in the lower, so this is 2.0.
        configurationInfo.reqGlEsVersion = 0x20000;
        shadowOf(activityManager).setDeviceConfigurationInfo(configurationInfo);
        // Runs each AsyncTask on the calling thread; its result is then posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The intent with which the launcher, given this photo, starts the editor. */
    static Intent pickInLauncher(File photo) {
        declareOpenGlEs2();
        Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The launcher's first start is its pick request; it must be read before answering it.
        Intent pick = shadowOf(launcher).getNextStartedActivity();
        // Answers with a file URI, as a picker returning a local file would.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The launcher's next start, the editor; null if the copy failed.
        return shadowOf(launcher).getNextStartedActivity();
    }

    static MasterActivity startEditor(File photo) {
        // setup runs create, start and resume; idle then runs what they posted.
        MasterActivity editor = Robolectric.buildActivity(MasterActivity.class, pickInLauncher(photo)).setup().get();
        idle();
        return editor;
    }

    /** The bitmap that the editor's mainImage shows. */
    static Bitmap shownPhoto(Activity editor) {
        // Throws if the drawable is not a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImage)).getDrawable()).getBitmap();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** A finger's tap on the list's item at that position. */
    static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for an item not laid out, so it is scrolled into view
        // first.
        list.scrollToPosition(position);
        idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        // Coordinates relative to the list, at the item's centre.
        touch(list, MotionEvent.ACTION_DOWN, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, item.getX() + item.getWidth() / 2f, item.getY() + item.getHeight() / 2f);
        // Lets the click's posted work finish.
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time equal, no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
