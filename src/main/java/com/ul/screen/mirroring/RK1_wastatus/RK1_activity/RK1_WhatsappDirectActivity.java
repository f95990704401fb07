/*
 * Reads the typed number when the button is pressed, strips it to digits, and either warns with a
 * toast or starts an ACTION_VIEW on the click-to-chat web link. Back, from either the toolbar icon
 * or the system, goes through the shared back-ad gate, and the activity finishes only when the
 * gate's callback fires.
 */
package com.ul.screen.mirroring.RK1_wastatus.RK1_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;

/**
 * Opens a WhatsApp chat with a typed number, without saving it as a contact. The number keeps only
 * its digits (country code first, as WhatsApp's click-to-chat link wants); an empty one is refused.
 */
public class RK1_WhatsappDirectActivity extends AppCompatActivity {

    public EditText numberText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rk1_activity_whatsapp_direct);
        numberText = findViewById(R.id.et_number);
        findViewById(R.id.btn_open_chat).setOnClickListener(view -> openChat());
        // The toolbar icon calls onBackPressed so that it passes through the same ad gate as the
        // system back.
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
    }

    public void openChat() {
        // Everything but 0-9 is dropped, so "+12 (345) 6-7" becomes "1234567"; the leading plus is
        // lost, and only digits reach the link.
        String number = numberText.getText().toString().replaceAll("[^0-9]", "");
        // Input of only spaces or symbols is empty after stripping, so it is refused just like an
        // empty box.
        if (number.isEmpty()) {
            Toast.makeText(this, getString(R.string.rk1_whatsapp_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only digits remain, so the number can go into the phone query parameter without URL
        // encoding.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number)));
    }

    @Override
    public void onBackPressed() {
        // finish is deferred to the callback, so the screen stays open while an ad shows and
        // closes only afterwards.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }
}
