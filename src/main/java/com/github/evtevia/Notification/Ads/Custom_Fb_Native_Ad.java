package com.github.evtevia.Notification.Ads;

/**
 * The library's Audience Network native helper. Callers only create it (and drop the object).
 */
public class Custom_Fb_Native_Ad {
}
