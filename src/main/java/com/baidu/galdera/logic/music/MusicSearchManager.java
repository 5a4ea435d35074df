/*
 * Holds one set of song search criteria (singer, song name, album, keyword list) in a process-wide
 * instance. setSearchCriteria stores them; isSearchAll, selectIndex, filterSongs, getSearchKey and
 * buildSearchCriteria then read them, until clear resets all four. The static helpers filter or
 * copy song lists on their own arguments and never touch the stored criteria. getNextIndex
 * computes the next or previous play position for a loop mode. It shares the static pendingIndex
 * with setPendingIndex, so a pending index set beforehand is consumed by the next forward step in
 * mode 1.
 */
package com.baidu.galdera.logic.music;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSongModel;

import java.util.List;
import java.util.Random;

public class MusicSearchManager {
    private static MusicSearchManager instance;

    private String mSingerName;
    private String songName;
    private String mAlbumName;

    private List<String> keywords;

    public static MusicSearchManager getInstance() {
        if (instance == null) {
            instance = new MusicSearchManager();
        }

        return instance;
    }

    private MusicSearchManager() {

    }

    /**
     * The keyword list is kept by reference, so later changes to it by the caller show up in every
     * method that reads keywords.
     */
    public void setSearchCriteria(String singerName, String songName, String albumName,
                                  List<String> keywords) {
        this.mSingerName = singerName;
        this.songName = songName;
        this.mAlbumName = albumName;
        this.keywords = keywords;
    }

    public void clear() {
        mSingerName = null;
        songName = null;
        mAlbumName = null;
        keywords = null;
    }

    /**
     * Only the first keyword is checked, case-insensitively; a null or empty list counts as none.
     */
    public boolean isSearchAll() {
        // All three named criteria must be null or "". Whitespace-only values count as set.
        return isEmpty(mSingerName) && isEmpty(songName)
                && isEmpty(mAlbumName)
                && (keywords == null || keywords.isEmpty() || "歌曲".equalsIgnoreCase(keywords.get(0)));
    }

    /**
     * Chooses a start position by which criteria are set. Singer only, album only, or keywords
     * alone with no named criteria give a random index. Song name only, song plus album without a
     * singer, or nothing at all give 0. Null or single-element lists also give 0, so randomIndex
     * always gets a size of at least 2.
     */
    public int selectIndex(List<MusicSongModel> songs) {
        if (songs == null || songs.size() <= 1) {
            return 0;
        }

        int index = 0;

        int size = songs.size();

        if (!isEmpty(mSingerName) && isEmpty(songName) && isEmpty(mAlbumName)) {

            index = randomIndex(size);


        } else if (isEmpty(mSingerName) && !isEmpty(songName) && isEmpty(mAlbumName)) {

            index = 0;


        } else if (isEmpty(mSingerName) && isEmpty(songName) && !isEmpty(mAlbumName)) {

            index = randomIndex(size);


        } else if (!isEmpty(mSingerName) && (!isEmpty(songName)
                || !isEmpty(mAlbumName))) {

            // first song of the singer whose name or album matches the criteria
            for (int i = 0; i < songs.size(); i++) {
                MusicSongModel song = songs.get(i);
                if (!mSingerName.equalsIgnoreCase(song.albumArtistName)) {
                    continue;
                }

                boolean albumHit = (!isEmpty(song.albumName) && !isEmpty(mAlbumName) && song.albumName
                        .contains(mAlbumName));
                boolean songNameHit = (!isEmpty(song.name) && !isEmpty(songName) && song.name.contains(songName));

                if (songNameHit || albumHit) {
                    index = i;
                    break;
                }

            }


        } else if (isEmpty(mSingerName) && isEmpty(songName)
                && isEmpty(mAlbumName)
                && keywords != null) {

            index = randomIndex(size);


        } else {
            index = 0;
        }

        return index;
    }

    /**
     * Unlike trim-based checks, "  " is not empty here.
     */
    public boolean isEmpty(String value) {
        return value == null || value.equals("");
    }

    /**
     * Keeps songs whose fields contain every non-empty criterion, case-sensitively; the keywords
     * are ignored. The singer uses substring matching here, not the exact match in selectIndex.
     * Both lists must be non-null. filteredSongs is emptied first, so the returned count equals
     * its final size.
     */
    public int filterSongs(List<MusicSongModel> songs, List<MusicSongModel> filteredSongs) {
        filteredSongs.clear();

        int count = 0;

        for (MusicSongModel song : songs) {
            if (!isEmpty(songName) && (isEmpty(song.name) || !song.name.contains(songName))) {

                continue;
            }

            if (!isEmpty(mSingerName) && (isEmpty(song.albumArtistName) || !song.albumArtistName
                    .contains(mSingerName))) {
                continue;
            }

            if (!isEmpty(mAlbumName) && (isEmpty(song.albumName) || !song.albumName
                    .contains(mAlbumName))) {
                continue;
            }

            filteredSongs.add(song);
            count++;
        }

        return count;
    }

    /**
     * Joins the non-empty criteria and the non-null keywords, each after the first one preceded by
     * a space. Example: singer "A", album "C", keywords ["x", null] gives "A C x". Without a
     * singer, a key built from song "B" begins with a space: " B".
     */
    public String getSearchKey() {
        StringBuilder keyBuilder = new StringBuilder("");

        if (!isEmpty(mSingerName)) {
            keyBuilder.append(mSingerName);
        }

        if (!isEmpty(songName)) {
            keyBuilder.append(" ");
            keyBuilder.append(songName);
        }

        if (!isEmpty(mAlbumName)) {
            keyBuilder.append(" ");
            keyBuilder.append(mAlbumName);
        }

        if (keywords != null && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                if (keywords.get(i) != null) {
                    keyBuilder.append(" ");
                    keyBuilder.append(keywords.get(i));
                }
            }
        }

        return keyBuilder.toString();
    }

    /**
     * Copies references only: both lists then hold the same song objects. The return value is the
     * input size.
     */
    public static int copySongs(List<MusicSongModel> inputSongs,
                                List<MusicSongModel> outputSongs) {
        outputSongs.clear();
        int count = 0;
        for (MusicSongModel inputSong : inputSongs) {
            outputSongs.add(inputSong);
            count++;
        }
        return count;
    }

    /**
     * Returns -1, and leaves filteredSongs untouched, when either list is null, the input is empty
     * or artist is empty. Otherwise it keeps songs whose artist equals artist exactly and
     * case-sensitively, and returns how many there are.
     */
    public static int filterByArtist(List<MusicSongModel> inputSongs, List<MusicSongModel> filteredSongs, String artist) {
        int count = 0;
        if (inputSongs == null || inputSongs.isEmpty() || filteredSongs == null || TextUtils.isEmpty(artist)) {
            count = -1;
        } else {
            filteredSongs.clear();
            for (MusicSongModel inputSong : inputSongs) {
                if (artist.equals(inputSong.albumArtistName)) {
                    filteredSongs.add(inputSong);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same -1 rules as filterByArtist. Here the name matches by case-sensitive substring, and
     * songs with a null name are skipped.
     */
    public static int filterByName(List<MusicSongModel> inputSongs, List<MusicSongModel> filteredSongs, String name) {
        int count = 0;
        if (inputSongs == null || inputSongs.isEmpty() || filteredSongs == null || TextUtils.isEmpty(name)) {
            count = -1;
        } else {
            filteredSongs.clear();
            for (MusicSongModel inputSong : inputSongs) {
                if (inputSong.name != null && inputSong.name.contains(name)) {
                    filteredSongs.add(inputSong);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same -1 rules as filterByArtist, with album substring matching; songs with a null album name
     * are skipped.
     */
    public static int filterByAlbum(List<MusicSongModel> inputSongs, List<MusicSongModel> filteredSongs, String album) {
        int count = 0;
        if (inputSongs == null || inputSongs.isEmpty() || filteredSongs == null || TextUtils.isEmpty(album)) {
            count = -1;
        } else {
            filteredSongs.clear();
            for (MusicSongModel inputSong : inputSongs) {
                if (inputSong.albumName != null && inputSong.albumName.contains(album)) {
                    filteredSongs.add(inputSong);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Both name and artist must be non-empty, otherwise -1. A song must contain the name and equal
     * the artist exactly.
     */
    public static int filterByNameAndArtist(List<MusicSongModel> inputSongs, List<MusicSongModel> filteredSongs,
                                            String name, String artist) {
        int count = 0;
        if (inputSongs == null || inputSongs.isEmpty() || filteredSongs == null
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(artist)) {
            count = -1;
        } else {
            filteredSongs.clear();
            for (MusicSongModel inputSong : inputSongs) {
                if (inputSong.name != null && inputSong.name.contains(name) && artist.equals(inputSong.albumArtistName)) {
                    filteredSongs.add(inputSong);
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A value of -1 means no pending index. It is static, so it is shared by all callers, not tied
     * to the instance.
     */
    private static int pendingIndex = -1;

    public static void setPendingIndex(int index) {
        MusicSearchManager.pendingIndex = index;
    }

    /**
     * Loop modes other than 0, 1 and 2 step by one without wrapping, so the result can reach
     * songCount or -1.
     */
    public static int getNextIndex(int loopMode, int songCount, int currentIndex, boolean next,
                                    boolean fromUser) {
        int index = currentIndex;
        if (next) {
            switch (loopMode) {
                case 2:
                    // wraps around the list
                    if (currentIndex == songCount - 1) {
                        // Example: with songCount 5 and currentIndex 4, the forward step gives 0.
                        index = 0;
                    } else {
                        index++;
                    }
                    break;
                case 0:
                    // stays on the current song unless the user skips
                    if (fromUser) {
                        index = getNextIndex(2, songCount, currentIndex, next, fromUser);
                    }
                    break;
                case 1:
                    // random, a pending index set beforehand is used once
                    if (pendingIndex != -1 && pendingIndex < songCount) {
                        index = pendingIndex;
                        pendingIndex = -1;
                    } else {
                        // Math.random is below 1, so the result falls in 0 to songCount - 1; a
                        // songCount of 0 gives 0.
                        index = (int) (Math.random() * songCount);
                    }
                    break;
                default:
                    index++;
                    break;
            }
        } else {
            switch (loopMode) {
                case 2:
                    if (currentIndex == 0) {
                        // Example: with songCount 5, stepping back from 0 gives 4.
                        index = songCount - 1;
                    } else {
                        index--;
                    }
                    break;
                case 0:
                    if (fromUser) {
                        index = getNextIndex(2, songCount, currentIndex, next, fromUser);
                    }
                    break;
                case 1:
                    // Stepping backward in mode 1 ignores and keeps any pending index.
                    index = (int) (Math.random() * songCount);
                    break;
                default:
                    index--;
                    break;
            }
        }

        return index;
    }

    public int randomIndex(int size) {
        // nextInt throws IllegalArgumentException when size is 0 or less.
        Random random = new Random();
        return random.nextInt(size);
    }

    public String getSingerName() {
        return mSingerName;
    }

    public String getSongName() {
        return songName;
    }

    public String getAlbumName() {
        return mAlbumName;
    }

    /**
     * Each non-null keyword is preceded by a space, so ["x", "y"] gives " x y", and an empty or
     * null list gives "".
     */
    public String getKeywordString() {
        StringBuilder keyBuilder = new StringBuilder("");
        if (keywords != null && keywords.size() > 0) {
            for (int i = 0; i < keywords.size(); i++) {
                if (keywords.get(i) != null) {
                    keyBuilder.append(" ");
                    keyBuilder.append(keywords.get(i));
                }
            }
        }

        return keyBuilder.toString();
    }

    /**
     * Copies the current criteria into a new object; the keyword list is the same reference, not a
     * copy.
     */
    public SearchCriteria buildSearchCriteria() {
        SearchCriteria criteria = new SearchCriteria();
        criteria.singerName = getSingerName();
        criteria.songName = getSongName();
        criteria.albumName = getAlbumName();
        criteria.keywords = keywords;
        return criteria;
    }

    /**
     * A non-static inner class, so it can only be created through a MusicSearchManager instance;
     * reservedA and reservedB are never set here.
     */
    public class SearchCriteria {
        public String singerName;
        public String songName;
        public String albumName;
        public List<String> keywords;
        public String reservedA;
        public String reservedB;
    }

}
