/*
 * Contract through which radio requests hand back albums, songs, lyrics and failures; the TYPE
 * constants mark which page of a paged list arrived.
 */
package com.baidu.carlife.radio.request;

import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

public interface RadioCallback {

    /** 第一页 */
    public int TYPE_FIRST = 1;
    /** 中间页 */
    public int TYPE_MIDDLE = 2;
    /** 最后一页 */
    public int TYPE_LAST = 3;

    /**对应频道下的所有专辑列表*/
    public void onAlbumList(final String channelId, final int type, final List<AlbumModel> albums) ;

    /** 对应专辑或电台的所有歌曲列表*/
    public void onSongList(final String plate,final List<MusicSongModel> songs,final int type,final String tag) ;

    public void onFailure(final String reqType,final int requestCode);

    public void onSong(final String myChannelId,final MusicSongModel model) ;

    /**歌词*/
    public void onLyric(String lyric);
}
