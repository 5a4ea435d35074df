package com.baidu.navisdk.module.future;

import android.app.Activity;
import android.content.Context;

import com.baidu.navisdk.module.routeresult.framework.usecase.UseCaseHandler;

/** What the future trip page's parts share: its activity, the application context and the use case runner. */
public class Wrapper {
    private Activity mActivity;
    private Context mContext;
    private UseCaseHandler mUseCaseHandler;

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public UseCaseHandler getUseCaseHandler() {
        return mUseCaseHandler;
    }

    public void setUseCaseHandler(UseCaseHandler useCaseHandler) {
        mUseCaseHandler = useCaseHandler;
    }

    /** Lets go of the page's objects when the page closes. */
    public void release() {
        mActivity = null;
        mContext = null;
        mUseCaseHandler = null;
    }
}
