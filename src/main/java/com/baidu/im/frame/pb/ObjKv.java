package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjKv {
    private ObjKv() {
    }

    /**
     * One key/value pair (a message's custom contents): key is field 1, value field 2, both
     * strings and both required.
     */
    public static final class KV extends MessageMicro {
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        private boolean hasKey;
        private String key_ = "";
        private boolean hasValue;
        private String value_ = "";
        private int cachedSize = -1;

        public String getKey() {
            return key_;
        }

        public boolean hasKey() {
            return hasKey;
        }

        public KV setKey(String value) {
            hasKey = true;
            key_ = value;
            return this;
        }

        public String getValue() {
            return value_;
        }

        public boolean hasValue() {
            return hasValue;
        }

        public KV setValue(String value) {
            hasValue = true;
            value_ = value;
            return this;
        }

        public final boolean isInitialized() {
            return hasKey && hasValue;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasKey()) {
                output.writeString(1, getKey());
            }
            if (hasValue()) {
                output.writeString(2, getValue());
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
            if (hasKey()) {
                size += CodedOutputStreamMicro.computeStringSize(1, getKey());
            }
            if (hasValue()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getValue());
            }
            cachedSize = size;
            return size;
        }

        @Override
        public KV mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setKey(input.readString());
                        break;
                    case 18:
                        setValue(input.readString());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static KV parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (KV) new KV().mergeFrom(data);
        }
    }
}
