/*
 * Implements VoiceRequestSender over HttpURLConnection. It opens GET connections with a 5 second
 * connect timeout and maps a remote URL to a file under the music download directory. It accepts
 * only 200 or 206 responses with a known length and streams the body into a RandomAccessFile. The
 * volatile running flag gates the copy loop so another thread can stop it. Empty package-private
 * hooks let subclasses react to the connection, partial responses, length and progress.
 */
package com.baidu.galdera.logic;

import android.support.annotation.NonNull;

import com.baidu.galdera.core.AppConstants;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.VoiceRequestSender;
import com.baidu.carlife.model.MusicSongModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class MusicDownloader extends Thread implements VoiceRequestSender
{
    private static final String TAG = "GaldeRaMusic";
    public static final int ERROR_CODE = -1000;
    private static final int BUFFER_SIZE = 1024;
    private static final int HTTP_OK = 200;
    private static final int HTTP_PARTIAL_CONTENT = 206;
    private static final int CONNECT_TIMEOUT = 5 * 1000;

    /**
     * Volatile so that a stopDownload call from another thread is seen by the copy loop.
     */
    private volatile boolean running = false;
    private boolean cancelled = false;

    private byte[] buffer = new byte[BUFFER_SIZE];

    public void stopDownload()
    {
        setRunning(false);
    }

    @NonNull
    @Override
    public HttpURLConnection openConnection2(String url) throws IOException {
        URL httpUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();

        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setRequestMethod("GET");

        // Runs before any response is read, so a subclass can still set request headers such as a
        // Range for resuming.
        onConnected(connection);

        return connection;
    }

    public void cancel()
    {
        setCancelled(true);
    }

    @Override
    public String buildUrl(String url, String dir) {
        // For a url ending in ".aac" and dir "song1", this gives MUSIC_DOWNLOAD_DIR +
        // "/song1.aac". The dir argument is the file's base name, not a folder.
        return AppConstants.MUSIC_DOWNLOAD_DIR + "/" + dir + getFileExtension(url);
    }

    private String getFileExtension(String url) {
        // Only the very end is tested, so "a.aac?x=1" falls through to ".mp3".
        if (url.endsWith(".m3u8")) return ".m3u8";
        if (url.endsWith(".aac")) return ".aac";
        return ".mp3";
    }

    @Override
    public boolean verifyConnection(HttpURLConnection connection) throws IOException {
        int status;
        try {
            status = connection.getResponseCode();
            Logger.log(TAG, "isOpenUrlConnectionstatus:" + status);

            // Returns true for failure: a 200 with length -1 (unknown) gives true, and so does a
            // 404.
            return !(((HTTP_PARTIAL_CONTENT == status) || (HTTP_OK == status)) && (connection.getContentLength() >= 0));
        } catch (ArrayIndexOutOfBoundsException e) {
            // 某些情况下有可能抛这个exception
            return true;
        }
    }

    @Override
    public int sendRequest(String filename, HttpURLConnection connection) throws IOException {
        RandomAccessFile file = openFile(filename);
        InputStream in = null;
        try {
            int responseCode = connection.getResponseCode();

            // 断点续传
            if (responseCode == HTTP_PARTIAL_CONTENT) {
                onPartialResponse(file);
            }

            in = connection.getInputStream();

            int contentLength = connection.getContentLength();
            onContentLength(contentLength);
            // Sizes the file to the body length. A negative length would make setLength throw,
            // which download() avoids because verifyConnection rejects it first.
            file.setLength(contentLength);

            int readCount = copyStream(in, file);

            return readCount;
        } finally {
            // Nested finally blocks make each close run, and the connection disconnect, even when
            // an earlier close throws.
            try {
                file.close();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    connection.disconnect();
                }
            }
        }
    }

    void onContentLength(int contentLength) {}

    void onPartialResponse(RandomAccessFile file) {}

    void onConnected(HttpURLConnection urlConnection) {}

    @NonNull
    RandomAccessFile openFile(String filename) throws FileNotFoundException
    {
        int dirIndex = filename.lastIndexOf("/");
        // Keeps everything before the last slash as the directory.
        String dirStr = filename.length() >=  dirIndex ? filename.substring(0, dirIndex) : "";

        File dirFile = new File(dirStr);
        if (!dirFile.exists())
        {
            // mkdir creates only the last level, so the parent must already exist.
            dirFile.mkdir();
        }

        // Mode rwd writes each change of content straight to storage. The file is created if
        // missing, and existing bytes are kept.
        RandomAccessFile file = new RandomAccessFile(filename, "rwd");
        return file;
    }

    private int copyStream(InputStream in, RandomAccessFile file) throws IOException
    {
        int readCount = 0;
        // Copies nothing unless setRunning(true) was called first; stopDownload ends the loop
        // after the current chunk. Only a copy that reaches the end of the stream returns the
        // count; one ended by a stop returns ERROR_CODE.
        while(this.isRunning())
        {
            int numread = in.read(buffer, 0, BUFFER_SIZE);
            if (numread == -1)
            {
                return readCount;
            }

            file.write(buffer, 0, numread);
            // Reports the size of this chunk, not the running total.
            onProgress(numread);
            readCount += numread;
        }

        return ERROR_CODE;
    }

    void onProgress(int numRead) {}

    public void onFileSaved(String filename) {}

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected void sleepFor(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt only ends the sleep early: the exception is printed and the interrupted
            // status stays cleared.
            e.printStackTrace();
        }
    }

    public long getCachedSize(MusicSongModel song) {
        // Defaults to zero bytes.
        return 0;
    }
}
