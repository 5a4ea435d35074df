/*
 * Runs one download through a VoiceRequestSender: it derives the local file name, opens and checks
 * the connection, then reports failure, reports an existing copy, or copies the body and reports
 * the file. The empty hooks onFailure and onDownloaded, and isAlreadyDownloaded, are meant to be
 * overridden.
 */
package com.baidu.galdera.logic;

import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.VoiceRequestSender;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class BaseDownloader
{
    private static final String TAG = "GaldeRaMusic";

    private VoiceRequestSender source = null;

    public BaseDownloader(VoiceRequestSender source) {
        this.source = source;
    }

    public void download(String mp3Url, String dir) throws IOException {
        String filename = source.buildUrl(mp3Url, dir);

        HttpURLConnection connection = source.openConnection2(mp3Url);

        // A true result means the connection is unusable, and the connection may be null at this
        // point.
        if (source.verifyConnection(connection)) {
            Logger.log(TAG, "Mp3Downloader download fail:" + mp3Url);
            if (connection != null) {
                connection.disconnect();
            }
            onFailure();
        } else {
            if (isAlreadyDownloaded(connection)) {
                connection.disconnect();
                onDownloaded(filename);
            } else {
                // A copy stopped early (ERROR_CODE) or of zero bytes reports neither success nor failure.
                if (source.sendRequest(filename, connection) > 0) {
                    onDownloaded(filename);
                }
            }
        }
    }

    /**
     * Defaults to false, so every download copies the body.
     */
    public boolean isAlreadyDownloaded(HttpURLConnection connection) {
        return false;
    }

    void onFailure() {}

    void onDownloaded(String filename) throws IOException{};
}
