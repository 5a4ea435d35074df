/*
 * Shows call-log entries as rows with a name, a repeat count, a time, a type icon and a divider.
 * setCallLogs copies a caller's list into the adapter's own list, and getView reads each
 * TeleCallLogModel through getCallLog. Every view's text, colour and visibility is set on each
 * call, because rows are recycled through the holder kept in the view's tag and would otherwise
 * keep the previous entry's state. Name colours come from SkinManager2 or SkinResourceHelper
 * depending on the entry type.
 */
package com.baidu.galdera.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.TeleCallLogModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.SkinResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description 电话通话记录adapter
 *
 */
public class TeleCallLogAdapter extends BaseAdapter {
    
    private List<TeleCallLogModel> callLogs = new ArrayList<TeleCallLogModel>();
    private String unknownName;
    private LayoutInflater inflater;
    
    public TeleCallLogAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The fallback label is read once, from the application context rather than the passed
        // one.
        unknownName = BaiduNaviApplication.getInstance().getApplicationContext().getString(R.string.module_tele_unknow_name);
    }
    
    /**
     * A null or empty list is ignored, leaving the previous entries in place; only a non-empty
     * list replaces them. No observers are notified here.
     */
    public void setCallLogs(List<TeleCallLogModel> logs) {
        if (ListUtils.isNotEmpty(logs)) {
            callLogs.clear();
            callLogs.addAll(logs);
        }
    }

    @Override
    public int getCount() {
        return callLogs == null ? 0 : callLogs.size();
    }

    @Override
    public Object getItem(int position) {
        return getCallLog(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public TeleCallLogModel getCallLog(int position) {
        // Positions outside the list throw from ArrayList.get.
        return callLogs == null ? null : callLogs.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TeleCallLogViewHolder holder;
        if (null == convertView) {
            // Inflating against the parent without attaching keeps the XML layout params for the
            // list.
            convertView = inflater.inflate(R.layout.call_log_list_item, parent, false);
            
            holder = new TeleCallLogViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_calllog_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_calllog_count);
            holder.typeView = convertView.findViewById(R.id.iv_calllog_type);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_calllog_time);
            holder.lineView = convertView.findViewById(R.id.cl_line);
                
            convertView.setTag(holder);
        } else {
            holder = (TeleCallLogViewHolder) convertView.getTag();
        }
        TeleCallLogModel callLog = getCallLog(position);
        if (callLog == null) {
            return null;
        }

        // The divider is hidden only under the last row: with 5 entries, position 4 hides it and
        // positions 0 to 3 show it. Both branches are needed because a recycled row may carry
        // either state.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Only entries of type 2 show the type icon. Only type 3 gets the highlight colour below;
        // every other type gets the normal content colour.
        if (callLog.type == 2) {
            holder.typeView.setVisibility(View.VISIBLE);
        } else {
            holder.typeView.setVisibility(View.GONE);
        }
        if (callLog.type == 3) {
            holder.nameView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_a_highlight));
            holder.countView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_a_highlight));
        } else {
            holder.nameView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
            holder.countView.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_content));
        }

        // Label precedence is name, then number, then the fixed unknown label when both are empty.
        String name = unknownName;
        if (!TextUtils.isEmpty(callLog.name)) {
            name = callLog.name;
        } else if(!TextUtils.isEmpty(callLog.num)){
            name = callLog.num;
        }
        holder.nameView.setText(name);

        // A count of 3 shows "(3)"; a count of 1 or less shows nothing.
        if (callLog.count > 1) {
            holder.countView.setText("(" + callLog.count + ")");
        } else {
            holder.countView.setText("");
        }

        // An empty time still clears the text, so a recycled row does not show the old entry's
        // time.
        if (!TextUtils.isEmpty(callLog.uiTime)) {
            holder.timeView.setText(callLog.uiTime);
        } else {
            holder.timeView.setText("");
        }

        
        return convertView;
    }
    
    private static class TeleCallLogViewHolder {
        TextView nameView;
        TextView countView;
        View typeView;
        TextView timeView;
        View lineView;
    }

}
