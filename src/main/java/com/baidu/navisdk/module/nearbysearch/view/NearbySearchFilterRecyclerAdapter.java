/*
 * Shows the brand keywords of one nearby-search category as a scrollable list of labels,
 * highlighting the one that matches the info's current brand keyword. The constructor and setData
 * both pull the keyword list, the current keyword and the keyword-to-name-resource map out of a
 * NearbySearchInfo, then recompute the selected index. onBindViewHolder renders each keyword by
 * looking up its string resource in that map, colours it by selection and source, and hides the
 * divider after the last item. Taps go to the listener from setOnClickListener as event type 3
 * with the adapter position.
 */
package com.baidu.navisdk.module.nearbysearch.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 算路tab的搜索结果筛选展示横竖屏RecyclerAdapter
 */
public class NearbySearchFilterRecyclerAdapter extends RecyclerView.Adapter<NearbySearchFilterRecyclerAdapter.ViewHolder> {
    /**
     * Colour resource ids for unselected and selected labels, resolved through BNStyleManager when
     * an item is bound.
     */
    private static final int normalTextColor = R.color.nsdk_cl_text_a;
    private static final int clickTextColor = R.color.nsdk_cl_text_g;
    private Activity mActivity;
    private int mLayoutId;//横竖layout资源id
    private int mSource;//case:搜索结果展示来源细分
    private NearbySearchInfo mNearbySearchInfo;//相关信息类
    private ArrayList<String> brandKewordList;//品牌列表
    private String curBrandKeyword;//当前选中品牌关键字
    private HashMap<String, Integer> brandNameMap;//品牌对应名称列表
    private BaseViewInterface.OnClickListener mOnClickListener;//从算路View传进来的OnItemClick监听
    /**
     * Index into brandKewordList of the current brand keyword, or -1 when none matches; recomputed
     * by initSelectedPosition.
     */
    private int selectedPosition = -1;

    /**
     * The data is read immediately, so the NearbySearchInfo passed in must be non-null.
     */
    public NearbySearchFilterRecyclerAdapter(Activity mActivity, NearbySearchInfo mNearbySearchInfo, int mLayoutId, int mSource) {
        this.mActivity = mActivity;
        this.mNearbySearchInfo = mNearbySearchInfo;
        this.mLayoutId = mLayoutId;
        this.mSource = mSource;
        getDataFromInfo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = JarUtils.inflate(mActivity, mLayoutId, null);
        if (rootView == null) return null;

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder == null)
            return;
        FrameLayout.LayoutParams layoutParams;

        // The width is chosen from the keyword's length, not from the displayed name: a
        // 4-character keyword gets a 28dp label, and one of 3 or fewer characters gets 38dp.
        if (brandKewordList.get(position).length() > 3) {
            layoutParams = (FrameLayout.LayoutParams) holder.brandText.getLayoutParams();
            layoutParams.width = ScreenUtil.getInstance().dip2px(28);
        } else {
            layoutParams = (FrameLayout.LayoutParams) holder.brandText.getLayoutParams();
            layoutParams.width = ScreenUtil.getInstance().dip2px(38);
        }
        holder.brandText.setLayoutParams(layoutParams);
        // The label text is the string resource id mapped to this keyword, so every keyword in the
        // list needs an entry in brandNameMap.
        holder.brandText.setText(brandNameMap.get(brandKewordList.get(position)).intValue());

        if (position == selectedPosition) {
            // Source 2 uses the one-argument style lookup, and every other source passes true as
            // the second argument; the divider colour below follows the same split.
            if (mSource == 2) {
                holder.brandText.setTextColor(BNStyleManager.getColor(clickTextColor));
            } else {
                holder.brandText.setTextColor(BNStyleManager.getColor(clickTextColor, true));
            }

        } else {
            if (mSource == 2) {
                holder.brandText.setTextColor(BNStyleManager.getColor(normalTextColor));
            } else {
                holder.brandText.setTextColor(BNStyleManager.getColor(normalTextColor, true));
            }

        }


        if (mSource == 2) {
            holder.brandSplitView.setBackgroundColor(BNStyleManager.getColor(R.color.nsdk_cl_bg_b));
        } else {
            holder.brandSplitView.setBackgroundColor(BNStyleManager.getColor(R.color.nsdk_cl_bg_b, true));
        }

        // Only the last item drops its divider, so dividers appear only between labels.
        if (position == brandKewordList.size() - 1) {
            holder.brandSplitView.setVisibility(View.GONE);
        } else {
            holder.brandSplitView.setVisibility(View.VISIBLE);
        }
        // The listener is checked when the item is bound, so a listener set after binding only
        // reaches items bound later.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that isFastDoubleClick reports as a quick repeat are logged and
                    // dropped.
                    if(ForbidDaulClickUtils.isFastDoubleClick()){
                        if(LogUtil.LOGGABLE){
                            LogUtil.e("FastDoubleClick","nearby search filter view,FastDoubleClick");
                        }
                        return;
                    }
                    // Event type 3 with the bound position is the form that
                    // NearbySearchFilterView's inner listener accepts.
                    mOnClickListener.onClick(null, 3,
                            position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brandKewordList == null ? 0 : brandKewordList.size();
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView brandText;
        private View brandSplitView;
        private View itemView;

        public ViewHolder(View rootView) {
            super(rootView);

            itemView = rootView;
            brandText = (TextView) itemView.findViewById(R.id.route_search_filter_brand_button);
            brandSplitView = itemView.findViewById(R.id.route_search_filter_brand_split_line);
        }
    }


    public void setOnClickListener(BaseViewInterface.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /***
     * 1，重设mNearbySearchInfo相关数据，
     * 2，更新brandKewordList, curBrandKeyword,brandNameMap
     * @param nearbySearchInfo
     */
    public void setData(NearbySearchInfo nearbySearchInfo) {
        // Only the cached fields and the selection are refreshed; the caller still has to call
        // notifyDataSetChanged to redraw.
        mNearbySearchInfo = nearbySearchInfo;
        getDataFromInfo();
    }

    /***
     * 显示点击效果
     */
    private void initSelectedPosition() {
        // The first match wins and a list with no match ends at -1, while an empty list skips the
        // loop and keeps the previous selectedPosition.
        for (int i = 0; i < brandKewordList.size(); i++) {
            if (TextUtils.equals(curBrandKeyword, brandKewordList.get(i))) {
                selectedPosition = i;
                break;
            } else {
                selectedPosition = -1;
            }
        }
    }

    /**
     * The list and the current keyword must be assigned before initSelectedPosition scans them.
     */
    private void getDataFromInfo() {
        curBrandKeyword = mNearbySearchInfo.getCurBrandKeyword();
        brandKewordList = mNearbySearchInfo.getBrandKeywordList();
        brandNameMap = mNearbySearchInfo.getBrandNameMap();
        initSelectedPosition();
    }


}
