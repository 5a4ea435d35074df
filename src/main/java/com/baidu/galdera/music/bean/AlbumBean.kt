/*
 * Holds one album's details as a list item that can be serialized. Every field is mutable and
 * optional: strings default to null, counts to zero, and mBgRes and mResID to -1. The secondary
 * constructor fills only the id, name, cover, artist and category fields and leaves the rest at
 * their defaults.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem
import java.io.Serializable

/**
 * Equality, hashCode and copy use all fourteen fields. BaseListItem's own state is serialized only
 * if BaseListItem itself implements Serializable.
 */
data class AlbumBean(
        var mID: String? = null,
        var mAlbumName: String? = null,
        var mBgRes: Int = -0x1,
        var mCoverUrl: String? = null,
        var mArtistName: String? = null,
        var mCategoryId: String? = null,
        var mOriginalName: String? = null,
        var mCategoryName: String? = null,
        var mTrackCount: Int = 0,
        var mSubscribe: Int = 0,
        var mLastEpisode: Int = 0,
        var mTotal: Int = 0,
        var mResID: Int = -0x1,
        var mStatisticId: String? = null) : BaseListItem(), Serializable {

    /** The form the leisure repository builds an album in: id, name, cover, artist and category. */
    constructor(id: String?, albumName: String?, posterImage: String?, singer: String?,
                categoryId: String?, categoryName: String?) : this(mID = id, mAlbumName = albumName,
            mCoverUrl = posterImage, mArtistName = singer, mCategoryId = categoryId, mCategoryName = categoryName)
}
