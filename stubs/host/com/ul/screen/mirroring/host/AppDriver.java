package com.ul.screen.mirroring.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric: it launches the app from its manifest,
 * runs the main looper on the virtual clock while the app's background requests run for real,
 * and brings each activity that the front one starts to the front, as the system would.
 */
public final class AppDriver {

    /** The activities that came to the front, in order. */
    public final List<Activity> shown = new ArrayList<>();
    private final File screens;

    /** With screens set, a PNG of each activity that comes to the front is saved there. */
    public AppDriver(File screens) {
        this.screens = screens;
    }

    /** Starts the stand-in servers and launches the manifest's launcher activity. */
    public Activity launch() throws Exception {
        Servers.install();
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Activities are only ever added, never removed when they finish, unlike the system's back
        // stack, so front() is the one opened last even after it has closed.
        shown.add(activity);
        System.out.println("front: " + type.getName());
        idle(200);
        screenshot(activity);
        return activity;
    }

    /**
     * Runs the app until an activity of the given class is in front, or until the virtual time
     * runs out; returns the front activity.
     */
    public Activity runUntil(Class<? extends Activity> target, long virtualMillis) throws Exception {
        for (long t = 0; t < virtualMillis && !target.isInstance(front()); t += 100) {
            idle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Only activities in the app's own package are brought up; an Intent for another
            // package is left unopened, where the system would launch it.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(next);
            }
        }
        return front();
    }

    public Activity front() {
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Lets background threads work, then runs the main looper for the given virtual time. */
    public static void idle(long virtualMillis) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(virtualMillis));
    }

    private void screenshot(Activity activity) throws IOException {
        if (screens == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, shown.size() + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
