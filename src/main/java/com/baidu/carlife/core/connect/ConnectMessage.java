package com.baidu.carlife.core.connect;

import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageLite;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One message of the link's command, touch and data channels: an 8-byte head followed by the
 * payload. The head is big-endian: payload length (2 bytes), reserved (2 bytes), service type
 * (4 bytes), e.g. 0x00018001 for the head unit's protocol version.
 */
public class ConnectMessage {

    public static final int HEAD_LENGTH = 8;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final int index;
    private int length;
    private int reserved;
    private int serviceType;
    private byte[] data;
    /** The message the payload was serialized from, when set from one (read by ProtocolLogger). */
    public GeneratedMessage protoMessage;

    /**
     * @param counted true for a message of this app's own: it gets the next local index, which
     *                the protocol dumps print; a message read from a channel keeps index 0
     */
    public ConnectMessage(boolean counted) {
        index = counted ? COUNTER.incrementAndGet() : 0;
    }

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDataSize(int length) {
        setLength(length);
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setMsgType(int serviceType) {
        setServiceType(serviceType);
    }

    public void setCommand(int serviceType) {
        setServiceType(serviceType);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        this.protoMessage = null;
    }

    /** Sets the payload to the serialized message (the length is set by the caller). */
    public void setData(MessageLite proto) {
        this.data = proto == null ? null : proto.toByteArray();
        this.protoMessage = proto instanceof GeneratedMessage ? (GeneratedMessage) proto : null;
    }

    public void setProtoMsg(MessageLite proto) {
        setData(proto);
    }

    public void setProtoMessage(MessageLite proto) {
        setData(proto);
    }

    public void setProtoData(MessageLite proto) {
        setData(proto);
    }

    public void setProto(MessageLite proto) {
        setData(proto);
    }

    public void setPayload(MessageLite proto) {
        setData(proto);
    }

    /** The 8-byte head of this message. */
    public byte[] toByteArray() {
        byte[] head = new byte[HEAD_LENGTH];
        head[0] = (byte) (length >> 8);
        head[1] = (byte) length;
        head[2] = (byte) (reserved >> 8);
        head[3] = (byte) reserved;
        head[4] = (byte) (serviceType >> 24);
        head[5] = (byte) (serviceType >> 16);
        head[6] = (byte) (serviceType >> 8);
        head[7] = (byte) serviceType;
        return head;
    }

    /** Reads length, reserved and service type from an 8-byte head. */
    public void parseHead(byte[] head) {
        length = ((head[0] & 0xff) << 8) | (head[1] & 0xff);
        reserved = ((head[2] & 0xff) << 8) | (head[3] & 0xff);
        serviceType = ((head[4] & 0xff) << 24) | ((head[5] & 0xff) << 16)
                | ((head[6] & 0xff) << 8) | (head[7] & 0xff);
    }

    @Override
    public String toString() {
        return "ConnectMessage{index=" + index + ", length=" + length + ", serviceType=0x"
                + HexUtil.toHex(serviceType, 8) + "}";
    }
}
