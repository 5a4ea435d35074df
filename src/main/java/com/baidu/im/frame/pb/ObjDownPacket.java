package com.baidu.im.frame.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjDownPacket {
    private ObjDownPacket() {
    }

    /** The business answer inside a down packet: its bytes (field 1), parsed by the processor that asked. */
    public static final class BizPackage extends MessageMicro {
        private boolean hasBizData;
        private ByteStringMicro bizData_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        public ByteStringMicro getBizData() {
            return bizData_;
        }

        public boolean hasBizData() {
            return hasBizData;
        }

        public BizPackage setBizData(ByteStringMicro value) {
            hasBizData = true;
            bizData_ = value;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasBizData) {
                output.writeBytes(1, bizData_);
            }
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = hasBizData ? CodedOutputStreamMicro.computeBytesSize(1, bizData_) : 0;
            cachedSize = size;
            return size;
        }

        @Override
        public BizPackage mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    setBizData(input.readBytes());
                } else if (!parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A packet from the IM server to the in-app side: its sequence number (field 1), the app it is
     * for (2), the result code (3), the session (4), the user (5) and the business answer (6).
     * GUESS: the field numbers; the members are the ones the callers read.
     */
    public static final class DownPacket extends MessageMicro {
        private boolean hasSeq;
        private int seq_;
        private boolean hasAppId;
        private int appId_;
        private boolean hasCode;
        private int code_;
        private boolean hasSessionId;
        private String sessionId_ = "";
        private boolean hasUid;
        private long uid_;
        private boolean hasBizPackage;
        private BizPackage bizPackage_ = new BizPackage();
        private int cachedSize = -1;

        public int getSeq() {
            return seq_;
        }

        public DownPacket setSeq(int value) {
            hasSeq = true;
            seq_ = value;
            return this;
        }

        public int getAppId() {
            return appId_;
        }

        public DownPacket setAppId(int value) {
            hasAppId = true;
            appId_ = value;
            return this;
        }

        public int getCode() {
            return code_;
        }

        public DownPacket setCode(int value) {
            hasCode = true;
            code_ = value;
            return this;
        }

        public String getSessionId() {
            return sessionId_;
        }

        public DownPacket setSessionId(String value) {
            hasSessionId = true;
            sessionId_ = value;
            return this;
        }

        public long getUid() {
            return uid_;
        }

        public DownPacket setUid(long value) {
            hasUid = true;
            uid_ = value;
            return this;
        }

        public BizPackage getBizPackage() {
            return bizPackage_;
        }

        public boolean hasBizPackage() {
            return hasBizPackage;
        }

        public DownPacket setBizPackage(BizPackage value) {
            hasBizPackage = value != null;
            bizPackage_ = value != null ? value : new BizPackage();
            return this;
        }

        public final boolean isInitialized() {
            return hasSeq;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasSeq) {
                output.writeInt32(1, seq_);
            }
            if (hasAppId) {
                output.writeInt32(2, appId_);
            }
            if (hasCode) {
                output.writeInt32(3, code_);
            }
            if (hasSessionId) {
                output.writeString(4, sessionId_);
            }
            if (hasUid) {
                output.writeInt64(5, uid_);
            }
            if (hasBizPackage) {
                output.writeMessage(6, bizPackage_);
            }
        }

        @Override
        public int getCachedSize() {
            if (cachedSize < 0) {
                getSerializedSize();
            }
            return cachedSize;
        }

        @Override
        public int getSerializedSize() {
            int size = 0;
            if (hasSeq) {
                size += CodedOutputStreamMicro.computeInt32Size(1, seq_);
            }
            if (hasAppId) {
                size += CodedOutputStreamMicro.computeInt32Size(2, appId_);
            }
            if (hasCode) {
                size += CodedOutputStreamMicro.computeInt32Size(3, code_);
            }
            if (hasSessionId) {
                size += CodedOutputStreamMicro.computeStringSize(4, sessionId_);
            }
            if (hasUid) {
                size += CodedOutputStreamMicro.computeInt64Size(5, uid_);
            }
            if (hasBizPackage) {
                size += CodedOutputStreamMicro.computeMessageSize(6, bizPackage_);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public DownPacket mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setSeq(input.readInt32());
                        break;
                    case 16:
                        setAppId(input.readInt32());
                        break;
                    case 24:
                        setCode(input.readInt32());
                        break;
                    case 34:
                        setSessionId(input.readString());
                        break;
                    case 40:
                        setUid(input.readInt64());
                        break;
                    case 50:
                        BizPackage value = new BizPackage();
                        input.readMessage(value);
                        setBizPackage(value);
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static DownPacket parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (DownPacket) new DownPacket().mergeFrom(data);
        }
    }
}
