/*
 * Keeps one content view per card, inflated once from a layout resource or supplied directly, and
 * returns it to the base card as its content.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import android.app.Activity;
import android.view.View;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 描述：子类可以自由的操作mContentView，而不用重复的去inflate。
 */
public abstract class RecyclableCard extends AbstractCard {
    //content的View
    protected View mContentView;

    public RecyclableCard(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference, so getCardContent returns null until setContentView runs again.
        mContentView = null;
    }

    @Override
    protected final View getCardContent() {
        return mContentView;
    }

    protected final void setContentView(int resId) {
        mContentView = JarUtils.inflate(mActivity, resId, null);
    }

    protected final void setContentView(View view) {
        mContentView = view;
    }

    /**
     * Searches within the content view, so setContentView must be called first.
     */
    protected final <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

}
