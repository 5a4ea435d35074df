/*
 * Backs a lyrics list. It holds its own copy of lyric lines, which setLrcInfo replaces wholesale,
 * and renders each line as a single text row whose height was read once in the constructor. Rows
 * are positional, so an item's id is its index.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.model.LrcEntity;
import com.baidu.carlife.model.LrcInfo;
import com.baidu.galdera.util.ListUtils;

import java.util.ArrayList;

public class LrcAdapter extends BaseAdapter {
    private ArrayList<LrcEntity> lrcEntities = new ArrayList<LrcEntity>();
    private int mItemHeight;
    private Context mContext;

    /**
     * Copies the given entries rather than keeping the caller's list. A null or empty list leaves
     * the adapter with no rows.
     */
    public LrcAdapter(Context context, ArrayList<LrcEntity> list) {
        if (ListUtils.isNotEmpty(list)) {
            lrcEntities.addAll(list);
        }
        mContext = context;
        mItemHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.lrc_item_height);
    }

    @Override
    public int getCount() {
        if (lrcEntities == null) {
            return 0;
        }

        return lrcEntities.size();
    }

    /**
     * Clears first, so a null info or empty content gives zero rows. No change notification is
     * sent, so the caller must refresh the list.
     */
    public void setLrcInfo(LrcInfo info) {
        lrcEntities.clear();
        if (info != null) {
            java.util.List<LrcEntity> lrcContent = info.getLrcContent();
            if (lrcContent != null && lrcContent.size() > 0) {
                lrcEntities.addAll(lrcContent);
            }
        }
    }

    @Override
    public Object getItem(int i) {
        return lrcEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.lrc_item, null);
        LrcEntity le = lrcEntities.get(i);
        TextView textView = (TextView) rootView.findViewById(R.id.lrc_item_text);
        textView.setText(le.getText());
        // Every row gets the same fixed height from mItemHeight, whatever the length of its text.
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, mItemHeight));
        return rootView;
    }
}
