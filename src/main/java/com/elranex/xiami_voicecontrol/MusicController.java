/*
 * Sends playback, query and navigation commands to a separate music app through a bound AIDL
 * service, and also launches that app's main activity for navigation commands. Each public command
 * first records its ControlCode and any arguments in fields. If there is no connection, it calls
 * bindAudioService and returns. If there is one, it calls the service and then unbinds. When the
 * binding completes, serviceConnection reads the recorded code and calls the same public method
 * again, which now finds the service and finishes the work. Only one pending code and one set of
 * arguments is kept, so a second command issued before the connection arrives replaces the first.
 */
package com.elranex.xiami_voicecontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public class MusicController {
	// APP PATH
	private final String packageName = "com.elranex.xiami_fm";
	private final String activityClassName = "com.elranex.xiami_fm.view.activity.MainActivity";
	/**
	 * Action the service intent is matched on; bindAudioService also sets packageName so that only
	 * that app's service resolves.
	 */
	private final String audioServiceAction = "com.elranex.xiami.AudioService";

	/**
	 * Shared instance handed out by getInstance; the constructor is public, so other instances can
	 * exist beside it.
	 */
	private static MusicController instance;
	private Context context;
	/**
	 * Command waiting for the connection. onServiceConnected switches on it, so every command that
	 * may bind must set it before calling bindAudioService.
	 */
	private ControlCode controlCode;
	/**
	 * Arguments of a pending SET_PLAY_MODE or TO_SEARCH, kept so the replay after binding can pass
	 * them back in.
	 */
	private PlayMode playMode;
	
	private String artist;
	private String songName;
	/**
	 * AudioService 是否已经绑定
	 */
	private boolean isBind;
	/**
	 * Remote proxy, non-null only between onServiceConnected and the next unbind or disconnection.
	 */
	private IServiceInterface service;
	/**
	 *  播放状态回调
	 */
	PlayStateListener playStateCallback;
	/**
	 * 播放模式回调
	 */
	PlayModeListener playModeCallback;
	/**
	 * AudioFocus 回调
	 */
	private AudioFocusListener audioFocusCallback;

	/**
	 * Binding is asynchronous: bindAudioService returns at once and this callback runs later on
	 * the main thread.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder iBinder) {
			isBind = true;
			service = IServiceInterface.Stub.asInterface(iBinder);

			// 绑定完成后重新执行待处理的指令
			switch (controlCode) {
			case TO_CLOSE:
				toClose();
				break;
			case TO_PLAY:
				toPlay();
				break;
			case TO_PAUSE:
				toPause();
				break;
			case TO_PREVIOUS:
				toPrevious();
				break;
			case TO_NEXT:
				toNext();
				break;
			case SET_PLAY_MODE:
				setPlayMode(playMode);
				break;
			case GET_PLAY_MODE:
				queryPlayMode(playModeCallback);
				break;
			case GET_PLAY_STATE:
				queryPlayState(playStateCallback);
				break;
			case TO_GUESS:
				toGuess();
				break;
			case TO_COLLECT:
				toCollects();
				break;
			case TO_OMNIBUS:
				toOmnibus();
				break;
			case TO_RANKS:
				toRanks();
				break;
			case TO_RADIO:
				toRadios();
				break;
			case TO_SEARCH:
				toSearchSong(artist, songName);
				break;
			case IS_GET_AUDIO_FOCUS:
				queryAudioFocus(audioFocusCallback);
				break;
			}
		}

		// Only resets local state; the next command binds again.
		public void onServiceDisconnected(ComponentName arg0) {
			isBind = false;
			service = null;
		}
	};

	public MusicController(Context mContext) {
		this.context = mContext;
	}

	/**
	 * Creates the shared instance with the first context passed; later calls ignore their
	 * argument.
	 */
	public static MusicController getInstance(Context mContent) {
		if (instance == null) {
			instance = new MusicController(mContent);
		}
		return instance;
	}

	/**
	 * 打开虾米 APP
	 */
	public void toOpen() {
		try {
			// The code travels only as an intent extra; no binding happens, so the connection
			// never sees TO_OPEN.
			controlCode = ControlCode.TO_OPEN;
			
			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);
			
			launchActivity(bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 关闭虾米 APP
	 */
	public void toClose() {
		try {
			controlCode = ControlCode.TO_CLOSE;
			// The first call binds and returns; onServiceConnected calls toClose again to reach
			// the service.
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			// The finally unbinds even when the remote call throws, so a failed close still
			// releases the binding.
			try {
				service.toClose();
			} finally {
				unbindAudioService();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始或继续播放
	 */
	public void toPlay() {
		try {
			controlCode = ControlCode.TO_PLAY;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			// If this remote call throws, the outer catch skips the unbind and the binding stays
			// open, so the next command goes straight to the service.
			service.toPlay();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 暂停播放
	 */
	public void toPause() {
		try {
			controlCode = ControlCode.TO_PAUSE;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			service.toPause();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放上一首
	 */
	public void toPrevious() {
		try {
			controlCode = ControlCode.TO_PREVIOUS;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			service.toPrevious();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放下一首
	 */
	public void toNext() {
		try {
			controlCode = ControlCode.TO_NEXT;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			service.toNext();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置播放模式
	 */
	public void setPlayMode(PlayMode playMode) {
		try {
			controlCode = ControlCode.SET_PLAY_MODE;
			// Stored before the bind check so the replay can pass the same mode.
			this.playMode = playMode;
			
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			service.setPlayMode(playMode.getIndex());
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询播放模式
	 */
	public void queryPlayMode(PlayModeListener listener) {
		try {
			// Returns without binding only when there is neither a new listener nor an earlier
			// one. A null listener falls back to the stored one, which is how the replay calls it.
			if (listener == null && playModeCallback == null)
				return;
			controlCode = ControlCode.GET_PLAY_MODE;
			playModeCallback = listener == null ? playModeCallback : listener;

			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			dispatchPlayMode();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the service's integer to a PlayMode: SHUFFLE and LOOP_SINGLE are matched by index, and
	 * any other value, unknown ones included, reports LOOP_LIST.
	 */
	private void dispatchPlayMode() throws RemoteException {
		if (playModeCallback == null)
			return;
		
    	int playMode = service.getPlayMode();
    	if (PlayMode.SHUFFLE.getIndex() == playMode) {
    		playModeCallback.onPlayModeChanged(PlayMode.SHUFFLE);
		} else if (PlayMode.LOOP_SINGLE.getIndex() == playMode) {
    		playModeCallback.onPlayModeChanged(PlayMode.LOOP_SINGLE);
		} else {
			playModeCallback.onPlayModeChanged(PlayMode.LOOP_LIST);
		}
	}

	/**
	 * 查询播放状态
	 */
	public void queryPlayState(PlayStateListener listener) {
		try {
			if (listener == null && playStateCallback == null)
				return;
			controlCode = ControlCode.GET_PLAY_STATE;
			playStateCallback = listener == null ? playStateCallback : listener;

			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			// Only sends the request; the answer comes back through the stub, so the listener may
			// run after this method has unbound.
			dispatchPlayState();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dispatchPlayState() throws RemoteException {
		if (playStateCallback == null)
			return;
		
		// BUFFERING, PLAYING, PAUSE and STOP are matched by index, and any other value reports
		// INIT.
		service.getPlayState(new IXiaMiPlayStateCallBack.Stub() {
			@Override
			public void onGetPlayState(int state) throws RemoteException {
				if (PlayState.BUFFERING.getIndex() == state) {
					playStateCallback.onPlayStateChanged(PlayState.BUFFERING);
				} else if (PlayState.PLAYING.getIndex() == state) {
					playStateCallback.onPlayStateChanged(PlayState.PLAYING);
				} else if (PlayState.PAUSE.getIndex() == state) {
					playStateCallback.onPlayStateChanged(PlayState.PAUSE);
				} else if (PlayState.STOP.getIndex() == state) {
					playStateCallback.onPlayStateChanged(PlayState.STOP);
				}else {
					playStateCallback.onPlayStateChanged(PlayState.INIT);
				}
			}
		});
	}

	/**
	 * 打开虾米猜
	 */
	public void toGuess() {
		try {
			controlCode = ControlCode.TO_GUESS;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			// Navigation commands start the activity and then tell the service. Both happen only
			// on the bound branch, so on a first call the activity opens during the replay.
			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);

			launchActivity(bundle);

			service.toGuess();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开我的收藏
	 */
	public void toCollects() {
		try {
			controlCode = ControlCode.TO_COLLECT;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);

			launchActivity(bundle);

			service.toCollect();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开精选集
	 */
	public void toOmnibus() {
		try {
			controlCode = ControlCode.TO_OMNIBUS;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);

			launchActivity(bundle);

			service.toOmnibus();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开排行榜
	 */
	public void toRanks() {
		try {
			controlCode = ControlCode.TO_RANKS;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);

			launchActivity(bundle);

			service.toRanks();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开虾米电台
	 */
	public void toRadios() {
		try {
			controlCode = ControlCode.TO_RADIO;
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);

			launchActivity(bundle);

			service.toRadio();
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 搜索歌曲
	 * @param artist 歌手
	 * @param songName 歌曲名
	 */
	public void toSearchSong(String artist,String songName) {
		try {
			// Does nothing only when both values are null or empty. For example, artist "A" with
			// songName null still searches, and only the artist key goes into the bundle.
			if ((artist == null || artist.equals("")) && (songName == null || songName.equals("")))
				return;
			
			controlCode = ControlCode.TO_SEARCH;
			this.artist=artist;
			this.songName=songName;
			
			if (!isBind || service == null) {
				bindAudioService();
				return;
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable(VoiceKey.KEY_CONTROL_CODE.getValue(), controlCode);
			// Null values are left out of the bundle, so the receiver finds no key; an empty
			// string is still put.
			if (artist != null)
				bundle.putString(VoiceKey.KEY_ARTIST.getValue(), artist);
			if (songName != null)
				bundle.putString(VoiceKey.KEY_SONG_NAME.getValue(), songName);

			launchActivity(bundle);

			service.toSearchSong(artist, songName);
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查询 是否获得音频焦点
	 */
	public void queryAudioFocus(AudioFocusListener listener) {
		// A null listener returns at once. Unlike the other queries, there is no fallback to the
		// stored listener here, but the replay passes the stored field, which is non-null by then.
		if(listener==null){
			return ;
		}
		try {
			controlCode = ControlCode.IS_GET_AUDIO_FOCUS;
			audioFocusCallback = listener;

			if (!isBind || service == null) {
				bindAudioService();
				return;
			}
			// isGetAudioFocus is a synchronous remote call, so the listener runs on the caller's
			// thread before the unbind.
			audioFocusCallback.onAudioFocusChanged(service.isGetAudioFocus());
			unbindAudioService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动 APP
	 */
	private void launchActivity(Bundle bundle) {
		try {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName(packageName, activityClassName);
			intent.setComponent(cn);
            // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, such as an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			// Failures such as a missing app are printed and swallowed; for navigation commands
			// the service call still follows.
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定 AudioService
	 */
	private void bindAudioService() {
		Intent intent = new Intent();
		intent.setAction(audioServiceAction);
		intent.setPackage(packageName);
		// BIND_AUTO_CREATE starts the service if it is not running. The boolean result is not
		// checked, so the pending command runs only if onServiceConnected fires.
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 解绑 AudioService
	 */
	private void unbindAudioService() {
		// The fields are cleared here because onServiceDisconnected is not called for an explicit
		// unbindService.
		context.unbindService(serviceConnection);
		isBind = false;
		service = null;
	}
}
