/*
 * Extracts a zip archive into the same folder that holds it, and reports the outcome as a boolean
 * instead of throwing.
 */
package com.baidu.navisdk.ui.voice.model;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ZipUtils;

import java.io.File;
import java.io.IOException;

public class YueChineseTTs {

  public static final String YUE_CHINESE_UNZIP_FOLDER = "tts_cant";

  /**
   * Returns false when the archive is missing, when it has no existing parent folder, or when
   * extraction throws IOException; otherwise it returns true.
   */
  public static boolean unzip(String zipFilePathStr) {
    File zipFilePathFile = new File(zipFilePathStr);
    if (!zipFilePathFile.exists()) {
      //路径不存在
      return false;
    }

    // getParentFile returns null for a bare file name such as "a.zip", so such input fails here.
    File parentFolder = zipFilePathFile.getParentFile();
    if (parentFolder == null || !parentFolder.exists()) {
      //解压路径不存在：
      return false;
    }

    try {
      ZipUtils.unzip(zipFilePathFile, parentFolder.getAbsolutePath());
    } catch (IOException e) {
      LogUtil.e("BNVoice", "ZipUtils.unzip exception -> " + e.getStackTrace().toString() + ",\n\t path = " + zipFilePathStr);
      return false;
    }
    return true;
  }
}
