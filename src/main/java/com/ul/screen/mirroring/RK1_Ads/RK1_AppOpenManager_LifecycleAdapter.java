/*
 * Routes process lifecycle events to RK1_AppOpenManager by hand through the lifecycle library's
 * GeneratedAdapter interface: only an ON_START event, outside the ON_ANY pass, reaches the
 * manager's onStart, and every other event is ignored.
 */
package com.ul.screen.mirroring.RK1_Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RK1_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final RK1_AppOpenManager mReceiver;

    public RK1_AppOpenManager_LifecycleAdapter(RK1_AppOpenManager receiver) {

        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // The manager has no ON_ANY handler, so that pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, onStart runs only if the logger approves the call, so the
            // method does not run twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
