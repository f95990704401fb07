package com.ul.screen.mirroring.RK1_custom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * PageTransformer that animates the pages of a vertical ViewPager.
 */

public class RK1_VerticalPageTransformer implements ViewPager.PageTransformer {

    /**
     * Smallest scale of an incoming page at position 1. For example, at position 0.5 the scale is
     * 0.75 + 0.25 * 0.5 = 0.875.
     */
    public float minScale = 0.75f;

    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when
            // moving to the left page
            view.setAlpha(1);
            view.setScaleX(1);
            view.setScaleY(1);
            // Moving the page by its height times position, while cancelling the pager's
            // horizontal offset, turns the slide into a vertical one.
            view.setTranslationY(view.getHeight() * position);
            view.setTranslationX(-pageWidth * position);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);


            // Only the horizontal offset is cancelled here, so the next page stays in place,
            // fading and shrinking behind the current one.
            view.setTranslationX(-pageWidth * position);

            // Scale the page down (between minScale and 1)
            float scaleFactor = minScale
                    + (1 - minScale) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
