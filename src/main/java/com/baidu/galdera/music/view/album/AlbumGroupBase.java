/*
 * Abstract pager page holding album cards. Subclasses build their cards lazily in bindView, reset
 * that binding in release, look cards up by album id, and expose them through the shared
 * mAllCardViews list.
 */
package com.baidu.galdera.music.view.album;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 专辑分组封装
 */
public abstract class AlbumGroupBase extends LinearLayout {
    protected List<View> mAllCardViews = new CopyOnWriteArrayList<View>();

    public AlbumGroupBase(Context context) {
        super(context);
    }

    /**
     * 查找特定专辑卡片Item
     */
    abstract View findAlbumCard(String albumID);

    /**
     * 专辑绑定数据
     */
    abstract void bindView();
    abstract void release();

    /**
     * @return 当前page中全部Item
     */
    public abstract List<View> getAlbumCardView();


}
