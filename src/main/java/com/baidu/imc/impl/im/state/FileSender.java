/*
 * Routes file uploads and downloads through one FileTransferTask built in the constructor, handing
 * it the storage object and the configured host on every call. The sendFile overload is picked at
 * compile time by the callback type: an UploadCallback sends a file and a DownloadCallback fetches
 * one.
 */
package com.baidu.imc.impl.im.state;

import com.baidu.imc.api.StorageApi;
import com.baidu.imc.api.TransferApi;
import com.baidu.imc.impl.im.message.BDHiFile;
import com.baidu.imc.impl.im.task.FileTransferTask;
import com.baidu.imc.impl.im.task.callback.DownloadCallback;
import com.baidu.imc.impl.im.task.callback.UploadCallback;
import com.baidu.imc.listener.DialogCancelListener;

/**
 * 文件传输器
 */
public class FileSender implements TransferApi {
    private BosConfig bosConfig;// bos服务配置
    private StorageApi fileStorage;
    private FileTransferTask transferTask;// 文件传输任务

    public FileSender(StorageApi fileStorage, BosConfig bosConfig) {
        this.bosConfig = bosConfig;
        this.fileStorage = fileStorage;
        transferTask = new FileTransferTask();
    }

    /**
     * 上传文件
     *
     * @param uploadFile     待上传文件
     * @param uploadCallback 回调
     */
    public void sendFile(BDHiFile uploadFile, UploadCallback uploadCallback) {
        // The host is read from the shared BosConfig at call time, so a change to its public field
        // after construction affects later transfers.
        transferTask.send(fileStorage, bosConfig.host, uploadFile, uploadCallback);
    }

    /**
     *  下载文件
     * @param downloadFile     待下载文件
     * @param downloadCallback 回调
     */
    public void sendFile(BDHiFile downloadFile, DownloadCallback downloadCallback) {
        transferTask.send(fileStorage, bosConfig.host, downloadFile, downloadCallback);
    }

    @Override
    public void addListener(String timeout, DialogCancelListener<String> listener) {

    }

    @Override
    public void removeListener(String timeout, DialogCancelListener<String> listener) {

    }

}
