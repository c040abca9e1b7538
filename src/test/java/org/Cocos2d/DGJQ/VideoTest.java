/*
 * Checks DGJQ.PlayVideo. It adds a VideoView on top of the window's decor view, keeps it there
 * while the clip plays, then removes it and sends VideoFinished to the engine. A missing asset
 * must neither crash nor send anything. The media info provider fakes every clip, and advancing
 * the main looper's clock drives playback.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.Cocos2d.DGJQ.TestHost.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Test
    public void videoPlaysOverGameThenLeavesAndTellsEngine() {
        // Every clip gets a duration of 1000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        DGJQ dgjq = launch();
        ViewGroup window = (ViewGroup) dgjq.getWindow().getDecorView();
        // The count is taken before playing so the new view's index is known.
        int views = window.getChildCount();

        DGJQ.PlayVideo("intro.mp4");
        VideoView video = (VideoView) window.getChildAt(views);
        assertSame(video, dgjq.videoView);
        // At 500 ms the clip is still playing, so the engine has seen only InitResult.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("SendMessage AndroidMessage InitResult true"), logs("cocos2dcpp"));

        // 1100 ms in total passes the 1000 ms end, so completion must remove the view and send
        // VideoFinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(video.getParent());
        assertEquals(views, window.getChildCount());
        assertEquals(List.of("SendMessage AndroidMessage InitResult true", "VideoFinished"), logs("cocos2dcpp"));
    }

    @Test
    public void missingVideoAssetIsCaught() {
        DGJQ dgjq = launch();
        // Opening an asset that doesn't exist fails, and PlayVideo is expected to catch the error:
        // nothing is sent even after 2 s.
        DGJQ.PlayVideo("missing.mp4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("SendMessage AndroidMessage InitResult true"), logs("cocos2dcpp"));
    }
}
