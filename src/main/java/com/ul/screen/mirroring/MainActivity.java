/*
 * Activity that, on creation, only shows the layout with a fixed numeric resource id.
 */
package com.ul.screen.mirroring;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558637);
    }
}
