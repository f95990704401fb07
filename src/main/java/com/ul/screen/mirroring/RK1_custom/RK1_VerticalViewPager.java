/*
 * Makes a ViewPager page vertically by swapping each touch event's X and Y, scaled to the view's
 * size, before the base class handles it, and by installing RK1_VerticalPageTransformer.
 */
package com.ul.screen.mirroring.RK1_custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RK1_VerticalViewPager extends ViewPager {

    public RK1_VerticalViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }
    public final void initPager() {
        setPageTransformer(true, new RK1_VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
    /**
     * Mutates the event in place. On a 1000x2000 view, a touch at (200, 1000) becomes (500, 400).
     */
    public final MotionEvent swapEventAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // swap Y and X axes
        float x = (event.getY() / height) * width;
        float y = (event.getX() / width) * height;

        event.setLocation(x,y); // Apply new calculated axes
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapEventAxes(event));
        // Swapping twice restores the original point, (500, 400) back to (200, 1000), so children
        // receive unmodified coordinates.
        swapEventAxes(event); // Return back
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapEventAxes(event));
    }
}
