/*
 * Linear layout whose setVisibility accepts only VISIBLE, INVISIBLE or GONE and keeps a view
 * tagged with an invalid SubModule hidden. Other values are dropped, and logged when logging is
 * on. Untagged views, or views tagged with anything else, behave as a plain LinearLayout.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.util.common.LogUtil;

public class BNLinearLayout extends LinearLayout {
    private static final String TAG = "BNLinearLayout";

    public BNLinearLayout(Context context) {
        super(context);
    }

    public BNLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BNLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // Returning early means a bad value never reaches the base class, so the view keeps
        // whatever visibility it had.
        if (!isVisibilityValid(visibility)) {
            // 设置错误的visibility，此处需要记录日志
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "setVisibility --> visibility is illegal!!! visibility = " + visibility);
            }
            return;
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setVisibility --> tag = "
                    + ((getTag() == null) ? "null" : getTag().toString())
                    + ", visibility = " + visibility);
        }

        // The tag is read on every call, so retagging the view with a new SubModule changes which
        // validity checks apply from the next call on.
        if (getTag() != null && (getTag() instanceof SubModule)) {
            SubModule subModule = (SubModule) getTag();
            if (subModule.isValid() && subModule.getModule().isValid()) {
                super.setVisibility(visibility);
            } else {
                // 这个子模块已经废弃了但是我们仍然需要把它的tag写在顶层View上，在最总setVisibility方法中做拦截
                // 不管任何时候任何情况都不允许一个废弃的模块显示
                super.setVisibility(GONE);
            }
        } else {
            super.setVisibility(visibility);
        }
    }

    private boolean isVisibilityValid(int visibility) {
        return visibility == View.VISIBLE
                || visibility == View.INVISIBLE
                || visibility == View.GONE;
    }
}
