package com.baidu.carlife.network.base;

import android.os.Handler;
import android.os.Looper;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.util.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one url into the download folder under the given file name. The listener hears the
 * progress (percent) and the end state on the main thread.
 */
public class NetWorkDownloadRequest {

    public enum DownloadState {
        SUCESS,
        ERROR,
        CANCEL
    }

    public enum DownloadErrorCode {
        NONE,
        NETWORK_ERROR,
        FILE_ERROR
    }

    public interface DownloadListener {
        void onDownloadStateChange(DownloadState state, DownloadErrorCode errorCode);

        void onDownloadingProcess(long totalSize, int progress);
    }

    private final String mUrl;
    private final File mFile;
    private volatile DownloadListener mListener;
    private volatile boolean mCanceled;
    /** The expected size, used for the progress when the server does not say the length. */
    private long mFileSize;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public NetWorkDownloadRequest(String url, String fileName, DownloadListener listener) {
        mUrl = url;
        mFile = new File(new File(StorageManager.getInstance().getRootDir(), "download"), fileName);
        mListener = listener;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }

    public void releaseListener() {
        mListener = null;
    }

    public String getDownloadPath() {
        return mFile.getPath();
    }

    public File getDownloadFile() {
        return mFile;
    }

    public void setFileSize(long size) {
        mFileSize = size;
    }

    public void cancel() {
        mCanceled = true;
    }

    public void start() {
        mCanceled = false;
        ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        HttpURLConnection conn = null;
        File part = new File(mFile.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                notifyState(DownloadState.ERROR, DownloadErrorCode.NETWORK_ERROR);
                return;
            }
            final long total = conn.getContentLength() > 0 ? conn.getContentLength() : mFileSize;
            part.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (mCanceled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        notifyProgress(total, percent);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (mCanceled) {
                part.delete();
                notifyState(DownloadState.CANCEL, DownloadErrorCode.NONE);
                return;
            }
            mFile.delete();
            if (part.renameTo(mFile)) {
                notifyState(DownloadState.SUCESS, DownloadErrorCode.NONE);
            } else {
                notifyState(DownloadState.ERROR, DownloadErrorCode.FILE_ERROR);
            }
        } catch (Exception e) {
            part.delete();
            notifyState(DownloadState.ERROR, DownloadErrorCode.NETWORK_ERROR);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void notifyProgress(final long total, final int percent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = mListener;
                if (l != null) {
                    l.onDownloadingProcess(total, percent);
                }
            }
        });
    }

    private void notifyState(final DownloadState state, final DownloadErrorCode code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = mListener;
                if (l != null) {
                    l.onDownloadStateChange(state, code);
                }
            }
        });
    }
}
