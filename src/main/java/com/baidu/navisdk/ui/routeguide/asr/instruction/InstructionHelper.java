/*
 * Static helpers for voice-instruction handling: they record user operations tagged with whether
 * wake-up came from a click, start a network reroute behind a progress display, and build spoken
 * strings for remaining time, arrival time and remaining distance from the simple-guide model.
 */
package com.baidu.navisdk.ui.routeguide.asr.instruction;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * 类说明：指令应用层核心帮助能力类
 */
public class InstructionHelper {
	/**
	 * UserOP打点
	 * @param id 打点的ID
	 */
	public static void addUserOP(String id) {
		addUserOP(id, null);
	}

	public static void addUserOP(String id, String name) {
		addUserOP(id, name, "0");
	}

	public static void addUserOP(String id, String name, String tip) {
		// 语音唤醒是否由点击引起
		boolean byClick = BNAsrManager.getInstance().isWakeUpByClick();
        // The last argument is "1" for a click-triggered wake-up, otherwise "0"; the shorter
        // overloads pass a null name and a tip of "0".
        UserOPController.getInstance().add(id, name, tip, byClick ? "1": "0");
	}
	
	/**
	 * 重新网络算路
	 * @param refreshRouteCalcPrefer
	 */
	public static void refreshRoute(int refreshRouteCalcPrefer) {
		// The progress view is shown before the reroute request is sent.
		RGMapModeViewController.getInstance().showRefreshRoadProgress();
		BNRouteGuider.getInstance().calcOtherRoute("", 1, refreshRouteCalcPrefer);
	}
	
	/**
	 * 获取剩余时间及预计到达时间
	 * @return
	 */
	public static StringBuilder getRemainTimeStr(StringBuilder words) {
		String remainTimeStr = RGSimpleGuideModel.getInstance().getTotalRemainTimeString();
		if (StringUtils.isEmpty(remainTimeStr)) {
			remainTimeStr = "";
		}else {
			// Anything after the first 分 is cut, e.g. "1小时5分30秒" becomes "1小时5分", then "钟" is
			// appended to give "1小时5分钟"; an empty string appends nothing.
			if (remainTimeStr.contains("分") && !remainTimeStr.endsWith("分")) {
				remainTimeStr = remainTimeStr.substring(0, remainTimeStr.indexOf("分") + 1);
			}
			remainTimeStr += "钟";
		}
		words.append(remainTimeStr);

		String arriveTimeStr = RGSimpleGuideModel.getInstance().getArriveTimeChineseString();
		// The arrival clause is added only when the model returns an arrival string; the caller's
		// builder is changed in place and returned.
		if (!StringUtils.isEmpty(arriveTimeStr)) {
			words.append(",预计");
			words.append(arriveTimeStr);
		}
		return words;
	}
	

	
	/**
	 * 格式化成语音便于识别的String
	 * @return
	 */
	public static String formatDistanceToChineseString() {
		String distanceString = StringUtils.formatDistanceToChineseString(RGSimpleGuideModel.getInstance().getTotalRemainDist());
		if (StringUtils.isEmpty(distanceString)) {
			distanceString = "";
		}else {
			// "点2" is rewritten as "点二", e.g. "3点2公里" becomes "3点二公里".
			if (distanceString.contains("点2")) {
				distanceString = distanceString.replaceAll("点2", "点二");
			}
		}
		return distanceString;
	}
}
