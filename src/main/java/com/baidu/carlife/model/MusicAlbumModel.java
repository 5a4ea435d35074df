/*
 * Album record for music lists, with -1 marking unset resource, total and background values and
 * null marking unset strings.
 */
package com.baidu.carlife.model;

import com.baidu.carlife.platform.model.CLAlbum;

public class MusicAlbumModel {
    public String mAlbumName = null;
    public String mCoverUrl = null;
    public int mResID = -1;
    public String mID = null;
    public String mCategoryId = null;
    public String mOriginalName = null;
    public String mCategoryName = null;
    public int mTotal = -1;

    public int mType;
    public int mBgRes = -1;
    public int mLastEpisode;
    public String mArtistName;
    public String mStatisticId;

    public int mTrackCount;
    public int mSubscribe;

    /**
     * Copies only id, cover URL and name from the album; a null album throws NullPointerException.
     */
    public MusicAlbumModel(CLAlbum album) {
        mID = album.albumId;
        mCoverUrl = album.coverUrl;
        mAlbumName = album.albumName;
    }

    public MusicAlbumModel() {
    }
}
