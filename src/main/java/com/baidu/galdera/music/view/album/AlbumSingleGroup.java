/*
 * A horizontal row of album cards that forms one pager page. loadAlbumData only stores a copy of
 * the albums and the card width and clears the bound flag. bindView, called when the adapter
 * instantiates the page, then creates one card per album, tags it with its AlbumBean and gives it
 * the shared click listener. release only clears the flag, so the next bindView builds cards
 * again.
 */
package com.baidu.galdera.music.view.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.music.bean.AlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单组个专辑分组Item，所有的分组都基于此进行拼装
 */
public class AlbumSingleGroup extends AlbumGroupBase {

    private int cardWidth = 0;
    private int cardMargin;
    private boolean hasSubTitle = false;

    private View.OnClickListener clickListener;

    public AlbumSingleGroup(Context context, View.OnClickListener clickListener) {
        super(context);
        this.mContext = context;
        setOrientation(HORIZONTAL);
        this.clickListener = clickListener;
        this.albumList = new ArrayList<AlbumBean>();
        cardMargin = 0;
    }

    //计算宽度和margin
    public void loadAlbumData(List<AlbumBean> albums, int colums, boolean titleFlag) {
        removeAllViews();
        mAllCardViews.clear();
        // Splits the shared layout width evenly over the requested columns after margins; e.g. a
        // width of 1200 with margin 0 and 4 columns gives 300 px cards.
        cardWidth = (AlbumViewWrapper.sLayoutWidth - cardMargin * colums * 2) / colums;
        this.hasSubTitle = titleFlag;
        albumList.clear();
        albumList.addAll(albums);
        // Clearing the flag lets the next bindView build cards for the new list.
        this.bound = false;
    }

    @Override
    public View findAlbumCard(String albumID) {
        for (int i = 0; i < getChildCount(); i++) {
            if (albumID.equals(((AlbumBean) getChildAt(i).getTag()).getMID())) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public List<View> getAlbumCardView() {
        // Cached on the first call that finds the list empty. It is cleared on each load; other
        // changes to the children do not refresh it.
        if (mAllCardViews.size() == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof AlbumCardView) {
                    mAllCardViews.add(getChildAt(i));
                }
            }
        }
        return mAllCardViews;
    }

    @Override
    public void bindView() {
        // The bound flag keeps repeated adapter instantiation from adding a second set of cards.
        if (albumList != null && !bound) {
            for (int i = 0; i < this.albumList.size(); i++) {
                AlbumCardView card = new AlbumCardView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = cardMargin;
                params.rightMargin = cardMargin;
                params.gravity = Gravity.CENTER;
                addView(card, params);
                if (hasSubTitle) {
                    card.loadAlbumDataWithSubTitle(albumList.get(i), cardWidth);
                } else {
                    card.loadAlbumData(albumList.get(i), cardWidth);
                }
                // The tag is what getAlbumData, findAlbumCard and the click handler read to
                // recover the album.
                card.setTag(albumList.get(i));
                card.setOnClickListener(clickListener);
            }
            bound = true;
        } else {
            LogUtil2.debug("GalderaNewMusic", "bindView return:" + bound);
        }

    }

    @Override
    public void release() {
        bound = false;
    }

    private Context mContext;
    private ArrayList<AlbumBean> albumList;
    private boolean bound = false;
}
