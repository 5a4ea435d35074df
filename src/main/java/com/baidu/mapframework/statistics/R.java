package com.baidu.mapframework.statistics;

/**
 * 资源ID常量类
 */
public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131689545;	
		public static final int module_name = 2131690689;
		private string() {
		}
	}
}
