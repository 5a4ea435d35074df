/*
 * Lists feedback entries. Each row shows its 1-based order number, the content as title, a
 * relative time from formatTime, the last message prefixed with a reply-state tag, and a red dot
 * for entries whose replied value is nonzero when the feature switch allows it. The adapter holds
 * its own list, filled in the constructor and replaced by setData, which does not notify the list.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.logic.settings.FeatureSwitches;
import com.baidu.galdera.model.FeedbackListItemModel;
import com.baidu.galdera.util.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FeedbackAdapter extends BaseAdapter {

	public class ViewHolder {
		TextView orderView;
		TextView tvTitle;
		TextView timeView;
		TextView lastMsgView;
		View redPoint;
	}
	private Context mContext;
	private ArrayList<FeedbackListItemModel> items = new ArrayList<FeedbackListItemModel>();

	public FeedbackAdapter(ArrayList<FeedbackListItemModel> items, Context context) {
		if(ListUtils.isNotEmpty(items)) {
			this.items.addAll(items);
		}
		mContext = context;
	}

	/**
	 * Same rule as the constructor, except that rejected input keeps the old items.
	 */
	public void setData(ArrayList<FeedbackListItemModel> items) {
		if(ListUtils.isNotEmpty(items)) {
			this.items.clear();
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size(); // 多少条数据
	}

	@Override
	public Object getItem(int i) {
		return getFeedbackItem(i);
	}

	@Override
	public long getItemId(int i) {
		return i; // 记录的id
	}

	public FeedbackListItemModel getFeedbackItem(int position){
		return items.get(position);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_myfeedback, null);

			holder.orderView= (TextView) view.findViewById(R.id.tv_order);
			holder.tvTitle= (TextView) view.findViewById(R.id.tv_title);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			holder.lastMsgView= (TextView) view.findViewById(R.id.tv_lastmsg);
			holder.redPoint=view.findViewById(R.id.red_point);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		FeedbackListItemModel data = getFeedbackItem(i);
		// The order number is position + 1, so position 0 shows "1.".
		holder.orderView.setText((i+1) + ".");
		holder.tvTitle.setText(data.getContent());
		holder.timeView.setText(formatTime(data.getTime()));
		// If getReplied does not parse as an int, the red point is hidden and the last message is
		// shown without a reply tag.
		try {
			//有新回复的反馈，显示红色小圆点
			if(FeatureSwitches.isFeedbackRedPointShown()) {
				if (Integer.parseInt(data.getReplied()) == 0) {
					holder.redPoint.setVisibility(View.GONE);
				} else {
					holder.redPoint.setVisibility(View.VISIBLE);
				}
			}else {
				holder.redPoint.setVisibility(View.GONE);
			}
			// A replied value of 0 gives "[待回复]" and any other number gives "[已回复]" in front of
			// the last message.
			String replyString = Integer.parseInt(data.getReplied()) == 0 ? "[待回复]" : "[已回复]";
			holder.lastMsgView.setText( replyString + data.getLastmsg());
		}catch (Exception e){
			holder.redPoint.setVisibility(View.GONE);
			holder.lastMsgView.setText(data.getLastmsg());
		}

		return view;
	}

	/**
	 * Sorts a millisecond timestamp into a bucket against the current local time: under 60 seconds
	 * old gives "刚刚", earlier today gives HH:mm, yesterday gives "昨天", under 365 days gives MM-dd,
	 * and anything older gives yyyy-MM-dd.
	 */
	private String formatTime(long time) {
		long nt = System.currentTimeMillis();
		long ot = (nt-time) / 1000;

		Date now = new Date(nt);
		// Milliseconds since local midnight. For example, at 10:30:00 this is 37,800,000, so
		// zeronow is today's midnight and yesterdaynow is yesterday's.
		int passdays = (((now.getHours() * 3600) + (now.getMinutes() * 60) + now.getSeconds()) * 1000);
		long zeronow = nt - passdays;
		long yesterdaynow = zeronow - 86400000;

		// A future time gives a negative ot, so it also reads as just now.
		if (ot < 60) {
			return "刚刚";
		} else if (time > zeronow) {
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			return sdf.format(new Date(time));
		} else if (time > yesterdaynow && time < zeronow) {
			return "昨天";
		} else if (ot < 86400 * 365) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			return sdf.format(new Date(time));
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(new Date(time));
		}
	}

}
