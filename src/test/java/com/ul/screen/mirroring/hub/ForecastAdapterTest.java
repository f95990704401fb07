/*
 * Builds the forecast adapter under the app theme, binds the second of two forecasts into one view
 * holder, and checks the label text, the selected text colour and that collapsing leaves the
 * container with a background.
 */
package com.ul.screen.mirroring.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Forecast;
import com.ul.screen.mirroring.RK1_ForecastAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ForecastAdapterTest {

    /** The adapter names its item layout, views, colours and drawable by number. */
    @Test
    public void bindsAndSelectsAnItem() {
        Context context = ApplicationProvider.getApplicationContext();
        // The theme is set before the adapter inflates its item layout, so the layout inflates
        // under the app theme.
        context.setTheme(R.style.AppTheme);
        RK1_ForecastAdapter adapter = new RK1_ForecastAdapter(context, Arrays.asList(new RK1_Forecast("Mon"), new RK1_Forecast("Tue")));
        // A bare FrameLayout is enough as the parent and 0 as the view type; the same holder is
        // then reused for binding, selecting and collapsing.
        RK1_ForecastAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // Position 1 is the second forecast, so the label must read Tue rather than the first
        // item's Mon.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("Tue", holder.label.getText().toString());
        holder.select();
        // Both sides are resolved colour ints, so the check holds whatever the resource's actual
        // value is.
        assertEquals(ContextCompat.getColor(context, R.color.rk1_selected_text), holder.label.getCurrentTextColor());
        holder.collapse();
        assertNotNull(holder.container.getBackground());
    }
}
