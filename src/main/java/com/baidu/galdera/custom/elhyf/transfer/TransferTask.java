package com.baidu.galdera.custom.elhyf.transfer;

import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart.DataType;

import java.io.InputStream;

/**
 * One queued transfer of TransferManager: the file name and kind the head unit is told, where the
 * bytes come from, and who hears about progress.
 */
public class TransferTask {

    private String fileName;
    private DataType dataType;
    private TransferManager.TransferListener listener;
    private InputStream inputStream;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public TransferManager.TransferListener getListener() {
        return listener;
    }

    public void setListener(TransferManager.TransferListener listener) {
        this.listener = listener;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }
}
