/*
 * Fills the title, message and image from the intent extras, as the notice does, and then offers
 * two ways out. Open launches the link1 URL and then finishes; cancel only finishes.
 */
package com.github.evtevia.Notification.UI;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;

/**
 * Push message of type 4: title, text and image, with its link offered as an action.
 */
public class Dailoge_Option extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailoge_option);
        ((TextView) findViewById(R.id.push_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.push_message)).setText(getIntent().getStringExtra("msg"));
        ImageView imageView = findViewById(R.id.push_image);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageView);
        Button openButton = findViewById(R.id.push_open);
        openButton.setOnClickListener(view -> {
            // ACTION_VIEW lets the system choose the app for the link. Uri.parse needs a non-null
            // link1 extra.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("link1"))));
            // Finishing after startActivity takes the dialog off the back stack, so Back from the
            // opened link skips it.
            finish();
        });
        Button cancelButton = findViewById(R.id.push_cancel);
        cancelButton.setOnClickListener(view -> finish());
    }
}
