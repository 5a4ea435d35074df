/*
 * Binds a list of AlbumModel entries to one of two row styles chosen by displayMode: 0 uses a card
 * view from the local-music layout, and any other value uses an album layout with an
 * AlbumViewHolder. setData sets the mode, recomputes item sizes through updateItemSize and
 * replaces the list. Each getView call reads the current album and playback state from
 * MusicPlayerManager to choose the play-state badge or title highlight, so rows follow the player
 * only when the list is redrawn.
 */
package com.baidu.carlife.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.util.BitmapDownloader;
import com.baidu.galdera.view.DiscoverCardView;
import com.baidu.carlife.view.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends BaseAdapter {

    /**
     * Static and shared by every instance and by AlbumViewHolder. updateItemSize sets it only in
     * album mode.
     */
    public static int itemWidth;
    private List<AlbumModel> musicList = new ArrayList<AlbumModel>();
    private Context context;
    private int cardWidth;
    private int itemHeight;
    /**
     * 0 selects the card style and any other value selects the album style. It also decides which
     * sizes updateItemSize computes.
     */
    private int displayMode = 0;

    private Resources resources = null;
    private String subscribeText = null;

    protected static int DEFAULT_SPAN = 4;

    private static class AlbumViewHolder {
        public MultiImageView cover;
        public TextView titleView;
        public TextView artistView;

        public void setTitle(String title) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        public void setArtist(String artist) {
            if (artist != null) {
                artistView.setText(artist);
                artistView.setVisibility(View.VISIBLE);
                // The title is left-aligned when an artist line shows below it and centred
                // otherwise.
                titleView.setGravity(Gravity.LEFT);
            } else {
                artistView.setVisibility(View.GONE);
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        public void setTitleColor(int color) {
            titleView.setTextColor(color);
        }

        public void setCoverUrl(String defaultUrl) {
            // The cover is square, itemWidth pixels on each side. itemWidth stays 0 until some
            // instance has been set to a nonzero mode, because the constructor runs updateItemSize
            // in mode 0.
            int itemWidth = MusicListAdapter.itemWidth;
            ViewGroup.LayoutParams imgP = cover.getLayoutParams();
            imgP.height = itemWidth;
            imgP.width = itemWidth;
            cover.setLayoutParams(imgP);
            cover.setImageUrl(defaultUrl, R.drawable.music_ic_albumcover);
        }

        public void setCoverResource(int resId) {
            int itemWidth = MusicListAdapter.itemWidth;
            ViewGroup.LayoutParams imgP = cover.getLayoutParams();
            imgP.height = itemWidth;
            imgP.width = itemWidth;
            cover.setLayoutParams(imgP);
            cover.setImageUrl(resId);
        }
    };

    public MusicListAdapter() {
        context = BaiduNaviApplication.getInstance().getApplicationContext();
        resources = context.getResources();
        subscribeText = resources.getString(R.string.module_music_subscribe);
        // displayMode is still 0 here, so only the card sizes are set.
        updateItemSize();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        try {
            // An out-of-range position gives null instead of throwing.
            return musicList.get(position);
        } catch (IndexOutOfBoundsException ex) {
            return null;
        }
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id.
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // displayMode为0时使用本地音乐卡片样式，否则使用专辑样式
        if (convertView == null) {
            if (displayMode == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.music_locallist_item, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.music_albumlist_item, null);
                AlbumViewHolder mViewHolder = new AlbumViewHolder();
                mViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_music_theme);
                mViewHolder.cover = (MultiImageView) convertView.findViewById(R.id.iv_music_theme);
                mViewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_music_art);
                convertView.setTag(mViewHolder);
            }
        } else {
            // 判断当作缓存的convertView，是不是本地音乐的那种样式，不是的话指定布局
            if (displayMode == 0 && !(convertView instanceof DiscoverCardView)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.music_locallist_item, null);
            } else if (displayMode != 0 && convertView instanceof DiscoverCardView) {
                // 判断当作缓存的convertView，不是专辑的话指定布局
                convertView = LayoutInflater.from(context).inflate(R.layout.music_albumlist_item, null);
                AlbumViewHolder mViewHolder = new AlbumViewHolder();
                mViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_music_theme);
                mViewHolder.cover = (MultiImageView) convertView.findViewById(R.id.iv_music_theme);
                mViewHolder.artistView = (TextView) convertView.findViewById(R.id.tv_music_art);
                convertView.setTag(mViewHolder);
            }
        }
        AlbumModel item = musicList.get(position);

        // authorName is derived from the current album. It is its language when playCount is 1 or
        // language differs from subscribeText; otherwise it is its releaseDate, with an empty
        // string treated as null. It is later matched against rows to mark the playing one.
        AlbumModel currentSong = MusicPlayerManager.getInstance().getCurrentAlbum();
        String authorName = null;
        if (currentSong != null) {
            if (currentSong.playCount == 1 || !subscribeText.equals(currentSong.language)) {
                authorName = currentSong.language;
            } else {
                authorName = currentSong.releaseDate;
                if (authorName != null && authorName.equals("")) { // 防御作者名字为空的情况
                    authorName = null;
                }
            }
        }

        // Card binding runs only when the view really is a DiscoverCardView; otherwise the
        // inflated view is returned unbound.
        if (displayMode == 0 && convertView instanceof DiscoverCardView) {
            DiscoverCardView cartCardView = (DiscoverCardView) convertView;
            cartCardView.setCardTitle(item.albumName);
            // page takes precedence: with page > 0, page is the background and rank is the icon.
            // With only rank > 0, rank is the background and no icon shows. With neither, the
            // background is left as the view already had it.
            if (item.page > 0) {
                cartCardView.setBackgroundResId(item.page);
                cartCardView.setIconResId(item.rank);
                cartCardView.setIconPadding(cartCardView.getResources().getDimensionPixelSize(R.dimen.default_4));
                cartCardView.setIconVisable(View.VISIBLE);
            } else if (item.rank > 0) {
                cartCardView.setBackgroundResId(item.rank);
                cartCardView.setIconVisable(View.INVISIBLE);
            }
            // A year of 101 gives a card with no description and a left-aligned title. Otherwise
            // sortIndex is passed to bindDescription as the count to show.
            if (item.year != 101) {
                bindDescription(item.albumId, item.sortIndex, cartCardView);
            } else {
                cartCardView.setCardDescriptionVisibility(false);
                cartCardView.setCardTitleLeft(true);
            }

            // Play state is shown only for source types 0 and 101. A row counts as current when
            // its albumId equals the current album's, or its name contains authorName. It then
            // shows playing while the player plays or buffers, and paused otherwise.
            if (MusicPlayerManager.getInstance().getCurrentSourceType() != 0
                    && MusicPlayerManager.getInstance().getCurrentSourceType() != 101) {
                cartCardView.hidePlayState();
            } else if (currentSong != null) {
                if (item.albumId.equals(currentSong.albumId)
                        || (authorName != null && item.albumName.contains(authorName))) {
                    if (MusicPlayerManager.getInstance().isPlaying() || MusicPlayerManager.getInstance().isBuffering()) {
                        cartCardView.showPlaying();
                    } else {
                        cartCardView.showPaused();
                    }
                } else {
                    cartCardView.hidePlayState();
                }
            } else {
                cartCardView.hidePlayState();
            }

            // Existing layout params are kept. New params of cardWidth by itemHeight are created
            // only when the view has none, as with views inflated without a parent.
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            if (lp == null) {
                lp = new AbsListView.LayoutParams(cardWidth, itemHeight);
            }
            convertView.setLayoutParams(lp);
        } else if (displayMode != 0) {
            AlbumViewHolder holder;
            holder = (AlbumViewHolder) convertView.getTag();
            try {
                holder.setTitle(item.albumName);
                if (item.rank > 0) {
                    holder.setCoverResource(item.rank);

                } else {
                    holder.setCoverUrl(item.coverUrl);
                }

                // The highlight colour is used only when this row is the current album and either
                // no authorName was derived or item.language contains it. A non-null authorName
                // missing from language gets the normal colour.
                if (currentSong != null && currentSong.albumId.equals(item.albumId)) {
                    if (authorName != null && (item.language == null || !item.language.contains(authorName))) {
                        holder.setTitleColor(SkinManager.getInstance().getColor2(R.color.cl_text_a5_content));
                    } else {
                        holder.setTitleColor(SkinManager.getInstance().getColor2(R.color.cl_other_c_highlight));
                    }
                } else {
                    holder.setTitleColor(BitmapDownloader.getColor(R.color.cl_text_a5_content));
                }

                // A non-null publisher turns the artist line on, showing description or a fixed
                // fallback text when description is null or empty. Otherwise the line hides and
                // the title centres.
                if (item.publisher != null) {
                    String pubulisherName = item.description;
                    if (pubulisherName == null || pubulisherName.equals("")) {
                        pubulisherName = "未知";
                    }
                    holder.setArtist(pubulisherName);
                } else {
                    holder.setArtist(null);
                }
            } catch (IndexOutOfBoundsException ex) {
                return null;
            }

            // Album rows get itemWidth by wrap-content params only when the view has none yet.
            ViewGroup.LayoutParams lp = convertView.getLayoutParams();
            if (lp == null) {
                lp = new AbsListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            convertView.setLayoutParams(lp);
        }
        return convertView;
    }

    /**
     * Sets the card's description from a count. For year > 0 it is a prefix, the number and a
     * unit; for example, year 12 gives prefix + "12" + unit, and albumId "1001" picks a different
     * unit string. For 0 or less it is an empty-state text, also chosen by whether albumId is
     * "1001". The description is made visible in every case.
     */
    public void bindDescription(String albumId, int year, DiscoverCardView itemView) {
        String description = "";
        if (year > 0) {
            if (albumId.equals("1001")) {
                String prefixText = resources.getString(R.string.qqmusice_album_size);
                String appendText = resources.getString(R.string.music_album_size_unit);
                description = prefixText + year + appendText;
            } else {
                String prefixText = resources.getString(R.string.qqmusice_album_size);
                String appendText = resources.getString(R.string.qqmusice_album_size_unit);
                description = prefixText + year + appendText;
            }

        } else {

            if (albumId.equals("1001")) {
                description = resources.getString(R.string.subscribe_empty);
            } else {
                description = resources.getString(R.string.qqmusice_album_empty);
            }
        }
        itemView.setCardDescription(description);
        itemView.setCardDescriptionVisibility(true);
    }

    /**
     * The mode and sizes are updated before the list is replaced, so the following redraw uses
     * them. A null or empty data list leaves the adapter empty. Entries are copied into the
     * adapter's own list, so later adds or removes on the caller's list do not affect it.
     */
    public void setData(int mode, List<AlbumModel> data) {
        displayMode = mode;
        updateItemSize();
        musicList.clear();
        if (data != null && !data.isEmpty()) {
            musicList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Card mode reads a fixed width and height from dimensions. Album mode makes items square,
     * with side music_item_width, and publishes that to the static itemWidth read by every
     * AlbumViewHolder.
     */
    private void updateItemSize() {
        if (displayMode == 0) {
            cardWidth = context.getResources().getDimensionPixelSize(R.dimen.local_item_width);
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.local_item_height);
        } else {
            cardWidth = context.getResources().getDimensionPixelSize(R.dimen.music_item_width);
            itemWidth = cardWidth;
            itemHeight = cardWidth;
        }
    }
}
