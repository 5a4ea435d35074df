package com.baidu.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.json.JSONObject;

/**
 * The microphone part of a recognizer: mic.start records 16-bit mono PCM at mic.sample and hands it
 * to the owner as mic.data chunks; mic.stop ends with mic.stop-called, mic.cancel ends silently.
 */
public class EventManagerMic implements EventManagerSubModule {
    private static final int CHUNK = 3200;

    private EventManager mOwner;
    private volatile Thread recorder;
    private volatile boolean cancelled;

    @Override
    public void setOwner(EventManager owner) {
        this.mOwner = owner;
    }

    @Override
    public void registerListener(EventListener listener) {
    }

    @Override
    public void unregisterListener(EventListener listener) {
    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("mic.start".equals(name) && recorder == null) {
            int sample = 16000;
            try {
                sample = new JSONObject(params).optInt("mic.sample", sample);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final int rate = sample;
            cancelled = false;
            recorder = new Thread("mic") {
                @Override
                public void run() {
                    record(rate);
                }
            };
            recorder.start();
        } else if ("mic.stop".equals(name) || "mic.cancel".equals(name)) {
            cancelled = "mic.cancel".equals(name);
            recorder = null;
        }
    }

    private void record(int rate) {
        Thread self = Thread.currentThread();
        AudioRecord record = null;
        try {
            int size = Math.max(CHUNK * 4, AudioRecord.getMinBufferSize(rate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("#3, Microphone not available.");
            }
            EventManagerMessagePool.offer(mOwner, "mic.start-called");
            while (recorder == self) {
                byte[] chunk = new byte[CHUNK];
                int read = record.read(chunk, 0, CHUNK);
                if (read < 0) {
                    throw new IllegalStateException("#3, Microphone read failed: " + read);
                }
                EventManagerMessagePool.offer(mOwner, "mic.data", (String) null, chunk, 0, read);
            }
            if (!cancelled) {
                EventManagerMessagePool.offer(mOwner, "mic.stop-called");
            }
        } catch (Exception e) {
            recorder = null;
            EventManagerMessagePool.offer(mOwner, "mic.error",
                    "{\"error\":3,\"desc\":" + JSONObject.quote("" + e) + "}", null, 0, 0);
        } finally {
            if (record != null) {
                record.release();
            }
        }
    }
}
