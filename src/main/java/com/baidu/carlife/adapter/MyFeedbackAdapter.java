package com.baidu.carlife.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.setting.SettingPrefs;
import com.baidu.carlife.model.DownloadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists DownloadTask records as feedback entries. getUrl is the title, getTotalSize the timestamp,
 * getTag the reply state and getMd5 the last message.
 */
public class MyFeedbackAdapter extends BaseAdapter {
    Context context;
    ArrayList<DownloadTask> feedbacks;

    public MyFeedbackAdapter(ArrayList<DownloadTask> f, Context c) {
        feedbacks = f;
        context = c;
    }

    public void setFeedbacks(ArrayList<DownloadTask> aliList) {
        // Stores the reference as given. The list must not be null, because getCount reads its
        // size.
        feedbacks = aliList;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeedback(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DownloadTask getFeedback(int position) {
        return feedbacks.get(position);
    }

    public class ViewHolder {
        TextView orderView;
        TextView titleView;
        TextView timeView;
        TextView lastMsgView;
        View redDot;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfeedback, null);
            holder.orderView = (TextView) convertView.findViewById(R.id.tv_order);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.lastMsgView = (TextView) convertView.findViewById(R.id.tv_lastmsg);
            holder.redDot = convertView.findViewById(R.id.red_point);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DownloadTask feedback = getFeedback(position);
        // Numbering is 1-based, so position 0 shows "1.".
        holder.orderView.setText((position + 1) + ".");
        holder.titleView.setText(feedback.getUrl());
        holder.timeView.setText(formatTime(feedback.getTotalSize()));
        try {
            // The red dot appears only when the setting flag is on and the tag is non-zero.
            boolean isRead = SettingPrefs.isFeedbackRedPointShown();
            if (isRead) {
                if (0 == Integer.parseInt(feedback.getTag())) {
                    holder.redDot.setVisibility(View.GONE);
                } else {
                    holder.redDot.setVisibility(View.VISIBLE);
                }
            } else {
                holder.redDot.setVisibility(View.GONE);
            }
            // A tag of "0" gets the awaiting-reply prefix and any other number the replied prefix.
            String lastMsg = (0 == Integer.parseInt(feedback.getTag())) ? "[待回复]" : "[已回复]";
            holder.lastMsgView.setText(lastMsg + feedback.getMd5());
        } catch (Exception e) {
            holder.redDot.setVisibility(View.GONE);
            holder.lastMsgView.setText(feedback.getMd5());
        }

        return convertView;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTime(long ms) {
        long curTimeMillis = System.currentTimeMillis();
        // Elapsed time in whole seconds. Anything under 60 is reported as just now, before any
        // date check.
        long gap = (curTimeMillis - ms) / 1000;

        Date curDate = new Date(curTimeMillis);
        // Start of today in local time. At 14:30:05 this subtracts (14*3600 + 30*60 + 5) * 1000 =
        // 52,205,000 ms. The largest product, 86,399,000, still fits in an int.
        long diff = curTimeMillis - ((curDate.getHours() * 60 * 60
                + curDate.getMinutes() * 60 + curDate.getSeconds()) * 1000);
        // Start of yesterday, exactly 86,400,000 ms before the start of today.
        long yesterday = diff - 86400000;
        if (gap < 60) {
            return "刚刚";
        } else if (ms > diff) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(new Date(ms));
        } else if (ms > yesterday && ms < diff) {
            return "昨天";
        } else if (gap < 60 * 60 * 24 * 365) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            return format.format(new Date(ms));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(new Date(ms));
        }
    }
}
