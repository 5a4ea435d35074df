/*
 * Shared constants; PicCache uses timeoutMs for both of its HTTP requests.
 */
package cn.zenrevik.autosdk;

public final class LyricsConfig {
	public static final String LOG_TAG = "LyricsMgr";
	public static final long timeoutMs = 15000;
	public static final int maxResults = 1000;
	
	public static final String cacheName = "LYRICS_CACHE";
}
