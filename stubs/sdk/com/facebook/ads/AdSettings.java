// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AdSettings): keeps the options.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options.clone();
    }
}
