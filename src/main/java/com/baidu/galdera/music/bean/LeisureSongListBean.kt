/*
 * Holds one page of a leisure song collection: its details, playback position, paging flags and
 * counts.
 */
package com.baidu.galdera.music.bean

import com.baidu.galdera.music.basic.basem.BaseListItem

/**
 * Every field has a default, so it can be built with no arguments; songs sit in list or song, and
 * both are empty by default.
 */
data class LeisureSongListBean(
        val artist: String = "",
        val cover_url: String = "",
        val curr_play_episode: Int = 0,
        val curr_play_time: Int = 0,
        val intro: String = "",
        val is_first_page: Boolean = false,
        val is_last_page: Boolean = false,
        val is_subscribe: Int = 0,
        val last_episode: Int = 0,
        val list: List<LeisureSongBean> = emptyList(),
        val song: List<LeisureSongBean> = emptyList(),
        val name: String = "",
        val number: Int = 0,
        val page: Int = 0,
        val psize: Int = 0,
        val show_last_episode: Int = 0,
        val total_page: Int = 0,
        val total_track: Int = 0
) : BaseListItem()
