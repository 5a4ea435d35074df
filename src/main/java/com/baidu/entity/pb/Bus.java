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
 * Search engine message Bus (transit plan, micro-protobuf); fields as its callers read them: the name, the option (plan kind sy,
 * start and end: point spt as [x, y], uid, word wd) and the current city.
 */
public final class Bus extends MessageMicro {
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int OPTION_FIELD_NUMBER = 2;
    public static final int CURRENT_CITY_FIELD_NUMBER = 3;
    private int cachedSize = -1;
    private boolean hasName;
    private String name_ = "";
    public boolean hasName() { return hasName; }
    public String getName() { return name_; }
    public Bus setName(String value) { hasName = true; name_ = value; return this; }
    public Bus clearName() { hasName = false; name_ = ""; return this; }
    private boolean hasOption;
    private Option option_ = null;
    public boolean hasOption() { return hasOption; }
    public Option getOption() { return option_; }
    public Bus setOption(Option value) { if (value == null) { throw new NullPointerException(); } hasOption = true; option_ = value; return this; }
    public Bus clearOption() { hasOption = false; option_ = null; return this; }
    private boolean hasCurrentCity;
    private CurrentCity currentCity_ = null;
    public boolean hasCurrentCity() { return hasCurrentCity; }
    public CurrentCity getCurrentCity() { return currentCity_; }
    public Bus setCurrentCity(CurrentCity value) { if (value == null) { throw new NullPointerException(); } hasCurrentCity = true; currentCity_ = value; return this; }
    public Bus clearCurrentCity() { hasCurrentCity = false; currentCity_ = null; return this; }
    public final Bus clear() {
        clearName();
        clearOption();
        clearCurrentCity();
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
        if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(1, getName()); }
        if (hasOption()) { size += CodedOutputStreamMicro.computeMessageSize(2, getOption()); }
        if (hasCurrentCity()) { size += CodedOutputStreamMicro.computeMessageSize(3, getCurrentCity()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasName()) { output.writeString(1, getName()); }
        if (hasOption()) { output.writeMessage(2, getOption()); }
        if (hasCurrentCity()) { output.writeMessage(3, getCurrentCity()); }
    }
    @Override
    public Bus mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 18: {
                    Option value = new Option();
                    input.readMessage(value);
                    setOption(value);
                    break;
                }
                case 26: {
                    CurrentCity value = new CurrentCity();
                    input.readMessage(value);
                    setCurrentCity(value);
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
    public static Bus parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Bus) new Bus().mergeFrom(data);
    }
    public static Bus parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Bus().mergeFrom(input);
    }
    public static final class Option extends MessageMicro {
        public static final int SY_FIELD_NUMBER = 1;
        public static final int START_FIELD_NUMBER = 2;
        public static final int END_FIELD_NUMBER = 3;
        private int cachedSize = -1;
        private boolean hasSy;
        private int sy_ = 0;
        public boolean hasSy() { return hasSy; }
        public int getSy() { return sy_; }
        public Option setSy(int value) { hasSy = true; sy_ = value; return this; }
        public Option clearSy() { hasSy = false; sy_ = 0; return this; }
        private boolean hasStart;
        private Start start_ = null;
        public boolean hasStart() { return hasStart; }
        public Start getStart() { return start_; }
        public Option setStart(Start value) { if (value == null) { throw new NullPointerException(); } hasStart = true; start_ = value; return this; }
        public Option clearStart() { hasStart = false; start_ = null; return this; }
        private boolean hasEnd;
        private End end_ = null;
        public boolean hasEnd() { return hasEnd; }
        public End getEnd() { return end_; }
        public Option setEnd(End value) { if (value == null) { throw new NullPointerException(); } hasEnd = true; end_ = value; return this; }
        public Option clearEnd() { hasEnd = false; end_ = null; return this; }
        public final Option clear() {
            clearSy();
            clearStart();
            clearEnd();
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
            if (hasSy()) { size += CodedOutputStreamMicro.computeInt32Size(1, getSy()); }
            if (hasStart()) { size += CodedOutputStreamMicro.computeMessageSize(2, getStart()); }
            if (hasEnd()) { size += CodedOutputStreamMicro.computeMessageSize(3, getEnd()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasSy()) { output.writeInt32(1, getSy()); }
            if (hasStart()) { output.writeMessage(2, getStart()); }
            if (hasEnd()) { output.writeMessage(3, getEnd()); }
        }
        @Override
        public Option mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setSy(input.readInt32());
                        break;
                    case 18: {
                        Start value = new Start();
                        input.readMessage(value);
                        setStart(value);
                        break;
                    }
                    case 26: {
                        End value = new End();
                        input.readMessage(value);
                        setEnd(value);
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
        public static Option parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Option) new Option().mergeFrom(data);
        }
        public static Option parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Option().mergeFrom(input);
        }
        public static final class Start extends MessageMicro {
            public static final int SPT_FIELD_NUMBER = 1;
            public static final int UID_FIELD_NUMBER = 2;
            public static final int WD_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public Start setSpt(int index, int value) { spt_.set(index, value); return this; }
            public Start addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<>(); }
                spt_.add(value); return this;
            }
            public Start clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasUid;
            private String uid_ = "";
            public boolean hasUid() { return hasUid; }
            public String getUid() { return uid_; }
            public Start setUid(String value) { hasUid = true; uid_ = value; return this; }
            public Start clearUid() { hasUid = false; uid_ = ""; return this; }
            private boolean hasWd;
            private String wd_ = "";
            public boolean hasWd() { return hasWd; }
            public String getWd() { return wd_; }
            public Start setWd(String value) { hasWd = true; wd_ = value; return this; }
            public Start clearWd() { hasWd = false; wd_ = ""; return this; }
            public final Start clear() {
                clearSpt();
                clearUid();
                clearWd();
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
                for (Integer v : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(1, v); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(3, getWd()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer v : getSptList()) { output.writeInt32(1, v); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasWd()) { output.writeString(3, getWd()); }
            }
            @Override
            public Start mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            addSpt(input.readInt32());
                            break;
                        case 18:
                            setUid(input.readString());
                            break;
                        case 26:
                            setWd(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static Start parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Start) new Start().mergeFrom(data);
            }
            public static Start parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Start().mergeFrom(input);
            }
        }
        public static final class End extends MessageMicro {
            public static final int SPT_FIELD_NUMBER = 1;
            public static final int UID_FIELD_NUMBER = 2;
            public static final int WD_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public End setSpt(int index, int value) { spt_.set(index, value); return this; }
            public End addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<>(); }
                spt_.add(value); return this;
            }
            public End clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasUid;
            private String uid_ = "";
            public boolean hasUid() { return hasUid; }
            public String getUid() { return uid_; }
            public End setUid(String value) { hasUid = true; uid_ = value; return this; }
            public End clearUid() { hasUid = false; uid_ = ""; return this; }
            private boolean hasWd;
            private String wd_ = "";
            public boolean hasWd() { return hasWd; }
            public String getWd() { return wd_; }
            public End setWd(String value) { hasWd = true; wd_ = value; return this; }
            public End clearWd() { hasWd = false; wd_ = ""; return this; }
            public final End clear() {
                clearSpt();
                clearUid();
                clearWd();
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
                for (Integer v : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(1, v); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(3, getWd()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer v : getSptList()) { output.writeInt32(1, v); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasWd()) { output.writeString(3, getWd()); }
            }
            @Override
            public End mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            addSpt(input.readInt32());
                            break;
                        case 18:
                            setUid(input.readString());
                            break;
                        case 26:
                            setWd(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static End parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (End) new End().mergeFrom(data);
            }
            public static End parseFrom(CodedInputStreamMicro input) throws IOException {
                return new End().mergeFrom(input);
            }
        }
    }
}
