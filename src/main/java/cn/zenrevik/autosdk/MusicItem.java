/*
 * List entry for one song that stores fields parsed from strings and builds a Music object from
 * them. Setters turn empty or non-numeric strings into -1 defaults and normalise separators.
 * getMusic copies the fields into a Music once and caches it, and later calls refresh only the
 * audio and ad ids. Other fields set after the first getMusic call never reach the cached Music.
 */
package cn.zenrevik.autosdk;

import android.text.TextUtils;

import cn.zenrevik.autosdk.bean.notproguard.ListCategory;
import cn.zenrevik.autosdk.bean.notproguard.Music;

public final class MusicItem extends ListCategory {
    private String name;

    private String artist;

    private String album;

    private int duration;

    /**
     * Stays -1 until set.
     */
    private long rid = -1;

    /**
     * -1 when the string is empty or not a number.
     */
    private int kalaokFlag;

    private String tagInfo = null;

    private int hot = -1;

    private String source = null;

    public static final int KIND_SONG = 1;

    public static final int KIND_VIDEO = 2;

    private String resource;

    private String extra1 = "";

    private String extra0 = "";

    private boolean hasMv = false;

    private String mvQuality = "";

    private int playCount = 0;

    private String extra2 = "";

    /**
     * Starts empty, and setTrendCode stores "" for null, so the startsWith checks in getMusic
     * never see null.
     */
    private String trendCode = "";

    private String audioId;

    private String floatAdId;

    private Music music;

    public static final String SOURCE_PREFIX = "好声音->";

    public MusicItem() {
        super("music");
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public final Music getMusic() {

        // Built once; later calls return the same object, so changes callers make to it persist.
        if (music == null) {
			music = new Music();
        	music.name = name;
			music.album = album;
			music.artist = artist;
			music.duration = duration;
			music.hasKalaok = kalaokFlag;
			music.hasMv = hasMv;
			music.hot = hot;
			music.rid = rid;
			music.source = source;
			music.mvQuality = mvQuality;
			music.mvIconUrl = getImageUrl();
			// The first letter decides the trend: "u" gives 1, "e" gives 0 and "d" gives -1. For
			// example, "up" gives 1. Any other code leaves Music's default trend.
			if (trendCode.startsWith("u")) {
				music.trend = 1;
			} else if (trendCode.startsWith("e")) {
				music.trend = 0;
			} else if (trendCode.startsWith("d")) {
				music.trend = -1;
			}
			
			music.parseResourceStringFromQuku(resource);
        }
        
		// These two are set outside the cache check, so they follow the latest setter values on
		// every call.
		music.audioId = audioId;
		music.floatAdId = floatAdId;
        
        return music;
    }

    public void setKalaokFlag(String kalaokFlag) {
        // Empty or null gives -1; "abc" also gives -1 because a failed parse keeps the initial
        // value; "2" gives 2.
        int flag = -1;
        if (TextUtils.isEmpty(kalaokFlag)) {
        	this.kalaokFlag = flag;
            return;
        }
        
        try {
            flag = Integer.parseInt(kalaokFlag);
        } catch (Exception e1) {
        }
        this.kalaokFlag = flag;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public void setHot(String hot) {
    	// Same rules as setKalaokFlag: empty, null or non-numeric input gives -1.
    	int hotValue = -1;
        if (TextUtils.isEmpty(hot)) {
        	this.hot = hotValue;
            return;
        }
        try {
            hotValue = Integer.parseInt(hot);
        } catch (Exception e) {
        }
        this.hot = hotValue;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setHasMv(String hasMv) {
        // Only "1" counts as true; "true", "0" or null give false.
        this.hasMv = !TextUtils.isEmpty(hasMv) && "1".equalsIgnoreCase(hasMv);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public final void setMvQuality(String mvQuality) {
        // For example, "128|320" becomes "128;320", and null stays null.
        this.mvQuality = mvQuality != null ? mvQuality.replaceAll("\\|", ";") : mvQuality;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final void setTrendCode(String trendCode) {
        if (trendCode == null) {
            this.trendCode = "";
            return;
        }
        this.trendCode = trendCode;
    }

	public void setAudioId(String audioId) {
		this.audioId = audioId;
	}

	public void setFloatAdId(String floatAdId) {
		this.floatAdId = floatAdId;
	}
}
