/*
 * Static utility holder whose private constructor prevents any instance from being created.
 */
package com.baidu.hi.core.util;

/**
 * 通用工具类.
 */
public final class HiCoreUtils {
	
	private HiCoreUtils() {
		
	}
}
