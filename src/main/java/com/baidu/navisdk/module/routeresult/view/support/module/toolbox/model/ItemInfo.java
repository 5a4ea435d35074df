/*
 * Holds the mutable data for one toolbox entry: its mark, display names, the three drawable ids
 * chosen by status, label text, a red-dot flag, drag, show and reveal flags, and numbers used for
 * statistics, default order and forced reveal. Most setters are public, but setSupportDrag,
 * setResident and setUseOpNum are package-private, so only code in this model package, such as
 * ToolboxItemFactory, can change those three fields.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Toolbox的单个item的数据
 */
public class ItemInfo {

	/**
	 * The annotation has no members, and SOURCE retention removes it at compile time; it only tags
	 * the parameter of setMark.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ToolboxItemMark {
	}

	/*  模块的标志  */
	public static final String YELLOW_MESSAGE = "yellow_message";
	/**
	 * Marks are plain strings, and the factory and adapter compare them with TextUtils.equals, so
	 * an item is identified by equal text and not by the same instance.
	 */
	public static final String VEHICLE_LIMIT = "vehicle_limit";
	public static final String ROAD_CONDITION = "road_condition";
	public static final String REPORT_ERROR = "report_error";
	public static final String SETTING = "setting";
	public static final String NEARBY_SEARCH = "nearby_search";
	public static final String CHARGING_STATION = "charging_station";
	public static final String FAVORITE_ROUTE = "favorite_route";
	public static final String LOCATION_SHARE = "location_share";


	/**
	 * Defaults to false, so an item built only through the constructor is collapsed by the adapter
	 * until setShouldShow(true) is called.
	 */
	private boolean isShouldShow;
	private String mMark;
	/**
	 * Drag and resident default to true, so builders only need to turn them off.
	 */
	private boolean isSupportDrag = true;
	/**
	 * Defaults to 0, which the adapter binds as the unusable-state drawable.
	 */
	private int mStatus;
	private boolean isResident = true;
	private boolean isShouldReveal;
	private String mShowName;
	private String mShowNameSimple;
	private int mNormalStateDrawableId;
	private int mSelectedStateDrawableId;
	private int mUnusableStateDrawableId;
	private String mLabel;
	/**
	 * Stays 0 unless setUseOpNum is called; the yellow-message builder never calls it.
	 */
	private int mUseOpNum;
	private int mDefaultSerialNumber;
	private int mForceRevealPriority;
	private boolean mHasRedPoint;

	/**
	 * Only the mark is set; every other field keeps its default until a setter runs.
	 */
	public ItemInfo(String mark) {
		this.mMark = mark;
	}

	/*  get和set方法  */

	public String getMark() {
		return mMark;
	}

	public void setMark(@ToolboxItemMark String mark) {
		mMark = mark;
	}

	public boolean isSupportDrag() {
		return isSupportDrag;
	}

	void setSupportDrag(boolean supportDrag) {
		isSupportDrag = supportDrag;
	}


	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public boolean isResident() {
		return isResident;
	}

	void setResident(boolean resident) {
		isResident = resident;
	}

	public String getShowName() {
		return mShowName;
	}

	public void setShowName(String showName) {
		mShowName = showName;
	}

	public String getShowNameSimple() {
		return mShowNameSimple;
	}

	public void setShowNameSimple(String showNameSimple) {
		mShowNameSimple = showNameSimple;
	}

	public int getNormalStateDrawableId() {
		return mNormalStateDrawableId;
	}

	public void setNormalStateDrawableId(int normalStateDrawableId) {
		mNormalStateDrawableId = normalStateDrawableId;
	}

	public int getSelectedStateDrawableId() {
		return mSelectedStateDrawableId;
	}

	public void setSelectedStateDrawableId(int selectedStateDrawableId) {
		mSelectedStateDrawableId = selectedStateDrawableId;
	}

	public int getUnusableStateDrawableId() {
		return mUnusableStateDrawableId;
	}

	public void setUnusableStateDrawableId(int unusableStateDrawableId) {
		mUnusableStateDrawableId = unusableStateDrawableId;
	}

	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String label) {
		mLabel = label;
	}

	public int getUseOpNum() {
		return mUseOpNum;
	}

	void setUseOpNum(int useOpNum) {
		mUseOpNum = useOpNum;
	}

	public boolean hasRedPoint() {
		return mHasRedPoint;
	}

	public void setHasRedPoint(boolean hasRedPoint) {
		mHasRedPoint = hasRedPoint;
	}

	public int getDefaultSerialNumber() {
		return mDefaultSerialNumber;
	}

	public void setDefaultSerialNumber(int defaultSerialNumber) {
		mDefaultSerialNumber = defaultSerialNumber;
	}

	public int getForceRevealPriority() {
		return mForceRevealPriority;
	}

	public void setForceRevealPriority(int forceRevealPriority) {
		mForceRevealPriority = forceRevealPriority;
	}

	public boolean isShouldReveal() {
		return isShouldReveal;
	}

	public void setShouldReveal(boolean shouldReveal) {
		isShouldReveal = shouldReveal;
	}

	public boolean isShouldShow() {
		return isShouldShow;
	}

	public void setShouldShow(boolean shouldShow) {
		isShouldShow = shouldShow;
	}

	/**
	 * For logging; it prints only some of the fields, leaving out the show and reveal flags, the
	 * unusable drawable, the op number and the default serial number.
	 */
	@Override
	public String toString() {
		return "ItemInfo{" +
				"mMark='" + mMark +
				", isSupportDrag=" + isSupportDrag +
				", mStatus=" + mStatus +
				", isResident=" + isResident +
				", mShowName='" + mShowName +
				", mShowNameSimple='" + mShowNameSimple +
				", mNormalStateDrawableId=" + mNormalStateDrawableId +
				", mSelectedStateDrawableId=" + mSelectedStateDrawableId +
				", mLabel='" + mLabel +
				", mHasRedPoint='" + mHasRedPoint +
				", mForceRevealPriority='" + mForceRevealPriority +
				"}";
	}
}
