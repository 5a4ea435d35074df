/*
 * Reads a whole stream as text in the platform default charset, and turns a string into a stream
 * of its bytes in that same charset.
 */
package com.baidu.atomlibrary.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {
    public static String readStreamToString(InputStream in){
        try {
            BufferedReader bf = null;
            try {
                // available() only sets the builder's starting capacity; the loop below reads to
                // the end regardless. A null stream throws here, and that exception is not caught.
                StringBuilder out = new StringBuilder(in.available()+10);

                bf = new BufferedReader(new InputStreamReader(in));
                char[] buf = new char[4096];
                // Appends up to 4096 chars per read and stops when read returns -1.
                for(int len = bf.read(buf); len > 0;len = bf.read(buf)){
                    out.append(buf,0,len);
                }

                return out.toString();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e("read stream to string error", e);
                // Returning "" on failure makes a read error look the same as an empty stream.
                return "";
            } finally {
                if (bf != null) {
                    try {
                        bf.close();
                    } catch (IOException e) {
                        LogUtils.e("InputStreamUtil: ", e);
                    }
                }
            }
        } finally {
            // Closes in even if building the reader failed; after bf.close this second close has
            // no further effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtils.e("InputStreamUtil: ", e);
                }
            }
        }
    }

    public static String inputStream2String(InputStream is) {
        return readStreamToString(is);
    }

    public static InputStream stringToInputStream(String str){
        // Uses the platform default charset, matching the decoding in readStreamToString. A null
        // str throws NullPointerException.
        return new ByteArrayInputStream(str.getBytes());
    }
}
