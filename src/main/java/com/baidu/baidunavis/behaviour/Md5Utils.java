/*
 * Computes lowercase hex MD5 digests of a file on disk or of an app asset, streaming the bytes
 * through one shared digest routine. Both entry points open a stream, hand it to getMD5 and close
 * it quietly afterwards. An IOException is printed and yields an empty string, as do a null or
 * missing file, a null stream and an unavailable MD5 algorithm.
 */
package com.baidu.baidunavis.behaviour;

import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Utils {

	/**
	 * Index i holds the lowercase hex digit for the value i, from 0 to 15.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 获取文件的Md5值
	 */
	static String getFileMd5(File file) {
		String ret = "";

		if (file != null && file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				ret = getMD5(fis);
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				IOUitls.closeQuietly(fis);
			}
			
		}
		return ret;
	}

	static String getAssetMd5(String file) {
		String ret = "";
		InputStream is = null;
		try {
			is = JNIInitializer.getCachedContext().getAssets().open(file);
			ret = getMD5(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			IOUitls.closeQuietly(is);
		}

		return ret;
	}

	private static String getMD5(InputStream content) throws IOException {
		if (content == null) {
			return "";
		}
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			digest = null;
		}
		if (digest == null) {
			return "";
		}

		// Reads in 128 KiB chunks, and update consumes only the bytes actually read in each pass.
		byte[] buffer = new byte[128 * 1024];
		int length = 0;
		while ((length = content.read(buffer)) > 0) {
			digest.update(buffer, 0, length);
		}

		try {
			byte[] b = digest.digest();
			return bufferToHex(b);
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}

	private static String bufferToHex(byte bytes[]) {
		return bufferToHex(bytes, 0, bytes.length);
	}

	private static String bufferToHex(byte bytes[], int m, int n) {
		StringBuffer stringbuffer = new StringBuffer(2 * n);
		int k = m + n;
		for (int l = m; l < k; l++) {
			appendHexPair(bytes[l], stringbuffer);
		}
		return stringbuffer.toString();
	}

	private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
		// Masking before shifting keeps both indexes in 0..15 even for negative bytes: byte 0xA7
		// gives (0xA0 >> 4) = 10, which is 'a', and 0x7, which is '7', so "a7".
		char c0 = HEX_DIGITS[(bt & 0xf0) >> 4];
		char c1 = HEX_DIGITS[bt & 0xf];
		stringbuffer.append(c0);
		stringbuffer.append(c1);
	}

}
