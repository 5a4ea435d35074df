/*
 * Backs a list of hot cities from the list given to setData, reusing row views through a holder
 * stored in each view's tag. Each row shows the city name, or blank text when the entry or its
 * name is missing, so a recycled row never keeps an old name. The text is aligned by its place
 * within a row of four.
 */
package com.baidu.che.codriver.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.violation.model.CityModel;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {

    private Context mContext;
    private List<CityModel> mHotCityList;

    public HotCityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mHotCityList == null ? 0 : mHotCityList.size();
    }

    public void setData(List<CityModel> hotCity) {
        mHotCityList = hotCity;
        notifyDataSetChanged();
    }

    @Override
    public CityModel getItem(int position) {
        // A null list or an out-of-range position returns null, which getView turns into blank
        // text.
        if (mHotCityList != null && (position >= 0) && (mHotCityList.size() > position)) {
            return mHotCityList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, null);
            viewHolder.tvCity = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CityModel model = getItem(position);
        if (model != null && !TextUtils.isEmpty(model.city)) {
            viewHolder.tvCity.setText(model.city);
        } else {
            viewHolder.tvCity.setText("");
        }
        // Column within a row of four: position 4 gives 0 and aligns left, 7 gives 3 and aligns
        // right, and 5 and 6 are centred.
        int orientation = position % 4;
        if (orientation == 0) {
            // 每行第一个居左
            viewHolder.tvCity.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (orientation == 3) {
            // 每行最后一个居右
            viewHolder.tvCity.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            viewHolder.tvCity.setGravity(Gravity.CENTER);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvCity;
    }

}
