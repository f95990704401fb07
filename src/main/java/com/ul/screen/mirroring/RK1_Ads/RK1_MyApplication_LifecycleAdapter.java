/*
 * Dispatches lifecycle events to a RK1_MyApplication: only ON_START reaches it, calling
 * onMoveToForeground, and the ON_ANY pass returns without doing anything.
 */
package com.ul.screen.mirroring.RK1_Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class RK1_MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final RK1_MyApplication mReceiver;

    public RK1_MyApplication_LifecycleAdapter(RK1_MyApplication receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall lets a method name through once per event, so
            // onMoveToForeground does not run twice for one dispatch.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
            return;
        }
    }
}
