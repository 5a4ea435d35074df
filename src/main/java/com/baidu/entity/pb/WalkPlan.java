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
 * Walk / bike route plan message WalkPlan (micro-protobuf), with the fields its callers read: the option (start, ends, their
 * cities, plan kind sy), the routes (legs of steps; a step's path is spath, [x, y] pairs, see ComplexPt, cut by its links at
 * point index idx, each link with its attribute bits linkAttr) and the current city.
 */
public final class WalkPlan extends MessageMicro {
    public static final int OPTION_FIELD_NUMBER = 1;
    public static final int ROUTES_FIELD_NUMBER = 2;
    public static final int CURRENT_CITY_FIELD_NUMBER = 3;
    public static final int INDOOR_NAVIS_FIELD_NUMBER = 4;
    private int cachedSize = -1;
    private boolean hasOption;
    private Option option_ = null;
    public boolean hasOption() { return hasOption; }
    public Option getOption() { return option_; }
    public WalkPlan setOption(Option value) { if (value == null) { throw new NullPointerException(); } hasOption = true; option_ = value; return this; }
    public WalkPlan clearOption() { hasOption = false; option_ = null; return this; }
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
    private boolean hasCurrentCity;
    private CurrentCity currentCity_ = null;
    public boolean hasCurrentCity() { return hasCurrentCity; }
    public CurrentCity getCurrentCity() { return currentCity_; }
    public WalkPlan setCurrentCity(CurrentCity value) { if (value == null) { throw new NullPointerException(); } hasCurrentCity = true; currentCity_ = value; return this; }
    public WalkPlan clearCurrentCity() { hasCurrentCity = false; currentCity_ = null; return this; }
    private List<IndoorNavi> indoorNavis_ = Collections.emptyList();
    public List<IndoorNavi> getIndoorNavisList() { return indoorNavis_; }
    public int getIndoorNavisCount() { return indoorNavis_.size(); }
    public IndoorNavi getIndoorNavis(int index) { return indoorNavis_.get(index); }
    public WalkPlan addIndoorNavis(IndoorNavi value) {
        if (value == null) { throw new NullPointerException(); }
        if (indoorNavis_.isEmpty()) { indoorNavis_ = new ArrayList<>(); }
        indoorNavis_.add(value); return this;
    }
    public WalkPlan clearIndoorNavis() { indoorNavis_ = Collections.emptyList(); return this; }
    public final WalkPlan clear() {
        clearOption();
        clearRoutes();
        clearCurrentCity();
        clearIndoorNavis();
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
        if (hasOption()) { size += CodedOutputStreamMicro.computeMessageSize(1, getOption()); }
        for (Routes v : getRoutesList()) { size += CodedOutputStreamMicro.computeMessageSize(2, v); }
        if (hasCurrentCity()) { size += CodedOutputStreamMicro.computeMessageSize(3, getCurrentCity()); }
        for (IndoorNavi v : getIndoorNavisList()) { size += CodedOutputStreamMicro.computeMessageSize(4, v); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasOption()) { output.writeMessage(1, getOption()); }
        for (Routes v : getRoutesList()) { output.writeMessage(2, v); }
        if (hasCurrentCity()) { output.writeMessage(3, getCurrentCity()); }
        for (IndoorNavi v : getIndoorNavisList()) { output.writeMessage(4, v); }
    }
    @Override
    public WalkPlan mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    Option value = new Option();
                    input.readMessage(value);
                    setOption(value);
                    break;
                }
                case 18: {
                    Routes value = new Routes();
                    input.readMessage(value);
                    addRoutes(value);
                    break;
                }
                case 26: {
                    CurrentCity value = new CurrentCity();
                    input.readMessage(value);
                    setCurrentCity(value);
                    break;
                }
                case 34: {
                    IndoorNavi value = new IndoorNavi();
                    input.readMessage(value);
                    addIndoorNavis(value);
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
    public static final class Option extends MessageMicro {
        public static final int START_FIELD_NUMBER = 1;
        public static final int END_FIELD_NUMBER = 2;
        public static final int START_CITY_FIELD_NUMBER = 3;
        public static final int END_CITY_FIELD_NUMBER = 4;
        public static final int SY_FIELD_NUMBER = 5;
        public static final int SPATH_TYPE_FIELD_NUMBER = 6;
        private int cachedSize = -1;
        private boolean hasStart;
        private Start start_ = null;
        public boolean hasStart() { return hasStart; }
        public Start getStart() { return start_; }
        public Option setStart(Start value) { if (value == null) { throw new NullPointerException(); } hasStart = true; start_ = value; return this; }
        public Option clearStart() { hasStart = false; start_ = null; return this; }
        private List<End> end_ = Collections.emptyList();
        public List<End> getEndList() { return end_; }
        public int getEndCount() { return end_.size(); }
        public End getEnd(int index) { return end_.get(index); }
        public Option setEnd(int index, End value) { end_.set(index, value); return this; }
        public Option addEnd(End value) {
            if (value == null) { throw new NullPointerException(); }
            if (end_.isEmpty()) { end_ = new ArrayList<>(); }
            end_.add(value); return this;
        }
        public Option clearEnd() { end_ = Collections.emptyList(); return this; }
        private boolean hasStartCity;
        private StartCity startCity_ = null;
        public boolean hasStartCity() { return hasStartCity; }
        public StartCity getStartCity() { return startCity_; }
        public Option setStartCity(StartCity value) { if (value == null) { throw new NullPointerException(); } hasStartCity = true; startCity_ = value; return this; }
        public Option clearStartCity() { hasStartCity = false; startCity_ = null; return this; }
        private List<EndCity> endCity_ = Collections.emptyList();
        public List<EndCity> getEndCityList() { return endCity_; }
        public int getEndCityCount() { return endCity_.size(); }
        public EndCity getEndCity(int index) { return endCity_.get(index); }
        public Option setEndCity(int index, EndCity value) { endCity_.set(index, value); return this; }
        public Option addEndCity(EndCity value) {
            if (value == null) { throw new NullPointerException(); }
            if (endCity_.isEmpty()) { endCity_ = new ArrayList<>(); }
            endCity_.add(value); return this;
        }
        public Option clearEndCity() { endCity_ = Collections.emptyList(); return this; }
        private boolean hasSy;
        private int sy_ = 0;
        public boolean hasSy() { return hasSy; }
        public int getSy() { return sy_; }
        public Option setSy(int value) { hasSy = true; sy_ = value; return this; }
        public Option clearSy() { hasSy = false; sy_ = 0; return this; }
        private boolean hasSpathType;
        private int spathType_ = 0;
        public boolean hasSpathType() { return hasSpathType; }
        public int getSpathType() { return spathType_; }
        public Option setSpathType(int value) { hasSpathType = true; spathType_ = value; return this; }
        public Option clearSpathType() { hasSpathType = false; spathType_ = 0; return this; }
        public final Option clear() {
            clearSpathType();
            clearStart();
            clearEnd();
            clearStartCity();
            clearEndCity();
            clearSy();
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
            if (hasStart()) { size += CodedOutputStreamMicro.computeMessageSize(1, getStart()); }
            for (End v : getEndList()) { size += CodedOutputStreamMicro.computeMessageSize(2, v); }
            if (hasStartCity()) { size += CodedOutputStreamMicro.computeMessageSize(3, getStartCity()); }
            for (EndCity v : getEndCityList()) { size += CodedOutputStreamMicro.computeMessageSize(4, v); }
            if (hasSy()) { size += CodedOutputStreamMicro.computeInt32Size(5, getSy()); }
            if (hasSpathType()) { size += CodedOutputStreamMicro.computeInt32Size(6, getSpathType()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasStart()) { output.writeMessage(1, getStart()); }
            for (End v : getEndList()) { output.writeMessage(2, v); }
            if (hasStartCity()) { output.writeMessage(3, getStartCity()); }
            for (EndCity v : getEndCityList()) { output.writeMessage(4, v); }
            if (hasSy()) { output.writeInt32(5, getSy()); }
            if (hasSpathType()) { output.writeInt32(6, getSpathType()); }
        }
        @Override
        public Option mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        Start value = new Start();
                        input.readMessage(value);
                        setStart(value);
                        break;
                    }
                    case 18: {
                        End value = new End();
                        input.readMessage(value);
                        addEnd(value);
                        break;
                    }
                    case 26: {
                        StartCity value = new StartCity();
                        input.readMessage(value);
                        setStartCity(value);
                        break;
                    }
                    case 34: {
                        EndCity value = new EndCity();
                        input.readMessage(value);
                        addEndCity(value);
                        break;
                    }
                    case 40:
                        setSy(input.readInt32());
                        break;
                    case 48:
                        setSpathType(input.readInt32());
                        break;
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
            public static final int FLOOR_FIELD_NUMBER = 4;
            public static final int BUILDING_FIELD_NUMBER = 5;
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
            private boolean hasFloor;
            private String floor_ = "";
            public boolean hasFloor() { return hasFloor; }
            public String getFloor() { return floor_; }
            public Start setFloor(String value) { hasFloor = true; floor_ = value; return this; }
            public Start clearFloor() { hasFloor = false; floor_ = ""; return this; }
            private boolean hasBuilding;
            private String building_ = "";
            public boolean hasBuilding() { return hasBuilding; }
            public String getBuilding() { return building_; }
            public Start setBuilding(String value) { hasBuilding = true; building_ = value; return this; }
            public Start clearBuilding() { hasBuilding = false; building_ = ""; return this; }
            public final Start clear() {
                clearSpt();
                clearUid();
                clearWd();
                clearFloor();
                clearBuilding();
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
                if (hasFloor()) { size += CodedOutputStreamMicro.computeStringSize(4, getFloor()); }
                if (hasBuilding()) { size += CodedOutputStreamMicro.computeStringSize(5, getBuilding()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer v : getSptList()) { output.writeInt32(1, v); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasWd()) { output.writeString(3, getWd()); }
                if (hasFloor()) { output.writeString(4, getFloor()); }
                if (hasBuilding()) { output.writeString(5, getBuilding()); }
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
                        case 34:
                            setFloor(input.readString());
                            break;
                        case 42:
                            setBuilding(input.readString());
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
            public static final int FLOOR_FIELD_NUMBER = 4;
            public static final int BUILDING_FIELD_NUMBER = 5;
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
            private boolean hasFloor;
            private String floor_ = "";
            public boolean hasFloor() { return hasFloor; }
            public String getFloor() { return floor_; }
            public End setFloor(String value) { hasFloor = true; floor_ = value; return this; }
            public End clearFloor() { hasFloor = false; floor_ = ""; return this; }
            private boolean hasBuilding;
            private String building_ = "";
            public boolean hasBuilding() { return hasBuilding; }
            public String getBuilding() { return building_; }
            public End setBuilding(String value) { hasBuilding = true; building_ = value; return this; }
            public End clearBuilding() { hasBuilding = false; building_ = ""; return this; }
            public final End clear() {
                clearSpt();
                clearUid();
                clearWd();
                clearFloor();
                clearBuilding();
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
                if (hasFloor()) { size += CodedOutputStreamMicro.computeStringSize(4, getFloor()); }
                if (hasBuilding()) { size += CodedOutputStreamMicro.computeStringSize(5, getBuilding()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer v : getSptList()) { output.writeInt32(1, v); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasWd()) { output.writeString(3, getWd()); }
                if (hasFloor()) { output.writeString(4, getFloor()); }
                if (hasBuilding()) { output.writeString(5, getBuilding()); }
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
                        case 34:
                            setFloor(input.readString());
                            break;
                        case 42:
                            setBuilding(input.readString());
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
        public static final class StartCity extends MessageMicro {
            public static final int CODE_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private boolean hasCode;
            private int code_ = 0;
            public boolean hasCode() { return hasCode; }
            public int getCode() { return code_; }
            public StartCity setCode(int value) { hasCode = true; code_ = value; return this; }
            public StartCity clearCode() { hasCode = false; code_ = 0; return this; }
            public final StartCity clear() {
                clearCode();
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
                if (hasCode()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCode()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasCode()) { output.writeInt32(1, getCode()); }
            }
            @Override
            public StartCity mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setCode(input.readInt32());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static StartCity parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (StartCity) new StartCity().mergeFrom(data);
            }
            public static StartCity parseFrom(CodedInputStreamMicro input) throws IOException {
                return new StartCity().mergeFrom(input);
            }
        }
        public static final class EndCity extends MessageMicro {
            public static final int CODE_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private boolean hasCode;
            private int code_ = 0;
            public boolean hasCode() { return hasCode; }
            public int getCode() { return code_; }
            public EndCity setCode(int value) { hasCode = true; code_ = value; return this; }
            public EndCity clearCode() { hasCode = false; code_ = 0; return this; }
            public final EndCity clear() {
                clearCode();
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
                if (hasCode()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCode()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasCode()) { output.writeInt32(1, getCode()); }
            }
            @Override
            public EndCity mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setCode(input.readInt32());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static EndCity parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (EndCity) new EndCity().mergeFrom(data);
            }
            public static EndCity parseFrom(CodedInputStreamMicro input) throws IOException {
                return new EndCity().mergeFrom(input);
            }
        }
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
            public static final int LEG_LINKED_FIELD_NUMBER = 2;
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
            private boolean hasLegLinked;
            private LegLinked legLinked_ = null;
            public boolean hasLegLinked() { return hasLegLinked; }
            public LegLinked getLegLinked() { return legLinked_; }
            public Legs setLegLinked(LegLinked value) { if (value == null) { throw new NullPointerException(); } hasLegLinked = true; legLinked_ = value; return this; }
            public Legs clearLegLinked() { hasLegLinked = false; legLinked_ = null; return this; }
            public final Legs clear() {
                clearSteps();
                clearLegLinked();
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
                if (hasLegLinked()) { size += CodedOutputStreamMicro.computeMessageSize(2, getLegLinked()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Steps v : getStepsList()) { output.writeMessage(1, v); }
                if (hasLegLinked()) { output.writeMessage(2, getLegLinked()); }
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
                        case 18: {
                            LegLinked value = new LegLinked();
                            input.readMessage(value);
                            setLegLinked(value);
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
            /** The link of this leg to an indoor route: prev, the index of the plan's indoor navi before it. */
            public static final class LegLinked extends MessageMicro {
                public static final int PREV_FIELD_NUMBER = 1;
                private int cachedSize = -1;
                private boolean hasPrev;
                private int prev_ = 0;
                public boolean hasPrev() { return hasPrev; }
                public int getPrev() { return prev_; }
                public LegLinked setPrev(int value) { hasPrev = true; prev_ = value; return this; }
                public LegLinked clearPrev() { hasPrev = false; prev_ = 0; return this; }
                public final LegLinked clear() {
                    clearPrev();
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
                    if (hasPrev()) { size += CodedOutputStreamMicro.computeInt32Size(1, getPrev()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasPrev()) { output.writeInt32(1, getPrev()); }
                }
                @Override
                public LegLinked mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setPrev(input.readInt32());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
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
