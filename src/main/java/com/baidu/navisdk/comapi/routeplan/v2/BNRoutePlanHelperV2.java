/*
 * Static helpers used around route planning: they check the route node list before a request,
 * check whether offline province data covering a point or district is downloaded, map general and
 * engine failure codes to localized toast strings, build province-name lists from a lack-of-data
 * flag array, and test whether both route ends lie in the international map area. A lazily created
 * singleton is offered, but every helper method is static and the class holds no state beyond that
 * instance. The province checks chain BNOfflineDataManager and BNPoiSearcher lookups, and the
 * string lookups go through JarUtils resources.
 */
package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.comapi.routeplan.RoutePlanParams;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2.RPNormalGeneralFailedSubType;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 算路帮助类
 */
public class BNRoutePlanHelperV2 {
	/**
	 * volatile, so the double-checked locking in getInstance hands other threads a fully
	 * constructed instance.
	 */
	private static volatile BNRoutePlanHelperV2 sInstance = null;
	private static final String TAG = "BNRoutePlanHelperV2";

	/**
	 * The outer null check skips the lock once the instance exists; the inner check stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static BNRoutePlanHelperV2 getInstance() {
		if (sInstance == null) {
			synchronized (BNRoutePlanHelperV2.class) {
				if (sInstance == null) {
					sInstance = new BNRoutePlanHelperV2();
				}
			}
		}
		return sInstance;
	}

	private static boolean isProvinceId(int id) {
		return id == 0 || id == 1;
	}

	public static void checkEngineStatus(int value) {
		BNOfflineDataManager.getInstance().getNeedReload();
		BNOfflineDataManager.getInstance().isNewProvinceDownload();
	}

	/**
	 * Returns true only when the id-0 data is downloaded, the point resolves to a district, that
	 * district has a parent, and the parent's data is downloaded; any other case gives false. When
	 * destDistrict is non-null and the point resolved, destDistrict is overwritten with whatever
	 * the parent lookup returned, even if the result is false.
	 */
	public static boolean checkProvincePointDataReady(GeoPoint pt,
			DistrictInfo destDistrict) {
		if (pt == null) {
			return false;
		}
		boolean allPrivinceReady = false;
		// The whole lookup runs only when isProvinceDataDownload(0) reports true; otherwise the
		// method returns false without touching destDistrict.
		if (BNOfflineDataManager.getInstance().isProvinceDataDownload(0)) {
			DistrictInfo childDistrictInfo = BNPoiSearcher.getDistrictByPoint(
					pt, 0);
			if (childDistrictInfo != null) {
				LogUtil.e("BNRoutePlanHelperV2",
						"checkProvincePointDataReadyByPoint --> childDistrictInfo Name:"
								+ childDistrictInfo.mName + ",Id:"
								+ childDistrictInfo.mId);
				DistrictInfo parentDistrictInfo = BNPoiSearcher
						.getParentDistrict(childDistrictInfo.mId);
				if (parentDistrictInfo != null) {
					allPrivinceReady = BNOfflineDataManager.getInstance()
							.isProvinceDataDownload(parentDistrictInfo.mId);
					LogUtil.e("BNRoutePlanHelperV2",
							"checkProvincePointDataReadyByPoint --> parentDistrict Name:"
									+ parentDistrictInfo.mName + ",Id:"
									+ parentDistrictInfo.mId
									+ ",isDownload:" + allPrivinceReady);
				}
				if (destDistrict != null) {
					destDistrict.copy(parentDistrictInfo);
				}
			}
		}
		return allPrivinceReady;
	}

	/**
	 * Same chain as the point version, but it starts from itemInfo.mCityId, so itemInfo must be
	 * non-null. When the city resolves, itemInfo is overwritten with its parent district, and the
	 * caller's object changes from a city entry to that parent.
	 */
	public static boolean checkProvincePointDataReady(DistrictInfo itemInfo) {
		boolean allPrivinceReady = false;
		if (BNOfflineDataManager.getInstance().isProvinceDataDownload(0)) {
			DistrictInfo childDistrictInfo = BNPoiSearcher
					.getDistrictById(itemInfo.mCityId);
			if (childDistrictInfo != null) {
				LogUtil.e("BNRoutePlanHelperV2",
						"checkProvincePointDataReady --> childDistrictInfo Name:"
								+ childDistrictInfo.mName + ",Id:"
								+ childDistrictInfo.mId);
				DistrictInfo parentDistrictInfo = BNPoiSearcher
						.getParentDistrict(childDistrictInfo.mId);
				if (parentDistrictInfo != null) {
					allPrivinceReady = BNOfflineDataManager.getInstance()
							.isProvinceDataDownload(parentDistrictInfo.mId);
					LogUtil.e("BNRoutePlanHelperV2",
							"checkProvincePointDataReady --> parentDistrict Name:"
									+ parentDistrictInfo.mName + ",Id:"
									+ parentDistrictInfo.mId
									+ ",isDownload:" + allPrivinceReady);
				}
				if (itemInfo != null) {
					itemInfo.copy(parentDistrictInfo);
				}
			}
		}
		return allPrivinceReady;
	}

	/**
	 * Returns -1 when the list holds 2 to 5 nodes and each is non-null with data set. A null list
	 * or a size outside 2..5 gives 5000 (node not complete). The first null or unset node gives
	 * 5001 (start or dest invalid). Example: a 6-node list returns 5000 before any node is
	 * inspected.
	 */
	static int checkPointListValidate(List<RoutePlanNode> nodeList) {
		if (nodeList == null || nodeList.size() < 2 || nodeList.size() > 5) {
			return RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE;
		} else {
			int nodeListSize = nodeList.size();
			for (int i = 0; i < nodeListSize; i++) {
				RoutePlanNode node = nodeList.get(i);
				if (node == null || !node.isNodeSettedData()) {
					return RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_START_OR_DEST_INVALID;
				}
			}
		}
		return -1;
	}

	/**
	 * 只检查算路节点的个数
	 */
	static int checkPointListValidateJustByDistrictID(
			List<RoutePlanNode> nodeList) {
		// Uses the same 2..5 size bounds as checkPointListValidate but never inspects the nodes,
		// so a list holding null entries still returns -1.
		if (nodeList == null || nodeList.size() < 2 || nodeList.size() > 5) {
			return RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE;
		}
		return -1;
	}

	/**
	 * 算路通用失败类型转换成Toast字符串
	 */
	public static String transferGeneralFailTypeToString(int failType) {
		// -1 means no specific string was chosen. Codes not listed return "" straight from the
		// default branch.
		int resId = -1;
		switch (failType) {
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE:
			// 算路节点不完整
			resId = R.string.nsdk_string_rp_toast_route_node_not_complete;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_START_OR_DEST_INVALID:
			// 起点或终点无效
			resId = R.string.nsdk_string_rp_start_or_dest_invalid;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_FAIL_TOO_CLOSE:
			// 起终点太近
			resId = R.string.nsdk_string_rp_toast_fail_too_close;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_SET_START_FAILED:
			// 起点设置失败
			resId = R.string.nsdk_string_rp_toast_set_start_failed;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_SET_END_FAILED:
			// 终点设置失败
			resId = R.string.nsdk_string_rp_toast_set_end_failed;
			break;
		case RPNormalGeneralFailedSubType.ROUTEPLAN_ON2OFF_NETWORK_ERROR:
			resId = R.string.nsdk_string_rp_on2off_network_error;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_LOC_INVALID:
			resId = R.string.nsdk_string_rp_toast_loc_invalid;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_CALC_ROUTE_FAILED:
			// 路径计算失败
			resId = R.string.nsdk_string_rp_toast_calc_route_failed;
			break;
		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_OFFLINE_AVOID_TAFFICJAM_ERROR:
			resId = R.string.nsdk_string_rp_toast_offline_avoid_tafficjam_error;
			break;

		case RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ACTIVATE_NETWORK_UNCONNECTED:
			// 网络未连接
			resId = R.string.nsdk_string_rp_toast_network_unconnected;
			break; 
		default:
			return "";
		}

		// Any exception from the resource lookup is caught and turned into "", so callers get an
		// empty toast rather than a crash.
		try {
			if (resId != -1) {
				return JarUtils.getResources().getString(resId);
			} else {
				return JarUtils.getResources().getString(
						R.string.nsdk_string_rp_toast_calc_route_failed);
			}
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 算路引擎失败类型转换成Toast字符串
	 */
	public static String transferEngineFailTypeToString(int failType) {
		// Codes 105, 405 and 9 leave resId at -1 and get the generic calc-route-failed text after
		// the switch. Unlisted codes return "".
		int resId = -1;
		switch (failType) {
		case 105:
		case 405:
			// 使用默认的算路失败提示
			break;
		case 9:
			// 使用默认的算路失败提示
			break;
		case 9000:
			resId = R.string.nsdk_string_rp_toast_fail_district_error;
			break;
		case 450:
			// 网络未连接
			resId = R.string.nsdk_string_rp_toast_network_unconnected;
			break;
		case 423:
			// 算路失败
			resId = R.string.nsdk_string_rp_toast_fail_calc_fail;
			break;
		case 400:
			// 引擎版本较低
			resId = R.string.nsdk_string_rp_toast_fail_low_version;
			break;
		case 401:
			// 版本错误
			resId = R.string.nsdk_string_rp_toast_fail_wrong_version;
			break;
		case 402:
			// 起点为空
			resId = R.string.nsdk_string_rp_toast_fail_no_start;
			break;
		case 403:
			// 终点为空
			resId = R.string.nsdk_string_rp_toast_fail_no_stop;
			break;
		case 404:
			// 坐标错误
			resId = R.string.nsdk_string_rp_toast_fail_wrong_coord;
			break;
		case 406:
			// 算路取消
			resId = R.string.nsdk_string_rp_toast_fail_calc_cancel;
			break;
		case 413:
			// 起点偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_start_deviate;
			break;
		case 414:
			// 终点1 偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_dest1_deviate;
			break;
		case 415:
			// 终点2偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_dest2_deviate;
			break;
		case 416:
			// 终点3偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_dest3_deviate;
			break;
		case 417:
			// 终点4偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_dest4_deviate;
			break;
		case 418:
			// 终点5偏移过大
			resId = R.string.nsdk_string_rp_toast_fail_dest5_deviate;
			break;
		case 419:
			// 起终点太近
			resId = R.string.nsdk_string_rp_toast_fail_too_close;
			break;
		case 420:
			// 数据缺失
			resId = R.string.nsdk_string_rp_toast_data_lack_failed;
			break;

		default:
			return "";

		}

		// A specific string is looked up outside any try, so a resource failure here reaches the
		// caller; only the generic fallback below is guarded.
		if (resId != -1) {
			return JarUtils.getResources().getString(resId);
		}
		try {
			return JarUtils.getResources().getString(
					R.string.nsdk_string_rp_toast_calc_route_failed);
		} catch (Exception e) {
			// Hardcoded text used when even the generic resource string cannot be read.
			return "晕，小度不知怎么走了，请重试一次吧~";
		}
	}

	/**
	 * Index i of lackArray selects RoutePlanParams.mProvince[i], so the array must be no longer
	 * than that table. Example: {false, true, true} gives the tips prefix followed by name1 + "、"
	 * + name2. When no flag is set, the bare prefix is dropped and a separate some-data-missing
	 * string is returned.
	 */
	private static String getLackOfDataTips(boolean[] lackArray) {
		String toast = JarUtils.getResources().getString(
				R.string.nsdk_string_rp_lack_data_tips);
		String cityString = null;
		for (int i = 0; i < lackArray.length; i++) {
			if (lackArray[i] == true) {
				if (StringUtils.isEmpty(cityString)) {
					cityString = JarUtils.getResources().getString(
							RoutePlanParams.mProvince[i]);
				} else {
					cityString += "、"
							+ JarUtils.getResources().getString(
									RoutePlanParams.mProvince[i]);
				}
			}
		}
		if (StringUtils.isNotEmpty(cityString)) {
			toast += cityString;
		} else {
			toast = JarUtils.getResources().getString(
					R.string.nsdk_string_rp_lack_of_some_data);
		}
		return toast;
	}

	/**
	 * Returns only the joined names, or "" when no flag is set. A lookup that throws is caught and
	 * that name is skipped. If the first lookup fails, cityString stays "", so the next set flag
	 * is treated as the first name. Later names that are empty or the literal "null" are skipped;
	 * the first name is not filtered this way.
	 */
	public static String getLackOfDataCities(boolean[] lackArray) {
		String cityString = "";
		for (int i = 0; i < lackArray.length; i++) {
			if (lackArray[i] == true) {
				if (StringUtils.isEmpty(cityString)) {
					try {
						cityString = JarUtils.getResources().getString(
								RoutePlanParams.mProvince[i]);
					} catch (Throwable t) {
						if (LogUtil.LOGGABLE) {
							t.printStackTrace();
						}
					}
				} else {
					try {
						String string = JarUtils.getResources().getString(
								RoutePlanParams.mProvince[i]);
						if (!StringUtils.isEmpty(string)
								&& !string.equals("null"))
							cityString += "、" + string;
					} catch (Exception e) {
						if (LogUtil.LOGGABLE) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return cityString;
	}

	/**
	 * Returns true when the first and last nodes, converted from E6 lat/lon to Mercator, both lie
	 * in the international area according to BNMapProxy. Intermediate nodes are ignored. An end
	 * node that is null or has no data is skipped rather than failing the check, so a list whose
	 * two ends are both unset returns true. A null or empty list returns false.
	 */
	public static boolean isInternational(ArrayList<RoutePlanNode> points) {
		if (points == null || points.isEmpty()) {
			return false;
		}
		ArrayList<RoutePlanNode> checkPoints = new ArrayList<RoutePlanNode>();
		// For a one-node list, start and end are the same node, and it is checked twice.
		RoutePlanNode _startNode = points.get(0);
		RoutePlanNode _endNode = points.get(points.size() - 1);
		checkPoints.add(_startNode);
		checkPoints.add(_endNode);
		for (int i = 0; i < checkPoints.size(); i++) {
			RoutePlanNode node = checkPoints.get(i);
			if (node != null && node.isNodeSettedData()) {
				GeoPoint mcPoint = new GeoPoint();
				Bundle mc = CoordinateTransformUtil.LLE62MC(
						node.getLongitudeE6(), node.getLatitudeE6());
				if (mc != null) {
					mcPoint = new GeoPoint(mc.getInt("MCy"), mc.getInt("MCx"));
				}
				// A converted point with both coordinates at 0 makes the whole method return
				// false. This also covers a null conversion result, which leaves mcPoint as the
				// no-argument GeoPoint.
				if (mcPoint.getLatitudeE6() == 0
						&& mcPoint.getLongitudeE6() == 0) {
					return false;
				}
				if (!BNMapProxy.isInternational(mcPoint.getLongitudeE6(),
						mcPoint.getLatitudeE6(), 0)) {
					return false;
				}
			}
		}
		return true;
	}
}
