/*
 * Shows provinces as the groups of an expandable list, each expanding to its cities. setData keeps
 * the caller's list as it is and refreshes the view. Group views show the province name with an
 * open or closed arrow, and child views show a city name. Tapping that name passes the city model
 * to the callback.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.che.codriver.util.GalderaLogUtil;
import com.baidu.che.codriver.violation.model.GalderaCityModel;
import com.baidu.che.codriver.violation.model.GalderaProvinceModel;

import java.util.List;

public class GalderaCitySelectAdapter extends BaseExpandableListAdapter {

    /**
     * List owned by the caller and set by setData; it is null until then, which getGroupCount
     * reports as zero groups.
     */
    private List<GalderaProvinceModel> mCityList;

    private Context mContext;

    private final int VIEW_TYPE_TITLE = 0;

    private OnSelectCityCallback mOnSelectCityCallback;

    public GalderaCitySelectAdapter(Context mContext, OnSelectCityCallback onSelectCityCallback) {
        this.mContext = mContext;
        this.mOnSelectCityCallback = onSelectCityCallback;
    }

    public void setData(List<GalderaProvinceModel> list) {
        mCityList = list;
        notifyDataSetChanged();
    }

    public interface OnSelectCityCallback {
        void onSelected(GalderaCityModel galderaCityModel);
    }

    @Override
    public int getGroupCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // mCityList is read without a null check here and in getGroup and getChild, so these need
        // setData to have supplied a non-null list. A group index out of range yields zero
        // children.
        if (groupPosition < 0 || groupPosition >= mCityList.size()) {
            return 0;
        }
        GalderaProvinceModel galderaProvinceModel = mCityList.get(groupPosition);

        return galderaProvinceModel.cityList == null ? 0 : galderaProvinceModel.cityList.size();
    }

    @Override
    public GalderaProvinceModel getGroup(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mCityList.size()) {
            return null;
        }
        return mCityList.get(groupPosition);
    }

    @Override
    public GalderaCityModel getChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= mCityList.size()) {
            return null;
        }

        GalderaProvinceModel galderaProvinceModel = mCityList.get(groupPosition);

        // A province with no city list, or a child index out of range, yields null, and
        // getChildView then leaves that row unfilled.
        if (childPosition < 0 || galderaProvinceModel.cityList == null || childPosition >= galderaProvinceModel.cityList.size()) {
            return null;
        }

        return galderaProvinceModel.cityList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // All ids are 0 and hasStableIds is false, so positions are the only identity rows have.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    static class GalderaCityGroupHolder {
        public TextView mTvTitle;
        public ImageView expandIcon;
    }

    static class GalderaCityChildHolder {
        public TextView cityText;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GalderaCityGroupHolder holder = null;

        if (convertView != null && convertView.getId() != R.id.rl_city_title) {
            holder = (GalderaCityGroupHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_title, null);
            holder = new GalderaCityGroupHolder();
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
            convertView.setTag(holder);
        }

        GalderaProvinceModel galderaProvinceModel = getGroup(groupPosition);

        if (galderaProvinceModel != null) {
            holder.mTvTitle.setText(galderaProvinceModel.province);
            // The arrow is set in both states because a recycled group view keeps whatever arrow
            // it showed before.
            if(isExpanded){
                holder.expandIcon.setBackgroundResource(R.drawable.help_open);
            }else{
                holder.expandIcon.setBackgroundResource(R.drawable.help_close);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        GalderaCityChildHolder holder = null;

        if (convertView != null && convertView.getId() == R.id.ll_city_layout) {
            holder = (GalderaCityChildHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_select, null);
            holder = new GalderaCityChildHolder();
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        }

        final GalderaCityModel cityModel = getChild(groupPosition, childPosition);

        // When no city is found, nothing is set, so a recycled view keeps its earlier text and
        // listener.
        if (cityModel != null) {
            holder.cityText.setText(cityModel.city);
            // Selection goes through this listener on the text view, since isChildSelectable
            // returns false for every child.
            holder.cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GalderaLogUtil.d("", "选择了城市：" + cityModel.city);
                    if (mOnSelectCityCallback != null) {
                        mOnSelectCityCallback.onSelected(cityModel);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
