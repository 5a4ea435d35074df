package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Trip assistant sync response TaResponse (micro-protobuf), with the fields its readers use: the result (error, msg) and
 * the content (editInfo: the id of the trip the sync added or changed).
 */
public final class TaResponse extends MessageMicro {
    public static final int DATA_RESULT_FIELD_NUMBER = 1;
    public static final int DATA_CONTENT_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private boolean hasDataResult;
    private TaResult dataResult_ = null;
    public boolean hasDataResult() { return hasDataResult; }
    public TaResult getDataResult() { return dataResult_; }
    public TaResponse setDataResult(TaResult value) { if (value == null) { throw new NullPointerException(); } hasDataResult = true; dataResult_ = value; return this; }
    public TaResponse clearDataResult() { hasDataResult = false; dataResult_ = null; return this; }
    private boolean hasDataContent;
    private TaContent dataContent_ = null;
    public boolean hasDataContent() { return hasDataContent; }
    public TaContent getDataContent() { return dataContent_; }
    public TaResponse setDataContent(TaContent value) { if (value == null) { throw new NullPointerException(); } hasDataContent = true; dataContent_ = value; return this; }
    public TaResponse clearDataContent() { hasDataContent = false; dataContent_ = null; return this; }
    public final TaResponse clear() {
        clearDataResult();
        clearDataContent();
        cachedSize = -1;
        return this;
    }
    public final boolean isInitialized() { return true; }
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) { getSerializedSize(); }
        return cachedSize;
    }
    @Override
    public int getSerializedSize() {
        int size = 0;
        if (hasDataResult()) { size += CodedOutputStreamMicro.computeMessageSize(1, getDataResult()); }
        if (hasDataContent()) { size += CodedOutputStreamMicro.computeMessageSize(2, getDataContent()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasDataResult()) { output.writeMessage(1, getDataResult()); }
        if (hasDataContent()) { output.writeMessage(2, getDataContent()); }
    }
    @Override
    public TaResponse mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    TaResult value = new TaResult();
                    input.readMessage(value);
                    setDataResult(value);
                    break;
                }
                case 18: {
                    TaContent value = new TaContent();
                    input.readMessage(value);
                    setDataContent(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static TaResponse parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (TaResponse) new TaResponse().mergeFrom(data);
    }
    public static TaResponse parseFrom(CodedInputStreamMicro input) throws IOException {
        return new TaResponse().mergeFrom(input);
    }
    public static final class TaResult extends MessageMicro {
        public static final int ERROR_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        private int cachedSize = -1;
        private boolean hasError;
        private int error_ = 0;
        public boolean hasError() { return hasError; }
        public int getError() { return error_; }
        public TaResult setError(int value) { hasError = true; error_ = value; return this; }
        public TaResult clearError() { hasError = false; error_ = 0; return this; }
        private boolean hasMsg;
        private String msg_ = "";
        public boolean hasMsg() { return hasMsg; }
        public String getMsg() { return msg_; }
        public TaResult setMsg(String value) { hasMsg = true; msg_ = value; return this; }
        public TaResult clearMsg() { hasMsg = false; msg_ = ""; return this; }
        public final TaResult clear() {
            clearError();
            clearMsg();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasError()) { size += CodedOutputStreamMicro.computeInt32Size(1, getError()); }
            if (hasMsg()) { size += CodedOutputStreamMicro.computeStringSize(2, getMsg()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasError()) { output.writeInt32(1, getError()); }
            if (hasMsg()) { output.writeString(2, getMsg()); }
        }
        @Override
        public TaResult mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setError(input.readInt32());
                        break;
                    case 18:
                        setMsg(input.readString());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static TaResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (TaResult) new TaResult().mergeFrom(data);
        }
        public static TaResult parseFrom(CodedInputStreamMicro input) throws IOException {
            return new TaResult().mergeFrom(input);
        }
    }
    public static final class TaContent extends MessageMicro {
        public static final int EDIT_INFO_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private boolean hasEditInfo;
        private UpdateInfo editInfo_ = null;
        public boolean hasEditInfo() { return hasEditInfo; }
        public UpdateInfo getEditInfo() { return editInfo_; }
        public TaContent setEditInfo(UpdateInfo value) { if (value == null) { throw new NullPointerException(); } hasEditInfo = true; editInfo_ = value; return this; }
        public TaContent clearEditInfo() { hasEditInfo = false; editInfo_ = null; return this; }
        public final TaContent clear() {
            clearEditInfo();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasEditInfo()) { size += CodedOutputStreamMicro.computeMessageSize(1, getEditInfo()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasEditInfo()) { output.writeMessage(1, getEditInfo()); }
        }
        @Override
        public TaContent mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        UpdateInfo value = new UpdateInfo();
                        input.readMessage(value);
                        setEditInfo(value);
                        break;
                    }
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static TaContent parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (TaContent) new TaContent().mergeFrom(data);
        }
        public static TaContent parseFrom(CodedInputStreamMicro input) throws IOException {
            return new TaContent().mergeFrom(input);
        }
    }
    public static final class UpdateInfo extends MessageMicro {
        public static final int TRIP_ID_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private boolean hasTripId;
        private String tripId_ = "";
        public boolean hasTripId() { return hasTripId; }
        public String getTripId() { return tripId_; }
        public UpdateInfo setTripId(String value) { hasTripId = true; tripId_ = value; return this; }
        public UpdateInfo clearTripId() { hasTripId = false; tripId_ = ""; return this; }
        public final UpdateInfo clear() {
            clearTripId();
            cachedSize = -1;
            return this;
        }
        public final boolean isInitialized() { return true; }
        @Override
        public int getCachedSize() {
            if (cachedSize < 0) { getSerializedSize(); }
            return cachedSize;
        }
        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasTripId()) { size += CodedOutputStreamMicro.computeStringSize(1, getTripId()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasTripId()) { output.writeString(1, getTripId()); }
        }
        @Override
        public UpdateInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setTripId(input.readString());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static UpdateInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (UpdateInfo) new UpdateInfo().mergeFrom(data);
        }
        public static UpdateInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return new UpdateInfo().mergeFrom(input);
        }
    }
}
