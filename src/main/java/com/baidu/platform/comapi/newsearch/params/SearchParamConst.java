/*
 * Groups the allowed values of several search request parameters as enums, where each constant
 * stores the raw value passed on for it and getNativeType returns that value.
 */
package com.baidu.platform.comapi.newsearch.params;

public class SearchParamConst {

	/**
	 * 求取 native 值的泛型
	 */
	public static interface NativeEnum<T> {

		T getNativeType();

	}

	/**
	 * rp_format 取值范围
	 */
	public static enum ReqFormatType {
		/**
		 * The constant is chosen by the caller, but only its string, "pb" or "json", is sent.
		 */
		PROTO_BUF("pb"), JSON("json");

		private String nativeType;

		ReqFormatType(String nativeType) {
			this.nativeType = nativeType;
		}

		public String getNativeType() {
			return this.nativeType;
		}

	}

	/**
	 * rp_oue 取值范围
	 */
	public static enum ReqEncodeType {

		/**
		 * The flag is carried as the strings "0" and "1", not as a boolean or int.
		 */
		NOT_USE_UNICODE("0"), USE_UNICODE("1");

		private String nativeType;

		ReqEncodeType(String nativeType) {
			this.nativeType = nativeType;
		}

		public String getNativeType() {
			return this.nativeType;
		}

	}

	/**
	 * 建议来源类型
	 */
	public static enum SuggestionType {

		/**
		 * These are int codes 0, 1 and 2, unlike the string-valued enums above.
		 */
		USER(0x00), SERVER(0x01), LOCAL(0x02);

		private int nativeType;

		SuggestionType(int nativeType) {
			this.nativeType = nativeType;
		}

		public int getNativeType() {
			return this.nativeType;
		}

	}

}
