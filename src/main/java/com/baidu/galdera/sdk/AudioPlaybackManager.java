/*
 * Plays the app's audio: a music player driven through a private command thread, plus navigation,
 * TTS and VR players that callers configure, feed with byte data and stop on their own threads.
 * Music and focus commands are packed into Messages and posted to CommandHandler. Its
 * HandlerThread runs them one at a time in post order, so prepare, seek, play, pause and stop
 * never overlap. init must run before any of those posts, since it creates the handler; unInit
 * queues a final stop and quits the thread. The TTS and VR ready flags are the only playback state
 * this class keeps itself.
 */
package com.baidu.galdera.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.audio.AudioConfig;
import com.baidu.galdera.core.audio.AudioPlayer;
import com.baidu.galdera.core.audio.AudioRecorder;
import com.baidu.galdera.core.audio.AudioStreamer;
import com.baidu.galdera.core.audio.AudioUtil;
import com.baidu.galdera.core.audio.MusicPlayer;
import com.baidu.galdera.core.audio.NavigationAudioPlayer;
import com.baidu.galdera.core.audio.VrAudioPlayer;
import com.baidu.carlife.core.connect.ConnectManager2;

import java.util.ArrayList;

public class AudioPlaybackManager {

    private static final String TAG = "Audio-" + AudioPlaybackManager.class.getSimpleName();

    /**
     * Codes that CommandHandler switches on, so they must stay distinct. Codes 1 to 4 drive the
     * music player alone, while 5 to 7 reach both the music and navigation players.
     */
    private static final int MSG_INIT_MUSIC = 1;
    private static final int MSG_PAUSE_MUSIC = 2;
    private static final int MSG_PLAY_MUSIC = 3;
    private static final int MSG_STOP_MUSIC = 4;
    private static final int MSG_GET_AUDIO_FOCUS = 5;
    private static final int MSG_RELEASE_STATE = 6;
    private static final int MSG_RELEASE_FOCUS = 7;

    private Context mContext;
    private AudioPlayer musicPlayer;
    private AudioPlayer navigationPlayer;
    private AudioPlayer ttsPlayer;
    private AudioPlayer vrPlayer;
    private AudioConfig audioConfig;

    /**
     * Set by initTts/initVr and cleared by stopTts/stopVr on the caller's thread, not the command
     * thread; isTtsReady/isVrReady read them back.
     */
    private boolean ttsReady;
    private boolean vrReady;

    private CommandHandler handler;
    private static final String handlerThreadName = "AUDIO_CALL_HANDLER_THREAD_NAME";

    private HandlerThread handlerThread;

    private static AudioPlaybackManager instance = null;

    /**
     * Runs on handlerThread's looper, so every case executes off the caller's thread, in the order
     * the messages were posted.
     */
    private class CommandHandler extends Handler {
        public CommandHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_MUSIC: {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String filePath = bundle.getString("filePath");
                        ArrayList<String> fileList = bundle.getStringArrayList("fileList");
                        String songId = bundle.getString("songId");
                        musicPlayer.prepareWithList(filePath, fileList, songId);
                        int lastTime = bundle.getInt("lastTime");
                        LogUtil2.debug("GaldeRaMusic", "INIT_MUSIC_PLAYER lastTime:" + lastTime + " songId:" + songId);
                        // Only a lastTime of 2 or more seeks, so 0 and 1 start from the beginning,
                        // while lastTime 90 seeks to 90000. The seek follows prepareWithList on
                        // the same thread. The product is int arithmetic, exact for lastTime up to
                        // 2147483.
                        if (lastTime > 1) {
                            seekTo(lastTime * 1000);
                        }
                    }
                }
                    break;
                case MSG_PAUSE_MUSIC: {
                    musicPlayer.pause();
                }
                    break;
                case MSG_PLAY_MUSIC: {
                    musicPlayer.play();
                }
                    break;
                case MSG_STOP_MUSIC: {
                    musicPlayer.stop();
                }
                    break;
                // Focus messages act on both players: gaining focus calls onStop,
                // MSG_RELEASE_STATE calls onPause and MSG_RELEASE_FOCUS calls onResume.
                case MSG_GET_AUDIO_FOCUS: {
                    musicPlayer.onStop();
                    navigationPlayer.onStop();
                }
                    break;
                case MSG_RELEASE_STATE: {
                    musicPlayer.onPause();
                    navigationPlayer.onPause();
                }
                    break;
                case MSG_RELEASE_FOCUS: {
                    musicPlayer.onResume();
                    navigationPlayer.onResume();
                }
                default:
                    break;
            }
        }
    }

    /**
     * Needs GaldeRaContext to already hold the application context. Only the music player is
     * started here; the others wait for configure.
     */
    private AudioPlaybackManager() {
        handler = null;
        handlerThread = null;
        mContext = GaldeRaContext.getInstance().getApplicationContext();

        // musicPlayer is only ever built as MusicPlayer, which is what lets getFileDuration,
        // getCurrentPosition and seekTo cast it.
        musicPlayer = new MusicPlayer();
        musicPlayer.onStart();
        navigationPlayer = new NavigationAudioPlayer();
        ttsPlayer = new AudioStreamer();
        vrPlayer = new VrAudioPlayer();
        ttsReady = false;
        vrReady = false;

        audioConfig = AudioConfig.getInstance();
        audioConfig.init(mContext);
    }

    public static AudioPlaybackManager getInstance() {
        if (instance == null) {
            instance = new AudioPlaybackManager();
        }
        return instance;
    }

    /**
     * Starts the command thread only when none exists, but always builds a new CommandHandler on
     * its looper, so a second init keeps the same thread. After unInit, handlerThread is null and
     * the next init starts a fresh one. Returns true in every case.
     */
    public boolean init() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread(handlerThreadName);
            handlerThread.start();
        }
        handler = new CommandHandler(handlerThread.getLooper());
        return true;
    }

    public boolean unInit() {
        // The stop is posted before quitSafely, which still runs messages already due, so this
        // stop and any earlier queued commands execute before the thread ends.
        stopMusic();
        if (handlerThread != null) {
            handlerThread.quitSafely();
            handlerThread = null;
        }
        return true;
    }

    public void playMusic(String filePath, ArrayList<String> fileList, int lastTime, String songId) {
        Message msg = new Message();
        msg.what = MSG_INIT_MUSIC;
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putStringArrayList("fileList", fileList);
        bundle.putInt("lastTime", lastTime);
        bundle.putString("songId", songId);
        msg.setData(bundle);
        // The bundle keys above must match those CommandHandler reads. This drops an earlier track
        // request still waiting in the queue, so rapid calls prepare only the latest; queued
        // pause, play and stop messages are kept.
        handler.removeMessages(MSG_INIT_MUSIC);
        handler.sendMessage(msg);
    }

    public void pauseMusic() {
        Message msg = new Message();
        msg.what = MSG_PAUSE_MUSIC;
        handler.sendMessage(msg);
    }

    public void resumeMusic() {
        Message msg = new Message();
        msg.what = MSG_PLAY_MUSIC;
        handler.sendMessage(msg);
    }

    public void stopMusic() {
        Message msg = new Message();
        msg.what = MSG_STOP_MUSIC;
        handler.sendMessage(msg);
    }

    // Navigation audio
    public void initNavigationPlayer(int rate, int channel, int format) {
        // Navigation calls reach the player directly on the caller's thread, with no connection
        // check, unlike TTS and VR.
        navigationPlayer.configure(rate, channel, format);
    }

    public void stopNavigation() {
        navigationPlayer.stop();
    }

    public void playNavigation() {
        navigationPlayer.play();
    }

    public void pauseNavigation() {
        navigationPlayer.pause();
    }

    public void writeNavigationData(byte[] data, int length) {
        navigationPlayer.writeData(data, length);
    }

    // TTS audio
    public void initTts(int rate, int channel, int format) {
        // TTS is marked ready only when ConnectManager2's getConnectionStopped is true; otherwise
        // the call is just logged and ttsReady keeps its value. The player is configured only if
        // AudioUtil also reports a connection, so ttsReady can be true while the player stays
        // unconfigured.
        if (ConnectManager2.getInstance().getConnectionStopped()) {
            ttsReady = true;
            if (AudioUtil.isConnected()) {
                ttsPlayer.configure(rate, channel, format);
            }
            LogUtil2.debug(TAG, "receive TTS init command -- sampleRate:" + rate +
                    " channelConfig:" + channel + " sampleFormat:" + format);
        } else {
            LogUtil2.debug(TAG, "receive TTS init command -- not connected -- sampleRate:" + rate +
                    " channelConfig:" + channel + " sampleFormat:" + format);
        }
    }

    public void stopTts() {
        // Cleared even when no connection lets the player be stopped.
        ttsReady = false;
        if (AudioUtil.isConnected()) {
            ttsPlayer.stop();
        }
        LogUtil2.debug(TAG, "receive TTS stop command");
    }

    public boolean isTtsReady() {
        return ttsReady;
    }

    public void writeTtsData(byte[] data, int length) {
        ttsPlayer.writeData(data, length);
    }

    // VR audio
    public void initVr(int rate, int channel, int format) {
        // Unlike initTts, VR is marked ready with no ConnectManager2 check.
        vrReady = true;
        if (AudioUtil.isConnected()) {
            vrPlayer.configure(rate, channel, format);
        }
        LogUtil2.debug(TAG, "receive VR init command sampleRate:" + rate +
                " channelConfig:" + channel + " sampleFormat:" + format);
    }

    public void stopVr() {
        vrReady = false;
        if (AudioUtil.isConnected()) {
            vrPlayer.stop();
        }
        LogUtil2.debug(TAG, "receive VR stop command");
    }

    public boolean isVrReady() {
        return vrReady;
    }

    public void writeVrData(byte[] data, int length) {
        vrPlayer.writeData(data, length);
    }

    // Audio focus
    public void requestAudioFocus() {
        LogUtil2.debug(TAG, "send command: MSG_CMD_GET_AUDIO_FOCUS");
    }

    public void gainAudioFocus() {
        // Posts without a null check, so it needs init first; releaseAudioFocus instead does
        // nothing while handler is null.
        Message msg = new Message();
        msg.what = MSG_GET_AUDIO_FOCUS;
        handler.sendMessage(msg);
    }

    public void releaseAudioFocus() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = MSG_RELEASE_FOCUS;
            handler.sendMessage(msg);
        }
    }

    public void ensureMediaVolume(Context context) {
        if (!Build.MODEL.equals("MI 3")) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil2.debug(TAG, "current media volume: " + volume);
        // This runs only on the one device model checked above. A media volume of 0, 1 or 2
        // becomes 2 and a higher one is left alone; flag 0 asks for no volume UI. The volume is
        // read again so the log shows what the system applied.
        if (volume <= 2) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        }
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtil2.debug(TAG, "set media volume: " + volume);
    }

    public boolean isPlaying() {
        return musicPlayer.isPlaying();
    }

    public void setSpeakerOn() {
        audioConfig.setSpeakerOn(true);
    }

    // Audio utilities
    public boolean isAudioEnabled() {
        // These four pass straight through to AudioUtil: isAudioEnabled reports isBluetoothMode,
        // setAudioVolume calls setTransmissionMode, isAudioFocused reports isPcmModule and
        // setAudioMode calls setMusicModule.
        return AudioUtil.getInstance().isBluetoothMode();
    }

    public void setAudioVolume(int volume) {
        AudioUtil.getInstance().setTransmissionMode(volume);
    }

    public boolean isAudioFocused() {
        return AudioUtil.getInstance().isPcmModule();
    }

    public void setAudioMode(int mode) {
        AudioUtil.getInstance().setMusicModule(mode);
    }

    public byte[] buildPcmPacket(int rate, int channel) {
        AudioRecorder recorder = new AudioRecorder();
        recorder.setSampleRate(rate);
        recorder.setChannelConfig(channel);
        return recorder.toByteArray();
    }

    // Playback info and seek
    public long getFileDuration(String filePath) {
        // The position calls bypass the command thread and query MusicPlayer directly on the
        // caller's thread, so a track or seek still queued there is not yet reflected.
        return ((MusicPlayer) musicPlayer).getDuration(filePath);
    }

    public void resetPlayers() {
    }

    public long getCurrentPosition() {
        return ((MusicPlayer) musicPlayer).getCurrentPosition();
    }

    public void onSeekProgress(long position) {
    }

    public void seekTo(long position) {
        ((MusicPlayer) musicPlayer).seekTo(position);
    }
}
