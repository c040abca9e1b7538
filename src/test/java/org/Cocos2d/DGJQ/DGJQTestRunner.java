package org.Cocos2d.DGJQ;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

// Leaves DGJQ's package uninstrumented, so that its loadLibrary really loads the engine stand-in
// and its natives reach it. Every test uses this one configuration: the native library loads into
// one sandbox class loader per JVM.
public class DGJQTestRunner extends RobolectricTestRunner {
    public DGJQTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("org.Cocos2d.DGJQ").build();
    }

    // DGJQ started as the host starts it: create, start, resume
    static DGJQ launch() {
        return Robolectric.buildActivity(DGJQ.class).create().start().resume().get();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
