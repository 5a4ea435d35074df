package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ad answer of the map's "nlp" (nearby panel) request, CkResponse (micro-protobuf), with the fields its readers
 * (bmes AdResultUtils/TypeUtil) use: the result (error, msg) and the content's data with its ads. The ads are kept as
 * the server sends them (strings; nothing reads one ad, only whether there are any). Field numbers are ours.
 */
public final class CkResponse extends MessageMicro {
    public static final int DATA_RESULT_FIELD_NUMBER = 1;
    public static final int DATA_CONTENT_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private boolean hasDataResult;
    private CKResult dataResult_ = null;
    public boolean hasDataResult() { return hasDataResult; }
    public CKResult getDataResult() { return dataResult_; }
    public CkResponse setDataResult(CKResult value) { if (value == null) { throw new NullPointerException(); } hasDataResult = true; dataResult_ = value; return this; }
    public CkResponse clearDataResult() { hasDataResult = false; dataResult_ = null; return this; }
    private boolean hasDataContent;
    private CKContent dataContent_ = null;
    public boolean hasDataContent() { return hasDataContent; }
    public CKContent getDataContent() { return dataContent_; }
    public CkResponse setDataContent(CKContent value) { if (value == null) { throw new NullPointerException(); } hasDataContent = true; dataContent_ = value; return this; }
    public CkResponse clearDataContent() { hasDataContent = false; dataContent_ = null; return this; }
    public final CkResponse clear() {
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
    public CkResponse mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    CKResult value = new CKResult();
                    input.readMessage(value);
                    setDataResult(value);
                    break;
                }
                case 18: {
                    CKContent value = new CKContent();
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
    public static CkResponse parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (CkResponse) new CkResponse().mergeFrom(data);
    }
    public static CkResponse parseFrom(CodedInputStreamMicro input) throws IOException {
        return new CkResponse().mergeFrom(input);
    }
    public static final class CKResult extends MessageMicro {
        public static final int ERROR_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        private int cachedSize = -1;
        private boolean hasError;
        private int error_ = 0;
        public boolean hasError() { return hasError; }
        public int getError() { return error_; }
        public CKResult setError(int value) { hasError = true; error_ = value; return this; }
        public CKResult clearError() { hasError = false; error_ = 0; return this; }
        private boolean hasMsg;
        private String msg_ = "";
        public boolean hasMsg() { return hasMsg; }
        public String getMsg() { return msg_; }
        public CKResult setMsg(String value) { hasMsg = true; msg_ = value; return this; }
        public CKResult clearMsg() { hasMsg = false; msg_ = ""; return this; }
        public final CKResult clear() {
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
        public CKResult mergeFrom(CodedInputStreamMicro input) throws IOException {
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
        public static CKResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CKResult) new CKResult().mergeFrom(data);
        }
        public static CKResult parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CKResult().mergeFrom(input);
        }
    }
    public static final class CKContent extends MessageMicro {
        public static final int DATA_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private boolean hasData;
        private CKContentData data_ = null;
        public boolean hasData() { return hasData; }
        public CKContentData getData() { return data_; }
        public CKContent setData(CKContentData value) { if (value == null) { throw new NullPointerException(); } hasData = true; data_ = value; return this; }
        public CKContent clearData() { hasData = false; data_ = null; return this; }
        public final CKContent clear() {
            clearData();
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
            if (hasData()) { size += CodedOutputStreamMicro.computeMessageSize(1, getData()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasData()) { output.writeMessage(1, getData()); }
        }
        @Override
        public CKContent mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        CKContentData value = new CKContentData();
                        input.readMessage(value);
                        setData(value);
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
        public static CKContent parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CKContent) new CKContent().mergeFrom(data);
        }
        public static CKContent parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CKContent().mergeFrom(input);
        }
    }
    public static final class CKContentData extends MessageMicro {
        public static final int ADS_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private List<String> ads_ = Collections.emptyList();
        public List<String> getAdsList() { return ads_; }
        public int getAdsCount() { return ads_.size(); }
        public CKContentData addAds(String value) {
            if (value == null) { throw new NullPointerException(); }
            if (ads_.isEmpty()) { ads_ = new ArrayList<String>(); }
            ads_.add(value);
            return this;
        }
        public CKContentData clearAds() { ads_ = Collections.emptyList(); return this; }
        public final CKContentData clear() {
            clearAds();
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
            for (String element : ads_) { size += CodedOutputStreamMicro.computeStringSize(1, element); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (String element : ads_) { output.writeString(1, element); }
        }
        @Override
        public CKContentData mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        addAds(input.readString());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static CKContentData parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CKContentData) new CKContentData().mergeFrom(data);
        }
        public static CKContentData parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CKContentData().mergeFrom(input);
        }
    }
}
