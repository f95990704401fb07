/*
 * Shared tap helpers for the hub tests: click presses a view and returns the activity intent it
 * led to, and assertOpens checks that intent's target class.
 */
package com.ul.screen.mirroring.hub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowLooper;

/** Taps on the hub's screens as a user would. */
final class Screens {

    private Screens() {
    }

    /** Clicks a view, lets the ad gate run, and returns the activity the screen started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs every task posted to the main looper, so a start deferred until after the tap is
        // recorded before the queue is read.
        ShadowLooper.idleMainLooper();
        // Removes and returns the oldest recorded start, so each call consumes one intent, and it
        // is null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        // A null intent, as when nothing started, fails here with a NullPointerException rather
        // than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
