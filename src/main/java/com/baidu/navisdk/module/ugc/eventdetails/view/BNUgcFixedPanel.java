/*
 * Drives the fixed upper part of a UGC event details view. loadAndInitPanelLayout inflates the
 * layout and caches its child views, and updateData then fills them from a BNFixedPanelDataModel,
 * hiding each row whose data is empty. Each cached view is null-checked before use, so a failed
 * inflate or a missing view only skips that part. setAvoidCongestionClickListener wires or hides
 * the avoid-congestion button, and onDestroy releases the two image views.
 */
package com.baidu.navisdk.module.ugc.eventdetails.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.eventdetails.model.BNFixedPanelDataModel;
import com.baidu.navisdk.module.ugc.utils.UgcImageLoaderUtils;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 事件详情页框架布局
 * 详情内容展示View之一 上半部分
 * 固定展示内容
 *
 */
public class BNUgcFixedPanel {

    //顶部图标及文字type
    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mTimeView;
    //时间左侧分割线
    private View mTimeLeftLine;

    //避开拥堵路段按钮
    private View mAvoidCongestionBtn;

    private View mAddressDistanceLayout;
    //地址信息
    private TextView mAddressTxt;
    //地址与距离之间的间隔
    private View mDistanceSpacingView;
    //拥堵距离
    private TextView mDistance;
    //拥堵时间
    private TextView mDetailsCongestionTime;
    //标签
    private View mDetailsLabelsLayout;
    private BNRCEventDetailLabelsView mDetailLabelsView;
    //PGC信息源
    private View mPgcSourceLayout;
    private TextView mPgcName;
    private ImageView mPgcIcon;


    /**
     * Root of the inflated panel, set by loadAndInitPanelLayout; it stays null until then, or if
     * inflation fails.
     */
    private View panelRootView;


    /**
     * Must run before the other methods can have any effect, because every view field stays null
     * until it does. When inflation fails it returns null without looking up any children.
     */
    View loadAndInitPanelLayout(Context context) {
        panelRootView = JarUtils.inflate(context, R.layout.nsdk_layout_ugc_detail_outline_fixed, null);
        if (panelRootView == null) {
            return null;
        }

        mIconView = (ImageView) panelRootView.findViewById(R.id.ic_event_type);
        mTitleView = (TextView) panelRootView.findViewById(R.id.tv_event_type);
        mTimeView = (TextView) panelRootView.findViewById(R.id.tv_event_time_stamp);
        mTimeLeftLine = panelRootView.findViewById(R.id.details_event_type_line);

        mAvoidCongestionBtn = panelRootView.findViewById(R.id.view_avoid_congestion);

        mAddressDistanceLayout = panelRootView.findViewById(R.id.layout_event_address_distance);
        mAddressTxt = (TextView) panelRootView.findViewById(R.id.tv_event_address);
        mDistanceSpacingView = panelRootView.findViewById(R.id.tv_event_distance_spacing);
        mDistance = (TextView) panelRootView.findViewById(R.id.tv_event_distance);

        mDetailsCongestionTime = (TextView) panelRootView.findViewById(R.id.tv_ugc_details_congestion_time);

        mDetailsLabelsLayout = panelRootView.findViewById(R.id.ugc_event_details_content_layout);
        // The layout must host the custom labels view under this id; any other view type makes
        // this cast throw ClassCastException.
        mDetailLabelsView = (BNRCEventDetailLabelsView) panelRootView.findViewById(R.id.ugc_detail_labels_view);

        mPgcSourceLayout = panelRootView.findViewById(R.id.layout_pgc_source);
        mPgcName = (TextView) panelRootView.findViewById(R.id.tv_event_reporter_pgc_name);
        mPgcIcon = (ImageView) panelRootView.findViewById(R.id.iv_event_reporter_pgc_icon);

        return panelRootView;
    }

    public void updateData(BNFixedPanelDataModel dataModel) {
        if (dataModel == null) {
            return;
        }
        // Records whether an icon was actually set, which decides below whether the icon gets
        // resized.
        boolean needShowSource = false;
        // A positive local resource id takes priority, so the URL branch below is skipped.
        if (dataModel.titleIconId > 0 && mIconView != null) {
            //如果指定了titleIconId 跳过titleIconUrl的设置
            mIconView.setImageResource(dataModel.titleIconId);
            mIconView.setVisibility(View.VISIBLE);
            needShowSource = true;
        }
        if (!needShowSource && mIconView != null) {
            if (!TextUtils.isEmpty(dataModel.titleIconUrl)) {
                // If the online loader throws, the icon is hidden and needShowSource stays false,
                // so no resize happens.
                try {
                    mIconView.setVisibility(View.VISIBLE);
                    UgcImageLoaderUtils.updateUgcViewOnLine(dataModel.eventType, mIconView, dataModel.titleIconUrl);
                    needShowSource = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mIconView.setVisibility(View.GONE);
                    needShowSource = false;
                }
            } else {
                mIconView.setVisibility(View.GONE);
            }
        }
        if (needShowSource && mIconView != null) {
            ViewGroup.LayoutParams layoutParams = mIconView.getLayoutParams();
            int iconWh = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 事件类型4101保持图标原始大小，其余类型使用固定尺寸
            if (dataModel.eventType != 4101) {
                iconWh = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_18dp);
            }
            // When params already exist, only their width and height are changed, so the object
            // the parent layout supplied is kept.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(iconWh, iconWh);
            } else {
                layoutParams.width = iconWh;
                layoutParams.height = iconWh;
            }
            mIconView.setLayoutParams(layoutParams);
        }
        if (mTitleView != null) {
            // An empty title only hides the view; a non-empty title sets the text and leaves
            // visibility to the layout.
            if (TextUtils.isEmpty(dataModel.title)) {
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setText(dataModel.title);
            }
        }
        // An empty time hides both the time text and its left divider line.
        if (mTimeView != null) {
            if (TextUtils.isEmpty(dataModel.time)) {
                if (mTimeLeftLine != null) {
                    mTimeLeftLine.setVisibility(View.GONE);
                }
                mTimeView.setVisibility(View.GONE);
            } else {
                mTimeView.setText(dataModel.time);
            }
        }
        if (mAvoidCongestionBtn != null) {
            // Only the hidden case is handled here. When the button is shown, it keeps its layout
            // visibility and any listener passed to setAvoidCongestionClickListener.
            if (!dataModel.isShowAvoidCongestionBtn) {
                mAvoidCongestionBtn.setOnClickListener(null);
                mAvoidCongestionBtn.setVisibility(View.GONE);
            }
        }
        // The shared address/distance row stays visible if either value is non-empty. Example: an
        // empty address with a distance set hides the address text and the spacer but keeps the
        // row. The spacer is hidden whenever either side is empty.
        boolean needShowAddress = false;
        if (mAddressTxt != null) {
            if (!TextUtils.isEmpty(dataModel.address)) {
                mAddressTxt.setText(dataModel.address);
                needShowAddress = true;
            } else {
                mAddressTxt.setVisibility(View.GONE);
                if (mDistanceSpacingView != null) {
                    mDistanceSpacingView.setVisibility(View.GONE);
                }
            }
        }
        if (mDistance != null) {
            if (TextUtils.isEmpty(dataModel.distance)) {
                mDistance.setVisibility(View.GONE);
                if (mDistanceSpacingView != null) {
                    mDistanceSpacingView.setVisibility(View.GONE);
                }
            } else {
                mDistance.setText(dataModel.distance);
                needShowAddress = true;
            }
        }
        if (mAddressDistanceLayout != null) {
            mAddressDistanceLayout.setVisibility(needShowAddress ? View.VISIBLE : View.GONE);
        }

        if (mDetailsCongestionTime != null) {
            if (TextUtils.isEmpty(dataModel.congestionTime)) {
                mDetailsCongestionTime.setVisibility(View.GONE);
            } else {
                mDetailsCongestionTime.setText(dataModel.congestionTime);
                mDetailsCongestionTime.setVisibility(View.VISIBLE);
            }
        }
        // showLabels returns false for a null or empty array, and that result also hides the outer
        // labels container.
        if (mDetailLabelsView != null) {
            boolean b = mDetailLabelsView.showLabels(dataModel.detailLabels);
            if (mDetailsLabelsLayout != null) {
                mDetailsLabelsLayout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        }
        // Visibility of the source row follows the name, which Html.fromHtml renders as markup.
        // The level icon is hidden separately whenever getLevelIcon returns zero or less.
        if (dataModel.source != null) {
            if (mPgcName != null) {
                if (TextUtils.isEmpty(dataModel.source.name)) {
                    if (mPgcSourceLayout != null) {
                        mPgcSourceLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mPgcSourceLayout != null) {
                        mPgcSourceLayout.setVisibility(View.VISIBLE);
                    }
                    mPgcName.setText(Html.fromHtml(dataModel.source.name));
                }
            }
            if (mPgcIcon != null) {
                int levelIcon = dataModel.source.getLevelIcon();
                if (levelIcon > 0) {
                    mPgcIcon.setImageDrawable(BNStyleManager.getDrawable(levelIcon));
                } else {
                    mPgcIcon.setVisibility(View.GONE);
                }
            }
        } else if (mPgcSourceLayout != null) {
            mPgcSourceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A null listener hides the button; a non-null one is attached without changing the button's
     * visibility.
     */
    void setAvoidCongestionClickListener(View.OnClickListener l) {
        if (mAvoidCongestionBtn != null) {
            if (l == null) {
                mAvoidCongestionBtn.setVisibility(View.GONE);
            } else {
                mAvoidCongestionBtn.setOnClickListener(l);
            }
        }
    }

    /**
     * Releases the icon and PGC icon image views through UIUtils; the fields themselves are left
     * assigned.
     */
    public void onDestroy() {
        UIUtils.releaseImageViewWithoutNull(mIconView);
        UIUtils.releaseImageViewWithoutNull(mPgcIcon);
    }
}
