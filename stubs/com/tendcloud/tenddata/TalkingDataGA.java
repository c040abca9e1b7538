// Stand-in for the analytics SDK's game tracker: each call logs its name and values.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    /**
     * Ignores the context, which the real SDK needs to start its tracking.
     */
    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onEvent(String eventId, Map<String, String> values) {
        Log.i(TAG, "onEvent " + eventId + " " + values);
    }
}
