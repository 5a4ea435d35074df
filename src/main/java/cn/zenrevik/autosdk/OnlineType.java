package cn.zenrevik.autosdk;

/**
 * The kinds of catalogue request an OnlineExtra describes.
 */
public enum OnlineType {
    LIBRARY_MAIN(false), LIBRARY_SUBLIST(false), LIBRARY_SUBLIST_SUBLIST(true), LIBRARY_ARTIST_MUSIC_LIST(true), TAG_LIST(false);

    private final boolean decoding;

    OnlineType(boolean decoding) {
        this.decoding = decoding;
    }

    /**
     * True for the lists fetched through the encrypted list address: their answer comes framed and
     * compressed (see ResponseBodyReader).
     */
    public boolean needsDecoding() {
        return decoding;
    }

    /** The request's "type=" value: the kind's name in lower case. */
    public String getTypeName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
