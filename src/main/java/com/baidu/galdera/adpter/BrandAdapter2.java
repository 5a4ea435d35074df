package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.galdera.util.ListUtils;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.ArrayList;

/**
 * Sizes each brand cell to half of the usable long screen side. Usable means the long side less
 * any notch, two side margins and one divider. Example: long side 1920, no notch and default_80
 * resolving to 80 px give (1920 - 80 - 80 - 80) / 2 = 840.
 */
public class BrandAdapter2 extends BaseAdapter {
    private Context mContext;
    private int mItemHeight;
    private ArrayList<String> dataList = new ArrayList<String>();
    private int itemWidth;

    public BrandAdapter2(Context content, ArrayList<String> arrayList) {
        if (ListUtils.isNotEmpty(arrayList)) {
            dataList.addAll(arrayList);
        }
        mContext = content;
        int notchHeight = 0;
        // The notch height is subtracted only when a cutout exists and is not hidden.
        if(DisplayCutoutUtil.hasNotch(mContext) && !DisplayCutoutUtil.isNotchHidden(mContext)) {
            notchHeight = DisplayCutoutUtil.getNotchHeight(mContext);
        }
        // Takes the longer screen side so the width is the same in either orientation.
        int width = ScreenUtil.getInstance().getWidthPixels() > ScreenUtil.getInstance().getHeightPixels() ? ScreenUtil.getInstance().getWidthPixels() : ScreenUtil.getInstance().getHeightPixels();
        int padding = width - notchHeight;
        int dividerwi = mContext.getResources().getDimensionPixelOffset(R.dimen.default_80);
        int leftwi = mContext.getResources().getDimensionPixelOffset(R.dimen.default_80);
        itemWidth = (padding - leftwi - leftwi - dividerwi) / 2;
        mItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.default_50);

    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Always clears first, so a null or empty list leaves the adapter empty, unlike the
     * constructor. This does not notify the view.
     */
    public void updata(ArrayList<String> arrayList) {
        dataList.clear();
        if (arrayList != null && arrayList.size() > 0) {
            dataList.addAll(arrayList);
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder viewHolder = null;// 当前的条目对象
        if (null == convertView) {

            viewHolder = new BrandViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.brand_item, null);

            viewHolder.content = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();

        }

        viewHolder.content.setText(dataList.get(position));
        // The row is inflated without a parent, so the cell size is applied here on every bind.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, mItemHeight);
        convertView.setLayoutParams(layoutParams);
        return convertView;
    }

    class BrandViewHolder {
        public TextView content;
    }

}
