/*
 * Returns a 15-digit identifier kept in imei.txt at the root of external storage. On first use it
 * builds the value from the current time in milliseconds; afterwards it reads the file's first
 * line, normalises it to 15 characters and rewrites the file when it changes.
 */
package com.baidu.galdera.core.message;

import com.baidu.carlife.core.LogUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ImeiStore {

	/**生成假的IMEI，存储到sdcard**/
	public static String getIMEI() {
		String file_name = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "imei.txt";
		File file = new File(file_name);
		String imei = ""+System.currentTimeMillis();
		if(!file.exists()) {
			try {
				file.createNewFile();
				FileWriter filerWriter = new FileWriter(file);
				// A 13-digit millisecond value is appended once more, giving 26 digits, and the
				// last 15 are kept.
				while(imei.length()<15) {
					imei += System.currentTimeMillis();
				}
				if(imei.length()>15) {
					imei = imei.substring(imei.length()-15);
				}
				filerWriter.write(imei);
				filerWriter.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		else {
			BufferedReader r = null;
			try {
				r = new BufferedReader(new FileReader(file));
				// An empty file makes readLine return null; it is treated as an empty value, which
				// is padded below and written back.
				String line = r.readLine();
				imei = line == null ? "" : line.trim();
				// The file is rewritten only when the value had to be cut, so a stored
				// 15-character value is returned as is and the file is left untouched.
				while(imei.length()<15) {
					imei += System.currentTimeMillis();
				}
				if(imei.length()>15) {
					imei = imei.substring(imei.length()-15);
					file.delete();
					file.createNewFile();
					FileWriter filerWriter = new FileWriter(file);
					filerWriter.write(imei);
					filerWriter.close();
				}
				r.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (r != null) {
					try {
						r.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		LogUtil2.d("RandomImei", imei);
		return imei;
	}
}
