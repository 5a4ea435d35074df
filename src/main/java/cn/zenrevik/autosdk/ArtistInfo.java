/*
 * Holds one artist entry parsed from an online section, built on ListCategory with the type name
 * "artist". The string constants name attribute keys and item types. The count and id setters turn
 * attribute strings into ints.
 */
package cn.zenrevik.autosdk;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;

public final class ArtistInfo extends ListCategory {
    public static final String ALBUM_COUNT = "albumcnt";
    public static final String ARTIST_PAGE = "artist_page";
    public static final String INTRO = "intro";
    public static final String MUSIC_COUNT = "musiccnt";
    public static final String MV_COUNT = "mvcnt";
    public static final String RADIO_ID = "radio_id";
    public static final String TYPE_IMAGE = "image";
    /**
     * These three type names are not final, unlike the constants above, so other code can reassign
     * them.
     */
    public static String TYPE_ALBUM = "album";
    public static String TYPE_ARTIST = "artist";
    public static String TYPE_MV = "mv";
    private String digest = null;
    private String extraText = null;
    private String introText = null;
    private int albumCount = -1;
    private int musicCount = -1;
    private int radioId = 0;
    private int mvCount = 0;

    public ArtistInfo() {
        super("artist");
    }

    public final void setArtistDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Any unparsable input, including null or "", stores 0 and replaces the initial -1; "7" stores
     * 7. setMvCount and setMusicCount follow the same rule.
     */
    public final void setAlbumCount(String albumCount) {
        int i = 0;
        try {
            i = Integer.parseInt(albumCount);
        } catch (Exception e) {
        }
        this.albumCount = i;
    }

    public final void setMvCount(String mvCount) {
        int i = 0;
        try {
            i = Integer.parseInt(mvCount);
        } catch (Exception e) {
        }
        this.mvCount = i;
    }

    public final void setMusicCount(String musicCount) {
        int i = 0;
        try {
            i = Integer.parseInt(musicCount);
        } catch (Exception e) {
        }
        this.musicCount = i;
    }

    /**
     * Unlike the count setters, a failed parse leaves radioId unchanged, so it keeps 0 or whatever
     * an earlier call stored.
     */
    public final void setRadioId(String radioId) {
        try {
            this.radioId = Integer.parseInt(radioId);
        } catch (Exception e) {
        }
    }
}
