package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Indoor route message IndoorNavi (micro-protobuf): its routes (legs of steps, the form of WalkPlan's routes); other
 * fields are skipped (like SpecialResult).
 */
public final class IndoorNavi extends MessageMicro {
    public static final int ROUTES_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private List<WalkPlan.Routes> routes_ = Collections.emptyList();
    public List<WalkPlan.Routes> getRoutesList() { return routes_; }
    public int getRoutesCount() { return routes_.size(); }
    public WalkPlan.Routes getRoutes(int index) { return routes_.get(index); }
    public IndoorNavi addRoutes(WalkPlan.Routes value) {
        if (value == null) { throw new NullPointerException(); }
        if (routes_.isEmpty()) { routes_ = new ArrayList<>(); }
        routes_.add(value); return this;
    }
    public IndoorNavi clearRoutes() { routes_ = Collections.emptyList(); return this; }
    public final IndoorNavi clear() {
        clearRoutes();
        cachedSize = -1;
        return this;
    }
    public final boolean isInitialized() { return true; }
    @Override
    public int getCachedSize() {
        if (cachedSize < 0) { getSerializedSize(); }
        return cachedSize;
    }
    @Override
    public int getSerializedSize() {
        int size = 0;
        for (WalkPlan.Routes v : getRoutesList()) { size += CodedOutputStreamMicro.computeMessageSize(1, v); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (WalkPlan.Routes v : getRoutesList()) { output.writeMessage(1, v); }
    }
    @Override
    public IndoorNavi mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    WalkPlan.Routes value = new WalkPlan.Routes();
                    input.readMessage(value);
                    addRoutes(value);
                    break;
                }
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static IndoorNavi parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (IndoorNavi) new IndoorNavi().mergeFrom(data);
    }
    public static IndoorNavi parseFrom(CodedInputStreamMicro input) throws IOException {
        return new IndoorNavi().mergeFrom(input);
    }
}
