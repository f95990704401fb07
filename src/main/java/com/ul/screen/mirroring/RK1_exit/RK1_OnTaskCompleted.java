/*
 * Holds only an empty callback interface that declares no methods.
 */
package com.ul.screen.mirroring.RK1_exit;

public class RK1_OnTaskCompleted {

    public interface CallBackListener{
    }
}
