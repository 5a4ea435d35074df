/*
 * Contract for URL downloads: an implementation opens an HttpURLConnection, judges whether its
 * response is usable, builds a local file path from a directory and URL, and downloads, returning
 * an int.
 */
package com.baidu.galdera.logic;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface FileDownloader {
    int download(String url, HttpURLConnection urlConnection) throws IOException;

    String getFilePath(String dir, String url);

    boolean isValidResponse(HttpURLConnection urlConnection) throws IOException;

    @NonNull
    HttpURLConnection openConnection(String url) throws IOException;
}
