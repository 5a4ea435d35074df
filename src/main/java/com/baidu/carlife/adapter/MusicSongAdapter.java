/*
 * Renders song rows for a LoadMoreAdapter: getDataCount and getItemView supply the data rows. Each
 * bind compares the row's song with the player's current song. The duration is shown only on the
 * row that matches the current song, and that row is highlighted. An optional delete icon reports
 * a song id to an OnSongDeleteListener. The song list, showDuration and showDelete are set from
 * outside; only setSongs triggers a redraw.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.util.BitmapDownloader;

import java.util.List;

public class MusicSongAdapter extends LoadMoreAdapter {

    /**
     * Stays null until setSongs gets a non-empty list; getDataCount reports 0 while it is null.
     */
    private List<MusicSongModel> songs = null;

    private boolean showDuration = true;

    private boolean showDelete = false;

    public OnSongDeleteListener onDeleteListener;

    public MusicSongAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDataCount() {
        if (songs == null || songs.size() == 0) {
            return 0;
        }

        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.musiclist_list_item, null);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.frag_tele_listitem_height));
            view.setLayoutParams(lp);

            ViewHolder holder = new ViewHolder();
            holder.playingHint = (ImageView) view.findViewById(R.id.iv_playing_hint);
            holder.nameView = (TextView) view.findViewById(R.id.tv_music_name);
            holder.artistView = (TextView) view.findViewById(R.id.tv_music_artist);
            holder.durationView = (TextView) view.findViewById(R.id.tv_music_duration);
            holder.deleteView = (ImageView) view.findViewById(R.id.iv_music_delete);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameView.setText(songs.get(position).songName);
        holder.artistView.setText(songs.get(position).albumArtistName);

        MusicSongModel item = songs.get(position);
        // Fetched once per bind and used for both the duration check and the playing highlight.
        MusicSongModel current = MusicPlayController.getInstance().getCurrentSong();
        if (showDuration) {
            try {
                // The default of 1 keeps the text blank unless a real duration is found. A
                // duration is read only when the song ids match, and it is converted from
                // milliseconds to whole seconds: 185000 becomes 185, which formatDuration then
                // renders.
                int duration = 1;
                if (current != null && current.songId != null && current.songId.equals(item.songId)) {
                    try {
                        duration = item.duration / 1000;
                    } catch (NumberFormatException ignore) {}

                    // One second or less counts as no duration and blanks the text.
                    if (duration > 1) {
                        holder.durationView.setVisibility(View.VISIBLE);
                        holder.durationView.setText(GaldeRaSettings.getInstance().formatDuration(duration));
                    } else {
                        holder.durationView.setText("");
                    }
                } else {
                    holder.durationView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With showDuration off, the view is hidden but keeps its layout space.
            holder.durationView.setVisibility(View.INVISIBLE);
        }

        // The delete icon appears only when deletion is enabled and CustomManager reports itself
        // unavailable.
        if (showDelete && !CustomManager.getInstance().isAvailable()) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.com_ic_delete_on));
        } else {
            holder.deleteView.setVisibility(View.INVISIBLE);
        }

        // Uses MusicSongModel.equals, not the songId comparison used for the duration, to decide
        // the playing highlight.
        if (current != null && item.equals(current)) {
            holder.playingHint.setVisibility(View.VISIBLE);
            holder.playingHint.setImageDrawable(SkinManager2.getInstance().getDrawable(R.drawable.music_ic_currently_playing));
            holder.nameView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));
            holder.artistView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));
            holder.durationView.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));
        } else {
            holder.playingHint.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a5_title));
            holder.artistView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a2_content));
            holder.durationView.setTextColor(BitmapDownloader.getColor(R.color.cl_text_a2_content));
        }

        // A new listener is attached on every bind. Before reporting, it re-checks the list size,
        // because songs may have shrunk since the row was bound.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null && songs.size() > 0) {
                    if (position < songs.size()) {
                        onDeleteListener.onSongDelete(songs.get(position).getSongId());
                    }
                }
            }
        });

        return view;
    }

    /**
     * A null or empty argument clears the previously stored list in place. That list is the object
     * the caller passed earlier, so the caller sees it emptied too. A non-empty list is stored by
     * reference.
     */
    public void setSongs(List<MusicSongModel> songs) {
        if (songs == null || songs.isEmpty()) {
            if (this.songs != null) {
                this.songs.clear();
            }
        } else {
            this.songs = songs;
        }

        notifyDataSetChanged();
    }

    /**
     * Does not notify; the change takes effect at the next bind.
     */
    public void setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    private static class ViewHolder {
        ImageView playingHint;
        TextView nameView;
        TextView artistView;
        TextView durationView;
        ImageView deleteView;
    }

    /**
     * Receives the id of the song whose delete icon was tapped.
     */
    public interface OnSongDeleteListener {
        void onSongDelete(String songID);
    }

    public void setOnSongDeleteListener(OnSongDeleteListener listener) {
        onDeleteListener = listener;
    }
}
