/*
 * Shows one launchpad section as a horizontally scrolling grid of two rows, with a 12dp top gap
 * above each item. The adapter is created on the first data and kept afterwards. Later data is
 * swapped into it after the grid is scrolled back to its start.
 */
package com.baidu.che.codriver.tpskill.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.che.codriver.module.thirdpartyskill.payload.LaunchpadSection;
import com.baidu.che.codriver.tpskill.adapter.LaunchpadAllSkillAdapter;
import com.baidu.che.codriver.tpskill.utils.DeviceUtils;

/**
 * 启动台上方类目展示
 */
public class LaunchpadAllSkillView extends RecyclerView {
    /**
     * The grid's span count; with horizontal orientation, GridLayoutManager treats spans as rows.
     */
    public static final int ROWS = 2;
    private LaunchpadAllSkillAdapter allSkillAdapter;
    private GridLayoutManager mLayoutManager;

    public LaunchpadAllSkillView(Context context) {
        super(context);
    }

    public LaunchpadAllSkillView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //水平方向，可左右滑动，最多两行（grid的行数）
        mLayoutManager = new GridLayoutManager(getContext(), ROWS, RecyclerView.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        addItemDecoration(new TopSpacingDecoration());
    }

    public void updateAllSkillData(LaunchpadSection data) {
        if (allSkillAdapter == null) {
            allSkillAdapter = new LaunchpadAllSkillAdapter(getContext(), data);
            setAdapter(allSkillAdapter);
        } else {
            // Returning to the first column before swapping data keeps a new section from opening
            // at the old section's scroll offset.
            mLayoutManager.scrollToPosition(0);
            allSkillAdapter.updateData(data);
        }
    }

    public String getCurrentSectionId() {
        // Stays null until the first updateAllSkillData call creates the adapter.
        return allSkillAdapter == null ? null : allSkillAdapter.getCurrentSectionId();
    }

    class TopSpacingDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Adds 12dp of top space to every item, converted to pixels for this device.
            outRect.top = DeviceUtils.dp2DeviceSpecificPixel(getContext(), 12);
        }
    }
}
