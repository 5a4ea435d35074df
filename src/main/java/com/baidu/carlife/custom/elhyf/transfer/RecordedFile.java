package com.baidu.carlife.custom.elhyf.transfer;

import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart.DataType;

import java.io.File;

/** A file the head unit's recorder sends to the phone: its name and kind, and where it is written here. */
public class RecordedFile {

    private final String fileName;
    private final DataType dataType;
    private final File file;

    public RecordedFile(String fileName, DataType dataType, File file) {
        this.fileName = fileName;
        this.dataType = dataType;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public DataType getDataType() {
        return dataType;
    }

    public File getFile() {
        return file;
    }
}
