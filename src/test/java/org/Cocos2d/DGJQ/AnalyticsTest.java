/*
 * Checks that DGJQ's static analytics entry points pass each call and its arguments on to the two
 * trackers. Each test launches the activity through TestHost and compares the complete list of
 * messages logged under the tracker's tag. Because of that, the init line written during launch
 * comes first, and the order and exact text of every line must match.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.Cocos2d.DGJQ.TestHost.logs;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void appCpaEventsReachTrackerWithTheirValues() {
        launch();
        DGJQ.AppCPAonCustEvent1();
        DGJQ.AppCPAonCustEvent2();
        DGJQ.AppCPAonCustEvent3();
        DGJQ.AppCPAonCustEvent4();
        DGJQ.AppCPAonCustEvent5();
        DGJQ.AppCPAonCustEvent6();
        DGJQ.AppCPAonCustEvent7();
        DGJQ.AppCPAonCustEvent8();
        DGJQ.AppCPAonCustEvent9();
        DGJQ.AppCPAonCustEvent10();
        DGJQ.AppCPAonLogin("o1");
        DGJQ.AppCPAonRegister("o2");
        DGJQ.AppCPAonPay("o1", "b7", 600, "CNY");
        // Init carries the app id and channel 1001, the same channel that GetChildChannelId
        // returns in InfoTest, and the int 600 is logged unchanged.
        assertEquals(List.of("init YOUR_TALKINGDATA_APPCPA_APP_ID 1001", "onCustEvent1", "onCustEvent2", "onCustEvent3",
                "onCustEvent4", "onCustEvent5", "onCustEvent6", "onCustEvent7", "onCustEvent8", "onCustEvent9",
                "onCustEvent10", "onLogin o1", "onRegister o2", "onPay o1 b7 600 CNY"), logs("TalkingDataAppCpa"));
    }

    @Test
    public void gameEventsReachTrackerWithTheirValues() {
        launch();
        DGJQ.onBegin("m1");
        DGJQ.onCompleted("m1");
        DGJQ.onFailed("m2", "timeout");
        DGJQ.onChargeRequest("c1", "gem60", 6.0, 60.0, 3);
        DGJQ.onChargeSuccess("c1");
        DGJQ.onReward(10.0, "daily");
        DGJQ.onPurchase("potion", 2, 30.0);
        DGJQ.onUse("potion", 1);
        DGJQ.onEvent("e1", "stage", "4");
        DGJQ.setAccount("acc9");
        DGJQ.setAccountName("hero");
        DGJQ.setGameServer("s3");
        DGJQ.setLevel(12);
        // The onResume line shows that launch's resume also reaches the GA tracker. CNY is added
        // by DGJQ.onChargeRequest, since the test never passes it. The key and value given to
        // onEvent become a one-entry map. The later account setters log acc9 because the account
        // returned by setAccount is kept and reused.
        assertEquals(List.of("init YOUR_TALKINGDATA_GA_APP_ID 1001", "onResume", "onBegin m1", "onCompleted m1",
                "onFailed m2 timeout", "onChargeRequest c1 gem60 6.0 CNY 60.0 3", "onChargeSuccess c1",
                "onReward 10.0 daily", "onPurchase potion 2 30.0", "onUse potion 1", "onEvent e1 {stage=4}",
                "setAccount acc9", "setAccountName acc9 hero", "setGameServer acc9 s3", "setLevel acc9 12"),
                logs("TalkingDataGA"));
    }
}
