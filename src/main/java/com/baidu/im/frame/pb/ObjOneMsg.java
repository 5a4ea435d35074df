package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ObjOneMsg {
    private ObjOneMsg() {
    }

    /**
     * One IM message on the wire: its kind (msgType 1 user, 2 group, 3 service, as AddresseeUtils
     * reads it), sender and addressee accounts, and its body. GUESS: the field numbers.
     */
    public static final class OneMsg extends MessageMicro {
        private int msgType;
        private String fromAccount;
        private String toAccount;
        private ObjNormalMessage.NormalMessage msgBody;
        private int cachedSize = -1;

        public int getMsgType() {
            return msgType;
        }

        public OneMsg setMsgType(int value) {
            msgType = value;
            return this;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public OneMsg setFromAccount(String value) {
            fromAccount = value;
            return this;
        }

        public String getToAccount() {
            return toAccount;
        }

        public OneMsg setToAccount(String value) {
            toAccount = value;
            return this;
        }

        public ObjNormalMessage.NormalMessage getMsgBody() {
            return msgBody;
        }

        public OneMsg setMsgBody(ObjNormalMessage.NormalMessage value) {
            msgBody = value;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (msgType != 0) {
                output.writeUInt32(1, msgType);
            }
            if (fromAccount != null) {
                output.writeString(2, fromAccount);
            }
            if (toAccount != null) {
                output.writeString(3, toAccount);
            }
            if (msgBody != null) {
                output.writeMessage(4, msgBody);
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
            if (msgType != 0) {
                size += CodedOutputStreamMicro.computeUInt32Size(1, msgType);
            }
            if (fromAccount != null) {
                size += CodedOutputStreamMicro.computeStringSize(2, fromAccount);
            }
            if (toAccount != null) {
                size += CodedOutputStreamMicro.computeStringSize(3, toAccount);
            }
            if (msgBody != null) {
                size += CodedOutputStreamMicro.computeMessageSize(4, msgBody);
            }
            cachedSize = size;
            return size;
        }

        @Override
        public OneMsg mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 8:
                    msgType = input.readUInt32();
                    break;
                case 18:
                    fromAccount = input.readString();
                    break;
                case 26:
                    toAccount = input.readString();
                    break;
                case 34:
                    msgBody = new ObjNormalMessage.NormalMessage();
                    input.readMessage(msgBody);
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        public static OneMsg parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (OneMsg) new OneMsg().mergeFrom(data);
        }
    }
}
