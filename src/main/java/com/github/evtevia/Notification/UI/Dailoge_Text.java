/*
 * Shows the title and msg extras as plain text, with no image, and closes on OK.
 */
package com.github.evtevia.Notification.UI;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ul.screen.mirroring.R;

/**
 * Push message of type 3: its title and text, closed with OK.
 */
public class Dailoge_Text extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailoge_text);
        ((TextView) findViewById(R.id.push_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.push_message)).setText(getIntent().getStringExtra("msg"));
        Button okButton = findViewById(R.id.push_ok);
        // finish() is the only action on this screen.
        okButton.setOnClickListener(view -> finish());
    }
}
