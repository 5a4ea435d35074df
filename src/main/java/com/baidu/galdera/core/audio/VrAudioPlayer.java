package com.baidu.galdera.core.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;

/**
 * Sends the voice-assistant audio to the car on the VR channel: an init message with the PCM format, data messages
 * and a stop message (MSG_VR_AUDIO_INIT / DATA / STOP), each behind the 12-byte header, the way AudioStreamer sends
 * the navigation audio.
 */
public class VrAudioPlayer extends AudioPlayer {
    private static final String TAG = AudioUtil.TAG_PREFIX + VrAudioPlayer.class.getSimpleName();
    private static final int MSG_VR_AUDIO_INIT = 0x00050002;
    private static final int MSG_VR_AUDIO_DATA = 0x00050003;
    private static final int MSG_VR_AUDIO_STOP = 0x00050004;
    private static final int HEADER_SIZE = 12;

    private final byte[] initBuffer = new byte[120];
    private final AudioChunk packet = new AudioChunk();
    private final ByteBufferMerger merger = new ByteBufferMerger();
    private final AudioRecorder recorder = new AudioRecorder();

    @Override
    public void configure(final int sampleRate, final int channelConfig, final int sampleFormat) {
        if (!AudioUtil.isConnected()) {
            return;
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                sendInit(sampleRate, channelConfig, sampleFormat);
            }
        });
    }

    private synchronized void sendInit(int sampleRate, int channelConfig, int sampleFormat) {
        if (!AudioUtil.isConnected()) {
            return;
        }
        LogUtil2.debug(TAG, "sampleRate: " + sampleRate + " channelConfig: " + channelConfig
                + " sampleFormat: " + sampleFormat);
        recorder.setMsgType(MSG_VR_AUDIO_INIT);
        int length = recorder.encodeInitInfo(sampleRate, channelConfig, sampleFormat, initBuffer);
        recorder.setDataLength(length);
        System.arraycopy(recorder.getHeader(), 0, initBuffer, 0, HEADER_SIZE);
        send(initBuffer, HEADER_SIZE + length);
    }

    @Override
    public void stop() {
        if (!AudioUtil.isConnected()) {
            return;
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                synchronized (VrAudioPlayer.this) {
                    recorder.setMsgType(MSG_VR_AUDIO_STOP);
                    recorder.setDataLength(0);
                    send(recorder.getHeader(), recorder.getHeaderLength());
                }
            }
        });
    }

    @Override
    public synchronized void writeData(byte[] data, int length) {
        if (!AudioUtil.isConnected()) {
            return;
        }
        recorder.setMsgType(MSG_VR_AUDIO_DATA);
        recorder.setDataLength(length);
        recorder.buildHeader();
        merger.mergeBuffers(recorder.getHeader(), HEADER_SIZE, data, length, packet);
        send(packet.getData(), packet.getSize());
    }

    private void send(byte[] data, int length) {
        if (AudioUtil.getInstance().isBluetoothMode()) {
            return;
        }
        ConnectManager2.getInstance().writeVr(data, length);
    }
}
