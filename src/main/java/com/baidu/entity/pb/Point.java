/*
 * A protocol-buffer message with two optional int32 fields, x (field 1) and y (field 2), each
 * paired with a presence flag. Setters store a value and mark it present, and clear methods reset
 * it to zero and absent. Only present fields are counted by getSerializedSize and written by
 * writeTo, so both walk the fields in the same order. getSerializedSize stores its result in
 * cachedSize, which getCachedSize reuses. Parsing merges tags into the current instance until the
 * input ends.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Point extends MessageMicro
{
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private boolean hasX;
    private int x_;
    private boolean hasY;
    private int y_;
    /**
     * A value of -1 means no size has been computed yet; getSerializedSize fills it in.
     */
    private int cachedSize;

    public Point() {
        x_ = 0;
        y_ = 0;
        cachedSize = -1;
    }

    public static Point parseFrom(final CodedInputStreamMicro input) throws IOException {
        return new Point().mergeFrom(input);
    }

    public static Point parseFrom(final byte[] data) throws InvalidProtocolBufferMicroException {
        return (Point)new Point().mergeFrom(data);
    }

    public final Point clear() {
        this.clearX();
        this.clearY();
        this.cachedSize = -1;
        return this;
    }

    public boolean hasX() {
        return this.hasX;
    }

    public int getX() {
        return this.x_;
    }

    public Point setX(final int val) {
        this.hasX = true;
        this.x_ = val;
        return this;
    }

    public Point clearX() {
        this.hasX = false;
        this.x_ = 0;
        return this;
    }

    public boolean hasY() {
        return this.hasY;
    }

    public int getY() {
        return this.y_;
    }

    public Point setY(final int val) {
        this.hasY = true;
        this.y_ = val;
        return this;
    }

    public Point clearY() {
        this.hasY = false;
        this.y_ = 0;
        return this;
    }

    public final boolean isInitialized() {
        // Neither field is required, so a message with no fields set is still complete.
        return true;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            this.getSerializedSize();
        }
        return this.cachedSize;
    }

    @Override
    public void writeTo(final CodedOutputStreamMicro output) throws IOException {
        if (this.hasX()) {
            // Int32 is varint-encoded, so a negative value takes ten bytes plus the tag.
            output.writeInt32(1, this.getX());
        }
        if (this.hasY()) {
            output.writeInt32(2, this.getY());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (this.hasX()) {
            size += CodedOutputStreamMicro.computeInt32Size(1, this.getX());
        }
        if (this.hasY()) {
            size += CodedOutputStreamMicro.computeInt32Size(2, this.getY());
        }
        // The assignment both caches the size and returns it.
        return this.cachedSize = size;
    }

    @Override
    public Point mergeFrom(final CodedInputStreamMicro input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // A tag is (field number << 3) | wire type, so 8 is field 1 as a varint and 16 is
            // field 2; 0 means the input is exhausted.
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // If the unknown field cannot be skipped, parsing stops and keeps what was
                    // read so far.
                    if (!this.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // A repeated occurrence of the field overwrites the earlier value, so the last
                    // one wins.
                    this.setX(input.readInt32());
                    break;
                }
                case 16: {
                    this.setY(input.readInt32());
                    break;
                }
            }
        }
    }
}
