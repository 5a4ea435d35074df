/*
 * Runs a loop that turns microphone PCM into AAC packets with ADTS headers and hands each packet
 * to a consumer. The owning module configures the encoder and the shared static AudioRecord, then
 * sets encoding and notifies waitLock; until then the thread parks on waitLock. Setting
 * stopRequested and notifying ends the loop, and any exception ends the thread silently.
 */
package gamebox;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(21)
public final class AudioEncoderThread extends Thread {
    /**
     * Static, so every instance shares one recorder, which AudioRecordModule creates and releases
     * rather than this thread.
     */
    public static AudioRecord audioRecord;
    public MediaCodec encoder;
    public MediaCodec.BufferInfo bufferInfo;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public String mimeType = "audio/mp4a-latm";

    private ChunkConsumer<byte[]> sink;
    /**
     * Volatile because other threads write these flags while this loop reads them.
     */
    public volatile boolean encoding = false;

    public volatile boolean stopRequested = false;

    public final Object waitLock = new Object();

    public AudioEncoderThread(ChunkConsumer<byte[]> chunkConsumer) {
        encoding = false;
        stopRequested = false;
        sink = chunkConsumer;
    }

    @Override
    public final void run() {
        super.run();

        try {
            while (!stopRequested) {
                if (!encoding) {
                    synchronized (waitLock) {
                        try {
                            // Parks until startCapture or requestStop notifies; the continue then
                            // rechecks stopRequested before any encoding.
                            waitLock.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                    continue;
                }
                if (audioRecord != null) {
                    byte[] musicBuffer = new byte[4096];
                    // Reads up to 4096 PCM bytes, matching the max input size AudioRecordModule
                    // sets on the encoder.
                    final int len = audioRecord.read(musicBuffer, 0, musicBuffer.length);

                    if (audioRecord != null && len > 0) {
                        inputBuffers = encoder.getInputBuffers();
                        outputBuffers = encoder.getOutputBuffers();
                        bufferInfo = new MediaCodec.BufferInfo();
                        // Waits at most 200 microseconds for a free input buffer; if none is free,
                        // this chunk is not queued.
                        int input = encoder.dequeueInputBuffer(200);
                        if (input >= 0) {
                            ByteBuffer byteBuffer = inputBuffers[input];
                            ((Buffer) byteBuffer).clear();
                            ((Buffer) byteBuffer).limit(len);
                            byteBuffer.put(musicBuffer, 0, len);
                            encoder.queueInputBuffer(input, 0, len, 0, 0);
                        }
                        // Drains every output buffer already ready without waiting; any negative
                        // index, including info codes, ends the drain.
                        int output = encoder.dequeueOutputBuffer(bufferInfo, 0);
                        while (output >= 0) {
                            int outBitsSize = bufferInfo.size;
                            ByteBuffer outBuffer = outputBuffers[output];
                            ((Buffer) outBuffer).position(bufferInfo.offset);
                            ((Buffer) outBuffer).limit(bufferInfo.offset + outBitsSize);
                            // Each packet is a 7-byte header plus payload, and the total length is
                            // split across bytes 3 to 5: a 100-byte payload gives packetLen 107,
                            // so those bytes hold 128 (stored as -128), 13 and 127.
                            byte[] buff = new byte[outBitsSize + 7];
                            int packetLen = buff.length;
                            // ADTS header, profile: AAC LC
                            buff[0] = -1;
                            buff[1] = -7;
                            buff[2] = 108;
                            buff[3] = (byte) (128 + (packetLen >> 11));
                            buff[4] = (byte) ((packetLen & 2047) >> 3);
                            buff[5] = (byte) (31 + ((packetLen & 7) << 5));
                            buff[6] = -4;
                            outBuffer.get(buff, 7, outBitsSize);
                            if (sink != null) {
                                sink.accept(buff);
                            }
                            ((Buffer) outBuffer).position(bufferInfo.offset);
                            encoder.releaseOutputBuffer(output, false);
                            output = encoder.dequeueOutputBuffer(bufferInfo, 0);
                        }
                    }
                }
            }

        } catch (Exception e) {
            return;
        }
    }
}
