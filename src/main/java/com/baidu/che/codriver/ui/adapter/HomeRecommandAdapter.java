/*
 * Wraps one push message as a single-page card. Every page request builds a new HomeRecommandView
 * from the model given to setData. The current page is kept in this adapter rather than in a
 * model.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.che.codriver.widget.HomeRecommandView;

public class HomeRecommandAdapter implements GalderaSwitchPageAdapter {

    private Context mContext; // 上下文
    private int mCurrentPage = 0;
    private PushMessageModel mPushMessageModel;

    public HomeRecommandAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    public void setData(PushMessageModel pushMessageModel) {
        mPushMessageModel = pushMessageModel;
    }

    @Override
    public View getPageView(int pageIndex) {
        // Builds a new view on each call, so no view is shared between calls. setData must be
        // called before this.
        HomeRecommandView mHomeCommandView = new HomeRecommandView(mContext);
        mHomeCommandView.init(mPushMessageModel);
        return mHomeCommandView;
    }

    @Override
    public void setCurrentPage(int curPage) {
        mCurrentPage = curPage;
    }

    @Override
    public int getCurrentPage() {
        return mCurrentPage;
    }
}
