// Stand-in for the Cocos2d-x engine's Java activity: it shows the game's GL view and keeps the
// running activity for getContext(); the engine itself is outside this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // Only shows the view, whereas the engine's activity also attaches a renderer to it.
        setContentView(onCreateView());
    }
}
