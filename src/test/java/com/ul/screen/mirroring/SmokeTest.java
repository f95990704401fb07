package com.ul.screen.mirroring;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void loads() {
        Context c = ApplicationProvider.getApplicationContext();
        assertEquals("com.ul.screen.mirroring", c.getPackageName());
    }
}
