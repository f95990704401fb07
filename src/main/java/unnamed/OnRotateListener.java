package unnamed;

/**
 * Receives the rotation steps that com.bm.library.RotateGestureDetector measures between two
 * pointers.
 */
public interface OnRotateListener {

    void onRotate(float degrees, float focusX, float focusY);
}
