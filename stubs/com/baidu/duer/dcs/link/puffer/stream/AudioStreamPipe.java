// Stand-in for the DuerOS SDK's response stream pipe of the puffer link (the maker's SDK, not served): data added to
// streamBuffer.dataQueue is read, in order, from one InputStream handed to the callback on the read caller at the
// first flush; the stream ends once streamBuffer.isEof is set and the data are used up; clearStream() drops what is
// left.
package com.baidu.duer.dcs.link.puffer.stream;

import com.baidu.duer.dcs.util.async.AsyncCaller;

import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioStreamPipe {
    public interface StreamCallback {
        void handleStream(InputStream stream);
    }

    public static class StreamBuffer {
        public final Queue<byte[]> dataQueue = new ConcurrentLinkedQueue<>();
        public volatile boolean isEof;
    }

    public final StreamBuffer streamBuffer = new StreamBuffer();
    private final AsyncCaller readCaller;
    private final StreamCallback callback;
    private volatile boolean started;

    public AudioStreamPipe(AsyncCaller writeCaller, AsyncCaller readCaller, StreamCallback callback) {
        this.readCaller = readCaller;
        this.callback = callback;
    }

    public synchronized void flush() {
        notifyAll();
        if (!started) {
            started = true;
            readCaller.execute(new Runnable() {
                @Override
                public void run() {
                    callback.handleStream(new PipeInputStream());
                }
            });
        }
    }

    public synchronized void clearStream() {
        streamBuffer.dataQueue.clear();
        notifyAll();
    }

    private class PipeInputStream extends InputStream {
        private byte[] current;
        private int pos;

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) {
            synchronized (AudioStreamPipe.this) {
                while (current == null || pos >= current.length) {
                    current = streamBuffer.dataQueue.poll();
                    pos = 0;
                    if (current != null) {
                        continue;
                    }
                    if (streamBuffer.isEof) {
                        return -1;
                    }
                    try {
                        AudioStreamPipe.this.wait(50);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return -1;
                    }
                }
                int n = Math.min(len, current.length - pos);
                System.arraycopy(current, pos, b, off, n);
                pos += n;
                return n;
            }
        }
    }
}
