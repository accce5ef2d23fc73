/*
 * Static access to the private preferences file alderel_pay. The three billing ids are saved
 * together in one edit and read back one at a time; each reads as an empty string when never
 * saved.
 */
package com.alderel;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept between starts: the billing app's ids from init and the last channel code.
 */
public final class PayConfigStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("alderel_pay", Context.MODE_PRIVATE);
    }

    public static void saveBilling(Context context, String appId, String appKey, String channelId) {
        // apply writes to disk in the background, but later reads in the same process already see
        // the new values.
        prefs(context).edit().putString("appId", appId).putString("appKey", appKey).putString("channelId", channelId).apply();
    }

    public static String getAppId(Context context) {
        return prefs(context).getString("appId", "");
    }

    public static String getAppKey(Context context) {
        return prefs(context).getString("appKey", "");
    }

    public static String getChannelId(Context context) {
        return prefs(context).getString("channelId", "");
    }

    public static void saveChannelCode(Context context, int code) {
        prefs(context).edit().putInt("channelCode", code).apply();
    }

    static int getChannelCode(Context context) {
        // -1 means no channel code has been saved.
        return prefs(context).getInt("channelCode", -1);
    }
}
