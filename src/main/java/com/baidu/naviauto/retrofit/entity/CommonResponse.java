/*
 * Holds a protocol-buffer message with one optional string, msg, as field 1, and converts it to
 * and from the wire format through the protobuf micro runtime. A has-flag records whether msg was
 * set, so writeTo and getSerializedSize emit it only when that flag is true, even if msg is an
 * empty string. Each static parseFrom builds a fresh instance and fills it through mergeFrom,
 * which reads tags until the input ends.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;

public final class CommonResponse extends MessageMicro {
    private boolean hasMsg;
    private String msg = "";
    public static final int MSG_FIELD_NUMBER = 1;
    /**
     * Byte size saved by the last getSerializedSize call, where -1 means none has been computed
     * yet. Only clear and getSerializedSize write it, so setters leave it unchanged.
     */
    private int cachedSize = -1;

    public String getMsg() {
        return this.msg;
    }

    public boolean hasMsg() {
        return this.hasMsg;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * A null argument clears the field instead of storing null, so getMsg never returns null.
     */
    public CommonResponse setMsg(String str) {
        if (str == null) {
            return clearMsg();
        }
        this.hasMsg = true;
        this.msg = str;
        return this;
    }

    public CommonResponse clearMsg() {
        this.hasMsg = false;
        this.msg = "";
        return this;
    }

    public final CommonResponse clear() {
        clearMsg();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (hasMsg()) {
            codedOutputStreamMicro.writeString(1, getMsg());
        }
    }

    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public int getSerializedSize() {
        // For msg "ok" this is 1 tag byte + 1 length byte + 2 data bytes = 4. With no msg set the
        // size is 0.
        int computeStringSize = hasMsg() ? 0 + CodedOutputStreamMicro.computeStringSize(1, getMsg()) : 0;
        this.cachedSize = computeStringSize;
        return computeStringSize;
    }

    public CommonResponse mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        while (true) {
            int readTag = codedInputStreamMicro.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited), that is 1<<3|2. Any other tag
            // goes to parseUnknownField, and a false return from it ends the read with what was
            // parsed so far.
            if (readTag != 10) {
                if (!parseUnknownField(codedInputStreamMicro, readTag)) {
                    return this;
                }
            } else {
                setMsg(codedInputStreamMicro.readString());
            }
        }
    }

    public static CommonResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferMicroException {
        return (CommonResponse) new CommonResponse().mergeFrom(bArr);
    }

    public static CommonResponse parseFrom(byte[] bArr, int i, int i2) throws InvalidProtocolBufferMicroException {
        return (CommonResponse) new CommonResponse().mergeFrom(bArr, i, i2);
    }

    public static CommonResponse parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(CodedInputStreamMicro.newInstance(inputStream));
    }

    public static CommonResponse parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        return new CommonResponse().mergeFrom(codedInputStreamMicro);
    }
}
