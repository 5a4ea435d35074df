package com.baidu.carlife.custom.elhyf.transfer;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.util.SparseArray;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.galdera.protobuf.GalderaTransferDataFinishProto.GalderaTransferDataFinish;
import com.baidu.galdera.protobuf.GalderaTransferDataSendProto.GalderaTransferDataSend;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart.DataType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Receives the recorder's videos and photos that the head unit sends over the data channel (start, data chunks,
 * end: the MSG_DATA_MD_TRANSFER_* messages, with the same start/send/finish bodies the phone's own TransferManager
 * sends the other way), writes them into {@link #VIDEO_DIR} / {@link #PHOTO_DIR} and tells the file listeners.
 */
public class ConfigStore {

    private static final String TAG = "ConfigStore";
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BaiduGaldera/mydvr";
    public static final String VIDEO_DIR = ROOT + "/video";
    public static final String PHOTO_DIR = ROOT + "/photo";
    /** onTransferError code: the end came before every announced byte. */
    public static final int ERROR_INCOMPLETE = 1;
    /** onTransferError code: the file could not be written here. */
    public static final int ERROR_WRITE = 2;

    public interface DvrFileListener {
        void onFileReceived(RecordedFile file);

        void onTransferStarted(RecordedFile file);

        void onTransferCanceled(RecordedFile file);

        void onTransferError(RecordedFile file, int errorCode);
    }

    private static ConfigStore instance;
    private final ArrayList<DvrFileListener> listeners = new ArrayList<>();
    private final SparseArray<Incoming> incoming = new SparseArray<>();
    private boolean registered;

    private static class Incoming {
        RecordedFile file;
        FileOutputStream out;
        long expected;
        long written;
    }

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void init(Context context) {
        new File(VIDEO_DIR).mkdirs();
        new File(PHOTO_DIR).mkdirs();
        if (!registered) {
            registered = true;
            TouchMessageDispatcher.addListener(handler);
        }
    }

    public void addFileListener(DvrFileListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFileListener(DvrFileListener listener) {
        listeners.remove(listener);
    }

    private final MessageHandler handler = new MessageHandler() {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_DATA_MD_TRANSFER_START);
            addMsg(CommonParams.MSG_DATA_MD_TRANSFER_SEND);
            addMsg(CommonParams.MSG_DATA_MD_TRANSFER_END);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof ConnectMessage)) {
                return;
            }
            try {
                byte[] data = ((ConnectMessage) msg.obj).getData();
                if (msg.what == CommonParams.MSG_DATA_MD_TRANSFER_START) {
                    onStart(GalderaTransferDataStart.parseFrom(data));
                } else if (msg.what == CommonParams.MSG_DATA_MD_TRANSFER_SEND) {
                    onData(GalderaTransferDataSend.parseFrom(data));
                } else if (msg.what == CommonParams.MSG_DATA_MD_TRANSFER_END) {
                    onEnd(GalderaTransferDataFinish.parseFrom(data).getFileId());
                }
            } catch (IOException e) {
                LogUtil2.e(TAG, "bad transfer message " + msg.what + ": " + e);
            }
        }
    };

    private void onStart(GalderaTransferDataStart start) {
        DataType type = start.getDataType();
        String dir = type == DataType.Video ? VIDEO_DIR : type == DataType.Photo ? PHOTO_DIR : null;
        if (dir == null) {
            return;
        }
        new File(dir).mkdirs();
        Incoming in = new Incoming();
        in.file = new RecordedFile(start.getDataName(), type, new File(dir, new File(start.getDataName()).getName()));
        in.expected = start.getDataLen();
        try {
            in.out = new FileOutputStream(in.file.getFile());
        } catch (IOException e) {
            notifyError(in.file, ERROR_WRITE);
            return;
        }
        incoming.put(start.getFileId(), in);
        for (DvrFileListener l : new ArrayList<>(listeners)) {
            l.onTransferStarted(in.file);
        }
    }

    private void onData(GalderaTransferDataSend send) {
        Incoming in = incoming.get(send.getFileId());
        if (in == null) {
            return;
        }
        try {
            in.out.write(send.getBodyData().toByteArray(), 0, send.getLen());
            in.written += send.getLen();
        } catch (IOException | IndexOutOfBoundsException e) {
            drop(send.getFileId(), in, ERROR_WRITE);
        }
    }

    private void onEnd(int fileId) {
        Incoming in = incoming.get(fileId);
        if (in == null) {
            return;
        }
        if (in.written != in.expected) {
            drop(fileId, in, ERROR_INCOMPLETE);
            return;
        }
        incoming.remove(fileId);
        try {
            in.out.close();
        } catch (IOException ignored) {
        }
        for (DvrFileListener l : new ArrayList<>(listeners)) {
            l.onFileReceived(in.file);
        }
    }

    private void drop(int fileId, Incoming in, int errorCode) {
        incoming.remove(fileId);
        try {
            in.out.close();
        } catch (IOException ignored) {
        }
        in.file.getFile().delete();
        notifyError(in.file, errorCode);
    }

    private void notifyError(RecordedFile file, int errorCode) {
        for (DvrFileListener l : new ArrayList<>(listeners)) {
            l.onTransferError(file, errorCode);
        }
    }
}
