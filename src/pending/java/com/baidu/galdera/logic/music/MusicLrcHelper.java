/*
 * Loads timed lyrics for a song and answers which lyric line belongs to a playback position.
 * fetchLrc first tries a cached .lrc file under lrcDir. On a miss it searches a remote API for the
 * song, takes the first hit's id, downloads that song's lyric text, parses it and saves the raw
 * text to the cache. Successful loads from the cache, the network, parseQqLrc or parseRadioLrc all
 * replace the single shared currentLrc, whose artist field holds the song name it was loaded for.
 * getLyricAt and getLrcInfo use currentLrc only when that stored name matches the song they are
 * asked about.
 */
package com.baidu.galdera.logic.music;

import com.baidu.galdera.common.net.HttpCallback;
import com.baidu.galdera.common.net.HttpClient2;
import com.baidu.galdera.config.ConfigManager;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.model.LyricLine;
import com.baidu.carlife.model.LyricPage;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.StorageHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 歌词相关
 */

public class MusicLrcHelper {
	/**
	 * Cache directory for lyric files; lrcFileFor only returns paths that resolve inside it.
	 */
	private String lrcDir = StorageHelper.getInstance().getRootDir().getPath()
													+ File.separator + "cache" + File.separator + "lrc";
	private LyricPage currentLrc; // 当前歌词
	private String LOG_TAG = "musicLrcHelper";

	/**
	 * Group 1 captures one or more leading [mm:ss.xx] tags and group 3 the lyric text, so one line
	 * can put the same text at several times.
	 */
	private final String centiLinePattern = "((\\[\\d{2}:\\d{2}\\.\\d{2}])+)(.*)"; // 百分
	/**
	 * Same shape with a three-digit fraction; parseLrcLine tries it only when the two-digit form
	 * does not match.
	 */
	private final String milliLinePattern = "((\\[\\d{2}:\\d{2}\\.\\d{3}])+)(.*)"; // 千分
	/**
	 * Captures minutes, seconds and fraction separately so parseLrcLine can turn each tag into
	 * milliseconds.
	 */
	private final String centiTimePattern = "\\[(\\d{2}):(\\d{2})\\.(\\d{2})]";
	private final String milliTimePattern = "\\[(\\d{2}):(\\d{2})\\.(\\d{3})]";

	private MusicLrcHelper() {

	}

	/**
	 * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's class
	 * initialisation makes that creation happen once.
	 */
	private static class InstanceHolder {
		private static final MusicLrcHelper INSTANCE = new MusicLrcHelper();
	}

	public static MusicLrcHelper getInstance() {
		return InstanceHolder.INSTANCE;
	}

	interface LrcLoadListener {
		public void onLoaded();

		public void onError();
	};

	// 下载歌词
	public void fetchLrc(final String songName, final LrcLoadListener listener) {
		// When lyrics are disabled it returns without calling the listener, so the caller gets
		// neither onLoaded nor onError.
		if (!ConfigManager.getInstance().enabled) {
			return;
		}

		// 加载本地缓存
		if (loadLrcFromCache(songName, listener)) {
			return;
		}

		// Asks the search for a single result starting at the first hit, with the song name as the
		// query.
		Map<String, String> distParams = new HashMap<String, String>();
		distParams.put("limit", "1");
		distParams.put("offset", "0");
		distParams.put("s", songName);
		distParams.put("type", "1");

		HttpClient2.get("http://music.163.com/api/search/pc", distParams,
				new HttpCallback() {

					@Override
					public void onSuccess(int statusCode, String response) {
						fetchLyricById(songName, response, listener);
					}

					@Override
					public void onFailure(String strMsg, String description) {
						Logger.log(LOG_TAG, "get id error:" + description);
						listener.onError();
					}

					@Override
					public void onHeaders(Map<String, String> headers) {
					}
				});
	}

	// 数据加载
	public boolean loadLrcFromCache(String songName, LrcLoadListener listener) {
		// 加载本地缓存
		LyricPage lrcCache = loadLrcFile(songName);
		// A cache hit counts only when at least one line parsed; a missing, empty or unparsable
		// file falls through to the network.
		if (lrcCache != null) {
			if (lrcCache.getLines() != null && lrcCache.getLines().size() > 0) {
				currentLrc = lrcCache;
				Logger.log(LOG_TAG, "lrc by cache");
				listener.onLoaded();
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the text of the last line whose time is not after playPosition (ms), scanning lines
	 * in text order. Example: with lines at 0, 5000 and 9000 and position 6000, the loop stops at
	 * 9000 (i=2), steps back to i=1 and returns the 5000 line. If the position is exactly the last
	 * line's time, nothing is returned.
	 */
	public String getLyricAt(MusicSongModel model, long playPosition) {
		if (currentLrc == null || currentLrc.getLines().size() == 0
				|| model == null || !model.songName.equals(currentLrc.getArtist())
				|| !ConfigManager.getInstance().enabled) {
			Logger.log(LOG_TAG, "getLrcString mLrcInfo null");
			return null;
		}

		LyricLine lrc;
		for (int i = 0; i < currentLrc.getLines().size(); i++) {
			lrc = currentLrc.getLines().get(i);
			if (lrc.getTime() > playPosition) {
				// If even the first line is later than the position, i is clamped to 0 and the
				// first line is returned.
				if ((--i) < 0) {
					i = 0;
				}
				LyricLine previous = currentLrc.getLines().get(i);
				Logger.log(LOG_TAG, "getLrcString time:" + playPosition
						+ " time:" + lrc.getTime() + " lrc:" + lrc.getAuthor());
				return previous.getAuthor();
			}
		}

		// 歌曲超过歌词最大时间时，显示最后一句歌词
		lrc = currentLrc.getLines().get(currentLrc.getLines().size() - 1);
		if (playPosition > lrc.getTime()) {
			return lrc.getAuthor();
		}
		return null;
	}

	/**
	 * Gives back currentLrc only for the song it was loaded for, and only when it has lines and
	 * lyrics are enabled.
	 */
	public LyricPage getLrcInfo(String songName) {
		if (songName != null && currentLrc != null
				&& currentLrc.getLines() != null
				&& currentLrc.getLines().size() != 0
				&& ConfigManager.getInstance().enabled) {
			if (songName.equals(currentLrc.getArtist())) {
				return currentLrc;
			}
		}
		return null;
	}

	// 获取id后下载歌词
	private void fetchLyricById(final String songName, String response,
			final LrcLoadListener listener) {
		try {
			// Uses the id of the first song in result.songs. A missing field throws and is caught
			// below without calling the listener.
			String id = new JSONObject(response).getJSONObject("result")
					.getJSONArray("songs").getJSONObject(0).getString("id");

			Map<String, String> getLrc = new HashMap<String, String>();
			getLrc.put("id", id);
			getLrc.put("kv", "1");
			getLrc.put("lv", "1");
			getLrc.put("tv", "-1");
			Logger.log(LOG_TAG, "get lrc id:" + id);

			// 异步获取歌词
			HttpClient2.get("http://music.163.com/api/song/lyric", getLrc,
					new HttpCallback() {
						@Override
						public void onSuccess(int statusCode, String response) {
							Logger.log(LOG_TAG, "get getLrc:" + response);

							try {
								JSONObject result = new JSONObject(response);
								String lrcText = result
										.getJSONObject("lrc")
										.getString("lyric");
								LyricPage lrc = parseLrcText(songName, lrcText);
								if (lrc != null && lrc.getLines() != null
										&& lrc.getLines().size() > 0) {
									// An empty parse keeps the previous currentLrc, but onLoaded
									// still fires.
									currentLrc = lrc;
								}
								Logger.log(LOG_TAG, "mLrcInfo:" + currentLrc);
								listener.onLoaded();
								// The raw text is written after notifying, and loadLrcFile
								// re-parses it on a later fetch of the same name.
								saveLrcFile(songName, lrcText); // 保存以备不时之需
							} catch (Exception e) {
								e.printStackTrace();
								listener.onError();
							}
						}

						@Override
						public void onFailure(String strMsg,
								String description) {
							Logger.log(LOG_TAG, "get getLrc error:"
									+ description);
							listener.onError();
						}

						@Override
						public void onHeaders(Map<String, String> headers) {

						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the bytes as UTF-8; if decoding fails, lrcText stays null and the method returns
	 * false. Unlike parseRadioLrc, it accepts a page with zero lines.
	 */
	public boolean parseQqLrc(String songName, byte[] response) {
		String lrcText = null;
		try {
			lrcText = new String(response, "utf-8");
		} catch (Exception e) {
		}
		Logger.log(LOG_TAG, "parseQQMusicLrc:" + lrcText);

		LyricPage lrc = parseLrcText(songName, lrcText);
		if (lrc != null && lrc.getLines() != null) {
			currentLrc = lrc;
			return true;
		}
		return false;
	}

	public boolean parseRadioLrc(String songName, String lrcText) {
		LyricPage lrc = parseLrcText(songName, lrcText);
		if (lrc != null && lrc.getLines() != null && lrc.getLines().size() > 0) {
			Logger.log(LOG_TAG, "parseRadioMusicLrc:" + lrcText);
			currentLrc = lrc;
			return true;
		}
		return false;
	}

	// 解析歌词
	private LyricPage parseLrcText(String songName, String lrcText) {
		if (lrcText == null || lrcText.equals("")) {
			return null;
		}

		String[] lines = null;
		// Splits on CRLF when the text contains it, otherwise on LF.
		if (lrcText.contains("\r\n")) {
			lines = lrcText.split("\r\n");
		}

		if (lines == null) {
			lines = lrcText.split("\n");
		}

		if (lines == null || lines.length == 0) {
			return null;
		}

		LyricPage result = new LyricPage();
		result.setArtist(songName);
		List<LyricLine> list = new ArrayList<LyricLine>();
		// Blank and untagged lines yield no entries; the rest are appended in text order without
		// sorting by time.
		for (String line : lines) {
			List<LyricLine> ll = parseLrcLine(line);
			if (ll != null) {
				list.addAll(ll);
			}
		}
		result.setLines(list);

		Logger.log(LOG_TAG, "parseLrcString name:" + result.getArtist()
				+ " size:" + result.getLines().size());
		return result;
	}

	// 加载文件方式解析歌词
	private LyricPage loadLrcFile(String songName) {
		File fLrc = lrcFileFor(songName);
		if (fLrc == null || !fLrc.exists()) {
			return null;
		}

		// Even when reading fails partway, a page with whatever lines were read is returned, so
		// callers must check the line count.
		LyricPage result = new LyricPage();
		result.setArtist(songName);
		List<LyricLine> list = new ArrayList<LyricLine>();
		try {
			FileInputStream fileInputStream = new FileInputStream(fLrc);
			InputStreamReader inputStreamReader = new InputStreamReader(
					fileInputStream);
			BufferedReader br = new BufferedReader(inputStreamReader);
			String line;
			while ((line = br.readLine()) != null) {
				List<LyricLine> ll = parseLrcLine(line);
				if (ll != null) {
					list.addAll(ll);
				}
			}

			inputStreamReader.close();
			fileInputStream.close();
		} catch (Exception e) {
			// do nothing
		}
		result.setLines(list);
		return result;
	}

	/**
	 * 分析歌词文本的每一行
	 */
	private List<LyricLine> parseLrcLine(String line) {
		// Blank lines yield null so callers skip them.
		if (line.trim().isEmpty()) {
			return null;
		}
		
		boolean milli = false;
		// The milli flag chosen here picks both the time pattern and the fraction scale below.
		Matcher lineMatcher = Pattern.compile(centiLinePattern).matcher(line);
		if (!lineMatcher.matches()) {
			milli = true;
			lineMatcher = Pattern.compile(milliLinePattern).matcher(line);
		}

		if (!lineMatcher.matches()) {
			return null;
		}

		String times = lineMatcher.group(1);
		String text = lineMatcher.group(3);
		List<LyricLine> entrys = new ArrayList<LyricLine>();

		String timePattern = milli?milliTimePattern:centiTimePattern;
		Matcher timeMatcher = Pattern.compile(timePattern).matcher(times);
		while (timeMatcher.find()) {
			// time 有千分或者是百分
			String min = timeMatcher.group(1);
			String sec = timeMatcher.group(2);
			String mil = timeMatcher.group(3);

			LyricLine entry = new LyricLine();
			// A tag with empty text adds nothing, so such a line returns an empty list.
			if (text == null || text.length() == 0) {
				continue;
			}

			try {
				// Example: [01:02.50] gives 60000 + 2000 + 50*10 = 62500, and [01:02.500] gives
				// 60000 + 2000 + 500 = 62500.
				long offset = Long.parseLong(min) * 60 * 1000
						+ Long.parseLong(sec) * 1000
						+ Long.parseLong(mil) * (milli ? 1 : 10);
				entry.setTime(offset);
			} catch (NumberFormatException e) {
				Logger.log("MusicLrcHelper", "无法将其转化为合适的数字!");
			}

			entry.setAuthor(text);
			entrys.add(entry);
			Logger.log(LOG_TAG, "parseLrcEntity time:" + times + " long:"
					+ entry.getTime() + " text:" + entry.getAuthor());
		}
		return entrys;
	}

	// 保存到sdcard
	public void saveLrcFile(String songName, String lrcString) {
		if (songName == null || lrcString == null) {
			return;
		}

		// Creates the cache directory on first save so the file can be created inside it.
		File newPath = new File(lrcDir);
		if (!newPath.exists()) {
			newPath.mkdirs();
		}
		try {
			File fImage = lrcFileFor(songName);
			if (fImage == null) {
				Logger.log(LOG_TAG, "saveLrcFile invalid name:" + songName);
				return;
			}
			// createNewFile does nothing if the file exists, and FileOutputStream then truncates
			// it, so a new save replaces the old text.
			fImage.createNewFile();
			FileOutputStream fos = new FileOutputStream(fImage);
			try {
				fos.write(lrcString.getBytes("utf-8"));
				fos.flush();
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			Logger.log(LOG_TAG, "saveImageToSdCard error:" + e.getMessage());
		}
	}

	// 歌词文件路径，须位于歌词目录内
	private File lrcFileFor(String songName) {
		File dir = new File(lrcDir);
		File file = new File(dir, songName + ".lrc");
		try {
			String base = dir.getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(base)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return file;
	}
}
