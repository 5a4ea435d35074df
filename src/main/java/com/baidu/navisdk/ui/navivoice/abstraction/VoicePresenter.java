/*
 * Holds the voice action and a weak reference to a context, so getContext returns null once that
 * context has been garbage collected.
 */
package com.baidu.navisdk.ui.navivoice.abstraction;

import android.content.Context;

import java.lang.ref.WeakReference;

public class VoicePresenter {
    private WeakReference<Context> mContext;
    private VoiceAction mAction;

    public VoicePresenter(Context context, VoiceAction action){
        mAction = action;
        mContext = new WeakReference<Context>(context);
    }

    public Context getContext(){
        return mContext.get();
    }

    public VoiceAction getAction(){
        return mAction;
    }
}
