/*
 * Contract for paged cards: how many pages there are, a view for each page index, and the current
 * page.
 */
package com.baidu.che.codriver.ui.adapter;

import android.view.View;

public interface GalderaSwitchPageAdapter {
    int getPageCount();

    View getPageView(int pageIndex);

    void setCurrentPage(int curPage);

    int getCurrentPage();
}
