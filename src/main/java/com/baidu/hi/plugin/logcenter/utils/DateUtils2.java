/*
 * Formats the current time as a string through one private helper. The helper builds a
 * SimpleDateFormat for the given pattern in the default locale, and returns an empty string if
 * formatting throws.
 */
package com.baidu.hi.plugin.logcenter.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.baidu.hi.plugin.logcenter.LogCenterLogger;

public class DateUtils2 {

	static final String defaultPattern = "";
	static final String fallbackPattern = "";

	/**
	 * 返回当前时间按默认格式格式化后的字符串
	 *
	 * @return 格式化后的字符串, 出错时返回空字符串
	 */
	public static String currentDateString() {
		String date = "";
		try {
			Calendar calendar = Calendar.getInstance();
			date = formatDate(calendar.getTime(), defaultPattern);
		} catch (Exception e) {
			// Reached only if getting the calendar or calling formatDate throws; formatDate
			// already catches its own errors and returns an empty string.
			date = fallbackPattern;
		}
		return date;
	}

	/**
	 * 返回当前时间按默认格式格式化后的字符串
	 *
	 * @return 格式化后的字符串, 出错时返回空字符串
	 */
	public static String currentDateTimeString() {
		String date = "";
		try {
			Calendar calendar = Calendar.getInstance();
			date = formatDate(calendar.getTime(), defaultPattern);
		} catch (Exception e) {
			date = fallbackPattern;
		}
		return date;
	}

	/**
	 * 按给定格式格式化日期
	 *
	 * @param date
	 * @param parttern
	 * @return 格式化后的字符串, 出错时返回空字符串
	 */
	private static String formatDate(Date date, String parttern) {
		String time = "";
		try {
			// A new formatter is built on each call, so no formatter instance is shared between
			// threads.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(parttern,
					Locale.getDefault());
			time = simpleDateFormat.format(date);
		} catch (Throwable e) {
			LogCenterLogger.error("" + e);
		}
		return time;
	}

}
