/*
 * Backs an expandable list of provinces, each expanding into its cities, from the list passed to
 * setProvinces. Group rows show the province name with an open or closed marker that follows
 * isExpanded. Child rows show a city name, and a tap on it is reported to the
 * OnCitySelectListener. Once provinces is set, getProvince and getCity return null for
 * out-of-range positions instead of throwing.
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
import com.baidu.carlife.core.Logger;
import com.baidu.che.codriver.violation.model.CityModel;
import com.baidu.che.codriver.violation.model.ProvinceModel;

import java.util.List;

/**
 * 城市列表适配器
 */

public class CityExpandableAdapter extends BaseExpandableListAdapter {
    private final int defaultIndex = 0;// 默认选择项
    /**
     * Held as given by setProvinces, not copied; null until that call.
     */
    private List<ProvinceModel> provinces;// 省份城市
    private Context context;
    private OnCitySelectListener listener;// 城市选择回调

    public CityExpandableAdapter(Context context, OnCitySelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setProvinces(List<ProvinceModel> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires setProvinces to have been called with a non-null list; a province whose
        // cityList is null counts as having no children.
        int count = 0;
        if (groupPosition >= 0 && groupPosition < provinces.size()) {
            ProvinceModel province = provinces.get(groupPosition);
            if (province.cityList != null) {
                count = province.cityList.size();
            }
        }
        return count;
    }

    public ProvinceModel getProvince(int groupPosition) {
        ProvinceModel province = null;
        // An out-of-range position gives null, and both getView methods check for it before
        // binding.
        if (groupPosition >= 0 && groupPosition < provinces.size()) {
            province = provinces.get(groupPosition);
        }
        return province;
    }

    public CityModel getCity(int groupPosition, int childPosition) {
        CityModel city = null;
        if (groupPosition >= 0 && groupPosition < provinces.size()) {
            ProvinceModel province = provinces.get(groupPosition);
            // Returns null unless both positions are in range and the province has a city list.
            if (childPosition >= 0 && province.cityList != null && childPosition < province.cityList.size()) {
                city = province.cityList.get(childPosition);
            }
        }
        return city;
    }

    @Override
    public Object getGroup(int groupPosition) {
        ProvinceModel province = getProvince(groupPosition);
        return province;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        CityModel city = getCity(groupPosition, childPosition);
        return city;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so ids are not meant to tell rows apart.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProvinceViewHolder holder;
        if (convertView == null || convertView.getId() == R.id.rl_city_title) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_title, null);
            holder = new ProvinceViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        ProvinceModel province = getProvince(groupPosition);
        if (province != null) {
            holder.title.setText(province.province);
            // Set on every bind, because a recycled title row may still show the marker for
            // another province's state.
            if (isExpanded) {
                holder.expandIcon.setBackgroundResource(R.drawable.help_open);
            } else {
                holder.expandIcon.setBackgroundResource(R.drawable.help_close);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        // Only a view with the city item layout's id is reused; any other view is replaced by a
        // fresh inflation.
        if (convertView == null || convertView.getId() != R.id.ll_city_layout) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_select, null);
            holder = new CityViewHolder();
            holder.cityName = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        final CityModel city = getCity(groupPosition, childPosition);
        if (city != null) {
            holder.cityName.setText(city.city);
            // Replaced on each bind, so a recycled row reports the city it now shows.
            holder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.log("", "选择了城市：" + city.city);
                    if (listener != null) {
                        listener.onCitySelected(city);
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Taps are handled by the city text's own listener, not by child selection.
        return false;
    }

    /**
     * Kept in the row's tag so reused title rows skip the view lookups.
     */
    static class ProvinceViewHolder {
        public TextView title;
        public ImageView expandIcon;// 展开/闭合标记
    }

    static class CityViewHolder {
        public TextView cityName;
    }

    public interface OnCitySelectListener {
        public void onCitySelected(CityModel city);
    }
}
