package com.baidu.carlife.multi;

/**
 * The multi-screen session; its tag names the log lines of the multi-screen audio and input parts.
 */
public class MultiScreenClient {
    public static final String TAG = "MultiScreenClient";
}
