/*
 * Shows no screen of its own. It asks the system for any image, copies the chosen one into the app
 * cache, passes that file's absolute path to MasterActivity under "imageUri" and then finishes.
 */
package com.dravera.square.insta.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: asks the system for a photo, copies it into the app's cache and opens the editor
 * on that file's path.
 */
public class StartActivity extends Activity {
    private static final int PICK_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on only for this request code, a confirmed choice and a non-null content URI;
        // anything else falls straight through to finish.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // A fixed name, so each pick overwrites the previous copy.
            File photo = new File(getCacheDir(), "picked_photo");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                FileOutputStream out = new FileOutputStream(photo);
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
                in.close();
                out.close();
                Intent editor = new Intent(this, MasterActivity.class);
                editor.putExtra("imageUri", photo.getAbsolutePath());
                startActivity(editor);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every path, including a cancelled pick and a failed copy, so this activity
        // closes after any result.
        finish();
    }
}
