// Stand-in for the mini-app runtime's base activity (the runtime SDK is not here): the activity a mini app runs in.
// It makes the runtime's frame for the activity and tells the runtime's lifecycle which activity is in front; the
// hooks the runtime would call (its service connection, start view, exit) are left to the host's subclass.
package com.baidu.iov.miniapp.swanui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.searchbox.process.ipc.a.a.c;
import com.baidu.swan.apps.b_2;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

public abstract class SwanAppBaseActivity extends FragmentActivity {
    protected b_2 frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new b_2(this);
        LifecycleManager.getInstance().attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        LifecycleManager.getInstance().detachActivity(this);
        super.onDestroy();
    }

    /** Whether the activity is behind another screen (the host's subclass tells). */
    public abstract boolean isBackground();

    /** The runtime's service process connected (one process here: never called). */
    public void onConnected() {
    }

    /** The runtime's service process went away (one process here: never called). */
    public void onDisconnected() {
    }

    public void applyImmersion(Activity activity) {
    }

    public abstract c getResultDispatcher();

    protected abstract void showSwanAppStartView(boolean showAnimation, boolean showLoadingIcon, String iconUrl,
                                                 boolean hasFullLifecycle);

    protected abstract int processIndex();

    public abstract void handleSwanAppExit(int reason);
}
