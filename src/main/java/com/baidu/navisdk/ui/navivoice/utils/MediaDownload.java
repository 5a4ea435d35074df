/*
 * Downloads one URL to a local file on a worker thread and reports start, success or failure to a
 * weakly held listener on the main thread. Video downloads first prune the video folder and may
 * reuse a cached file whose MD5 matches. Voice previews wipe their folder and always fetch again.
 * Each download call overwrites the instance's shared URL, target file and listener, then arms a
 * 30-second timer on mHandler. The timer's runnable and the worker communicate through the
 * volatile isTimeOut flag. Success and failure both cancel the timer and drop the listener, so
 * once one outcome is delivered, later ones find no listener.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.os.Handler;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaDownload {

  public static interface DownloadStateListener {

    void onSucceed(String url, String path);

    void onFailed(String url, String msg);

    void onStartDownload(String url);
  }

  private static final String TAG = "voice_page-VideoDownload";

  private File mDownloadFile;

  /**
   * Held weakly so a pending download does not keep the caller alive. It is nulled after the first
   * success or failure is delivered.
   */
  private WeakReference<DownloadStateListener> mDownloadStateListener;

  //下载超时，以毫秒为单位
  private static int TIME_OUT = 30 * 1000;

  /**
   * Bound to the Looper of the thread that constructs this object, which is where timeoutRunable
   * later runs.
   */
  private Handler mHandler = new Handler();


  private String mUrl;


  /**
   * Set by the timer and polled by the worker after connecting and before each read, so the worker
   * stops at the next check rather than immediately.
   */
  private volatile boolean isTimeOut = false;


  /**
   * Reads mUrl and mDownloadFile at fire time, so it reports whichever download last called
   * download() on this instance.
   */
  private Runnable timeoutRunable = new Runnable() {
    @Override
    public void run() {
      isTimeOut = true;
      postDownloadFailedMsg(mDownloadFile, mUrl, "下载超时");
    }
  };


  public void downloadVideo(String url, String Md5, DownloadStateListener listener) {
    File targetFile = VoiceFileUtils.getTargetFile(VoiceFileUtils.getVideoDir().getAbsolutePath(), url);
    //保留最近的3个视频文件
    filerFileCache(3, targetFile.getParentFile());
    // A null Md5 skips cache validation, so an existing file at this path is reused as-is.
    download(url, Md5, targetFile, listener);

  }

  public void downloadVoice(String url, DownloadStateListener listener) {
    // Clearing first means the existing-file shortcut in the worker never applies to previews.
    clearVoiceListenerFile();
    File targetFile = VoiceFileUtils.getTargetFile(VoiceFileUtils.getVoiceListenerDir().getAbsolutePath(), url);
    download(url, null, targetFile, listener);
  }


  private void clearVoiceListenerFile() {
    try {
      VoiceFileUtils.clearListenerFile();
    } catch (IOException e) {
      if (LogUtil.LOGGABLE) {
        LogUtil.printException(TAG, e);
        e.printStackTrace();
      }
    }
  }

  private void download(String url, String Md5, File targetFile,
      DownloadStateListener listener) {
    // Assigned before any early return so the timeout runnable and failure path see this call's
    // values.
    mDownloadFile = targetFile;
    mUrl = url;
    if (StringUtils.isEmpty(url)) {
      RuntimeException re = new RuntimeException("url为空");
      // The listener must be set before posting the failure, otherwise postDownloadFailedMsg finds
      // no listener. An empty url gets onFailed without onStartDownload.
      mDownloadStateListener = new WeakReference<>(listener);
      postDownloadFailedMsg(null, url, re.getMessage());
      return;
    }
    mDownloadStateListener = new WeakReference<>(listener);
    postDownloadStartMsg(url);
    if (targetFile == null) {
      // Reached when getTargetFile could not build a path inside the directory. The listener gets
      // onStartDownload and then onFailed.
      postDownloadFailedMsg(null, url, "文件创建失败");
      return;
    }
    // Reset because the flag stays true after a previous timed-out download on the same instance.
    isTimeOut = false;
    mHandler.postDelayed(timeoutRunable, TIME_OUT);
    BNWorkerNormalTask task = createTask(url, Md5, targetFile);
    BNWorkerCenter.getInstance().submitNormalTask(task, new BNWorkerConfig(101, 0));
  }

  private BNWorkerNormalTask createTask(final String url, final String md5,
      final File targetFile) {
    // The returned String is always null. Outcomes travel only through the post*Msg callbacks.
    return new BNWorkerNormalTask<String, String>("downloadVideo", null) {

      @Override
      protected String execute() {
        HttpURLConnection connection = null;
        InputStream stream = null;
        FileOutputStream fos = null;
        try {
          String videoFilePath = targetFile.getAbsolutePath();
          if (targetFile.exists()) {
            if (LogUtil.LOGGABLE) {
              LogUtil.e("BNWorkerCenter", "downloadVideo-> 视频已存在，videoFilePath= " + videoFilePath);
            }
            // The digest is lowercase hex, so only a lowercase expected value can match.
            String suffix = getFileMD5(targetFile);

            // An empty md5 reuses any existing file. Otherwise the file is reused only on an exact
            // digest match; a mismatch deletes it and downloads again.
            if (StringUtils.isEmpty(md5) ||
                (!StringUtils.isEmpty(md5) && md5.equals(suffix))) {
              //不需要检验md5的或者已有文件md5和传过来的一样的，直接回主线程
              postDownloadSucceedMsg(url, targetFile.getAbsolutePath());
              return null;

            } else {
              //md5不为空且和已有文件的md5不一样，删除后重新下载
              targetFile.delete();
            }

          }
          // Truncates or creates the target and any missing parent folders before the network
          // request.
          VoiceFileUtils.createFile(videoFilePath);
          URL url2 = new URL(url);
          connection = (HttpURLConnection) url2.openConnection();
          connection.connect();
          // Catches a timeout that fired while connect() was blocking.
          if (isTimeOut) {
            throw new InterruptedException("下载超时");
          }
          int responseCode = connection.getResponseCode();
          if (responseCode != HttpURLConnection.HTTP_OK) {
            String msg = "下载异常,ResponseCode= " + responseCode;
            // The failure path also deletes the empty file created above.
            postDownloadFailedMsg(targetFile, url, msg);
            return null;
          } else {
            stream = connection.getInputStream();
            connection.getContentLength();
            if (stream != null) {
              targetFile.createNewFile();
              fos = new FileOutputStream(videoFilePath);
              byte[] buff = new byte[1024];
              // Copies in 1024-byte chunks until read returns -1. If the timer sets isTimeOut
              // mid-transfer, the loop exits and the throw below routes through the catch, which
              // deletes the partial file.
              while (!isTimeOut) {
                int len = stream.read(buff);
                if (len == -1) {
                  fos.close();
                  stream.close();
                  postDownloadSucceedMsg(url, videoFilePath);
                  return null;
                }
                fos.write(buff, 0, len);

              }
              // 读取过程中超时
              throw new InterruptedException("下载超时");

            } else {
              throw new RuntimeException("stream is null");
            }
          }
        } catch (Exception e) {
          String msg = e.toString();
          postDownloadFailedMsg(targetFile, url, msg);
          if (LogUtil.LOGGABLE) {
            e.printStackTrace();
            LogUtil.printException(TAG, e);
          }
        } finally {
          closeQuietly(fos);
          closeQuietly(stream);
          if (connection != null) {
            connection.disconnect();
          }
        }
        return null;
      }
    };
  }

  /**
   * Null is ignored and a close IOException is only logged, so cleanup never masks the real
   * outcome.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      if (LogUtil.LOGGABLE) {
        LogUtil.printException(TAG, e);
      }
    }
  }


  private void postDownloadStartMsg(final String url) {
    // Checked on the calling thread to skip posting, and checked again on the main thread because
    // the weak reference may clear in between.
    if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
      BNWorkerCenter.getInstance().submitMainThreadTask(
          new BNWorkerNormalTask<String, String>("postDownloadStartMsg-", null) {
            @Override
            protected String execute() {
              if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
                mDownloadStateListener.get().onStartDownload(url);
              }
              return null;
            }
          }, new BNWorkerConfig(101, 0)
      );
    }
  }

  private void postDownloadSucceedMsg(final String url, final String path) {
    // Cancelling the timer here keeps a late timeout from reporting failure after success.
    mHandler.removeCallbacks(timeoutRunable);
    if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
      BNWorkerCenter.getInstance().submitMainThreadTask(
          new BNWorkerNormalTask<String, String>("postDownloadSucceedMsg-", null) {
            @Override
            protected String execute() {
              if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
                mDownloadStateListener.get().onSucceed(url, path);
                // Dropping the listener ensures a later failure, such as the timer, cannot deliver
                // a second outcome.
                mDownloadStateListener.clear();
                mDownloadStateListener = null;
              }
              return null;
            }
          }, new BNWorkerConfig(101, 0)
      );

    }
  }

  private void postDownloadFailedMsg(final File targetFile, final String url, final String msg) {
    if (LogUtil.LOGGABLE) {
      LogUtil.e(TAG, "postDownloadFailedMsg-> url= " + url + ", msg= " + msg);
    }

    // Runs on both the worker and the main thread. Removing a callback that already ran is a
    // no-op.
    mHandler.removeCallbacks(timeoutRunable);
    if (targetFile != null && targetFile.exists()) {
      targetFile.delete();
    }
    if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
      BNWorkerCenter.getInstance().submitMainThreadTask(
          new BNWorkerNormalTask<String, String>("postDownloadFailedMsg-", null) {
            @Override
            protected String execute() {
              if (mDownloadStateListener != null && mDownloadStateListener.get() != null) {
                mDownloadStateListener.get().onFailed(url, msg);
                mDownloadStateListener.clear();
                mDownloadStateListener = null;
              }
              return null;
            }
          }, new BNWorkerConfig(101, 0)
      );
    }
  }


  private void filerFileCache(int maxCount, File dir) {
    if (dir != null && dir.exists() && dir.isDirectory()) {

      // Counts every entry in the folder, including subdirectories.
      int fileCount = dir.list().length;
      if (fileCount >= maxCount) {
        List<File> list = getFileSort(dir);

        for (int i = 0; i < list.size(); i++) {
          // Keeps indices 0 to maxCount-2 of the newest-first list. With maxCount 3 and five
          // files, indices 2, 3 and 4 are deleted.
          if (i >= maxCount - 1) {
            list.get(i).delete();
          }
        }

      }
    }
  }

  /**
   * 将文件夹下的文件按照修改时间排序，最新的在前
   */
  private List<File> getFileSort(File dir) {
    List<File> list = Arrays.asList(dir.listFiles());
    if (list != null && list.size() > 0) {
      // Sorts in place in descending lastModified order, so index 0 is the newest file. Equal
      // times keep their relative order.
      Collections.sort(list, new Comparator<File>() {

        @Override
        public int compare(File file, File newFile) {
          if (file.lastModified() < newFile.lastModified()) {
            return 1;
          } else if (file.lastModified() == newFile.lastModified()) {
            return 0;
          } else {
            return -1;
          }
        }
      });
    }
    return list;
  }

  private String getFileMD5(File file) {
    // Returns null for a directory or a missing file. The caller then compares a non-empty md5
    // against null, which never matches.
    if (!file.isFile()) {
      return null;
    }
    MessageDigest digest = null;
    FileInputStream in = null;
    byte buffer[] = new byte[1024];
    int len;
    try {
      digest = MessageDigest.getInstance("MD5");
      in = new FileInputStream(file);
      while ((len = in.read(buffer, 0, 1024)) != -1) {
        digest.update(buffer, 0, len);
      }
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
      // Any read or digest error yields null rather than a partial hash.
      return null;
    }
    return bytesToHexString(digest.digest());
  }


  /**
   * Returns null for null or empty input. Each byte becomes two lowercase hex digits, so an MD5
   * digest gives 32 characters.
   */
  private String bytesToHexString(byte[] src) {
    StringBuilder result = new StringBuilder("");
    if (src == null || src.length <= 0) {
      return null;
    }
    for (int i = 0; i < src.length; i++) {
      // Masking turns a negative byte into 0-255: -1 becomes 255, which becomes "ff".
      int v = src[i] & 0xFF;
      String hv = Integer.toHexString(v);
      // Pads single digits: byte 10 gives "a", written as "0a".
      if (hv.length() < 2) {
        result.append(0);
      }
      result.append(hv);
    }
    return result.toString();
  }


}
