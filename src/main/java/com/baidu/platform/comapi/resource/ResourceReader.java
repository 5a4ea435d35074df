/*
 * Reads a JSON asset in the constructor and exposes two of its arrays: "ver" as bytes and "res" as
 * strings. Any open, read or parse failure is rethrown as an unchecked RuntimeException, and the
 * asset stream is closed either way.
 */
package com.baidu.platform.comapi.resource;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class ResourceReader {
    private JSONObject mJsonObject;

    public ResourceReader(Context context, String file) {
        InputStream in = null;
        try {
            in = context.getAssets().open(file);
            this.mJsonObject = new JSONObject(readFile(in));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Missing "ver" gives null; each element is read with optInt, so a non-numeric element becomes
     * 0, and the byte cast wraps larger values, e.g. 300 becomes 44.
     */
    public byte[] getVersion() {
        JSONArray jsonArray = this.mJsonObject.optJSONArray("ver");
        if (jsonArray == null) {
            return null;
        }
        byte[] version = new byte[jsonArray.length()];
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            version[i] = (byte) jsonArray.optInt(i);
        }
        return version;
    }

    /**
     * Missing "res" gives null; otherwise each element is read with optString.
     */
    public String[] getFileList() {
        JSONArray jsonArray = this.mJsonObject.optJSONArray("res");
        if (jsonArray == null) {
            return null;
        }
        String[] files = new String[jsonArray.length()];
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            files[i] = jsonArray.optString(i);
        }
        return files;
    }

    /**
     * Reads 512-byte chunks until end of stream and decodes the whole buffer as UTF-8 only at the
     * end, so multi-byte characters split across chunks still decode; both streams are closed on
     * success and on failure, and the error is rethrown.
     */
    private static String readFile(InputStream inputStream) throws IOException {
        BufferedInputStream in = new BufferedInputStream(inputStream);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            byte[] data = new byte[512];
            while (true) {
                int size = in.read(data);
                if (size == -1) {
                    break;
                }
                buffer.write(data, 0, size);
            }
            buffer.flush();
            String content = buffer.toString("UTF-8");
            IOUtils.closeQuietly(buffer);
            IOUtils.closeQuietly(in);
            return content;
        } catch (Throwable e) {
            IOUtils.closeQuietly(buffer);
            IOUtils.closeQuietly(in);
            throw e;
        }
    }
}
