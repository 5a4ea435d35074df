/*
 * Horizontal tab strip for launchpad pages, built on a LinearLayoutManager and a TabViewAdapter.
 * Each tab is 102dp wide. The strip passes its measured width to the adapter whenever that width
 * changes. New page lists replace the tabs and scroll the strip back to its start, while null or
 * empty lists are ignored.
 */
package com.baidu.che.codriver.tpskill.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.tpskill.adapter.TabViewAdapter;
import com.baidu.che.codriver.tpskill.utils.DeviceUtils;
import com.baidu.che.codriver.util.LogUtil;

import java.util.List;

/**
 * 启动台横向tab，需算出每个item的宽度
 */
public class LaunchpadTabView extends RecyclerView {
    private static final String TAG = "LaunchpadTabView";
    private TabViewAdapter tabAdapter;
    private int mWidth;
    /**
     * Converted to device pixels once in the constructor and handed to the adapter.
     */
    private static final int FIXED_ITEM_WIDTH_DP = 102;

    public LaunchpadTabView(Context context) {
        super(context);
    }

    public LaunchpadTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the attribute constructor sets up the layout manager and adapter that the other
        // methods use.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        int itemWidth = DeviceUtils.dp2DeviceSpecificPixel(getContext(), FIXED_ITEM_WIDTH_DP);
        tabAdapter = new TabViewAdapter(itemWidth);
        setAdapter(tabAdapter);
    }

    public void setTabClickListeners(TabClickListener listener) {
        tabAdapter.setTabClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        // mWidth starts at 0, so the first nonzero measurement is forwarded, and after that the
        // adapter hears only of real width changes, not every measure pass.
        if (mWidth != width) {
            LogUtil.v(TAG, "onMeasure: " + width);
            mWidth = width;
            tabAdapter.updateOuterViewWidth(mWidth);
        }
    }

    public void updateData(List<LaunchpadPage> pages) {
        // A null or empty list keeps the tabs already shown.
        if (pages == null || pages.isEmpty()) {
            return;
        }
        tabAdapter.updateData(pages);
        //重置滑动位置，保证显示第一个tab
        scrollTo(0, 0);
    }
}
