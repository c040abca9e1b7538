// Stand-in for the publisher's sign-in and billing SDK: it logs each call and answers through the
// listeners given to initCallBack. No platform account signs in and nothing is paid here, so
// login, buyItem and doSth answer with result false.
package com.locojoy.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LocojoySDK {
    private static final String TAG = "LocojoySDK";
    private final Activity activity;
    private SDKCallbackListener.OnInitProcessListener onInit;
    private SDKCallbackListener.OnLoginProcessListener onLogin;
    private SDKCallbackListener.OnLogoutProcessListener onLogout;
    private SDKCallbackListener.OnBuyProcessListener onBuy;
    private SDKCallbackListener.OnExitProcessListener onExit;
    private SDKCallbackListener.OnDoSthProcessListener onDoSth;

    public LocojoySDK(Activity activity) {
        this.activity = activity;
    }

    public void initCallBack(SDKCallbackListener.OnInitProcessListener onInit,
            SDKCallbackListener.OnLoginProcessListener onLogin,
            SDKCallbackListener.OnLogoutProcessListener onLogout,
            SDKCallbackListener.OnBuyProcessListener onBuy,
            SDKCallbackListener.OnExitProcessListener onExit,
            SDKCallbackListener.OnDoSthProcessListener onDoSth) {
        this.onInit = onInit;
        this.onLogin = onLogin;
        this.onLogout = onLogout;
        this.onBuy = onBuy;
        this.onExit = onExit;
        this.onDoSth = onDoSth;
    }

    private static Bundle answer(boolean result) {
        Bundle bd = new Bundle();
        bd.putBoolean("result", result);
        return bd;
    }

    public void initSDK() {
        Log.i(TAG, "initSDK " + activity.getPackageName());
        onInit.finishInitProcess(answer(true));
    }

    public void login(Bundle bd) {
        Log.i(TAG, "login " + bd);
        onLogin.finishLoginProcess(answer(false));
    }

    public void logout() {
        Log.i(TAG, "logout");
        onLogout.finishLogoutProcess(new Bundle());
    }

    public void buyItem(Bundle bd) {
        Log.i(TAG, "buyItem " + bd);
        Bundle result = answer(false);
        result.putString("order", bd.getString("order"));
        onBuy.finishBuyProcess(result);
    }

    public void exit() {
        Log.i(TAG, "exit");
        onExit.finishExitProcess(new Bundle());
    }

    public void doSth(String json) {
        Log.i(TAG, "doSth " + json);
        Bundle result = answer(false);
        try {
            result.putString("id", new JSONObject(json).optString("id"));
        } catch (JSONException e) {
            Log.e(TAG, "doSth " + e);
        }
        onDoSth.finishDoSthProcess(result);
    }

    public void showSDKWindow() {
        Log.i(TAG, "showSDKWindow");
    }

    public void hideSDKWindow() {
        Log.i(TAG, "hideSDKWindow");
    }

    public void enterPlatform() {
        Log.i(TAG, "enterPlatform");
    }

    public void onActivityResultSDK(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResultSDK " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void start() {
        Log.i(TAG, "start");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void stop() {
        Log.i(TAG, "stop");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void backPressed() {
        Log.i(TAG, "backPressed");
    }
}
