// Stand-in for the mini-app SDK's activity delegation (obfuscated name kept as the host extends it): a piece
// of work that runs in an activity of the host's process with the parameters it is given, puts its answer in
// the result bundle and finishes that activity. The SDK's delegation activity attaches it.
package com.baidu.searchbox.process.ipc.a.a;

import android.app.Activity;
import android.os.Bundle;

public abstract class a_2 {
    public final Bundle mParams = new Bundle();
    public final Bundle haf = new Bundle();
    private Activity mAgent;

    public void attach(Activity agent) {
        mAgent = agent;
        onAttachedToWindow();
    }

    public void onAttachedToWindow() {
    }

    /** Whether the work goes on after its activity is closed. */
    protected abstract boolean aZs();

    public Activity bsF() {
        return mAgent;
    }

    public void finish() {
        if (mAgent != null) {
            mAgent.finish();
        }
    }
}
