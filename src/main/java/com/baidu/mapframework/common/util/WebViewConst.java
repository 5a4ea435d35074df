/*
 * Holds shared string constants: keys for web view and web shell options such as title, URL,
 * client and content type, one source value, and two fixed page addresses.
 */
package com.baidu.mapframework.common.util;

public class WebViewConst {
	public static final String WEBVIEW_CLIENT_TYPE_KEY = "webview_client_type";
	public static final String WEBVIEW_CONTENT_TYPE_KEY = "webview_content_type";
	public static final String WEBVIEW_TITLE_KEY = "webview_title";
	public static final String WEBVIEW_URL_KEY = "webview_url";
	/**
	 * Unlike most entries, this is a value rather than a key.
	 */
	public static final String WEBVIEW_FROM_VALUE_MYCONTRIBUTION = "webview_from_mycontribution";
	public static final String NEW_WINDOW_CLIENT_TYPE = "new_window_client_type";
	public static final String STREET_SCAPE_TYPE = "street_scape_type";
	public static final String WEBSHELL_FLAG_KEY = "webshell_flag_key";
	public static final String WEBSHELL_ATTACH_INFO = "webshell_attach_info";
	public static final String WEBSHELL_ATTACH_SETINFO = "webshell_attach_setinfo";
	public static final String WEBSHELL_IS_SHARE_SHOW = "webshell_is_share_show";
	public static final String WEBSHELL_IS_BOTTOM_DISPLAY = "webshell_is_bottom_display";
	public static final String WEBVIEW_FROM_KEY = "webview_from";
	public static final String WEBVIEW_BACK_COLOR = "webview_back_color";
	/**
	 * Ends with an empty fr query parameter, so callers append the source text directly to this
	 * string.
	 */
	public static final String VOICE_HELP_URL = "https://map.baidu.com/voicehelp/v2/index.html?fr=";
	public static final String WEBVIEW_CLEAR_HISTORY = "webview_clear_history";
	public static final String WEBVIEW_IS_FROM_PROMOTE = "webview_from_promote";
	public static final String WEBVIEW_APPLY_WEBBACK = "webview_apply_webback";
	/**
	 * The constant name and its string differ in prefix, so search by the string when tracing
	 * where it is read.
	 */
	public static final String WEBVIEW_OPENAPI = "webshell_openapi";
	/**
	 * Uses plain http, unlike the voice help address above.
	 */
	public static final String HAPPINESS_URL = "http://map.baidu.com/zt/happy/mobile";

}
