/*
 * Gathers facts about the device and its environment for the registration request: model, display
 * name, code name, SDK level, Android ID, time zone, total RAM, and a stored location with its
 * postal code. The methods are static and keep no state. The coordinates are read from the "GCM"
 * preferences under the PushUser keys and default to 0 when nothing was saved, and getPostalCode
 * builds on those two readers.
 */
package com.github.evtevia.Notification.Push;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.provider.Settings;

import com.github.evtevia.R;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    /**
     * Upper-cases only the first character, so "abc" becomes "Abc"; null or empty input gives ""
     * instead of throwing.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public static String getSdkVersion() {
        return "" + android.os.Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getTotalMemory(Context context) {
        String sizeAndUnit = "";

        try {
            DecimalFormat df = new DecimalFormat("#.##");

            try {
                // The first line of /proc/meminfo holds the total memory in kB
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                String line = reader.readLine();

                // The loop keeps the last run of digits on the line, so "MemTotal: 3903412 kB"
                // yields 3903412.
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(line);
                String value = "";

                while (m.find()) {
                    value = m.group(1);
                }

                reader.close();

                // Picks the largest unit whose value exceeds 1: 3903412 kB is 3811.93 MB and 3.72
                // GB, so the result is "3.72 GB".
                double totalRAM = Double.parseDouble(value);
                double MB = totalRAM / 1024.0;
                double GB = totalRAM / 1024.0 / 1024.0;
                double TB = totalRAM / 1024.0 / 1024.0 / 1024.0;
                if (TB > 1) sizeAndUnit = df.format(TB).concat(" TB");
                else if (GB > 1) sizeAndUnit = df.format(GB).concat(" GB");
                else if (MB > 1) sizeAndUnit = df.format(MB).concat(" MB");
                else sizeAndUnit = df.format(totalRAM).concat(" KB");
            } catch (IOException ex) {
                // On an I/O failure the method returns the initial empty string.
                ex.printStackTrace();
            }

            return sizeAndUnit;
        } finally {
        }
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive and keeps the maker from being repeated: maker
        // "maker" with model "M1" gives "Maker M1", and model "maker M1" also gives "Maker M1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getAndroidCodeName() {

        // Scans the public constants of Build.VERSION_CODES by reflection and returns the name of
        // one whose value equals the running SDK level, or "UNSPECIFIED" when none matches.
        Class<Build.VERSION_CODES> codes = Build.VERSION_CODES.class;
        Field[] fields = codes.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // These are static fields, so the object argument is ignored; a field that cannot
                // be read keeps -1 and cannot match the SDK level.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (fieldValue == android.os.Build.VERSION.SDK_INT) {
                return fieldName;
            }
        }
        return "UNSPECIFIED";
    }


    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static double getLongitude(Context con) {
        // Defaults to "0", so an absent value becomes 0.0; a non-numeric stored value makes
        // parseDouble throw.
        SharedPreferences pref = con.getSharedPreferences("GCM", Context.MODE_PRIVATE);
        String longitude = (pref.getString(PushUser.LONGITUDE, "0"));
        return Double.parseDouble(longitude);
    }

    public static double getLatitude(Context con) {
        SharedPreferences pref = con.getSharedPreferences("GCM", Context.MODE_PRIVATE);
        String latitude = (pref.getString(PushUser.LATITUDE, "0"));
        return Double.parseDouble(latitude);
    }

    // Reverse geocoding of the stored location
    public static String getPostalCode(Context con) {
        String code = "";
        Geocoder mGeocoder = new Geocoder(con, Locale.getDefault());
        List<Address> addresses = null;
        // The lookup runs only when the googlePlayServicesEnabled resource is true; otherwise, and
        // on any failure while looking up or reading the address, the result is the empty string.
        if (con.getResources().getBoolean(R.bool.googlePlayServicesEnabled)) {
            try {
                // Asks for at most one address at the stored coordinates, which are 0,0 when no
                // location has been saved.
                addresses = mGeocoder.getFromLocation(getLatitude(con), getLongitude(con), 1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (addresses.size() > 0) {
                    String postalCode = addresses.get(0).getPostalCode();
                    if (postalCode != null) {
                        code = postalCode;
                    }
                }
            } catch (Exception e) {
                return code;
            }
            return code;
        } else {
            return code;
        }
    }
}
