package cn.com.chinatelecom.gateway.lib.crypto;

import android.util.Base64;

/** Stand-in for the carrier sign-in SDK's Base64 helper: standard Base64, no line breaks. */
public class Base64Utils {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
