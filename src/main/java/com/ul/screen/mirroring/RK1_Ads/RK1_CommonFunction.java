/*
 * Records in shared preferences whether the current local time lies strictly between two "HH:mm"
 * times, storing 1 or 0 under Constant_ad.inTimeWindow. The start, end and current times are each
 * parsed into a date and moved forward by one day, so that only the time of day is compared.
 */
package com.ul.screen.mirroring.RK1_Ads;

import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RK1_CommonFunction
{
    public static void checkTimeWindow(String startTime, String endTime)
    {
        try
        {
            Date startDate = new SimpleDateFormat("HH:mm").parse(startTime);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            // Parsing only "HH:mm" gives a time on 1 January 1970. Adding one day to all three
            // values keeps them on the same date, so the comparison stays a clock comparison.
            startCalendar.add(Calendar.DATE, 1);

            Date endDate = new SimpleDateFormat("HH:mm").parse(endTime);

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            endCalendar.add(Calendar.DATE, 1);



            String currentTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            // The current time is formatted to "HH:mm" and parsed again, which drops the date and
            // the seconds, the same as for the two bounds.
            Date currentDate = new SimpleDateFormat("HH:mm").parse(currentTime);

            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            currentCalendar.add(Calendar.DATE, 1);

            Date currentDateNextDay = currentCalendar.getTime();

            // Both ends are excluded. Example: with start 09:00 and end 17:00, 12:30 stores 1, and
            // exactly 09:00 or 17:00 stores 0.
            if (currentDateNextDay.after(startCalendar.getTime()) && currentDateNextDay.before(endCalendar.getTime()))
            {
                SharePrefUtils.putInt(Constant_ad.inTimeWindow, 1);
            } else
            {
                SharePrefUtils.putInt(Constant_ad.inTimeWindow, 0);
            }
        } catch (ParseException e2)
        {
            e2.printStackTrace();

            e2.getMessage();

            // A time that cannot be parsed counts as outside the window.
            SharePrefUtils.putInt(Constant_ad.inTimeWindow, 0);
        }
    }
}
