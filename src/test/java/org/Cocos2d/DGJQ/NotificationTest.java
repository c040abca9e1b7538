/*
 * Drives DGJQ's local notifications end to end. PushNotification asks for PushService to be
 * started, startPushService plays the host's part by building that service from the recorded
 * intent, and await polls the shadow NotificationManager until the expected text is posted under
 * the given index. The tests cover the delay, replacing a notification by reusing its index, and
 * CancelNotification removing both posted and still-pending notifications.
 */
package org.Cocos2d.DGJQ;

import static org.Cocos2d.DGJQ.TestHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.quanovan.dgjq.uc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    // the host's part: it starts PushService with the intent that DGJQ asked for
    private static Intent startPushService(DGJQ dgjq) {
        // This takes the oldest recorded service intent, so each PushNotification needs exactly
        // one call here, or later calls pick up intents out of order.
        Intent started = shadowOf(dgjq).getNextStartedService();
        // Each call builds a fresh service instance and delivers one start command with flags 0
        // and start id 1.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
        return started;
    }

    private static ShadowNotificationManager notifications(DGJQ dgjq) {
        return shadowOf((NotificationManager) dgjq.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Polls up to 100 times at 50 ms intervals, about 5 seconds in all, because posting happens
     * away from the test thread after the delay.
     */
    private static Notification await(ShadowNotificationManager posted, int id, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Notification n = posted.getNotification(id);
            // The text is compared as well as the id, because an index can still hold an earlier
            // notification in the replace case.
            if (n != null && text.equals(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())) {
                return n;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("notification " + id + " \"" + text + "\" was not posted");
    }

    @Test
    public void notificationIsPostedAfterItsDelayUnderItsIndex() throws Exception {
        DGJQ dgjq = launch();
        ShadowNotificationManager posted = notifications(dgjq);
        // Nothing is posted under index 3 right after the service starts, which shows that a delay
        // of 1 holds the notification back.
        DGJQ.PushNotification(3, 1, "Energy is full");
        Intent started = startPushService(dgjq);
        assertNull(posted.getNotification(3));

        Notification n = await(posted, 3, "Energy is full");
        // The ticker and title travel in the intent's extras, and the notification must carry them
        // unchanged.
        assertEquals(started.getStringExtra("tickerText"), n.tickerText.toString());
        assertEquals(started.getStringExtra("contentTitle"), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(R.drawable.app_icon, n.getSmallIcon().getResId());

        DGJQ.PushNotification(3, 0, "Energy is full again");
        startPushService(dgjq);
        await(posted, 3, "Energy is full again");
        DGJQ.PushNotification(4, 0, "Arena opens");
        startPushService(dgjq);
        await(posted, 4, "Arena opens");
        // The count is two, not three, because the second push to index 3 replaced the first
        // rather than adding to it.
        assertEquals(2, posted.size());
    }

    @Test
    public void cancelClearsPostedAndPendingNotifications() throws Exception {
        DGJQ dgjq = launch();
        ShadowNotificationManager posted = notifications(dgjq);
        DGJQ.PushNotification(1, 0, "now");
        startPushService(dgjq);
        await(posted, 1, "now");
        DGJQ.PushNotification(2, 1, "later");
        startPushService(dgjq);

        // Cancelling index 1 is expected to leave nothing posted, and also to drop the
        // still-pending notification for index 2.
        DGJQ.CancelNotification(1);
        assertEquals(0, posted.size());
        // Sleeping past the one-unit delay of "later" proves that the pending notification was
        // dropped, not just slowed down.
        Thread.sleep(1500);
        assertEquals(0, posted.size());

        // A push made after the cancel must still be delivered, so cancelling does not stop later
        // scheduling.
        DGJQ.PushNotification(5, 0, "after cancel");
        startPushService(dgjq);
        await(posted, 5, "after cancel");
    }
}
