package com.baidu.location.pb;

import com.google.protobuf.micro.ByteStringMicro;

/** One road link: geometry (1, encoded points), level (2), length (3), direction (4), attribute bits (5). */
public final class LinkAttrt extends PbMessage {

    public ByteStringMicro getGeo() {
        return getBytes(1);
    }

    public int getLevel() {
        return (int) getLong(2);
    }

    public int getLength() {
        return (int) getLong(3);
    }

    public int getDirec() {
        return (int) getLong(4);
    }

    public int getAttr() {
        return (int) getLong(5);
    }
}
