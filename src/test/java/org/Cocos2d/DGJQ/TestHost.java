/*
 * Helpers shared by the tests. launch builds DGJQ through create, start and resume, and logs reads
 * back, in logging order, the messages that ShadowLog kept under one tag. Robolectric resets
 * ShadowLog for each test, so the lists hold only the current test's lines.
 */
package org.Cocos2d.DGJQ;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

// Every test runs on Robolectric's one default configuration: the engine stand-in's native library
// loads into one sandbox class loader per JVM.
final class TestHost {
    // DGJQ started as the host starts it: create, start, resume
    static DGJQ launch() {
        // Only the activity is returned and the controller is dropped, so pause, stop and destroy
        // never run for it.
        return Robolectric.buildActivity(DGJQ.class).create().start().resume().get();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message text, dropping the tag, level and throwable.
            messages.add(item.msg);
        }
        return messages;
    }
}
