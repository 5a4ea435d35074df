/*
 * Renders a song list on top of LoadMoreAdapter, supplying the item count, the items and the row
 * views from its own copy of songs. Each bind compares the row's song with the controller's
 * current song to choose between a numbered row and a highlighted row with a playing animation. It
 * shows a delete or like button only for certain local albums while no connection is available.
 * The animating flag lets a caller force the animation to start on the next bind, and delete
 * clicks reach the registered OnDeleteListener with the song id.
 */
package com.baidu.carlife.adpter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.adpter.LoadMoreAdapter;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ListUtils;
import com.baidu.galdera.util.SkinResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌曲列表adapter
 */
public class MusicListAdapter extends LoadMoreAdapter {

    /**
     * Receives the id of the song whose row button was tapped.
     */
    public static interface OnDeleteListener {
        public void onDeleteClick(final String songId);
    }

    private List<MusicSongModel> mDataSource = new ArrayList<>();
    private boolean highlightEnabled = true;
    public OnDeleteListener onDeleteListener;

    public MusicListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        if (mDataSource == null || mDataSource.size() == 0) {
            return 0;
        }
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    private static class ViewHolder {
        ImageView playingIcon;//正在播放的歌曲，显示其动画
        ImageView deleteButton;//删除
        TextView indexText;//序号
        TextView titleText;//歌曲名
    }

    /**
     * 根据数据源的position返回需要显示的的view
     * adapter提供一个缓存的Views,称为ConvertView
     * @param position position of item
     * @param convertView view
     * @param parent parent view
     * @return view
     */


    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.musiclist_list_item, null);
            AbsListView.LayoutParams paramsItem = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) mContext.getResources().getDimension(R.dimen.frag_tele_listitem_height));
            convertView.setLayoutParams(paramsItem);

            ViewHolder holder = new ViewHolder();
            holder.indexText = (TextView) convertView.findViewById(R.id.iv_playing_index);
            holder.playingIcon = (ImageView) convertView.findViewById(R.id.btn_music_preplay);
            holder.titleText = (TextView) convertView.findViewById(R.id.tx_musiclist_item_title);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_music_delete);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // The title is the song name alone, or the name, a spaced dash and the album artist. For
        // example, name "Song" and artist "Band" give "Song - Band".
        if (TextUtils.isEmpty(mDataSource.get(position).albumArtistName)) {
            holder.titleText.setText(mDataSource.get(position).name);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(mDataSource.get(position).name);
            sb.append(" - ");
            sb.append(mDataSource.get(position).albumArtistName);
            holder.titleText.setText(sb.toString());
        }
        final MusicSongModel songModel = mDataSource.get(position);
        MusicSongModel playSong = MusicPlayController.getInstance().getCurSong();

        // Buttons appear only while CustomManager reports no available connection. The like album
        // gets the like icon, the current local album or the latest-play album gets a close icon,
        // and every other row hides the button.
        if ("com.baidu.music.local.like".equals(songModel.albumId) && !CustomManager.getInstance().isConnectionAvailable()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setImageResource(R.drawable.list_like_icon);
        } else if ((LocalMusicManager.CURRENT_ALBUM_ID.equals(songModel.albumId)
                || "com.baidu.music.local.latestplay".equals(songModel.albumId))
                && !CustomManager.getInstance().isConnectionAvailable()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setImageResource(R.drawable.btn_white_close);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // 正在播放的Item显示高亮
        if (playSong == null || !songModel.equals(playSong)) {
            holder.indexText.setVisibility(View.VISIBLE);
            // Numbering is one-based, so position 0 displays 1.
            holder.indexText.setText(String.valueOf(position + 1));
            holder.playingIcon.setVisibility(View.INVISIBLE);
            holder.titleText.setTextColor(SkinResourceHelper.getColor(R.color.cl_text_a5_title));
        } else {
            holder.indexText.setVisibility(View.INVISIBLE);
            holder.playingIcon.setVisibility(View.VISIBLE);
            // Reached only when the row's song equals the controller's current song.
            updateAnimation(holder.playingIcon, playSong);
            holder.titleText.setTextColor(SkinManager2.getInstance().getColor(R.color.cl_other_c_highlight));

        }

        // A new listener is set on each bind and captures this position. The size check at click
        // time keeps a stale position from indexing past a list that has since shrunk.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDeleteListener != null && mDataSource.size() > 0
                        && position < mDataSource.size()) {
                    onDeleteListener.onDeleteClick(mDataSource.get(position).getId());
                }
            }
        });
        return convertView;
    }

    /**
     * A null or empty list keeps the previous songs, yet a change notification is still sent.
     */
    public void setData(List<MusicSongModel> data) {
        if (ListUtils.isNotEmpty(data)) {
            mDataSource.clear();
            mDataSource.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setHighlightEnabled(boolean enable) {
        highlightEnabled = enable;
    }

    /**
     * Despite its name, this registers the delete listener used by the row buttons.
     */
    public void setLoadMoreListener(OnDeleteListener listener) {
        onDeleteListener = listener;
    }

    /**
     * A one-shot request to start the playing animation, which updateAnimation clears once it acts
     * on it.
     */
    private volatile boolean animating = false;

    public void setAnimating(boolean animating) {
        this.animating = animating;
        notifyDataSetChanged();
    }

    /**
     * Acts only when the icon's drawable is an AnimationDrawable. It starts the animation if the
     * song is playing or a start was requested through setAnimating, and it resets that request so
     * it applies to one bind only. Otherwise it stops the animation.
     */
    public void updateAnimation(ImageView view, MusicSongModel songModel) {
        Drawable ad = view.getDrawable();
        if (ad != null && ad instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) ad;
            if (songModel.isPlaying || animating) {
                animating = false;
                animationDrawable.start();
            } else {
                animationDrawable.stop();
            }
        }
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

}
