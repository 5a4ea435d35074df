package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.google.protobuf.micro.WireFormatMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the offline-location messages: each field, by number, holds varints (Long), bytes or
 * nested messages; a single field reads its last value, a repeated one all of them.
 */
abstract class PbMessage extends MessageMicro {
    private final TreeMap<Integer, List<Object>> fields = new TreeMap<>();

    /** A new message for a nested-message field; null where the field holds bytes. */
    PbMessage child(int field) {
        return null;
    }

    void set(int field, Object value) {
        List<Object> values = new ArrayList<>();
        values.add(value);
        fields.put(field, values);
    }

    void add(int field, Object value) {
        List<Object> values = fields.get(field);
        if (values == null) {
            values = new ArrayList<>();
            fields.put(field, values);
        }
        values.add(value);
    }

    boolean has(int field) {
        return fields.containsKey(field);
    }

    Object get(int field) {
        List<Object> values = fields.get(field);
        return values == null ? null : values.get(values.size() - 1);
    }

    long getLong(int field) {
        Object value = get(field);
        return value == null ? 0L : (Long) value;
    }

    ByteStringMicro getBytes(int field) {
        Object value = get(field);
        return value == null ? ByteStringMicro.EMPTY : (ByteStringMicro) value;
    }

    @SuppressWarnings("unchecked")
    <T> List<T> list(int field) {
        List<Object> values = fields.get(field);
        return values == null ? Collections.<T>emptyList() : (List<T>) Collections.unmodifiableList(values);
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (Map.Entry<Integer, List<Object>> entry : fields.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof Long) {
                    output.writeInt64(entry.getKey(), (Long) value);
                } else if (value instanceof ByteStringMicro) {
                    output.writeBytes(entry.getKey(), (ByteStringMicro) value);
                } else {
                    output.writeMessage(entry.getKey(), (MessageMicro) value);
                }
            }
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        for (Map.Entry<Integer, List<Object>> entry : fields.entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof Long) {
                    size += CodedOutputStreamMicro.computeInt64Size(entry.getKey(), (Long) value);
                } else if (value instanceof ByteStringMicro) {
                    size += CodedOutputStreamMicro.computeBytesSize(entry.getKey(), (ByteStringMicro) value);
                } else {
                    size += CodedOutputStreamMicro.computeMessageSize(entry.getKey(), (MessageMicro) value);
                }
            }
        }
        return size;
    }

    @Override
    public MessageMicro mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int field = WireFormatMicro.getTagFieldNumber(tag);
            int type = WireFormatMicro.getTagWireType(tag);
            if (tag == 0) {
                return this;
            } else if (type == WireFormatMicro.WIRETYPE_VARINT) {
                add(field, input.readInt64());
            } else if (type == WireFormatMicro.WIRETYPE_LENGTH_DELIMITED) {
                PbMessage message = child(field);
                if (message == null) {
                    add(field, input.readBytes());
                } else {
                    input.readMessage(message);
                    add(field, message);
                }
            } else if (!parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
