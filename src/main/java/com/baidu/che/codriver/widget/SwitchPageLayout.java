package com.baidu.che.codriver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.ui.adapter.GalderaSwitchPageAdapter;

/**
 * A list card shown one page at a time: an optional title, the adapter's current page, and a row of dots (one per
 * page, the current one lit). Voice and the card screens turn the pages.
 */
public class SwitchPageLayout extends LinearLayout implements GalderaPageSwitchable {
    private final TextView mTitleView;
    private final FrameLayout mPageContainer;
    private final LinearLayout mDotsLayout;
    private GalderaSwitchPageAdapter mAdapter;

    public SwitchPageLayout(Context context) {
        this(context, null);
    }

    public SwitchPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleView = new TextView(context);
        mTitleView.setVisibility(GONE);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPageContainer = new FrameLayout(context);
        addView(mPageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mDotsLayout = new LinearLayout(context);
        mDotsLayout.setOrientation(HORIZONTAL);
        mDotsLayout.setGravity(android.view.Gravity.CENTER);
        addView(mDotsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** Shows the first page of the new adapter. */
    public void setAdapter(GalderaSwitchPageAdapter adapter) {
        mAdapter = adapter;
        mDotsLayout.removeAllViews();
        if (adapter == null) {
            mPageContainer.removeAllViews();
            return;
        }
        for (int i = 0; i < adapter.getPageCount(); i++) {
            mDotsLayout.addView(new ImageView(getContext()));
        }
        showPage(0);
    }

    public GalderaSwitchPageAdapter getAdapter() {
        return mAdapter;
    }

    public void setDotsLayoutVisibility(int visibility) {
        mDotsLayout.setVisibility(visibility);
    }

    @Override
    public boolean switchToNextPage() {
        return mAdapter != null && switchToCurrentPage(mAdapter.getCurrentPage() + 1);
    }

    @Override
    public boolean switchToPrevPage() {
        return mAdapter != null && switchToCurrentPage(mAdapter.getCurrentPage() - 1);
    }

    /** Turns to the given page; false when there is no such page. */
    public boolean switchToCurrentPage(int page) {
        if (mAdapter == null || page < 0 || page >= mAdapter.getPageCount()) {
            return false;
        }
        showPage(page);
        return true;
    }

    private void showPage(int page) {
        mPageContainer.removeAllViews();
        if (page >= mAdapter.getPageCount()) {
            return;
        }
        mAdapter.setCurrentPage(page);
        View view = mAdapter.getPageView(page);
        if (view != null) {
            mPageContainer.addView(view);
        }
        for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
            ((ImageView) mDotsLayout.getChildAt(i)).setImageResource(
                    i == page ? R.drawable.list_dot_light_v : R.drawable.list_dot_normal_v);
        }
    }
}
