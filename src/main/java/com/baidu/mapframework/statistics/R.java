package com.baidu.mapframework.statistics;

/**
 * 资源ID常量类
 */
public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 0x7f0f0167;	
		public static final int module_name = 0x7f0f08d4;
		private string() {
		}
	}
}
