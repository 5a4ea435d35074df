// Stand-in for the iov log-center SDK's upload callback (called members only): progress, success, failure.
package com.baidu.iov.log.net.callback;

public abstract class UpLoadProgressCallBack {

    public void onProgress(Long currentLength, Long totalLength) {
    }

    public abstract void onUpLoadSuccess();

    public void onUpLoadFail(String reason) {
    }
}
