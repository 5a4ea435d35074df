/*
 * Feeds a list of strings to an Android list view, with one TextView row per string. setList
 * replaces the backing list without notifying the view. A null list reports zero rows and null
 * items.
 */
package com.baidu.galdera.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.R;

import java.util.List;

public class KeyboardResultAdapter extends BaseAdapter {

    private List<String> mList;
    private LayoutInflater inflater;

    public KeyboardResultAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
    }

    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = null;
        // Only newly inflated rows are made focusable. Recycled rows keep the focusability they
        // were given when they were first created.
        if(convertView == null){
            textView = (TextView) inflater.inflate(R.layout.keyboard_result_item, parent, false);
            textView.setFocusable(true);
        }else{
            textView = (TextView)convertView;
        }
        
        String text = getItem(position);
        // Null or empty items set the text to empty, so a recycled row does not keep the string it
        // showed before.
        if(!TextUtils.isEmpty(text)){
            textView.setText(text);
        }else{
            textView.setText("");
        }
        return textView;
    }
    
    static class ViewHolder {
        TextView textView;
    }
}
