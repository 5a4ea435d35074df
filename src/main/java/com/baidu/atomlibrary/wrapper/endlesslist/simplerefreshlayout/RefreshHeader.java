package com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout;

import android.view.View;

/**
 * The view shown above the content while it is pulled down, told of the pull's stages.
 */
public interface RefreshHeader {
    View getHeaderView();

    void onPullingDown();

    void onReleaseToRefresh();

    void onRefreshing();
}
