/*
 * Declares how to build a URL from two strings, open and check an HttpURLConnection, and send a
 * string request that returns an int; openConnection2 is marked never to return null.
 */
package com.baidu.carlife.logic;

import android.support.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface VoiceRequestSender {

    int sendRequest(String str, HttpURLConnection httpURLConnection) throws IOException;

    @NonNull
    HttpURLConnection openConnection2(String str) throws IOException;

    boolean verifyConnection(HttpURLConnection httpURLConnection) throws IOException;

    String buildUrl(String str, String str2);
}
