/*
 * Reads raw audio bytes from a local TCP port on its own HandlerThread and passes each chunk,
 * together with the AudioConfig, to an AudioReadCallback. create() opens the socket, attaches the
 * listener and records the task in a static registry; start() then posts run() once to a new
 * looper thread. run() loops while the running flag holds and reports start, data and end to the
 * listener, ending when handleReadFailure or closeResources clears the flag. closeResources()
 * releases the stream, socket and thread only on its first call, whether it is reached from run()
 * or from stopByPort() on another thread.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone.socket;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.vivo.car.networking.sdk.bean.AudioConfig;
import com.vivo.car.networking.sdk.cast_screen_sdk.phone.audio.AudioReadCallback;
import com.vivo.car.networking.sdk.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Socket音频读取任务
 */
public class SocketReadTask implements Runnable {

    private static final String TAG = "SocketReadTask";
    /**
     * A read blocking longer than 2 s throws SocketTimeoutException, which is an IOException but
     * not a SocketException, so it takes the retrying path in run().
     */
    private static final int SOCKET_TIMEOUT_MS = 2000;
    /**
     * The third consecutive retryable failure stops the loop, because retryCount goes 1, 2, 3 and
     * 3 is not below the limit.
     */
    private static final int MAX_TRY_COUNT = 3;
    /**
     * If the last successful read is more than 5 s old when a retryable failure occurs, the loop
     * stops even before the count limit.
     */
    private static final long RETRY_WINDOW_MS = 5_000;
    /**
     * Holds tasks made by create() so that stopByPort() can find them by port; every access is
     * synchronized on the list itself.
     */
    private static final ArrayList<SocketReadTask> tasks = new ArrayList<>();

    private HandlerThread workerThread;
    /**
     * Set by start() and cleared by a terminal failure or by closeResources(); run() checks it
     * once per read.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    private AtomicBoolean closed = new AtomicBoolean(false);
    private int bufferSize;
    private AudioConfig audioConfig;
    private int port;
    private Socket socket;
    private InputStream in;
    private AudioReadCallback listener;
    /**
     * -1 means no chunk has been read yet, and the lastReadTime > 0 test then skips the 5 s window
     * check.
     */
    private long lastReadTime = -1;
    private int retryCount = 0;
    private String action;

    /**
     * Connects immediately, so a refused connection surfaces here as an IOException; create()
     * turns that into a null return.
     */
    public SocketReadTask(AudioConfig audioConfig, int port) throws IOException {
        this.audioConfig = audioConfig;
        this.port = port;
        this.socket = new Socket("localhost", port);
        this.socket.setSoTimeout(SOCKET_TIMEOUT_MS);
        this.in = socket.getInputStream();
    }

    public void setListener(AudioReadCallback listener) {
        this.listener = listener;
    }

    /**
     * getAndSet makes repeated or concurrent calls return early while a run is active.
     */
    public void start(int bufferSize) {
        boolean wasRunning = running.getAndSet(true);
        if (wasRunning) {
            return;
        }
        this.bufferSize = bufferSize;
        retryCount = 0;
        lastReadTime = -1;
        if (workerThread == null) {
            workerThread = new HandlerThread("CAR-SocketReadThread");
            workerThread.start();
            Handler handler = new Handler(workerThread.getLooper());
            // run() is posted once and occupies this looper for the whole read loop.
            handler.post(this);
        }
    }

    @Override
    public void run() {
        try {
            notifyStart();
            while (running.get()) {
                // A fresh array is used for each read because a full buffer is handed to the
                // listener as is, and reusing it would overwrite data the listener still holds.
                byte[] buffer = new byte[bufferSize];
                try {
                    int size = in.read(buffer);
                    if (size > 0) {
                        // Short reads are trimmed to exactly size bytes. For example, with
                        // bufferSize 4096 a 1000-byte read becomes a new 1000-byte array, while a
                        // full 4096-byte read passes the buffer itself.
                        if (size < buffer.length) {
                            byte[] bytes = new byte[size];
                            System.arraycopy(buffer, 0, bytes, 0, size);
                            buffer = bytes;
                        }
                        notifyData(buffer);
                    } else {
                        // read returns -1 at end of stream, which ends the loop without any retry.
                        handleReadFailure(false, "no data");
                    }
                } catch (SocketException e) {
                    // Socket errors such as a reset, or the socket being closed by closeResources
                    // from another thread, stop the loop at once without retry.
                    handleReadFailure(false, "SocketException");
                } catch (IOException e) {
                    // Remaining IOExceptions, read timeouts among them, count toward the retry
                    // limit.
                    handleReadFailure(true, "IOException");
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
        } finally {
            // This runs in finally, so cleanup happens after any exception, and the listener hears
            // of the end only after the socket is closed.
            closeResources();
            notifyStop();
        }
    }

    private void notifyStart() {
        if (this.listener != null) {
            try {
                // Exceptions thrown by the callback are dropped so they cannot skip the read loop
                // or the cleanup in finally.
                this.listener.onReadStart2(audioConfig);
            } catch (Exception e) {

            }
        }
    }


    private void notifyStop() {
        if (this.listener != null) {
            try {
                this.listener.onReadEnd2(audioConfig);
            } catch (Exception e) {

            }
        }
    }

    private void notifyData(byte[] data) {
        // A successful chunk resets the failure count and restarts the 5 s window.
        retryCount = 0;
        lastReadTime = SystemClock.elapsedRealtime();
        if (listener != null) {
            try {
                listener.onRead2(data, audioConfig);
            } catch (Exception e) {
                Logger2.e(TAG, "", e);
            }
        }
    }

    /**
     * Decides whether the loop continues by clearing running. For example, with checkRetry true, a
     * first failure 3 s after the last chunk keeps the loop going, while one 6 s after stops it.
     */
    private void handleReadFailure(boolean checkRetry, String reason) {
        Logger2.e(TAG, "onReadFail checkRetry=" + checkRetry + ", reason=" + reason + ", port=" + port);
        if (checkRetry) {
            retryCount++;
            if (retryCount < MAX_TRY_COUNT) {
                long currentTime = SystemClock.elapsedRealtime();
                if (lastReadTime > 0 && currentTime - lastReadTime > RETRY_WINDOW_MS) {
                    // 本次尝试如果失败，是否已经超过了成功读取5秒中，如果超过则，不尝试重试
                    running.set(false);
                }
            } else {
                // 超过三次，不重试
                running.set(false);
            }
        } else {
            running.set(false);
        }
    }

    /**
     * Pushing the count to the limit makes the next retryable failure stop the loop, since
     * retryCount++ then gives 4, which is not below 3.
     */
    public void cancelRetries() {
        this.retryCount = MAX_TRY_COUNT;
    }

    /**
     * Can be called from the reader thread or from another thread. running is cleared on every
     * call, but the release steps run only on the first.
     */
    private void closeResources() {
        running.set(false);
        boolean wasClosed = closed.getAndSet(true);
        if (wasClosed) {
            return;
        }
        Logger2.d(TAG, "close()");
        // 释放资源
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Logger2.e(TAG, "", e);
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger2.e(TAG, "", e);
            }
        }
        if (workerThread != null) {
            try {
                // Quitting the looper lets the thread end once run() returns; the message
                // currently running is not interrupted.
                workerThread.quit();
            } catch (Exception e) {
                Logger2.e(TAG, "", e);
            }
        }
        // Removing the task keeps stopByPort from finding a task that has already closed.
        synchronized (tasks) {
            tasks.remove(this);
        }
    }

    /**
     * Stops only the first registered task with this port; the lookup holds the lock, and the
     * closing happens after the lock is released.
     */
    public static void stopByPort(int port) {
        SocketReadTask stack = null;
        synchronized (tasks) {
            for (SocketReadTask s : tasks) {
                if (s.port == port) {
                    stack = s;
                    break;
                }
            }
        }
        if (stack != null) {
            stack.cancelRetries();
            stack.closeResources();
        }
    }

    /**
     * Returns null if the connection fails; the caller must still call start() to begin reading.
     */
    public static SocketReadTask create(AudioConfig c, int port, AudioReadCallback listener) {
        try {
            SocketReadTask socketStack = new SocketReadTask(c, port);
            socketStack.setListener(listener);
            synchronized (tasks) {
                tasks.add(socketStack);
            }
            return socketStack;
        } catch (IOException e) {
            Logger2.e(TAG, "", e);
            return null;
        }
    }


}
