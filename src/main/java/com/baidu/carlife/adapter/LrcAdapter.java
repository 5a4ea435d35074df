/*
 * Shows the lines of one lyric page as fixed-height rows. The adapter keeps its own list: the
 * constructor copies the given lines into it and setLyrics replaces them. getView builds each row
 * from that list.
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
import com.baidu.carlife.model.LyricLine;
import com.baidu.carlife.model.LyricPage;

import java.util.ArrayList;

public class LrcAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<LyricLine> lyrics = new ArrayList<LyricLine>();

    private int itemHeight;

    public LrcAdapter(Context context, ArrayList<LyricLine> lyrics) {
        // The lines are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. A null argument makes ArrayList.addAll throw.
        this.lyrics.addAll(lyrics);
        this.context = context;
        // Read once, in pixels, and applied to every row in getView.
        itemHeight = this.context.getResources().getDimensionPixelOffset(R.dimen.lrc_item_height);
    }

    @Override
    public int getCount() {
        if (lyrics == null) {
            return 0;
        } else {
            return lyrics.size();
        }
    }

    /**
     * Clears first, so a null page, a page with null lines or a page with no lines leaves the
     * adapter empty. It does not call notifyDataSetChanged, so the caller must do that for the
     * list to redraw.
     */
    public void setLyrics(LyricPage lyricPage) {
        lyrics.clear();
        if (lyricPage != null) {
            ArrayList<LyricLine> lyricsItems = lyricPage.getLines();
            if (lyricsItems != null && lyricsItems.size() > 0) {
                lyrics.addAll(lyricsItems);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return lyrics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. Each row is forced
        // to full width and itemHeight tall, so all lyric lines take equal space.
        View view = LayoutInflater.from(context).inflate(R.layout.lrc_item, null);
        LyricLine lyricItem = lyrics.get(position);
        TextView textView = (TextView) (view.findViewById(R.id.lrc_item_text));
        textView.setText(lyricItem.getText());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(lp);
        return view;
    }
}
