/*
 * A plain mutable holder pairing a PCM byte array with a size.
 */
package com.baidu.carlife.multi.audio;

public class PcmBuffer {
    public byte[] mData;
    public int mSize;
}
