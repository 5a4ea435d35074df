/*
 * Holds one shared set of voice search criteria (artist, title, album, tags) and uses it to pick a
 * song from a MusicSongModel list or to filter one. Callers store criteria with setCriteria on the
 * lazily created singleton. They then call findIndex to choose a start position, or filterSongs to
 * narrow a list. isComplete and describe read the same fields. The static helpers copy or filter
 * lists without touching the criteria, and computeNextIndex steps through a playlist by play mode,
 * consuming a one-shot index queued in nextIndex by setNextIndex.
 */
package com.baidu.galdera.logic.music;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSongModel;

import java.util.List;
import java.util.Random;

public class MusicSearchCondition {
    private static MusicSearchCondition instance;
    /**
     * One-shot override for the next forward step in mode 1; -1 means none is queued.
     */
    private static int nextIndex = -1;

    private String artist;
    private String title;
    private String album;
    private List<String> tags;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so criteria
     * set through it are seen by every caller.
     */
    public static MusicSearchCondition getInstance() {
        if (instance == null) {
            instance = new MusicSearchCondition();
        }
        return instance;
    }

    private MusicSearchCondition() {
    }

    /**
     * Stores the references as given; a null or empty field counts as unset in every matching
     * method. Nothing is cleared between searches, so each call must pass all four values.
     */
    public void setCriteria(String artist, String title, String album, List<String> tags) {
        this.artist = artist;
        this.title = title;
        this.album = album;
        this.tags = tags;
    }

    /**
     * True only when artist, title and album are all blank and tags is null, empty or its first
     * entry equals the fixed string, ignoring case. Only tags.get(0) is read.
     */
    public boolean isComplete() {
        return isBlank(artist) && isBlank(title) && isBlank(album)
                && (tags == null || tags.isEmpty() || "\u6b4c\u66f2".equalsIgnoreCase(tags.get(0)));
    }

    /**
     * Chooses a start position from which fields are set. Artist only, album only, or nothing set
     * with non-null tags give a random index, and title only gives 0. Artist plus title or album
     * gives the first song by that artist that matches, else a random index. Example: artist "A",
     * title "Hi" and songs [B/Hi, A/Hey, A/Hi there] return 2.
     */
    public int findIndex(List<MusicSongModel> list) {
        // Returning here also keeps randomIndex from ever getting a size below 2.
        if (list == null || list.size() <= 1) {
            return 0;
        }
        int listSize = list.size();
        if (!isBlank(artist) && isBlank(title) && isBlank(album)) {
            return randomIndex(listSize);
        }
        else if (isBlank(artist) && !isBlank(title) && isBlank(album)) {
            return 0;
        }
        else if (isBlank(artist) && isBlank(title) && !isBlank(album)) {
            return randomIndex(listSize);
        }
        else if (!isBlank(artist) && (!isBlank(title) || !isBlank(album))) {
            for (int i = 0; i < list.size(); i++) {
                MusicSongModel song = list.get(i);
                // Artist equality ignores case here, while the title and album tests are
                // case-sensitive substring checks. A song that fails the title test can still
                // match on album.
                if (!artist.equalsIgnoreCase(song.albumArtistName)) {
                    continue;
                }
                else if (!isBlank(title) && !isBlank(song.songName) && song.songName.contains(title)) {
                    return i;
                }
                else if (!isBlank(album) && !isBlank(song.albumName) && song.albumName.contains(album)) {
                    return i;
                }
            }
            return randomIndex(listSize);
        }
        else if (isBlank(artist) && isBlank(title) && isBlank(album) && tags != null) {
            return randomIndex(listSize);
        }
        // Reached when artist is blank and title and album are both set, or when all three are
        // blank and tags is null.
        return 0;
    }

    /**
     * Only null and the empty string count as blank; a string of spaces counts as set.
     */
    public boolean isBlank(String str) {
        return str == null || str.equals("");
    }

    /**
     * Clears dst and appends each song that passes every set criterion, using a case-sensitive
     * substring match on songName, albumArtistName and albumName. A song whose field is blank
     * fails any criterion on that field, and tags are not consulted. Returns the number of songs
     * added, which equals dst.size() afterwards.
     */
    public int filterSongs(List<MusicSongModel> src, List<MusicSongModel> dst) {
        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            boolean isMatch = true;
            if (!isBlank(title) && (isBlank(song.songName) || !song.songName.contains(title))) {
                isMatch = false;
            }
            if (!isBlank(artist) && (isBlank(song.albumArtistName) || !song.albumArtistName.contains(artist))) {
                isMatch = false;
            }
            if (!isBlank(album) && (isBlank(song.albumName) || !song.albumName.contains(album))) {
                isMatch = false;
            }

            if (isMatch) {
                dst.add(song);
                index += 1;
            }
        }
        return index;
    }

    /**
     * Joins set fields and non-null tags with single spaces. When artist is blank the result
     * starts with a space: title "Hi" and album "X" give " Hi X". With nothing set it returns an
     * empty string.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        if (!isBlank(artist)) {
            sb.append(artist);
        }
        if (!isBlank(title)) {
            sb.append(" ");
            sb.append(title);
        }
        if (!isBlank(album)) {
            sb.append(" ");
            sb.append(album);
        }
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i<tags.size(); i++) {
                if (tags.get(i) != null) {
                    sb.append(" ");
                    sb.append(tags.get(i));
                }
            }
        }
        return sb.toString();
    }

    public static int copySongs(List<MusicSongModel> src, List<MusicSongModel> dst) {
        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            dst.add(song);
            index += 1;
        }
        return index;
    }

    /**
     * Returns -1 and leaves dst unchanged when src is null or empty, dst is null, or the target is
     * empty; dst is cleared only after these checks. Artist matching is exact and case-sensitive.
     * The title, album and combined filters keep the same contract.
     */
    public static int filterByArtist(List<MusicSongModel> src, List<MusicSongModel> dst, String targetArtistName) {
        if (null == src || src.isEmpty()) {
            return -1;
        }

        if (null == dst) {
            return -1;
        }

        if (TextUtils.isEmpty(targetArtistName)) {
            return -1;
        }

        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            if (targetArtistName.equals(song.albumArtistName)) {
                dst.add(song);
                index += 1;
            }
        }
        return index;
    }

    public static int filterByTitle(List<MusicSongModel> src, List<MusicSongModel> dst, String targetTitle) {
        if (null == src || src.isEmpty()) {
            return -1;
        }

        if (null == dst) {
            return -1;
        }

        if (TextUtils.isEmpty(targetTitle)) {
            return -1;
        }

        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            if (null != song.songName && song.songName.contains(targetTitle)) {
                dst.add(song);
                index += 1;
            }
        }
        return index;
    }

    public static int filterByAlbum(List<MusicSongModel> src, List<MusicSongModel> dst, String targetAlbum) {
        if (null == src || src.isEmpty()) {
            return -1;
        }

        if (null == dst) {
            return -1;
        }

        if (TextUtils.isEmpty(targetAlbum)) {
            return -1;
        }

        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            if (null != song.albumName && song.albumName.contains(targetAlbum)) {
                dst.add(song);
                index += 1;
            }
        }
        return index;
    }

    /**
     * Keeps songs whose songName contains targetAlbum and whose albumArtistName equals
     * targetArtist exactly.
     */
    public static int filterByTitleAndArtist(List<MusicSongModel> src, List<MusicSongModel> dst,
            String targetAlbum, String targetArtist) {
        if (null == src || src.isEmpty()) {
            return -1;
        }

        if (null == dst) {
            return -1;
        }

        if (TextUtils.isEmpty(targetAlbum)) {
            return -1;
        }

        if (TextUtils.isEmpty(targetArtist)) {
            return -1;
        }

        dst.clear();
        int index = 0;
        for (MusicSongModel song : src) {
            if (null != song.songName && song.songName.contains(targetAlbum) && targetArtist.equals(song.albumArtistName)) {
                dst.add(song);
                index += 1;
            }
        }
        return index;
    }

    public static void setNextIndex(int index) {
        nextIndex = index;
    }

    /**
     * @param mode   播放模式
     * @param size   播放列表大小
     * @param index  当前播放列表索引
     * @param next   查询下一首或上一首
     * @param actual 单曲循环模式下是否仍切换歌曲
     * @return 下一首
     */
    public static int computeNextIndex(int mode, int size, int index, boolean next, boolean actual) {

        // Mode 0 keeps index unless actual is set, in which case it steps like mode 2. Mode 2
        // wraps at both ends: with size 5, next from 4 gives 0 and previous from 0 gives 4. Any
        // other mode adds or subtracts 1 without bounds, so the result can be -1 or size.
        if (next) {
            switch (mode) {
            case 0:/* 单曲循环 */
                if (actual) {
                    index = computeNextIndex(2, size, index, next, actual);
                }
                break;
            case 1:/* 随机播放 */
                // A queued index is used only when it is below size, and it is cleared once taken;
                // an out-of-range one stays queued. Otherwise the index is drawn uniformly from 0
                // to size-1, and size 0 gives 0.
                if (nextIndex != -1 && nextIndex < size) {
                    index = nextIndex;
                    nextIndex = -1;
                } else {
                    index = (int) (Math.random() * size);
                }
                break;
            case 2:/* 列表循环 */
                if (index == size - 1) {
                    index = 0;
                } else {
                    index += 1;
                }
                break;
            default:
                index += 1;
                break;
            }
        }
        else {
            switch (mode) {
            case 0:/* 单曲循环 */
                if (actual) {
                    index = computeNextIndex(2, size, index, next, actual);
                }
                break;
            case 1:/* 随机播放 */
                // Stepping back in random mode neither reads nor clears a queued nextIndex.
                index = (int) (Math.random() * size);
                break;
            case 2:/* 列表循环 */
                if (index == 0) {
                    index = size - 1;
                } else {
                    index -= 1;
                }
                break;
            default:
                index -= 1;
                break;
            }
        }

        return index;
    }

    /**
     * listSize must be positive, because Random.nextInt throws IllegalArgumentException otherwise.
     */
    public int randomIndex(int listSize) {
        return new Random().nextInt(listSize);
    }
}
