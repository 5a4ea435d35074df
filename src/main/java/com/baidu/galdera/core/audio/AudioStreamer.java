/*
 * Streams audio over the connection as framed messages. configure hands a task to postTask that
 * sends an init message with the clamped sample rate, channel count and sample format. writeData
 * sends each PCM block as a data message, and stop sends a header-only stop message. Each message
 * is the recorder's header plus an optional payload, written through ConnectManager2.writeTts
 * unless Bluetooth mode is on. The synchronized methods share recorder, pcmBuffer and packet, so
 * only one message is built at a time.
 */
package com.baidu.galdera.core.audio;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.pairing.AesCipher;
import com.baidu.carlife.core.connect.pairing.KeyExchange;

public class AudioStreamer extends AudioPlayer {
    private static final String TAG = "Audio-" + AudioStreamer.class.getSimpleName();

    // length of the message header written in front of each payload
    private int headerSize;
    private int bytesRead;
    private byte[] pcmBuffer;

    private AudioChunk packet = new AudioChunk();
    private ByteBufferMerger encoder = new ByteBufferMerger();
    private AesCipher encryptor = new AesCipher();
    private AudioRecorder recorder = new AudioRecorder();

    public AudioStreamer() {
        // Sized to hold the 12-byte header plus the init info that encodeInitInfo writes into the
        // same array.
        pcmBuffer = new byte[120];
        AudioUtil.getInstance();
        headerSize = 12;
    }

    @Override
    public void configure(final int sampleRate, final int channelConfig, final int sampleFormat) {
        if (!AudioUtil.isConnected()) {
            return;
        }

        postTask(new Runnable() {
            @Override
            public void run() {
                startInner(sampleRate, channelConfig, sampleFormat);
            }
        });
    }

    private synchronized void startInner(int sampleRate, int channelConfig, int sampleFormat) {
        if (!AudioUtil.isConnected()) {
            return;
        }

        LogUtil2.debug(TAG, "sampleRate: " + sampleRate
                + " channelConfig: " + channelConfig
                + " sampleFormat: " + sampleFormat);

        // Out-of-range settings fall back to defaults rather than failing. For example, a rate of
        // 96000 becomes 16000, 3 channels become 1, and a 24-bit format becomes 16.
        if (sampleRate < 4000 || sampleRate > 48000) {
            sampleRate = 16000;
        }
        if (channelConfig != 1
                && channelConfig != 2) {
            channelConfig = 1;
        }
        if (sampleFormat != 8
                && sampleFormat != 16) {
            sampleFormat = 16;
        }

        // init message
        recorder.setMsgType(0x00040001);

        bytesRead = recorder.encodeInitInfo(sampleRate,
                channelConfig, sampleFormat, pcmBuffer);

        recorder.setDataLength(bytesRead);

        // The header is copied over the first headerSize bytes after encoding, so the message is
        // the header followed by bytesRead bytes of init info.
        System.arraycopy(recorder.getHeader(), 0, pcmBuffer, 0, headerSize);
        sendToConnection(pcmBuffer, headerSize + bytesRead);
    }

    @Override
    public void stop() {
        if (!AudioUtil.isConnected()) {
            return;
        }

        postTask(new Runnable() {
            @Override
            public void run() {
                stopInner();
            }
        });
    }

    private synchronized void stopInner() {
        if (!AudioUtil.isConnected()) {
            return;
        }

        // stop message
        recorder.setMsgType(0x00040002);
        recorder.setDataLength(0);

        sendToConnection(recorder.getHeader(), recorder.getHeaderLength());
    }

    @Override
    public synchronized void writeData(byte[] source, int length) {
        // When an AES key was requested, the payload is encrypted first and length becomes the
        // ciphertext length, so the header's data length matches the bytes sent. An empty block is
        // passed on unencrypted.
        if (KeyExchange.getInstance().isAesKeyRequested()) {
            if (length > 0) {
                source = encryptor.encrypt(source, length);
                if (source == null) {
                    LogUtil2.error(TAG, "encrypt failed!");
                    return;
                }
                length = source.length;
            }
        }

        if (!AudioUtil.isConnected()) {
            return;
        }

        // data message
        recorder.setMsgType(0x00040003);
        recorder.setDataLength(length);
        recorder.buildHeader();

        // Header and payload are joined into packet, which is reused across calls, so concurrent
        // writers would otherwise overwrite each other's message.
        encoder.mergeBuffers(recorder.getHeader(), headerSize, source, length, packet);
        sendToConnection(packet.getData(), packet.getSize());
    }

    private void sendToConnection(byte[] data, int length) {
        // In Bluetooth mode every message, including init and stop, is dropped without being
        // written.
        if (AudioUtil.getInstance().isBluetoothMode()) {
            return;
        }

        ConnectManager2.getInstance().writeTts(data, length);
    }

}
