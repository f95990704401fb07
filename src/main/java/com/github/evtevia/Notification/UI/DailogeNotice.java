/*
 * Reads the title, msg and image extras from the intent that started it and fills the notice
 * layout. The image URL is loaded with Glide. The OK button only finishes the activity, so nothing
 * is stored or sent back.
 */
package com.github.evtevia.Notification.UI;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;

/**
 * Push message of type 2: a notice with its title, text and image, closed with OK.
 */
public class DailogeNotice extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailoge_notice);
        ((TextView) findViewById(R.id.push_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.push_message)).setText(getIntent().getStringExtra("msg"));
        ImageView imageView = findViewById(R.id.push_image);
        // The Glide request is tied to this activity's lifecycle and stops when the activity is
        // destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageView);
        Button okButton = findViewById(R.id.push_ok);
        okButton.setOnClickListener(view -> finish());
    }
}
