/*
 * Holds a protocol-buffer message with two text fields and two flags, and converts it to and from
 * the protobuf-micro wire format. Each field pairs a value with a presence flag. Setters and
 * mergeFrom raise the flag, and the clear methods drop it and restore the default. Only flagged
 * fields are sized and written. getSerializedSize stores its total in cachedSize, which
 * getCachedSize reuses, and writeTo emits fields in the same order 1 to 4 that the size sum
 * visits.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Voice extends MessageMicro {
    public static final int CARMODE_FIELD_NUMBER = 3;
    public static final int CONTENT_SSML_FIELD_NUMBER = 2;
    public static final int CONTENT_TEXT_FIELD_NUMBER = 1;
    public static final int REOPEN_FIELD_NUMBER = 4;
    /**
     * A negative value means no size has been computed yet, which makes getCachedSize compute it
     * on demand.
     */
    private int cachedSize = -1;
    private boolean carMode = false;
    private boolean carModeSet;
    private String contentSsml = "";
    private boolean contentSsmlSet;
    private String contentText = "";
    private boolean contentTextSet;
    private boolean reopen = false;
    private boolean reopenSet;

    public static Voice parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Voice().mergeFrom(input);
    }

    /**
     * The byte-array overload of mergeFrom comes from MessageMicro, so its result is cast back to
     * Voice.
     */
    public static Voice parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Voice) new Voice().mergeFrom(data);
    }

    public final Voice clear() {
        clearContentText();
        clearContentSsml();
        clearCarMode();
        clearReopen();
        // Resetting to -1 forces the next getCachedSize call to recompute instead of returning the
        // size of the old contents.
        this.cachedSize = -1;
        return this;
    }

    public Voice clearCarMode() {
        this.carModeSet = false;
        this.carMode = false;
        return this;
    }

    public Voice clearContentSsml() {
        this.contentSsmlSet = false;
        this.contentSsml = "";
        return this;
    }

    public Voice clearContentText() {
        this.contentTextSet = false;
        this.contentText = "";
        return this;
    }

    public Voice clearReopen() {
        this.reopenSet = false;
        this.reopen = false;
        return this;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            // The return value is ignored here because getSerializedSize writes its result into
            // cachedSize as a side effect.
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public boolean getCarMode() {
        return this.carMode;
    }

    public String getContentSsml() {
        return this.contentSsml;
    }

    public String getContentText() {
        return this.contentText;
    }

    public boolean getReopen() {
        return this.reopen;
    }

    @Override
    public int getSerializedSize() {
        // Each present field adds its tag bytes plus its payload; for example, carMode alone gives
        // one tag byte for 24 plus one bool byte, so the total is 2.
        int size = 0;
        if (hasContentText()) {
            size = 0 + CodedOutputStreamMicro.computeStringSize(1, getContentText());
        }
        if (hasContentSsml()) {
            size += CodedOutputStreamMicro.computeStringSize(2, getContentSsml());
        }
        if (hasCarMode()) {
            size += CodedOutputStreamMicro.computeBoolSize(3, getCarMode());
        }
        if (hasReopen()) {
            size += CodedOutputStreamMicro.computeBoolSize(4, getReopen());
        }
        this.cachedSize = size;
        return size;
    }

    public boolean hasCarMode() {
        return this.carModeSet;
    }

    public boolean hasContentSsml() {
        return this.contentSsmlSet;
    }

    public boolean hasContentText() {
        return this.contentTextSet;
    }

    public boolean hasReopen() {
        return this.reopenSet;
    }

    public final boolean isInitialized() {
        return true;
    }

    @Override
    public Voice mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            // A tag of 0 signals the end of the input, so the fields read so far are returned.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag = (field number << 3) | wire type
            switch (tag) {
                // Field 1 with length-delimited wire type 2 gives (1 << 3) | 2 = 10, and field 3
                // with varint type 0 gives 24.
                case 10:
                    setContentText(input.readString());
                    break;
                case 18:
                    setContentSsml(input.readString());
                    break;
                case 24:
                    setCarMode(input.readBool());
                    break;
                case 32:
                    setReopen(input.readBool());
                    break;
                default:
                    // Unrecognised tags are skipped; a false result stops parsing but keeps the
                    // fields already read.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * A setter marks the field present even for the default value, so setCarMode(false) still
     * causes field 3 to be written.
     */
    public Voice setCarMode(boolean value) {
        this.carModeSet = true;
        this.carMode = value;
        return this;
    }

    public Voice setContentSsml(String value) {
        this.contentSsmlSet = true;
        this.contentSsml = value;
        return this;
    }

    public Voice setContentText(String value) {
        this.contentTextSet = true;
        this.contentText = value;
        return this;
    }

    public Voice setReopen(boolean value) {
        this.reopenSet = true;
        this.reopen = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasContentText()) {
            output.writeString(1, getContentText());
        }
        if (hasContentSsml()) {
            output.writeString(2, getContentSsml());
        }
        if (hasCarMode()) {
            output.writeBool(3, getCarMode());
        }
        if (hasReopen()) {
            output.writeBool(4, getReopen());
        }
    }
}
