/*
 * Runs DGJQ through one full lifecycle and checks what start-up sets up: the version file, the
 * native library load, both analytics inits, the GL surface as content view with its EGL config,
 * and the engine's InitResult. It then drives pause, stop, destroy and back, and checks that the
 * SDK log holds each lifecycle call once and in order.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Files;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchStartsEngineAnalyticsAndSdkAndForwardsLifecycle() throws Exception {
        ActivityController<DGJQ> controller = Robolectric.buildActivity(DGJQ.class).create().start().resume();
        DGJQ dgjq = controller.get();

        // version.abc holds the version name 1.0.0 with .0 appended, the same form UpdateTest
        // relies on.
        assertEquals("1.0.0.0", Files.readString(dgjq.getFilesDir().toPath().resolve("version.abc")));
        // There is one entry because no updated library exists, so only the packaged one is
        // loaded.
        assertEquals(List.of("libcocos2dcpp.so"), logs("loadLibrary"));
        assertTrue(logs("TalkingDataGA").contains("init YOUR_TALKINGDATA_GA_APP_ID 1001"));
        assertTrue(logs("TalkingDataAppCpa").contains("init YOUR_TALKINGDATA_APPCPA_APP_ID 1001"));
        View content = ((ViewGroup) dgjq.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof Cocos2dxGLSurfaceView);
        // The private fields are read by reflection, so these names must match
        // Cocos2dxGLSurfaceView's own.
        Object chooser = ReflectionHelpers.getField(content, "mEGLConfigChooser");
        String[] sizes = {"mRedSize", "mGreenSize", "mBlueSize", "mAlphaSize", "mDepthSize", "mStencilSize"};
        // The sizes are 5-6-5 red, green and blue, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        int[] expected = {5, 6, 5, 0, 16, 8};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(sizes[i], expected[i], (int) ReflectionHelpers.getField(chooser, sizes[i]));
        }
        assertEquals(List.of("SendMessage AndroidMessage InitResult true"), logs("cocos2dcpp"));

        controller.pause().stop().destroy();
        dgjq.onBackPressed();
        // initSDK logs the package name. backPressed comes last only because the test calls it
        // after destroy.
        assertEquals(List.of("initSDK com.quanovan.dgjq.uc", "start", "resume", "pause", "stop", "destroy",
                "backPressed"), logs("LocojoySDK"));
    }
}
