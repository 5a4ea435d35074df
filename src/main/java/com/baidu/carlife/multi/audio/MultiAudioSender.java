/*
 * Packs PCM audio and playback commands into headed packets and hands them to AudioSender, but
 * only while AudioUtil reports a connection. A stream starts with initAudio, which derives the
 * channel count and bit depth and sends an init packet. playState then holds that init's pcm type,
 * so a write with a different type first sends a pause and a fresh init, using the stored rate and
 * format. Data packets copy a 12-byte header and the PCM slice into one reused buffer.
 */
package com.baidu.carlife.multi.audio;

import android.media.AudioFormat;
import android.util.Log;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.audio.AudioRecorder;
import com.baidu.galdera.core.audio.AudioSender;
import com.baidu.galdera.core.audio.AudioUtil;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.multi.MultiScreenClient;

public class MultiAudioSender {


    public static final int COMMAND_PAUSE = 0;
    public static final int COMMAND_PLAY = 1;
    public static final int COMMAND_STOP = 2;
    private static MultiAudioSender instance;
    /**
     * playState starts here, and isActive counts this state as active; only STATE_IDLE is not.
     */
    public static int STATE_INITIAL = 0; //初始状态
    public static int STATE_IDLE = 1;  //空闲状态
    /**
     * These are pcm type values. After each init that is actually sent, playState holds one of
     * them.
     */
    public static int PCM_TYPE_TWO = 2;
    public static int PCM_TYPE_THREE = 3;
    /**
     * One data packet is header plus PCM. 20 * 1024 = 20480 bytes is the initial size; the
     * buffer grows when a single write needs more room.
     */
    private static final int PCM_BUFFER_SIZE = 20 * 1024;
    /**
     * initPacker builds the init and command headers; dataPacker builds the data-packet headers.
     */
    private AudioRecorder initPacker = new AudioRecorder();
    private AudioRecorder dataPacker = new AudioRecorder();
    private int mSampleRate;
    private int headerLength;
    private int playState = STATE_INITIAL;//播放状态，其值为pcm type
    private int mChannelConfig;
    private int formatConfig;
    private byte[] audioBuffer = new byte[PCM_BUFFER_SIZE];
    private String TAG = MultiScreenClient.TAG;
    /**
     * Receives the init parameters from writeInitParams, and then the header over its first 12
     * bytes.
     */
    private byte[] initBuffer = new byte[120];
    private int initPacketLength;

    private MultiAudioSender() {
        // The instance returned here is not kept.
        AudioUtil.getInstance();
        // header size of an audio package in bytes
        headerLength = 12;
    }

    public static MultiAudioSender getInstance() {
        if (instance == null) {
            instance = new MultiAudioSender();
        }
        return instance;
    }

    public void setPlayState(int state) {
        playState = state;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isActive() {
        return playState != STATE_IDLE;
    }


    public synchronized boolean initAudio(int sampleRate, int channelConfig, int audioFormat, int pcmType) {
        Log.d(VivoCarLinkManager.TAG, "=====multiWriteInitAudio" + " sampleRate:" + sampleRate +
                " channelConfig:" + channelConfig + " formatConfig:" + audioFormat + "pcmType:" + pcmType
        );
        // Stored so that writes which switch pcm type can re-init with the same rate, channels and
        // format.
        mSampleRate = sampleRate;
        mChannelConfig = channelConfig;
        formatConfig = audioFormat;
        int channels;
        // A channel config of 4 or 8 gives one channel; any other value gives two, e.g. 12 gives
        // 2.
        if (channelConfig == 4 ||
                channelConfig == 8) {
            channels = 1;
        } else {
            channels = 2;
        }
        int bits;
        // Only ENCODING_PCM_8BIT maps to 8 bits; every other encoding is described as 16.
        if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
            bits = 8;
        } else {
            bits = 16;
        }
        sendInitPackage(mSampleRate, channels, bits, pcmType);
        // Returns true even when no init went out because the link was down.
        return true;

    }


    /**
     * While idle the data is dropped, but the full size is still returned. After a send the full
     * size is returned too, whatever sendAudioPacket reported.
     */
    public int writeAudioIfActive(byte[] audioData, int offsetInBytes, int sizeInBytes, int pcmType) {
        if (getPlayState() == STATE_IDLE) {
            return sizeInBytes;
        }
        // A type change, e.g. playState 2 and pcmType 3, sends a pause and then an init for type 3
        // before the data.
        if (getPlayState() != pcmType) {
            sendCommand(COMMAND_PAUSE);
            initAudio(mSampleRate, mChannelConfig, formatConfig, pcmType);
        }
        sendAudioPacket(audioData, offsetInBytes, sizeInBytes);
        return sizeInBytes;
    }

    /**
     * Has no idle check. From idle with pcm type 2 or 3 the types differ, so the pause is skipped
     * (sendCommand ignores idle) and the init then sets playState to that type.
     */
    public int writeAudioData(byte[] audioData, int offsetInBytes, int sizeInBytes, int pcmType) {
        if (getPlayState() != pcmType) {
            sendCommand(COMMAND_PAUSE);
            initAudio(mSampleRate, mChannelConfig, formatConfig, pcmType);
        }
        sendAudioPacket(audioData, offsetInBytes, sizeInBytes);
        return sizeInBytes;
    }

    /**
     * Ignored while idle, and unknown command values send nothing. The command is always returned
     * unchanged.
     */
    public int sendCommand(int command) {
        if (getPlayState() == STATE_IDLE) {
            return command;
        }
        if (command == COMMAND_PAUSE) {
            sendPause();
        } else if (command == COMMAND_PLAY) {
            sendPlay();
        } else if (command == COMMAND_STOP) {
            sendStop();
        }

        return command;
    }

    /**
     * The same dispatch without the idle gate, so it sends even while playState is STATE_IDLE.
     */
    public int sendCommandDirect(int command) {
        if (command == COMMAND_PAUSE) {
            sendPause();
        } else if (command == COMMAND_PLAY) {
            sendPlay();
        } else if (command == COMMAND_STOP) {
            sendStop();
        }

        return command;
    }

    private synchronized void sendPause() {
        if (!AudioUtil.isConnected()) {
            return;
        }
        LogUtil2.debug(VivoCarLinkManager.TAG, "pcmhold writeAudioPause");
        // Commands are header-only packets: a command subtype, zero data length, and
        // getHeaderLength bytes sent.
        initPacker.setSubType(196611);
        initPacker.setDataLength(0);
        AudioSender.getInstance().sendAudioPackage(initPacker.getHeader(), initPacker.getHeaderLength(), AudioUtil.EMusicPackageType.PAUSE);
    }

    private synchronized void sendPlay() {
        if (!AudioUtil.isConnected()) {
            return;
        }
        LogUtil2.debug(VivoCarLinkManager.TAG, "pcmhold writeAudioPlay");
        initPacker.setSubType(196612);
        initPacker.setDataLength(0);
        AudioSender.getInstance().sendAudioPackage(initPacker.getHeader(), initPacker.getHeaderLength(), AudioUtil.EMusicPackageType.RESUME);
    }

    private synchronized void sendStop() {
        if (!AudioUtil.isConnected()) {
            return;
        }
        LogUtil2.debug(VivoCarLinkManager.TAG, "pcmhold writeAudioStop");
        initPacker.setSubType(196610);
        initPacker.setDataLength(0);
        AudioSender.getInstance().sendAudioPackage(initPacker.getHeader(), initPacker.getHeaderLength(), AudioUtil.EMusicPackageType.STOP);
    }

    private void sendInitPackage(int sampleRate, int channelConfig, int audioFormat, int pcmType) {
        if (!AudioUtil.isConnected()) {
            return;
        }
        // playState changes only after the connection check. An init tried while disconnected
        // keeps the old state, so the next mismatched write tries to init again.
        setPlayState(pcmType);
        initPacker.setSubType(196609);
        // writeInitParams returns the parameter byte count, which also becomes the header's data
        // length.
        initPacketLength = initPacker.writeInitParams(sampleRate, channelConfig, audioFormat, initBuffer);
        initPacker.setDataLength(initPacketLength);
        System.arraycopy(initPacker.getHeader(), 0, initBuffer, 0, headerLength);
        // Sends the header plus the parameters: initPacketLength + 12 bytes.
        AudioSender.getInstance().sendAudioPackage(initBuffer, initPacketLength + headerLength, AudioUtil.EMusicPackageType.INIT);
        LogUtil2.debug(VivoCarLinkManager.TAG, "swan app sendMusicInitialParameterPackage:" + sampleRate +
                " channelConfig:" + channelConfig + " formatConfig:" + audioFormat);

    }


    private int sendAudioPacket(byte[] pcmBuf, int offset, int len) {
        if (!AudioUtil.isConnected()) {
            return -1;
        }
        // Returns -1 when there is no link or the data is empty or null. The write methods in this
        // class ignore the return value.
        if (len <= 0 || pcmBuf == null) {
            return -1;
        }
        dataPacker.setSubType(196614);
        dataPacker.setDataLength(len);
        dataPacker.updateHeader();
        // The buffer grows to the exact size needed and keeps it: len 30000 needs 30012 bytes,
        // above the 20480 initial size.
        if (audioBuffer.length < headerLength + len) {
            audioBuffer = new byte[headerLength + len];
        }
        System.arraycopy(dataPacker.getHeader(), 0, audioBuffer, 0, headerLength);
        // Copies pcmBuf[offset, offset+len) directly after the 12-byte header.
        System.arraycopy(pcmBuf, offset, audioBuffer, headerLength, len);
        return AudioSender.getInstance().sendAudioPackage(audioBuffer, headerLength + len, AudioUtil.EMusicPackageType.NORMAL);
    }


}
