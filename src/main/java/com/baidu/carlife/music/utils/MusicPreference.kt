/*
 * Keeps music player settings and song lists as preference-backed properties on one shared object.
 * Each list method reads the stored list, edits that copy in place, updates its count (and for
 * favourites the joined id string), posts a refresh event, then assigns the list back through its
 * property so the change is stored. The favourite list, favoriteSongIds and favoriteMusicCount are
 * always rewritten together by the favourite methods, so they stay in step. A second group
 * records, for four fixed type strings, which bduss values were recorded and a timestamp, reached
 * through type-dispatching public methods.
 */
package com.baidu.carlife.music.utils

import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.eventbus.postNotify
import com.baidu.carlife.music.basic.utils.preference.BasePreference
import com.baidu.galdera.music.bean.SongBean
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object MusicPreference : BasePreference() {
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayMode

    /**
     * Values for playMode; the stored default 0 is MODE_LIST_LOOP.
     */
    const val MODE_LIST_LOOP = 0
    const val MODE_SINGLE_LOOP = 1
    const val MODE_SHUFFLE = 2

    const val DAILY_MUSIC_TYPE = "daily_music"

    val TAG: String = javaClass.simpleName

    var _play_mode by preference(0)
    /**
     * Plain alias over _play_mode; PlayMode has source retention only, so nothing limits the
     * stored value to the three modes at runtime.
     */
    @PlayMode var playMode: Int get() = _play_mode; set(value) { _play_mode = value }
    var _viewtag by preference("view_qq")

    var saveAudioFile by preference(false)
    var localMusicCount by preference(0)
    var recentMusicCount by preference(0)
    var hasSetResolution by preference(false)
    var isLocalMusicAutoScanSaved by preference(false)
    var recentMusics by preference(mutableListOf<SongBean>())
    var localMusicsIdFilter by preference(mutableListOf<String>()) //歌曲过滤ID

    var favoriteMusicCount by preference(0)
    var voiceSearchQQFailTime by preference(0L)
    /**
     * Ids joined with the default ", " separator of joinToString, for example "a, b", and read
     * back by isFavoriteSongId.
     */
    var favoriteSongIds by preference("")
    var favoriteMusics by preference(mutableListOf<SongBean>()) // 数组里最近加入的放在开头

    val pendingFlag = AtomicBoolean(false)

    var lastMusic by preference<SongBean?>(null)
    var lastMusics by preference(mutableListOf<SongBean>())
    var currentMusicView by preference("view_qq")
    var thirdPartyPkgName by preference("com.banqu.samsung.music")

    @JvmStatic
    fun prepare() {
    }

    /**
     * 添加最近播放
     */
    fun addRecentMusic(songBean: SongBean) {
        val dataList = recentMusics
        // Removing any entry with the same id before inserting at index 0 moves a replayed song to
        // the front instead of duplicating it: [A,B,C] plus B gives [B,A,C], and the count stays
        // 3.
        dataList.removeAll { it.id == songBean.id }
        dataList.add(0, songBean)
        recentMusicCount = dataList.size
        dataList.postNotify("recent_music_count_refresh")
        // The in-place edits are stored only by this assignment, which comes after the event is
        // posted.
        recentMusics = dataList
    }

    /**
     * 删除最近系列
     */
    fun removeRecentMusic(songBean: SongBean) {
        val dataList = recentMusics
        dataList.removeAll { it.id == songBean.id }
        recentMusicCount = dataList.size
        dataList.postNotify("recent_music_count_refresh")
        recentMusics = dataList
    }

    /**
     * 添加过滤本地歌曲
     */
    fun addLocalMusicsFilter(songBean: SongBean) {
        // A null id is handled as "", both here and when added, so such songs share one filter
        // entry; an id already present is logged and not added twice.
        if (localMusicsIdFilter.contains(songBean.id ?: "")) {
            val msg = "addLocalMusicsFilter contains:${songBean.id ?: ""}"
            val msg2 = ", localMusicsIdFilter:${localMusicsIdFilter}"
            LogUtil2.v(TAG, msg, msg2)
            return
        }
        val dataList = localMusicsIdFilter
        dataList.add(songBean.id ?: "")
        localMusicsIdFilter = dataList
    }

    fun removeLocalMusicsFilter(songBean: SongBean) {
        val dataList = localMusicsIdFilter
        dataList.removeAll { it == songBean.id }
        localMusicsIdFilter = dataList
    }

    fun isFavoriteSongId(songBean: SongBean): Boolean {
        // Splits on the same ", " separator that joinToString writes; a song with a null id throws
        // here.
        return favoriteSongIds.split(", ").contains(songBean.id!!)
    }

    fun addFavoriteMusic(songBean: SongBean) {
        val dataList = favoriteMusics
        dataList.removeAll { it.id == songBean.id }
        dataList.add(0, songBean)
        favoriteSongIds = dataList.joinToString { it.id!! }
        favoriteMusicCount = dataList.size
        dataList.postNotify("favorite_music_count_refresh")
        favoriteMusics = dataList
    }

    fun addFavoriteMusics(songBeans: List<SongBean>) {
        val dataList = favoriteMusics
        // Existing copies of every incoming id are removed, then the whole batch goes in at the
        // front in its given order: [A,B] plus [B,C] gives [B,C,A]. Repeated ids inside songBeans
        // are not merged.
        val oldVersionIds = songBeans.map { it.id!! }.toHashSet()
        dataList.removeAll { oldVersionIds.contains(it.id) }
        dataList.addAll(0, songBeans)
        favoriteSongIds = dataList.joinToString { it.id!! }
        favoriteMusicCount = dataList.size
        dataList.postNotify("favorite_music_count_refresh")
        favoriteMusics = dataList
    }

    fun removeFavoriteMusic(songBean: SongBean) {
        val dataList = favoriteMusics
        dataList.removeAll { it.id == songBean.id }
        // The id string is rebuilt from the remaining list, so a song removed here also stops
        // matching in isFavoriteSongId.
        favoriteSongIds = dataList.joinToString { it.id!! }
        favoriteMusicCount = dataList.size
        dataList.postNotify("favorite_music_count_refresh")
        favoriteMusics = dataList
    }

    override fun clear(safety: Boolean) {
        // After the base clear, both refresh events are posted with this object as payload so
        // listeners of either count are told.
        super.clear(safety)
        this.postNotify("favorite_music_count_refresh")
        this.postNotify("recent_music_count_refresh")
    }

    // bduss of the users already recorded for each music type, with the time of the last record
    private var localMusicUsers by preference(mutableListOf<String>())
    /**
     * -1 is the value getMusicTime also returns for an unknown type.
     */
    private var localMusicTime by preference(-1L)

    private fun containsLocalMusicUser(bduss: String): Boolean = localMusicUsers.any { it == bduss }
    private fun addLocalMusicUser(bduss: String) {
        val dataList = localMusicUsers
        // Appends without a duplicate check; containsMusicUser is the only lookup exposed.
        dataList.add(bduss)
        localMusicUsers = dataList
    }

    private fun clearLocalMusicUsers() {
        // Assigning a new empty list stores the cleared state through the property.
        localMusicUsers = mutableListOf()
    }

    private var favMusicUsers by preference(mutableListOf<String>())
    private var favMusicTime by preference(-1L)

    private fun containsFavMusicUser(bduss: String): Boolean = favMusicUsers.any { it == bduss }
    private fun addFavMusicUser(bduss: String) {
        val dataList = favMusicUsers
        dataList.add(bduss)
        favMusicUsers = dataList
    }

    private fun clearFavMusicUsers() {
        favMusicUsers = mutableListOf()
    }

    private var recentMusicUsers by preference(mutableListOf<String>())
    private var recentMusicTime by preference(-1L)

    private fun containsRecentMusicUser(bduss: String): Boolean = recentMusicUsers.any { it == bduss }
    private fun addRecentMusicUser(bduss: String) {
        val dataList = recentMusicUsers
        dataList.add(bduss)
        recentMusicUsers = dataList
    }

    private fun clearRecentMusicUsers() {
        recentMusicUsers = mutableListOf()
    }

    private var dailyMusicUsers by preference(mutableListOf<String>())
    private var dailyMusicTime by preference(-1L)

    private fun containsDailyMusicUser(bduss: String): Boolean = dailyMusicUsers.any { it == bduss }
    private fun addDailyMusicUser(bduss: String) {
        val dataList = dailyMusicUsers
        dataList.add(bduss)
        dailyMusicUsers = dataList
    }

    private fun clearDailyMusicUsers() {
        dailyMusicUsers = mutableListOf()
    }

    /**
     * "LOCAL_MUSIC" maps to the local pair, "LAST_PLAYLIST" to recent, "FAVOURITE_ALBUM_ID" to
     * favourites and DAILY_MUSIC_TYPE to daily; a null or other type stores nothing.
     */
    fun setMusicTime(type: String?, time: Long) {
        when (type) {
            "LOCAL_MUSIC" -> localMusicTime = time
            "LAST_PLAYLIST" -> recentMusicTime = time
            "FAVOURITE_ALBUM_ID" -> favMusicTime = time
            DAILY_MUSIC_TYPE -> dailyMusicTime = time
        }
    }

    /**
     * Uses the same type mapping as setMusicTime; a null or unknown type returns -1.
     */
    fun getMusicTime(type: String?): Long {
        return when (type) {
            "LOCAL_MUSIC" -> localMusicTime
            "LAST_PLAYLIST" -> recentMusicTime
            "FAVOURITE_ALBUM_ID" -> favMusicTime
            DAILY_MUSIC_TYPE -> dailyMusicTime
            else -> -1L
        }
    }

    /**
     * A null or unknown type returns false.
     */
    fun containsMusicUser(type: String?, bduss: String): Boolean {
        return when (type) {
            "LOCAL_MUSIC" -> containsLocalMusicUser(bduss)
            "LAST_PLAYLIST" -> containsRecentMusicUser(bduss)
            "FAVOURITE_ALBUM_ID" -> containsFavMusicUser(bduss)
            DAILY_MUSIC_TYPE -> containsDailyMusicUser(bduss)
            else -> false
        }
    }

    /**
     * A null or unknown type records nothing, so containsMusicUser for it stays false.
     */
    fun addMusicUser(type: String?, bduss: String) {
        when (type) {
            "LOCAL_MUSIC" -> addLocalMusicUser(bduss)
            "LAST_PLAYLIST" -> addRecentMusicUser(bduss)
            "FAVOURITE_ALBUM_ID" -> addFavMusicUser(bduss)
            DAILY_MUSIC_TYPE -> addDailyMusicUser(bduss)
        }
    }

    /**
     * A null or unknown type leaves every user list unchanged.
     */
    fun clearMusicUsers(type: String?) {
        when (type) {
            "LOCAL_MUSIC" -> clearLocalMusicUsers()
            "LAST_PLAYLIST" -> clearRecentMusicUsers()
            "FAVOURITE_ALBUM_ID" -> clearFavMusicUsers()
            DAILY_MUSIC_TYPE -> clearDailyMusicUsers()
        }
    }

}
