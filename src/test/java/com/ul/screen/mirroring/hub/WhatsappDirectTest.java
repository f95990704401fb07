/*
 * Checks the direct-chat screen. A typed number becomes a view intent for a chat link, while a
 * blank entry produces a toast and starts nothing.
 */
package com.ul.screen.mirroring.hub;

import static com.ul.screen.mirroring.hub.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_wastatus.RK1_activity.RK1_WhatsappDirectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhatsappDirectTest {

    @Before
    public void setUp() {
        SharePrefUtils.init(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void opensAChatForTheTypedNumber() {
        Activity screen = Robolectric.buildActivity(RK1_WhatsappDirectActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_number)).setText("+1 555-0100");
        // The number is set in the field before the tap, because the screen reads the field when
        // the button is clicked.
        Intent chat = click(screen, R.id.btn_open_chat);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The plus sign, space and hyphen are dropped, so +1 555-0100 becomes the digits 15550100
        // in the phone query parameter.
        assertEquals("https://api.whatsapp.com/send?phone=15550100", chat.getDataString());
    }

    @Test
    public void refusesAnEmptyNumber() {
        Activity screen = Robolectric.buildActivity(RK1_WhatsappDirectActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_number)).setText(" ");
        // The field holds a single space, so the screen must treat whitespace-only input as empty;
        // null here means no chat was started.
        assertNull(click(screen, R.id.btn_open_chat));
        assertEquals(screen.getString(R.string.rk1_whatsapp_empty), ShadowToast.getTextOfLatestToast());
    }
}
