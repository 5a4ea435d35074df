/*
 * Buffers PCM speech audio in a fixed ring buffer while the same audio is also written to an
 * AudioTrack, so that a reader can fetch the bytes that are being played. configure records the
 * format and builds the track; saveRealTimeData appends each chunk to the ring, wakes any waiting
 * reader and then hands the chunk to feedData for the track. readMonoData waits briefly for enough
 * unread bytes and copies them out, and recalculatePlayPos moves its read cursor to match the
 * track's playback head. bufferLock guards the ring copies and cursor moves, and getInstance
 * shares one lazily built instance.
 */
package com.baidu.galdera.core.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.carlife.core.LogUtil2;

import java.util.Arrays;

/**
 * 实时写入循环队列
 */
public class RealTimeTtsPlayer implements GaldeRaComponent {

    /**
     * The holder class is loaded, and the instance built, on the first call; the public
     * constructor still allows separate instances that share only the static marker time.
     */
    public static RealTimeTtsPlayer getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static RealTimeTtsPlayer instance = new RealTimeTtsPlayer();
    }

    /**
     * At 16 kHz mono 16-bit (32000 bytes per second) this holds 4 seconds of audio before the
     * write cursor wraps.
     */
    public static final int BUFFER_SIZE = 128000;
    public static final int DEFAULT_CHUNK_SIZE = 5120;
    private static final String TAG = "RealTimeTTSData";

    private AudioTrack audioTrack;
    /** 有效数据偏移量，相对于0点 */
    private int validDataBytes = 0;
    /** 本次写数据结束位置 */
    private int writePos = 0;
    private long unusedCounter = 0;

    private final Object bufferLock = new Object();
    /**
     * Ring offset of the next byte readMonoData will return; volatile because the reader and
     * recalculatePlayPos change it while writers compute free space from it.
     */
    protected volatile long readPos = 0;
    protected long lastFetchTimeMillis = 0;
    protected long unusedTimestamp = 0;


    /**
     * Static, so marker timing is shared by every instance of this class.
     */
    protected static long lastMarkerTimeMillis;

    private int frameSize = 0;// 通道 * 采样位数/8

    private int mSampleRate;// 采样率
    private int mChannelConfig;// 通道
    private int audioFormat; // 采样位数
    private byte[] ringBuffer;
    private byte[] tempBuffer = null;

    public RealTimeTtsPlayer() {
        ringBuffer = new byte[BUFFER_SIZE];
    }

    /**
     * Zeroes the ring and both cursors without taking bufferLock or touching the track, so it
     * should not overlap a save or read.
     */
    public void reset(){
        validDataBytes = 0;
        writePos = 0;
        Arrays.fill(ringBuffer, (byte) 0);
        readPos = 0;
        lastFetchTimeMillis = 0;
    }

    public void configure(int sampleRate, int channelConfig, int format) {
        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        audioFormat = format;
        // For configure(16000, 1, 16) this gives (1 * 16) / 8 = 2 bytes per frame, which
        // recalculatePlayPos uses to turn frames into bytes.
        frameSize = (mChannelConfig * audioFormat) / 8;
        initPlayer(sampleRate, channelConfig, format);
        LogUtil2.debug(TAG, "@@@@@@@ CurrentAudioPlay: sampleRate=" + mSampleRate + " ,channelConfig="
                + mChannelConfig + " ,format=" + audioFormat);
    }

    /**
     * Chunks arriving while AudioUtil reports no connection are dropped before reaching the ring
     * or the track.
     */
    public void saveRealTimeData(byte[] data, int offset, int sizeInBytes) {
        if (!AudioUtil.isConnected()) {
            return;
        }

        if (sizeInBytes == 0) {
            LogUtil2.debug(TAG, "@@@@@@@ saveRealTimeData: sizeInBytes=" + sizeInBytes);
            return;
        }

        LogUtil2.debug(TAG, "@@@@@@@ saveRealTimeData: mValidData=" + validDataBytes + " ,sizeInBytes="
                + sizeInBytes + " ,mCurPos=" + writePos);
        synchronized (bufferLock) {

            validDataBytes += sizeInBytes;

            // Write to ring queue, position = mCurPos
            if (writePos + sizeInBytes < BUFFER_SIZE) {
                System.arraycopy(data, offset, ringBuffer, writePos, sizeInBytes);
                writePos += sizeInBytes;
            } else {
                // Example: writePos 127000 and a 3000-byte chunk give toEnd 1000, so 1000 bytes
                // fill the tail, 2000 go to the head and writePos becomes 2000.
                int toEnd = BUFFER_SIZE - writePos;
                System.arraycopy(data, offset, ringBuffer, writePos, toEnd);
                System.arraycopy(data, offset + toEnd, ringBuffer, 0, sizeInBytes - toEnd);
                writePos = sizeInBytes - toEnd;
            }
            // Wakes a readMonoData call that is blocked waiting for more bytes.
            bufferLock.notifyAll();
        }
        feedData(data, offset, sizeInBytes);
    }

    /**
     * Reports true only when connected, a track exists and it is in the playing state.
     */
    public boolean isPlaying() {
        // 未连接中，则直接返回
        if (!AudioUtil.isConnected()) {
            return false;
        }

        if (audioTrack == null) {
            LogUtil2.error(TAG, "Current AudioTrace Error!");
            return false;
        }

        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            LogUtil2.error(TAG, "Current AudioTrace not play!");
            return false;
        }

        return true;
    }

    /** Writes a block of the temporary buffer to the track in place of the given data. */
    public void feedData(byte[] data, int offset, int sizeInBytes) {
        // The track write size is taken as sizeInBytes minus offset.
        int dataLength = sizeInBytes - offset;
        if (dataLength > 100 * 1024) {
            LogUtil2.error(TAG, "write data too long: " + dataLength);
        }
        int blockSize = 0;
        // The scratch array is allocated lazily and only ever grows, so it is reused for equal or
        // smaller chunks.
        if (tempBuffer == null) {
            tempBuffer = new byte[dataLength];
        }
        if (tempBuffer.length < dataLength) {
            tempBuffer = new byte[dataLength];
        }
        int count = 0;
        while (count < dataLength) {
            // blockSize is always the whole remainder, so this loop performs a single track write
            // per call.
            blockSize = dataLength - count;
            count += blockSize;

            writeToTrack(tempBuffer, blockSize, 0);
        }
    }

    public boolean recalculatePlayPos() {
        // recalculate position
        if (audioTrack == null) {
            LogUtil2.error(TAG, "Current AudioTrace Error!");
            return false;
        }

        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            LogUtil2.error(TAG, "Current AudioTrace not play!");
            return false;
        }

        // getPlaybackHeadPosition counts frames, so multiplying by frameSize gives bytes played;
        // nSub is then the bytes written but not yet played.
        int nPlayPos = audioTrack.getPlaybackHeadPosition() * frameSize;
        int nSub = validDataBytes - nPlayPos;


        LogUtil2.debug(TAG, "reCalculatePlayPos: nPlayPos=" + nPlayPos + " , mLastGetPos= "
                + readPos + " ; mValidData= " + validDataBytes);

        // Example: writePos 1000, validDataBytes 200000 and 99000 frames played at 2 bytes give
        // nSub 2000, so readPos becomes (1000 - 2000 + 128000) % 128000 = 127000.
        long nValidDataPos = (writePos - nSub + BUFFER_SIZE) % (long) BUFFER_SIZE;

        LogUtil2.debug(TAG, "reCalculatePlayPos: nValidDataPos=" + nValidDataPos + " , mCurPos= "
                + writePos);
        synchronized (bufferLock) {
            readPos = nValidDataPos;
        }
        return true;
    }


    public int readMonoData(byte[] dest, int sizeInBytes, int offsetInBytes) {

        // Returns 0 rather than blocking when there is no track, nothing has ever been saved, or
        // the track is not playing.
        if (audioTrack == null || validDataBytes == 0) {
            LogUtil2.error(TAG, "Current AudioTrace Error!");
            return 0;
        }
        if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            LogUtil2.error(TAG, "Current AudioTrace not play!");
            return 0;
        }

        int playbackPos = audioTrack.getPlaybackHeadPosition();
        long startTime = System.currentTimeMillis();
        // Unread bytes between the read and write cursors modulo the ring size; equal cursors read
        // as 0, so a full lap of unread data counts as empty.
        long valid = (writePos - readPos + BUFFER_SIZE) % BUFFER_SIZE;
        // Loops until enough bytes arrive or about 500 ms have passed since entry; each wait can
        // end early through notifyAll in saveRealTimeData.
        while (valid < sizeInBytes && System.currentTimeMillis() - startTime < 500) {
            LogUtil2.debug(TAG, "getContinueMonoData wait:: not have enough data: [mValidData="
                    + validDataBytes + " ; mLastGetPos=" + readPos + " ; valid=" + valid);
            synchronized (bufferLock) {
                try {
                    bufferLock.wait(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag so callers can see it, then stops waiting and
                    // falls through to the final size check.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            valid = (writePos - readPos + BUFFER_SIZE) % BUFFER_SIZE;
        }
        valid = (writePos - readPos + BUFFER_SIZE) % BUFFER_SIZE;
        // Partial reads are never returned; the caller gets 0 and the cursor stays where it was.
        if (valid < sizeInBytes) {
            LogUtil2.debug(TAG, "getContinueMonoData:: not have enough data: [mValidData="
                    + validDataBytes + " ; mLastGetPos=" + readPos + " ; valid=" + valid);
            return 0;
        }
        LogUtil2.debug(TAG, "between = [LastGetPos=" + readPos + " , mCurPos=" + writePos
                + " , PlayPos=" + playbackPos + " , ValidData=" + valid + "] , [sub-size= "
                + (writePos - readPos) + " , " + "sub-playpos= "
                + (validDataBytes - playbackPos) + "] , [sub-time= "
                + (System.currentTimeMillis() - lastFetchTimeMillis));
        lastFetchTimeMillis = System.currentTimeMillis();

        if (validDataBytes < playbackPos) {
            LogUtil2.error(TAG, "Valid Data less than Play Pos");
            return 0;
        }

        // Read sizeInBytes data from Ring queue, in position = mLastGetPos
        synchronized (bufferLock) {
            // Example: readPos 127000 and 2000 bytes give 129000, so 1000 bytes come from the
            // tail, 1000 from the head, and readPos becomes 1000.
            int toEnd = (int) readPos + sizeInBytes;
            if (toEnd < BUFFER_SIZE) {
                System.arraycopy(ringBuffer, (int) readPos, dest, 0, sizeInBytes);
                readPos = toEnd;
            } else {
                int fromHead = BUFFER_SIZE - (int) readPos;
                System.arraycopy(ringBuffer, (int) readPos, dest, 0, fromHead);
                System.arraycopy(ringBuffer, 0, dest, fromHead, sizeInBytes - fromHead);
                readPos = sizeInBytes - fromHead;
            }
        }
        return sizeInBytes;

    }

    /**
     * Any previous track is flushed and released first so only one native track is held at a time.
     */
    public void initPlayer(int iSampleRate, int iChannelConfig, int iSampleBits) {

        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.release();
        }

        // Other formats are only logged; the track below is always built as mono 16-bit PCM at the
        // given sample rate.
        if (iSampleRate != 16000 || iChannelConfig != 1 || iSampleBits != 16) {
            LogUtil2.error(TAG, "@@@@@@@ InitTestPlay error: SampleRate=" + iSampleRate
                    + " , channel=" + iChannelConfig + " , bitFormat=" + iSampleBits);
        }

        try {
            // The minimum buffer size keeps the stream-mode track's own buffer small, which keeps
            // its playback head close to what has been written.
            int iBufLen = AudioTrack.getMinBufferSize(iSampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

            LogUtil2.debug(TAG, "init tts player minbufsize: " + iBufLen);

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, iSampleRate,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, iBufLen,
                    AudioTrack.MODE_STREAM);
            LogUtil2.debug(TAG, "@@@@@@@ InitTestPlay: SampleRate=" + iSampleRate + " , channel="
                    + iChannelConfig + " , bitFormat=" + iSampleBits);
            // 开始播放
            audioTrack.play();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // A failed construction leaves audioTrack null, so later writes and reads return early
            // instead of using a released track.
            audioTrack = null;
            LogUtil2.debug(TAG, "IllegalArgumentException: mAudioTrack =new AudioTrack");
        }
    }

    /**
     * Writes from index 0 of data; unlike writeToTrack it logs rather than silently skipping when
     * the track or the data is null.
     */
    public void writeData(byte[] data, int sizeInBytes) {
        if (audioTrack != null && data != null) {
            LogUtil2.debug(TAG, "@@@@@@@ write data: " + sizeInBytes);
            audioTrack.write(data, 0, sizeInBytes);
        } else if (audioTrack == null) {
            LogUtil2.debug(TAG, "@@@@@@@ write data error: mAudioTrackTmp=null ");
        } else if (data == null) {
            LogUtil2.debug(TAG, "@@@@@@@ write data error: data=null ");
        }
    }

    public void writeToTrack(byte[] data, int sizeInBytes, int offset) {
        if (audioTrack != null) {
            LogUtil2.debug(TAG, "@@@@@@@ write data: " + sizeInBytes);
            audioTrack.write(data, offset, sizeInBytes);
        }
    }

    public void stopPlayer() {
        // Locks on the class object, not bufferLock, so it does not block ring reads or writes.
        synchronized (RealTimeTtsPlayer.class) {
            LogUtil2.debug(TAG, "stopTestPaly is called");
            if (audioTrack == null) {
                return;
            }
            try {
                audioTrack.flush();
                audioTrack.stop();
            } catch (IllegalStateException e) {
                LogUtil2.error(TAG, "stop play error");
                e.printStackTrace();
            }
            // Release runs even when flush or stop threw, and clearing the field makes repeat
            // calls return at the null check.
            audioTrack.release();
            audioTrack = null;

            LogUtil2.debug(TAG, "@@@@@@@ stopPaly end");
        }
    }

    private AudioTrack.OnPlaybackPositionUpdateListener playbackListener = new AudioTrack.OnPlaybackPositionUpdateListener() {
        @Override
        public void onPeriodicNotification(AudioTrack track) {
        }

        @Override
        public void onMarkerReached(AudioTrack track) {
            // Measures the wall time between successive marker callbacks using the shared static
            // timestamp.
            Long spending = System.currentTimeMillis()-lastMarkerTimeMillis;
            lastMarkerTimeMillis = System.currentTimeMillis();
            LogUtil2.debug(TAG, "@@@@@@@ OnPlaybackPosition："+" End of track [SampleRage: "+mSampleRate+" , "+spending+"]");
            // The marker position is in frames, so mSampleRate * 1000 places it 1000 seconds of
            // audio from the start; at 16000 Hz that is 16,000,000 frames.
            audioTrack.setNotificationMarkerPosition(mSampleRate*1000);

        }
    };

}
