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
 * Walk / bike route plan message WalkPlan (micro-protobuf), with the fields its callers read: routes of legs of steps; a
 * step's path is spath, [x, y] pairs (see ComplexPt), cut by its links at point index idx, each link with its attribute
 * bits linkAttr.
 */
public final class WalkPlan extends MessageMicro {
    public static final int ROUTES_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private List<Routes> routes_ = Collections.emptyList();
    public List<Routes> getRoutesList() { return routes_; }
    public int getRoutesCount() { return routes_.size(); }
    public Routes getRoutes(int index) { return routes_.get(index); }
    public WalkPlan setRoutes(int index, Routes value) { routes_.set(index, value); return this; }
    public WalkPlan addRoutes(Routes value) {
        if (value == null) { throw new NullPointerException(); }
        if (routes_.isEmpty()) { routes_ = new ArrayList<>(); }
        routes_.add(value); return this;
    }
    public WalkPlan clearRoutes() { routes_ = Collections.emptyList(); return this; }
    public final WalkPlan clear() {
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
        for (Routes v : getRoutesList()) { size += CodedOutputStreamMicro.computeMessageSize(2, v); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (Routes v : getRoutesList()) { output.writeMessage(2, v); }
    }
    @Override
    public WalkPlan mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 18: {
                    Routes value = new Routes();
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
    public static WalkPlan parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (WalkPlan) new WalkPlan().mergeFrom(data);
    }
    public static WalkPlan parseFrom(CodedInputStreamMicro input) throws IOException {
        return new WalkPlan().mergeFrom(input);
    }
    public static final class Routes extends MessageMicro {
        public static final int LEGS_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private List<Legs> legs_ = Collections.emptyList();
        public List<Legs> getLegsList() { return legs_; }
        public int getLegsCount() { return legs_.size(); }
        public Legs getLegs(int index) { return legs_.get(index); }
        public Routes setLegs(int index, Legs value) { legs_.set(index, value); return this; }
        public Routes addLegs(Legs value) {
            if (value == null) { throw new NullPointerException(); }
            if (legs_.isEmpty()) { legs_ = new ArrayList<>(); }
            legs_.add(value); return this;
        }
        public Routes clearLegs() { legs_ = Collections.emptyList(); return this; }
        public final Routes clear() {
            clearLegs();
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
            for (Legs v : getLegsList()) { size += CodedOutputStreamMicro.computeMessageSize(1, v); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (Legs v : getLegsList()) { output.writeMessage(1, v); }
        }
        @Override
        public Routes mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        Legs value = new Legs();
                        input.readMessage(value);
                        addLegs(value);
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
        public static Routes parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Routes) new Routes().mergeFrom(data);
        }
        public static Routes parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Routes().mergeFrom(input);
        }
        public static final class Legs extends MessageMicro {
            public static final int STEPS_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private List<Steps> steps_ = Collections.emptyList();
            public List<Steps> getStepsList() { return steps_; }
            public int getStepsCount() { return steps_.size(); }
            public Steps getSteps(int index) { return steps_.get(index); }
            public Legs setSteps(int index, Steps value) { steps_.set(index, value); return this; }
            public Legs addSteps(Steps value) {
                if (value == null) { throw new NullPointerException(); }
                if (steps_.isEmpty()) { steps_ = new ArrayList<>(); }
                steps_.add(value); return this;
            }
            public Legs clearSteps() { steps_ = Collections.emptyList(); return this; }
            public final Legs clear() {
                clearSteps();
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
                for (Steps v : getStepsList()) { size += CodedOutputStreamMicro.computeMessageSize(1, v); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Steps v : getStepsList()) { output.writeMessage(1, v); }
            }
            @Override
            public Legs mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            Steps value = new Steps();
                            input.readMessage(value);
                            addSteps(value);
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
            public static Legs parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Legs) new Legs().mergeFrom(data);
            }
            public static Legs parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Legs().mergeFrom(input);
            }
            public static final class Steps extends MessageMicro {
                public static final int SPATH_FIELD_NUMBER = 1;
                public static final int LINKS_FIELD_NUMBER = 2;
                private int cachedSize = -1;
                private List<Integer> spath_ = Collections.emptyList();
                public List<Integer> getSpathList() { return spath_; }
                public int getSpathCount() { return spath_.size(); }
                public int getSpath(int index) { return spath_.get(index); }
                public Steps setSpath(int index, int value) { spath_.set(index, value); return this; }
                public Steps addSpath(int value) {
                    if (spath_.isEmpty()) { spath_ = new ArrayList<>(); }
                    spath_.add(value); return this;
                }
                public Steps clearSpath() { spath_ = Collections.emptyList(); return this; }
                private List<Links> links_ = Collections.emptyList();
                public List<Links> getLinksList() { return links_; }
                public int getLinksCount() { return links_.size(); }
                public Links getLinks(int index) { return links_.get(index); }
                public Steps setLinks(int index, Links value) { links_.set(index, value); return this; }
                public Steps addLinks(Links value) {
                    if (value == null) { throw new NullPointerException(); }
                    if (links_.isEmpty()) { links_ = new ArrayList<>(); }
                    links_.add(value); return this;
                }
                public Steps clearLinks() { links_ = Collections.emptyList(); return this; }
                public final Steps clear() {
                    clearSpath();
                    clearLinks();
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
                    for (Integer v : getSpathList()) { size += CodedOutputStreamMicro.computeInt32Size(1, v); }
                    for (Links v : getLinksList()) { size += CodedOutputStreamMicro.computeMessageSize(2, v); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    for (Integer v : getSpathList()) { output.writeInt32(1, v); }
                    for (Links v : getLinksList()) { output.writeMessage(2, v); }
                }
                @Override
                public Steps mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                addSpath(input.readInt32());
                                break;
                            case 18: {
                                Links value = new Links();
                                input.readMessage(value);
                                addLinks(value);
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
                public static Steps parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Steps) new Steps().mergeFrom(data);
                }
                public static Steps parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new Steps().mergeFrom(input);
                }
                public static final class Links extends MessageMicro {
                    public static final int ID_FIELD_NUMBER = 1;
                    public static final int IDX_FIELD_NUMBER = 2;
                    public static final int LENGTH_FIELD_NUMBER = 3;
                    public static final int LINK_ATTR_FIELD_NUMBER = 4;
                    private int cachedSize = -1;
                    private boolean hasId;
                    private long id_ = 0L;
                    public boolean hasId() { return hasId; }
                    public long getId() { return id_; }
                    public Links setId(long value) { hasId = true; id_ = value; return this; }
                    public Links clearId() { hasId = false; id_ = 0L; return this; }
                    private boolean hasIdx;
                    private int idx_ = 0;
                    public boolean hasIdx() { return hasIdx; }
                    public int getIdx() { return idx_; }
                    public Links setIdx(int value) { hasIdx = true; idx_ = value; return this; }
                    public Links clearIdx() { hasIdx = false; idx_ = 0; return this; }
                    private boolean hasLength;
                    private int length_ = 0;
                    public boolean hasLength() { return hasLength; }
                    public int getLength() { return length_; }
                    public Links setLength(int value) { hasLength = true; length_ = value; return this; }
                    public Links clearLength() { hasLength = false; length_ = 0; return this; }
                    private boolean hasLinkAttr;
                    private int linkAttr_ = 0;
                    public boolean hasLinkAttr() { return hasLinkAttr; }
                    public int getLinkAttr() { return linkAttr_; }
                    public Links setLinkAttr(int value) { hasLinkAttr = true; linkAttr_ = value; return this; }
                    public Links clearLinkAttr() { hasLinkAttr = false; linkAttr_ = 0; return this; }
                    public final Links clear() {
                        clearId();
                        clearIdx();
                        clearLength();
                        clearLinkAttr();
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
                        if (hasId()) { size += CodedOutputStreamMicro.computeInt64Size(1, getId()); }
                        if (hasIdx()) { size += CodedOutputStreamMicro.computeInt32Size(2, getIdx()); }
                        if (hasLength()) { size += CodedOutputStreamMicro.computeInt32Size(3, getLength()); }
                        if (hasLinkAttr()) { size += CodedOutputStreamMicro.computeInt32Size(4, getLinkAttr()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasId()) { output.writeInt64(1, getId()); }
                        if (hasIdx()) { output.writeInt32(2, getIdx()); }
                        if (hasLength()) { output.writeInt32(3, getLength()); }
                        if (hasLinkAttr()) { output.writeInt32(4, getLinkAttr()); }
                    }
                    @Override
                    public Links mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setId(input.readInt64());
                                    break;
                                case 16:
                                    setIdx(input.readInt32());
                                    break;
                                case 24:
                                    setLength(input.readInt32());
                                    break;
                                case 32:
                                    setLinkAttr(input.readInt32());
                                    break;
                                default:
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }
                    public static Links parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (Links) new Links().mergeFrom(data);
                    }
                    public static Links parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new Links().mergeFrom(input);
                    }
                }
            }
        }
    }
}
