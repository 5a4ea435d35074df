package cn.zenrevik.autosdk;

/**
 * The audio file formats the catalogue names for a song.
 */
public enum FileFormat {
    MP3, AAC, WMA, OGG, FLAC, APE, WAV;

    public boolean isLossless() {
        return this == FLAC || this == APE || this == WAV;
    }

    /** The format of that name (any case), or null for an unknown one. */
    public static FileFormat of(String name) {
        for (FileFormat f : values()) {
            if (f.name().equalsIgnoreCase(name)) {
                return f;
            }
        }
        return null;
    }
}
