// Stand-in for the DuerOS SDK's audio pipe of the puffer link (the maker's SDK, not served): chunks added to
// buffer.chunks are read, in order, from one InputStream handed to the callback on the read caller at the first flush;
// the stream ends once buffer.isEnd is set and the chunks are used up, or at cancel().
package com.baidu.duer.dcs.link.puffer.pipe;

import com.baidu.duer.dcs.util.async.AsyncCaller;

import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AudioStreamPipe {
    public interface StreamCallback {
        void onStream(InputStream input);
    }

    public static class Buffer {
        public final Queue<byte[]> chunks = new ConcurrentLinkedQueue<>();
        public volatile boolean isEnd;
    }

    public final Buffer buffer = new Buffer();
    private final AsyncCaller readCaller;
    private final StreamCallback callback;
    private volatile boolean started;
    private volatile boolean cancelled;

    public AudioStreamPipe(AsyncCaller writeCaller, AsyncCaller readCaller, StreamCallback callback) {
        this.readCaller = readCaller;
        this.callback = callback;
    }

    public synchronized void flush() {
        notifyAll();
        if (!started && !cancelled) {
            started = true;
            readCaller.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onStream(new PipeInputStream());
                }
            });
        }
    }

    public synchronized void cancel() {
        cancelled = true;
        buffer.chunks.clear();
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
                    current = buffer.chunks.poll();
                    pos = 0;
                    if (current != null) {
                        continue;
                    }
                    if (cancelled || buffer.isEnd) {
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
