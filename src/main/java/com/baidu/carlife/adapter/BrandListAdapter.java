/*
 * Shows brand names as fixed-size text cells. The constructor copies the given strings and works
 * out one cell width and height, and getView applies that size to every cell it binds. The width
 * is half of what is left from the longer screen side after removing a visible notch, an icon
 * column and two side lists. setItems replaces the contents in place.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

import java.util.ArrayList;

public class BrandListAdapter  extends BaseAdapter {
	private ArrayList<String> items = new ArrayList<>();
	private Context context;

	private int itemWidth = 0;
	private int itemHeight = 0;


	class ViewHolder {
		public TextView textView;
	}

	public BrandListAdapter(Context context, ArrayList<String> aliList){
		// The caller's list is copied, so later changes to it are not seen until setItems is
		// called.
		items.addAll(aliList);
		this.context = context;
		int witd = 0;
		if (DisplayCutoutUtil.hasNotch(context) && !DisplayCutoutUtil.isNotchHidden(context)) {
			witd = DisplayCutoutUtil.getCutoutWidth(context);
		}
		// Taking the larger of the two sides gives the landscape width in either orientation.
		int w = ScreenUtil.getInstance().getWidthPixels() > ScreenUtil.getInstance().getHeightPixels() ? ScreenUtil.getInstance().getWidthPixels() : ScreenUtil.getInstance().getHeightPixels();
		w = w - witd;
		int iconWdith = this.context.getResources().getDimensionPixelOffset(R.dimen.default_60);
		int rightListWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.default_80);
		// Example in pixels: longer side 2340, cutout 80, icon 60, side list 80 gives
		// 2340-80-60-80-80 = 2040, so each cell is 1020 wide.
		int width = w - iconWdith - rightListWidth - rightListWidth;
		itemWidth = width / 2;
		itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.default_50);

	}

	@Override
	public int getCount() {
		if (items == null)
			return 0;
		else
			return items.size();
	}


	public void setItems(ArrayList<String> list){
		items.clear();
		// A null or empty list leaves the adapter empty.
		if(list!=null && list.size() >0)
			items.addAll(list);
	}


	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}




	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.text);

			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(items.get(position));
		// The size is set on every bind, so recycled cells always get the computed size.
		convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,itemHeight));
		return convertView;
	}

}
