/*
 * Renders one toolbox button: a RelativeLayout that inflates its item layout into itself once at
 * construction. update then binds an ItemInfo, setting a tag with its mark, showing the icon for
 * its status, its short or full name and an optional label.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.packedup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * @ClassName: PackedUpToolboxItem
 * @Description: 可折叠工具栏item
 */
public class PackedUpToolboxItem extends RelativeLayout {
    private Context mContext;

    private View mRootView;
    private ImageView mToolboxIcon;
    private TextView mNameView;
    private TextView mLabelView;
    private ItemInfo mItemInfo;

    public PackedUpToolboxItem(Context context) {
        this(context, null);
    }

    public PackedUpToolboxItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated once per instance.
     */
    public PackedUpToolboxItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        mRootView = JarUtils.inflate(mContext, R.layout.nsdk_layout_route_result_pack_up_toolbox_item, this);
        // If inflation returns null, the icon and text fields stay unset.
        if (mRootView == null) {
            return;
        }
        mToolboxIcon = (ImageView) mRootView.findViewById(R.id.toolbox_iv);
        mNameView = (TextView) mRootView.findViewById(R.id.toolbox_tv);
        mLabelView = (TextView) mRootView.findViewById(R.id.toolbox_label);
    }

    public void update(ItemInfo itemInfo) {
        // 设置Tag
        setTag(R.id.view_tag_first, itemInfo.getMark());

        mItemInfo = itemInfo;

        // The content is hidden only when both the full and short names are empty.
        if (TextUtils.isEmpty(mItemInfo.getShowName()) && TextUtils.isEmpty(mItemInfo.getShowNameSimple())) {
            mRootView.setVisibility(GONE);
        } else {
            mRootView.setVisibility(VISIBLE);
        }

        // 0: 不可用, 1: 正常, 2: 选中
        switch (mItemInfo.getStatus()) {
            // Status values other than 0, 1 and 2 leave the icon from the previous update.
            case 0:
                mToolboxIcon.setImageDrawable(JarUtils.getResources()
                        .getDrawable(mItemInfo.getUnusableStateDrawableId()));
                break;
            case 1:
                mToolboxIcon.setImageDrawable(JarUtils.getResources()
                        .getDrawable(mItemInfo.getNormalStateDrawableId()));
                break;
            case 2:
                mToolboxIcon.setImageDrawable(JarUtils.getResources()
                        .getDrawable(mItemInfo.getSelectedStateDrawableId()));
                break;
        }

        // The short name wins when present; otherwise the full name is shown.
        String showName = TextUtils.isEmpty(mItemInfo.getShowNameSimple()) ? mItemInfo.getShowName() :
                mItemInfo.getShowNameSimple();
        mNameView.setText(showName);
        // The road_condition item shows its icon without a name.
        if (TextUtils.equals(mItemInfo.getMark(), "road_condition")) {
            mNameView.setVisibility(View.GONE);
        } else {
            mNameView.setVisibility(View.VISIBLE);
        }
        // An empty label is cleared and hidden so a label from an earlier update doesn't stay on
        // screen.
        if (!TextUtils.isEmpty(mItemInfo.getLabel())) {
            mLabelView.setText(mItemInfo.getLabel());
            mLabelView.setVisibility(View.VISIBLE);
        } else {
            mLabelView.setText("");
            mLabelView.setVisibility(View.GONE);
        }
    }
}
