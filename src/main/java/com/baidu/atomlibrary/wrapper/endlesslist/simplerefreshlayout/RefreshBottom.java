package com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout;

import android.view.View;

/**
 * The view shown below the content while it is pulled up.
 */
public interface RefreshBottom {
    View getBottomView();

    void onPullingUp();
}
