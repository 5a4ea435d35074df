/*
 * Supplies the music screens with playlists from a remote audio service, from static category
 * lists, and from songs stored on the device. For network calls, a fresh common parameter map is
 * built, then call-specific keys are added, then a signature. Retrofit's MusicService makes the
 * request, and the response items are mapped into AlbumBean or SongBean inside an ApiResponse. The
 * daily and news feeds each keep an in-memory list that grows across calls and is deduplicated by
 * id. Local music comes from one MediaStore scan, which is persisted through LocalSongHelper and
 * afterwards merged with the stored rows. Lyrics are fetched as raw text and parsed into
 * LrcItemBean entries sorted by timestamp.
 */
package com.baidu.galdera.music.repos

import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import com.baidu.galdera.R
import com.baidu.carlife.core.AppInfo
import com.baidu.galdera.core.CommonParams
import com.baidu.carlife.core.LogUtil2
import com.baidu.galdera.music.basic.basem.BaseRepos
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.AlbumBean
import com.baidu.galdera.music.bean.LeisureAlbumListBean
import com.baidu.galdera.music.bean.LeisureCategoryBean
import com.baidu.galdera.music.bean.LeisureLcrBean
import com.baidu.galdera.music.bean.ApiResponse as LeisureResponse
import com.baidu.galdera.music.bean.LeisureSongBean
import com.baidu.galdera.music.bean.LeisureSongListBean
import com.baidu.galdera.music.bean.LrcItemBean
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.room.LocalSongHelper
import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.music.utils.SignUtils
import com.baidu.carlife.util.DeviceInfo
import com.baidu.navisdk.util.common.PackageUtil
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * A singleton, so the two song caches and the base URL are shared by every caller in the process.
 */
object LeisureRepos : BaseRepos<LeisureRepos.MusicService>() {

    /**
     * Public type codes from 0 to 7; nothing in this object reads them.
     */
    const val TYPE_LEISURE = 0
    const val TYPE_FAVORITE = 1
    const val TYPE_NEWS = 2
    const val TYPE_RECENT = 3
    const val TYPE_LOCAL = 4
    const val TYPE_CATEGORY = 5
    private const val TYPE_HIDDEN = 6
    const val TYPE_OTHER = 7

    val TAG: String = LeisureRepos::class.java.simpleName

    // API
    private var baseUrl = "https://audio.example"


    /**
     * Overrides the BaseRepos hook with the host; the MusicService paths are relative and have no
     * leading slash.
     */
    override fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * 公共参数
     */
    private fun buildCommonParams(): MutableMap<String, String> {
        // Returns a new map on each call, so a caller's added keys never leak into another
        // request. Callers put "sign" last, so SignUtils.generateSign receives the map with all
        // other keys already present.
        return mutableMapOf<String, String>().apply {
            put("device_from", "1") //TODO_GALDERA device_from 应该多少?
            put("vehicle_channel", CommonParams.vehicleChannel.vehicleChannel)
            put("feed_version", "2.0.0")
            put("cuid", PackageUtil.getCuid()) // 设备唯一标识 // TODO_GALDERA cuid是啥
            put("product", "galdera")
            put("sv", AppInfo.getVersionName())
            put("channel", DeviceInfo.getChannel()) // TODO_GALDERA 渠道号是什么？
            // Unix time in seconds, e.g. 1700000000123 ms becomes "1700000000".
            put("timestamp", (System.currentTimeMillis() / 1000).toString()) // 添加时间戳
        }
    }

    /**
     * 获取首页分类列表(目前只是静态列表)
     * 每日随心/新闻资讯/我的喜欢/最近播放
     */
    suspend fun getHomeCategories(): ApiResponse<List<LeisureCategoryBean>> {
        // The ids "3" and "4" are the same values as the defaults of getAlbumSongs and
        // getChannelSongs. The two empty ids mark entries that no remote id selects.
        val categories = listOf(
            LeisureCategoryBean(
                id = "3",
                name = "每日随心",
                cover = R.mipmap.ic_music_cover_leisure
            ),
            LeisureCategoryBean(
                id = "",
                name = "我的喜欢",
                cover = R.mipmap.ic_music_cover_favorite
            ),
            LeisureCategoryBean(
                id = "4",
                name = "头条新闻",
                cover = R.mipmap.ic_music_category_news
            ),
            LeisureCategoryBean(
                id = "",
                name = "最近播放",
                cover = R.mipmap.ic_music_cover_recent
            )
        )
        // 模拟接口调用，这里直接返回固定数据
        return suspendCoroutine { continuation ->
            continuation.resume(ApiResponse(data = categories, code = 200, msg = "成功"))
        }
    }

    /**
     * 获取分类下的专辑列表
     */
    suspend fun getAlbumsByCategory(category: String, page: String = "1"): ApiResponse<List<AlbumBean>> {
        // Page is sent as a string and defaults to "1".
        val params = buildCommonParams().apply {
            put("category", category)  // 分类id
            put("page", page)
            put("sign", SignUtils.generateSign(this))
        }
        // When data or its list is null, the result is an empty list, not an error.
        val response = service().getAlbumList(params)
        // The code is always 200 here whatever the server status; only the message is taken from
        // the response.
        return ApiResponse(
            data = (response.data?.list ?: emptyList()).map {
                AlbumBean(
                    id = it.album_id, // 专辑ID
                    albumName = it.name, // 专辑名称
                    posterImage = it.cover_url, // 专辑封面
                    singer = it.artist, // 主播名称

                    categoryId = it.category_id, // 分类ID
                    categoryName = it.category, // 专辑分类
                )
            }.toMutableList(),
            code = 200,
            msg = response.message
        )
    }

    /**
     * 根据专辑ID获取专辑内的歌曲列表
     */
    suspend fun getAlbumTracks(albumId: String, page: String = "1"): ApiResponse<List<SongBean>> {
        val params = buildCommonParams().apply {
            put("album_id", albumId)
            put("page", page) // 页码
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getTrackList(params)
        return ApiResponse(
            data = (response.data?.list ?: emptyList()).map {
                // Positional SongBean arguments. The server duration is multiplied by 1000 to get
                // milliseconds, e.g. 215 becomes 215000.
                SongBean(
                    it.id,
                    it.name,
                    it.album,
                    it.album_id,
                    "",
                    it.artist,
                    it.cover_url,
                    null,
                    (it.duration * 1000).toLong(),
                    0,
                    mediaUrl = it.url,
                )
            }.toMutableList(),
            code = 200,
            msg = response.message
        )
    }

    // ---------------- 每日随心(电影声音) -----------------------
    private var cachedAlbumSongs: MutableList<SongBean> = mutableListOf() //TODO_GALDERA 每日随心缓存
    /**
     * 网易每日随心/电影声音
     */
    suspend fun getAlbumSongs(useCache: Boolean = true, albumId: String = "3"): ApiResponse<List<SongBean>> {
        // Only a non-empty cache counts as a hit, so an empty first result leads to a network call
        // next time. A copy is returned so callers cannot change the cache.
        if (useCache && cachedAlbumSongs.isNotEmpty()) {
            return ApiResponse(data = cachedAlbumSongs.toMutableList(), code = 200, msg = "success", isCache = true)
        }
        val params = buildCommonParams().apply {
            put("album_id", albumId)
            put("third_party", "ntes")
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getRadioSongs(params)
        // Radio items use title and singer, whereas the track list uses name and artist.
        val data = (response.data?.list ?: emptyList()).map {
            SongBean(
                it.id,
                it.title,
                it.album,
                it.album_id,
                "",
                it.singer,
                mediaUrl = it.url
            )
        }
        // The cache is appended on every network call, including when useCache is false.
        cachedAlbumSongs.addAll(data)
        // distinctBy keeps the first item with each id, so older cached entries win over newly
        // fetched duplicates.
        cachedAlbumSongs = cachedAlbumSongs.distinctBy { it.id }.toMutableList()
        // Only this fetch's items are returned, not the merged cache. Status 0 maps to 200, and
        // any other status maps to 300.
        return ApiResponse(
            data = data.toMutableList(),
            code = if (response.status == 0) 200 else 300,
            msg = response.message
        )
    }

    // ---------------- 搜索歌曲 -----------------------
    /**
     * 网易搜索音频歌曲
     */
    suspend fun searchSongs(
        key: String? = "歌曲",
        song: String? = null,
        singer: String? = null,
        albumName: String? = null
    ): ApiResponse<List<SongBean>> {
        // Null or empty filters are left out of the query entirely. The default key is sent unless
        // the caller passes null or "".
        val params = buildCommonParams().apply {
            put("third_party", "ntes")
            if (!key.isNullOrEmpty()) put("key", key)
            if (!song.isNullOrEmpty()) put("song", song)
            if (!singer.isNullOrEmpty()) put("singer", singer)
            if (!albumName.isNullOrEmpty()) put("album_name", albumName)
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().searchMusic(params)
        // Search results come from data.song rather than data.list.
        val data = (response.data?.song ?: emptyList()).map {
            SongBean(
                it.id,
                it.title,
                it.album,
                it.album_id,
                "",
                it.singer,
                mediaUrl = it.url
            )
        }.toMutableList()
        return ApiResponse(
            data = data,
            code = if (response.status == 0) 200 else 300,
            msg = response.message
        )
    }

    // ---------------- 新闻 -----------------------
    private var cachedChannelSongs: MutableList<SongBean> = mutableListOf() //TODO_GALDERA 缓存
    /**
     * 网易新闻资讯
     */
    suspend fun getChannelSongs(useCache: Boolean = true, channelId: String = "4"): ApiResponse<List<SongBean>> {
        // Same cache-first rule as getAlbumSongs, but it uses its own separate list.
        if (useCache && cachedChannelSongs.isNotEmpty()) {
            return ApiResponse(data = cachedChannelSongs.toMutableList(), code = 200, msg = "success", isCache = true)
        }
        val params = buildCommonParams().apply {
            put("channel_id", channelId)
            put("third_party", "ntes")
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getNewsList(params)
        // Status 0 gives 200; any other status gives 300. The code is computed before mapping but
        // does not depend on it.
        val code = if (response.status == 0) 200 else 300
        val data = (response.data?.list ?: emptyList()).map {
            SongBean(
                it.id,
                it.title,
                it.album,
                it.album_id,
                "",
                it.singer,
                mediaUrl = it.url,
                isNews = it.catalog_id == "20", //hardcode  20_NEWS就是新闻
            )
        }
        // The cache grows and is deduplicated the same way as cachedAlbumSongs, with the first
        // occurrence of each id kept.
        cachedChannelSongs.addAll(data)
        cachedChannelSongs = cachedChannelSongs.distinctBy { it.id }.toMutableList()
        return ApiResponse(data = data.toMutableList(), code = code, msg = response.message)
    }

    // ---------------- 本地音乐 -----------------------
    const val BATCH_SIZE = 999 //SQLite数据库最大占位符数量（通常为999）
    // 准备需要查询的列
    private val columns: Array<String> = arrayOf(
        MediaStore.Audio.Media.DATA,            // 0-文件路径
        MediaStore.Audio.Media.TITLE,           // 1-标题
        MediaStore.Audio.Media.ALBUM,           // 2-专辑
        MediaStore.Audio.Media.ALBUM_ID,        // 3-专辑ID
        MediaStore.Audio.Media.ARTIST,          // 4-艺术家
        MediaStore.Audio.Media.DURATION,        // 5-时长
        MediaStore.Audio.Media.TITLE_KEY,       // 6-标题键（可用于排序）
        MediaStore.Audio.Media._ID              // 7-媒体ID
    )
    /**
     * Returns the same array that the query uses. Its index order must stay in step with the
     * getString and getLong positions in listLocalMusic.
     */
    fun getColumns() = columns
    /**
     * Runs synchronously inside suspendCancellableCoroutine and resumes exactly once at the end.
     * Cancellation only stops the cursor loop early; the rest of the steps still run.
     */
    suspend fun listLocalMusic(context: Context): ApiResponse<List<SongBean>> = suspendCancellableCoroutine { continuation ->

        var localSongList: MutableList<SongBean> = mutableListOf()
        // 1. 从 MediaStore 查询系统音乐
        val selection = null
        val selectionArgs = null
        // 执行查询操作
        val sortOrder = " date_added DESC"
        // The device is scanned only while the saved flag is false. Once the first scan is stored,
        // later calls use only the database rows.
        if (!MusicPreference.isLocalMusicAutoScanSaved) {
            // query can return null, and then run is skipped and the list stays empty. The cursor
            // is walked newest first by date_added.
            context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, selection, selectionArgs, sortOrder)?.run {
                // 协程被取消时停止遍历
                if (moveToFirst() && !continuation.isCancelled) {
                    do {
                        val mediaUrl = getString(0) // 文件路径: 0 mediaUrl
                        LogUtil2.debug("LeisureRepos", "listLocalMusic path:" + mediaUrl)
                        // 检查路径和文件存在性，跳过 .ape 文件
                        if (!mediaUrl.isNullOrEmpty() && File(mediaUrl).exists() && !mediaUrl.endsWith(".ape", true)) {
                            val duration = getLong(5) // 时长: 5
                            // The range is inclusive: 60000 ms (1 minute) qualifies, while 600001
                            // ms is dropped.
                            if (duration >= 60000 && duration <= 600000) {
                                // 只取1到10分钟的歌曲 //  10 * 60 * 1000 = 600_000
                                val songBean = SongBean()
                                songBean.mediaUrl = mediaUrl
                                songBean.id = getString(7) // 媒体ID: 7
                                songBean.name = getString(1) // 标题: 1
                                songBean.albumName = getString(2) // 专辑: 2
                                songBean.albumId = getString(3) // 专辑ID: 3
                                songBean.albumArtistName = getString(4) // 歌手: 4
                                songBean.duration = duration
                                localSongList.add(songBean)
                            }
                        }
                    } while (moveToNext() && !continuation.isCancelled)
                }
                close() // 关闭Cursor
            }
        }

        // 2. 过滤已隐藏的歌曲
        val listHiddenId = MusicPreference.localMusicsIdFilter
        // Rebuilding the list keeps the original date_added order.
        localSongList = localSongList.filter { it.id !in listHiddenId }.toMutableList()

        // 3. 数据库操作（Room）
        val localSongEntityList = LocalSongHelper.getAllSongs().toMutableList()
        // 首次扫描时保存到数据库
        if (!MusicPreference.isLocalMusicAutoScanSaved) {
            // This stores the filtered scan and then sets the flag, so a second call goes straight
            // to the database path.
            LocalSongHelper.insertSongs(GlobalScope, LocalSongHelper.toLocalSongs(localSongList))
            MusicPreference.isLocalMusicAutoScanSaved = true
        }

        // 4. 清理无效文件记录
        val invalidSongIds = mutableListOf<String>()
        // An iterator is used so entries can be removed during the walk. Rows whose path is empty
        // are kept, because only a non-empty path is checked on disk.
        val iterator = localSongEntityList.iterator()
        while (iterator.hasNext()) {
            val song = iterator.next()
            // A missing file both removes the row from the returned list and queues its songId for
            // deletion. Rows with a null songId are removed but not queued.
            if (!TextUtils.isEmpty(song.mediaUrl) && !File(song.mediaUrl!!).exists()) {
                song.songId?.let { invalidSongIds.add(it) }
                iterator.remove()
            }
        }

        LogUtil2.debug(TAG, "listLocalMusic, invalidSongIds.size="+ invalidSongIds.size)
        // 4.1 优化数据库删除操作（分批次, sqlite3 SQLITE_MAX_VARIABLE_NUMBER 999）
        val batchCount = invalidSongIds.size / BATCH_SIZE
        // Deletes in chunks of BATCH_SIZE. For 2500 ids, batchCount is 2: two deletes of 999 ids
        // each run here, and the remaining 502 are deleted below.
        repeat(batchCount) {
            // 已处理的元素会被移除，所以每批都从头部截取，并复制为独立列表
            val sublist = invalidSongIds.subList(0, BATCH_SIZE).toMutableList()
            LocalSongHelper.deleteSongsByIds(GlobalScope, sublist)
            // After each removal the next batch again starts at index 0.
            invalidSongIds.removeAll(sublist)  // 删除已处理的元素
        }
        // 处理剩余部分（非整除时）
        if (invalidSongIds.isNotEmpty()) { LocalSongHelper.deleteSongsByIds(GlobalScope, invalidSongIds) }

        // 5. 数据类转换
        val songBeanList = LocalSongHelper.toSongBeans(localSongEntityList)
        LogUtil2.debug(TAG, "filterIds:"+listHiddenId + ", resultSongList:"+ localSongList + ", localSongList:" +songBeanList)

        // 6. 合并并返回结果
        if (!songBeanList.isNullOrEmpty()) {
            // Scanned songs come first, so distinctBy keeps the scanned copy when the same id is
            // also stored.
            localSongList.addAll(songBeanList)
            localSongList = localSongList.distinctBy { it.id }.toMutableList()
        }
        // The code is always 200. When nothing matches, an empty list is returned.
        continuation.resume(ApiResponse(data = localSongList, code = 200, msg = "成功"))
    }

    // 标签/电台分类列表
    suspend fun getCategoryList(): ApiResponse<List<LeisureCategoryBean>> {
        // A fixed list returned through an immediately resumed continuation, so no request is
        // made.
        val categories = listOf(
            LeisureCategoryBean(
                id = "610",
                name = "儿童",
                cover = R.mipmap.ic_music_category_kids
            ),
            LeisureCategoryBean(
                id = "110",
                name = "头条",
                cover = R.mipmap.ic_music_category_default
            ),
            LeisureCategoryBean(
                id = "410",
                name = "娱乐",
                cover = R.mipmap.ic_music_category_entertainment
            ),
            LeisureCategoryBean(
                id = "1210",
                name = "相声评书",
                cover = R.mipmap.ic_music_category_cross_talk
            ),
            LeisureCategoryBean(
                id = "2110",
                name = "汽车",
                cover = R.mipmap.ic_music_category_car
            ),
            LeisureCategoryBean(
                id = "4",
                name = "新闻",
                cover = R.mipmap.ic_music_category_news
            )
        )
        // 模拟接口调用，这里直接返回固定数据
        return suspendCoroutine { continuation ->
            continuation.resume(ApiResponse(data = categories, code = 200, msg = "成功"))
        }
    }
    /**
     * 通过 /service/audio/categorylist 获取专辑列表：
     * category_id
     * album_id
     * name
     */
    suspend fun getAlbumCategories(): ApiResponse<List<AlbumBean>> {
        // The only parameters are the common ones plus sign.
        val params = buildCommonParams().apply {
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getCategoryList(params)
        // The code is 200 and the message is "success" regardless of what the server returned.
        return ApiResponse(
            data = (response.data?.list ?: emptyList()).map {
                AlbumBean(
                    id = it.album_id,                        // 专辑ID
                    albumName = it.name,                     // 专辑名称
                    posterImage = it.cover_url,              // 专辑封面
                    singer = it.artist,                  // 主播名称

                    categoryId = it.category_id,             // 分类ID
                    categoryName = it.category,              // 专辑分类

                    )
            }.toMutableList(),
            code = 200,
            msg = "success"
        )
    }

    // 获取歌曲详情 -----------------------
    suspend fun getSongDetail(itemId: String): ApiResponse<SongBean?> {
        val params = buildCommonParams().apply {
            put("item_id", itemId)
            put("third_party", "ntes")
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getSongDetail(params)
        // A null data field gives a null song together with whatever code the status maps to.
        val data = response.data?.let {
            SongBean(
                it.id,
                it.name,
                it.album,
                it.album_id,
                "",
                it.artist,
                it.pic,
                null,
                (it.duration * 1000).toLong(),
                mediaUrl = it.url,
            )
        }
        return ApiResponse(
            data = data,
            code = if (response.status == 0) 200 else 300,
            msg = response.message
        )
    }
    // 获取新闻详情 -----------------------
    suspend fun getNewsDetail(id: String): ApiResponse<SongBean?> {
        val params = buildCommonParams().apply {
            put("id", id)
            // The channel is fixed at "4", the same value as the default channel in
            // getChannelSongs.
            put("channel_id", "4")
            put("third_party", "ntes")
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getNewsDetail(params)
        val data = response.data?.let {
            SongBean(
                it.id,
                it.name,
                it.album,
                it.album_id,
                "",
                it.artist,
                it.pic,
                null,
                (it.duration * 1000).toLong(),
                mediaUrl = it.url,
            )
        }
        return ApiResponse(
            data = data,
            code = if (response.status == 0) 200 else 300,
            msg = response.message
        )
    }

    // 解析歌词 -----------------------
    suspend fun getLyric(musicId: String): ApiResponse<List<LrcItemBean>?> {
        val params = buildCommonParams().apply {
            put("music_id", musicId)
            put("third_party", "ntes")
            put("sign", SignUtils.generateSign(this))
        }
        val response = service().getSongLyric(params)
        // On failure the data is null. On success it can still be an empty list when there is no
        // lyric content.
        if (response.suc()) {
            val data = parseLyric(response.data?.lycContent)
            return ApiResponse(data, code = 200, msg = "success")
        } else {
            return ApiResponse(null, 300, "load lrc fail")
        }
    }

    // 解析歌词
    fun parseLyric(lycContent: String? = null): List<LrcItemBean> {
        // Null or empty input returns an empty list, not null.
        if (lycContent.isNullOrEmpty()) {
            return mutableListOf()
        }

        // Lines are split on CRLF if any occur, and otherwise on LF. trim('\n') removes only
        // leading and trailing LF characters, so blank edge lines are not produced.
        val lyricSplit: List<String> = if (lycContent.contains("\r\n")) {
            lycContent.trim('\n').split("\r\n")
        } else {
            lycContent.trim('\n').split("\n")
        }

        if (lyricSplit.isEmpty()) {
            return mutableListOf()
        }

        val lycItemList = mutableListOf<LrcItemBean>()
        lyricSplit.forEach { text ->
            val time = parseTimestamp(text)
            // The text starts after the first ']'. A line with no tag keeps all its text, because
            // indexOf gives -1 and the substring starts at 0. With two leading tags, only the
            // first tag is timed and the second stays in the text.
            val newText = text.substring(text.indexOf(']') + 1)
            val normalText = newText.trim()
            val lrcItemBean = LrcItemBean(time, normalText, false)
            lycItemList.add(lrcItemBean)
        }

        // sortedWith is stable, so lines with equal times keep their file order. Untimed lines
        // have time 0 and so sort to the front.
        return lycItemList.sortedWith(TimeComparator()).toMutableList()
    }

    // 将 [mm:ss.xx] 形式的时间解析为毫秒
    private fun parseTimestamp(time: String): Long {
        // Worked example: for "[01:02.50]Hi", the prefix becomes "01:02.50". That gives 60000 ms
        // for minutes, plus 2000 for seconds, plus 500 from "50" padded to "500", for a total of
        // 62500.
        if (time.isEmpty()) return 0L
        var result = 0L
        var parameter = time
        // 获取一下时间的截取点
        val indexLeft = parameter.indexOf(']')
        // Only the text before the first ']' is parsed; without a ']' the whole line is used.
        if (indexLeft != -1) {
            parameter = parameter.substring(0, indexLeft)
        }
        // 去除开头的无用的 [字符
        var newTime = ""
        var ch = '['
        // Skips every leading '[' character. If the text is all '[', newTime stays empty, toInt
        // fails, and the result is 0.
        for (i in parameter.indices) {
            if (parameter[i] != ch) {
                newTime = parameter.substring(i)
                break
            }
        }
        try {
            // 时间的分隔点
            var splitIndex = 0
            ch = ':'
            var indexStr = newTime
            // Minutes are the text before the first ':'. If there is no ':', indexStr is the whole
            // string.
            for (j in indexStr.indices) {
                if (newTime[j] == ch) {
                    splitIndex = j
                    indexStr = newTime.substring(0, splitIndex)
                    break
                }
            }

            // 获取到分钟位置
            val min = indexStr.toInt() * 60 * 1000

            // 获取到秒的位置（最后一个 : 之后，第一个 . 之前）
            var secondsStr = newTime
            ch = ':'
            // Seconds lie between the last ':' and the first '.' that follows it.
            for (k in secondsStr.indices.reversed()) {
                if (secondsStr[k] == ch) {
                    splitIndex = k
                    secondsStr = secondsStr.substring(splitIndex + 1)
                    break
                }
            }
            ch = '.'
            for (k in secondsStr.indices) {
                if (secondsStr[k] == ch) {
                    splitIndex = k
                    secondsStr = secondsStr.substring(0, splitIndex)
                    break
                }
            }

            val seconds = secondsStr.toInt() * 1000

            // 获取到毫秒位置
            var milliStr = newTime
            ch = '.'

            // Milliseconds are the text after the last '.'. Without a '.', milliStr is the whole
            // stamp, such as "01:02", which fails toInt, so the line gets 0.
            for (k in milliStr.indices.reversed()) {
                if (milliStr[k] == ch) {
                    splitIndex = k
                    milliStr = milliStr.substring(splitIndex + 1)
                    break
                }
            }
            // Right-padding turns hundredths into milliseconds, e.g. "5" becomes 500 and "50"
            // becomes 500, while "123" is unchanged.
            val millis = milliStr.padEnd(3, '0').toInt()

            result = (min + seconds + millis).toLong()
        } catch (e: NumberFormatException) {
            // Any non-numeric part, such as a metadata tag like "[ar:name]", gives time 0.
            result = 0
        }

        return result
    }
    /**
     * Orders entries by timeLong, ascending.
     */
    class TimeComparator : Comparator<LrcItemBean> {
        override fun compare(o1: LrcItemBean, o2: LrcItemBean): Int {
            return compareValues(o1.timeLong, o2.timeLong)
        }
    }


    interface MusicService{

        /**
         * 网易专辑列表(获取到专辑下的电影)
         */
        @GET("service/audio/albumlist")
        suspend fun getAlbumList(@QueryMap params: Map<String, String>): LeisureResponse<LeisureAlbumListBean>

        /**
         * 网易分类列表(获取到分类下的专辑)
         */
        @GET("service/audio/categorylist")
        suspend fun getCategoryList(@QueryMap params: Map<String, String>): LeisureResponse<LeisureAlbumListBean>

        /**
         * 网易单集列表
         */
        @GET("service/audio/tracklist")
        suspend fun getTrackList(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongListBean>

        /**
         * 获取歌词
         */
        @GET("service/music/songlyric")
        suspend fun getSongLyric(@QueryMap params: Map<String, String>): LeisureResponse<LeisureLcrBean>

        /**
         * 网易每日随心/电影声音
         */
        @GET("service/music/individualradio")
        suspend fun getRadioSongs(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongListBean>

        /**
         * 搜索音频歌曲
         */
        @GET("service/music/searchv2")
        suspend fun searchMusic(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongListBean>


        /**
         * 网易新闻资讯
         */
        @GET("service/news/list")
        suspend fun getNewsList(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongListBean>

        /**
         * 歌曲详情
         */
        @GET("service/music/detail")
        suspend fun getSongDetail(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongBean>

        /**
         * 新闻详情
         */
        @GET("service/news/detail")
        suspend fun getNewsDetail(@QueryMap params: Map<String, String>): LeisureResponse<LeisureSongBean>
    }
}
