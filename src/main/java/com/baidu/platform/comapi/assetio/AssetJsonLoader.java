/*
 * Reads a JSON config file from the app assets once, in the constructor, and keeps the parsed
 * object so the getters can pull a byte array from its "ver" array and a string array from its
 * "res" array. readStreamAsString collects the raw bytes and decodes them as UTF-8 before parsing.
 */
package com.baidu.platform.comapi.assetio;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

final class AssetJsonLoader {
    
    private JSONObject configJson;
    
    public AssetJsonLoader(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getAssets().open(fileName);
                configJson = new JSONObject(readStreamAsString(inputStream));
            } catch (Exception e) {
                // Any open, read or parse failure, including a missing asset, becomes an unchecked
                // exception, so a constructed loader always holds parsed JSON.
                throw new RuntimeException(e);
            }
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }
    
    public byte[] getVersionBytes() {
        JSONArray verJsonArray = configJson.optJSONArray("ver");
        // Null is returned, not an empty array, when "ver" is absent or not a JSON array;
        // getResourceNames does the same for "res".
        byte[] vers = null;
        if (verJsonArray != null) {
            int length = verJsonArray.length();
            vers = new byte[length];
            for (int i = 0; i < length; i++) {
                // optInt yields 0 for a non-numeric entry, and the cast keeps only the low 8 bits,
                // so 300 becomes 44 and 255 becomes -1.
                vers[i] = (byte) verJsonArray.optInt(i);
            }
        }
        return vers;
    }
    
    public String[] getResourceNames() {
        JSONArray resJsonArray = configJson.optJSONArray("res");
        String[] resources = null;
        if (resJsonArray != null) {
            int length = resJsonArray.length();
            resources = new String[length];
            for (int i = 0; i < length; i++) {
                resources[i] = resJsonArray.optString(i);
            }
        }
        return resources;
    }
    
    private static String readStreamAsString(final InputStream inputStream) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Copies in 512-byte chunks until read returns -1, then decodes the whole buffer as
            // UTF-8 at once, so a multibyte character split across two chunks still decodes
            // correctly.
            byte[] buffer = new byte[512];
            int readCount;
            while ((readCount = bufferedInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, readCount);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toString("UTF-8");
        } finally {
            StreamUtils.closeQuietly(byteArrayOutputStream);
            StreamUtils.closeQuietly(bufferedInputStream);
        }
    }
    
}
