/*
 * Abstract touch listener that reduces each touch sequence to either a tap or one swipe locked to
 * a single axis. Moves are measured in view pixels from the press point until one axis passes 100,
 * then from the point where that lock happened; subclasses get a start, continuous progress and an
 * end. The press point and mode are reset on each ACTION_DOWN, while the lock point keeps its
 * value until the next lock.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Utils;

import android.view.MotionEvent;
import android.view.View;

public abstract class RK1_OnSwipeTouchListener implements View.OnTouchListener {
    public float downX;
    public float downY;
    /**
     * Touch point at the moment the axis was locked; moves after that are measured from here.
     */
    public float lockX;
    public float lockY;

    // 0 = no swipe yet, 1 = horizontal swipe, 2 = vertical swipe
    public int swipeMode;

    public enum Direction {
        LEFT,
        RIGHT,
        UP,
        DOWN
    }

    public abstract void onSwipeStarted(Direction direction);

    public abstract void onSwipeEnd();

    public abstract void onSwiping(Direction direction, float progress);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                downX = event.getX();
                downY = event.getY();

                swipeMode = 0;

                break;
            case MotionEvent.ACTION_UP:

                // A sequence that never passed the 100-pixel threshold counts as a tap, however
                // long it lasted.
                if (swipeMode != 0) {
                    onSwipeEnd();
                    swipeMode = 0;
                } else {
                    onTap();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent that takes the gesture over sends this instead of ACTION_UP; a started
                // swipe still ends, but no tap is reported.
                if (swipeMode != 0) {
                    onSwipeEnd();
                    swipeMode = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX;

                if (swipeMode == 0) {
                    deltaX = (event.getX() - downX);
                } else {
                    deltaX = (event.getX() - lockX);
                }

                float deltaY;
                if (swipeMode == 0) {
                    deltaY = event.getY() - downY;
                } else {
                    deltaY = event.getY() - lockY;
                }

                // X is tested first, so a diagonal move past 100 on both axes becomes a horizontal
                // swipe.
                if (swipeMode == 0 && Math.abs(deltaX) > 100) {
                    swipeMode = 1;

                    lockX = event.getX();
                    lockY = event.getY();

                    if (deltaX > 0) {
                        onSwipeStarted(Direction.RIGHT);
                    } else {
                        onSwipeStarted(Direction.LEFT);
                    }
                } else if (swipeMode == 0 && Math.abs(deltaY) > 100) {
                    swipeMode = 2;

                    lockX = event.getX();
                    lockY = event.getY();

                    if (deltaY > 0) {
                        onSwipeStarted(Direction.DOWN);
                    } else {
                        onSwipeStarted(Direction.UP);
                    }
                }

                // On the locking event progress still uses the press point: pressing at x=50 and
                // moving to 180 reports RIGHT 130; a next move to 170 is measured from the lock at
                // 180 and reports LEFT 10.
                switch (swipeMode) {
                    case 1: {
                        if(deltaX<=0){
                            onSwiping(Direction.LEFT,-deltaX);
                        }else{
                            onSwiping(Direction.RIGHT,deltaX);
                        }
                        break;
                    }
                    case 2: {
                        if(deltaY<=0){
                            onSwiping(Direction.UP,-deltaY);
                        }else{
                            onSwiping(Direction.DOWN,deltaY);
                        }
                        break;
                    }
                }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    public abstract void onTap();
}
