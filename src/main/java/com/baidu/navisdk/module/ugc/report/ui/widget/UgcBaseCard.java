/*
 * Builds a card by inflating a fixed frame layout and nesting inside it a subclass-chosen content
 * layout that the subclass fills through applyTo; getView must run before notifyDataChanged, which
 * rebuilds that content in place.
 */
package com.baidu.navisdk.module.ugc.report.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

public abstract class UgcBaseCard extends AbstractUgcBaseCard {

    private FrameLayout mBaseViewLayout;
    private Context context;

    UgcBaseCard() {
    }

    @Override
    public View getView(Context context) {
        mBaseViewLayout = (FrameLayout) JarUtils.inflate(context, getItemLayout(), null);
        // Kept so notifyDataChanged can inflate fresh content later.
        this.context = context;
        View item = getItemContent(context);
        if (mBaseViewLayout != null && item != null) {
            mBaseViewLayout.addView(item);
        }
        return mBaseViewLayout;
    }

    @Override
    public void notifyDataChanged() {
        if (context != null && mBaseViewLayout != null) {
            // Old content is cleared first so the frame never holds two copies.
            mBaseViewLayout.removeAllViews();
            View mItemHolder = getItemContent(context);
            if (mItemHolder != null) {
                mBaseViewLayout.addView(mItemHolder);
            }
        }
    }

    private int getItemLayout() {
        return R.layout.nsdk_layout_ugc_report_item_view;
    }

    private View getItemContent(Context context) {
        View item = JarUtils.inflate(context, getItemContentId(), null);
        // Zeroed padding overrides any padding declared in the content layout.
        item.setPadding(0, 0, 0, 0);
        applyTo(item);
        return item;
    }

    /**
     * Runs on every inflation, including each refresh.
     */
    protected abstract void applyTo(View view);

    protected abstract int getItemContentId();

}
