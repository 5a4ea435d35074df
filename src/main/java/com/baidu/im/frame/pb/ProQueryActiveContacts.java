package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/** The active-contacts query. GUESS: the field numbers (1, 2, 3 in the order the caller sets them). */
public final class ProQueryActiveContacts {
    private ProQueryActiveContacts() {
    }

    /** Contacts active since a time (1), how many come with their messages (2), messages per contact (3). */
    public static final class QueryActiveContactsReq extends MessageMicro {
        private long lastQueryTime_;
        private int needReturnMsgsContactsNum_;
        private int needReturnMsgsNum_;

        public QueryActiveContactsReq setLastQueryTime(long value) {
            lastQueryTime_ = value;
            return this;
        }

        public QueryActiveContactsReq setNeedReturnMsgsContactsNum(int value) {
            needReturnMsgsContactsNum_ = value;
            return this;
        }

        public QueryActiveContactsReq setNeedReturnMsgsNum(int value) {
            needReturnMsgsNum_ = value;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            output.writeUInt64(1, lastQueryTime_);
            output.writeUInt32(2, needReturnMsgsContactsNum_);
            output.writeUInt32(3, needReturnMsgsNum_);
        }

        @Override
        public int getSerializedSize() {
            return CodedOutputStreamMicro.computeUInt64Size(1, lastQueryTime_)
                    + CodedOutputStreamMicro.computeUInt32Size(2, needReturnMsgsContactsNum_)
                    + CodedOutputStreamMicro.computeUInt32Size(3, needReturnMsgsNum_);
        }

        @Override
        public QueryActiveContactsReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                if (tag == 8) {
                    lastQueryTime_ = input.readUInt64();
                } else if (tag == 16) {
                    needReturnMsgsContactsNum_ = input.readUInt32();
                } else if (tag == 24) {
                    needReturnMsgsNum_ = input.readUInt32();
                } else if (!parseUnknownField(input, tag)) {
                    break;
                }
            }
            return this;
        }
    }
}
