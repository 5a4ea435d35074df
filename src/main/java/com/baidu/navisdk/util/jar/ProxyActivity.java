package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/** Stands for the host's activity where the SDK (packed as a jar) needs a context of its own. */
public class ProxyActivity extends ContextWrapper {

    protected LayoutInflater mInflater;

    private final Activity mActivity;

    public ProxyActivity(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public Activity getOriginalActivity() {
        return mActivity;
    }
}
