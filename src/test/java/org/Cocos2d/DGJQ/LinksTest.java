/*
 * Checks that DGJQ's link helpers start activities. OpenURL and MoveToMarket each start one
 * ACTION_VIEW intent carrying the given URL or a store URI, and restartApplication starts DGJQ
 * again with FLAG_ACTIVITY_CLEAR_TOP. getNextStartedActivity takes intents off in the order they
 * were started, so each check must follow its own call.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    @Test
    public void linksOpenAndRestartRelaunches() {
        DGJQ dgjq = launch();
        DGJQ.OpenURL("https://example.org/news");
        Intent url = shadowOf(dgjq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.org/news", url.getDataString());
        DGJQ.MoveToMarket();
        Intent market = shadowOf(dgjq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The id is the app's own package name, the same one that initSDK logs in StartTest.
        assertEquals("market://details?id=com.quanovan.dgjq.uc", market.getDataString());

        dgjq.restartApplication();
        Intent restart = shadowOf(dgjq).getNextStartedActivity();
        assertEquals(DGJQ.class.getName(), restart.getComponent().getClassName());
        // Masking tests only this flag, so other flags may be set alongside it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
