/*
 * Callback for load progress, reported as a single int.
 */
package com.baidu.atomlibrary.image;

/**
 * 进度监听接口
 */

public interface ProgressListener {

    void onProgress(int progress);
}
