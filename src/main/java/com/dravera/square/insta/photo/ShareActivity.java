package com.dravera.square.insta.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved photo, whose file path comes in the extra "mImageUri", and shares it to another
 * app through the system's share sheet.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    /**
     * A plain file path, despite the extra's name.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The key must match the one the sender puts; with no extra the path is null.
        imagePath = getIntent().getStringExtra("mImageUri");
        ((ImageView) findViewById(R.id.sharedImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // Always declared JPEG, whatever the file holds.
        share.setType("image/jpeg");
        // Hands the receiving app the file itself by path.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // Always shows the picker, titled "Share", even when one app could take it.
        startActivity(Intent.createChooser(share, "Share"));
    }
}
