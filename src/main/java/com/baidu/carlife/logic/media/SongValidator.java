/*
 * Singleton checks for song models: normalize rejects songs lacking an id or media URL or with a
 * negative sort order and fills defaults on the rest, while validate only requires an id and a
 * name.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.model.MusicSongModel;

public class SongValidator {
    private static final String EMPTY = "";
    private static final String DEFAULT_TYPE = "2";
    
    private SongValidator() {}
    
    public static SongValidator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MusicSongModel normalize(MusicSongModel song) {
        // normalize changes and returns the same object; a rejected song yields null rather than
        // an exception.
        if (isInvalid(song)) return null;
        if (song.getRankText() == null) {
            song.setRankText(DEFAULT_TYPE);
        }
        if (song.getDuration() < 0) {
            song.setDuration(0);
        }
        return song;
    }

    public MusicSongModel validate(MusicSongModel song) {
        if (song == null) return null;
        if (isBlank(song.getSongId()) || isBlank(song.getSongName())) {
            return null;
        } else {
            return song;
        }
    }
    
    /**
     * Treats null and the empty string as blank; whitespace-only values count as present.
     */
    public boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }
    
    private boolean isInvalid(MusicSongModel song) {
        return song == null ||
                isBlank(song.getSongId()) ||
                isBlank(song.getMediaUrl()) ||
                song.getSortOrder() < 0;
    }

    private static class InstanceHolder {
        private static final SongValidator INSTANCE = new SongValidator();
    }
}
