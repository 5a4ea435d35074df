/*
 * Adapts voice-assistant music and player commands from the co-driver SDK to the
 * MusicPlayController singleton, implementing both its music-tool and player-tool interfaces. Most
 * commands mark playback as voice-started with setQQVoicePlay(true), forward the work to
 * MusicPlayController, and log a statistics event. Commands that act on the current song first
 * check getCurrentSongList; when it is null they answer through the listener with a spoken reply
 * and stop. Results go back through OnSearchResultListener or OnTtsRetListener callbacks rather
 * than return values.
 */
package com.baidu.carlife.logic.music;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.R;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.wechat.http.NetworkUtils2;
import com.baidu.che.codriver.music.CarlifeMusicModel;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.sdk.manager.GalderaCdPlayerManager;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.List;

public class VoiceMusicController implements GalderaCdMusicManager.MusicTool, GalderaCdPlayerManager.PlayerTool {

	/**
	 * Passed as the last argument of every VOICE_0006 statistics event.
	 */
	private boolean isWakeUp = false;

	@Override
	public boolean isPlaying() {
		return MusicPlayController.getInstance().isMusicPlaying();
	}

	@Override
	public void play(GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
		// The voice flag is set before startPlayback so it is already in place when playback
		// begins.
		MusicPlayController.getInstance().setQQVoicePlay(true);
		MusicPlayController.getInstance().startPlayback(listener);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void play() {
		MusicPlayController.getInstance().setQQVoicePlay(true);
		// The cast picks the startPlayback overload that takes a search listener; null means no
		// result is reported back.
		MusicPlayController.getInstance().startPlayback((OnSearchResultListener) null);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void switchAlbum(String albumType, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
		// Maps spoken album types to fixed list ids, always with type 0. Any unknown type calls
		// listener.onFail directly. "subscription" and "3" log no statistics event.
		if (albumType.equals("favorite")) {
			MusicPlayController.getInstance().switchAlbum(0, "com.baidu.music.local.like", listener);
			StatisticManager.onEvent("VOICE_MUSIC_0002");
		} else if (albumType.equals("recent")) {
			MusicPlayController.getInstance().switchAlbum(0, "com.baidu.music.local.latestplay", listener);
			StatisticManager.onEvent("VOICE_MUSIC_0003");
		} else if (albumType.equals("subscription")) {
			MusicPlayController.getInstance().switchAlbum(0, "1001", listener);
		} else if (albumType.equals("3")) {
			MusicPlayController.getInstance().switchAlbum(0, "3", listener);
		} else {
			listener.onFail();
		}
	}

	@Override
	public void playMusic(String albumType, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
		// albumType is not read; this always switches to the local list, and the voice flag is set
		// after the switch.
		MusicPlayController.getInstance().switchAlbum(0, "com.baidu.music.local", listener);
		MusicPlayController.getInstance().setQQVoicePlay(true);
	}

	@Override
	public void subscribe(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		// subscribe and unsubscribe share one call and differ only in the boolean.
		MusicPlayController.getInstance().subscribeAlbumTts(true, listener);
	}

	@Override
	public void unsubscribe(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		MusicPlayController.getInstance().subscribeAlbumTts(false, listener);
	}

	@Override
	public void like(int type, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		// like passes its type to toggleFavorite, while unlike goes through toggleFavoriteTts with
		// no type.
		MusicPlayController.getInstance().toggleFavorite(true, type, listener);
		StatisticManager.onEvent("VOICE_MUSIC_0005");
	}

	@Override
	public void unlike(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		MusicPlayController.getInstance().toggleFavoriteTts(false, listener);
	}

	@Override
	public void openFeature(String feature, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		ContentFragment currentFragment = PresentationManager.getInstance().getCurrentFragment();

		// With no current fragment and no vivo connection, the listener gets a null reply at once.
		if (currentFragment == null && !VivoCarLinkManager.getInstance().isVivoConnected()) {
			listener.onSuccessBackTTS(null);
			return;
		}

		String result = null;

		// Lyric commands always get a fixed reply saying the command is not supported. Playlist
		// commands go to the fragment's onVoiceCommand only when a music page is shown; otherwise
		// the reply asks the user to open the music page first. Any other feature gets a null
		// reply.
		if ("hide_lyric".equalsIgnoreCase(feature)
				|| "show_lyric".equalsIgnoreCase(feature)) {

			result = "抱歉，暂不支持该指令";

		} else if ("show_playlist".equalsIgnoreCase(feature)
				|| "hide_playlist".equalsIgnoreCase(feature)) {

			if (isMusicPageShown(currentFragment)) {
				if (currentFragment != null) {
					result = currentFragment.onVoiceCommand(feature);
				}
			} else {
				result = "请先前往音乐界面";
			}
		}

		listener.onSuccessBackTTS(result);
	}

	private boolean isMusicPageShown(ContentFragment fragment) {
		// A vivo connection makes this false for any fragment; otherwise it is true only for a
		// non-null fragment of type 737 or 739.
		if (VivoCarLinkManager.getInstance().isVivoConnected()) {
			return false;
		}
		if (fragment != null) {
			int fragmentType = fragment.getType();
			if (fragmentType == 737) {
				return true;
			} else if (fragmentType == 739) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void switchModel(String musicModel, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		// For example, "random" selects strategy 1 with its reply text. If setPlayStrategy returns
		// false, the reply becomes one saying this mode is already active. Any unrecognised name
		// gets an exception reply, and no strategy is set or logged.
		int model = -1;
		String result = null;
		if (musicModel.equalsIgnoreCase("single_loop")) {
			model = 0;
			result = "已为切换单曲循环模式，我也超级喜欢这首歌";
		} else if (musicModel.equalsIgnoreCase("random")) {
			model = 1;
			result = "已切换随机播放，好期待下首歌是什么";
		} else if (musicModel.equalsIgnoreCase("full_loop")) {
			model = 2;
			result = "已切换顺序循环模式，好音乐与你同在";
		} else {
			listener.onExceptionBackTTS("抱歉，不支持该模式");
			return;
		}
		boolean ret = MusicPlayController.getInstance().setPlayStrategy(model);
		if (!ret) {
			result = "当前已为该模式";
		}
		listener.onSuccessBackTTS(result);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
		// Only single_loop and random log an extra event; full_loop logs just VOICE_0006.
		if (model == 0) {
			StatisticManager.onEvent("VOICE_LINK_0003");
		} else if (model == 1) {
			StatisticManager.onEvent("VOICE_LINK_0004");
		}
	}

	@Override
	public void pause(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		// With a list loaded, the reply is null and a statistics event is logged. With no list, a
		// fixed "no song played yet" reply is sent and nothing is logged. A null listener is
		// allowed.
		if (MusicPlayController.getInstance().getCurrentSongList() == null) {
			if (listener != null) {
				listener.onSuccessBackTTS("您还没有播放歌曲哦");
			}
			return;
		} else {
			if (listener != null) {
				listener.onSuccessBackTTS(null);
			}
		}
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void stop(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		// Follows the same reply-and-log pattern as pause.
		if (MusicPlayController.getInstance().getCurrentSongList() == null) {
			if (listener != null) {
				listener.onSuccessBackTTS("您还没有播放歌曲哦");
			}
			return;
		} else {
			if (listener != null) {
				listener.onSuccessBackTTS(null);
			}
		}
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void prev(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		if (MusicPlayController.getInstance().getCurrentSongList() == null) {
			if (listener != null) {
				listener.onSuccessBackTTS("您还没有播放歌曲哦");
			}
			return;
		}
		// prev and next both call playSongNextFromVoice, with false for previous and true for
		// next; the listener is answered before the switch.
		MusicPlayController.getInstance().setQQVoicePlay(true);
		if (listener != null) {
			listener.onSuccessBackTTS(null);
		}
		MusicPlayController.getInstance().playSongNextFromVoice(false);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void next(GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
		if (MusicPlayController.getInstance().getCurrentSongList() == null) {
			if (listener != null) {
				listener.onSuccessBackTTS("您还没有播放歌曲哦");
			}
			return;
		}
		MusicPlayController.getInstance().setQQVoicePlay(true);
		if (listener != null) {
			listener.onSuccessBackTTS(null);
		}
		MusicPlayController.getInstance().playSongNextFromVoice(true);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void change() {
		// A play type of -1 shows a toast instead of skipping. Otherwise next is called with a
		// null listener, which its null checks allow.
		if (MusicPlayController.getInstance().getPlayMusicType() == -1) {
			ToastUtil2.showToast(CLCoDriverUtil.getContext().getString(R.string.module_music_not_yet_played));
		} else {
			next(null);
		}
	}

	@Override
	public void playMusic(final MusicSongModel song, final boolean playNow) {
		// A null song is ignored.
		if (song == null) {
			return;
		}
		final GalderaActivity activity = ContentFragment.getNaviActivity();
		// Without an activity, the last music is saved and the song is played directly: no
		// mobile-network check, no voice flag and no statistics event.
		if (activity == null) {
			MusicPlayController.getInstance().saveLastMusic();
			if (playNow) {
				MusicPlayController.getInstance().playVoiceSearchResult(song);
			}
			return;
		}
		MusicPlayController.getInstance().setQQVoicePlay(true);
		// With an activity, the same save-and-play steps are handed to
		// NetworkUtils2.checkMobileNetworkThen as a ClickCallback, together with the song's music
		// type and the activity's view wrapper.
		NetworkUtils2.checkMobileNetworkThen(new ClickCallback() {
			@Override
			public void onClick() {
				MusicPlayController.getInstance().saveLastMusic();
				if (playNow) {
					MusicPlayController.getInstance().playVoiceSearchResult(song);
				}
			}
		}, song.musicType, activity.getmViewWrapper());
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void playList(List<CarlifeMusicModel> dataList,int index) {
		playMusic((MusicSongModel)null, true);
	}

	@Override
	public void playList(List<MusicSongModel> metas, GalderaCdMusicManager.MusicTool.OnSearchResultListener callBack) {
		MusicPlayController.getInstance().playSearchResultList(metas, callBack);
	}

	@Override
	public void appendList(List<MusicSongModel> metas) {
		MusicPlayController.getInstance().appendToTempList(metas);
	}

	@Override
	public void searchMusic(String musicName, String singer, String albumName,
							List<String> searchKey,
							GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
		// The voice flag is set before the search, so it is already in place when the listener
		// receives results.
		MusicPlayController.getInstance().setQQVoicePlay(true);
		MusicPlayController.getInstance().searchSongs(musicName, singer, albumName, searchKey, listener);
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

	@Override
	public void searchAllMusic(GalderaCdMusicManager.MusicTool.OnSearchResultListener listener, boolean isTrack) {
		MusicPlayController playController = MusicPlayController.getInstance();
		// If a song is playing and either isTrack is false or the current album is the local
		// current album, the listener gets a fixed reply plus the playing song. Otherwise the
		// local list is played.
		if (playController.getPlayMusicType() != -1 && playController.getPlayingSong() != null) {
			if (!isTrack || LocalMusicManager.CURRENT_ALBUM_ID.equals(playController.getCurAlbumId())) {
				listener.onSuccess("好的");
				listener.onBeginPlay(playController.getPlayingSong());
			} else {
				MusicPlayController.getInstance().playLocalList(listener, isTrack);
			}
		} else {
			MusicPlayController.getInstance().playLocalList(listener, isTrack);
		}
		StatisticManager.onEvent("VOICE_0006", "VOICE_0006", true, isWakeUp);
	}

}
