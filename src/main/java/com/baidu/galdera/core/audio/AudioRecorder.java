package com.baidu.galdera.core.audio;

import com.baidu.galdera.protobuf.GalderaTTSInitProto;

/**
 * Builds the 12-byte head of the link's audio messages: payload length, timestamp in ms and
 * message type (e.g. 0x00040001 navigation audio init), each a big-endian int. Setting the type
 * or length updates the head at once; buildHeader() also stamps the time.
 */
public class AudioRecorder {

    public static final int HEADER_LENGTH = 12;

    private final byte[] header = new byte[HEADER_LENGTH];
    private final long startMs = System.currentTimeMillis();
    private int sampleRate;
    private int channelConfig;
    private int dataLength;

    public void setMsgType(int msgType) {
        writeInt(header, 8, msgType);
    }

    public void setDataLength(int length) {
        dataLength = length;
        writeInt(header, 0, length);
    }

    public void buildHeader() {
        writeInt(header, 4, (int) (System.currentTimeMillis() - startMs));
    }

    public byte[] getHeader() {
        return header;
    }

    public int getHeaderLength() {
        return HEADER_LENGTH;
    }

    /**
     * Writes the audio format (GalderaTTSInit) into buffer after the head's place; returns its
     * size, or -1 when it does not fit.
     */
    public int encodeInitInfo(int sampleRate, int channelConfig, int sampleFormat, byte[] buffer) {
        byte[] info = GalderaTTSInitProto.GalderaTTSInit.newBuilder().setSampleRate(sampleRate)
                .setChannelConfig(channelConfig).setSampleFormat(sampleFormat).build().toByteArray();
        if (HEADER_LENGTH + info.length > buffer.length) {
            return -1;
        }
        System.arraycopy(info, 0, buffer, HEADER_LENGTH, info.length);
        return info.length;
    }

    /** The call forms MultiAudioSender uses: message type, init info, time stamp. */
    public void setSubType(int msgType) {
        setMsgType(msgType);
    }

    public int writeInitParams(int sampleRate, int channelConfig, int sampleFormat, byte[] buffer) {
        return encodeInitInfo(sampleRate, channelConfig, sampleFormat, buffer);
    }

    /** The call forms MusicAudioHelper uses: message type, init info, head bytes, head plus payload length. */
    public void setMessageType(int msgType) {
        setMsgType(msgType);
    }

    public int writeInitialParameters(int sampleRate, int channelConfig, int sampleFormat, byte[] buffer) {
        return encodeInitInfo(sampleRate, channelConfig, sampleFormat, buffer);
    }

    public byte[] getHeaderBytes() {
        return header;
    }

    public int getPacketLength() {
        return HEADER_LENGTH + dataLength;
    }

    public void updateHeader() {
        buildHeader();
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }

    /** The PCM format alone (GalderaTTSInit, 16-bit samples as AudioStreamer sends them), without the head. */
    public byte[] toByteArray() {
        return GalderaTTSInitProto.GalderaTTSInit.newBuilder().setSampleRate(sampleRate)
                .setChannelConfig(channelConfig).setSampleFormat(16).build().toByteArray();
    }

    private static void writeInt(byte[] b, int off, int v) {
        b[off] = (byte) (v >> 24);
        b[off + 1] = (byte) (v >> 16);
        b[off + 2] = (byte) (v >> 8);
        b[off + 3] = (byte) v;
    }
}
