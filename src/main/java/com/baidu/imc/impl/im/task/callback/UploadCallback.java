package com.baidu.imc.impl.im.task.callback;

import com.baidu.imc.impl.im.message.BDHiFile;

/** Hears the end of a file upload. */
public interface UploadCallback {
    void onUploadResult(boolean success, BDHiFile file);
}
