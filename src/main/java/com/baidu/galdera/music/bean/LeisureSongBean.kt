/*
 * Holds one immutable record of audio-item fields, split into two groups: an album and episode
 * block, then a title, singer and music block. Every property has a default of an empty string or
 * zero, so callers may fill in only what they need. The class extends BaseListItem, so it can go
 * wherever that base type is expected.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

/**
 * Equality, hashCode and copy cover every constructor property. Because all parameters have
 * defaults, the JVM also gets a no-argument constructor.
 */
data class LeisureSongBean(
    val album : String = "",
    val album_id : String = "",
    val artist : String = "",
    val category : String = "",
    val comment_count : Int = 0,
    val cover_url : String = "",
    val create_time : String = "",
    val duration : Float = 0F,//时长
    val episode : Int = 0,
    val favorite_count : Int = 0,
    val id : String = "",
    val intro : String = "",
    val is_buy : Int = 0,
    val is_free : Int = 0,
    val is_play : Int = 0,
    val is_subscribe : Int = 0,
    val is_try_free : Int = 0,
    val is_vip_free : Int = 0,
    val is_vip_only : Int = 0,
    val last_episode : Int = 0,
    val name : String = "",
    val play_count : Int = 0,
    val play_time : Int = 0,
    val source : String = "",
    val stream_format : String = "",
    val track_count : Int = 0,
    val track_num : Int = 0,
    val update_time : String = "",
    val url : String = "",//音频地址
    val vip_first_status : Int = 0,

    val title:String = "",
    val singer:String = "",
    val singer_id : String = "",
    val rec_reason : String = "",
    val music_id:String = "",
    val catalog_id: String = "",
    val bitrate:Int = 0,
    val favorite:Int = 0,
    val format:Int = 0,
    val from_site:String = "",//歌曲来源
    val genre:String = "",
    val hot:String = "",
    val language:String = "",
    val pic:String = "",
    val publish_company:String = "",
    val publish_time:String = "",
    val score : String = "",
    val size:Int = 0,//文件大小
    val tag:String = "",
    val type:Int = 0,
) : BaseListItem()
