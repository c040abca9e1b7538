/*
 * Hosts the Cocos2d-x game and connects its native code to Android services, a login and payment
 * SDK, and an analytics library. onCreate runs in a fixed order: it wipes downloaded updates when
 * the installed app is newer, loads the native library, sets up analytics, and creates the SDK.
 * Native code reaches Java through the public static methods. SDK requests are packed into Bundles
 * and posted to the static handler, which makes the actual SDK call. SDK results come back through
 * the callback listeners, which serialise them as JSON strings and pass them to native code
 * through SendMessage with receiver "AndroidMessage". SDK, actInstance and account are shared
 * static state, so most static methods only work after onCreate, or after setAccount, has run.
 */
package org.Cocos2d.DGJQ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;

import com.locojoy.sdk.LocojoySDK;
import com.locojoy.sdk.SDKCallbackListener;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoView.OnFinishListener so that the VideoView built in showVideo can report back
 * to onVideoFinish.
 */
public class DGJQ extends Cocos2dxActivity implements VideoView.OnFinishListener{

    // lifecycle events forwarded to the SDK by forwardToSDK
    private static final int START = 1;
    private static final int RESUME = 2;
    private static final int PAUSE = 3;
    private static final int STOP = 4;
    private static final int DESTROY = 5;
    private static final int BACKPRESSED = 6;

    // messages handled on the main thread by handler
    private static final int MSG_LOGIN = 16;
    private static final int MSG_LOGOUT = 32;
    private static final int MSG_BUYITEM = 48;
    private static final int MSG_ENTERPLATFORM = 64;
    private static final int MSG_EXIT = 80;
    private static final int MSG_DOSTH = 96;
    private static final int MSG_SHOWSDKWINDOW = 112;
    private static final int MSG_HIDESDKWINDOW = 128;

   // prefers an updated native library from the Update folder over the bundled one
   private void loadLibrary()
   {
       File lib= new File(this.getFilesDir().getAbsolutePath()+"/Update/lib/libcocos2dcpp.so");
       // A freshly downloaded libcocos2dcpp.so is renamed to libnew.so, so later launches load it
       // without it having to be downloaded again.
       if(lib.exists())
       {
           File old = new File(this.getFilesDir().getAbsolutePath()+"/Update/lib/libnew.so");
           if(old.exists())
           {
               // The previous libnew.so is deleted first so the rename has a free target name. If
               // the rename then fails, no libnew.so is left, and the check below falls back to
               // the bundled library.
               old.delete();
               Log.i("loadLibrary","DeleteOld success");
           }
           if(lib.renameTo(new File(this.getFilesDir().getAbsolutePath()+"/Update/lib/libnew.so")))
           {
               Log.i("loadLibrary","ReName success");
           }
           else
           {
               Log.i("loadLibrary","ReName failed");
           }
       }
       File newLib = new File(this.getFilesDir().getAbsolutePath()+"/Update/lib/libnew.so");
       if(newLib.exists())
       {
           Log.i("loadLibrary","libnew.so");
           // System.load needs an absolute file path, while System.loadLibrary below takes a bare
           // name and searches the app's own native library directory.
           System.load(newLib.getAbsolutePath());
       }
       else
       {
           Log.i("loadLibrary", "libcocos2dcpp.so");
           System.loadLibrary("cocos2dcpp");
       }
   }

    /**
     * Created only in initSDK. The handler and forwardToSDK use it without a null check; only
     * onActivityResult checks it, so SDK requests must not arrive before onCreate.
     */
    protected static LocojoySDK SDK = null;
    /**
     * Set by setAccount. setAccountName, setGameServer and setLevel dereference it, so setAccount
     * must be called first or they throw NullPointerException.
     */
    private static TDGAAccount account;

    /**
     * Set in onCreate and used by the static helpers that need a Context. PlayVideo checks it for
     * null, but MoveToMarket and OpenURL do not.
     */
    private static Activity actInstance = null;
    /**
     * The window's decor view. It is the parent that showVideo adds the video view to and
     * onVideoFinish removes it from.
     */
    ViewGroup group;
    VideoView videoView;

    /**
     * Each AppCPAonCustEventN wrapper forwards, with no arguments, to the analytics custom event
     * of the same number.
     */
    public static void AppCPAonCustEvent1()
    {
    	TalkingDataAppCpa.onCustEvent1();
    }
    
    public static void AppCPAonCustEvent10()
    {
    	TalkingDataAppCpa.onCustEvent10();
    }
    
    public static void AppCPAonCustEvent2()
    {
    	TalkingDataAppCpa.onCustEvent2();
    }

    public static void AppCPAonCustEvent3()
    {
    	TalkingDataAppCpa.onCustEvent3();
    }
    
    public static void AppCPAonCustEvent4()
    {
    	TalkingDataAppCpa.onCustEvent4();
    }
    
    public static void AppCPAonCustEvent5()
    {
    	TalkingDataAppCpa.onCustEvent5();
    }
    
    public static void AppCPAonCustEvent6()
    {
    	TalkingDataAppCpa.onCustEvent6();
    }

    public static void AppCPAonCustEvent7()
    {
    	TalkingDataAppCpa.onCustEvent7();
    }
    
    public static void AppCPAonCustEvent8()
    {
    	TalkingDataAppCpa.onCustEvent8();
    }
    
    public static void AppCPAonCustEvent9()
    {
    	TalkingDataAppCpa.onCustEvent9();
    }
    
    public static void AppCPAonLogin(String openId)
    {
    	TalkingDataAppCpa.onLogin(openId);
    	Log.i("AppCpa", "onLogin ["+openId+"]");
    }
    
    /**
     * The arguments are passed through unchanged. The log labels show how they are used: iPrice is
     * the amount and name is the currency.
     */
    public static void AppCPAonPay(String openId, String billId, int iPrice, String name)
    {
    	TalkingDataAppCpa.onPay(openId, billId, iPrice, name);
    	Log.i("AppCpa", "onPay userId:"+openId+" orderId:"+billId+" amount:"+iPrice+" currency:"+name);
    }

    public static void AppCPAonRegister(String openId)
    {
    	TalkingDataAppCpa.onRegister(openId);
    	Log.i("AppCpa", "onRegister ["+openId+"]");
    }

    /**
     * The index is only logged; every scheduled notification is cleared, whatever index is given.
     */
    public static void CancelNotification(int index)
    {
    	Log.i("Notification","Cancel:"+index);
        PushService.cleanAllNotification();
    }
    
    /**
     * Posts a message to the handler instead of calling the SDK directly, so the SDK call runs on
     * the handler's looper thread whatever thread the caller is on.
     */
    public static void EnterPlatform() {
        handler.sendEmptyMessage(MSG_ENTERPLATFORM);
    }
    
    public static void ExitGame() {
        handler.sendEmptyMessage(MSG_EXIT);
    }
    
    /**
     * Reads the system property ro.serialno through reflection, because
     * android.os.SystemProperties is not part of the public SDK. It returns "unknown" when the
     * property is unset, and an empty string if the reflective lookup or call throws.
     */
    public static String GetAndroidId()
    {
      String serialnum = "";
      try{  
          Class c = Class.forName("android.os.SystemProperties");  
          Method get = c.getMethod("get", String.class, String.class );  
          serialnum = (String)get.invoke(c, "ro.serialno", "unknown" );  
          System.out.println( serialnum );  
      } catch (Exception e) {  
          System.out.println("catch");  
          serialnum = "";
      }  

      return serialnum;
    }

	public static String GetDeviceMode() {
		return Build.MODEL;
	}
    
    public static Object GetInstance()
    {
        return actInstance;
    }

    public static void HideToolBar() {
        handler.sendEmptyMessage(MSG_HIDESDKWINDOW);
    }
    
    /**
     * Uses login type 0 by default.
     */
    public static void Login() {
        DGJQ.Login(0);
    }
    
    /**
     * The flag is stored under "type" in the Bundle that the handler passes to SDK.login.
     */
    public static void Login(int flag) {
        Bundle bd = new Bundle();
        bd.putInt("type", flag);
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.setData(bd);
        handler.sendMessage(msg);
    }
    
    public static void Logout() {
        handler.sendEmptyMessage(MSG_LOGOUT);
    }
    
    public static void MoveToMarket()
    {
        Intent mIntent = new Intent( "android.intent.action.VIEW");
        mIntent.setData(Uri.parse("market://details?id="+actInstance.getPackageName()));
        actInstance.startActivity( mIntent);  
    }
    
    public static void OpenURL(String url)
    {
        Intent mIntent = new Intent( "android.intent.action.VIEW");
        mIntent.setData(Uri.parse(url));
        actInstance.startActivity( mIntent);  
    }
    
    /**
     * Copies a fixed set of JSON fields into a Bundle for SDK.buyItem, with prices narrowed from
     * double to float. If getString finds a key missing, it throws JSONException, which is caught;
     * the message is still sent, holding only the fields copied before that key. For example, if
     * "item_id" is absent, the Bundle carries only order, item_price and item_orginal_price. Key
     * names are copied as they stand, so the JSON must use the same spellings.
     */
    public static void PayForCoinAsyn(String jsonObject) {
        Bundle bd = null;
        try {
            bd = new Bundle();
            JSONObject json = new JSONObject(jsonObject);

            bd.putString("order", ""+json.getString("order"));
            
            bd.putFloat("item_price", (float)json.getDouble("item_price"));
            bd.putFloat("item_orginal_price", (float)json.getDouble("item_orginal_price"));
            
            bd.putString("item_id", ""+json.getString("item_id"));
            bd.putInt("item_count", json.getInt("item_count"));
            bd.putString("item_name", ""+json.getString("item_name"));

            bd.putString("access_token", ""+json.getString("access_token"));
            bd.putString("platform_user_id", ""+json.getString("platform_user_id"));
            bd.putString("platform_user_name", ""+json.getString("platform_user_name"));
            bd.putString("platform_user_nick", ""+json.getString("platform_user_nick"));

            bd.putString("user_name", ""+json.getString("user_name"));
            bd.putString("user_id", ""+json.getString("user_id"));
            bd.putString("server_id", ""+json.getString("server_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("CallFunc", "SDK.buyItem(bd)");
        Message msg = new Message();
        msg.what = MSG_BUYITEM;
        msg.setData(bd);
        handler.sendMessage(msg);
    }

    /**
     * The video view must be created on the UI thread, so the work is posted there. A request made
     * before onCreate has set actInstance is dropped.
     */
    public static void PlayVideo(final String name)
    {
        if (actInstance != null) {
            actInstance.runOnUiThread(new Runnable() {
                public void run() {
                    ((DGJQ) actInstance).showVideo(name);
                }
            });
        }
    }
    
    /**
     * Builds a new VideoView on every call, with this activity as its finish listener. If the
     * asset cannot be opened, the exception is only printed, and the view is still added to group
     * without a video set.
     */
    private void showVideo(String videoName) {
        videoView = new VideoView(this);
        videoView.setOnFinishListener(this);

        AssetFileDescriptor afd = null;
        try {
            afd = this.getAssets().openFd(videoName);
            videoView.setVideo(afd);
        } catch (IOException e) {
            e.printStackTrace();
        }

        group.addView(videoView);
        videoView.setZOrderMediaOverlay(true);
    }
    
    /**
     * Seconds are converted to milliseconds in int arithmetic: 60 becomes 60000. Values above
     * 2147483 seconds (about 24.8 days) overflow.
     */
    public static void PushNotification(int index,int iSecond, String text)
    {
        Log.i("Notification","Notify:"+index+" sec:"+iSecond+" msg:"+text);
        PushService.addNotification(index, iSecond*1000, text);
    }
    
    /**
     * Implemented in the native library. Every SDK callback below reports through it with receiver
     * "AndroidMessage" and a result name as msg.
     */
    public static native void SendMessage(String receiver,String msg,String param);
    
    public static void ShowToolBar() {
        handler.sendEmptyMessage(MSG_SHOWSDKWINDOW);
    }
    
    /**
     * Implemented in the native library; onVideoFinish calls it once the overlay has been removed.
     */
    public static native void VideoFinished();

    /**
     * Returns the first non-loopback IPv4 address, checking interfaces and their addresses in
     * enumeration order. IPv6 addresses are skipped. Returns null when no address matches or when
     * listing the interfaces throws SocketException.
     */
    public static String getLocalIpAddress()
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
                    {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }
    
    /**
     * The JSON string is not parsed here. It travels under "data", and the handler hands it
     * unchanged to SDK.doSth.
     */
    public static void doSthForSDK(String jsonObject) {
        Bundle bd = new Bundle();
        bd.putString("data", jsonObject);
        Message msg = new Message();
        msg.what = MSG_DOSTH;
        msg.setData(bd);
        handler.sendMessage(msg);
    }
    
	public static void onBegin(String missionId)
	{
	    TDGAMission.onBegin(missionId);
	}
	
	/**
	 * The currency is always "CNY", and paymentType is converted to its decimal string, so 3 is
	 * sent as "3".
	 */
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, double virtualCurrencyAmount, int paymentType)
	{
	    TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, "CNY", virtualCurrencyAmount, paymentType+"");
	    Log.i("TalkingData","onChargeRequest ["+orderId+"]["+iapId+"]["+currencyAmount+"]["+virtualCurrencyAmount+"]["+paymentType+"]");
	}
	
	public static void onChargeSuccess(String orderId)
	{
	    TDGAVirtualCurrency.onChargeSuccess(orderId);
	    Log.i("TalkingData","onChargeSuccess ["+orderId+"]");
	}
	
	public static void onCompleted(String missionId)
	{
	    TDGAMission.onCompleted(missionId);
	}
	
	/**
	 * Sends a map with a single entry, label mapped to param, so each call reports exactly one key
	 * for the event.
	 */
	public static void onEvent(String eventId, String label, String param)
	{
		Map<String, String> kv = new HashMap<String, String>();
		kv.put(label, param);
	    TalkingDataGA.onEvent(eventId, kv);
	    Log.i("TalkingData","onEvent ["+eventId+"]["+label+"]["+param+"]");
	}
	
	public static void onFailed(String missionId, String cause)
	{
	    TDGAMission.onFailed(missionId, cause);
	}
	
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency)
	{
	    TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}
	
	public static void onReward(double virtualCurrencyAmount, String reason)
	{
	    TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}
	
	public static void onUse(String item, int itemNumber)
	{
	    TDGAItem.onUse(item, itemNumber);
	}
	
	/**
	 * Must come before setAccountName, setGameServer and setLevel, which use the account object
	 * returned here.
	 */
	public static void setAccount(String in)
	{
	    account = TDGAAccount.setAccount(in);
	}
	
	public static void setAccountName(String in)
	{
	    account.setAccountName(in);
	}
	
	public static void setAccountType(int in)
	{
	}
	
	public static void setGameServer(String in)
	{
	    account.setGameServer(in);
	}
	
	public static void setLevel(int in)
	{
	    account.setLevel(in);
	}
	
    public DGJQ() {

    }
    
    /**
     * Maps the lifecycle constants to SDK calls. An unknown id does nothing. SDK is never null
     * here in practice, because onCreate runs initSDK before any of these lifecycle callbacks.
     */
    private void forwardToSDK(int id)
    {
        switch (id)
        {
            case START: SDK.start(); break;
            case RESUME: SDK.resume(); break;
            case PAUSE: SDK.pause(); break;
            case STOP: SDK.stop(); break;
            case DESTROY: SDK.destroy(); break;
            case BACKPRESSED: SDK.backPressed(); break;
        }
    }
    
    /**
     * Reports the SDK's boolean "result" to native code as the string "true" or "false" under
     * "InitResult".
     */
    SDKCallbackListener.OnInitProcessListener CallBack_InitSDK = new SDKCallbackListener.OnInitProcessListener() 
    {
        public void finishInitProcess(Bundle bd)
        {
            if(bd.getBoolean("result"))
            {
                Log.i("CallBack", "InitSDK[true]");
                SendMessage("AndroidMessage","InitResult","true");
            }
            else
            {
                Log.e("CallBack", "InitSDK[false]");
                SendMessage("AndroidMessage","InitResult","false");
            }
        }
    };
    /**
     * The JSON result is 1 or 0 from the Bundle's "result", and "error" is always -1. The other
     * fields are copied from the SDK Bundle by name. getString returns null for an absent key, and
     * org.json's put with a null value drops the key, so absent fields are left out of the JSON.
     * If put throws, jsonString stays empty, and native code still receives LoginResult with an
     * empty string.
     */
    SDKCallbackListener.OnLoginProcessListener CallBack_Login = new SDKCallbackListener.OnLoginProcessListener() {
        public void finishLoginProcess(Bundle bd) {
            String jsonString = "";
            try {
                JSONObject json = new JSONObject();
                if(bd.getBoolean("result"))
                {
                    json.put("result", 1);
                }
                else
                {
                    json.put("result", 0);
                }
                json.put("error", -1);
                json.put("platform_user_id", bd.getString("platform_user_id"));
                json.put("platform_user_name", bd.getString("platform_user_name"));
                json.put("platform_user_nick", bd.getString("platform_user_nick"));
                json.put("payToken", bd.getString("payToken"));
                json.put("appid", bd.getString("appid"));
                json.put("pf", bd.getString("pf"));
                json.put("pfkey", bd.getString("pfkey"));
                json.put("MPLATFORM", bd.getString("MPLATFORM"));
                json.put("session", bd.getString("session"));
                json.put("auth_code", bd.getString("auth_code"));
                json.put("n", bd.getString("n"));
                json.put("v", bd.getString("v"));
                json.put("h", bd.getString("h"));
                json.put("t", bd.getString("t"));

                jsonString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("CallBack", "============== CallBack=================");
            Log.i("CallBack", "platform_user_id"+bd.getString("platform_user_id"));
            Log.i("CallBack", "platform_user_name"+bd.getString("platform_user_name"));
            Log.i("CallBack", "platform_user_nick"+ bd.getString("platform_user_nick"));
            Log.i("CallBack", "============== CallBack=================");
            SendMessage("AndroidMessage", "LoginResult", jsonString);
        }
    };
    /**
     * Sends LogoutResult with an empty parameter and ignores the Bundle's contents.
     */
    SDKCallbackListener.OnLogoutProcessListener CallBack_Logout = new SDKCallbackListener.OnLogoutProcessListener() 
    {
        public void finishLogoutProcess(Bundle bd)
        {
            Log.i("CallBack", "Logout");
            SendMessage("AndroidMessage","LogoutResult","");
        }
    };
    /**
     * Reports the result as 1 or 0 together with the SDK's "order", so native code can match the
     * result to the order string it sent in PayForCoinAsyn.
     */
    SDKCallbackListener.OnBuyProcessListener CallBack_Buy = new SDKCallbackListener.OnBuyProcessListener() 
    {
        public void finishBuyProcess(Bundle bd)
        {
            String jsonString = "";
            try {
                JSONObject json = new JSONObject();
                if(bd.getBoolean("result"))
                {
                    json.put("result", 1);
                }
                else
                {
                    json.put("result", 0);
                }
                json.put("order", bd.getString("order"));

                jsonString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            Log.i("CallBack", "Buy["+jsonString+"]");
            SendMessage("AndroidMessage","PayResult",jsonString);
        }
    };
    /**
     * Sends ExitGameResult with an empty parameter; the Bundle is ignored.
     */
    SDKCallbackListener.OnExitProcessListener CallBack_Exit = new SDKCallbackListener.OnExitProcessListener() 
    {
        public void finishExitProcess(Bundle bd)
        {
            Log.i("CallBack", "Exit");
            SendMessage("AndroidMessage","ExitGameResult","");
        }
    };
    /**
     * Reports the result as 1 or 0 with the SDK's "id" under DoSthResult.
     */
    SDKCallbackListener.OnDoSthProcessListener CallBack_DoSth = new SDKCallbackListener.OnDoSthProcessListener() 
    {
        public void finishDoSthProcess(Bundle bd)
        {
            String jsonString = "";
            try {
                JSONObject json = new JSONObject();
                if(bd.getBoolean("result"))
                {
                    json.put("result", 1);
                }
                else
                {
                    json.put("result", 0);
                }
                json.put("id", bd.getString("id"));

                jsonString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            Log.i("CallBack", "DoSth["+jsonString+"]");
            SendMessage("AndroidMessage","DoSthResult",jsonString);
        }
    };
    
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that first initialises this class. There is one case per MSG_ code, and unknown codes are
     * ignored. A message handled before initSDK has run would dereference a null SDK.
     */
    private static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
              case MSG_LOGIN:
                  Log.i("CallFunc", "SDK.login()");
                  // The Bundle carries the "type" flag set in Login(int).
                  SDK.login(msg.getData());
                  break;
              case MSG_LOGOUT:
                  Log.i("CallFunc", "SDK.logout()");
                  SDK.logout();
                  break;
              case MSG_BUYITEM:
                  Log.i("CallFunc", "SDK.buyItem(bd)");
                  SDK.buyItem(msg.getData());
                  break;
              case MSG_EXIT:
                  Log.i("CallFunc", "SDK.exit()");
                  SDK.exit();
                  break;
              case MSG_DOSTH:
                  String jsonStr = msg.getData().getString("data");
                  Log.i("CallFunc", "SDK.doSth(json) json="+jsonStr);
                  SDK.doSth(jsonStr);
                  break;
              case MSG_SHOWSDKWINDOW:
                  Log.i("CallFunc", "SDK.showSDKWindow()");
                  SDK.showSDKWindow();
                  break;
              case MSG_HIDESDKWINDOW:
                  Log.i("CallFunc", "SDK.hideSDKWindow()");
                  SDK.hideSDKWindow();
                  break;
              case MSG_ENTERPLATFORM:
                  Log.i("CallFunc", "SDK.enterPlatform()");
                  SDK.enterPlatform();
                  break;
              default:
                  break;
            }
        }
      };

     
    /**
     * Returns the literal string "null" when there is no active network. On mobile data it returns
     * the network's extra info, which can itself be null. On Wi-Fi it returns "WIFI", and for any
     * other network type an empty string.
     */
    public String GetAPNType()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String type;
        if( networkInfo == null) 
        { 
            type = "null"; 
        } 
        else
        {
            if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE)
                type = networkInfo.getExtraInfo();
            else if (networkInfo.getType()==ConnectivityManager.TYPE_WIFI)
                type = "WIFI";
            else
                type="";
        }
        return type;
    }
    
    public String GetAbsolutePath()
    {
        return this.getFilesDir().getAbsolutePath();
    }

    /**
     * Falls back to "0.0.0" if the package lookup fails. versionName is null when the manifest
     * sets none; cleanUpdate then builds "null.0", parseInt throws NumberFormatException, and
     * cleanUpdate catches it.
     */
    public String GetAppVersion() { 
        String versionName ="0.0.0"; 
        try { 
            PackageManager pm = getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(getPackageName(), 0); 
            versionName = pinfo.versionName;
        } catch (NameNotFoundException e) { 
            e.printStackTrace(); 
        }
        return versionName; 
    }

    /**
     * Reads the integer meta-data "channel" and returns it as a string. A missing key gives "0",
     * because getInt defaults to 0. If the application has no meta-data at all, metaData is null
     * and this throws.
     */
    public String GetChildChannelId() { 
        String channelId = ""; 
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo infos = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channelId = Integer.toString(infos.metaData.getInt("channel"));
        } catch (NameNotFoundException e) { 
            e.printStackTrace(); 
        } 
        return channelId; 
    }

    public String GetDeviceId()
    {
        TelephonyManager tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * A failed package lookup is thrown to the caller rather than caught. A missing "platform" key
     * returns 0.
     */
    public int GetPlatformNum() throws NameNotFoundException
    {
        PackageManager pm = getPackageManager();
        ApplicationInfo infos = pm.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
        return infos.metaData.getInt("platform");
    }
    
    public int VerCmp(String appVer,String fileVer)
    {
        int ret=0;
        String[] avers = appVer.split("[^a-zA-Z0-9]+");
        String[] fvers = fileVer.split("[^a-zA-Z0-9]+");
         for (int i = 0,maxlen = Math.min(avers.length, fvers.length); i < maxlen; i++)
         {
             int ai = Integer.parseInt(avers[i]);
             int bi = Integer.parseInt(fvers[i]);
            if(ai > bi){
            	ret = 1;
                break;
            }
            if(ai < bi){
            	ret = -1;
                break;
            }
         }
        return ret;
    }

    // wipes downloaded updates when the installed app is newer than the recorded version
    public boolean cleanUpdate()
    {
        try {
            String appVer=this.GetAppVersion()+".0";
            String fileVer="0.0.0.0";
            File version = new File(this.getFilesDir().getAbsolutePath()+"/version.abc");
            if(version.exists())
            {
                Log.i("checkUpdate", "version.abc exists");
                BufferedReader br = new BufferedReader(new FileReader(version));
                // Only the first line is used. An empty file makes readLine return null, which is
                // replaced by the default below.
                fileVer = br.readLine();
                br.close();
                if(fileVer == null)
                {
                    fileVer = "0.0.0.0";
                }
            }
            Log.i("checkUpdate", "AppVersion:"+appVer+" LocalVersion:"+fileVer);
            if(VerCmp(appVer, fileVer)>0)
            {
                Log.i("checkUpdate", "************start to delete files");
                
                deletefile(this.getFilesDir().getAbsolutePath()+"/Update/");
                Log.i("checkUpdate", "************delete files over");
                if(!version.exists())
                {
                    version.createNewFile();
                    Log.i("checkUpdate", "createNewFile:version.abc");
                }
                BufferedWriter bw = new BufferedWriter(new FileWriter(version));
                bw.write(appVer);
                bw.close();
                Log.i("checkUpdate", "writeFile:version.abc");
            }
        }  catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } 
        // Always returns true, whether or not the wipe happened or an exception was caught.
        return true;
    }
    
    
    
    /**
     * Deletes recursively: children first, then the directory itself, because File.delete cannot
     * remove a directory that is not empty. A plain path is deleted directly; for a path that does
     * not exist, the delete does nothing. The trailing "/" in the caller's path produces a double
     * separator, which File collapses. Always returns true.
     */
    public boolean deletefile(String delpath){
                File file=new File(delpath);
                if(!file.isDirectory()){
                       file.delete();
                }else if(file.isDirectory()){
                       String[] filelist=file.list();
                       for(int i=0;i<filelist.length;i++){
                              File delfile=new File(delpath+"/"+filelist[i]);
                              if(!delfile.isDirectory()){
                                     delfile.delete();
                                     Log.i("deletefile", delfile.getAbsolutePath());
                              }else if(delfile.isDirectory()){
                                     deletefile(delpath+"/"+filelist[i]);
                              }
                       }
                       Log.i("deletefile", file.getAbsolutePath());
                       file.delete();
                }
        return true;
    }
    
    
    public String getLocalMacAddress() { 
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE); 
        WifiInfo info = wifi.getConnectionInfo(); 
        return info.getMacAddress(); 
  
    }
    
    /**
     * SDK must be assigned before initCallBack. The six listeners are passed in the order that
     * initCallBack's parameters expect.
     */
    protected void initSDK()
    {
        Log.i("CallFunc", "SDK.initSDK()");
        SDK = new LocojoySDK(this);
        SDK.initCallBack(CallBack_InitSDK, CallBack_Login, CallBack_Logout, CallBack_Buy, CallBack_Exit, CallBack_DoSth);
        SDK.initSDK();
    }
     
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SDK != null)
        {
            SDK.onActivityResultSDK(requestCode, resultCode, data);
        }
    }
    
    /**
     * The default back handling runs first, then the SDK is told.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        forwardToSDK(BACKPRESSED);
    }

    // 生命周期
    @Override
    protected void onCreate(Bundle arg0) {
        // cleanUpdate must run before loadLibrary, so that a stale Update/lib left by an older
        // install is deleted before it could be renamed and loaded. initSDK comes last because the
        // handler and the lifecycle forwarding depend on SDK.
        cleanUpdate();
        loadLibrary();
        super.onCreate(arg0);
        actInstance = this;
        // TalkingData SDK初始化
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_GA_APP_ID", GetChildChannelId());
        TalkingDataAppCpa.init(this, "YOUR_TALKINGDATA_APPCPA_APP_ID", GetChildChannelId());
        
        // Video views are added to the decor view so they sit above the game's view.
        group = (ViewGroup) getWindow().getDecorView();
        
        initSDK();
     }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The arguments are red, green, blue, alpha, depth and stencil bits: RGB565 colour with no
        // alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // DGJQ should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
    
    /**
     * The superclass teardown runs before the SDK is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        forwardToSDK(DESTROY);
    }
    
    @Override
     protected void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         SDK.onNewIntent(intent);
     }

    /**
     * Pauses the analytics session, then the SDK; onResume below does the same in the same order.
     */
    @Override
    protected void onPause() {
        super.onPause(); 
        TalkingDataGA.onPause(this);
        forwardToSDK(PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();  
        TalkingDataGA.onResume(this);
        forwardToSDK(RESUME);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        forwardToSDK(START);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        forwardToSDK(STOP);
    }

	/**
	 * Called by the VideoView through the listener set in showVideo. It detaches the view and
	 * clears the field before telling native code, so a later PlayVideo starts with a fresh view.
	 */
	public void onVideoFinish() {
		group.removeView(videoView);
		videoView = null;
		Log.i("onVideoFinish", "onVideoFinish"); 
		VideoFinished();
	}

    /**
     * Starts the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
     * already in the task, the activities above it are closed.
     */
    public void restartApplication() {
       Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
       i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       startActivity(i);
    }
}
