/*
 * Pairs spoken phrases with integer command codes. Each phrase string lists its alternatives
 * separated by commas, and the int declared after it is that command's code. Codes count up from 0
 * in declaration order.
 */
package com.baidu.galdera.constants;

/**
 * Voice command phrases (alternatives separated by commas) and command codes.
 */
public class GalderaConstants {

	/**
	 * Two alternatives here; splitting on the comma gives two phrases, and the second is the tail
	 * end of the first.
	 */
	public static final String TEXT_OPEN_RECORDER = "打开记录仪,记录仪";
	public static final int CODE_0 = 0;
	
	/**
	 * No comma, so this phrase has exactly one alternative.
	 */
	public static final String TEXT_SCREEN_BRIGHTEST = "屏幕最亮";
	public static final int CODE_1 = 1;
	
	public static final String TEXT_SCREEN_DARKEST = "屏幕最暗";
	public static final int CODE_2 = 2;
	
	public static final String TEXT_TAKE_PHOTO = "拍张照片";
	public static final int CODE_3 = 3;
	
	public static final String TEXT_OPEN_HOME = "打开主页,前往首页";
	public static final int CODE_4 = 4;
	
	public static final String TEXT_OPEN_PHONE = "打开电话,前往电话";
	public static final int CODE_5 = 5;
	
	public static final String TEXT_OPEN_MUSIC = "打开音乐,前往音乐";
	public static final int CODE_6 = 6;
	
	public static final String TEXT_OPEN_MAP = "打开地图,前往地图,地图";
	public static final int CODE_7 = 7;
	
	public static final String TEXT_OPEN_REAR_VIEW = "打开后视,后视";
	public static final int CODE_8 = 8;
	
	/**
	 * All three alternatives share code 9, so the code alone does not tell which one was spoken.
	 */
	public static final String TEXT_SELECT_ORDINAL = "第一个,第二个,第三个";
	public static final int CODE_9 = 9;
	
	/**
	 * Codes 10 through 23 have no phrase constant in this class; each one's value equals the
	 * number in its name.
	 */
	public static final int CODE_10 = 10;
	
	public static final int CODE_11 = 11;
	
	public static final int CODE_12 = 12;
	
	public static final int CODE_13 = 13;
	
	public static final int CODE_14 = 14;
	
	public static final int CODE_15 = 15;
	
	public static final int CODE_16 = 16;
	
	public static final int CODE_17 = 17;
	
	public static final int CODE_18 = 18;
	
	public static final int CODE_19 = 19;
	
	public static final int CODE_20 = 20;
	
	public static final int CODE_21 = 21;
	
	public static final int CODE_22 = 22;
	
	/**
	 * Highest code; the codes run from 0 to 23 with no gaps.
	 */
	public static final int CODE_23 = 23;
}
