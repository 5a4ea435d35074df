/*
 * Base for the directive dispatchers. Subclasses implement dispatch, and postToUi runs a Runnable
 * on the main looper through a Handler that each instance creates in its constructor.
 */
package com.baidu.carlife.dcs.dispatch2;

import android.os.Handler;
import android.os.Looper;

import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

public abstract class DcsMsgHandler {

    protected static final String TAG = "DcsMsgDispatcher";
    private Handler mUiHandler;

    public DcsMsgHandler() {
        mUiHandler = new Handler(Looper.getMainLooper());

    }

    public abstract void dispatch(DcsMsgEntry dcsMsgEntry);

    protected void postToUi(Runnable runnable) {
        mUiHandler.post(runnable);
    }


}
