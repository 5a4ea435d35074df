/*
 * Turns a music-playback event into the text of a spoken prompt. buildPrompt takes a TtsPromptType
 * and up to two arguments. The playback "NORMAL" and "EXCEPTION" types pick a random template from
 * one of the arrays and fill its slots with String.format. TTS_PLAY_SUBSCRIBE_EXCEPTION and the
 * non-playback types return fixed sentences. promptFor is the argument-free entry point, and the
 * string constants hold prompt texts as fields.
 */
package com.baidu.galdera.util;

import java.util.Random;

public class TtsPrompts {

	/**
	 * Eleven templates, shared by the local, search, playlist and favourite NORMAL types; %1$s and
	 * %2$s are filled from the first and second arguments in that order.
	 */
	public static final String[] playTemplatesNormal = new String[] {
			"即将为您播放%1$s的%2$s",
			"一起来听%1$s的%2$s吧", "好的，让我们来听%1$s的%2$s", "一起欣赏%1$s的%2$s",
			"一首%1$s的%2$s送给您",
			"小度陪您一起听%1$s的%2$s", "让好音乐唤醒你的耳朵，来听%1$s的%2$s",
			"小度也很喜欢听%1$s的%2$s，一起来听吧", "好音乐，我们一起享受，来听%1$s的%2$s",
			"小度与您一起享受美好时光，来听%1$s的%2$s", "在旋律中寻找一份奇遇吧！来听听%1$s的%2$s" };

	/**
	 * Seven templates, indexed by randIndex % 7, so a draw of 9 selects entry 2.
	 */
	public static final String[] searchFailTemplates = new String[] {
			"小度没有搜索到，一起先来听听%1$s的%2$s吧",
			"小度没有搜索到，要不咱们先听%1$s的%2$s吧",
			"小度没有搜索到，不如来听听%1$s的%2$s吧",
			"小度没有搜索到，现在要不先来听听%1$s的%2$s吧",
			"小度正在努力搜索，要不咱们先听%1$s的%2$s吧",
			"小度正在努力搜索，现在要不先来听听%1$s的%2$s吧",
			"小度正在努力搜索，不如先来听听%1$s的%2$s吧" };
	/**
	 * Eight templates; randIndex values 8 and 9 wrap to entries 0 and 1, so those two come up more
	 * often than the rest.
	 */
	public static final String[] localExceptionTemplates = new String[] {
			"本地还没有歌曲哦，一起先来听听%1$s的%2$s吧",
			"本地还没有歌曲哦，要不咱们听听%1$s的%2$s吧",
			"本地还没有歌曲哦，不如来听听%1$s的%2$s吧",
			"本地还没有歌曲哦，现在要不先来听听%1$s的%2$s",
			"您还没有本地歌曲哦，要不先来听%1$s的%2$s吧",
			"你还没有本地歌曲哦，不如一起先听%1$s的%2$s",
			"你还没有本地歌曲哦，要不咱们听听%1$s的%2$s吧",
			"你还没有本地歌曲哦，一起来听听%1$s的%2$s吧" };
	public static final String[] playlistExceptionTemplates = new String[] {
			"您最近还没有播放过音乐，一起先来听听%1$s的%2$s吧",
			"您最近还没有播放过音乐，要不咱们听听%1$s的%2$s吧",
			"您最近还没有播放过音乐，不如来听听%1$s的%2$s吧",
			"您最近还没有播放过音乐，现在要不先来听听%1$s的%2$s吧" };
	public static final String[] favoriteExceptionTemplates = new String[] {
			"你还没有收藏的歌曲，一起先来听听%1$s的%2$s吧",
			"你还没有收藏的歌曲，要不咱们听听%1$s的%2$s吧",
			"你还没有收藏的歌曲，不如来听听%1$s的%2$s吧",
			"你还没有收藏的歌曲，现在要不先来听听%1$s的%2$s吧" };
	/**
	 * Only TTS_PLAY_SUBSCRIBE_NORMAL uses these; %2$d needs an int, which is why buildPrompt
	 * passes the parsed strArg3 here instead of a string.
	 */
	public static final String[] albumTrackTemplates = new String[] {
			"即将为您播放%1$s，第%2$d集", "一起来听%1$s，第%2$d集",
			"一起来欣赏%1$s，第%2$d集",
			"小度陪您一起听%1$s，第%2$d集",
			"好的，让我们来听%1$s，第%2$d集" };

	public static final String shuffleModeSwitched = "已切换随机播放，好期待下首歌是什么";
	public static final String sequentialModeSwitched = "已切换顺序循环模式，好音乐与你同在";
	public static final String singleLoopModeSwitched = "已为切换单曲循环模式，我也超级喜欢这首歌";
	public static final String modeUnsupportedPrompt = "抱歉，不支持该模式";
	public static final String modeAlreadyActive = "当前已为该模式";
	public static final String networkWeakPrompt = "网络不太给力哦，请稍等片刻";
	public static final String playingSoonPrompt = "即将为您播放";
	public static final String noLyricsApology = "抱歉，暂无歌词哦";
	public static final String alreadyOnLyricPage = "当前已在歌词页面";
	public static final String goToPlayerPrompt = "请先前往播放器界面哦";
	public static final String favoriteUnsupportedPrompt = "抱歉，这首歌暂时不支持收藏哦";
	public static final String alreadyFavoritedPrompt = "该歌曲已经收藏过哦";
	public static final String addedToFavoritesPrompt = "已为您添加到我喜欢";
	public static final String addedToSubscribePrompt = "已为您添加到我的订阅";
	public static final String noMusicPlayingAltPrompt = "当前没有音乐播放哦";
	public static final String noMusicPlayingPromptB = "当前没有音乐播放哦";
	public static final String notFavoritedPrompt = "您还没有收藏过哦";
	public static final String noMusicPlayingPrompt = "当前没有音乐播放哦";
	public static final String notSubscribedThisAlbumPrompt = "您还没有订阅过这个专辑哦";
	public static final String notSubscribedAlbumPrompt = "你还没有订阅过专辑哦";
	public static final String albumAlreadySubscribedPrompt = "该专辑已经订阅哦";
	public static final String networkRequestFailedPrompt = "网络请求失败，请稍后再试";
	public static final String songNotSubscribablePrompt = "这首歌不支持订阅哦";
	public static final String unfavoritedPrompt = "已取消收藏";
	public static final String unfavoriteUnsupportedPrompt = "抱歉，这首歌不支持取消收藏哦";
	public static final String unsubscribedPrompt = "已为您取消订阅";
	public static final String playlistOpenedPrompt = "播放列表已打开";
	public static final String playlistEmptyApology = "抱歉，暂无播放列表哦";
	public static final String notOnPlaylistPagePrompt = "您没有在播放列表页面哦";
	public static final String lyricPageHint = "您没有在歌词页面哦";

	/**
	 * Passes null for both arguments, so template types are formatted with empty strings and
	 * TTS_PLAY_SUBSCRIBE_NORMAL with episode 0.
	 */
	public static String promptFor(TtsPromptType type) {
		return buildPrompt(type, null, null);
	}

	/**
	 * Returns the prompt for type; a null type throws NullPointerException at the switch, and
	 * arguments that are non-null but not Strings throw ClassCastException in the casts below.
	 */
	public static String buildPrompt(TtsPromptType type, Object arg1,
			Object arg2) {
		String strArg1;
		String strArg2;
		int strArg3;

		// The subscribe type needs a number for its second slot, so it gets its own argument
		// handling before the switch.
		if (type == TtsPromptType.TTS_PLAY_SUBSCRIBE_NORMAL) {
			strArg1 = (arg1 != null) ? (String) arg1 : "";
			strArg3 = 0;
			if (arg2 != null) {
				// The second argument is parsed as a decimal string: "12" gives episode 12, while
				// "abc" or "" falls back to 0.
				try {
					strArg3 = Integer.valueOf((String) arg2);
				} catch (NumberFormatException e) {
					strArg3 = 0;
				}
			}
			strArg2 = "";
		} else {
			// Null arguments become "", so a template never prints "null".
			strArg1 = (arg1 != null) ? (String) arg1 : "";
			strArg2 = (arg2 != null) ? (String) arg2 : "";
			strArg3 = 0;
		}

		Random random = new Random();
		// Drawn once, in 0..9, and reduced modulo the chosen array's length by the exception and
		// subscribe cases; for example, 9 % 4 = 1 for the four-entry playlist and favourite
		// arrays.
		int randIndex = random.nextInt(10);
		int index;

		switch (type) {
		case TTS_PLAY_LOCAL_NORMAL:
		case TTS_PLAY_SEARCH_NORMAL:
		case TTS_PLAY_PLAYLIST_NORMAL:
		case TTS_PLAY_MY_FAVORITE_NORMAL:
			// Unlike the other template cases, this draws a second number bounded by the array
			// length, so all eleven entries are equally likely.
			index = random.nextInt(playTemplatesNormal.length);
			return String.format(playTemplatesNormal[index], strArg1, strArg2);

		case TTS_PLAY_SEARCH_EXCEPTION:
			index = randIndex % searchFailTemplates.length;
			return String.format(searchFailTemplates[index], strArg1, strArg2);

		case TTS_PLAY_LOCAL_EXCEPTION:
			index = randIndex % localExceptionTemplates.length;
			return String.format(localExceptionTemplates[index], strArg1,
					strArg2);

		case TTS_PLAY_PLAYLIST_EXCEPTION:
			index = randIndex % playlistExceptionTemplates.length;
			return String.format(playlistExceptionTemplates[index], strArg1,
					strArg2);

		case TTS_PLAY_SUBSCRIBE_NORMAL:
			index = randIndex % albumTrackTemplates.length;
			return String.format(albumTrackTemplates[index], strArg1, strArg3);

		case TTS_PLAY_MY_FAVORITE_EXCEPTION:
			index = randIndex % favoriteExceptionTemplates.length;
			return String.format(favoriteExceptionTemplates[index], strArg1,
					strArg2);

		// From here on the text is fixed and both arguments are ignored.
		case TTS_PLAY_SUBSCRIBE_EXCEPTION:
			return "你还没有订阅过专辑哦";
		case TTS_SUBSCRIBE_NORMAL:
			return "已为您添加到我的订阅";
		case TTS_SUBSCRIBE_EXCEPTION_1:
			return "这首歌不支持订阅哦";
		case TTS_SUBSCRIBE_EXCEPTION_2:
			return "当前没有音乐播放哦";
		case TTS_UNSUBSCRIBE_NORMAL:
			return "已为您取消订阅";
		case TTS_UNSUBSCRIBE_EXCEPTION_1:
			return "您还没有订阅过这个专辑哦";
		case TTS_UNSUBSCRIBE_EXCEPTION_2:
			return "当前没有音乐播放哦";
		case TOAST_UNSUBSCRIBE_EXCEPTION_3:
			return "网络请求失败，请稍后再试";
		case TTS_LIKE_NORMAL:
			return "已为您添加到我喜欢";
		case TTS_LIKE_EXCEPTION:
			return "当前没有音乐播放哦";
		case TTS_UNLIKE_NORMAL:
			return "已取消收藏";
		case TTS_UNLIKE_EXCEPTION:
			return "您还没有收藏过哦";
		case TTS_LYRIC_EXCEPTION_1:
			return "请先前往播放器界面哦";
		case TTS_LYRIC_EXCEPTION_2:
			return "抱歉，暂无歌词哦";
		case TTS_LYRIC_EXCEPTION_3:
			return "当前已在歌词页面";
		case TTS_LYRIC_EXCEPTION_4:
			return "您没有在歌词页面哦";
		case TTS_PLAYLIST_EXCEPTION_5:
			return "抱歉，暂无播放列表哦";
		case TTS_PLAYLIST_EXCEPTION_6:
			return "播放列表已打开";
		case TTS_PLAYLIST_EXCEPTION_7:
			return "您没有在播放列表页面哦";
		// Every TtsPromptType constant has a case above, so an empty string comes back only for a
		// constant that lacks one.
		default:
			return "";
		}
	}

	/**
	 * Each constant selects either a template family or a fixed sentence in buildPrompt; only the
	 * PLAY_*_NORMAL and PLAY_*_EXCEPTION types other than TTS_PLAY_SUBSCRIBE_EXCEPTION read the
	 * arguments.
	 */
	public enum TtsPromptType {
		TTS_PLAY_LOCAL_NORMAL, TTS_PLAY_LOCAL_EXCEPTION, TTS_PLAY_PLAYLIST_NORMAL, TTS_PLAY_PLAYLIST_EXCEPTION, TTS_PLAY_MY_FAVORITE_NORMAL, TTS_PLAY_MY_FAVORITE_EXCEPTION, TTS_PLAY_SEARCH_NORMAL, TTS_PLAY_SEARCH_EXCEPTION, TTS_PLAY_SUBSCRIBE_NORMAL, TTS_PLAY_SUBSCRIBE_EXCEPTION, TTS_SUBSCRIBE_NORMAL, TTS_SUBSCRIBE_EXCEPTION_1, TTS_SUBSCRIBE_EXCEPTION_2, TTS_UNSUBSCRIBE_NORMAL, TTS_UNSUBSCRIBE_EXCEPTION_1, TTS_UNSUBSCRIBE_EXCEPTION_2, TOAST_UNSUBSCRIBE_EXCEPTION_3, TTS_LIKE_NORMAL, TTS_LIKE_EXCEPTION, TTS_UNLIKE_NORMAL, TTS_UNLIKE_EXCEPTION, TTS_LYRIC_EXCEPTION_1, TTS_LYRIC_EXCEPTION_2, TTS_LYRIC_EXCEPTION_3, TTS_LYRIC_EXCEPTION_4, TTS_PLAYLIST_EXCEPTION_5, TTS_PLAYLIST_EXCEPTION_6, TTS_PLAYLIST_EXCEPTION_7;
	}

}
