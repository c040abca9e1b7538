/*
 * Checks the bridge between the engine and the sign-in and billing SDK. Static DGJQ calls must
 * show up in the SDK's log. Each answer from the SDK must come back to the engine as a SendMessage
 * to AndroidMessage with a JSON payload, which shows up in the cocos2dcpp log. engine() runs the
 * pending main-looper tasks before reading that log, so answers queued on the main thread are
 * included.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.Cocos2d.DGJQ.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Carries every field that the buy request reads. The int price 6 is expected to reach the SDK
     * as 6.0, while item_count stays the int 60.
     */
    private static final String PAY = "{\"order\":\"A1\",\"item_price\":6,\"item_orginal_price\":8.5,"
            + "\"item_id\":\"gem60\",\"item_count\":60,\"item_name\":\"Gems\",\"access_token\":\"tok\","
            + "\"platform_user_id\":\"p1\",\"platform_user_name\":\"pn\",\"platform_user_nick\":\"nick\","
            + "\"user_name\":\"hero\",\"user_id\":\"u9\",\"server_id\":\"s3\"}";

    private static List<String> engine() {
        shadowOf(Looper.getMainLooper()).idle();
        return logs("cocos2dcpp");
    }

    @Test
    public void signInAndOut() {
        launch();
        DGJQ.Login();
        DGJQ.Login(2);
        DGJQ.Logout();
        // The first line is InitResult from launch. An SDK answer with result false maps to result
        // 0 and error -1, and LogoutResult carries an empty payload.
        assertEquals(List.of("SendMessage AndroidMessage InitResult true",
                "SendMessage AndroidMessage LoginResult {\"result\":0,\"error\":-1}",
                "SendMessage AndroidMessage LoginResult {\"result\":0,\"error\":-1}",
                "SendMessage AndroidMessage LogoutResult "), engine());
        // Login() with no argument asks for type 0 and Login(2) for type 2. containsAll is used
        // because the SDK log also holds the launch lines.
        assertTrue(logs("LocojoySDK").containsAll(List.of("login Bundle[{type=0}]", "login Bundle[{type=2}]", "logout")));
    }

    @Test
    public void buyHandsEachFieldToSdkAndAnswersEngine() {
        launch();
        DGJQ.PayForCoinAsyn(PAY);
        // Index 1 skips the InitResult written during launch.
        assertEquals("SendMessage AndroidMessage PayResult {\"result\":0,\"order\":\"A1\"}", engine().get(1));
        // Index 3 comes after initSDK, start and resume from launch. Bundle field order isn't
        // fixed, so the fields below are checked with contains rather than by position.
        String buy = logs("LocojoySDK").get(3);
        for (String field : new String[] {"order=A1", "item_price=6.0", "item_orginal_price=8.5", "item_id=gem60",
                "item_count=60", "item_name=Gems", "access_token=tok", "platform_user_id=p1", "platform_user_name=pn",
                "platform_user_nick=nick", "user_name=hero", "user_id=u9", "server_id=s3"}) {
            assertTrue(buy, buy.contains(field));
        }

        // a field missing: the JSONException is caught and the request still goes out
        DGJQ.PayForCoinAsyn("{\"order\":\"A2\",\"item_price\":6}");
        assertEquals("SendMessage AndroidMessage PayResult {\"result\":0,\"order\":\"A2\"}", engine().get(2));
    }

    @Test
    public void exitAndSdkRequestAnswerEngine() {
        launch();
        DGJQ.ExitGame();
        // The DoSthResult payload must echo the request's id.
        DGJQ.doSthForSDK("{\"id\":\"7\",\"cmd\":\"bind\"}");
        assertEquals(List.of("SendMessage AndroidMessage InitResult true", "SendMessage AndroidMessage ExitGameResult ",
                "SendMessage AndroidMessage DoSthResult {\"result\":0,\"id\":\"7\"}"), engine());
        assertTrue(logs("LocojoySDK").containsAll(List.of("exit", "doSth {\"id\":\"7\",\"cmd\":\"bind\"}")));
    }

    @Test
    public void windowPlatformAndActivityCallsReachSdk() {
        DGJQ dgjq = launch();
        DGJQ.ShowToolBar();
        DGJQ.HideToolBar();
        DGJQ.EnterPlatform();
        engine();
        // RESULT_OK is -1, and the null data intent is logged as the word null.
        dgjq.onActivityResult(5, Activity.RESULT_OK, null);
        dgjq.onNewIntent(new Intent("open"));
        // subList(3, 8) skips the initSDK, start and resume lines from launch.
        assertEquals(List.of("showSDKWindow", "hideSDKWindow", "enterPlatform", "onActivityResultSDK 5 -1 null",
                "onNewIntent Intent { act=open }"), logs("LocojoySDK").subList(3, 8));
    }

    @Test
    public void paidAndSignedInAnswersMapToResultOne() {
        DGJQ dgjq = launch();
        Bundle login = new Bundle();
        login.putBoolean("result", true);
        login.putString("platform_user_id", "p1");
        login.putString("session", "s");
        // Calls DGJQ's own listeners directly with successful answers: result true maps to 1, and
        // platform_user_id and session are copied into the login JSON.
        dgjq.CallBack_Login.finishLoginProcess(login);
        Bundle paid = new Bundle();
        paid.putBoolean("result", true);
        paid.putString("order", "A3");
        dgjq.CallBack_Buy.finishBuyProcess(paid);
        assertEquals(List.of("SendMessage AndroidMessage InitResult true",
                "SendMessage AndroidMessage LoginResult {\"result\":1,\"error\":-1,\"platform_user_id\":\"p1\",\"session\":\"s\"}",
                "SendMessage AndroidMessage PayResult {\"result\":1,\"order\":\"A3\"}"), engine());
    }
}
