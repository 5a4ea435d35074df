package gamebox;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 视频解码类，外部调用putVideoData方法喂数据，须先通过setSize传入视频分辨率，第一次传入时要先传配置帧sps、pps。
 */
public final class VideoDecoder implements Runnable {
    /**
     * Frames are fed on the caller's thread through putVideoData, and decoded output is drained on
     * decodeThread (see run). The two sides coordinate through running, stopped and the two
     * in-progress flags.
     */
    private Surface surface;
    public DecoderListener listener;
    private int width = 0;
    private int height = 0;
    private byte[] spsData = null;
    private byte[] ppsData = null;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private Handler handler;
    private MediaCodec decoder;
    private volatile boolean running = false;
    private volatile boolean outputInProgress = false;
    private volatile boolean inputInProgress = false;
    private ConcurrentLinkedQueue<AudioChunk> pendingFrames = new ConcurrentLinkedQueue<>();
    private volatile boolean stopped = false;
    private boolean configChanged = false;
    private Thread decodeThread;

    public VideoDecoder(Surface surface, Handler handler) {
        this.surface = surface;
        this.handler = handler;
    }

    /**
     * 设置视频分辨率
     *
     * @param w 宽
     * @param h 高
     */
    public final void setSize(int w, int h) {
        // Returns early when the size is unchanged, so configChanged is raised only by a real
        // resolution change. Until that happens, incoming sps and pps frames are ignored.
        if (width == w && height == h) {
            return;
        }

        this.width = w;
        this.height = h;

        // Lets the next sps and pps frames through putVideoData so the decoder can be rebuilt for
        // the new size.
        configChanged = true;

        // This has no effect until both sps and pps are held and the size is positive. The pps or
        // sps arrival then triggers the configure instead.
        configureDecoder();
    }

    private synchronized void configureDecoder() {
        if (spsData == null || ppsData == null || width <= 0 || height <= 0) {
            return;
        }
        // Cleared first so that feedFrame queues frames into pendingFrames, and the old output
        // loop stops, while the decoder is being replaced.
        running = false;
        releaseDecoder();
        String mime = "video/avc";  // h264的mime格式
        MediaFormat format;
        //mime, width, height

        format = MediaFormat.createVideoFormat(mime, width, height);
        format.setByteBuffer("csd-0", ByteBuffer.wrap(spsData));
        format.setByteBuffer("csd-1", ByteBuffer.wrap(ppsData));
        // For example, 1280x720 gives 1280 * 720 * 2 = 1,843,200 bytes per input buffer.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 2);
        try {
            // If creation throws, decoder stays null because releaseDecoder cleared it, and
            // nothing below runs.
            decoder = MediaCodec.createDecoderByType(mime);
            Logger2.debug(" MediaCodec createDecoderByType:");
        } catch (IOException e1) {
            Logger2.error("createDecoderByType:" + e1.getMessage());
        }
        if (decoder != null)
            synchronized (decoder) {
                try {
                    decoder.configure(format, surface, null, 0);
                    Logger2.debug(" MediaCodec configure:");
                    decoder.start();
                    Logger2.debug(" MediaCodec start:");
                    // A new output thread starts for each configuration. The previous loop ends
                    // once it sees the decoder released or running cleared.
                    running = true;
                    decodeThread = new Thread(this);
                    decodeThread.start();
                    configChanged = false;

                    // Clearing sps and pps, together with configChanged, means a new resolution
                    // needs a fresh sps/pps pair before the next configure.
                    ppsData = null;
                    spsData = null;

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("Init decoder exception:" + e);
                    if (listener != null)
                        listener.decoderAbnormal(100041);
                }

                // MediaCodec.getName needs API 18.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    Logger2.info("MediaCodec.name:" + decoder.getName());
                }
            }
        // Replays the frames buffered while not running, in arrival order. The chunk's
        // second field carries the frame type passed to putVideoData.
        while (pendingFrames != null && pendingFrames.size() > 0 && running) {
            AudioChunk chunk = pendingFrames.poll();
            try {
                feedFrame(chunk.data, chunk.length);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("Init decoder exception:" + e);
                if (listener != null)
                    listener.decoderAbnormal(100041);
            }
        }
    }

    /**
     * Runs under the decoder lock so run() cannot dequeue while the codec is stopped and released.
     * Errors are only logged, and the field is always nulled.
     */
    private void releaseDecoder() {

        if (decoder != null) {
            synchronized (decoder) {
                try {
                    decoder.stop();
                    decoder.release();
                } catch (Exception e) {
                    Logger2.debug("Stop decoder exception:" + e);
                }
            }
        }
        decoder = null;
    }

    /**
     * @param pBuffer    视频帧数据
     * @param nTimeStamp 帧类型：2为pps，3为sps，0为关键帧
     */
    public final synchronized void putVideoData(ByteBuffer pBuffer, int nTimeStamp) {
        // nTimeStamp is the frame type, not a time: 2 is pps, 3 is sps, 0 is a key frame, and
        // anything else is an ordinary frame.
        Logger2.verbose("putVideoData " + " nTimeStamp:" + nTimeStamp);
        byte[] data = ByteBufferUtils.toByteArray(pBuffer);
        inputInProgress = true;
        switch (nTimeStamp) {
            case 2: // pps
                // Config frames are dropped unless a size change is pending.
                if (!configChanged) {
                    break;
                }
                ppsData = data.clone();

                if (spsData != null && width != 0 && height != 0) {
                    Logger2.verbose("configMediaFormat?pps");
                    configureDecoder();
                }
                break;
            case 3: // sps
                if (!configChanged) {
                    break;
                }
                // Keeps frames that arrive before the reconfigure queued rather than sent to the
                // old decoder.
                running = false;

                spsData = data.clone();

                if (ppsData != null && width != 0 && height != 0) {
                    Logger2.verbose("configMediaFormat?sps");
                    configureDecoder();
                }
                break;
            default:
                try {
                    // Type 0 is queued with the key frame flag. Any other value is queued with no
                    // flag.
                    feedFrame(data, nTimeStamp);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.error("Plug the data to decoder exception :" + e);
                    if (listener != null)
                        listener.decoderAbnormal(100042);
                }
        }
        inputInProgress = false;

    }

    /**
     * If not running, the frame is queued instead. Otherwise this blocks, polling in 150
     * microsecond steps, until an input buffer is free or running is cleared.
     */
    private void feedFrame(byte[] data, int nTimeStamp) {
        if (running) {

            ByteBuffer inputByteBuffer;
            long time = System.currentTimeMillis();
            int inputBufferIndex = decoder.dequeueInputBuffer(150);
            while (inputBufferIndex < 0 && running) {
                inputBufferIndex = decoder.dequeueInputBuffer(150);

            }
            if (inputBufferIndex >= 0) {
                // Since API 21, getInputBuffer hands back a cleared buffer. Buffers from the older
                // array must be cleared by hand.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    inputByteBuffer = decoder.getInputBuffer(inputBufferIndex);
                } else {
                    ByteBuffer[] inputBuffers = decoder.getInputBuffers();
                    inputByteBuffer = inputBuffers[inputBufferIndex];
                    inputByteBuffer.clear();
                }
                // The frame must fit in the input buffer, whose size follows KEY_MAX_INPUT_SIZE
                // set in configureDecoder.
                inputByteBuffer.put(data, 0, data.length);

                if (nTimeStamp != 0) {
                    switch (nTimeStamp) {
                        case 2:
                        case 3:
                            // The presentation time is always 0, and frames are rendered in queue
                            // order.
                            decoder.queueInputBuffer(inputBufferIndex, 0, data.length,
                                    0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                            break;
                        default:
                            decoder.queueInputBuffer(inputBufferIndex, 0, data.length,
                                    0, 0);
                            break;
                    }
                } else {
                    decoder.queueInputBuffer(inputBufferIndex, 0, data.length,
                            0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                }
            }
            Logger2.error(String.format("Wait decode time %d ms, nTimeStamp %d, index %d",
                    System.currentTimeMillis() - time, nTimeStamp, inputBufferIndex));
        } else if (pendingFrames != null) {
            // After stop() the queue is null, so frames that arrive while not running are dropped.
            pendingFrames.add(new AudioChunk(data, nTimeStamp));
        }

        // If stop() ran while this input was in progress, the release happens here or in run().
        if (stopped && !outputInProgress) {
            releaseDecoder();
            running = false;
        }
    }

    /**
     * 停止解码
     */
    public final void stop() {
        // The release is deferred when input or output is mid-call. feedFrame or run() finishes it
        // later.
        stopped = true;
        running = false;
        try {
            if (!inputInProgress && !outputInProgress) {
                releaseDecoder();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error("Stop decoder exception :" + e);
            if (listener != null)
                listener.decoderAbnormal(100044);
        }

        if (pendingFrames != null) {
            pendingFrames.clear();
            // A null queue makes later feedFrame calls drop frames instead of buffering them.
            pendingFrames = null;
        }

        spsData = null;
        ppsData = null;
    }

    @Override
    public final void run() {
        // Drains decoded frames and renders each one straight to the surface. The loop ends on
        // stop, on reconfigure, or when the decoder is nulled.
        while (!stopped && running && decoder != null) {
            try {
                synchronized (decoder) {
                    outputInProgress = true;
                    int outputBufferIndex = 0;
                    outputBufferIndex = decoder.dequeueOutputBuffer(bufferInfo, 150);

                    if (outputBufferIndex >= 0) {
                        decoder.releaseOutputBuffer(outputBufferIndex, true);
                    }
                    outputInProgress = false;
                }
                // Completes a stop() that was deferred because output was in progress.
                if (stopped && !inputInProgress && decoder != null) {
                    releaseDecoder();
                    running = false;
                }

            } catch (Exception e) {
                e.fillInStackTrace();
                Logger2.error("Obtain decoding data exception :" + e);
                if (listener != null)
                    listener.decoderAbnormal(100043);
            }
        }
    }


}
