package com.baidu.platform.comjni.tools;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the search engine's result buffers. A buffer is a list of entries, each the message's
 * class name (length-prefixed UTF-8) followed by the length-prefixed message bytes. Names are the
 * simple names of com.baidu.entity.pb messages; "MagicMsg" is engine data.
 */
public final class ProtobufUtils {
    private static final String PB_PACKAGE = "com.baidu.entity.pb.";

    private ProtobufUtils() {
    }

    public static List<MessageMicro> getMessageLiteList(byte[] data) throws IOException {
        List<MessageMicro> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        CodedInputStreamMicro in = CodedInputStreamMicro.newInstance(data);
        while (!in.isAtEnd()) {
            String name = in.readString();
            int len = in.readRawVarint32();
            byte[] body = in.readRawBytes(len);
            MessageMicro message = newMessage(name);
            if (message != null) {
                message.mergeFrom(body);
                list.add(message);
            }
        }
        return list;
    }

    /** Parses a buffer as the message of the given simple name; null if unknown or unreadable. */
    public static MessageMicro getMessageLite(String name, byte[] data) {
        MessageMicro message = newMessage(name);
        if (message == null || data == null) {
            return null;
        }
        try {
            message.mergeFrom(data);
            return message;
        } catch (IOException e) {
            return null;
        }
    }

    private static MessageMicro newMessage(String name) {
        if ("MagicMsg".equals(name)) {
            return new MagicMsg();
        }
        try {
            Class<?> c = Class.forName(PB_PACKAGE + name);
            return (MessageMicro) c.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
