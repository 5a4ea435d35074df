package com.baidu.imc.impl.im.task.callback;

import com.baidu.imc.impl.im.message.BDHiFile;

/** Hears the end of a file download; the file's local path is where it was saved. */
public interface DownloadCallback {
    void onDownloadResult(boolean success, BDHiFile file);
}
