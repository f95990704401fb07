/*
 * Helpers for Robolectric tests whose lists fill from background work. They run the main looper in
 * 10 ms steps until an adapter holds the expected count or a view turns visible. They then give a
 * RecyclerView a fixed size so its view holders exist and can be clicked.
 */
package com.ul.screen.mirroring.media;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Waits for the media screens' AsyncTasks and lays out their lists so items can be tapped. */
final class MediaTestSupport {
    private MediaTestSupport() {
    }

    /** Runs the main looper until the list's adapter holds count items (5 s at most). */
    static RecyclerView waitForItems(RecyclerView list, int count) throws InterruptedException {
        // The loop runs at most 500 times, sleeping 10 ms each time, so it waits about 5 s. On
        // timeout it carries on without failing, and the caller's own assertions report the
        // missing items.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == count) {
                break;
            }
            Thread.sleep(10);
        }
        // A RecyclerView binds no holders until it is measured and laid out. The exact 1080 by
        // 4000 size makes every row that fits inside 4000 px findable by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs the main looper until the view is visible (5 s at most). */
    static void waitVisible(View view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so this throws for rows beyond the measured height.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
