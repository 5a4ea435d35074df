/*
 * Plays 16 kHz mono 16-bit PCM speech through one shared AudioTrack, reading it from an asset, a
 * byte array or a file path. Each public play call hands the work to the shared executor, and the
 * matching sync method then starts the track, writes the audio in chunks of up to 4096 bytes, and
 * stops the track. While the GaldeRa SDK is connected, each chunk is also copied to the Tools
 * sender, and the local track is muted between the start and finish notifications. The listener
 * field is shared by all play paths, so the most recently registered callback receives the events.
 */
package com.baidu.carlife.playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.Tools;
import com.baidu.che.codriver.util.GalderaLogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 使用 AudioTrack 播放 TTS 的 PCM 音频
 */

public class AudioTrackPlayer {

    public static final String TAG = "TTSAudioTrackPlayer";
    /**
     * Created on the first getInstance call and cleared by release, so the next getInstance builds
     * a new player and track.
     */
    private static AudioTrackPlayer instance;

    private String assetDir = "ttsrecordfile/";
    private String fileSuffix = ".pcm";
    private AudioTrack audioTrack;
    private Context mContext;
    /**
     * Never assigned in this class, so it stays false.
     */
    private boolean initialized;
    private int mBufferSize;

    public static synchronized AudioTrackPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioTrackPlayer(context);
        }
        return instance;
    }

    private AudioTrackPlayer(Context context) {
        this.mContext = context;
        // Minimum buffer for 16000 Hz mono 16-bit output; the track below is given twice this
        // size.
        mBufferSize = android.media.AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        LogUtil2.d(TAG, "record mBufferSize 1 >>>" + mBufferSize);
        // If the 16-bit query reports an error, the size is queried again with 8-bit encoding, and
        // that value is used only for sizing; the track format stays 16-bit.
        if (mBufferSize == AudioTrack.ERROR_BAD_VALUE || mBufferSize == AudioTrack.ERROR) {
            mBufferSize = android.media.AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_8BIT);
            LogUtil2.d(TAG, "record mBufferSize 2 >>>" + mBufferSize);
        }
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
        try {
            // Tags the stream as navigation guidance speech, so the system routes and mixes it as
            // spoken prompts rather than as media.
            audioTrack = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()).setAudioFormat(new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build())
                    .setBufferSizeInBytes(mBufferSize * 2)
                    .build();
        } catch (IllegalStateException | IllegalArgumentException e) {
            // If the builder rejects the computed size, the track is built again with the same
            // format and a fixed 5152-byte buffer.
            LogUtil2.e(TAG, " TTSAudioTrackPlayer init exception ", e);
            audioTrack = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()).setAudioFormat(new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build())
                    .setBufferSizeInBytes(5152)
                    .build();
        }
    }

    /**
     * Set by playAsset and playBytes before their work is queued; play does not change it, so a
     * file played through play reports to the callback left by the last call that set one.
     */
    protected PlayCallback listener;

    public void playAsset(final String fileName, PlayCallback callback) {
        if (null == audioTrack) {
            new AudioTrackPlayer(mContext != null ? mContext : GaldeRaContext.getInstance());
        }
        // The callback is stored before the task is queued, so a later call can replace it before
        // this playback starts or ends.
        this.listener = callback;

        ThreadManager.getDefault().getExecutor().execute(() -> playAssetSync(fileName));
    }

    private void playAssetSync(String fileName) {
        if (audioTrack != null && null != mContext) {
            try {
                try {
                    audioTrack.play();
                    notifyStart();
                    GalderaLogUtil.d(TAG, "audioTrack.play start");

                    // Builds the asset path from the directory and suffix, for example
                    // "ttsrecordfile/" + "hello" + ".pcm" = "ttsrecordfile/hello.pcm"; a missing
                    // asset throws IOException, and the finally block still stops the track and
                    // sends the finish notification.
                    try (InputStream is = mContext.getAssets().open(assetDir + fileName + fileSuffix)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        GalderaLogUtil.d(TAG, "audioTrack.play len = " + len);
                        // write blocks until the chunk has been queued, so playback is paced by
                        // the track rather than by the read loop.
                        audioTrack.write(buffer, 0, len);
                        //TTS转发
                        if (GaldeRaSdk.getInstance().isConnected()) {
                            // The reused buffer is copied to exactly len bytes, so the sender gets
                            // its own array and never sees stale bytes from an earlier, longer
                            // read.
                            Tools.getInstance().getSender().sendData(java.util.Arrays.copyOf(buffer, len), false);
                        }
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioTrack.stop();
                    notifyFinish();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                GalderaLogUtil.d(TAG, "audioTrack.play execption finish");
            }
        }
        GalderaLogUtil.d(TAG, "audioTrack.play finish");
    }

    public void playBytes(final byte[] bytes, PlayCallback callback) {
        if (null == audioTrack) {
            new AudioTrackPlayer(mContext != null ? mContext : GaldeRaContext.getInstance());
        }
        this.listener = callback;

        ThreadManager.getDefault().getExecutor().execute(() -> playBytesSync(bytes));
    }

    /**
     * Splits the array into chunks of at most 4096 bytes; with 10000 bytes the rounds copy 4096,
     * 4096 and then 1808, after which requestLength is 0 and the loop ends.
     */
    private void playBytesSync(byte[] bytes) {
        if (audioTrack != null) {
            try {
                audioTrack.play();
                notifyStart();
                LogUtil2.d(TAG, "audioTrack.play start");

                final int maxLength = 4096;
                int startIndex = 0;
                // An empty array still makes one round that writes zero bytes; a null array throws
                // inside the try, and the finally block still stops the track and notifies the
                // end.
                int remainLength = bytes.length;
                int requestLength = Math.min(remainLength, maxLength);
                byte[] buffer = new byte[maxLength];

                while (true) {
                    System.arraycopy(bytes, startIndex, buffer, 0, requestLength);
                    // only the bytes copied in this round are valid in the buffer
                    int copiedLength = requestLength;
                    startIndex += requestLength;
                    remainLength -= requestLength;
                    // Computes the size of the next round before this round is written; the loop
                    // ends once it reaches 0.
                    requestLength = remainLength != 0 ? Math.min(remainLength, maxLength) : 0;

                    audioTrack.write(buffer, 0, copiedLength);
                    //TTS转发
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        Tools.getInstance().getSender().sendData(java.util.Arrays.copyOf(buffer, copiedLength), false);
                    }

                    if (requestLength <= 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // stop is guarded separately here so notifyFinish still runs if stopping throws.
                try {
                    audioTrack.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    GalderaLogUtil.d(TAG, "audioTrack.play execption finish");
                }
                notifyFinish();
            }
        }
        GalderaLogUtil.d(TAG, "audioTrack.play finish");
    }

    public boolean isPlaying() {
        // True only while the track reports PLAYSTATE_PLAYING; a paused or stopped track returns
        // false.
        if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            return true;
        }
        return false;
    }

    public void play(final String fullPathFileName) {
        if (null == audioTrack) {
            new AudioTrackPlayer(mContext != null ? mContext : GaldeRaContext.getInstance());
        }

        ThreadManager.getDefault().getExecutor().execute(() -> playFileSync(fullPathFileName));
    }

    private void playFileSync(String fullPathFileName) {
        try {
            if (audioTrack != null) {
                try {
                    audioTrack.play();
                    notifyStart();
                    GalderaLogUtil.d(TAG, "audioTrack.play start");

                    // Reads raw PCM from an absolute path; a missing or unreadable file throws
                    // IOException, which is caught below after the finally block has stopped the
                    // track.
                    try (InputStream is = new FileInputStream(new File(fullPathFileName))) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        GalderaLogUtil.d(TAG, "audioTrack.play len = " + len);
                        audioTrack.write(buffer, 0, len);
                        //TTS转发
                        if (GaldeRaSdk.getInstance().isConnected()) {
                            Tools.getInstance().getSender().sendData(java.util.Arrays.copyOf(buffer, len), false);
                        }
                    }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    audioTrack.stop();
                    notifyFinish();
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        GalderaLogUtil.d(TAG, "audioTrack.play finish");
    }

    public void stop() {
        try {
            if (audioTrack != null) {
                // Pausing and then flushing discards the audio still queued, so stop halts at once
                // instead of playing out what remains in the buffer.
                audioTrack.pause();
                audioTrack.flush();
                audioTrack.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            // The singleton is cleared before the track is released, so getInstance builds a new
            // player even if release throws.
            instance = null;
            if (audioTrack != null) {
                audioTrack.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onPlayStart();
        }
        // While connected, the local track is muted and the sender is told that audio will follow,
        // so the forwarded chunks play on the connected side instead of on the device.
        if (GaldeRaSdk.getInstance().isConnected()) {
            mute();
            Tools.getInstance().getSender().notifyStart();
        }

    }

    private void notifyFinish() {
        if (listener != null) {
            listener.onPlayEnd();
        }
        if (GaldeRaSdk.getInstance().isConnected()) {
            Tools.getInstance().getSender().notifyFinish();
        }

        // Runs whether or not the SDK is connected, so every playback ends at maximum track
        // volume.
        unmute();
    }

    private void mute() {
        float muteVolume = android.media.AudioTrack.getMinVolume();
        LogUtil2.d(TAG, "muteVolume: " + muteVolume);

        setVolume(muteVolume);
    }

    private void unmute() {
        float resumeVolume = android.media.AudioTrack.getMaxVolume();
        LogUtil2.d(TAG, "resumeVolume: " + resumeVolume);

        setVolume(resumeVolume);
    }

    private void setVolume(float volume) {
        if (audioTrack == null) {
            return;
        }

        // On API 21 and later the single-gain setVolume is used; older versions set left and right
        // to the same gain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioTrack.setVolume(volume);
        } else {
            audioTrack.setStereoVolume(volume, volume);
        }
    }

}
