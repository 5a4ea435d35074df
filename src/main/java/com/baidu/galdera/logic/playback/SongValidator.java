/*
 * Checks and patches song models. normalize rejects a song without an id, without a media URL or
 * with a negative format, then fills in a missing type and any duration below 1 with defaults.
 * validate only checks that id and name are present.
 */
package com.baidu.galdera.logic.playback;

import com.baidu.carlife.model.MusicSongModel;

/**
 * 工具类，辅助校验音乐数据有效性
 */
public class SongValidator {

    private static final String DEFAULT_TYPE = "2";
    public static final int DEFAULT_DURATION = 600001;

    private SongValidator() {
    }

    public static SongValidator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Mutates and returns the same object; for example, a song with duration 0 comes back with
     * DEFAULT_DURATION, and null means the song failed the checks.
     */
    public MusicSongModel normalize(MusicSongModel song) {
        if (isInvalid(song)) {
            return null;
        }

        if (song.getType() == null) {
            song.setType(DEFAULT_TYPE);
        }

        if (song.getDuration() < 1) {
            song.setDuration(DEFAULT_DURATION);
        }

        return song;
    }

    public MusicSongModel validate(MusicSongModel song) {
        if (song == null) {
            return null;
        }

        String id = song.getId();
        if (isNullOrEmpty(id) || isNullOrEmpty(song.getName())) {
            return null;
        }
        return song;
    }

    public boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static final class InstanceHolder {
        private static final SongValidator INSTANCE = new SongValidator();
    }

    private boolean isInvalid(MusicSongModel song) {
        return song == null
                || isNullOrEmpty(song.getId())
                || isNullOrEmpty(song.getMediaUrl())
                || song.getFormat() < 0;
    }
}
