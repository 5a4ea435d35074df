package com.baidu.galdera.core.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;

/**
 * Streams the navigation PCM the caller writes to the car on the media channel: MSG_MEDIA_INIT with the format, then
 * data, pause / resume / stop, each behind the 12-byte header and sent through AudioSender like MultiAudioSender's
 * stream.
 */
public class NavigationAudioPlayer extends AudioPlayer {
    private static final String TAG = AudioUtil.TAG_PREFIX + NavigationAudioPlayer.class.getSimpleName();

    private final AudioRecorder packer = new AudioRecorder();
    private final byte[] initBuffer = new byte[120];
    private byte[] dataBuffer = new byte[AudioUtil.PCM_BUFFER_SIZE + AudioRecorder.HEADER_LENGTH];

    @Override
    public void configure(final int sampleRate, final int channelConfig, final int sampleFormat) {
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
        LogUtil2.debug(TAG, "init sampleRate: " + sampleRate + " channelConfig: " + channelConfig
                + " sampleFormat: " + sampleFormat);
        packer.setSubType(CommonParams.MSG_MEDIA_INIT);
        int length = packer.writeInitParams(sampleRate, channelConfig, sampleFormat, initBuffer);
        packer.setDataLength(length);
        System.arraycopy(packer.getHeader(), 0, initBuffer, 0, AudioRecorder.HEADER_LENGTH);
        AudioSender.getInstance().sendAudioPackage(initBuffer, AudioRecorder.HEADER_LENGTH + length,
                AudioUtil.EMusicPackageType.INIT);
    }

    @Override
    public void pause() {
        sendControl(CommonParams.MSG_MEDIA_PAUSE, AudioUtil.EMusicPackageType.PAUSE);
    }

    @Override
    public void play() {
        sendControl(CommonParams.MSG_MEDIA_RESUME_PLAY, AudioUtil.EMusicPackageType.RESUME);
    }

    @Override
    public void stop() {
        sendControl(CommonParams.MSG_MEDIA_STOP, AudioUtil.EMusicPackageType.STOP);
    }

    private synchronized void sendControl(int type, AudioUtil.EMusicPackageType packageType) {
        if (!AudioUtil.isConnected()) {
            return;
        }
        packer.setSubType(type);
        packer.setDataLength(0);
        AudioSender.getInstance().sendAudioPackage(packer.getHeader(), packer.getHeaderLength(), packageType);
    }

    @Override
    public synchronized void writeData(byte[] data, int length) {
        if (!AudioUtil.isConnected() || data == null || length <= 0) {
            return;
        }
        if (dataBuffer.length < AudioRecorder.HEADER_LENGTH + length) {
            dataBuffer = new byte[AudioRecorder.HEADER_LENGTH + length];
        }
        packer.setSubType(CommonParams.MSG_MEDIA_DATA);
        packer.setDataLength(length);
        packer.updateHeader();
        System.arraycopy(packer.getHeader(), 0, dataBuffer, 0, AudioRecorder.HEADER_LENGTH);
        System.arraycopy(data, 0, dataBuffer, AudioRecorder.HEADER_LENGTH, length);
        AudioSender.getInstance().sendAudioPackage(dataBuffer, AudioRecorder.HEADER_LENGTH + length,
                AudioUtil.EMusicPackageType.NORMAL);
    }
}
