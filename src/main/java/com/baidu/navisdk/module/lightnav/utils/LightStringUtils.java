/*
 * Formats durations and distances as Chinese display strings for light navigation.
 */
package com.baidu.navisdk.module.lightnav.utils;

public class LightStringUtils {
	public static String carFormatTimeString(int timeInSeconds) {
		// Anything under a minute, including zero or negative values, is shown as one minute.
		if(timeInSeconds<60){
			return "1分钟";
		}
		StringBuffer buffer = new StringBuffer();
		long hour = timeInSeconds/3600;
		long minute = (timeInSeconds%3600)/60;
		if(minute >60-1){
			hour++;
			minute=0;
		}
		// For example, 150 s gives "2分钟", 3600 s gives "1小时" and 3725 s gives "1小时2分".
		if(hour<1){
			if(minute>=1){
				buffer.append(minute+"分钟");
			}
		}else{
			buffer.append(hour+"小时");
			if(minute>=1){
				buffer.append(minute+"分");
			}
		}
		return buffer.toString();
	}
	
	public static String formatDistanceString(int distInMeter) {
		if(distInMeter>=1000){
			return String.format("%.1f公里", (float) (distInMeter/1000.0));
		}else if(distInMeter > 0){
			int result = 10;
			// Distances under 1000 m are rounded to the nearest 10 m with a minimum of 10: 7 gives
			// 10, 14 gives 10 and 15 gives 20, while 1500 gives "1.5公里".
			if(distInMeter > 10){
				result = 10*((distInMeter+5)/10);
			}
			return String.format("%d米", result);
		} else {
			return "0米";
		}
	}
}
