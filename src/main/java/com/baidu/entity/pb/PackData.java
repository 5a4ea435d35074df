/*
 * Holds a protocol buffer message with two optional byte-string fields, numbered 1 and 2. Setters
 * record a presence flag beside each value, and only fields whose flag is set are sized by
 * getSerializedSize and written by writeTo, in field-number order. Parsing goes through mergeFrom,
 * which reads tags until the input ends. The computed byte size is cached and read back through
 * getCachedSize.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class PackData extends MessageMicro {
    public static final int RAW_DATA_FIELD_NUMBER = 1;
    public static final int EXT_DATA_FIELD_NUMBER = 2;

    /**
     * Presence is tracked apart from the value, so a field set to an empty byte string is still
     * serialized.
     */
    private boolean hasRawData;
    private ByteStringMicro rawData_ = ByteStringMicro.EMPTY;

    private boolean hasExtData;
    private ByteStringMicro extData_ = ByteStringMicro.EMPTY;

    /**
     * A value of -1 means the size has not been computed yet; clear resets it to that.
     */
    private int cachedSize = -1;

    public static PackData parseFrom(final byte[] data)
            throws InvalidProtocolBufferMicroException {
        // The cast is needed because the inherited byte-array mergeFrom returns the base
        // MessageMicro type.
        return ((PackData) new PackData().mergeFrom(data));
    }

    public static PackData parseFrom(CodedInputStreamMicro input)
            throws IOException {
        return new PackData().mergeFrom(input);
    }

    public final PackData clear() {
        clearRawData();
        clearExtData();
        cachedSize = -1;
        return this;
    }

    public PackData clearRawData() {
        hasRawData = false;
        rawData_ = ByteStringMicro.EMPTY;
        return this;
    }

    public PackData clearExtData() {
        hasExtData = false;
        extData_ = ByteStringMicro.EMPTY;
        return this;
    }

    @Override
    public int getCachedSize() {
        // Computes the size lazily on first use, and getSerializedSize stores it in cachedSize.
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public ByteStringMicro getRawData() {
        return rawData_;
    }

    public PackData setRawData(final ByteStringMicro value) {
        hasRawData = true;
        rawData_ = value;
        return this;
    }

    public boolean hasRawData() {
        return hasRawData;
    }

    public ByteStringMicro getExtData() {
        return extData_;
    }

    public PackData setExtData(final ByteStringMicro value) {
        hasExtData = true;
        extData_ = value;
        return this;
    }

    public boolean hasExtData() {
        return hasExtData;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasRawData()) {
            // The size counts the tag, the length prefix and the bytes: for example, 3 bytes in
            // field 1 take 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStreamMicro
                    .computeBytesSize(1, getRawData());
        }
        if (hasExtData()) {
            size += CodedOutputStreamMicro
                    .computeBytesSize(2, getExtData());
        }
        cachedSize = size;
        return size;
    }

    @Override
    public void writeTo(final CodedOutputStreamMicro output) throws IOException {
        if (hasRawData()) {
            output.writeBytes(1, getRawData());
        }
        if (hasExtData()) {
            output.writeBytes(2, getExtData());
        }
    }

    @Override
    public PackData mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // Tag 10 is field 1 (raw data), tag 18 is field 2 (ext data), both length-delimited.
            switch (tag) {
                // A tag of 0 means the input has ended.
                case 0:
                    return this;
                case 10:
                    // If the field appears more than once, the last value read replaces the
                    // earlier ones.
                    setRawData(input.readBytes());
                    break;
                case 18:
                    setExtData(input.readBytes());
                    break;
                default: {
                    // Unrecognized fields are skipped. When this returns false, parsing stops and
                    // the fields already read are kept.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
