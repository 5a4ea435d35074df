/*
 * Renders a list of SongRecord entries as call-log rows with a name, a repeat count, a type icon,
 * a time text and a divider. Each row reuses the record's fields: duration selects icon visibility
 * and text colour, songId or songName gives the name, playCount gives the count and filePath gives
 * the time text. setItems stores the list reference, and getCount, getEntry, getItem and getView
 * all read that one list. Until a list is set, the count is zero.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager;
import com.baidu.carlife.model.SongRecord;
import com.baidu.carlife.util.BitmapDownloader;

import java.util.List;

public class CallLogAdapter extends BaseAdapter {
    
		/**
		 * Caches the row's child views on the row's tag so that recycled rows skip findViewById.
		 */
		private static class ViewHolder {
			TextView nameView;
			TextView countView;
            View typeIcon;
			TextView timeView;
			View dividerView;
		}
	
	    private LayoutInflater inflater;
	    private List<SongRecord> items = null;
	    private String unknownName;
	    

	    public CallLogAdapter(Context context) {
	    	inflater = LayoutInflater.from(context);
	    	// The fallback name is resolved once, from the application context rather than the
	    	// passed context.
	    	unknownName = BaiduNaviApplication.getInstance().getApplicationContext().getString(R.string.module_tele_unknow_name);
	    }
	    
	    /**
	     * The reference is kept without copying, so later edits to the list show on the next bind.
	     */
	    public void setItems(List<SongRecord> items) {
	    	this.items = items;
	    }
	    
	    public int getCount() {
	    	return items == null ? 0 : items.size();
	    }

	    public SongRecord getEntry(int position) {
	    	// Returns null only when no list is set; a position out of range throws from the list
	    	// itself.
	    	return items == null ? null : items.get(position);
	    }
	    
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ViewHolder holder = null;

			if(convertView == null) {
				convertView = inflater.inflate(R.layout.call_log_list_item, parent, false);
		        holder = new ViewHolder();
		        holder.nameView = (TextView) convertView.findViewById(R.id.tv_calllog_name);
				holder.countView = (TextView) convertView.findViewById(R.id.tv_calllog_count);
				holder.typeIcon = convertView.findViewById(R.id.iv_calllog_type);
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_calllog_time);
				holder.dividerView = convertView.findViewById(R.id.cl_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			SongRecord record = getEntry(position);
			if(record == null) {
				// This branch is reached only when the list holds a null element, and then the row
				// returned is null.
				return null;
			}
			
			// The last row hides its divider. Both branches set visibility because a recycled row
			// may carry either state.
			if (position == getCount() -1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			
			int duration = record.duration;
			String shorttitle = null;
            // Only records with duration 2 show the type icon.
            if (duration == 2) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }
            
			// Duration 3 colours the name and count with the skin's highlight colour; every other
			// value uses the content colour.
			if (duration == 3) {
				holder.nameView.setTextColor(SkinManager.getInstance().getColor2(R.color.cl_other_a_highlight));
				holder.countView.setTextColor(SkinManager.getInstance().getColor2(R.color.cl_other_a_highlight));
			} else {
				holder.nameView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
				holder.countView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
			}
			
			// The name falls back in this order: songId, then songName, then the unknown-name
			// string.
			shorttitle = unknownName;
			if (!TextUtils.isEmpty(record.songId)) {
				shorttitle = record.songId;
			} else if (!TextUtils.isEmpty(record.songName)) {
				shorttitle = record.songName;
			} 
			holder.nameView.setText(shorttitle);
			
			// The count is shown only above 1, so 3 becomes "(3)". It is otherwise cleared, so a
			// recycled row shows no stale count.
			if (record.playCount > 1) {
				holder.countView.setText("(" + record.playCount + ")");
			} else {
				holder.countView.setText("");
			}
			
			 // The time line comes from filePath and is blanked when that is empty.
			 if (!TextUtils.isEmpty(record.filePath)) {
		           holder.timeView.setText(record.filePath);
			 } else {
			      holder.timeView.setText("");
			 }
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	    @Override
	    public Object getItem(int position) {
	        return getEntry(position);
	    }

}
