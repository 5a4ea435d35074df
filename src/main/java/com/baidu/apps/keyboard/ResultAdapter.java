/*
 * Supplies candidate strings as TextView items for KeyboardResultView. The list is held by the
 * reference passed to setList, and a null list reads as empty.
 */
package com.baidu.apps.keyboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.xiaoduos.box.keyboardlibrary.R;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mList;

    public ResultAdapter(Context ctx) {
        mInflater = LayoutInflater.from(ctx);
    }

    public void setList(List<String> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        if (mList == null)
            return 0;
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        if (mList == null)
            return null;
        return mList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given; otherwise it inflates the item layout, whose root must
     * itself be a TextView. An empty or null item leaves the view's existing text unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 如果缓存convertView为空，则需要创建View
            convertView = mInflater.inflate(R.layout.keyboard_result_item_apps, parent, false);
            convertView.setFocusable(true);
        }

        final TextView words = (TextView) convertView;
        String item = getItem(position);
        if (!TextUtils.isEmpty(item)) {
            words.setText(item);
        }

        return words;
    }

    static class ViewHolder {
        TextView mItemText;
    }
}
