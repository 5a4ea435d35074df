/*
 * List adapter that shows the name and value of up to eight device attributes, one row each.
 * setData copies at most MAX_PROPERTY_SHOWN_COUNT leading entries into the adapter's own list and
 * notifies the list view on every path. getView recycles rows through a holder stored in each
 * row's tag.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.car2home.payload.attribute.BaseAttribute;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailAdapter extends BaseAdapter {

    public static final String TAG = "DeviceDetailAdapter";

    /** 最多展示8个属性 */
    public static final int MAX_PROPERTY_SHOWN_COUNT = 8;

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The adapter's own copy of the shown attributes; setData refills it, so later changes to the
     * caller's list are not seen until the next setData.
     */
    private List<BaseAttribute> mAttributes;

    public DeviceDetailAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mAttributes = new ArrayList<>();
    }

    public void setData(List<BaseAttribute> list){
        // The finally block notifies even on the null or empty early return, so the list redraws
        // as empty after clear.
        try {
            mAttributes.clear();
            if(list == null || list.isEmpty()) {
                LogUtil2.e(TAG,"attributes is null or empty");
                return;
            }

            // Keeps the first entries in order: a list of 11 gives count 8 (items 0 to 7), while a
            // list of 3 stays at 3.
            int count = list.size();
            if(count > MAX_PROPERTY_SHOWN_COUNT) {  //最多显示MAX_PROPERTY_SHOWN_COUNT个
                count = MAX_PROPERTY_SHOWN_COUNT;
            }
            for(int i=0;i<count;i++){
                mAttributes.add(list.get(i));
            }
        }finally {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mAttributes.size();
    }

    @Override
    public Object getItem(int i) {
        return mAttributes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PropertyViewHolder viewHolder = null;
        if(view == null){
            view = mLayoutInflater.inflate(R.layout.item_c2h_device_property_item, null);
            viewHolder = new PropertyViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.propName);
            viewHolder.valueView = (TextView) view.findViewById(R.id.propValue);
            view.setTag(viewHolder);
        }else{
            // A recycled row reuses the holder saved in its tag and skips the findViewById
            // lookups.
            viewHolder = (PropertyViewHolder) view.getTag();
        }

        BaseAttribute attribute = (BaseAttribute) getItem(i);
        // A missing detail shows an empty name instead of failing; the value text is set as it is.
        viewHolder.nameView.setText(attribute.detail == null ? "" : attribute.detail.name);
        viewHolder.valueView.setText(attribute.value);

        return view;
    }

    static class PropertyViewHolder {
        TextView nameView;
        TextView valueView;
    }
}
