/*
 * Builds the fixed set of toolbox items by mark and can load their drawables ahead of use. create
 * matches the mark against nine ItemInfo constants and hands it to one private builder, or returns
 * null. Every builder starts with status 1 and an empty label, sets shouldReveal to false, and
 * reads its display strings through BNStyleManager at call time. The builders differ in drag
 * support, default visibility, drawables, op number, default serial number and force-reveal
 * priority, and those values set each item's behaviour in the adapter.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model;

import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakSettingManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Toolbox的item的工厂
 */
public class ToolboxItemFactory {

	/**
	 * Loads each of the sixteen drawables that the builders reference and discards the result;
	 * this code keeps nothing, so any benefit depends on resource caching outside it.
	 */
	public static void preloadDrawable() {
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_yellow_message);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_vehicle_limit);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_vehicle_limit_open);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_vehicle_limit_unusable);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_road_condition);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_road_condition_open);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_report_error);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_setting);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_nearby_search);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_nearby_search_unusable);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_charging_station);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_favorite_route_off);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_favorite_route_on);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_route_result_favourite_route_unusable);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_route_result_entry_icon_highlight);
		JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_route_result_entry_icon_normal);
	}

	/**
	 * Each call returns a new instance. An unknown or null mark gives null, so callers must check
	 * the result before using it.
	 */
	public static ItemInfo create(String mark) {
		ItemInfo item;
		if (TextUtils.equals(mark, ItemInfo.YELLOW_MESSAGE)) {
			item = createYellowMessageItem();
		} else if (TextUtils.equals(mark, ItemInfo.VEHICLE_LIMIT)) {
			item = createVehicleLimitItem();
		} else if (TextUtils.equals(mark, ItemInfo.ROAD_CONDITION)) {
			item = createRoadConditionItem();
		} else if (TextUtils.equals(mark, ItemInfo.REPORT_ERROR)) {
			item = createReportErrorItem();
		} else if (TextUtils.equals(mark, ItemInfo.SETTING)) {
			item = createSettingItem();
		} else if (TextUtils.equals(mark, ItemInfo.NEARBY_SEARCH)) {
			item = createNearbySearchItem();
		} else if (TextUtils.equals(mark, ItemInfo.CHARGING_STATION)) {
			item = createChargingStationItem();
		} else if (TextUtils.equals(mark, ItemInfo.LOCATION_SHARE)) {
			item = createLocationShareItem();
		} else if (TextUtils.equals(mark, ItemInfo.FAVORITE_ROUTE)) {
			item = createFavoriteRouteItem();
		} else {
			item = null;
		}
		return item;
	}

	/**
	 * 消息按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createYellowMessageItem() {
		// This is the only builder that turns drag off, so the adapter refuses both to drag this
		// item and to drop another onto its position. It is also the only non-resident item, it is
		// hidden by default, and all three of its drawables are the same, so its status never
		// changes the icon.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.YELLOW_MESSAGE);
		itemInfo.setSupportDrag(false);
		itemInfo.setStatus(1);
		itemInfo.setResident(false);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_yellow_message));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_yellow_message);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_yellow_message);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_yellow_message);
		// Serial 0 is the lowest default serial, and because this builder never sets an op number
		// it stays 0, which is why onMove skips this item when it leads the list.
		itemInfo.setDefaultSerialNumber(0);
		// Integer.MAX_VALUE ranks above every force-reveal priority set in this factory, against
		// 10, 20 and 30 for three other items and Integer.MIN_VALUE for the rest.
		itemInfo.setForceRevealPriority(Integer.MAX_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(false);
		return itemInfo;
	}

	/**
	 * 车辆限行按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createVehicleLimitItem() {
		// This item has three distinct drawables, so all three status values look different. Its
		// op number is 1 and its default serial number is 1.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.VEHICLE_LIMIT);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_vehicle_limit));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_vehicle_limit);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_vehicle_limit_open);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_vehicle_limit_unusable);
		itemInfo.setUseOpNum(1);
		itemInfo.setDefaultSerialNumber(1);
		itemInfo.setForceRevealPriority(Integer.MIN_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}


	/**
	 * 路况按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createRoadConditionItem() {
		// The unusable drawable reuses the normal one, so status 0 and status 1 look the same;
		// only status 2 shows the open icon.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.ROAD_CONDITION);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_road_condition));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_road_condition);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_road_condition_open);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_road_condition);
		itemInfo.setUseOpNum(2);
		itemInfo.setDefaultSerialNumber(3);
		itemInfo.setForceRevealPriority(Integer.MIN_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}


	/**
	 * 纠错按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createReportErrorItem() {
		// One drawable serves every status, so status changes never change this icon.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.REPORT_ERROR);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_report_error));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_report_error);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_report_error);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_report_error);
		itemInfo.setUseOpNum(3);
		itemInfo.setDefaultSerialNumber(4);
		itemInfo.setForceRevealPriority(Integer.MIN_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}


	/**
	 * 设置按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createSettingItem() {
		ItemInfo itemInfo = new ItemInfo(ItemInfo.SETTING);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_setting));
		// The red dot is read once, when the item is built; it changes later only if
		// setHasRedPoint is called again.
		itemInfo.setHasRedPoint(BNDiySpeakSettingManager.checkShowBNRRSettingRedPoint());
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_setting);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_setting);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_setting);
		itemInfo.setUseOpNum(4);
		itemInfo.setDefaultSerialNumber(5);
		itemInfo.setForceRevealPriority(Integer.MIN_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}


	/**
	 * 搜索按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createNearbySearchItem() {
		ItemInfo itemInfo = new ItemInfo(ItemInfo.NEARBY_SEARCH);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_nearby_search));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_nearby_search);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_nearby_search);
		// Unlike the normal and selected states, the unusable state has its own greyed drawable.
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_nearby_search_unusable);
		itemInfo.setUseOpNum(5);
		itemInfo.setDefaultSerialNumber(6);
		itemInfo.setForceRevealPriority(Integer.MIN_VALUE);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}


	/**
	 * 充电模块的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createChargingStationItem() {
		// This item is hidden by default and must be shown with setShouldShow(true). Its default
		// serial of 100 sits far above every other builder's serial (0 to 7), and its force-reveal
		// priority is 10.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.CHARGING_STATION);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_charging_station));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_charging_station);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_charging_station);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_charging_station);
		itemInfo.setUseOpNum(6);
		itemInfo.setDefaultSerialNumber(100);
		itemInfo.setForceRevealPriority(10);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(false);
		return itemInfo;
	}

	/**
	 * 收藏路线按钮的构造数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createFavoriteRouteItem() {
		ItemInfo itemInfo = new ItemInfo(ItemInfo.FAVORITE_ROUTE);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route));
		// Only this builder sets the simple name; every other item's simple name stays null.
		itemInfo.setShowNameSimple(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route_simple));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_route_result_favorite_route_off);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_route_result_favorite_route_on);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_route_result_favourite_route_unusable);
		itemInfo.setUseOpNum(8);
		// Serial 2 places this item between vehicle limit (1) and road condition (3) in the
		// default order, and its force-reveal priority is 20.
		itemInfo.setDefaultSerialNumber(2);
		itemInfo.setForceRevealPriority(20);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}

	/**
	 * 位置共享数据
	 *
	 * @return 返回创建的对象
	 */
	private static ItemInfo createLocationShareItem() {
		// The unusable drawable reuses the normal one, so status 0 and status 1 look the same.
		ItemInfo itemInfo = new ItemInfo(ItemInfo.LOCATION_SHARE);
		itemInfo.setSupportDrag(true);
		itemInfo.setStatus(1);
		itemInfo.setResident(true);
		itemInfo.setLabel("");
		itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_location_share));
		itemInfo.setNormalStateDrawableId(R.drawable.nsdk_drawable_location_share_route_result_entry_icon_normal);
		itemInfo.setSelectedStateDrawableId(R.drawable.nsdk_drawable_location_share_route_result_entry_icon_highlight);
		itemInfo.setUnusableStateDrawableId(R.drawable.nsdk_drawable_location_share_route_result_entry_icon_normal);
		// Its op number is 7 while favorite route uses 8, so op numbers do not follow the order in
		// which the builders appear. Its force-reveal priority of 30 is the highest below the
		// yellow-message item.
		itemInfo.setUseOpNum(7);
		itemInfo.setDefaultSerialNumber(7);
		itemInfo.setForceRevealPriority(30);
		itemInfo.setShouldReveal(false);
		itemInfo.setShouldShow(true);
		return itemInfo;
	}

}
