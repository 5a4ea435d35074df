/*
 * Feeds an expandable list with provinces as groups and their cities as children, both read from
 * the list given to setData. Group rows show the province name and an open or closed arrow that
 * follows the expanded state. Child rows show a city name, and a tap on that text is passed to the
 * OnSelectCityCallback given to the constructor. Child rows are not selectable, so the click
 * listener on the city text is the only way a choice leaves the adapter.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.violation.model.CityModel;
import com.baidu.che.codriver.violation.model.ProvinceModel;

import java.util.List;

public class CitySelectAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<ProvinceModel> mCityList;
    private final int VIEW_TYPE_TITLE = 0;
    private OnSelectCityCallback mOnSelectCityCallback;

    public CitySelectAdapter(Context context, OnSelectCityCallback callback) {
        mContext = context;
        mOnSelectCityCallback = callback;
    }

    /**
     * Replaces the province list by reference rather than copying it, then redraws. A null list
     * gives zero groups, and later edits to the same list show only after another notify.
     */
    public void setData(List<ProvinceModel> list) {
        mCityList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mCityList == null ? 0 : mCityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An out-of-range group position, or a province without a city list, counts as zero
        // children.
        if (groupPosition >= 0 && groupPosition < mCityList.size()) {
            ProvinceModel provinceModel = mCityList.get(groupPosition);
            return provinceModel.cityList == null ? 0 : provinceModel.cityList.size();
        } else {
            return 0;
        }
    }

    @Override
    public ProvinceModel getGroup(int groupPosition) {
        // Returns null for an out-of-range position. getGroupView checks for that and then leaves
        // the row's text as it was inflated.
        if (groupPosition >= 0 && groupPosition < mCityList.size()) {
            return mCityList.get(groupPosition);
        }
        return null;
    }

    @Override
    public CityModel getChild(int groupPosition, int childPosition) {
        // Both indices are bounds-checked, so a bad position or a province lacking cities yields
        // null instead of throwing, and getChildView then skips binding.
        if (groupPosition >= 0 && groupPosition < mCityList.size()) {
            ProvinceModel provinceModel = mCityList.get(groupPosition);
            if (childPosition >= 0 && provinceModel.cityList != null && childPosition < provinceModel.cityList.size()) {
                return provinceModel.cityList.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is zero and hasStableIds is false, so the list cannot track rows by id across
        // data changes.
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;
        // Either inflates a fresh title row and stores a new holder in its tag, or takes the
        // holder already stored on the recycled view.
        if (convertView == null || convertView.getId() == R.id.rl_city_title) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_title, null);
            viewHolder = new GroupViewHolder();
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.ivExpand = (ImageView) convertView.findViewById(R.id.iv_expand);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        ProvinceModel model = getGroup(groupPosition);
        if (model != null) {
            viewHolder.mTvTitle.setText(model.province);
            // The arrow drawable mirrors isExpanded, so it flips each time the group is opened or
            // closed.
            if (isExpanded) {
                viewHolder.ivExpand.setBackgroundResource(R.drawable.help_open);
            } else {
                viewHolder.ivExpand.setBackgroundResource(R.drawable.help_close);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A recycled view is reused only when its id is the city row layout, so a view of another
        // kind never reaches the ChildViewHolder cast.
        if (convertView == null || (convertView.getId() != R.id.ll_city_layout)) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_select, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        final CityModel city = getChild(groupPosition, childPosition);
        if (city != null) {
            childViewHolder.tvCity.setText(city.city);

            // The listener sits on the text view, not the row, because isChildSelectable returns
            // false. It captures the city bound now and is replaced on every rebind, so a recycled
            // row reports its current city.
            childViewHolder.tvCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil2.d("", "选择了城市：" + city.city);
                    if (mOnSelectCityCallback != null) {
                        mOnSelectCityCallback.onSelected(city);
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

    /**
     * Receives the CityModel tapped in a child row. If a null callback was given to the
     * constructor, taps are only logged.
     */
    public interface OnSelectCityCallback {
        void onSelected(CityModel model);
    }

    static class GroupViewHolder {
        public TextView mTvTitle;
        public ImageView ivExpand;
    }

    static class ChildViewHolder {
        public TextView tvCity;
    }

}
