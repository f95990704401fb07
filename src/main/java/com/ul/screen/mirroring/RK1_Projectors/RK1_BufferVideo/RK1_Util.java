/*
 * Static helpers: one turns milliseconds into a clock string, two resolve a drawable from the
 * current theme's attributes.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_BufferVideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RK1_Util {
    /**
     * Each unit is the whole total, so 3,725,000 ms gives 1 h, 62 min and 3725 s; subtracting the
     * larger units leaves 2 and 5, printed as 01:02:05.
     */
    public static String formatTime(long millis, boolean addPrefix) {
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%s%02d:%02d:%02d", addPrefix ? "-" : "", hours, minutes - TimeUnit.HOURS.toMinutes(hours), seconds - TimeUnit.MINUTES.toSeconds(minutes));
        } else {
            // Below one hour the minutes stand alone, so 125,000 ms gives 02:05; addPrefix only
            // prepends a minus sign.
            return String.format(Locale.getDefault(), "%s%02d:%02d", addPrefix ? "-" : "", minutes, seconds - TimeUnit.MINUTES.toSeconds(minutes));
        }
    }

    public static Drawable getAttributeDrawable(Context c, int resId) {
        return getAttributeDrawableOrDefault(c, resId, null);
    }

    /**
     * Returns def whenever the attribute yields no drawable or reading it throws; the finally
     * block recycles the TypedArray on every path.
     */
    public static Drawable getAttributeDrawableOrDefault(Context c, int resId, Drawable def) {
        TypedArray a = c.getTheme().obtainStyledAttributes(new int[]{resId});
        try {
            Drawable d = a.getDrawable(0);
            if (d == null && def != null) {
                return def;
            }
            return d;
        } catch (Throwable e) {
            return def;
        } finally {
            a.recycle();
        }
    }
}
