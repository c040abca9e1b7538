// Stand-in for the analytics SDK's AppCpa tracker: each call logs its name and values.
package com.tendcloud.appcpa;

import android.content.Context;
import android.util.Log;

public class TalkingDataAppCpa {
    private static final String TAG = "TalkingDataAppCpa";

    /**
     * Here init only logs the app and channel ids, while the real TalkingData AppCpa tracker
     * starts tracking for that app and sends each later event to the TalkingData service; in this
     * stub nothing is recorded or sent.
     */
    public static void init(Context context, String appId, String channelId) {
        Log.i(TAG, "init " + appId + " " + channelId);
    }

    public static void onCustEvent1() { Log.i(TAG, "onCustEvent1"); }
    public static void onCustEvent2() { Log.i(TAG, "onCustEvent2"); }
    public static void onCustEvent3() { Log.i(TAG, "onCustEvent3"); }
    public static void onCustEvent4() { Log.i(TAG, "onCustEvent4"); }
    public static void onCustEvent5() { Log.i(TAG, "onCustEvent5"); }
    public static void onCustEvent6() { Log.i(TAG, "onCustEvent6"); }
    public static void onCustEvent7() { Log.i(TAG, "onCustEvent7"); }
    public static void onCustEvent8() { Log.i(TAG, "onCustEvent8"); }
    public static void onCustEvent9() { Log.i(TAG, "onCustEvent9"); }
    public static void onCustEvent10() { Log.i(TAG, "onCustEvent10"); }

    public static void onLogin(String openId) {
        Log.i(TAG, "onLogin " + openId);
    }

    public static void onRegister(String openId) {
        Log.i(TAG, "onRegister " + openId);
    }

    public static void onPay(String openId, String orderId, int amount, String currency) {
        Log.i(TAG, "onPay " + openId + " " + orderId + " " + amount + " " + currency);
    }
}
