/*
 * Adapter for the page tab bar: each tab shows a page name, and the selected one is drawn opaque,
 * enlarged and in the highlight color. Up to eight pages share the outer width equally, while more
 * pages each get the fixed width given to the constructor. A tab click changes the selection at
 * most once per 600 ms, rebinds only the old and new tabs with a 500 ms animation, and tells the
 * TabClickListener. Full refreshes from updateData or a positive outer width apply the styles
 * without animation.
 */
package com.baidu.che.codriver.tpskill.adapter;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadPage;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.tpskill.utils.LaunchpadStaticUtil;
import com.baidu.che.codriver.tpskill.view.TabClickListener;
import com.baidu.che.codriver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方技能标签界面的adapter
 *
 */

public class TabViewAdapter extends RecyclerView.Adapter<TabViewAdapter.TabViewHolder> {
    /**
     * The selected tab's text is scaled to 1.17 times its normal size.
     */
    private static final float TEXT_SCALE_VALUE = 1.17f;
    private static final float TEXT_NORMAL_VALUE = 1.0f;
    private static final String TAG = "TabViewAdapter";
    /**
     * Minimum gap in milliseconds since the last selection change before a click is accepted.
     */
    private static final int CLICK_GAP = 600;
    private static final float ALPHA_CHECKED = 1f;
    private static final float ALPHA_UN_CHECKED = 0.8f;
    private List<LaunchpadPage> mDatas = new ArrayList<>();
    private WidthLayoutType layoutType = WidthLayoutType.WIDTH_SPLIT;
    private int mFixedWidthValue;
    /**
     * Zero until updateOuterViewWidth receives the measured width, so split tabs get width 0
     * before that.
     */
    private int mOuterViewWidth;
    private int mCurrentSelectedIndex;
    private long lastUpdateTime;
    /**
     * Set only by notifyDataChange and cleared by updateData and updateOuterViewWidth, so any
     * rebind between a selection change and the next full refresh animates.
     */
    private boolean needAnimationItem;
    private TabClickListener tabClickListener;
    private static final int ONE_PAGE_MAX_SIZE = 8;

    public TabViewAdapter(int fixedWidth) {
        this.mFixedWidthValue = fixedWidth;
    }

    /**
     * Null or empty input is ignored and the current tabs stay; otherwise the selection resets to
     * the first tab. Five pages give WIDTH_SPLIT, and nine give FIXED.
     */
    public void updateData(List<LaunchpadPage> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(dataList);
        mCurrentSelectedIndex = 0;
        if (mDatas.size() <= ONE_PAGE_MAX_SIZE) {
            layoutType = WidthLayoutType.WIDTH_SPLIT;
        } else {
            layoutType = WidthLayoutType.FIXED;
        }
        LogUtil.i(TAG, ">>updateData: " + dataList.size());
        needAnimationItem = false;
        notifyDataSetChanged();
    }

    public void updateOuterViewWidth(int outerWidth) {
        LogUtil.d(TAG, "updateOuterViewWidth: " + outerWidth);
        mOuterViewWidth = outerWidth;
        // A zero or negative width is stored but causes no redraw.
        if (mOuterViewWidth > 0) {
            needAnimationItem = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.title_view, parent, false);
        return new TabViewHolder(inflate);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBindViewHolder(TabViewHolder holder, final int position) {
        // The width is reapplied on every bind, so a layout change takes effect at the next
        // rebind.
        holder.mContainer.setLayoutParams(new RelativeLayout.LayoutParams(getContainerWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        holder.mTitle.setText(mDatas.get(position).getPageName());

        if (position == mCurrentSelectedIndex) {
            updateViewAlpha(holder.mTitle, ALPHA_CHECKED);
            updateViewScale(holder.mTitle, TEXT_SCALE_VALUE);
        } else {
            updateViewAlpha(holder.mTitle, ALPHA_UN_CHECKED);
            updateViewScale(holder.mTitle, TEXT_NORMAL_VALUE);
        }
        updateTextColor(holder.mTitle, position == mCurrentSelectedIndex);
        holder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click counts only when a listener is set, the tab is not already selected, and
                // more than CLICK_GAP ms have passed since the last change; a second click 400 ms
                // later is dropped.
                if (tabClickListener != null && position != TabViewAdapter.this.mCurrentSelectedIndex
                        && (System.currentTimeMillis() - lastUpdateTime) > CLICK_GAP) {
                    TabViewAdapter.this.notifyDataChange(position);
                }
            }
        });
    }

    private void updateTextColor(TextView textView, boolean checked){
        int selectedColor = Color.rgb(53, 229, 255);
        int unSelectedColor = Color.rgb(255, 255, 255);
        textView.setTextColor(checked?selectedColor:unSelectedColor);
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void updateViewAlpha(View target, float alpha) {
        if (needAnimationItem) {
            target.animate().alpha(alpha).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            target.setAlpha(alpha);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void updateViewScale(View target, float scale) {
        if (needAnimationItem) {
            target.animate().scaleX(scale).scaleY(scale).setDuration(500).setInterpolator(new AccelerateInterpolator()).start();
        } else {
            target.setScaleX(scale);
            target.setScaleY(scale);
        }
    }

    /**
     * Public entry that skips the click checks: tabClickListener must be set and position must
     * index mDatas, since both are used without checks.
     */
    public void notifyDataChange(int position) {
        lastUpdateTime = System.currentTimeMillis();
        int temp = mCurrentSelectedIndex;
        mCurrentSelectedIndex = position;
        needAnimationItem = true;
        // The previous tab is rebound first, so it animates back to normal while the new one
        // animates to selected.
        notifyItemChanged(temp);
        notifyItemChanged(mCurrentSelectedIndex);
        tabClickListener.onTextClick(position);
        LaunchpadStaticUtil.tabClickEvent(mDatas.get(position).getPageName());
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mContainer;
        private TextView mTitle;

        public TabViewHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.tab_container);
            mTitle = itemView.findViewById(R.id.tab_title);
        }
    }

    /**
     * In WIDTH_SPLIT an outer width of 1000 over 3 tabs gives 333 each, because integer division
     * drops the remainder; with no tabs the whole outer width is returned.
     */
    private int getContainerWidth() {
        // 固定宽度的计算
        if (layoutType == WidthLayoutType.WIDTH_SPLIT) {
            int splitNum = mDatas.size();
            if (splitNum == 0) {
                return mOuterViewWidth;
            }
            return mOuterViewWidth / splitNum;
        } else {
            return mFixedWidthValue;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    enum WidthLayoutType {
        // 切割View的宽度类型
        WIDTH_SPLIT,
        // 始终固定宽度值
        FIXED
    }
}
