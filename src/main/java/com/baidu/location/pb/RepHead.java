package com.baidu.location.pb;

import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

/** Head of a road-data answer: one MessageHead (1, repeated) per message that follows it. */
public final class RepHead extends PbMessage {

    /** Where one message lies after the head: offset (1) and length (2) in bytes. */
    public static final class MessageHead extends PbMessage {
        public int getOffset() {
            return (int) getLong(1);
        }

        public int getLength() {
            return (int) getLong(2);
        }
    }

    @Override
    PbMessage child(int field) {
        return field == 1 ? new MessageHead() : null;
    }

    public int getMessageHeadCount() {
        return list(1).size();
    }

    public MessageHead getMessageHead(int index) {
        return this.<MessageHead>list(1).get(index);
    }

    public static RepHead parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (RepHead) new RepHead().mergeFrom(data);
    }
}
