/*
 * A protobuf-micro message that holds two optional int32 coordinates, x as field 1 and y as field
 * 2. Each setter raises a presence flag, and only fields whose flag is up are counted by the size
 * computation and written out. Parsing reads tags in a loop and routes them to the setters until
 * the input ends. getSerializedSize stores its result in cachedSize, which getCachedSize reads
 * back; clear resets it to -1.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class MrtlPoint extends MessageMicro {
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;

    /**
     * x坐标
     */
    private int xValue;

    /**
     * y坐标
     */
    private int yValue;

    /**
     * Presence flags: a coordinate explicitly set to 0 is still serialized, because output checks
     * these flags and not the value.
     */
    private boolean xSet;
    private boolean ySet;

    private int cachedSize;

    public MrtlPoint() {
        xValue = 0;
        yValue = 0;
        // -1 means the size has not been computed yet, so the first getCachedSize call runs
        // getSerializedSize.
        cachedSize = -1;
    }

    public static MrtlPoint parseFrom(com.google.protobuf.micro.CodedInputStreamMicro stream) throws IOException {
        return new MrtlPoint().mergeFrom(stream);
    }

    public static MrtlPoint parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return ((MrtlPoint) new MrtlPoint().mergeFrom(data));
    }

    public final MrtlPoint clear() {
        clearX();
        clearY();
        cachedSize = -1;
        return this;
    }

    public MrtlPoint clearX() {
        xSet = false;
        xValue = 0;
        return this;
    }

    public MrtlPoint clearY() {
        ySet = false;
        yValue = 0;
        return this;
    }

    @Override
    public int getCachedSize() {
        if (cachedSize < 0) {
            // Compute the size.
            getSerializedSize();
        }
        return cachedSize;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasX()) {
            // Example: x = 1 costs 2 bytes, one for tag 8 and one for the varint 1, while a
            // negative x costs 11 because int32 negatives encode as 10-byte varints.
            size += com.google.protobuf.micro.CodedOutputStreamMicro.computeInt32Size(1, getX());
        }
        if (hasY()) {
            size += com.google.protobuf.micro.CodedOutputStreamMicro.computeInt32Size(2, getY());
        }
        cachedSize = size;
        return size;
    }

    public int getX() {
        return xValue;
    }

    public int getY() {
        return yValue;
    }

    public boolean hasX() {
        return xSet;
    }

    public boolean hasY() {
        return ySet;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public MrtlPoint mergeFrom(com.google.protobuf.micro.CodedInputStreamMicro input) throws IOException {
        while (true) {
            // A tag is the field number shifted left by 3 plus the wire type, so 8 is field 1
            // varint, 16 is field 2 varint, and 0 marks end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Other tags go to parseUnknownField; a false result ends parsing and keeps
                    // whatever fields were already read.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    // A repeated field 1 in the input overwrites the earlier value, so the last
                    // one wins.
                    setX(input.readInt32());
                    break;
                case 16:
                    setY(input.readInt32());
                    break;
            }
        }
    }

    public MrtlPoint setX(int value) {
        xSet = true;
        xValue = value;
        return this;
    }

    public MrtlPoint setY(int value) {
        ySet = true;
        yValue = value;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.micro.CodedOutputStreamMicro output) throws IOException {
        // Fields are written in field-number order, which matches the sizes summed in
        // getSerializedSize.
        if (hasX()) {
            output.writeInt32(1, getX());
        }
        if (hasY()) {
            output.writeInt32(2, getY());
        }
    }
}
