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
 * Search engine message Car (micro-protobuf), one route of a Cars result; fields as its callers read them.
 */
public final class Car extends MessageMicro {
    public static final int OPTION_FIELD_NUMBER = 1;
    public static final int ROUTES_FIELD_NUMBER = 2;
    public static final int TRAFFIC_FIELD_NUMBER = 3;
    private int cachedSize = -1;
    private boolean hasOption;
    private Option option_ = null;
    public boolean hasOption() { return hasOption; }
    public Option getOption() { return option_; }
    public Car setOption(Option value) { hasOption = true; option_ = value; return this; }
    public Car clearOption() { hasOption = false; option_ = null; return this; }
    private List<Routes> routes_ = Collections.emptyList();
    public List<Routes> getRoutesList() { return routes_; }
    public int getRoutesCount() { return routes_.size(); }
    public Routes getRoutes(int index) { return routes_.get(index); }
    public Car setRoutes(int index, Routes value) { routes_.set(index, value); return this; }
    public Car addRoutes(Routes value) {
        if (routes_.isEmpty()) { routes_ = new ArrayList<Routes>(); }
        routes_.add(value);
        return this;
    }
    public Car clearRoutes() { routes_ = Collections.emptyList(); return this; }
    private boolean hasTraffic;
    private Traffic traffic_ = null;
    public boolean hasTraffic() { return hasTraffic; }
    public Traffic getTraffic() { return traffic_; }
    public Car setTraffic(Traffic value) { hasTraffic = true; traffic_ = value; return this; }
    public Car clearTraffic() { hasTraffic = false; traffic_ = null; return this; }
    public final Car clear() {
        clearTraffic();
        clearOption();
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
        if (hasOption()) { size += CodedOutputStreamMicro.computeMessageSize(1, getOption()); }
        for (Routes e : getRoutesList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
        if (hasTraffic()) { size += CodedOutputStreamMicro.computeMessageSize(3, getTraffic()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasOption()) { output.writeMessage(1, getOption()); }
        for (Routes e : getRoutesList()) { output.writeMessage(2, e); }
        if (hasTraffic()) { output.writeMessage(3, getTraffic()); }
    }
    @Override
    public Car mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                    Traffic value = new Traffic();
                    input.readMessage(value);
                    setTraffic(value);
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
    public static Car parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Car) new Car().mergeFrom(data);
    }
    public static Car parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Car().mergeFrom(input);
    }
    public static final class Option extends MessageMicro {
        public static final int PREFER_FIELD_NUMBER = 1;
        public static final int START_NAME_FIELD_NUMBER = 2;
        public static final int END_NAME_FIELD_NUMBER = 3;
        public static final int START_FIELD_NUMBER = 4;
        public static final int END_FIELD_NUMBER = 5;
        private int cachedSize = -1;
        private boolean hasPrefer;
        private int prefer_ = 0;
        public boolean hasPrefer() { return hasPrefer; }
        public int getPrefer() { return prefer_; }
        public Option setPrefer(int value) { hasPrefer = true; prefer_ = value; return this; }
        public Option clearPrefer() { hasPrefer = false; prefer_ = 0; return this; }
        private boolean hasStartName;
        private String startName_ = "";
        public boolean hasStartName() { return hasStartName; }
        public String getStartName() { return startName_; }
        public Option setStartName(String value) { hasStartName = true; startName_ = value; return this; }
        public Option clearStartName() { hasStartName = false; startName_ = ""; return this; }
        private boolean hasEndName;
        private String endName_ = "";
        public boolean hasEndName() { return hasEndName; }
        public String getEndName() { return endName_; }
        public Option setEndName(String value) { hasEndName = true; endName_ = value; return this; }
        public Option clearEndName() { hasEndName = false; endName_ = ""; return this; }
        private boolean hasStart;
        private Start start_ = null;
        public boolean hasStart() { return hasStart; }
        public Start getStart() { return start_; }
        public Option setStart(Start value) { hasStart = true; start_ = value; return this; }
        public Option clearStart() { hasStart = false; start_ = null; return this; }
        private boolean hasEnd;
        private End end_ = null;
        public boolean hasEnd() { return hasEnd; }
        public End getEnd() { return end_; }
        public Option setEnd(End value) { hasEnd = true; end_ = value; return this; }
        public Option clearEnd() { hasEnd = false; end_ = null; return this; }
        public final Option clear() {
            clearStart();
            clearEnd();
            clearPrefer();
            clearStartName();
            clearEndName();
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
            if (hasPrefer()) { size += CodedOutputStreamMicro.computeInt32Size(1, getPrefer()); }
            if (hasStartName()) { size += CodedOutputStreamMicro.computeStringSize(2, getStartName()); }
            if (hasEndName()) { size += CodedOutputStreamMicro.computeStringSize(3, getEndName()); }
            if (hasStart()) { size += CodedOutputStreamMicro.computeMessageSize(4, getStart()); }
            if (hasEnd()) { size += CodedOutputStreamMicro.computeMessageSize(5, getEnd()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPrefer()) { output.writeInt32(1, getPrefer()); }
            if (hasStartName()) { output.writeString(2, getStartName()); }
            if (hasEndName()) { output.writeString(3, getEndName()); }
            if (hasStart()) { output.writeMessage(4, getStart()); }
            if (hasEnd()) { output.writeMessage(5, getEnd()); }
        }
        @Override
        public Option mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setPrefer(input.readInt32());
                        break;
                    case 18:
                        setStartName(input.readString());
                        break;
                    case 26:
                        setEndName(input.readString());
                        break;
                    case 34: {
                        Start value = new Start();
                        input.readMessage(value);
                        setStart(value);
                        break;
                    }
                    case 42: {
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
            public static final int WD_FIELD_NUMBER = 2;
            public static final int UID_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public Start addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<Integer>(); }
                spt_.add(value);
                return this;
            }
            public Start clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasWd;
            private String wd_ = "";
            public boolean hasWd() { return hasWd; }
            public String getWd() { return wd_; }
            public Start setWd(String value) { hasWd = true; wd_ = value; return this; }
            public Start clearWd() { hasWd = false; wd_ = ""; return this; }
            private boolean hasUid;
            private String uid_ = "";
            public boolean hasUid() { return hasUid; }
            public String getUid() { return uid_; }
            public Start setUid(String value) { hasUid = true; uid_ = value; return this; }
            public Start clearUid() { hasUid = false; uid_ = ""; return this; }
            public final Start clear() {
                clearSpt();
                clearWd();
                clearUid();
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
                for (Integer e : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(1, e); }
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(2, getWd()); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(3, getUid()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer e : getSptList()) { output.writeInt32(1, e); }
                if (hasWd()) { output.writeString(2, getWd()); }
                if (hasUid()) { output.writeString(3, getUid()); }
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
                            setWd(input.readString());
                            break;
                        case 26:
                            setUid(input.readString());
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
        public static final class End extends MessageMicro {
            public static final int SPT_FIELD_NUMBER = 1;
            public static final int WD_FIELD_NUMBER = 2;
            public static final int UID_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public End addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<Integer>(); }
                spt_.add(value);
                return this;
            }
            public End clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasWd;
            private String wd_ = "";
            public boolean hasWd() { return hasWd; }
            public String getWd() { return wd_; }
            public End setWd(String value) { hasWd = true; wd_ = value; return this; }
            public End clearWd() { hasWd = false; wd_ = ""; return this; }
            private boolean hasUid;
            private String uid_ = "";
            public boolean hasUid() { return hasUid; }
            public String getUid() { return uid_; }
            public End setUid(String value) { hasUid = true; uid_ = value; return this; }
            public End clearUid() { hasUid = false; uid_ = ""; return this; }
            public final End clear() {
                clearSpt();
                clearWd();
                clearUid();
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
                for (Integer e : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(1, e); }
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(2, getWd()); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(3, getUid()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer e : getSptList()) { output.writeInt32(1, e); }
                if (hasWd()) { output.writeString(2, getWd()); }
                if (hasUid()) { output.writeString(3, getUid()); }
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
                            setWd(input.readString());
                            break;
                        case 26:
                            setUid(input.readString());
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
            if (legs_.isEmpty()) { legs_ = new ArrayList<Legs>(); }
            legs_.add(value);
            return this;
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
            for (Legs e : getLegsList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (Legs e : getLegsList()) { output.writeMessage(1, e); }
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
            public static final int DISTANCE_FIELD_NUMBER = 1;
            public static final int DURATION_FIELD_NUMBER = 2;
            public static final int STEPS_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private boolean hasDistance;
            private int distance_ = 0;
            public boolean hasDistance() { return hasDistance; }
            public int getDistance() { return distance_; }
            public Legs setDistance(int value) { hasDistance = true; distance_ = value; return this; }
            public Legs clearDistance() { hasDistance = false; distance_ = 0; return this; }
            private boolean hasDuration;
            private int duration_ = 0;
            public boolean hasDuration() { return hasDuration; }
            public int getDuration() { return duration_; }
            public Legs setDuration(int value) { hasDuration = true; duration_ = value; return this; }
            public Legs clearDuration() { hasDuration = false; duration_ = 0; return this; }
            private List<Steps> steps_ = Collections.emptyList();
            public List<Steps> getStepsList() { return steps_; }
            public int getStepsCount() { return steps_.size(); }
            public Steps getSteps(int index) { return steps_.get(index); }
            public Legs setSteps(int index, Steps value) { steps_.set(index, value); return this; }
            public Legs addSteps(Steps value) {
                if (steps_.isEmpty()) { steps_ = new ArrayList<Steps>(); }
                steps_.add(value);
                return this;
            }
            public Legs clearSteps() { steps_ = Collections.emptyList(); return this; }
            public final Legs clear() {
                clearDistance();
                clearDuration();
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
                if (hasDistance()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDistance()); }
                if (hasDuration()) { size += CodedOutputStreamMicro.computeInt32Size(2, getDuration()); }
                for (Steps e : getStepsList()) { size += CodedOutputStreamMicro.computeMessageSize(3, e); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasDistance()) { output.writeInt32(1, getDistance()); }
                if (hasDuration()) { output.writeInt32(2, getDuration()); }
                for (Steps e : getStepsList()) { output.writeMessage(3, e); }
            }
            @Override
            public Legs mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setDistance(input.readInt32());
                            break;
                        case 16:
                            setDuration(input.readInt32());
                            break;
                        case 26: {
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
                public static final int DISTANCE_FIELD_NUMBER = 1;
                public static final int DIRECTION_FIELD_NUMBER = 2;
                public static final int INSTRUCTIONS_FIELD_NUMBER = 3;
                public static final int SPATH_FIELD_NUMBER = 4;
                public static final int SSTART_LOCATION_FIELD_NUMBER = 5;
                public static final int SEND_LOCATION_FIELD_NUMBER = 6;
                public static final int START_INSTRUCTIONS_FIELD_NUMBER = 7;
                public static final int END_INSTRUCTIONS_FIELD_NUMBER = 8;
                public static final int TURN_FIELD_NUMBER = 9;
                public static final int LEVEL_FIELD_NUMBER = 10;
                public static final int USROADNAME_FIELD_NUMBER = 11;
                public static final int STEPRCS_FIELD_NUMBER = 12;
                private int cachedSize = -1;
                private boolean hasDistance;
                private int distance_ = 0;
                public boolean hasDistance() { return hasDistance; }
                public int getDistance() { return distance_; }
                public Steps setDistance(int value) { hasDistance = true; distance_ = value; return this; }
                public Steps clearDistance() { hasDistance = false; distance_ = 0; return this; }
                private boolean hasDirection;
                private int direction_ = 0;
                public boolean hasDirection() { return hasDirection; }
                public int getDirection() { return direction_; }
                public Steps setDirection(int value) { hasDirection = true; direction_ = value; return this; }
                public Steps clearDirection() { hasDirection = false; direction_ = 0; return this; }
                private boolean hasInstructions;
                private String instructions_ = "";
                public boolean hasInstructions() { return hasInstructions; }
                public String getInstructions() { return instructions_; }
                public Steps setInstructions(String value) { hasInstructions = true; instructions_ = value; return this; }
                public Steps clearInstructions() { hasInstructions = false; instructions_ = ""; return this; }
                private List<Integer> spath_ = Collections.emptyList();
                public List<Integer> getSpathList() { return spath_; }
                public int getSpathCount() { return spath_.size(); }
                public int getSpath(int index) { return spath_.get(index); }
                public Steps setSpath(int index, int value) { spath_.set(index, value); return this; }
                public Steps addSpath(int value) {
                    if (spath_.isEmpty()) { spath_ = new ArrayList<Integer>(); }
                    spath_.add(value);
                    return this;
                }
                public Steps clearSpath() { spath_ = Collections.emptyList(); return this; }
                private List<Double> sstartLocation_ = Collections.emptyList();
                public List<Double> getSstartLocationList() { return sstartLocation_; }
                public int getSstartLocationCount() { return sstartLocation_.size(); }
                public double getSstartLocation(int index) { return sstartLocation_.get(index); }
                public Steps setSstartLocation(int index, double value) { sstartLocation_.set(index, value); return this; }
                public Steps addSstartLocation(double value) {
                    if (sstartLocation_.isEmpty()) { sstartLocation_ = new ArrayList<Double>(); }
                    sstartLocation_.add(value);
                    return this;
                }
                public Steps clearSstartLocation() { sstartLocation_ = Collections.emptyList(); return this; }
                private List<Double> sendLocation_ = Collections.emptyList();
                public List<Double> getSendLocationList() { return sendLocation_; }
                public int getSendLocationCount() { return sendLocation_.size(); }
                public double getSendLocation(int index) { return sendLocation_.get(index); }
                public Steps setSendLocation(int index, double value) { sendLocation_.set(index, value); return this; }
                public Steps addSendLocation(double value) {
                    if (sendLocation_.isEmpty()) { sendLocation_ = new ArrayList<Double>(); }
                    sendLocation_.add(value);
                    return this;
                }
                public Steps clearSendLocation() { sendLocation_ = Collections.emptyList(); return this; }
                private boolean hasStartInstructions;
                private String startInstructions_ = "";
                public boolean hasStartInstructions() { return hasStartInstructions; }
                public String getStartInstructions() { return startInstructions_; }
                public Steps setStartInstructions(String value) { hasStartInstructions = true; startInstructions_ = value; return this; }
                public Steps clearStartInstructions() { hasStartInstructions = false; startInstructions_ = ""; return this; }
                private boolean hasEndInstructions;
                private String endInstructions_ = "";
                public boolean hasEndInstructions() { return hasEndInstructions; }
                public String getEndInstructions() { return endInstructions_; }
                public Steps setEndInstructions(String value) { hasEndInstructions = true; endInstructions_ = value; return this; }
                public Steps clearEndInstructions() { hasEndInstructions = false; endInstructions_ = ""; return this; }
                private boolean hasTurn;
                private int turn_ = 0;
                public boolean hasTurn() { return hasTurn; }
                public int getTurn() { return turn_; }
                public Steps setTurn(int value) { hasTurn = true; turn_ = value; return this; }
                public Steps clearTurn() { hasTurn = false; turn_ = 0; return this; }
                private boolean hasLevel;
                private int level_ = 0;
                public boolean hasLevel() { return hasLevel; }
                public int getLevel() { return level_; }
                public Steps setLevel(int value) { hasLevel = true; level_ = value; return this; }
                public Steps clearLevel() { hasLevel = false; level_ = 0; return this; }
                private boolean hasUsroadname;
                private String usroadname_ = "";
                public boolean hasUsroadname() { return hasUsroadname; }
                public String getUsroadname() { return usroadname_; }
                public Steps setUsroadname(String value) { hasUsroadname = true; usroadname_ = value; return this; }
                public Steps clearUsroadname() { hasUsroadname = false; usroadname_ = ""; return this; }
                private List<Steprcs> steprcs_ = Collections.emptyList();
                public List<Steprcs> getSteprcsList() { return steprcs_; }
                public int getSteprcsCount() { return steprcs_.size(); }
                public Steprcs getSteprcs(int index) { return steprcs_.get(index); }
                public Steps addSteprcs(Steprcs value) {
                    if (steprcs_.isEmpty()) { steprcs_ = new ArrayList<Steprcs>(); }
                    steprcs_.add(value);
                    return this;
                }
                public Steps clearSteprcs() { steprcs_ = Collections.emptyList(); return this; }
                public final Steps clear() {
                    clearStartInstructions();
                    clearEndInstructions();
                    clearTurn();
                    clearLevel();
                    clearUsroadname();
                    clearSteprcs();
                    clearDistance();
                    clearDirection();
                    clearInstructions();
                    clearSpath();
                    clearSstartLocation();
                    clearSendLocation();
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
                    if (hasDistance()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDistance()); }
                    if (hasDirection()) { size += CodedOutputStreamMicro.computeInt32Size(2, getDirection()); }
                    if (hasInstructions()) { size += CodedOutputStreamMicro.computeStringSize(3, getInstructions()); }
                    for (Integer e : getSpathList()) { size += CodedOutputStreamMicro.computeInt32Size(4, e); }
                    for (Double e : getSstartLocationList()) { size += CodedOutputStreamMicro.computeDoubleSize(5, e); }
                    for (Double e : getSendLocationList()) { size += CodedOutputStreamMicro.computeDoubleSize(6, e); }
                    if (hasStartInstructions()) { size += CodedOutputStreamMicro.computeStringSize(7, getStartInstructions()); }
                    if (hasEndInstructions()) { size += CodedOutputStreamMicro.computeStringSize(8, getEndInstructions()); }
                    if (hasTurn()) { size += CodedOutputStreamMicro.computeInt32Size(9, getTurn()); }
                    if (hasLevel()) { size += CodedOutputStreamMicro.computeInt32Size(10, getLevel()); }
                    if (hasUsroadname()) { size += CodedOutputStreamMicro.computeStringSize(11, getUsroadname()); }
                    for (Steprcs e : getSteprcsList()) { size += CodedOutputStreamMicro.computeMessageSize(12, e); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasDistance()) { output.writeInt32(1, getDistance()); }
                    if (hasDirection()) { output.writeInt32(2, getDirection()); }
                    if (hasInstructions()) { output.writeString(3, getInstructions()); }
                    for (Integer e : getSpathList()) { output.writeInt32(4, e); }
                    for (Double e : getSstartLocationList()) { output.writeDouble(5, e); }
                    for (Double e : getSendLocationList()) { output.writeDouble(6, e); }
                    if (hasStartInstructions()) { output.writeString(7, getStartInstructions()); }
                    if (hasEndInstructions()) { output.writeString(8, getEndInstructions()); }
                    if (hasTurn()) { output.writeInt32(9, getTurn()); }
                    if (hasLevel()) { output.writeInt32(10, getLevel()); }
                    if (hasUsroadname()) { output.writeString(11, getUsroadname()); }
                    for (Steprcs e : getSteprcsList()) { output.writeMessage(12, e); }
                }
                @Override
                public Steps mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setDistance(input.readInt32());
                                break;
                            case 16:
                                setDirection(input.readInt32());
                                break;
                            case 26:
                                setInstructions(input.readString());
                                break;
                            case 32:
                                addSpath(input.readInt32());
                                break;
                            case 41:
                                addSstartLocation(input.readDouble());
                                break;
                            case 49:
                                addSendLocation(input.readDouble());
                                break;
                            case 58:
                                setStartInstructions(input.readString());
                                break;
                            case 66:
                                setEndInstructions(input.readString());
                                break;
                            case 72:
                                setTurn(input.readInt32());
                                break;
                            case 80:
                                setLevel(input.readInt32());
                                break;
                            case 90:
                                setUsroadname(input.readString());
                                break;
                            case 98: {
                                Steprcs value = new Steprcs();
                                input.readMessage(value);
                                addSteprcs(value);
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
                /** Road condition of a part of the step: status up to point end. */
                public static final class Steprcs extends MessageMicro {
                    public static final int STATUS_FIELD_NUMBER = 1;
                    public static final int END_FIELD_NUMBER = 2;
                    private int cachedSize = -1;
                    private boolean hasStatus;
                    private int status_ = 0;
                    public boolean hasStatus() { return hasStatus; }
                    public int getStatus() { return status_; }
                    public Steprcs setStatus(int value) { hasStatus = true; status_ = value; return this; }
                    public Steprcs clearStatus() { hasStatus = false; status_ = 0; return this; }
                    private boolean hasEnd;
                    private int end_ = 0;
                    public boolean hasEnd() { return hasEnd; }
                    public int getEnd() { return end_; }
                    public Steprcs setEnd(int value) { hasEnd = true; end_ = value; return this; }
                    public Steprcs clearEnd() { hasEnd = false; end_ = 0; return this; }
                    public final Steprcs clear() {
                        clearStatus();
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
                        if (hasStatus()) { size += CodedOutputStreamMicro.computeInt32Size(1, getStatus()); }
                        if (hasEnd()) { size += CodedOutputStreamMicro.computeInt32Size(2, getEnd()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasStatus()) { output.writeInt32(1, getStatus()); }
                        if (hasEnd()) { output.writeInt32(2, getEnd()); }
                    }
                    @Override
                    public Steprcs mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setStatus(input.readInt32());
                                    break;
                                case 16:
                                    setEnd(input.readInt32());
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
            }
        }
    }
    /** The route's traffic, per leg and step. */
    public static final class Traffic extends MessageMicro {
        public static final int ROUTES_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private List<Routes> routes_ = Collections.emptyList();
        public List<Routes> getRoutesList() { return routes_; }
        public int getRoutesCount() { return routes_.size(); }
        public Routes getRoutes(int index) { return routes_.get(index); }
        public Traffic addRoutes(Routes value) {
            if (routes_.isEmpty()) { routes_ = new ArrayList<Routes>(); }
            routes_.add(value);
            return this;
        }
        public Traffic clearRoutes() { routes_ = Collections.emptyList(); return this; }
        public final Traffic clear() {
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
            for (Routes e : getRoutesList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (Routes e : getRoutesList()) { output.writeMessage(1, e); }
        }
        @Override
        public Traffic mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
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
        public static final class Routes extends MessageMicro {
            public static final int LEGS_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private List<Legs> legs_ = Collections.emptyList();
            public List<Legs> getLegsList() { return legs_; }
            public int getLegsCount() { return legs_.size(); }
            public Legs getLegs(int index) { return legs_.get(index); }
            public Routes addLegs(Legs value) {
                if (legs_.isEmpty()) { legs_ = new ArrayList<Legs>(); }
                legs_.add(value);
                return this;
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
                for (Legs e : getLegsList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Legs e : getLegsList()) { output.writeMessage(1, e); }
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
            public static final class Legs extends MessageMicro {
                public static final int STEPS_FIELD_NUMBER = 1;
                private int cachedSize = -1;
                private List<Steps> steps_ = Collections.emptyList();
                public List<Steps> getStepsList() { return steps_; }
                public int getStepsCount() { return steps_.size(); }
                public Steps getSteps(int index) { return steps_.get(index); }
                public Legs addSteps(Steps value) {
                    if (steps_.isEmpty()) { steps_ = new ArrayList<Steps>(); }
                    steps_.add(value);
                    return this;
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
                    for (Steps e : getStepsList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    for (Steps e : getStepsList()) { output.writeMessage(1, e); }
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
                /** A step's traffic: end, the point index where each part ends; status, its traffic state. */
                public static final class Steps extends MessageMicro {
                    public static final int END_FIELD_NUMBER = 1;
                    public static final int STATUS_FIELD_NUMBER = 2;
                    private int cachedSize = -1;
                    private List<Integer> end_ = Collections.emptyList();
                    public List<Integer> getEndList() { return end_; }
                    public int getEndCount() { return end_.size(); }
                    public int getEnd(int index) { return end_.get(index); }
                    public Steps addEnd(int value) {
                        if (end_.isEmpty()) { end_ = new ArrayList<Integer>(); }
                        end_.add(value);
                        return this;
                    }
                    public Steps clearEnd() { end_ = Collections.emptyList(); return this; }
                    private List<Integer> status_ = Collections.emptyList();
                    public List<Integer> getStatusList() { return status_; }
                    public int getStatusCount() { return status_.size(); }
                    public int getStatus(int index) { return status_.get(index); }
                    public Steps addStatus(int value) {
                        if (status_.isEmpty()) { status_ = new ArrayList<Integer>(); }
                        status_.add(value);
                        return this;
                    }
                    public Steps clearStatus() { status_ = Collections.emptyList(); return this; }
                    public final Steps clear() {
                        clearEnd();
                        clearStatus();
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
                        for (Integer e : getEndList()) { size += CodedOutputStreamMicro.computeInt32Size(1, e); }
                        for (Integer e : getStatusList()) { size += CodedOutputStreamMicro.computeInt32Size(2, e); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        for (Integer e : getEndList()) { output.writeInt32(1, e); }
                        for (Integer e : getStatusList()) { output.writeInt32(2, e); }
                    }
                    @Override
                    public Steps mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    addEnd(input.readInt32());
                                    break;
                                case 16:
                                    addStatus(input.readInt32());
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
            }
        }
    }
}
