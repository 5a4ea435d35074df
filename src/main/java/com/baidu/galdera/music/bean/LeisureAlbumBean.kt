package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

/**
 * 闲暇时刻专辑model
 */
data class LeisureAlbumBean(val album_id: String = "",
                            val artist: String = "",
                            val category: String = "",
                            val category_id: String = "",
                            val cover_url: String = "",
                            val create_time: String = "",
                            val favorite_count: Int = 0,
                            val is_buy: Int = 0,
                            val is_finished: Int = 0,
                            val is_free: Int = 0,
                            val is_subscribe: Int = 0,
                            val is_vip_free: Int = 0,
                            val is_vip_only: Int = 0,
                            val last_episode: Int = 0,
                            val name: String = "",
                            val play_count: Long = 0,
                            val price_type: Int = 0,
                            val quality_score: Any? = null,
                            val share_count: Int = 0,
                            val show_last_episode: Int = 0,
                            val source: String = "",
                            val sub_title: String = "",
                            val subscribe_count: Int = 0,
                            val track_count: Int = 0,
                            val update_time: String = ""
                            ): BaseListItem()
