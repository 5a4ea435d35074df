/*
 * Holds one service card's display and gating data: a type, an icon and title given either as
 * resource ids or as a URL and text, flags for disabled and badge, and an ext map of extra
 * strings. Chained methods such as updateRes, disable, enable and showBadge change the card and
 * return it. isInPreventChannel tests a channel against the card's blocked list.
 */
package com.baidu.carlife.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class KeyServiceCard {
	private String type; // card type
	private int iconRes; // card icon resource id
	private int titleRes; // card title string id
	private String iconUrl; // card icon url
	private String title; // card title string name
	private boolean disabled = false; // card disabled
	private boolean showPoint = false; // badge
	private String littleType;
	private String tag;
	private boolean updateRes = false;
	private String location; // card location
	private List<String> preventChannel ;
	private boolean preventInVivoScreen = false;
	private Map<String, String> ext;
	private Drawable iconDrawable;
	private String mPackageName;

	public KeyServiceCard() {
	}

	/**
	 * Sets only type, icon, title and disabled; the URL, title text, ext and prevent list stay
	 * null until their setters run.
	 */
	public KeyServiceCard(String type, int iconRes, int titleRes, boolean disabled) {
		this.type = type;
		this.iconRes = iconRes;
		this.titleRes = titleRes;
		this.disabled = disabled;
	}

	public void setPreventChannel(List<String> preventChannel) {
		this.preventChannel = preventChannel;
	}

	public List<String> getPreventChannel() {
		return preventChannel;
	}

	/**
	 * A null or empty list means no channel is blocked, so this returns false. Otherwise it is
	 * true only when the list holds an entry equal to channel.
	 */
	public boolean isInPreventChannel(String channel) {
		if (preventChannel == null || 0 == preventChannel.size())
			return false;

		return preventChannel.contains(channel);
	}

	public Boolean getPreventInVivoScreen() {
		return preventInVivoScreen;
	}

	/**
	 * The Boolean argument is unboxed into a primitive field, so passing null throws
	 * NullPointerException; the same holds for setIconRes and setTitleRes.
	 */
	public void setPreventInVivoScreen(Boolean preventInVivoScreen) {
		this.preventInVivoScreen = preventInVivoScreen;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Map<String, String> getExt() {
		return ext;
	}

	public void setExt(Map<String, String> ext) {
		this.ext = ext;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getIconRes() {
		return iconRes;
	}

	public void setIconRes(Integer iconRes) {
		this.iconRes = iconRes;
	}

	public int getTitleRes() {
		return titleRes;
	}

	public void setTitleRes(Integer titleRes) {
		this.titleRes = titleRes;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean getShowPoint() {
		return showPoint;
	}

	public void setShowPoint(boolean showPoint) {
		this.showPoint = showPoint;
	}

	public String getLittleType() {
		return littleType;
	}

	public void setLittleType(String littleType) {
		this.littleType = littleType;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean getUpdateRes() {
		return updateRes;
	}

	public void setUpdateRes(boolean updateRes) {
		this.updateRes = updateRes;
	}

	/**
	 * Each of the four event getters returns null both when ext was never set and when its key is
	 * missing.
	 */
	public String getAiAppStartEvent() {
		if (ext == null) return null;
		return ext.get("event_start");
	}

	public String getAiAppLoginEvent() {
		if (ext == null) return null;
		return ext.get("event_login");
	}

	public String getAiAppLoginSuccessEvent() {
		if (ext == null) return null;
		return ext.get("event_login_success");
	}

	public String getAiAppLoginFailEvent() {
		if (ext == null) return null;
		return ext.get("event_login_fail");
	}

	/**
	 * A zero argument leaves that resource unchanged, so updateRes(0, 5) changes only titleRes, to
	 * 5. It does not touch the updateRes flag, and it returns this for chaining.
	 */
	public KeyServiceCard updateRes(int icon, int title) {
		if (icon != 0) {
			iconRes = icon;
		}

		if (title != 0) {
			titleRes = title;
		}

		return this;
	}

	public KeyServiceCard disable() {
		disabled = true;
		return this;
	}

	public KeyServiceCard enable() {
		disabled = false;
		return this;
	}

	public KeyServiceCard showBadge(boolean bDisplay) {
		showPoint = bDisplay;
		return this;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}

	public void setIconDrawable(Drawable iconDrawable) {
		this.iconDrawable = iconDrawable;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}
}
