package com.baidu.navisdk.module.routeresult.logic.longdistance;

/**
 * 常量定义
 */
public interface LongDistanceConstants {
	/** 气象名称 */
	interface WeatherName {
		/** 晴 */
		String	SUNNY = "晴";
		
		/** 阴 */
		String  OVERCAST = "阴";
		
		/** 多云 */
		String  CLOUDY = "多云";
		
		/** 雾 */
		String  FOGGY = "雾";
		
		/** 霾 */
		String	HAZE = "霾";
		
		/** 扬沙 */
		String	SAND_STORM = "扬沙";
		
		/** 浮尘 */
		String	FLOATING_DUST = "浮尘";
		
		/** 小雨 */
		String	LIGHT_RAIN = "小雨";
		
		/** 中雨 */
		String	MODERATE_RAIN = "中雨";
		
		/** 大雨 */
		String	HEAVY_RAIN = "大雨";
		
		/** 暴雨 */
		String STORM_RAIN = "暴雨";
		
		/** 阵雨 */
		String	SHOWER = "阵雨";
		
		/** 雷阵雨 */
		String	THUNDER_SHOWER = "雷阵雨";
		
		/** 冰雹 */
		String	HAIL = "冰雹";
		
		/** 雨夹雪 */
		String	SLEET = "雨夹雪";
		
		/** 小雪 */
		String	LIGHT_SNOW = "小雪";
		
		/** 中雪 */
		String	MODERATE_SNOW = "中雪";
		
		/** 大雪 */
		String	HEAVY_SNOW = "大雪";
		
	}
}
