// Stand-in for the speech SDK's model downloader (the maker's speech engine and its update server, not served): there
// is no update server, so every download fails at once.
package com.baidu.speech.utils;

public class DownloadManager {
    public interface IDownloadListener {
        void onResult(int statusCode, String message);
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void download(String url, String path, String md5, IDownloadListener listener) {
        if (listener != null) {
            listener.onResult(-1, "no update server");
        }
    }

    public void cancel() {
    }
}
