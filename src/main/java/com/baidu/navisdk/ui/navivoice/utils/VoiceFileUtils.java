/*
 * Computes download folders under one root on external storage and names each downloaded file by
 * the MD5 of its URL plus the URL's extension. getTargetFile rejects any resulting path that
 * escapes its folder. The root is built once and cached in mRootPath, so later storage changes are
 * not picked up. createFile and clearListenerFile prepare and wipe files on disk for the
 * downloader.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import com.baidu.navisdk.util.common.FileUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.MD5;
import com.baidu.navisdk.util.common.SDCardUtils;
import com.baidu.navisdk.util.common.SysOSAPI;

import java.io.File;
import java.io.IOException;

/**
 * Description:语音包时用到的文件路径、命名等相关工具类
 */

public class VoiceFileUtils {

  private static final String TAG = "voice_page" + "-VoiceFileUtils";

  //下载文件的根目录
  private static String mRootPath;

  /**
   * An existing file is deleted and recreated empty. A new file gets its missing parent folders
   * created first.
   */
  public static void createFile(String filePath) throws IOException {
    File file = new File(filePath);
    if (file.exists()) {
      file.delete();
    } else {
      File parent = file.getParentFile();
      if (!parent.exists()) {
        parent.mkdirs();
      }
    }
    file.createNewFile();
  }

  /**
   * Matches when the strings are equal, including both null. Otherwise the file name must start
   * with the URL's MD5, as names made by getTargetFile do.
   */
  public static boolean equalsFileWithUrl(String url,String filePath){
    if (url == filePath || (url != null && url.equals(filePath))) {
      return true;
    }
    File file = new File(filePath);
    if (file != null) {
      String name = file.getName();
      String urlMd5 = MD5.toMD5(url);
      return name != null && name.startsWith(urlMd5);
    }
    return false;
  }

  /**
   * 获取视频文件的最终下载目录,根目录/Video
   */
  public static File getVideoDir() {
    return new File(getDownloadRootDir("Video"));
  }

  /**
   * 获取语音试听文件的最终下载路径，根目录/VoiceListening
   */
  public static File getVoiceListenerDir() {
    return new File(getDownloadRootDir("VoiceListening"));
  }

  /**
   * 获取目标文件，文件名为url的md5加上url的后缀
   *
   * @param path 目标目录
   */
  public static File getTargetFile(String path, String url) {
    File file = null;
    try {
      // Everything from the last dot is the extension: for a URL ending in "b.mp4" it is ".mp4". A
      // URL with no dot throws here and is caught, returning null.
      String ext = url.substring(url.lastIndexOf("."), url.length());
      String fileName = MD5.toMD5(url);
      String downloadFileName = path + File.separator + fileName + ext;
      File candidate = new File(downloadFileName);
      // A URL whose text after its last dot holds "/../" segments could resolve outside path. Such
      // candidates are rejected and null is returned.
      if (isInsideDir(new File(path), candidate)) {
        file = candidate;
      } else if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG, "getTargetFile-> 文件路径不在目标目录内，url= " + url);
      }
    } catch (Exception e) {
      if (LogUtil.LOGGABLE) {
        LogUtil.e(TAG, "getTargetFile-> 文件创建失败，url= " + url);
      }
    }
    return file;
  }

  private static boolean isInsideDir(File dir, File file) throws IOException {
    String base = dir.getCanonicalPath();
    // The trailing separator stops a sibling such as a folder named "VideoX" from passing as
    // inside "Video".
    if (!base.endsWith(File.separator)) {
      base = base + File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  /**
   * 清除试听文件,再次试听要重新下载
   */
  public static void clearListenerFile() throws IOException {
    File file = getVoiceListenerDir();
    if (file != null && file.exists()) {
      // Deletes the whole VoiceListening folder, not only its files.
      FileUtils.del(file.getAbsolutePath());
    }
  }

  /**
   * 获取下载目录下的子目录
   * 外置存储/应用目录/baiduvoicedata下
   */
  public static String getDownloadRootDir(String path) {
    if (mRootPath == null) {
      mRootPath =
          // 存储在外置SDCard的根目录下
          SDCardUtils.getExternalStoragePath()
              + File.separator
              + SysOSAPI.getInstance().getAppFolderName() + File.separator + "baiduvoicedata";
    }
    // Yields root/baiduvoicedata/<path>, with root being the external storage path and the app
    // folder name.
    return mRootPath + File.separator + path;
  }
}
