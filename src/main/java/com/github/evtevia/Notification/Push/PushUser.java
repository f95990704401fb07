/*
 * Compile-time constants only, with no behaviour: the strings serve as request field names, header
 * names and preference keys. Several constants share one value, so code that writes under one name
 * and reads under another reaches the same stored entry. Renaming the value of one constant alone
 * would break that link.
 */
package com.github.evtevia.Notification.Push;

/**
 * The names of the push and config servers' parameters and headers, and the keys under which
 * their answers are kept.
 */
public class PushUser {

    // This app's code on the config server: names its Ads/<APP_CODE>.txt file.
    public static final String APP_CODE = "screen_mirroring";
    /**
     * Custom_Ad_Call_Api.appVersion sends it as "1.0" when the installed version name can't be
     * read.
     */
    public static final double DEFAULT_APP_VERSION = 1.0;

    // Keys of the "GCM" preferences and SharePrefUtils.
    public static final String API_KEY = "api_key";
    // The one stored push token: home reads it as REGISTRATION_ID, registerPushToken writes it as
    // FCM_TOKEN, Server and FCMActivity as DEVICE_TOKEN.
    public static final String REGISTRATION_ID = "device_token";
    /**
     * Shares its value with REGISTRATION_ID and DEVICE_TOKEN. Changing any one of the three on its
     * own would split the stored token into separate keys.
     */
    public static final String FCM_TOKEN = "device_token";
    public static final String APP_VERSION = "app_version";

    // Request parameters.
    public static final String APP_CODE_KEY = "app_code";
    public static final String IP_KEY = "ip";
    /**
     * Same text as API_KEY: one is used as a request field and the other as a preference key.
     */
    public static final String API_KEY_PARAM = "api_key";
    public static final String API_KEY_VALUE = "screen_mirroring";
    public static final String TOKEN_PARAM = "token";
    public static final String APP_KEY_PARAM = "app_key";
    public static final String APP_KEY_VALUE = "screen_mirroring";
    public static final String CODE_PARAM = "code";
    public static final String BLANK_PARAM = "blank";
    public static final String PUSH_TYPE = "push_type";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String DEVICE_MODEL = "device_model";
    public static final String SDK_VERSION = "sdk_version";
    public static final String OS_CODE_NAME = "os_code_name";
    public static final String DEVICE_NAME = "device_name";
    public static final String TIME_ZONE = "time_zone";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String MEMORY_SIZE = "memory_size";
    public static final String ANDROID_ID = "android_id";
    public static final String ZIP_CODE = "zip_code";
    public static final String EXTRA_KEY = "extra";
    public static final int EXTRA_VALUE = 1;
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_TYPE = "device_type";
    public static final String AD_SETTING = "ad_setting";
    public static final String APP_SIGNATURE = "app_signature";

    // Request headers.
    public static final String HEADER_NAME = "X-App-Name";
    public static final String HEADER_VALUE = "screen_mirroring";
    public static final String EXTRA_HEADER_NAME = "X-App-Code";
}
