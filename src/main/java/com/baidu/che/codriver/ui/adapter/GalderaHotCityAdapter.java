/*
 * Lists hot cities as text cells and aligns each cell's text by its place within a repeating run
 * of four positions.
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

import com.baidu.galdera.R;
import com.baidu.che.codriver.violation.model.GalderaCityModel;

import java.util.List;

public class GalderaHotCityAdapter extends BaseAdapter {

    private List<GalderaCityModel> mHotCityList;

    private Context mContext;

    public GalderaHotCityAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mHotCityList == null ? 0 : mHotCityList.size();
    }

    public void setData(List<GalderaCityModel> list) {
        mHotCityList = list;
        notifyDataSetChanged();
    }

    @Override
    public GalderaCityModel getItem(int i) {
        // A negative or out-of-range position, or a null list, returns null rather than throwing.
        if(i >= 0 && mHotCityList != null && mHotCityList.size() > i){
            return mHotCityList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    static class GalderaHotCityHolder {
        TextView cityText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GalderaHotCityHolder holder = null;

        // A new row is inflated only when no view is offered for reuse; otherwise its holder comes
        // back from the view's tag.
        if (convertView == null) {
            holder = new GalderaHotCityHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, null);
            holder.cityText = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (GalderaHotCityHolder) convertView.getTag();
        }


        GalderaCityModel cityModel = getItem(position);

        // A missing model or empty name sets blank text, so a reused cell does not keep the
        // previous city.
        if (cityModel != null && !TextUtils.isEmpty(cityModel.city)) {
            holder.cityText.setText(cityModel.city);
        } else {
            holder.cityText.setText("");
        }
        // Remainder 0 is left-aligned, 3 is right-aligned, and 1 and 2 are centered. Example:
        // position 7 gives 7 % 4 = 3, so its text is right-aligned.
        int mode = position % 4;
        if (mode == 0) {
            holder.cityText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (mode == 3) {
            holder.cityText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else {
            holder.cityText.setGravity(Gravity.CENTER);
        }

        return convertView;
    }


}
