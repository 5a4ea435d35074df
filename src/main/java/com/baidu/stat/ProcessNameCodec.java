/*
 * Turns a process name into a UTF-8 Base64 string, substituting "process" when the name is null or
 * empty, so the result is never based on empty input.
 */
package com.baidu.stat;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 针对进程名称做一次base64处理，此处如果有空串的话使用process代替。
 */
public class ProcessNameCodec {

    private static final String DEFAULT_NAME = "process";

    private ProcessNameCodec() {

    }

    public static String encodeProcessName(String processName) {
        String result = "";
        String name = TextUtils.isEmpty(processName) ? DEFAULT_NAME : processName;
        try {
            // With Base64.DEFAULT the Android encoder wraps long output and ends it with a line
            // terminator; if UTF-8 is reported unsupported, the method returns an empty string.
            result = new String(Base64.encode(name.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
