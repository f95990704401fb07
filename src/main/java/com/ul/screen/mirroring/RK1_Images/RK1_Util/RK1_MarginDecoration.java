/*
 * Gives every grid item the same offset on all four sides, read once in pixels when the decoration
 * is built.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;

/**
 * Leaves an even margin around every item of a grid.
 */
public class RK1_MarginDecoration extends RecyclerView.ItemDecoration {
    public int margin;

    public RK1_MarginDecoration(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.rk1_item_margin);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbours end up twice the margin apart while edges get it once: a margin of 8 px gives
        // 16 px between cells.
        outRect.set(margin, margin, margin, margin);
    }
}
