/*
 * Lays out up to four tags in one horizontal row, sized to share the available screen length
 * evenly, and keeps at most one of them selected. initTagItems builds the row: it clears the old
 * children, hides the layout on empty input, computes item sizes in initData, and then creates
 * each TagItemView, tagging it with its index. onClick reads that index to toggle selection.
 * Clicking the selected tag deselects it, while clicking another tag first deselects the old one
 * and then selects the new one. The listener hears a -1 event for each deselection before any new
 * selection, and listener calls are skipped when none is set.
 */
package com.baidu.navisdk.module.ugc.quickinput.tags;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 标签列表容器
 */

public class TagsLinearLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Entries beyond this count are dropped, not wrapped onto a second row.
     */
    private static final int MAX_TAG_COUNT = 4; // 一行最多显示标签

    private int tagType; // 点击标签的类型
    private TagItemView[] tagItemViews;
    private int tagItemWidth;
    private int tagItemHeight;
    private int tagItemPadding;
    private int marginLeftRight;
    /**
     * Index into tagItemViews of the selected tag, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    private OnTagItemClickListener onTagItemClickListener = null;

    public TagsLinearLayout(Context context) {
        super(context);
        init();
    }

    public TagsLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagsLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TagsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(android.R.color.white);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener) {
        this.onTagItemClickListener = onTagItemClickListener;
    }

    public void initTagItems(TagItemData[] dataArray, int orientation, int clickTagType) {
        // Passing -1 as the default type selects nothing, unless an entry's type is itself -1.
        initTagItems(dataArray, orientation, clickTagType, -1);
    }

    public void initTagItems(TagItemData[] dataArray, int orientation, int clickTagType, int defSelectType) {
        // Children are removed before the empty check, so null or empty input both clears the row
        // and hides it.
        removeAllViews();
        if (dataArray == null || dataArray.length <= 0) {
            setVisibility(View.GONE);
            return;
        }

        // Reset here so a selection from the previous row does not carry over into the new one.
        selectedIndex = -1;
        tagType = clickTagType;
        // Example: six entries give tagCount 4, and entries 4 and 5 are ignored.
        int tagCount = Math.min(MAX_TAG_COUNT, dataArray.length);
        initData(tagCount, orientation);

        // 添加tag子元素
        tagItemViews = new TagItemView[tagCount];
        for (int i = 0; i < tagCount; i++) {
            // A null entry leaves its slot null and adds no view, but its width is still counted
            // in tagCount and the next view still gets a left margin.
            if (dataArray[i] == null) {
                continue;
            }
            boolean isSelected = false;
            // The match compares the type only, not the title.
            if (dataArray[i].type == defSelectType) {
                this.selectedIndex = i;
                isSelected = true;
            }
            tagItemViews[i] = addTagItem(dataArray[i].title, dataArray[i].type, i, isSelected);
        }
    }

    private void initData(int tagCount, int orientation) {
        tagItemPadding = ScreenUtil.getInstance().dip2px(8); // 控件之间间隙

        // Portrait divides the screen width; any other orientation divides the screen height,
        // using a larger side margin.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            tagItemHeight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_26dp);
            marginLeftRight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_15dp);
            // Example: if the margin resolves to 45px and the padding to 24px on a 1080px-wide
            // screen, four tags each get (1080 - 90 - 72) / 4 = 229px, and integer division drops
            // the half pixel.
            tagItemWidth = (ScreenUtil.getInstance().getWidthPixels() - 2 * marginLeftRight - tagItemPadding * (tagCount - 1)) / tagCount;
        } else {
            tagItemHeight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_26dp);
            marginLeftRight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_22dp);
            tagItemWidth = (ScreenUtil.getInstance().getHeightPixels() - 2 * marginLeftRight - tagItemPadding * (tagCount - 1)) / tagCount;
        }
        // Only the left and right padding are replaced; the top and bottom keep their current
        // values.
        setPadding(marginLeftRight, getPaddingTop(), marginLeftRight, getPaddingBottom());
        setVisibility(View.VISIBLE);
    }

    private TagItemView addTagItem(String title, int type, int index, boolean isSelected) {
        TagItemView tagItemView = new TagItemView(getContext());
        // onClick reads this index back to find the matching entry in tagItemViews.
        tagItemView.setTag(index);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagItemWidth, tagItemHeight);
        // The first item has no left margin, so the gaps match the tagCount - 1 paddings used in
        // the width formula.
        if (index == 0) {
            params.leftMargin = 0;
        } else {
            params.leftMargin = tagItemPadding;
        }
        addView(tagItemView, params);

        tagItemView.initText(title, type, isSelected);
        tagItemView.setOnClickListener(this);
        return tagItemView;
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TagItemView)) {
            return;
        }
        int clickTagIndex = -1;
        // A view without an Integer tag is ignored.
        if (v.getTag() instanceof Integer) {
            clickTagIndex = (int) v.getTag();
        }
        if (clickTagIndex == -1) {
            return;
        }

        // A second click on the selected tag toggles it off and reports -1 with null text.
        if (clickTagIndex == selectedIndex) {
            tagItemViews[clickTagIndex].changeSelectState(false);
            selectedIndex = -1;
            if (onTagItemClickListener != null) {
                onTagItemClickListener.onTagItemClick(-1, null, tagType);
            }
        } else {
            // Switching the selection sends a -1 event for the old tag before the event for the
            // new one, so the listener receives two calls.
            if (selectedIndex != -1) {
                tagItemViews[selectedIndex].changeSelectState(false);
                if (onTagItemClickListener != null) {
                    onTagItemClickListener.onTagItemClick(-1, null, tagType);
                }
            }

            tagItemViews[clickTagIndex].changeSelectState(true);
            selectedIndex = clickTagIndex;
            if (onTagItemClickListener != null) {
                // Reports the view's stored type and its displayed text, along with the row's
                // click tag type.
                onTagItemClickListener.onTagItemClick(tagItemViews[clickTagIndex].getType(), tagItemViews[clickTagIndex].getText().toString(), tagType);
            }
        }
    }
}
