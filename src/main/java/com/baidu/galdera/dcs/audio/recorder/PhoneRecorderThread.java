/*
 * Runs one background thread that records 16 kHz mono 16-bit PCM from the microphone and hands it
 * to a RecorderCallback in chunks of up to 1024 bytes. startRecord and pauseRecord only flip the
 * volatile isRecording flag. The run loop waits on mutex while the flag is false. While the flag
 * is true it opens a fresh AudioRecord and reads until the flag drops or a read fails, then
 * releases the recorder and calls onRecordStopped. Chunks are withheld while CoreVideoManager's
 * video flag is set, but recording continues.
 */
package com.baidu.galdera.dcs.audio.recorder;

import android.media.AudioRecord;

import java.util.Arrays;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.CoreVideoManager;
import com.baidu.che.codriver.utils.CLog;

public class PhoneRecorderThread extends Thread {
    private static final String TAG = "PhoneRecorderImpl";
    /**
     * 录音对象
     */
    private AudioRecord mAudioRecord;

    /**
     * Written by caller threads and read by the recording thread; volatile so a pauseRecord ends
     * the read loop at its next check.
     */
    private volatile boolean isRecording = false;

    private RecorderCallback recordCallback;
    private final Object mutex = new Object();

    public PhoneRecorderThread(RecorderCallback recordCallback) {
        super("PhoneRecorderImpl");
        this.recordCallback = recordCallback;
    }

    @Override
    public void run() {
        CLog.d(TAG, "----run------");
        //设置线程优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            // Checked again under mutex so a startRecord that sets the flag between the two checks
            // is not missed: its notifyAll needs the same lock, which wait releases.
            if (!isRecording) {
                synchronized (mutex) {
                    if (!isRecording) {
                        try {
                            LogUtil2.error(TAG, "----run--wait()----");
                            mutex.wait(); //如果已经停录了,则等待startRecord()唤醒mutex
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            if (mAudioRecord != null) {
                                mAudioRecord.release();
                                mAudioRecord = null;
                                recordCallback.onRecordStopped();
                                return;
                            }
                        }
                    }
                }
            }
            try {
                mAudioRecord = createAudioRecord();
                mAudioRecord.startRecording();
                LogUtil2.debug(TAG, "----run-----isRecording:" + isRecording);

                int bufferByte = getBufferBytes();
                byte[] micBufferBytes = new byte[bufferByte];
                // A read error breaks out of this loop but leaves isRecording true, so the outer
                // loop skips the wait and opens a new AudioRecord at once.
                while (isRecording) {
                    int bufferRead = mAudioRecord.read(micBufferBytes, 0, micBufferBytes.length);
                    if (bufferRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        LogUtil2.error(TAG, "read() returned AudioRecord.ERROR_INVALID_OPERATION");
                        break;
                    } else if (bufferRead == AudioRecord.ERROR_BAD_VALUE) {
                        LogUtil2.error(TAG, "read() returned AudioRecord.ERROR_BAD_VALUE");
                        break;
                    }

                    if (bufferRead != micBufferBytes.length) {
                        LogUtil2.error(TAG, "------bufferRead != micBufferBytes.length-------bufferRead:" + bufferRead);
                    }
                    //当录音在进行 并且 bufferRead大于0 并且 视频标志未置位 的时候才回调录音内容
                    if (bufferRead > 0 && isRecording && !CoreVideoManager.getInstance().getVideoFlag()) {
                        // A full read passes the reused buffer itself, which the next read
                        // overwrites. A short read, for example 600 of 1024 bytes, passes a
                        // 600-byte copy.
                        recordCallback.onAudioData(bufferRead == micBufferBytes.length
                                ? micBufferBytes : Arrays.copyOf(micBufferBytes, bufferRead));
                    }
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e.toString());
                // Clearing the flag sends the thread back to waiting until startRecord is called
                // again, instead of retrying at once.
                isRecording = false;
            } finally {
                LogUtil2.debug(TAG, "----mMicRecordInstance------stop() isRecording:" + isRecording);
                if (mAudioRecord != null) {
                    mAudioRecord.release();
                    mAudioRecord = null;
                    recordCallback.onRecordStopped();
                }
            }
        }
    }

    public AudioRecord createAudioRecord() {
        // getMinBufferSize can return a negative error code; taking the max with 65536 covers that
        // and any smaller minimum. For example, a reported 1280 still yields 65536 bytes, about 2
        // s at 32000 bytes per second.
        int minBufferBytes = Math.max(android.media.AudioRecord.getMinBufferSize(RecordParams.RECORD_SAMPLE_RATE_16K,
                RecordParams.CHANNEL_CONFIG_MONO, RecordParams.ENCODING_PCM_16BIT), RecordParams.MIN_BUFFER_BYTES);
        AudioRecord audioRecord = new android.media.AudioRecord(RecordParams.AUDIO_SOURCE_MIC,
                RecordParams.RECORD_SAMPLE_RATE_16K, RecordParams.CHANNEL_CONFIG_MONO,
                RecordParams.ENCODING_PCM_16BIT, minBufferBytes);
        return audioRecord;
    }

    /**
     * 通知录音逻辑，开始录音
     */
    public void startRecord() {
        LogUtil2.debug(TAG, "---startRecord------");
        // Repeated calls while already recording do nothing.
        if (isRecording) {
            return;
        }
        isRecording = true;
        if (isRecording) {
            synchronized (mutex) {
                if (isRecording) {
                    mutex.notifyAll();
                }
            }
        }
    }

    /**
     * 通知录音逻辑，暂停录音
     */
    public void pauseRecord() {
        LogUtil2.error(TAG, "---pauseRecord start------");
        // Returns without waiting; the reader notices at its next check, and a chunk read in the
        // meantime is dropped.
        isRecording = false;
    }


    public boolean isRecording() {
        return isRecording;
    }

    public int getBufferBytes() {
        return RecordParams.BUFFER_BYTES;
    }

    public interface RecorderCallback {
        void onAudioData(byte[] data);

        void onRecordStopped();
    }
}
