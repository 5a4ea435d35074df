/*
 * Shows skin packages as views: a SkinItemView per package, except at the last position, which
 * shows a fixed tile built from a layout and two skin drawables. getView builds a new view on
 * every call instead of reusing the recycled one.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.galdera.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.SkinPkgModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.carlife.view.SkinItemView;

import java.util.ArrayList;
import java.util.List;

public class SkinAdapter extends BaseAdapter{

	private Context mContext;
	
	/**
	 * Never null; the constructor and update only fill it from non-empty input.
	 */
	private List<SkinPkgModel> mList = new ArrayList<SkinPkgModel>();
	
	public SkinAdapter(Context context,List list) {
		if (ListUtils.isNotEmpty(list)) {
			mList.addAll(list);
		}
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return getSkinPkg(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the packages with a copy; null or empty input is ignored.
	 */
	public void update(List<SkinPkgModel> list) {
		if (ListUtils.isNotEmpty(list)) {
			mList.clear();
			mList.addAll(list);
		}
	}
	public SkinPkgModel getSkinPkg(int position){
		return mList.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Every position below the last gets a SkinItemView for its package, and the last position
	    // gets the tile instead. With 4 packages, rows 0 to 2 show packages 0 to 2 and row 3 shows
	    // the tile in place of package 3.
	    if (mList != null && position < mList.size() - 1) {
            final SkinPkgModel model = getSkinPkg(position);
            SkinItemView itemView = new SkinItemView(mContext);
            itemView.setData(model);
            return itemView;
	    }
		// 最后一个item
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_my_skin_new, parent, false);
		RelativeLayout rl_skin_new = (RelativeLayout) view.findViewById(R.id.rl_skin_new);
		ImageView iv_skin_new = (ImageView) view.findViewById(R.id.iv_skin_new);
		// Both drawables come from SkinManager2, so the tile follows the current skin.
		rl_skin_new.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_skin_bg));
		iv_skin_new.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.home_ic_activity));
		
		return view;
	}
}
