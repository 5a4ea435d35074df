/*
 * Reads a file from the app's assets, either as raw bytes or as UTF-8 text. Both methods reject a
 * null context or an empty name up front, returning null for bytes and an empty string for text.
 */
package com.baidu.im.frame.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {

    public static byte[] readAssetBytes(Context context, String assetsFileName){

        if(null==context||StringUtil2.isEmpty(assetsFileName)){
            return null;
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(assetsFileName);
        } catch (IOException e) {
            e.printStackTrace();
            // An asset that cannot be opened yields null, as invalid input does, and only a
            // failure while reading afterwards throws.
            return null;
        }

        ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
        // The stream is copied in chunks of up to the buffer size until read returns -1, so the
        // asset length need not be known.
        byte[] buffer=new byte[2024];
        try {
            int r;
            while ((r = is.read(buffer)) != -1) {
                outputStream.write(buffer,0,r);
            }
            outputStream.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error is rethrown unchecked, with the asset name as its message.
            throw new RuntimeException(assetsFileName);
        }

        return outputStream.toByteArray();
    }

    public static String readAssetString(Context context, String assetsFileName){

        if(null==context||StringUtil2.isEmpty(assetsFileName)){
            return "";
        }

        String returnValue = "";
        InputStream in = null;
        try {
            in = context.getResources().getAssets()
                    .open(assetsFileName);
            // The buffer is sized from available() and filled by a single read call.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            returnValue = new String(buffer, "UTF-8");
        } catch (Exception e) {
            // Any failure here leaves the result as the empty string.
            e.printStackTrace();
        } finally {
            // The stream is still null when open itself failed, so only an opened stream is
            // closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnValue;
    }
}
