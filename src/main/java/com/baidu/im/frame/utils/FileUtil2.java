/*
 * Small helpers for reading, appending and overwriting named files in the single directory
 * Constant.FILE_DIR. Each method rejects an empty name, and null data for writes, before doing
 * anything. The directory is created before writing. Exceptions are logged rather than rethrown,
 * so callers learn of failure only from a null or empty result.
 */
package com.baidu.im.frame.utils;

import com.baidu.im.constant.Constant;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

public class FileUtil2 {

	public static final String TAG = "FileUtil";

	// 向文件中追加写入
	public static void appendFile(String fileName, String fileData) {
		if (StringUtil2.isEmpty(fileName) || fileData == null) {
			return;
		}

		try {
			File dir = new File(Constant.FILE_DIR);
			dir.mkdirs();

			File file = new File(dir, fileName);
			// true opens the file in append mode, so data goes after existing content; the file is
			// created if it is missing.
			FileOutputStream out = new FileOutputStream(file, true);
			try {
				out.write(fileData.getBytes(Charset.forName("utf-8")));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			LogUtil2.e(TAG, e);
		}
	}

	// 读文件
	public static String readFile(String fileName) {
		if (StringUtil2.isEmpty(fileName)) {
			return null;
		}

		// Stays empty when the file does not exist or reading fails, while an empty name returns
		// null instead.
		String str = "";
		try {
			File dir = new File(Constant.FILE_DIR);
			dir.mkdirs();
			File file = new File(dir, fileName);
			if (file.exists()) {
				FileInputStream fin = new FileInputStream(file);
				try {
					// The buffer is sized from available() and filled by a single read call.
					int length = fin.available();
					byte[] buffer = new byte[length];
					fin.read(buffer);
					str = new String(buffer, "UTF-8");
				} finally {
					fin.close();
				}
			}
		} catch (Exception e) {
			LogUtil2.e(TAG, e);
		}

		return str;
	}

	// 读文件
	public static byte[] readFileBytes(String fileName) {
		if (StringUtil2.isEmpty(fileName)) {
			return null;
		}

		try {
			File dir = new File(Constant.FILE_DIR);
			FileInputStream fin = new FileInputStream(new File(dir, fileName));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				// Copies in 50 KB chunks until read returns -1 at end of file.
				byte[] buffer = new byte[1024 * 50];
				int len = 0;
				while (-1 != (len = fin.read(buffer))) {
					bos.write(buffer, 0, len);
				}
			} finally {
				fin.close();
			}
			bos.close();
			return bos.toByteArray();
		} catch (FileNotFoundException ex) {
			LogUtil2.e(TAG, ex);
		} catch (Exception e) {
			LogUtil2.e(TAG, e);
		}

		// Reached when the file is missing or any read fails.
		return null;
	}

	public static void writeFile(String fileName, byte[] fileData) {
		if (StringUtil2.isEmpty(fileName) || fileData == null) {
			return;
		}

		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		File file = null;
		try {
			File dir = new File(Constant.FILE_DIR);
			if (!dir.exists()) // 判断文件目录是否存在
			{
				dir.mkdirs();
			}

			file = new File(dir, fileName);
			// With no append flag the file is truncated, so this replaces any existing content.
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(fileData);
		} catch (Exception e) {
			LogUtil2.e(TAG, e);
		} finally {
			// Closing bos flushes its buffered bytes into fos. fos is closed separately in case
			// bos was never created.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
