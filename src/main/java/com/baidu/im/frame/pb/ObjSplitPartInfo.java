package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjSplitPartInfo {
    private ObjSplitPartInfo() {
    }

    /**
     * Nested in the packets the im channel sends; no caller reads or sets a field of it, so it
     * carries none (its fields are not shown): it writes nothing and skips what it reads.
     */
    public static final class SplitPartInfo extends MessageMicro {
        private int cachedSize = -1;

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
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
            cachedSize = 0;
            return 0;
        }

        @Override
        public SplitPartInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0 || !parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SplitPartInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (SplitPartInfo) new SplitPartInfo().mergeFrom(data);
        }
    }
}
