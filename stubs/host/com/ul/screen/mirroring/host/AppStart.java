package com.ul.screen.mirroring.host;

import com.ul.screen.mirroring.RK1_Activity.RK1_FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric, its host here: the Application from the manifest, then the
 * launcher, run on the virtual clock through the splash to the home screen. Prints each activity
 * that comes to the front and saves a PNG of it under target/screens.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(new File("target/screens"));
        driver.launch();
        driver.runUntil(RK1_FirstActivity.class, 20000);
        // Let the home screen settle, then show it as it is.
        driver.runUntil(AppStart.Never.class, 3000);
    }

    private abstract static class Never extends android.app.Activity {
    }
}
