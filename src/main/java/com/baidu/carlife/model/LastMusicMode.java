/*
 * Plain record of the last music playback: category, album, song, position and duration, plus
 * display names and covers and the page the song sat on.
 */
package com.baidu.carlife.model;

public class LastMusicMode {
    
    /**
     * 当前播放的音乐分类
     */
    public int mMusicType;
    /**
     * 当前播放音乐的分类Id
     */
    public String mCategoryId;
    /**
     * 当前播放音乐的专辑Id
     */
    public String mAlbumId;
    /**
     * 当前播放的歌名
     */
    public String mSongName = "";
    
    
    /**
     * Left null until assigned; unlike the name and cover strings, it has no empty default.
     */
    public String mSongId;
    /**
     * 歌曲播放时间
     */
    public int mLastSongTime;
    /**
     * 歌曲总播放时长
     */
    public int mDuration;
    /**
     * 专辑名称
     */
    public String mAlbumName = "";
    /**
     * 专辑封面
     */
    public String mAlbumCover = "";
    /**
     * 歌手名
     */
    public String mArtistName = "";
    /**
     * 歌曲封面
     */
    public String mSongcover = "";
    public String mCategoryName;
    /**
     * 当前歌曲在分页中的页号
     */
    public int mLastSongPage;
    
    
    /**
     * Prints only music type, category and album ids, song name and id, last position and
     * duration; names, covers and page are left out.
     */
    @Override
    public String toString(){
        StringBuffer result = new StringBuffer();
        result.append("mMusicType:").append(mMusicType).append(" mCategoryId:").append(mCategoryId).append(" mAlbumId:").append(mAlbumId)
              .append(" mSongName:").append(mSongName).append("mSongId:").append(mSongId).append(" mLastSongTime:")
        .append(mLastSongTime).append(" mDuration:").append(mDuration);
        return result.toString();
    }
    
}
