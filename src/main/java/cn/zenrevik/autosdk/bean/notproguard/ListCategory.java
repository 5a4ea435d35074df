/*
 * A plain data holder for one list entry of a given kind, such as a song list, billboard, album,
 * artist or radio. The type string is one of the constants declared here: "base" when built
 * without arguments, otherwise whatever the caller passes. Callers fill the other fields through
 * setters, and may link a ContentList through setCategory.
 */
package cn.zenrevik.autosdk.bean.notproguard;

import cn.zenrevik.autosdk.ContentList;
import cn.zenrevik.autosdk.utils.NumberUtils;

public class ListCategory {
	public static final String TYPE_BASE = "base";
	public static final String TYPE_CATEGORY_SONGLIST = "category_songlist";
	public static final String TYPE_MUSIC = "music";
	/**
	 * Type values are mixed in case ("Songlist" and "Billboard" versus lowercase others), so
	 * String.equals comparisons must use these constants exactly.
	 */
	public static final String TYPE_SONGLIST = "Songlist";
	public static final String TYPE_BILLBOARD = "Billboard";
	public static final String TYPE_TAB = "tab";
	public static final String TYPE_ALBUM = "album";
	public static final String TYPE_ARTIST = "artist";

	public static final String TYPE_LIST = "list";
	public static final String TYPE_RADIO = "radio";

	private long id = 0;
	private String type = null;
	private String name = null;
	private String imageUrl = null;
	private String subtitle = null;
	private String shareUrl = null;
	private String description = null;

	private String artist = null;
	private String extra = null;
	private String updateTime = null;

	private ContentList category = null;

	public ListCategory() {
		this.type = TYPE_BASE;
	}

	public ListCategory(String type) {
		this.type = type;
	}

	public void setCategory(ContentList category) {
		this.category = category;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getType() {
		return type;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getArtist() {
		return artist;
	}

	public String getExtra() {
		// Replaces a null extra with "" and stores it, so after the first call this getter never
		// returns null.
		if (extra == null)
			extra = "";
		return extra;
	}

	public String getDescription() {
		return description;
	}

	public long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		// The id changes only when NumberUtils.isNumeric accepts the string; otherwise the
		// previous value is kept (0 if never set), so "abc" leaves id untouched.
		if (NumberUtils.isNumeric(id)) {
			this.id = new Long(id);
		}
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

}
