/*
 * A card that shows one album's cover and name, with either a right-side icon or a count subtitle,
 * built from an inflated layout. One of the two load methods picks the display mode and sizes the
 * cover. The album itself is read back from the view's tag, which the caller sets after loading.
 * The playback callbacks recolour the text, focus changes swap the background, and changeAnimation
 * toggles a playing indicator whose state is kept in the icon's own tag.
 */
package com.baidu.galdera.music.view.album;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.music.basic.extend.ImageLoaderKt;
import com.baidu.galdera.music.bean.AlbumBean;
import com.baidu.carlife.music.qqaidl.util.QPlayController;

/**
 * 专辑卡片视图
 */
public class AlbumCardView extends LinearLayout implements View.OnFocusChangeListener, AlbumCardItem {
    private TextView nameView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView coverView;
    private int cardWidth;
    private int mPadding;

    private ImageView iconView;


    public AlbumCardView(Context context) {
        super(context);
        init(context);
    }

    public AlbumCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Both constructors call this, so every card has its child views and half-gap padding in place
     * before any load method runs.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.album_card_view, this);
        nameView = (TextView) findViewById(R.id.tv_music_theme);
        subtitleView = (TextView) findViewById(R.id.tv_music_art);
        coverView = (ImageView) findViewById(R.id.iv_music_theme);
        titleView = (TextView) findViewById(R.id.tv_title);
        iconView = (ImageView) findViewById(R.id.img_right_icon);
        mPadding = getResources().getDimensionPixelOffset(R.dimen.music_card_gap_half);
        setOnFocusChangeListener(this);
    }


    /**
     * Name-only mode: the album name goes to nameView, the subtitle is hidden and the right icon
     * is shown.
     */
    public void loadAlbumData(AlbumBean albumData, int cardWidth) {
        nameView.setText(albumData.getMAlbumName());
        subtitleView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        // Must be set before loadCover, which sizes the cover from it; e.g. a 300 px card with
        // mPadding 10 gives 290, so the cover is 240 x 240.
        this.cardWidth = cardWidth - mPadding;
        loadCover(albumData);
    }

    /**
     * Subtitle mode: the name goes to titleView instead, nameView and the icon are hidden, and the
     * count line is filled in.
     */
    public void loadAlbumDataWithSubTitle(AlbumBean albumData, int cardWidth) {
        titleView.setText(albumData.getMAlbumName());
        nameView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        setAlbumSize(albumData);
        this.cardWidth = cardWidth - mPadding;
        loadCover(albumData);

    }

    @Override
    public void updateSize(int size) {
        AlbumBean albumData = getAlbumData();
        albumData.setMTotal(size);
        setAlbumSize(albumData);
    }

    /**
     * A positive total is capped at "99+", so 150 shows "99+" and 42 shows "42", followed by the
     * folder unit for MY_FOLDER or the song unit otherwise. A zero or negative total shows the
     * logged-out text for the two special ids when not logged in, since that test comes first, and
     * otherwise one of the two empty texts.
     */
    private void setAlbumSize(AlbumBean albumData) {
        subtitleView.setVisibility(View.VISIBLE);
        Resources resources = getResources();
        String size = null;

        if (albumData.getMTotal() > 0) {
            if ("MY_FOLDER".equals(albumData.getMID())) {
                if (albumData.getMTotal() > 99) {
                    size = "99+" + resources.getString(R.string.qqmusic_album_size_unit);
                } else {
                    size = albumData.getMTotal() + resources.getString(R.string.qqmusic_album_size_unit);
                }
            } else {
                if (albumData.getMTotal() > 99) {
                    size = "99+" + resources.getString(R.string.qqmusice_song_size_unit);
                } else {
                    size = albumData.getMTotal() + resources.getString(R.string.qqmusice_song_size_unit);
                }
            }
        } else if (!QPlayController.INSTANCE.isLogin() && isSpecialAlbum(albumData.getMID())) {
            size = resources.getString(R.string.qqmusice_album_unlogin);
        } else if ("MY_FOLDER".equals(albumData.getMID())) {
            size = resources.getString(R.string.qqmusic_album_empty);
        } else {
            size = resources.getString(R.string.qqmusic_song_empty);
        }
        subtitleView.setText(size);
    }

    /**
     * Only the favourites id and MY_FOLDER count as special, which changes what an empty count
     * shows when logged out.
     */
    private boolean isSpecialAlbum(String id) {
        return "FAVOURITE_ALBUM_ID".equals(id) || "MY_FOLDER".equals(id);
    }


    /**
     * The cover is a square 50 px smaller than cardWidth. A non-empty URL wins over the resource
     * id, -1 means no resource, and with neither the previous image is left in place.
     */
    private void loadCover(AlbumBean albumData) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth - 50, cardWidth - 50);
        coverView.setLayoutParams(params);
        LogUtil2.debug("AlbumCardView", "coverUrl=", albumData.getMCoverUrl(), " ,resId=", albumData.getMResID());
        if (!TextUtils.isEmpty(albumData.getMCoverUrl())) {
            ImageLoaderKt.loadSimple(coverView, albumData.getMCoverUrl());
        } else if (albumData.getMResID() != -1) {
            coverView.setImageResource(albumData.getMResID());
        }
    }

    @Override
    public void onPlayMusic() {
        // The subtitle is only recoloured when visible, so name-only cards leave their hidden
        // subtitle untouched.
        nameView.setTextColor(getResources().getColor(R.color.cl_other_c_highlight));
        if (subtitleView.getVisibility() == VISIBLE) {
            subtitleView.setTextColor(getResources().getColor(R.color.cl_other_c_highlight));
        }
    }

    @Override
    public void onPauseMusic() {
        // A paused card keeps the same highlight as a playing one.
        onPlayMusic();
    }

    @Override
    public void onStopMusic() {
        // Restores the default colours: a title colour for the name and a content colour for the
        // subtitle.
        nameView.setTextColor(getResources().getColor(R.color.cl_text_a5_title));
        if (subtitleView.getVisibility() == VISIBLE) {
            subtitleView.setTextColor(getResources().getColor(R.color.cl_text_a2_content));
        }
    }

    @Override
    public AlbumBean getAlbumData() {
        // Returns null if no tag was set, and the cast fails if the tag is anything other than an
        // AlbumBean.
        return (AlbumBean) getTag();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.com_bg_foucs);
        } else {
            v.setBackgroundResource(R.drawable.com_bg_btn_selector);
        }
    }

    /**
     * The icon's tag holds an int state, seeded from its visibility on first use (VISIBLE 0, GONE
     * 8). State 0 or 8 starts the animation, shows the icon and stores 1 or 9. State 1 or 9 puts
     * back the static icon and the original visibility, so a GONE icon goes 8 to 9 to 8. Any other
     * start state, such as INVISIBLE, does nothing.
     */
    public void changeAnimation() {
        if (iconView.getTag() == null) {
            iconView.setTag(iconView.getVisibility());
        }
        int oldVisible = (int) iconView.getTag();
        switch (oldVisible) {
            case 0:
            case View.GONE:
                iconView.setBackgroundResource(R.drawable.anim_music_playing);
                iconView.setVisibility(View.VISIBLE);
                iconView.setTag(oldVisible + 1);
                // The animation is only started when the resource really inflated to an
                // AnimationDrawable.
                if (iconView.getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) iconView.getBackground()).start();
                }
                break;
            case 1:
            case 9:
                iconView.setBackgroundResource(R.drawable.ic_album_play);
                iconView.setTag(oldVisible - 1);
                iconView.setVisibility(oldVisible - 1);
                break;
            default:
                break;
        }


    }
}
