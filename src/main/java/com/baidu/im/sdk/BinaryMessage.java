package com.baidu.im.sdk;

/** A message whose body is given as bytes (a serialized request). */
public class BinaryMessage extends ImMessage {
    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
