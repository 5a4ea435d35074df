/*
 * Keeps a rolling copy of the PCM bytes handed to an AudioTrack and serves slices of it back,
 * passed through the GaldeRaSRC call a and reduced to one channel, for callers that want audio at
 * another sample rate. configure supplies the track, format and GaldeRaSRC before any read; reset
 * clears the track again, after which reads return 0 or false until configure runs.
 * saveRealTimeData appends into a ring under lock, and the readers compare the track's playback
 * head with the total stored bytes to find how much written audio has not yet played.
 * getContinuousMonoData walks forward from lastReadPos, which recalculatePlayPos can set, and
 * waits up to 500 ms for data; getRealTimeData instead takes the newest bytes ending at the write
 * position. A separate test AudioTrack can play converted data for listening checks.
 */
package com.baidu.galdera.core.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.Message;

import com.baidu.galdera.core.AudioPlayer;
import com.baidu.carlife.core.Logger;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;

import java.util.Arrays;

/**
 * Used from a writer calling saveRealTimeData and readers calling the get methods; lock guards the
 * ring and its indices, and its monitor also carries the notify/wait handoff between them.
 */
public class RealTimeMusicPlayer implements AudioPlayer {

    private static final String TAG = "RealTimeMusicData";

    /**
     * Track whose playback head is compared with stored byte counts; null before configure and
     * after reset, which makes every read method bail out early.
     */
    private AudioTrack audioTrack;
    private int sampleRate;
    /**
     * Used as a channel count: 1 means mono, any other value is treated as two-channel data with
     * 4-byte frames.
     */
    private int channelConfig;
    /**
     * Used as bits per sample; the conversion code assumes 16.
     */
    private int audioFormat;
    /**
     * Bytes per frame, e.g. 2 channels * 16 bits / 8 = 4; converts the playback head, counted in
     * frames, into bytes.
     */
    private int frameSize = 0;
    private GaldeRaSRC resampler;

    /**
     * Total bytes stored since the last reset, not capped at the ring size, so validDataCount
     * minus played bytes gives the unplayed amount.
     */
    private int validDataCount = 0;
    /**
     * Ring index of the next byte to write, kept within 0 to RING_BUFFER_SIZE - 1.
     */
    private int writePos = 0;
    private long timestamp = 0;
    private final Object lock = new Object();
    /**
     * recalculatePlayPos and getContinuousMonoData use this as a ring index, while getRealTimeData
     * stores validDataCount in it, a running byte total.
     */
    protected long lastReadPos = 0;
    protected long lastReadTime = 0;
    protected long lastCheckTime = 0;

    private AudioTrack.OnPlaybackPositionUpdateListener mPlaybackListener = new AudioTrack.OnPlaybackPositionUpdateListener() {
        @Override
        public void onMarkerReached(AudioTrack track) {
            // Milliseconds since the previous marker; this local hides the field of the same name.
            Long timestamp = System.currentTimeMillis() - lastMarkerTime;
            lastMarkerTime = System.currentTimeMillis();
            Logger.b(TAG, "@@@@@@@ OnPlaybackPosition： End of track [SampleRage: " + sampleRate + " , " + timestamp + "]");
            // Re-arms the marker; the position is in frames, so sampleRate * 1000 frames lies 1000
            // seconds of playback in.
            audioTrack.setNotificationMarkerPosition(sampleRate * 1000);
        }

        @Override
        public void onPeriodicNotification(AudioTrack track) {
        }
    };

    private byte[] ringBuffer;
    /**
     * Holds source bytes copied out of the ring for the read methods, and is the output buffer of
     * a in resampleAndStore.
     */
    protected byte[] resampleBuffer = new byte[TRACK_BUFFER_SIZE];

    /**
     * Receives the output of a in the read methods before it is reduced to one channel, and the
     * left-channel bytes in resampleAndStore.
     */
    protected byte[] convertBuffer = new byte[10240];
    protected static long lastReportTime = 0;
    protected static long lastMarkerTime = 0;

    /**
     * 705600 bytes; at 44100 Hz with 4-byte frames this holds 4 seconds of audio.
     */
    public static final int RING_BUFFER_SIZE = 44100 * 4 * 4;
    public static final int TRACK_BUFFER_SIZE = 163840;

    public RealTimeMusicPlayer() {
        ringBuffer = new byte[RING_BUFFER_SIZE];
    }

    public void configure(AudioTrack track, int sampleRate, int channelConfig, int format, GaldeRaSRC src) {
        audioTrack = track;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = format;
        this.frameSize = this.channelConfig * this.audioFormat / 8;
        resampler = src;
        Logger.b(TAG, "@@@@@@@ CurrentAudioPlay: sampleRate=" + this.sampleRate + " ,channelConfig=" + this.channelConfig + " ,format=" + this.audioFormat);
    }

    public static RealTimeMusicPlayer getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initialises this holder on the first getInstance call, so the shared instance is
     * created lazily and once.
     */
    static class InstanceHolder {
        private static RealTimeMusicPlayer instance = new RealTimeMusicPlayer();
    }

    public void reset() {
        synchronized (lock) {
            validDataCount = 0;
            writePos = 0;
            audioTrack = null;
            // Clearing audioTrack here means configure must run again before any read returns
            // data.
            Arrays.fill(ringBuffer, (byte) 0);
            lastReadPos = 0;
            lastReadTime = 0;
        }
    }

    /**
     * Stores played audio data into the ring buffer.
     * @param data source buffer
     * @param bufferStartPos offset of the data in the source buffer
     * @param sizeInBytes number of bytes to store
     */
    public void saveRealTimeData(byte[] data, int bufferStartPos, int sizeInBytes) {
        // A zero-length call returns before taking the lock, so validDataCount and any waiting
        // reader are left untouched.
        if (sizeInBytes == 0) {
            Logger.b(TAG, "@@@@@@@ saveRealTimeData: sizeInBytes=" + sizeInBytes);
            return;
        }
        Logger.b(TAG, "@@@@@@@ saveRealTimeData: mValidData=" + validDataCount + " ,sizeInBytes=" + sizeInBytes
                + " ,mCurPos=" + writePos);
        synchronized (lock) {
            // Counted before the copy; the ring overwrites its oldest bytes without regard to
            // where any reader stands.
            validDataCount += sizeInBytes;
            // Strict less-than sends a write ending exactly at the ring end down the wrap branch,
            // where leftSize is 0 and writePos returns to 0.
            if (writePos + sizeInBytes < RING_BUFFER_SIZE) {
                System.arraycopy(data, bufferStartPos, ringBuffer, writePos, sizeInBytes);
                writePos += sizeInBytes;
            } else {
                // wrap around the end of the ring buffer
                int rightSize = RING_BUFFER_SIZE - writePos;
                System.arraycopy(data, bufferStartPos, ringBuffer, writePos, rightSize);
                int leftSize = sizeInBytes - rightSize;
                System.arraycopy(data, bufferStartPos + rightSize, ringBuffer, 0, leftSize);
                writePos = leftSize;
            }
            // Wakes one thread blocked in getContinuousMonoData's wait.
            lock.notify();
        }
    }

    /**
     * Resamples the data to 16k in chunks and writes the left channel to the test track.
     * @param data  source buffer
     * @param start start position
     * @param end   end position
     */
    public void resampleAndStore(byte[] data, int start, int end) {
        int offset = 0;
        int size = end - start;
        // Feeds a in chunks of 20480 source bytes, with a final shorter chunk for the remainder.
        while (offset < size) {
            int lastSize = size - offset;
            if (lastSize > 20480) {
                try {
                    long t1 = System.currentTimeMillis();
                    // The value returned by a is treated as the byte count it put into
                    // resampleBuffer.
                    int out = resampler.a(data, 20480, resampleBuffer, start + offset, sampleRate, 16000, channelConfig);
                    Logger.b(TAG, "resampleProcessOnce out : in= " + 20480 + " ;out= " + out
                            + " ; use time : "
                            + (System.currentTimeMillis() - t1));
                    int res = 0;
                    // Copies the first two bytes of each 4-byte group, the first 16-bit sample of
                    // every frame; for mono res stays 0, so writeTestData gets a zero size.
                    if (channelConfig != 1) {
                        for (int i = 0; i < out; i += 4) {
                            convertBuffer[res] = resampleBuffer[i];
                            convertBuffer[res + 1] = resampleBuffer[i + 1];
                            res += 2;
                        }
                    }
                    writeTestData(convertBuffer, res);
                    offset += 20480;
                } catch (Exception e) {
                    break;
                }
            } else {
                try {
                    long t1 = System.currentTimeMillis();
                    int out = resampler.a(data, lastSize, resampleBuffer, start + offset, sampleRate, 16000, channelConfig);
                    Logger.b(TAG, "resampleProcessOnce out : in= " + lastSize + " ;out= " + out + " ; use time : " + (System.currentTimeMillis() - t1));
                    int res = 0;
                    if (channelConfig != 1) {
                        for (int i = 0; i < out; i += 4) {
                            convertBuffer[res] = resampleBuffer[i];
                            convertBuffer[res + 1] = resampleBuffer[i + 1];
                            res += 2;
                        }
                    }
                    writeTestData(convertBuffer, res);
                    offset += lastSize;
                } catch (Exception e) {
                    break;
                }
            }
        }
    }

    /**
     * Points lastReadPos at the ring byte the track is playing now, so getContinuousMonoData
     * continues from the audible position; returns false without a playing track.
     */
    public boolean recalculatePlayPos() {
        if (null == audioTrack) {
            Logger.e(TAG, "Current AudioTrace Error!");
            return false;
        }

        int playState = audioTrack.getPlayState();
        if (playState != AudioTrack.PLAYSTATE_PLAYING) {
            Logger.e(TAG, "Current AudioTrace not play!");
            return false;
        }

        // bytes already played by the track
        int playBackHead = audioTrack.getPlaybackHeadPosition();
        // Head position is in frames; multiplying by frameSize gives bytes played.
        int nPlayPos = playBackHead * frameSize;
        synchronized (lock) {
            // Bytes stored but not yet played.
            int nPreOffset = validDataCount - nPlayPos;
            Logger.b(TAG, "reCalculatePlayPos: nPlayPos=" + nPlayPos
                    + " , mLastGetPos= " + lastReadPos + " ; mValidData= " + validDataCount);
            // position in the ring buffer matching the current play position
            long nValidDataPos = (writePos - nPreOffset + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;
            Logger.b(TAG, "reCalculatePlayPos: nValidDataPos=" + nValidDataPos + " , mCurPos= " + writePos);
            lastReadPos = nValidDataPos;
        }

        return true;
    }

    /**
     * Reads continuous data from the ring buffer as resampled mono data.
     * @param nOutPutSize output size in bytes
     * @param nOutPutSampleRate output sample rate
     * @return output size in bytes
     */
    public int getContinuousMonoData(byte[] nOutBuffer, int nOutPutSize, int nOutPutSampleRate) {
        if (null == audioTrack) {
            Logger.e(TAG, "Current AudioTrace Error!");
            return 0;
        }

        int playState = audioTrack.getPlayState();
        if (playState != AudioTrack.PLAYSTATE_PLAYING) {
            Logger.e(TAG, "Current AudioTrace not play!");
            return 0;
        }
        // number of source bytes needed for the requested output
        int nExpectedSize = (int) ((long) (sampleRate * channelConfig) * nOutPutSize / nOutPutSampleRate);

        int bufferPos = audioTrack.getPlaybackHeadPosition();
        int nPlayPos = bufferPos * frameSize;

        long startWaitTime = System.currentTimeMillis();

        // wait up to 500 ms for enough data
        while ((((writePos - lastReadPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE) < nExpectedSize) &&
                (System.currentTimeMillis() - startWaitTime < 500)) {
            Logger.b(TAG, "getContinueMonoData wait:: not have enough data: [mValidData=" + validDataCount + " ; mLastGetPos=" + lastReadPos
                    + " ; valid=" + (((writePos - lastReadPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE)));
            synchronized (lock) {
                try {
                    lock.wait(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        long nValidNum = (writePos - lastReadPos + RING_BUFFER_SIZE) % RING_BUFFER_SIZE;
        // Still short after waiting: returns 0 and leaves lastReadPos where it was.
        if (nValidNum < nExpectedSize) {
            Logger.b(TAG, "getContinueMonoData:: not have enough data: [mValidData=" + validDataCount + " ; mLastGetPos=" + lastReadPos
                    + " ; valid=" + nValidNum);
            return 0;
        }

        Logger.b(TAG, "between = [LastGetPos=" + lastReadPos + " , mCurPos=" + writePos
                + " , PlayPos=" + nPlayPos
                + " , AllData=" + validDataCount
                + "] , [sub-size= " + (writePos - lastReadPos)
                + " , sub-playpos= " + (validDataCount - nPlayPos)
                + "] , [sub-time= " + (System.currentTimeMillis() - lastReadTime));
        lastReadTime = System.currentTimeMillis();

        // Returns 0 before the ring is read, so lastReadPos does not advance.
        if (validDataCount < nPlayPos) {
            Logger.e(TAG, "Valid Data less than Play Pos");
            return 0;
        }

        synchronized (lock) {
            int temp_ = (int) lastReadPos;
            int temp2_ = temp_ + nExpectedSize;
            // Example: lastReadPos 704000 and 3528 bytes give 1600 from the tail and 1928 from the
            // head, leaving lastReadPos at 1928.
            if (temp2_ < RING_BUFFER_SIZE) {
                System.arraycopy(ringBuffer, temp_, resampleBuffer, 0, nExpectedSize);
                lastReadPos = temp2_;
            } else {
                int left_ = RING_BUFFER_SIZE - temp_;
                System.arraycopy(ringBuffer, temp_, resampleBuffer, 0, left_);
                System.arraycopy(ringBuffer, 0, resampleBuffer, left_, (nExpectedSize - left_));
                lastReadPos = nExpectedSize - left_;
            }
        }

        int out24Size = resampler.a(resampleBuffer, nExpectedSize, convertBuffer, 0, sampleRate, nOutPutSampleRate, channelConfig);
        // Only logged; the loop below still reads two-byte little-endian samples.
        if (audioFormat != 16) {
            Logger.e(TAG, "Only support 16bit");
        }
        int covertSize = 0;
        if (channelConfig != 1) {
            // average left and right 16-bit samples into mono
            for (int i = 0; i < out24Size / 4 && covertSize < nOutPutSize - 1; i++, covertSize += 2) {
                short val1, val2;
                // Rebuilds signed little-endian 16-bit samples; e.g. 1000 and -3000 average to
                // -1000, written back low byte first.
                val1 = (short) (convertBuffer[i * 4] & 0xFF);
                val1 |= (short) ((convertBuffer[i * 4 + 1] & 0xFF) << 8);
                val2 = (short) (convertBuffer[i * 4 + 2] & 0xFF);
                val2 |= (short) ((convertBuffer[i * 4 + 3] & 0xFF) << 8);
                int tmpVal = (val1 + val2) / 2;
                nOutBuffer[covertSize] = (byte) (tmpVal & 0xFF);
                nOutBuffer[covertSize + 1] = (byte) ((tmpVal & 0xFF00) >> 8);
            }
        } else {
            covertSize = Math.min(out24Size, nOutPutSize);
            System.arraycopy(convertBuffer, 0, nOutBuffer, 0, covertSize);
        }
        // A shortfall is only logged; nOutPutSize is returned whether or not covertSize reached
        // it.
        if (covertSize != nOutPutSize) {
            Logger.b(TAG, "Conver to 16K error [cover_size=" + covertSize + " , outBuffLen=" + nOutPutSize);
            return nOutPutSize;
        }

        return nOutPutSize;
    }

    /**
     * Reads the most recent data before the write position as resampled data.
     * @param outBuffer         output buffer
     * @param outputSize        requested output size in bytes
     * @param outPutSampleRate  output sample rate
     * @return  output size in bytes
     */
    public int getRealTimeData(byte[] outBuffer, int outputSize, int outPutSampleRate) {
        if (audioTrack == null) {
            Logger.e(TAG, "Current AudioTrace Error!");
            return 0;
        }

        int playState = audioTrack.getPlayState();
        if (playState != AudioTrack.PLAYSTATE_PLAYING) {
            Logger.e(TAG, "Current AudioTrace not play!");
            return 0;
        }
        // number of source bytes needed for the requested output
        int nExpectedSize = (int) ((long) (sampleRate * channelConfig) * outputSize / outPutSampleRate);

        int bufferPos = audioTrack.getPlaybackHeadPosition();
        int nPlayPos = bufferPos * frameSize;

        // Throttle: within 300 ms of the last read and with lastReadPos still equal to
        // validDataCount, returns 0 and only refreshes lastCheckTime.
        if (System.currentTimeMillis() - lastReadTime < 300 && lastReadPos == validDataCount) {
            Logger.e(TAG, "!!!!!!! Not have new data to get : " + (System.currentTimeMillis() - lastCheckTime));
            lastCheckTime = System.currentTimeMillis();
            return 0;
        }
        lastCheckTime = System.currentTimeMillis();

        Logger.b(TAG, "between = [LastGetPos=" + lastReadPos
                + " , PlayPos=" + nPlayPos
                + " , ValidData= " + validDataCount
                + "] , [sub-size= " + (validDataCount - lastReadPos)
                + " , sub-playpos= " + (validDataCount - nPlayPos)
                + "] , [sub-time= " + (System.currentTimeMillis() - lastReadTime));
        // Marked as read before the check below, so a call that fails that check still counts as a
        // read.
        lastReadPos = validDataCount;
        lastReadTime = System.currentTimeMillis();

        if (validDataCount < nPlayPos) {
            Logger.e(TAG, "Valid Data less than Play Pos");
            return 0;
        }

        int nOutSize;
        synchronized (lock) {
            lastReadPos = validDataCount;
            lastReadTime = System.currentTimeMillis();

            int nPreOffset = validDataCount - nPlayPos;
            Logger.b(TAG, "Get RealTime Data: nPlayPos=" + nPlayPos
                    + " , mValidData= " + validDataCount
                    + " , nPreOffset= " + nPreOffset + " , oriSampleSize= " + nExpectedSize);
            // Fewer unplayed bytes than needed shrinks both sizes; e.g. 1764 unplayed bytes at
            // 44100 Hz stereo to 16000 Hz gives nOutSize 16000 * 1764 / 88200 = 320.
            if (nPreOffset < nExpectedSize) {
                Logger.e(TAG, "Not have enough valid data: mValidData=" + validDataCount
                        + " , nPlayPos = " + nPlayPos + " , nPreOffset = " + nPreOffset);
                nOutSize = outPutSampleRate * nPreOffset / (sampleRate * channelConfig);
                nExpectedSize = nPreOffset;
            } else {
                nOutSize = outputSize;
            }

            // Start of the newest nExpectedSize bytes ending at writePos; e.g. writePos 1000 and
            // 3528 bytes start at 703072, taking 2528 from the tail and 1000 from the head.
            int nStartPos = (writePos + RING_BUFFER_SIZE - nExpectedSize) % RING_BUFFER_SIZE;
            if (nStartPos + nExpectedSize < RING_BUFFER_SIZE) {
                System.arraycopy(ringBuffer, nStartPos, resampleBuffer, 0, nExpectedSize);
            } else {
                int rightEnd = RING_BUFFER_SIZE - nStartPos;
                System.arraycopy(ringBuffer, nStartPos, resampleBuffer, 0, rightEnd);
                System.arraycopy(ringBuffer, 0, resampleBuffer, rightEnd, nExpectedSize - rightEnd);
            }
        }
        // The returned count is treated as bytes written to convertBuffer.
        int out24Size = resampler.a(resampleBuffer, nExpectedSize, convertBuffer, 0, sampleRate, outPutSampleRate, channelConfig);

        if (audioFormat != 16) {
            Logger.e(TAG, "Only support 16bit");
        }
        int covertSize = 0;
        // Keeps only the first sample of each stereo frame, unlike getContinuousMonoData, which
        // averages both.
        if (channelConfig != 1) {
            // keep only the left channel
            int j = 0;
            while (j < out24Size && covertSize < outputSize - 1) {
                outBuffer[covertSize] = convertBuffer[j];
                outBuffer[covertSize + 1] = convertBuffer[j + 1];
                j += 4;
                covertSize += 2;
            }
        } else {
            covertSize = Math.min(out24Size, outputSize);
            System.arraycopy(convertBuffer, 0, outBuffer, 0, covertSize);
        }
        // nOutSize is returned either way; the mismatch is only logged.
        if (covertSize != nOutSize) {
            Logger.b(TAG, "Conver to 16K error [cover_size=" + covertSize + " , outBuffLen=" + nOutSize);
            return nOutSize;
        }

        return nOutSize;
    }

    // Test playback helpers

    private AudioTrack testAudioTrack;

    /**
     * Releases any previous test track, then creates and starts a streaming one sized
     * TRACK_BUFFER_SIZE.
     */
    public void initTestPlay(int sampleRateInHz, int channel, int bitFormat) {
        if (testAudioTrack != null) {
            testAudioTrack.flush();
            testAudioTrack.release();
        }
        try {
            testAudioTrack = new AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    sampleRateInHz, channel, bitFormat, TRACK_BUFFER_SIZE,
                    AudioTrack.MODE_STREAM);
            Logger.b(TAG, "@@@@@@@ InitTestPlay: SampleRate=" + sampleRateInHz + " , channel=" + channel + " , bitFormat=" + bitFormat);
            testAudioTrack.play();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Left null so later writeTestData calls log and skip instead of writing.
            testAudioTrack = null;
            Logger.b(TAG, "IllegalArgumentException: mAudioTrack =new AudioTrack");
        }
    }

    public void writeTestData(byte[] data, int size) {
        if (testAudioTrack != null && data != null) {
            Logger.b(TAG, "@@@@@@@ write data: " + size);
            testAudioTrack.write(data, 0, size);
        } else {
            if (testAudioTrack == null) {
                Logger.b(TAG, "@@@@@@@ write data error: mAudioTrackTmp=null ");
            } else if (data == null) {
                Logger.b(TAG, "@@@@@@@ write data error: data=null ");
            }
        }
    }

    /**
     * Checks only the track; data is passed to write as given.
     */
    public void writeTestDataWithOffset(byte[] data, int size, int offset) {
        if (testAudioTrack != null) {
            Logger.b(TAG, "@@@@@@@ write data: " + size);
            testAudioTrack.write(data, offset, size);
        }
    }

    public void stopTestPlay() {
        // Uses the class monitor rather than lock, so it does not block the ring operations.
        synchronized (RealTimeMusicPlayer.class) {
            Logger.b(TAG, "stopTestPaly is called");
            if (testAudioTrack == null) {
                return;
            }
            try {
                testAudioTrack.flush();
                testAudioTrack.stop();
            } catch (IllegalStateException e) {
                Logger.e(TAG, "stop play error");
                e.printStackTrace();
            }
            // Release runs even when flush or stop threw IllegalStateException.
            testAudioTrack.release();
            testAudioTrack = null;
            Logger.b(TAG, "@@@@@@@ stopPaly end");
        }
    }

    private class MusicMessageHandler extends MessageHandler {

        public MusicMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // No message id has a case, so every message, including the two registered in
            // careAbout, is ignored.
            switch (msg.what) {
                default:
                    break;
            }
        }

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
        }
    }
}
