/*
 * Adds root view access, title view group access and a login-status-change notification to the UGC
 * base lifecycle.
 */
package com.baidu.navisdk.framework.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface IBNUgcMainReportInterface extends IBNUgcBaseInterface {
    View getRootView();

    ViewGroup getTitleViewGroup();

    void loginStatusChange();
}
