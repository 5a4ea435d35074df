/*
 * Static helpers that turn integer distances in metres and angles in degrees into display strings,
 * with no shared state between calls. Each distance formatter picks a range branch and rounds in
 * its own way. The direction helpers first fold the angle into 0 to 360, then map it to a sector
 * whose localized name comes from BNStyleManager.getString.
 */
package com.baidu.navisdk.util.common;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.util.BNStyleManager;

public class FormatStringUtils {
	
	/**
	 * 将距离格式化为中文距离字符串。
	 */
	public static String formatDistanceToChineseString(int lDistance) {
		// Distances of 100000 m or more show a fixed unknown label unless RGAsrProxy reports it is
		// roused. All other cases go to StringUtils.
		if(!RGAsrProxy.getInstance().isRoused() && lDistance >= 100000){
			return "未知";
		}else{
			return StringUtils.formatDistanceToChineseString(lDistance);
		}
	}

	/**
	 * 将距离格式化为字符串。如1公里以下，保留多少米，否则保留多少公里。
	 */
	public static  String formatDistanceStringForRouteResult(int lDistance) {
		
		String cText = "";
		
        // Kilometres keep one decimal, for example 1234 becomes "1.2公里".
        if (lDistance >= 1000) {
            // 大于1公里
        	cText = String.format("%.1f公里", (float) (lDistance / 1000.0));
        } else if (lDistance >= 0) { // 大于0米
            // 距离进整 规则：四舍五入到10米 如：155->160 154->150 
        	if (lDistance > 10) {
        		// Adding 5 before integer division rounds half up to tens: 155 becomes 160, and
        		// 154 becomes 159 and then 150. Values from 1 to 10 stay as they are, and 0
        		// becomes 1.
        		lDistance += 5;
        		lDistance = (lDistance / 10) * 10;
        	}else if (lDistance < 1) { // 小于1米的显示为1米
				lDistance = 1;
			}
        	cText = String.format("%d米", lDistance);
        }
        else {
        	// Negative input is shown as one metre.
        	cText = "1米";
        }
        
        return cText;
	}
	
	/**
	 * 将距离格式化为字符串。 即将距离格式化为XX公里， 转向提示栏中使用消耗内存较少
	 */
	public static String formatDistanceStringForNavi(int lDistance) {
		String cText = "--";
		// The result carries no unit. From 10 km up, integer division truncates, so 12999 gives
		// "12".
		if (lDistance >= 10000) {
			// 不创建String， 使用valueOf
			cText = String.valueOf(lDistance / 1000);
			
			// 大于1公里
		} else if (lDistance >= 1000) {

			// 距离进1 规则：四舍五入至一位 如：1111->1.1 1151->1.2
			float fDistance = (float) (lDistance / 1000.0);
			// Scaling by 10, rounding and scaling back keeps one decimal: 1151 gives 1.151, then
			// 11.51, then 12, then 1.2.
			fDistance = Math.round(fDistance * 10 * 1f) / 10f;
			// 去掉多余的小数点位置
			int iDistance = (int) fDistance;

			// 四舍五入后正好为整公里，去掉小数点显示
			if (iDistance == fDistance) {
				cText = String.format("%d", iDistance);
			} else {
				cText = String.format("%.1f", fDistance);
			}

		} else if (lDistance >= 0) { 
			// 大于等于0米, 小于1公里
			cText = String.format("%d", lDistance);
		}

		// Negative distances keep the "--" placeholder.
		return cText;
	}
	
	/**
	 * 将角度转换为八个方向之一的方向字符串
	 * @param absoluteDirection 角度
	 * @param nStyle  无法匹配任何方向时返回的默认值
	 */
	public static String getDirection(double absoluteDirection, String nStyle) {

		// The loop makes any finite negative angle non-negative, so -30 becomes 330. The modulo
		// then folds 370 to 10.
		while (absoluteDirection < 0) {
			absoluteDirection += 360;
		}
		double direction = absoluteDirection % 360;
		String dirStr;
		// The sectors are unequal. North, east, south and west span 60 degrees each, and the
		// diagonals span 30. A boundary such as 30 or 330 goes to north.
		if (direction >= 330 || (direction <= 30)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_north);
		} else if (direction > 30 && (direction <= 60)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_northeast);
		} else if (direction > 60 && (direction <= 120)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_east);
		} else if (direction > 120 && (direction <= 150)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_southeast);
		} else if (direction > 150 && (direction <= 210)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_south);
		} else if (direction > 210 && (direction <= 240)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_southwest);
		} else if (direction > 240 && (direction <= 300)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_west);
		} else if (direction > 300 && (direction < 330)) {
			dirStr = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_northwest);
		} else {
			dirStr = nStyle;
		}
		return dirStr;
	}

	// 将角度转换为东、南、西、北四个方向之一，无法匹配时返回传入的默认值
	public static String getDirectionStrByAngle(double angle, String direction) {
		// One shift of 360 maps -90 to 270.
		if (angle < 0) {
			angle += 360;
		}
		angle = angle % 360;

		// North covers angles above 315 or at most 45, and the other three quadrants cover 90
		// degrees each. The passed-in default survives only when no branch matches, as with NaN.
		if (!(angle > 315) && !(angle <= 45)) {
			if (angle > 45 && (angle <= 135)) {
				direction = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_east);
			} else if (angle > 135 && (angle <= 225)) {
				direction = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_south);
			} else if (angle > 225 && (angle <= 315)) {
				direction = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_west);
			}
		} else {
			direction = BNStyleManager.getString(R.string.nsdk_string_rg_nav_direction_north);
		}
		return direction;
	}
	
}
