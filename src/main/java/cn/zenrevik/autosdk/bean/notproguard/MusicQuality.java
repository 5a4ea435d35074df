package cn.zenrevik.autosdk.bean.notproguard;

import cn.zenrevik.autosdk.FileFormat;

/**
 * The quality levels of a catalogue song, from the lowest bitrate up; EQ is the sound-effect version.
 */
public enum MusicQuality {
    FLUENT, HIGHQUALITY, PERFECT, LOSSLESS, EQ;

    public boolean isEQ() {
        return this == EQ;
    }

    public boolean isFLAC() {
        return this == LOSSLESS;
    }

    /**
     * The level the entry names (by constant name), else the one its format and bitrate give.
     */
    static MusicQuality of(String level, int bitrate, FileFormat format) {
        if (level != null) {
            for (MusicQuality q : values()) {
                if (q.name().equalsIgnoreCase(level)) {
                    return q;
                }
            }
        }
        if (format.isLossless()) {
            return LOSSLESS;
        }
        if (bitrate >= 320) {
            return PERFECT;
        }
        return bitrate >= 192 ? HIGHQUALITY : FLUENT;
    }
}
