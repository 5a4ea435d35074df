/*
 * Sends byte arrays and files to the connected peer through GaldeRaSdk in fixed-size chunks, one
 * task at a time. sendData and sendFile only queue a TransferTask. A single worker thread started
 * by init takes tasks in order and, for each one, writes a start message, repeated data chunks and
 * then a finish or stop message, all carrying the same file id. Progress and outcome go back to
 * the task's TransferListener through mHandler, so listeners run on that handler's Looper thread
 * rather than on the worker. A MSG_STOP_RECEIVE message from TouchMessageDispatcher sets a shared
 * flag that aborts the current transfer after its next chunk.
 */
package com.baidu.galdera.custom.elhyf.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.protobuf.GalderaTransferDataFinishProto.GalderaTransferDataFinish;
import com.baidu.galdera.protobuf.GalderaTransferDataSendProto.GalderaTransferDataSend;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart.DataType;
import com.baidu.galdera.protobuf.GalderaTransferDataStopProto.GalderaTransferDataStop;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.google.protobuf.ByteString;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class TransferManager {

    private static final String TAG = "d";

    /**
     * Callbacks for one queued transfer, all delivered through mHandler; onError may follow
     * onStart, or arrive without it when the start message fails.
     */
    public static interface TransferListener {
        void onStart();

        void onComplete();

        void onError();

        void onProgress(int progress);
    }

    private static final int MSG_START = 0;
    private static final int MSG_COMPLETE = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_PROGRESS = 3;

    /**
     * Each data message carries at most 30720 bytes, and the worker pauses 30 ms after each
     * successful chunk unless a stop was requested.
     */
    private static final int CHUNK_SIZE = 1024 * 30;
    private static final int SLEEP_INTERVAL_MS = 30;

    private static TransferManager instance;
    private Context mContext;
    private boolean isRunning = true;

    /**
     * Static and incremented by the worker for every task slot taken, so each transfer gets a new
     * id that its start, data, finish and stop messages share.
     */
    private static int fileIdCounter = 0;

    private LinkedBlockingQueue<TransferTask> taskQueue = new LinkedBlockingQueue<TransferTask>();

    /**
     * Set by mMsgBaseHandler and cleared by the worker right after a transfer starts, so a stop
     * that arrives before that point is discarded.
     */
    private boolean stopRequested = false;

    private TransferManager() {
    }

    /**
     * Creates the instance on the first call, which also creates mHandler on the calling thread's
     * Looper.
     */
    public static TransferManager getInstance() {
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    /**
     * Registers for the stop message and starts the worker; the null check stops repeated calls
     * from starting a second worker thread.
     */
    public void init(Context context) {
        mContext = context;
        TouchMessageDispatcher.addListener(mMsgBaseHandler);
        if (mThread == null) {
            mThread = new Thread(mRunnable, getClass().getName() + "-TransferDataThread");
            mThread.start();
        }
    }

    /**
     * Queues the bytes for the worker and returns at once; when not connected, the request is
     * dropped without calling the listener.
     */
    public void sendData(byte[] dataBody, String fileName, DataType datatype, TransferListener listener) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return;
        }

        InputStream inputStream = new ByteArrayInputStream(dataBody);
        TransferTask task = new TransferTask();
        task.setFileName(fileName);
        task.setDataType(datatype);
        task.setListener(listener);
        task.setInputStream(inputStream);
        try {
            taskQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like sendData but streams from a file; a missing path or a file that cannot be opened is
     * dropped with no listener callback.
     */
    public void sendFile(String path, DataType type, TransferListener listener) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return;
        }

        try {
            File f = new File(path);
            if (!f.exists()) {
                return;
            }
            InputStream inputStream = new FileInputStream(f);
            TransferTask task = new TransferTask();
            task.setFileName(f.getName());
            task.setDataType(type);
            task.setListener(listener);
            task.setInputStream(inputStream);
            taskQueue.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private Thread mThread;
    /**
     * Worker loop that handles one task at a time and blocks on take until a task is queued.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {

            while (isRunning) {
                TransferTask task = null;
                try {
                    task = taskQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The id advances even when take was interrupted and task is null, so ids can skip
                // values.
                int fileId = fileIdCounter++;
                if (task != null) {
                    String fileName = task.getFileName();
                    DataType type = task.getDataType();
                    TransferListener listener = task.getListener();
                    InputStream inputStream = task.getInputStream();
                    int totalSize;
                    int sentSize = 0;
                    int len = 0;
                    boolean stopped = false;
                    try {
                        // available() is used as the total size: for a fresh ByteArrayInputStream
                        // it is the array length, and for a FileInputStream it is the bytes left
                        // in the file. If it throws, the size is 0.
                        totalSize = inputStream.available();
                    } catch (IOException e1) {
                        totalSize = 0;
                        e1.printStackTrace();
                    }

                    // A start failure closes the stream and reports onError without any onStart,
                    // then the loop moves on to the next task.
                    int result = sendStartRequest(fileId, type, totalSize, fileName);
                    if (result == -1) {
                        LogUtil2.debug(TAG, "start send file fail");
                        notifyError(listener);
                        AppInfo.closeQuietly(inputStream);
                        continue;
                    }

                    notifyStart(listener);
                    // Cleared only after the start message succeeds, so a stop request is honoured
                    // from the first chunk of this transfer onward.
                    stopRequested = false;

                    byte[] buffer = new byte[CHUNK_SIZE];
                    try {
                        // Example: 90000 bytes go out as chunks of 30720, 30720 and 28560, and
                        // progress after the first is (int)(30720 / 90000 * 100) = 34, then 68,
                        // then 100. A failed chunk write just leaves the loop, and the size check
                        // below then reports the error.
                        for (; (len = inputStream.read(buffer)) != -1;) {
                            result = sendDataChunk(fileId, buffer, len);
                            if (result != -1) {
                                sentSize = sentSize + len;
                                notifyProgress(listener, (int)((sentSize * 1.0 / totalSize) * 100));
                                // The stop flag is checked only after a chunk is sent, so a stop
                                // takes effect at a chunk boundary and sends a stop message before
                                // onError.
                                if (!stopRequested) {
                                    Thread.sleep(SLEEP_INTERVAL_MS);
                                } else {
                                    sendStopRequest(fileId);
                                    notifyError(listener);
                                    stopped = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        inputStream.close();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the stream on every exit from the loop, including the interrupted
                        // and I/O error paths that skip the explicit close.
                        AppInfo.closeQuietly(inputStream);
                    }
                    // A stopped transfer has already sent its stop message and reported onError,
                    // so it must skip the finish-or-stop step below.
                    if (stopped) {
                        continue;
                    }

                    // Only a transfer whose sent bytes exactly match the starting size is
                    // finished; any shortfall from a failed write or an exception sends stop and
                    // reports onError.
                    boolean success = sentSize == totalSize ? true : false;
                    if (success) {
                        result = sendFinishRequest(fileId);
                        if (result == -1) {
                            sendStopRequest(fileId);
                            notifyError(listener);
                            continue;
                        }
                        notifyComplete(listener);
                    } else {
                        sendStopRequest(fileId);
                        notifyError(listener);
                    }

                }
            }
        }
    };

    /**
     * Announces a transfer with its type, total length, name and id. Like the other three senders
     * it is synchronized on this and returns -1 without writing when disconnected; otherwise it
     * returns the result of writeDataBuffer, and the worker treats only -1 as failure.
     */
    private synchronized int sendStartRequest(int fileId, DataType type, int size, String fileName) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return -1;
        }

        GalderaTransferDataStart.Builder builder = GalderaTransferDataStart.newBuilder();
        builder.setDataType(type);
        builder.setDataLen(size);
        builder.setDataName(fileName);
        builder.setFileId(fileId);
        GalderaTransferDataStart request = builder.build();

        ConnectMessage transferData = new ConnectMessage(true);
        transferData.setProtoMsg(request);
        transferData.setLength(request.getSerializedSize());
        transferData.setServiceType(458753);
        return GaldeRaSdk.getInstance().writeDataBuffer(transferData);
    }

    /**
     * Marks the transfer with this id as complete; the worker sends it only after every byte was
     * written.
     */
    private synchronized int sendFinishRequest(int fileId) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return -1;
        }

        GalderaTransferDataFinish.Builder builder = GalderaTransferDataFinish.newBuilder();
        builder.setFileId(fileId);
        GalderaTransferDataFinish request = builder.build();

        ConnectMessage transferData = new ConnectMessage(true);
        transferData.setProtoMsg(request);
        transferData.setLength(request.getSerializedSize());
        transferData.setServiceType(458755);
        return GaldeRaSdk.getInstance().writeDataBuffer(transferData);
    }

    public synchronized int sendDataChunk(int fileId, byte[] buf, int len) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return -1;
        }

        GalderaTransferDataSend.Builder builder = GalderaTransferDataSend.newBuilder();
        builder.setFileId(fileId);
        builder.setLen(len);
        // copyFrom copies the whole buffer rather than len bytes, so the body is always CHUNK_SIZE
        // bytes long and the len field gives the count read for this chunk.
        builder.setBodyData(ByteString.copyFrom(buf));
        GalderaTransferDataSend request = builder.build();

        ConnectMessage transferData = new ConnectMessage(true);
        transferData.setProtoMsg(request);
        transferData.setLength(request.getSerializedSize());
        transferData.setServiceType(458754);
        return GaldeRaSdk.getInstance().writeDataBuffer(transferData);
    }

    /**
     * Tells the receiver to drop the transfer with this id; every caller ignores the return value.
     */
    private synchronized int sendStopRequest(int fileId) {

        if (!GaldeRaSdk.getInstance().isConnected()) {
            return -1;
        }

        GalderaTransferDataStop.Builder builder = GalderaTransferDataStop.newBuilder();
        builder.setFileId(fileId);
        GalderaTransferDataStop request = builder.build();

        ConnectMessage transferData = new ConnectMessage(true);
        transferData.setProtoMsg(request);
        transferData.setLength(request.getSerializedSize());
        transferData.setServiceType(458756);
        return GaldeRaSdk.getInstance().writeDataBuffer(transferData);
    }

    /**
     * Runs on the Looper of the thread that built this instance and unpacks the Object[] from the
     * notify methods: index 0 is the listener, and index 1 is the boxed progress for MSG_PROGRESS.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object[] objs = (Object[])msg.obj;
            TransferListener listener = null;
            if (objs != null) {
                listener = (TransferListener)objs[0];
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START:
                    if (listener != null) {
                        listener.onStart();
                    }
                    break;
                case MSG_COMPLETE:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;
                case MSG_ERROR:
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
                case MSG_PROGRESS:
                    if (listener != null) {
                        if (objs != null) {
                            int progress = (Integer)objs[1];
                            listener.onProgress(progress);
                        }
                    }
                    break;
            }
        }
    };

    private void sendMessage(Message message) {
        mHandler.sendMessage(message);
    }

    private Message obtainMessage(int what, Object object) {
        return Message.obtain(mHandler, what, object);
    }

    /**
     * The notify methods only post messages, so the worker never waits for a listener, and
     * callbacks for one task arrive in posting order.
     */
    private void notifyStart(TransferListener listener) {
        sendMessage(obtainMessage(MSG_START, new Object[]{listener}));
    }

    private void notifyComplete(TransferListener listener) {
        sendMessage(obtainMessage(MSG_COMPLETE, new Object[]{listener}));
    }

    private void notifyError(TransferListener listener) {
        sendMessage(obtainMessage(MSG_ERROR, new Object[]{listener}));
    }

    private void notifyProgress(TransferListener listener, int progress) {
        sendMessage(obtainMessage(MSG_PROGRESS, new Object[]{listener, progress}));
    }

    /**
     * Listens through TouchMessageDispatcher for MSG_STOP_RECEIVE only and turns it into
     * stopRequested for the worker, which reads the flag between chunks.
     */
    private MessageHandler mMsgBaseHandler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_STOP_RECEIVE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CommonParams.MSG_STOP_RECEIVE:
                    stopRequested = true;
                    break;
            }
        }
    };

}
