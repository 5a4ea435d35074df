package com.baidu.im.frame.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjUpPacket {
    private ObjUpPacket() {
    }

    /**
     * The packet the in-app side hands to the channel for the IM server: the service and method
     * it calls (field 1, 2), the login session (field 3), the sequence number the answer comes back
     * with (4) and the request's body (5, set by ProtocolConverter). GUESS: the field numbers.
     */
    public static final class UpPacket extends MessageMicro {
        private boolean hasServiceName;
        private String serviceName_ = "";
        private boolean hasMethodName;
        private String methodName_ = "";
        private boolean hasSessionId;
        private String sessionId_ = "";
        private int seq_;
        private boolean hasBizData;
        private ByteStringMicro bizData_ = ByteStringMicro.EMPTY;
        private int cachedSize = -1;

        public String getServiceName() {
            return serviceName_;
        }

        public boolean hasServiceName() {
            return hasServiceName;
        }

        public UpPacket setServiceName(String value) {
            hasServiceName = true;
            serviceName_ = value;
            return this;
        }

        public String getMethodName() {
            return methodName_;
        }

        public boolean hasMethodName() {
            return hasMethodName;
        }

        public UpPacket setMethodName(String value) {
            hasMethodName = true;
            methodName_ = value;
            return this;
        }

        public String getSessionId() {
            return sessionId_;
        }

        public boolean hasSessionId() {
            return hasSessionId;
        }

        public UpPacket setSessionId(String value) {
            hasSessionId = true;
            sessionId_ = value;
            return this;
        }

        public int getSeq() {
            return seq_;
        }

        public UpPacket setSeq(int value) {
            seq_ = value;
            return this;
        }

        public ByteStringMicro getBizData() {
            return bizData_;
        }

        public UpPacket setBizData(ByteStringMicro value) {
            hasBizData = true;
            bizData_ = value;
            return this;
        }

        public final boolean isInitialized() {
            return hasServiceName && hasMethodName;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasServiceName) {
                output.writeString(1, serviceName_);
            }
            if (hasMethodName) {
                output.writeString(2, methodName_);
            }
            if (hasSessionId) {
                output.writeString(3, sessionId_);
            }
            output.writeInt32(4, seq_);
            if (hasBizData) {
                output.writeBytes(5, bizData_);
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
            if (hasServiceName) {
                size += CodedOutputStreamMicro.computeStringSize(1, serviceName_);
            }
            if (hasMethodName) {
                size += CodedOutputStreamMicro.computeStringSize(2, methodName_);
            }
            if (hasSessionId) {
                size += CodedOutputStreamMicro.computeStringSize(3, sessionId_);
            }
            size += CodedOutputStreamMicro.computeInt32Size(4, seq_);
            if (hasBizData) {
                size += CodedOutputStreamMicro.computeBytesSize(5, bizData_);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public UpPacket mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setServiceName(input.readString());
                        break;
                    case 18:
                        setMethodName(input.readString());
                        break;
                    case 26:
                        setSessionId(input.readString());
                        break;
                    case 32:
                        setSeq(input.readInt32());
                        break;
                    case 42:
                        setBizData(input.readBytes());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static UpPacket parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (UpPacket) new UpPacket().mergeFrom(data);
        }
    }
}
