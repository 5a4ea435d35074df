/*
 * Holds a protocol-buffer micro message with three fields: an integer error number (field 1), an
 * error string (field 2) and a nested TrafficPois message (field 3). Each field has a flag that
 * records whether it was set. mergeFrom reads tagged fields from a coded stream through the
 * setters. writeTo emits only the flagged fields, in field-number order. getSerializedSize
 * computes the matching byte length and stores it in cachedSize, which getCachedSize reuses until
 * clear resets it to -1.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class YcResult extends MessageMicro {
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int ERR_NO_FIELD_NUMBER = 1;
    public static final int TRAFFIC_POIS_FIELD_NUMBER = 3;
    private boolean errMsgSet;
    private boolean errNoSet;
    private boolean trafficPoisSet;
    private int errNo = 0;
    private String errMsg = "";
    private TrafficPois trafficPois = null;
    /**
     * -1 means the size has not been computed yet; getCachedSize recomputes only while this is
     * negative.
     */
    private int cachedSize = -1;

    public static YcResult parseFrom(CodedInputStreamMicro input) throws IOException {
        return new YcResult().mergeFrom(input);
    }

    public static YcResult parseFrom(byte[] arrayOfBytes) throws InvalidProtocolBufferMicroException {
        // The byte-array mergeFrom is not overridden here, so its result is cast back to YcResult.
        return (YcResult) new YcResult().mergeFrom(arrayOfBytes);
    }

    public final YcResult clear() {
        clearErrNo();
        clearErrMsg();
        clearTrafficPois();
        this.cachedSize = -1;
        return this;
    }

    public YcResult clearErrMsg() {
        this.errMsgSet = false;
        this.errMsg = "";
        return this;
    }

    public YcResult clearErrNo() {
        this.errNoSet = false;
        this.errNo = 0;
        return this;
    }

    public YcResult clearTrafficPois() {
        this.trafficPoisSet = false;
        this.trafficPois = null;
        return this;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            // Called for its side effect: getSerializedSize stores the total in cachedSize.
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public int getErrNo() {
        return this.errNo;
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        if (hasErrNo()) {
            // For example, errNo 5 costs one tag byte plus one varint byte, giving 2; a negative
            // value is encoded as a ten-byte varint, giving 11.
            i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getErrNo());
        }
        if (hasErrMsg()) {
            i += CodedOutputStreamMicro.computeStringSize(2, getErrMsg());
        }
        if (hasTrafficPois()) {
            i += CodedOutputStreamMicro.computeMessageSize(3, getTrafficPois());
        }
        this.cachedSize = i;
        return i;
    }

    public TrafficPois getTrafficPois() {
        return this.trafficPois;
    }

    public boolean hasErrMsg() {
        return this.errMsgSet;
    }

    public boolean hasErrNo() {
        return this.errNoSet;
    }

    public boolean hasTrafficPois() {
        return this.trafficPoisSet;
    }

    /**
     * errNo and errMsg are treated as required, while trafficPois is optional.
     */
    public final boolean isInitialized() {
        if (!this.errNoSet) {
            return false;
        }
        if (!this.errMsgSet) {
            return false;
        }
        return true;
    }

    @Override
    public YcResult mergeFrom(CodedInputStreamMicro input) throws IOException 
    {
        while (true) {
            // Each tag is the field number shifted left by three, ORed with the wire type: 8 is
            // field 1 as a varint, 18 is field 2 and 26 is field 3, both length-delimited. A tag
            // of 0 marks the end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 26) {
                        // Unrecognised tags are skipped, and a false result stops parsing and
                        // returns what has been read so far.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        continue;
                    }
                    // A fresh TrafficPois is built for each occurrence, so a repeated field 3
                    // replaces the earlier value rather than merging into it.
                    TrafficPois trafficPois = new TrafficPois();
                    input.readMessage(trafficPois);
                    setTrafficPois(trafficPois);
                    continue;
                }
                setErrMsg(input.readString());
                continue;
            }
            setErrNo(input.readInt32());
        }
    }

    public YcResult setErrMsg(String value) {
        this.errMsgSet = true;
        this.errMsg = value;
        return this;
    }

    public YcResult setErrNo(int value) {
        this.errNoSet = true;
        this.errNo = value;
        return this;
    }

    public YcResult setTrafficPois(TrafficPois value) {
        // Null clears the field, so the flag is never true while the value is null.
        if (value == null) {
            return clearTrafficPois();
        }
        this.trafficPoisSet = true;
        this.trafficPois = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        // The flags decide what is written, so a field explicitly set to 0 or "" is still emitted.
        if (hasErrNo()) {
            output.writeInt32(1, getErrNo());
        }
        if (hasErrMsg()) {
            output.writeString(2, getErrMsg());
        }
        if (hasTrafficPois()) {
            output.writeMessage(3, getTrafficPois());
        }
    }
}
