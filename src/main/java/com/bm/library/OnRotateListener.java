/*
 * A one-method callback: each call reports one angle step and the focus point it turned about.
 */
package com.bm.library;

/**
 * Receives the rotation steps that RotateGestureDetector measures between two pointers.
 */
public interface OnRotateListener {

    void onRotate(float degrees, float focusX, float focusY);
}
