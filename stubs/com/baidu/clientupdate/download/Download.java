// Stands in for the maker's client-update SDK (com.baidu.clientupdate): the download record its broadcasts carry
// ("download" extra of PROGRESS_CHANGE / STATUS_CHANGE / STATUS_MERGE). No update server is here, so the SDK
// stand-in starts no download and sends none of these; only the fields the app reads.
package com.baidu.clientupdate.download;

import java.io.Serializable;

public class Download implements Serializable {
    public long mId;
    public String mFileName;
    public long mCurrentLength;
    public long mFileLength;
    private DownloadState state;

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Download{id=" + mId + ", file=" + mFileName + ", " + mCurrentLength + "/" + mFileLength + ", " + state + "}";
    }
}
