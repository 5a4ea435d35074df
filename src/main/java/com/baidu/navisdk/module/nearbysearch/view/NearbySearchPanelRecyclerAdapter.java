/*
 * Lists nearby-search categories, one item per NearbySearchInfo, showing its category name and
 * icon. onBindViewHolder fills each item from the info at that position and attaches a click
 * handler that reports event type 1 with the info's category to the listener from
 * setItemClickListener. Icons come from BNStyleManager, and setHasDayAndNightStyle chooses which
 * lookup is used.
 */
package com.baidu.navisdk.module.nearbysearch.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

public class NearbySearchPanelRecyclerAdapter extends RecyclerView.Adapter<NearbySearchPanelRecyclerAdapter.ViewHolder> {
    private Activity mActivity;
    private int source;//case:搜索结果展示来源细分
    private ArrayList<NearbySearchInfo> categoryList;
    private int layoutId;//recyclerView item layout资源Id
    private BaseViewInterface.OnClickListener onClickListener;//从算路View中传入的item监听
    private boolean mIsHasDayAndNightStyle;

    public NearbySearchPanelRecyclerAdapter(Activity mActivity, int source, ArrayList<NearbySearchInfo> categoryList, int layoutId) {
        this.mActivity = mActivity;
        this.source = source;
        this.categoryList = categoryList;
        this.layoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = JarUtils.inflate(mActivity, layoutId, null);
        if (itemView == null) return null;

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Missing data or an out-of-range position leaves the holder as it was instead of
        // throwing.
        if (holder == null || categoryList == null || categoryList.size() == 0
                || position < 0 || position >= categoryList.size()) {
            return;
        }
        final NearbySearchInfo nearbySearchInfo = categoryList.get(position);
        if (nearbySearchInfo == null) return;

        holder.keyText.setText(nearbySearchInfo.getCategoryName());
        holder.iconImage.setImageDrawable(getDrawable(nearbySearchInfo.getDrawableId()));

        // The listener is read at click time, so setItemClickListener can be called after items
        // are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(null, 1,
                            nearbySearchInfo.getCategory());
                }
            }
        });
    }

    private Drawable getDrawable(int drawableId) {
       // When true, the one-argument lookup is used; when false, which is the default, true is
       // passed as the second argument.
       return mIsHasDayAndNightStyle ? BNStyleManager.getDrawable(drawableId) :
                        BNStyleManager.getDrawable(drawableId, true);
    }

    public void setHasDayAndNightStyle(boolean hasDayAndNightStyle) {
        mIsHasDayAndNightStyle = hasDayAndNightStyle;
    }

    public void setItemClickListener(BaseViewInterface.OnClickListener onItemListener) {
        this.onClickListener = onItemListener;
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    /**
     * The list is replaced without notifying, so callers must trigger a redraw themselves.
     */
    public void setCategoryList(ArrayList<NearbySearchInfo> categoryList) {
        this.categoryList = categoryList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView keyText;
        private ImageView iconImage;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            keyText = (TextView) itemView.findViewById(R.id.bnav_nearby_search_item_tv);
            iconImage = (ImageView) itemView.findViewById(R.id.bnav_nearby_search_item_iv);
        }
    }
}
