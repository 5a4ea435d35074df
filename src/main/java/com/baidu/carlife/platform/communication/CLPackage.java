package com.baidu.carlife.platform.communication;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One package between the platform socket server and a music app: a 16-byte header (service, type,
 * data length and a reserved word, big-endian ints) and the data.
 */
public class CLPackage implements Serializable {
    private static final int HEADER_LENGTH = 16;
    /** The most data one package carries. */
    private static final int MAX_DATA_LENGTH = 1024 * 1024;

    public int service;
    public int type;
    public int length;
    public byte[] data;

    /** A package whose data buffer holds the largest package (the reader reuses it). */
    public static CLPackage getLargestPackage() {
        CLPackage pkg = new CLPackage();
        pkg.data = new byte[MAX_DATA_LENGTH];
        return pkg;
    }

    public byte[] getHeader() {
        return ByteBuffer.allocate(HEADER_LENGTH).putInt(service).putInt(type).putInt(length).putInt(0).array();
    }

    public void setHeader(byte[] header) {
        ByteBuffer buffer = ByteBuffer.wrap(header);
        service = buffer.getInt();
        type = buffer.getInt();
        length = buffer.getInt();
    }

    public String getDataInString() {
        return data == null ? null : new String(data, 0, length, StandardCharsets.UTF_8);
    }

    public void setData(String text) {
        data = text.getBytes(StandardCharsets.UTF_8);
        length = data.length;
    }
}
