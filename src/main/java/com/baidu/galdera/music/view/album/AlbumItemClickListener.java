/*
 * Callback that receives the clicked card view together with the album bound to it.
 */
package com.baidu.galdera.music.view.album;

import android.view.View;

import com.baidu.galdera.music.bean.AlbumBean;

/**
 * 专辑点击回调
 */
public interface AlbumItemClickListener {
    void onAlbumItemClick(View view, AlbumBean albumData);
}
