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
 * Search engine message Cars (micro-protobuf); fields as its callers read them.
 */
public final class Cars extends MessageMicro {
    public static final int OPTION_FIELD_NUMBER = 1;
    public static final int CONTENT_FIELD_NUMBER = 2;
    private int cachedSize = -1;
    private boolean hasOption;
    private Option option_ = null;
    public boolean hasOption() { return hasOption; }
    public Option getOption() { return option_; }
    public Cars setOption(Option value) { hasOption = true; option_ = value; return this; }
    public Cars clearOption() { hasOption = false; option_ = null; return this; }
    private boolean hasContent;
    private Content content_ = null;
    public boolean hasContent() { return hasContent; }
    public Content getContent() { return content_; }
    public Cars setContent(Content value) { hasContent = true; content_ = value; return this; }
    public Cars clearContent() { hasContent = false; content_ = null; return this; }
    public final Cars clear() {
        clearOption();
        clearContent();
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
        if (hasContent()) { size += CodedOutputStreamMicro.computeMessageSize(2, getContent()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasOption()) { output.writeMessage(1, getOption()); }
        if (hasContent()) { output.writeMessage(2, getContent()); }
    }
    @Override
    public Cars mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                    Content value = new Content();
                    input.readMessage(value);
                    setContent(value);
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
    public static Cars parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Cars) new Cars().mergeFrom(data);
    }
    public static Cars parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Cars().mergeFrom(input);
    }
    public static final class Option extends MessageMicro {
        public static final int START_FIELD_NUMBER = 1;
        public static final int END_FIELD_NUMBER = 2;
        public static final int START_CITY_FIELD_NUMBER = 3;
        public static final int END_CITY_FIELD_NUMBER = 4;
        public static final int PREFER_FIELD_NUMBER = 5;
        public static final int SY_FIELD_NUMBER = 6;
        public static final int AVOID_JAM_FIELD_NUMBER = 7;
        public static final int START_NAME_FIELD_NUMBER = 8;
        public static final int END_NAME_FIELD_NUMBER = 9;
        public static final int IS_LONG_DISTANCE_FIELD_NUMBER = 10;
        public static final int LOCAL_INFO_URL_FIELD_NUMBER = 11;
        public static final int NAVI_TYPE_FIELD_NUMBER = 12;
        public static final int ROUTE_PLAN_NET_MODE_FIELD_NUMBER = 13;
        public static final int FUTURE_ROUTEETA_INFO_FIELD_NUMBER = 14;
        private int cachedSize = -1;
        private boolean hasStart;
        private Start start_ = null;
        public boolean hasStart() { return hasStart; }
        public Start getStart() { return start_; }
        public Option setStart(Start value) { hasStart = true; start_ = value; return this; }
        public Option clearStart() { hasStart = false; start_ = null; return this; }
        private List<End> end_ = Collections.emptyList();
        public List<End> getEndList() { return end_; }
        public int getEndCount() { return end_.size(); }
        public End getEnd(int index) { return end_.get(index); }
        public Option setEnd(int index, End value) { end_.set(index, value); return this; }
        public Option addEnd(End value) {
            if (end_.isEmpty()) { end_ = new ArrayList<End>(); }
            end_.add(value);
            return this;
        }
        public Option clearEnd() { end_ = Collections.emptyList(); return this; }
        private boolean hasStartCity;
        private City startCity_ = null;
        public boolean hasStartCity() { return hasStartCity; }
        public City getStartCity() { return startCity_; }
        public Option setStartCity(City value) { hasStartCity = true; startCity_ = value; return this; }
        public Option clearStartCity() { hasStartCity = false; startCity_ = null; return this; }
        private List<City> endCity_ = Collections.emptyList();
        public List<City> getEndCityList() { return endCity_; }
        public int getEndCityCount() { return endCity_.size(); }
        public City getEndCity(int index) { return endCity_.get(index); }
        public Option setEndCity(int index, City value) { endCity_.set(index, value); return this; }
        public Option addEndCity(City value) {
            if (endCity_.isEmpty()) { endCity_ = new ArrayList<City>(); }
            endCity_.add(value);
            return this;
        }
        public Option clearEndCity() { endCity_ = Collections.emptyList(); return this; }
        private boolean hasPrefer;
        private int prefer_ = 0;
        public boolean hasPrefer() { return hasPrefer; }
        public int getPrefer() { return prefer_; }
        public Option setPrefer(int value) { hasPrefer = true; prefer_ = value; return this; }
        public Option clearPrefer() { hasPrefer = false; prefer_ = 0; return this; }
        private boolean hasSy;
        private int sy_ = 0;
        public boolean hasSy() { return hasSy; }
        public int getSy() { return sy_; }
        public Option setSy(int value) { hasSy = true; sy_ = value; return this; }
        public Option clearSy() { hasSy = false; sy_ = 0; return this; }
        private boolean hasAvoidJam;
        private int avoidJam_ = 0;
        public boolean hasAvoidJam() { return hasAvoidJam; }
        public int getAvoidJam() { return avoidJam_; }
        public Option setAvoidJam(int value) { hasAvoidJam = true; avoidJam_ = value; return this; }
        public Option clearAvoidJam() { hasAvoidJam = false; avoidJam_ = 0; return this; }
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
        private boolean hasIsLongDistance;
        private int isLongDistance_ = 0;
        public boolean hasIsLongDistance() { return hasIsLongDistance; }
        public int getIsLongDistance() { return isLongDistance_; }
        public Option setIsLongDistance(int value) { hasIsLongDistance = true; isLongDistance_ = value; return this; }
        public Option clearIsLongDistance() { hasIsLongDistance = false; isLongDistance_ = 0; return this; }
        private boolean hasLocalInfoUrl;
        private LocalInfoUrl localInfoUrl_ = null;
        public boolean hasLocalInfoUrl() { return hasLocalInfoUrl; }
        public LocalInfoUrl getLocalInfoUrl() { return localInfoUrl_; }
        public Option setLocalInfoUrl(LocalInfoUrl value) { hasLocalInfoUrl = true; localInfoUrl_ = value; return this; }
        public Option clearLocalInfoUrl() { hasLocalInfoUrl = false; localInfoUrl_ = null; return this; }
        private boolean hasNaviType;
        private int naviType_ = 0;
        public boolean hasNaviType() { return hasNaviType; }
        public int getNaviType() { return naviType_; }
        public Option setNaviType(int value) { hasNaviType = true; naviType_ = value; return this; }
        public Option clearNaviType() { hasNaviType = false; naviType_ = 0; return this; }
        private boolean hasRoutePlanNetMode;
        private int routePlanNetMode_ = 0;
        public boolean hasRoutePlanNetMode() { return hasRoutePlanNetMode; }
        public int getRoutePlanNetMode() { return routePlanNetMode_; }
        public Option setRoutePlanNetMode(int value) { hasRoutePlanNetMode = true; routePlanNetMode_ = value; return this; }
        public Option clearRoutePlanNetMode() { hasRoutePlanNetMode = false; routePlanNetMode_ = 0; return this; }
        private List<FutureRouteEtaInfo> futureRouteetaInfo_ = Collections.emptyList();
        public List<FutureRouteEtaInfo> getFutureRouteetaInfoList() { return futureRouteetaInfo_; }
        public int getFutureRouteetaInfoCount() { return futureRouteetaInfo_.size(); }
        public FutureRouteEtaInfo getFutureRouteetaInfo(int index) { return futureRouteetaInfo_.get(index); }
        public Option setFutureRouteetaInfo(int index, FutureRouteEtaInfo value) { futureRouteetaInfo_.set(index, value); return this; }
        public Option addFutureRouteetaInfo(FutureRouteEtaInfo value) {
            if (futureRouteetaInfo_.isEmpty()) { futureRouteetaInfo_ = new ArrayList<FutureRouteEtaInfo>(); }
            futureRouteetaInfo_.add(value);
            return this;
        }
        public Option clearFutureRouteetaInfo() { futureRouteetaInfo_ = Collections.emptyList(); return this; }
        public final Option clear() {
            clearStart();
            clearEnd();
            clearStartCity();
            clearEndCity();
            clearPrefer();
            clearSy();
            clearAvoidJam();
            clearStartName();
            clearEndName();
            clearIsLongDistance();
            clearLocalInfoUrl();
            clearNaviType();
            clearRoutePlanNetMode();
            clearFutureRouteetaInfo();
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
            for (End e : getEndList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
            if (hasStartCity()) { size += CodedOutputStreamMicro.computeMessageSize(3, getStartCity()); }
            for (City e : getEndCityList()) { size += CodedOutputStreamMicro.computeMessageSize(4, e); }
            if (hasPrefer()) { size += CodedOutputStreamMicro.computeInt32Size(5, getPrefer()); }
            if (hasSy()) { size += CodedOutputStreamMicro.computeInt32Size(6, getSy()); }
            if (hasAvoidJam()) { size += CodedOutputStreamMicro.computeInt32Size(7, getAvoidJam()); }
            if (hasStartName()) { size += CodedOutputStreamMicro.computeStringSize(8, getStartName()); }
            if (hasEndName()) { size += CodedOutputStreamMicro.computeStringSize(9, getEndName()); }
            if (hasIsLongDistance()) { size += CodedOutputStreamMicro.computeInt32Size(10, getIsLongDistance()); }
            if (hasLocalInfoUrl()) { size += CodedOutputStreamMicro.computeMessageSize(11, getLocalInfoUrl()); }
            if (hasNaviType()) { size += CodedOutputStreamMicro.computeInt32Size(12, getNaviType()); }
            if (hasRoutePlanNetMode()) { size += CodedOutputStreamMicro.computeInt32Size(13, getRoutePlanNetMode()); }
            for (FutureRouteEtaInfo e : getFutureRouteetaInfoList()) { size += CodedOutputStreamMicro.computeMessageSize(14, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasStart()) { output.writeMessage(1, getStart()); }
            for (End e : getEndList()) { output.writeMessage(2, e); }
            if (hasStartCity()) { output.writeMessage(3, getStartCity()); }
            for (City e : getEndCityList()) { output.writeMessage(4, e); }
            if (hasPrefer()) { output.writeInt32(5, getPrefer()); }
            if (hasSy()) { output.writeInt32(6, getSy()); }
            if (hasAvoidJam()) { output.writeInt32(7, getAvoidJam()); }
            if (hasStartName()) { output.writeString(8, getStartName()); }
            if (hasEndName()) { output.writeString(9, getEndName()); }
            if (hasIsLongDistance()) { output.writeInt32(10, getIsLongDistance()); }
            if (hasLocalInfoUrl()) { output.writeMessage(11, getLocalInfoUrl()); }
            if (hasNaviType()) { output.writeInt32(12, getNaviType()); }
            if (hasRoutePlanNetMode()) { output.writeInt32(13, getRoutePlanNetMode()); }
            for (FutureRouteEtaInfo e : getFutureRouteetaInfoList()) { output.writeMessage(14, e); }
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
                        City value = new City();
                        input.readMessage(value);
                        setStartCity(value);
                        break;
                    }
                    case 34: {
                        City value = new City();
                        input.readMessage(value);
                        addEndCity(value);
                        break;
                    }
                    case 40:
                        setPrefer(input.readInt32());
                        break;
                    case 48:
                        setSy(input.readInt32());
                        break;
                    case 56:
                        setAvoidJam(input.readInt32());
                        break;
                    case 66:
                        setStartName(input.readString());
                        break;
                    case 74:
                        setEndName(input.readString());
                        break;
                    case 80:
                        setIsLongDistance(input.readInt32());
                        break;
                    case 90: {
                        LocalInfoUrl value = new LocalInfoUrl();
                        input.readMessage(value);
                        setLocalInfoUrl(value);
                        break;
                    }
                    case 96:
                        setNaviType(input.readInt32());
                        break;
                    case 104:
                        setRoutePlanNetMode(input.readInt32());
                        break;
                    case 114: {
                        FutureRouteEtaInfo value = new FutureRouteEtaInfo();
                        input.readMessage(value);
                        addFutureRouteetaInfo(value);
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
            public static final int WD_FIELD_NUMBER = 1;
            public static final int UID_FIELD_NUMBER = 2;
            public static final int PT_FIELD_NUMBER = 3;
            public static final int SPT_FIELD_NUMBER = 4;
            public static final int CITYID_FIELD_NUMBER = 5;
            public static final int CITYNAME_FIELD_NUMBER = 6;
            public static final int CITY_NAME_FIELD_NUMBER = 7;
            public static final int BUILDING_FIELD_NUMBER = 8;
            public static final int FLOOR_FIELD_NUMBER = 9;
            private int cachedSize = -1;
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
            private boolean hasPt;
            private String pt_ = "";
            public boolean hasPt() { return hasPt; }
            public String getPt() { return pt_; }
            public Start setPt(String value) { hasPt = true; pt_ = value; return this; }
            public Start clearPt() { hasPt = false; pt_ = ""; return this; }
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public Start setSpt(int index, int value) { spt_.set(index, value); return this; }
            public Start addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<Integer>(); }
                spt_.add(value);
                return this;
            }
            public Start clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasCityid;
            private int cityid_ = 0;
            public boolean hasCityid() { return hasCityid; }
            public int getCityid() { return cityid_; }
            public Start setCityid(int value) { hasCityid = true; cityid_ = value; return this; }
            public Start clearCityid() { hasCityid = false; cityid_ = 0; return this; }
            private boolean hasCityname;
            private String cityname_ = "";
            public boolean hasCityname() { return hasCityname; }
            public String getCityname() { return cityname_; }
            public Start setCityname(String value) { hasCityname = true; cityname_ = value; return this; }
            public Start clearCityname() { hasCityname = false; cityname_ = ""; return this; }
            private boolean hasCityName;
            private String cityName_ = "";
            public boolean hasCityName() { return hasCityName; }
            public String getCityName() { return cityName_; }
            public Start setCityName(String value) { hasCityName = true; cityName_ = value; return this; }
            public Start clearCityName() { hasCityName = false; cityName_ = ""; return this; }
            private boolean hasBuilding;
            private String building_ = "";
            public boolean hasBuilding() { return hasBuilding; }
            public String getBuilding() { return building_; }
            public Start setBuilding(String value) { hasBuilding = true; building_ = value; return this; }
            public Start clearBuilding() { hasBuilding = false; building_ = ""; return this; }
            private boolean hasFloor;
            private String floor_ = "";
            public boolean hasFloor() { return hasFloor; }
            public String getFloor() { return floor_; }
            public Start setFloor(String value) { hasFloor = true; floor_ = value; return this; }
            public Start clearFloor() { hasFloor = false; floor_ = ""; return this; }
            public final Start clear() {
                clearWd();
                clearUid();
                clearPt();
                clearSpt();
                clearCityid();
                clearCityname();
                clearCityName();
                clearBuilding();
                clearFloor();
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
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(1, getWd()); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
                if (hasPt()) { size += CodedOutputStreamMicro.computeStringSize(3, getPt()); }
                for (Integer e : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(4, e); }
                if (hasCityid()) { size += CodedOutputStreamMicro.computeInt32Size(5, getCityid()); }
                if (hasCityname()) { size += CodedOutputStreamMicro.computeStringSize(6, getCityname()); }
                if (hasCityName()) { size += CodedOutputStreamMicro.computeStringSize(7, getCityName()); }
                if (hasBuilding()) { size += CodedOutputStreamMicro.computeStringSize(8, getBuilding()); }
                if (hasFloor()) { size += CodedOutputStreamMicro.computeStringSize(9, getFloor()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasWd()) { output.writeString(1, getWd()); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasPt()) { output.writeString(3, getPt()); }
                for (Integer e : getSptList()) { output.writeInt32(4, e); }
                if (hasCityid()) { output.writeInt32(5, getCityid()); }
                if (hasCityname()) { output.writeString(6, getCityname()); }
                if (hasCityName()) { output.writeString(7, getCityName()); }
                if (hasBuilding()) { output.writeString(8, getBuilding()); }
                if (hasFloor()) { output.writeString(9, getFloor()); }
            }
            @Override
            public Start mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setWd(input.readString());
                            break;
                        case 18:
                            setUid(input.readString());
                            break;
                        case 26:
                            setPt(input.readString());
                            break;
                        case 32:
                            addSpt(input.readInt32());
                            break;
                        case 40:
                            setCityid(input.readInt32());
                            break;
                        case 50:
                            setCityname(input.readString());
                            break;
                        case 58:
                            setCityName(input.readString());
                            break;
                        case 66:
                            setBuilding(input.readString());
                            break;
                        case 74:
                            setFloor(input.readString());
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
            public static final int WD_FIELD_NUMBER = 1;
            public static final int UID_FIELD_NUMBER = 2;
            public static final int PT_FIELD_NUMBER = 3;
            public static final int SPT_FIELD_NUMBER = 4;
            public static final int CITYID_FIELD_NUMBER = 5;
            public static final int CITYNAME_FIELD_NUMBER = 6;
            public static final int CITY_NAME_FIELD_NUMBER = 7;
            public static final int BUILDING_FIELD_NUMBER = 8;
            public static final int FLOOR_FIELD_NUMBER = 9;
            public static final int BWANDA_FIELD_NUMBER = 10;
            private int cachedSize = -1;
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
            private boolean hasPt;
            private String pt_ = "";
            public boolean hasPt() { return hasPt; }
            public String getPt() { return pt_; }
            public End setPt(String value) { hasPt = true; pt_ = value; return this; }
            public End clearPt() { hasPt = false; pt_ = ""; return this; }
            private List<Integer> spt_ = Collections.emptyList();
            public List<Integer> getSptList() { return spt_; }
            public int getSptCount() { return spt_.size(); }
            public int getSpt(int index) { return spt_.get(index); }
            public End setSpt(int index, int value) { spt_.set(index, value); return this; }
            public End addSpt(int value) {
                if (spt_.isEmpty()) { spt_ = new ArrayList<Integer>(); }
                spt_.add(value);
                return this;
            }
            public End clearSpt() { spt_ = Collections.emptyList(); return this; }
            private boolean hasCityid;
            private int cityid_ = 0;
            public boolean hasCityid() { return hasCityid; }
            public int getCityid() { return cityid_; }
            public End setCityid(int value) { hasCityid = true; cityid_ = value; return this; }
            public End clearCityid() { hasCityid = false; cityid_ = 0; return this; }
            private boolean hasCityname;
            private String cityname_ = "";
            public boolean hasCityname() { return hasCityname; }
            public String getCityname() { return cityname_; }
            public End setCityname(String value) { hasCityname = true; cityname_ = value; return this; }
            public End clearCityname() { hasCityname = false; cityname_ = ""; return this; }
            private boolean hasCityName;
            private String cityName_ = "";
            public boolean hasCityName() { return hasCityName; }
            public String getCityName() { return cityName_; }
            public End setCityName(String value) { hasCityName = true; cityName_ = value; return this; }
            public End clearCityName() { hasCityName = false; cityName_ = ""; return this; }
            private boolean hasBuilding;
            private String building_ = "";
            public boolean hasBuilding() { return hasBuilding; }
            public String getBuilding() { return building_; }
            public End setBuilding(String value) { hasBuilding = true; building_ = value; return this; }
            public End clearBuilding() { hasBuilding = false; building_ = ""; return this; }
            private boolean hasFloor;
            private String floor_ = "";
            public boolean hasFloor() { return hasFloor; }
            public String getFloor() { return floor_; }
            public End setFloor(String value) { hasFloor = true; floor_ = value; return this; }
            public End clearFloor() { hasFloor = false; floor_ = ""; return this; }
            private boolean hasBwanda;
            private int bwanda_ = 0;
            public boolean hasBwanda() { return hasBwanda; }
            public int getBwanda() { return bwanda_; }
            public End setBwanda(int value) { hasBwanda = true; bwanda_ = value; return this; }
            public End clearBwanda() { hasBwanda = false; bwanda_ = 0; return this; }
            public final End clear() {
                clearWd();
                clearUid();
                clearPt();
                clearSpt();
                clearCityid();
                clearCityname();
                clearCityName();
                clearBuilding();
                clearFloor();
                clearBwanda();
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
                if (hasWd()) { size += CodedOutputStreamMicro.computeStringSize(1, getWd()); }
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
                if (hasPt()) { size += CodedOutputStreamMicro.computeStringSize(3, getPt()); }
                for (Integer e : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(4, e); }
                if (hasCityid()) { size += CodedOutputStreamMicro.computeInt32Size(5, getCityid()); }
                if (hasCityname()) { size += CodedOutputStreamMicro.computeStringSize(6, getCityname()); }
                if (hasCityName()) { size += CodedOutputStreamMicro.computeStringSize(7, getCityName()); }
                if (hasBuilding()) { size += CodedOutputStreamMicro.computeStringSize(8, getBuilding()); }
                if (hasFloor()) { size += CodedOutputStreamMicro.computeStringSize(9, getFloor()); }
                if (hasBwanda()) { size += CodedOutputStreamMicro.computeInt32Size(10, getBwanda()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasWd()) { output.writeString(1, getWd()); }
                if (hasUid()) { output.writeString(2, getUid()); }
                if (hasPt()) { output.writeString(3, getPt()); }
                for (Integer e : getSptList()) { output.writeInt32(4, e); }
                if (hasCityid()) { output.writeInt32(5, getCityid()); }
                if (hasCityname()) { output.writeString(6, getCityname()); }
                if (hasCityName()) { output.writeString(7, getCityName()); }
                if (hasBuilding()) { output.writeString(8, getBuilding()); }
                if (hasFloor()) { output.writeString(9, getFloor()); }
                if (hasBwanda()) { output.writeInt32(10, getBwanda()); }
            }
            @Override
            public End mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setWd(input.readString());
                            break;
                        case 18:
                            setUid(input.readString());
                            break;
                        case 26:
                            setPt(input.readString());
                            break;
                        case 32:
                            addSpt(input.readInt32());
                            break;
                        case 40:
                            setCityid(input.readInt32());
                            break;
                        case 50:
                            setCityname(input.readString());
                            break;
                        case 58:
                            setCityName(input.readString());
                            break;
                        case 66:
                            setBuilding(input.readString());
                            break;
                        case 74:
                            setFloor(input.readString());
                            break;
                        case 80:
                            setBwanda(input.readInt32());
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
        public static final class City extends MessageMicro {
            public static final int CODE_FIELD_NUMBER = 1;
            public static final int NAME_FIELD_NUMBER = 2;
            private int cachedSize = -1;
            private boolean hasCode;
            private int code_ = 0;
            public boolean hasCode() { return hasCode; }
            public int getCode() { return code_; }
            public City setCode(int value) { hasCode = true; code_ = value; return this; }
            public City clearCode() { hasCode = false; code_ = 0; return this; }
            private boolean hasName;
            private String name_ = "";
            public boolean hasName() { return hasName; }
            public String getName() { return name_; }
            public City setName(String value) { hasName = true; name_ = value; return this; }
            public City clearName() { hasName = false; name_ = ""; return this; }
            public final City clear() {
                clearCode();
                clearName();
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
                if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(2, getName()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasCode()) { output.writeInt32(1, getCode()); }
                if (hasName()) { output.writeString(2, getName()); }
            }
            @Override
            public City mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setCode(input.readInt32());
                            break;
                        case 18:
                            setName(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static City parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (City) new City().mergeFrom(data);
            }
            public static City parseFrom(CodedInputStreamMicro input) throws IOException {
                return new City().mergeFrom(input);
            }
        }
        public static final class LocalInfoUrl extends MessageMicro {
            public static final int URL_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private boolean hasUrl;
            private String url_ = "";
            public boolean hasUrl() { return hasUrl; }
            public String getUrl() { return url_; }
            public LocalInfoUrl setUrl(String value) { hasUrl = true; url_ = value; return this; }
            public LocalInfoUrl clearUrl() { hasUrl = false; url_ = ""; return this; }
            public final LocalInfoUrl clear() {
                clearUrl();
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
                if (hasUrl()) { size += CodedOutputStreamMicro.computeStringSize(1, getUrl()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasUrl()) { output.writeString(1, getUrl()); }
            }
            @Override
            public LocalInfoUrl mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setUrl(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static LocalInfoUrl parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (LocalInfoUrl) new LocalInfoUrl().mergeFrom(data);
            }
            public static LocalInfoUrl parseFrom(CodedInputStreamMicro input) throws IOException {
                return new LocalInfoUrl().mergeFrom(input);
            }
        }
        public static final class FutureRouteEtaInfo extends MessageMicro {
            public static final int DURATION_FIELD_NUMBER = 1;
            public static final int TIMESTAMP_FIELD_NUMBER = 2;
            private int cachedSize = -1;
            private boolean hasDuration;
            private int duration_ = 0;
            public boolean hasDuration() { return hasDuration; }
            public int getDuration() { return duration_; }
            public FutureRouteEtaInfo setDuration(int value) { hasDuration = true; duration_ = value; return this; }
            public FutureRouteEtaInfo clearDuration() { hasDuration = false; duration_ = 0; return this; }
            private boolean hasTimestamp;
            private long timestamp_ = 0L;
            public boolean hasTimestamp() { return hasTimestamp; }
            public long getTimestamp() { return timestamp_; }
            public FutureRouteEtaInfo setTimestamp(long value) { hasTimestamp = true; timestamp_ = value; return this; }
            public FutureRouteEtaInfo clearTimestamp() { hasTimestamp = false; timestamp_ = 0L; return this; }
            public final FutureRouteEtaInfo clear() {
                clearDuration();
                clearTimestamp();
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
                if (hasDuration()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDuration()); }
                if (hasTimestamp()) { size += CodedOutputStreamMicro.computeInt64Size(2, getTimestamp()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasDuration()) { output.writeInt32(1, getDuration()); }
                if (hasTimestamp()) { output.writeInt64(2, getTimestamp()); }
            }
            @Override
            public FutureRouteEtaInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setDuration(input.readInt32());
                            break;
                        case 16:
                            setTimestamp(input.readInt64());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static FutureRouteEtaInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (FutureRouteEtaInfo) new FutureRouteEtaInfo().mergeFrom(data);
            }
            public static FutureRouteEtaInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                return new FutureRouteEtaInfo().mergeFrom(input);
            }
        }
    }
    public static final class Content extends MessageMicro {
        public static final int ROUTES_FIELD_NUMBER = 1;
        public static final int STEPS_FIELD_NUMBER = 2;
        public static final int STEPTS_FIELD_NUMBER = 3;
        public static final int TRAFFICS_FIELD_NUMBER = 4;
        public static final int LONG_DISTANCE_INFO_FIELD_NUMBER = 5;
        public static final int SESSIONID_FIELD_NUMBER = 6;
        public static final int LOCAL_INFO_TIPS_FIELD_NUMBER = 7;
        public static final int WALKINF_FIELD_NUMBER = 8;
        public static final int TAXIS_FIELD_NUMBER = 9;
        private int cachedSize = -1;
        private List<Routes> routes_ = Collections.emptyList();
        public List<Routes> getRoutesList() { return routes_; }
        public int getRoutesCount() { return routes_.size(); }
        public Routes getRoutes(int index) { return routes_.get(index); }
        public Content setRoutes(int index, Routes value) { routes_.set(index, value); return this; }
        public Content addRoutes(Routes value) {
            if (routes_.isEmpty()) { routes_ = new ArrayList<Routes>(); }
            routes_.add(value);
            return this;
        }
        public Content clearRoutes() { routes_ = Collections.emptyList(); return this; }
        private List<Steps> steps_ = Collections.emptyList();
        public List<Steps> getStepsList() { return steps_; }
        public int getStepsCount() { return steps_.size(); }
        public Steps getSteps(int index) { return steps_.get(index); }
        public Content setSteps(int index, Steps value) { steps_.set(index, value); return this; }
        public Content addSteps(Steps value) {
            if (steps_.isEmpty()) { steps_ = new ArrayList<Steps>(); }
            steps_.add(value);
            return this;
        }
        public Content clearSteps() { steps_ = Collections.emptyList(); return this; }
        private List<Stepts> stepts_ = Collections.emptyList();
        public List<Stepts> getSteptsList() { return stepts_; }
        public int getSteptsCount() { return stepts_.size(); }
        public Stepts getStepts(int index) { return stepts_.get(index); }
        public Content setStepts(int index, Stepts value) { stepts_.set(index, value); return this; }
        public Content addStepts(Stepts value) {
            if (stepts_.isEmpty()) { stepts_ = new ArrayList<Stepts>(); }
            stepts_.add(value);
            return this;
        }
        public Content clearStepts() { stepts_ = Collections.emptyList(); return this; }
        private List<Traffics> traffics_ = Collections.emptyList();
        public List<Traffics> getTrafficsList() { return traffics_; }
        public int getTrafficsCount() { return traffics_.size(); }
        public Traffics getTraffics(int index) { return traffics_.get(index); }
        public Content setTraffics(int index, Traffics value) { traffics_.set(index, value); return this; }
        public Content addTraffics(Traffics value) {
            if (traffics_.isEmpty()) { traffics_ = new ArrayList<Traffics>(); }
            traffics_.add(value);
            return this;
        }
        public Content clearTraffics() { traffics_ = Collections.emptyList(); return this; }
        private List<LongDistanceInfo> longDistanceInfo_ = Collections.emptyList();
        public List<LongDistanceInfo> getLongDistanceInfoList() { return longDistanceInfo_; }
        public int getLongDistanceInfoCount() { return longDistanceInfo_.size(); }
        public LongDistanceInfo getLongDistanceInfo(int index) { return longDistanceInfo_.get(index); }
        public Content setLongDistanceInfo(int index, LongDistanceInfo value) { longDistanceInfo_.set(index, value); return this; }
        public Content addLongDistanceInfo(LongDistanceInfo value) {
            if (longDistanceInfo_.isEmpty()) { longDistanceInfo_ = new ArrayList<LongDistanceInfo>(); }
            longDistanceInfo_.add(value);
            return this;
        }
        public Content clearLongDistanceInfo() { longDistanceInfo_ = Collections.emptyList(); return this; }
        private boolean hasSessionid;
        private String sessionid_ = "";
        public boolean hasSessionid() { return hasSessionid; }
        public String getSessionid() { return sessionid_; }
        public Content setSessionid(String value) { hasSessionid = true; sessionid_ = value; return this; }
        public Content clearSessionid() { hasSessionid = false; sessionid_ = ""; return this; }
        private boolean hasLocalInfoTips;
        private String localInfoTips_ = "";
        public boolean hasLocalInfoTips() { return hasLocalInfoTips; }
        public String getLocalInfoTips() { return localInfoTips_; }
        public Content setLocalInfoTips(String value) { hasLocalInfoTips = true; localInfoTips_ = value; return this; }
        public Content clearLocalInfoTips() { hasLocalInfoTips = false; localInfoTips_ = ""; return this; }
        private boolean hasWalkinf;
        private Walkinf walkinf_ = null;
        public boolean hasWalkinf() { return hasWalkinf; }
        public Walkinf getWalkinf() { return walkinf_; }
        public Content setWalkinf(Walkinf value) { hasWalkinf = true; walkinf_ = value; return this; }
        public Content clearWalkinf() { hasWalkinf = false; walkinf_ = null; return this; }
        private List<Taxis> taxis_ = Collections.emptyList();
        public List<Taxis> getTaxisList() { return taxis_; }
        public int getTaxisCount() { return taxis_.size(); }
        public Taxis getTaxis(int index) { return taxis_.get(index); }
        public Content setTaxis(int index, Taxis value) { taxis_.set(index, value); return this; }
        public Content addTaxis(Taxis value) {
            if (taxis_.isEmpty()) { taxis_ = new ArrayList<Taxis>(); }
            taxis_.add(value);
            return this;
        }
        public Content clearTaxis() { taxis_ = Collections.emptyList(); return this; }
        public final Content clear() {
            clearRoutes();
            clearSteps();
            clearStepts();
            clearTraffics();
            clearLongDistanceInfo();
            clearSessionid();
            clearLocalInfoTips();
            clearWalkinf();
            clearTaxis();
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
            for (Steps e : getStepsList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
            for (Stepts e : getSteptsList()) { size += CodedOutputStreamMicro.computeMessageSize(3, e); }
            for (Traffics e : getTrafficsList()) { size += CodedOutputStreamMicro.computeMessageSize(4, e); }
            for (LongDistanceInfo e : getLongDistanceInfoList()) { size += CodedOutputStreamMicro.computeMessageSize(5, e); }
            if (hasSessionid()) { size += CodedOutputStreamMicro.computeStringSize(6, getSessionid()); }
            if (hasLocalInfoTips()) { size += CodedOutputStreamMicro.computeStringSize(7, getLocalInfoTips()); }
            if (hasWalkinf()) { size += CodedOutputStreamMicro.computeMessageSize(8, getWalkinf()); }
            for (Taxis e : getTaxisList()) { size += CodedOutputStreamMicro.computeMessageSize(9, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (Routes e : getRoutesList()) { output.writeMessage(1, e); }
            for (Steps e : getStepsList()) { output.writeMessage(2, e); }
            for (Stepts e : getSteptsList()) { output.writeMessage(3, e); }
            for (Traffics e : getTrafficsList()) { output.writeMessage(4, e); }
            for (LongDistanceInfo e : getLongDistanceInfoList()) { output.writeMessage(5, e); }
            if (hasSessionid()) { output.writeString(6, getSessionid()); }
            if (hasLocalInfoTips()) { output.writeString(7, getLocalInfoTips()); }
            if (hasWalkinf()) { output.writeMessage(8, getWalkinf()); }
            for (Taxis e : getTaxisList()) { output.writeMessage(9, e); }
        }
        @Override
        public Content mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                    case 18: {
                        Steps value = new Steps();
                        input.readMessage(value);
                        addSteps(value);
                        break;
                    }
                    case 26: {
                        Stepts value = new Stepts();
                        input.readMessage(value);
                        addStepts(value);
                        break;
                    }
                    case 34: {
                        Traffics value = new Traffics();
                        input.readMessage(value);
                        addTraffics(value);
                        break;
                    }
                    case 42: {
                        LongDistanceInfo value = new LongDistanceInfo();
                        input.readMessage(value);
                        addLongDistanceInfo(value);
                        break;
                    }
                    case 50:
                        setSessionid(input.readString());
                        break;
                    case 58:
                        setLocalInfoTips(input.readString());
                        break;
                    case 66: {
                        Walkinf value = new Walkinf();
                        input.readMessage(value);
                        setWalkinf(value);
                        break;
                    }
                    case 74: {
                        Taxis value = new Taxis();
                        input.readMessage(value);
                        addTaxis(value);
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
        public static Content parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Content) new Content().mergeFrom(data);
        }
        public static Content parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Content().mergeFrom(input);
        }
        public static final class Routes extends MessageMicro {
            public static final int LEGS_FIELD_NUMBER = 1;
            public static final int CONGESTION_LENGTH_FIELD_NUMBER = 2;
            public static final int ROUTE_DESC_FIELD_NUMBER = 3;
            public static final int ROUTE_MD5_FIELD_NUMBER = 4;
            public static final int WAITING_TIME_FIELD_NUMBER = 5;
            public static final int WHOLE_CONDITION_FIELD_NUMBER = 6;
            public static final int CAR_PREFER_ARRAY_FIELD_NUMBER = 7;
            public static final int TOLL_FIELD_NUMBER = 8;
            public static final int LIGHT_NUM_FIELD_NUMBER = 9;
            public static final int TAB_FIELD_NUMBER = 10;
            public static final int MRSL_FIELD_NUMBER = 11;
            public static final int MAIN_ROADS_FIELD_NUMBER = 12;
            public static final int ROUTE_LABEL_NAME_FIELD_NUMBER = 13;
            public static final int ROUTE_LABEL_TIPS_FIELD_NUMBER = 14;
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
            private boolean hasCongestionLength;
            private int congestionLength_ = 0;
            public boolean hasCongestionLength() { return hasCongestionLength; }
            public int getCongestionLength() { return congestionLength_; }
            public Routes setCongestionLength(int value) { hasCongestionLength = true; congestionLength_ = value; return this; }
            public Routes clearCongestionLength() { hasCongestionLength = false; congestionLength_ = 0; return this; }
            private boolean hasRouteDesc;
            private String routeDesc_ = "";
            public boolean hasRouteDesc() { return hasRouteDesc; }
            public String getRouteDesc() { return routeDesc_; }
            public Routes setRouteDesc(String value) { hasRouteDesc = true; routeDesc_ = value; return this; }
            public Routes clearRouteDesc() { hasRouteDesc = false; routeDesc_ = ""; return this; }
            private boolean hasRouteMd5;
            private String routeMd5_ = "";
            public boolean hasRouteMd5() { return hasRouteMd5; }
            public String getRouteMd5() { return routeMd5_; }
            public Routes setRouteMd5(String value) { hasRouteMd5 = true; routeMd5_ = value; return this; }
            public Routes clearRouteMd5() { hasRouteMd5 = false; routeMd5_ = ""; return this; }
            private boolean hasWaitingTime;
            private String waitingTime_ = "";
            public boolean hasWaitingTime() { return hasWaitingTime; }
            public String getWaitingTime() { return waitingTime_; }
            public Routes setWaitingTime(String value) { hasWaitingTime = true; waitingTime_ = value; return this; }
            public Routes clearWaitingTime() { hasWaitingTime = false; waitingTime_ = ""; return this; }
            private boolean hasWholeCondition;
            private WholeCondition wholeCondition_ = null;
            public boolean hasWholeCondition() { return hasWholeCondition; }
            public WholeCondition getWholeCondition() { return wholeCondition_; }
            public Routes setWholeCondition(WholeCondition value) { hasWholeCondition = true; wholeCondition_ = value; return this; }
            public Routes clearWholeCondition() { hasWholeCondition = false; wholeCondition_ = null; return this; }
            private boolean hasCarPreferArray;
            private CarPreferInfoArray carPreferArray_ = null;
            public boolean hasCarPreferArray() { return hasCarPreferArray; }
            public CarPreferInfoArray getCarPreferArray() { return carPreferArray_; }
            public Routes setCarPreferArray(CarPreferInfoArray value) { hasCarPreferArray = true; carPreferArray_ = value; return this; }
            public Routes clearCarPreferArray() { hasCarPreferArray = false; carPreferArray_ = null; return this; }
            private boolean hasToll;
            private int toll_ = 0;
            public boolean hasToll() { return hasToll; }
            public int getToll() { return toll_; }
            public Routes setToll(int value) { hasToll = true; toll_ = value; return this; }
            public Routes clearToll() { hasToll = false; toll_ = 0; return this; }
            private boolean hasLightNum;
            private int lightNum_ = 0;
            public boolean hasLightNum() { return hasLightNum; }
            public int getLightNum() { return lightNum_; }
            public Routes setLightNum(int value) { hasLightNum = true; lightNum_ = value; return this; }
            public Routes clearLightNum() { hasLightNum = false; lightNum_ = 0; return this; }
            private boolean hasTab;
            private String tab_ = "";
            public boolean hasTab() { return hasTab; }
            public String getTab() { return tab_; }
            public Routes setTab(String value) { hasTab = true; tab_ = value; return this; }
            public Routes clearTab() { hasTab = false; tab_ = ""; return this; }
            private boolean hasMrsl;
            private String mrsl_ = "";
            public boolean hasMrsl() { return hasMrsl; }
            public String getMrsl() { return mrsl_; }
            public Routes setMrsl(String value) { hasMrsl = true; mrsl_ = value; return this; }
            public Routes clearMrsl() { hasMrsl = false; mrsl_ = ""; return this; }
            private boolean hasMainRoads;
            private String mainRoads_ = "";
            public boolean hasMainRoads() { return hasMainRoads; }
            public String getMainRoads() { return mainRoads_; }
            public Routes setMainRoads(String value) { hasMainRoads = true; mainRoads_ = value; return this; }
            public Routes clearMainRoads() { hasMainRoads = false; mainRoads_ = ""; return this; }
            private boolean hasRouteLabelName;
            private String routeLabelName_ = "";
            public boolean hasRouteLabelName() { return hasRouteLabelName; }
            public String getRouteLabelName() { return routeLabelName_; }
            public Routes setRouteLabelName(String value) { hasRouteLabelName = true; routeLabelName_ = value; return this; }
            public Routes clearRouteLabelName() { hasRouteLabelName = false; routeLabelName_ = ""; return this; }
            private boolean hasRouteLabelTips;
            private String routeLabelTips_ = "";
            public boolean hasRouteLabelTips() { return hasRouteLabelTips; }
            public String getRouteLabelTips() { return routeLabelTips_; }
            public Routes setRouteLabelTips(String value) { hasRouteLabelTips = true; routeLabelTips_ = value; return this; }
            public Routes clearRouteLabelTips() { hasRouteLabelTips = false; routeLabelTips_ = ""; return this; }
            public final Routes clear() {
                clearLegs();
                clearCongestionLength();
                clearRouteDesc();
                clearRouteMd5();
                clearWaitingTime();
                clearWholeCondition();
                clearCarPreferArray();
                clearToll();
                clearLightNum();
                clearTab();
                clearMrsl();
                clearMainRoads();
                clearRouteLabelName();
                clearRouteLabelTips();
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
                if (hasCongestionLength()) { size += CodedOutputStreamMicro.computeInt32Size(2, getCongestionLength()); }
                if (hasRouteDesc()) { size += CodedOutputStreamMicro.computeStringSize(3, getRouteDesc()); }
                if (hasRouteMd5()) { size += CodedOutputStreamMicro.computeStringSize(4, getRouteMd5()); }
                if (hasWaitingTime()) { size += CodedOutputStreamMicro.computeStringSize(5, getWaitingTime()); }
                if (hasWholeCondition()) { size += CodedOutputStreamMicro.computeMessageSize(6, getWholeCondition()); }
                if (hasCarPreferArray()) { size += CodedOutputStreamMicro.computeMessageSize(7, getCarPreferArray()); }
                if (hasToll()) { size += CodedOutputStreamMicro.computeInt32Size(8, getToll()); }
                if (hasLightNum()) { size += CodedOutputStreamMicro.computeInt32Size(9, getLightNum()); }
                if (hasTab()) { size += CodedOutputStreamMicro.computeStringSize(10, getTab()); }
                if (hasMrsl()) { size += CodedOutputStreamMicro.computeStringSize(11, getMrsl()); }
                if (hasMainRoads()) { size += CodedOutputStreamMicro.computeStringSize(12, getMainRoads()); }
                if (hasRouteLabelName()) { size += CodedOutputStreamMicro.computeStringSize(13, getRouteLabelName()); }
                if (hasRouteLabelTips()) { size += CodedOutputStreamMicro.computeStringSize(14, getRouteLabelTips()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Legs e : getLegsList()) { output.writeMessage(1, e); }
                if (hasCongestionLength()) { output.writeInt32(2, getCongestionLength()); }
                if (hasRouteDesc()) { output.writeString(3, getRouteDesc()); }
                if (hasRouteMd5()) { output.writeString(4, getRouteMd5()); }
                if (hasWaitingTime()) { output.writeString(5, getWaitingTime()); }
                if (hasWholeCondition()) { output.writeMessage(6, getWholeCondition()); }
                if (hasCarPreferArray()) { output.writeMessage(7, getCarPreferArray()); }
                if (hasToll()) { output.writeInt32(8, getToll()); }
                if (hasLightNum()) { output.writeInt32(9, getLightNum()); }
                if (hasTab()) { output.writeString(10, getTab()); }
                if (hasMrsl()) { output.writeString(11, getMrsl()); }
                if (hasMainRoads()) { output.writeString(12, getMainRoads()); }
                if (hasRouteLabelName()) { output.writeString(13, getRouteLabelName()); }
                if (hasRouteLabelTips()) { output.writeString(14, getRouteLabelTips()); }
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
                        case 16:
                            setCongestionLength(input.readInt32());
                            break;
                        case 26:
                            setRouteDesc(input.readString());
                            break;
                        case 34:
                            setRouteMd5(input.readString());
                            break;
                        case 42:
                            setWaitingTime(input.readString());
                            break;
                        case 50: {
                            WholeCondition value = new WholeCondition();
                            input.readMessage(value);
                            setWholeCondition(value);
                            break;
                        }
                        case 58: {
                            CarPreferInfoArray value = new CarPreferInfoArray();
                            input.readMessage(value);
                            setCarPreferArray(value);
                            break;
                        }
                        case 64:
                            setToll(input.readInt32());
                            break;
                        case 72:
                            setLightNum(input.readInt32());
                            break;
                        case 82:
                            setTab(input.readString());
                            break;
                        case 90:
                            setMrsl(input.readString());
                            break;
                        case 98:
                            setMainRoads(input.readString());
                            break;
                        case 106:
                            setRouteLabelName(input.readString());
                            break;
                        case 114:
                            setRouteLabelTips(input.readString());
                            break;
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
                public static final int STEPIS_FIELD_NUMBER = 3;
                public static final int STEPS_FIELD_NUMBER = 4;
                public static final int STEPTIS_FIELD_NUMBER = 5;
                public static final int DURATION_INFO_FIELD_NUMBER = 6;
                public static final int DURATION_WHOLEDAY_FIELD_NUMBER = 7;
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
                private List<Stepis> stepis_ = Collections.emptyList();
                public List<Stepis> getStepisList() { return stepis_; }
                public int getStepisCount() { return stepis_.size(); }
                public Stepis getStepis(int index) { return stepis_.get(index); }
                public Legs setStepis(int index, Stepis value) { stepis_.set(index, value); return this; }
                public Legs addStepis(Stepis value) {
                    if (stepis_.isEmpty()) { stepis_ = new ArrayList<Stepis>(); }
                    stepis_.add(value);
                    return this;
                }
                public Legs clearStepis() { stepis_ = Collections.emptyList(); return this; }
                private List<Integer> steps_ = Collections.emptyList();
                public List<Integer> getStepsList() { return steps_; }
                public int getStepsCount() { return steps_.size(); }
                public int getSteps(int index) { return steps_.get(index); }
                public Legs setSteps(int index, int value) { steps_.set(index, value); return this; }
                public Legs addSteps(int value) {
                    if (steps_.isEmpty()) { steps_ = new ArrayList<Integer>(); }
                    steps_.add(value);
                    return this;
                }
                public Legs clearSteps() { steps_ = Collections.emptyList(); return this; }
                private List<Integer> steptis_ = Collections.emptyList();
                public List<Integer> getSteptisList() { return steptis_; }
                public int getSteptisCount() { return steptis_.size(); }
                public int getSteptis(int index) { return steptis_.get(index); }
                public Legs setSteptis(int index, int value) { steptis_.set(index, value); return this; }
                public Legs addSteptis(int value) {
                    if (steptis_.isEmpty()) { steptis_ = new ArrayList<Integer>(); }
                    steptis_.add(value);
                    return this;
                }
                public Legs clearSteptis() { steptis_ = Collections.emptyList(); return this; }
                private boolean hasDurationInfo;
                private DurationInfo durationInfo_ = null;
                public boolean hasDurationInfo() { return hasDurationInfo; }
                public DurationInfo getDurationInfo() { return durationInfo_; }
                public Legs setDurationInfo(DurationInfo value) { hasDurationInfo = true; durationInfo_ = value; return this; }
                public Legs clearDurationInfo() { hasDurationInfo = false; durationInfo_ = null; return this; }
                private boolean hasDurationWholeday;
                private DurationWholeday durationWholeday_ = null;
                public boolean hasDurationWholeday() { return hasDurationWholeday; }
                public DurationWholeday getDurationWholeday() { return durationWholeday_; }
                public Legs setDurationWholeday(DurationWholeday value) { hasDurationWholeday = true; durationWholeday_ = value; return this; }
                public Legs clearDurationWholeday() { hasDurationWholeday = false; durationWholeday_ = null; return this; }
                public final Legs clear() {
                    clearDistance();
                    clearDuration();
                    clearStepis();
                    clearSteps();
                    clearSteptis();
                    clearDurationInfo();
                    clearDurationWholeday();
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
                    for (Stepis e : getStepisList()) { size += CodedOutputStreamMicro.computeMessageSize(3, e); }
                    for (Integer e : getStepsList()) { size += CodedOutputStreamMicro.computeInt32Size(4, e); }
                    for (Integer e : getSteptisList()) { size += CodedOutputStreamMicro.computeInt32Size(5, e); }
                    if (hasDurationInfo()) { size += CodedOutputStreamMicro.computeMessageSize(6, getDurationInfo()); }
                    if (hasDurationWholeday()) { size += CodedOutputStreamMicro.computeMessageSize(7, getDurationWholeday()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasDistance()) { output.writeInt32(1, getDistance()); }
                    if (hasDuration()) { output.writeInt32(2, getDuration()); }
                    for (Stepis e : getStepisList()) { output.writeMessage(3, e); }
                    for (Integer e : getStepsList()) { output.writeInt32(4, e); }
                    for (Integer e : getSteptisList()) { output.writeInt32(5, e); }
                    if (hasDurationInfo()) { output.writeMessage(6, getDurationInfo()); }
                    if (hasDurationWholeday()) { output.writeMessage(7, getDurationWholeday()); }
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
                                Stepis value = new Stepis();
                                input.readMessage(value);
                                addStepis(value);
                                break;
                            }
                            case 32:
                                addSteps(input.readInt32());
                                break;
                            case 40:
                                addSteptis(input.readInt32());
                                break;
                            case 50: {
                                DurationInfo value = new DurationInfo();
                                input.readMessage(value);
                                setDurationInfo(value);
                                break;
                            }
                            case 58: {
                                DurationWholeday value = new DurationWholeday();
                                input.readMessage(value);
                                setDurationWholeday(value);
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
                public static final class Stepis extends MessageMicro {
                    public static final int N_FIELD_NUMBER = 1;
                    public static final int S_FIELD_NUMBER = 2;
                    private int cachedSize = -1;
                    private boolean hasN;
                    private int n_ = 0;
                    public boolean hasN() { return hasN; }
                    public int getN() { return n_; }
                    public Stepis setN(int value) { hasN = true; n_ = value; return this; }
                    public Stepis clearN() { hasN = false; n_ = 0; return this; }
                    private boolean hasS;
                    private int s_ = 0;
                    public boolean hasS() { return hasS; }
                    public int getS() { return s_; }
                    public Stepis setS(int value) { hasS = true; s_ = value; return this; }
                    public Stepis clearS() { hasS = false; s_ = 0; return this; }
                    public final Stepis clear() {
                        clearN();
                        clearS();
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
                        if (hasN()) { size += CodedOutputStreamMicro.computeInt32Size(1, getN()); }
                        if (hasS()) { size += CodedOutputStreamMicro.computeInt32Size(2, getS()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasN()) { output.writeInt32(1, getN()); }
                        if (hasS()) { output.writeInt32(2, getS()); }
                    }
                    @Override
                    public Stepis mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setN(input.readInt32());
                                    break;
                                case 16:
                                    setS(input.readInt32());
                                    break;
                                default:
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }
                    public static Stepis parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (Stepis) new Stepis().mergeFrom(data);
                    }
                    public static Stepis parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new Stepis().mergeFrom(input);
                    }
                }
                public static final class DurationInfo extends MessageMicro {
                    private int cachedSize = -1;
                    public final DurationInfo clear() {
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
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    }
                    @Override
                    public DurationInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                default:
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }
                    public static DurationInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (DurationInfo) new DurationInfo().mergeFrom(data);
                    }
                    public static DurationInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new DurationInfo().mergeFrom(input);
                    }
                }
                public static final class DurationWholeday extends MessageMicro {
                    private int cachedSize = -1;
                    public final DurationWholeday clear() {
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
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    }
                    @Override
                    public DurationWholeday mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                default:
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }
                    public static DurationWholeday parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (DurationWholeday) new DurationWholeday().mergeFrom(data);
                    }
                    public static DurationWholeday parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new DurationWholeday().mergeFrom(input);
                    }
                }
            }
            public static final class CarPreferInfo extends MessageMicro {
                public static final int CAR_PREFER_VAL_FIELD_NUMBER = 1;
                private int cachedSize = -1;
                private boolean hasCarPreferVal;
                private int carPreferVal_ = 0;
                public boolean hasCarPreferVal() { return hasCarPreferVal; }
                public int getCarPreferVal() { return carPreferVal_; }
                public CarPreferInfo setCarPreferVal(int value) { hasCarPreferVal = true; carPreferVal_ = value; return this; }
                public CarPreferInfo clearCarPreferVal() { hasCarPreferVal = false; carPreferVal_ = 0; return this; }
                public final CarPreferInfo clear() {
                    clearCarPreferVal();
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
                    if (hasCarPreferVal()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCarPreferVal()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasCarPreferVal()) { output.writeInt32(1, getCarPreferVal()); }
                }
                @Override
                public CarPreferInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setCarPreferVal(input.readInt32());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static CarPreferInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (CarPreferInfo) new CarPreferInfo().mergeFrom(data);
                }
                public static CarPreferInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new CarPreferInfo().mergeFrom(input);
                }
            }
            public static final class CarPreferInfoArray extends MessageMicro {
                public static final int CAR_INFO_ARRAY_FIELD_NUMBER = 1;
                public static final int LOCAL_ENABLE_TIPS_FIELD_NUMBER = 2;
                private int cachedSize = -1;
                private List<CarPreferInfo> carInfoArray_ = Collections.emptyList();
                public List<CarPreferInfo> getCarInfoArrayList() { return carInfoArray_; }
                public int getCarInfoArrayCount() { return carInfoArray_.size(); }
                public CarPreferInfo getCarInfoArray(int index) { return carInfoArray_.get(index); }
                public CarPreferInfoArray setCarInfoArray(int index, CarPreferInfo value) { carInfoArray_.set(index, value); return this; }
                public CarPreferInfoArray addCarInfoArray(CarPreferInfo value) {
                    if (carInfoArray_.isEmpty()) { carInfoArray_ = new ArrayList<CarPreferInfo>(); }
                    carInfoArray_.add(value);
                    return this;
                }
                public CarPreferInfoArray clearCarInfoArray() { carInfoArray_ = Collections.emptyList(); return this; }
                private boolean hasLocalEnableTips;
                private ByteStringMicro localEnableTips_ = ByteStringMicro.EMPTY;
                public boolean hasLocalEnableTips() { return hasLocalEnableTips; }
                public ByteStringMicro getLocalEnableTips() { return localEnableTips_; }
                public CarPreferInfoArray setLocalEnableTips(ByteStringMicro value) { hasLocalEnableTips = true; localEnableTips_ = value; return this; }
                public CarPreferInfoArray clearLocalEnableTips() { hasLocalEnableTips = false; localEnableTips_ = ByteStringMicro.EMPTY; return this; }
                public final CarPreferInfoArray clear() {
                    clearCarInfoArray();
                    clearLocalEnableTips();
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
                    for (CarPreferInfo e : getCarInfoArrayList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
                    if (hasLocalEnableTips()) { size += CodedOutputStreamMicro.computeBytesSize(2, getLocalEnableTips()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    for (CarPreferInfo e : getCarInfoArrayList()) { output.writeMessage(1, e); }
                    if (hasLocalEnableTips()) { output.writeBytes(2, getLocalEnableTips()); }
                }
                @Override
                public CarPreferInfoArray mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10: {
                                CarPreferInfo value = new CarPreferInfo();
                                input.readMessage(value);
                                addCarInfoArray(value);
                                break;
                            }
                            case 18:
                                setLocalEnableTips(input.readBytes());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static CarPreferInfoArray parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (CarPreferInfoArray) new CarPreferInfoArray().mergeFrom(data);
                }
                public static CarPreferInfoArray parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new CarPreferInfoArray().mergeFrom(input);
                }
            }
            public static final class WholeCondition extends MessageMicro {
                private int cachedSize = -1;
                public final WholeCondition clear() {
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
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                }
                @Override
                public WholeCondition mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static WholeCondition parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (WholeCondition) new WholeCondition().mergeFrom(data);
                }
                public static WholeCondition parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new WholeCondition().mergeFrom(input);
                }
            }
        }
        public static final class Steps extends MessageMicro {
            public static final int DIRECTION_FIELD_NUMBER = 1;
            public static final int DISTANCE_FIELD_NUMBER = 2;
            public static final int INSTRUCTIONS_FIELD_NUMBER = 3;
            public static final int START_INSTRUCTIONS_FIELD_NUMBER = 4;
            public static final int END_INSTRUCTIONS_FIELD_NUMBER = 5;
            public static final int END_FIELD_NUMBER = 6;
            public static final int LEVEL_FIELD_NUMBER = 7;
            public static final int ROAD_TYPE_FIELD_NUMBER = 8;
            public static final int SPATH_FIELD_NUMBER = 9;
            public static final int STATUS_FIELD_NUMBER = 10;
            public static final int STEPRCS_FIELD_NUMBER = 11;
            public static final int TURN_FIELD_NUMBER = 12;
            public static final int USROADNAME_FIELD_NUMBER = 13;
            public static final int IS_UNKNOWN_ROAD_FIELD_NUMBER = 14;
            private int cachedSize = -1;
            private boolean hasDirection;
            private int direction_ = 0;
            public boolean hasDirection() { return hasDirection; }
            public int getDirection() { return direction_; }
            public Steps setDirection(int value) { hasDirection = true; direction_ = value; return this; }
            public Steps clearDirection() { hasDirection = false; direction_ = 0; return this; }
            private boolean hasDistance;
            private int distance_ = 0;
            public boolean hasDistance() { return hasDistance; }
            public int getDistance() { return distance_; }
            public Steps setDistance(int value) { hasDistance = true; distance_ = value; return this; }
            public Steps clearDistance() { hasDistance = false; distance_ = 0; return this; }
            private boolean hasInstructions;
            private String instructions_ = "";
            public boolean hasInstructions() { return hasInstructions; }
            public String getInstructions() { return instructions_; }
            public Steps setInstructions(String value) { hasInstructions = true; instructions_ = value; return this; }
            public Steps clearInstructions() { hasInstructions = false; instructions_ = ""; return this; }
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
            private List<Integer> end_ = Collections.emptyList();
            public List<Integer> getEndList() { return end_; }
            public int getEndCount() { return end_.size(); }
            public int getEnd(int index) { return end_.get(index); }
            public Steps setEnd(int index, int value) { end_.set(index, value); return this; }
            public Steps addEnd(int value) {
                if (end_.isEmpty()) { end_ = new ArrayList<Integer>(); }
                end_.add(value);
                return this;
            }
            public Steps clearEnd() { end_ = Collections.emptyList(); return this; }
            private boolean hasLevel;
            private int level_ = 0;
            public boolean hasLevel() { return hasLevel; }
            public int getLevel() { return level_; }
            public Steps setLevel(int value) { hasLevel = true; level_ = value; return this; }
            public Steps clearLevel() { hasLevel = false; level_ = 0; return this; }
            private boolean hasRoadType;
            private int roadType_ = 0;
            public boolean hasRoadType() { return hasRoadType; }
            public int getRoadType() { return roadType_; }
            public Steps setRoadType(int value) { hasRoadType = true; roadType_ = value; return this; }
            public Steps clearRoadType() { hasRoadType = false; roadType_ = 0; return this; }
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
            private List<Integer> status_ = Collections.emptyList();
            public List<Integer> getStatusList() { return status_; }
            public int getStatusCount() { return status_.size(); }
            public int getStatus(int index) { return status_.get(index); }
            public Steps setStatus(int index, int value) { status_.set(index, value); return this; }
            public Steps addStatus(int value) {
                if (status_.isEmpty()) { status_ = new ArrayList<Integer>(); }
                status_.add(value);
                return this;
            }
            public Steps clearStatus() { status_ = Collections.emptyList(); return this; }
            private List<Steprcs> steprcs_ = Collections.emptyList();
            public List<Steprcs> getSteprcsList() { return steprcs_; }
            public int getSteprcsCount() { return steprcs_.size(); }
            public Steprcs getSteprcs(int index) { return steprcs_.get(index); }
            public Steps setSteprcs(int index, Steprcs value) { steprcs_.set(index, value); return this; }
            public Steps addSteprcs(Steprcs value) {
                if (steprcs_.isEmpty()) { steprcs_ = new ArrayList<Steprcs>(); }
                steprcs_.add(value);
                return this;
            }
            public Steps clearSteprcs() { steprcs_ = Collections.emptyList(); return this; }
            private boolean hasTurn;
            private int turn_ = 0;
            public boolean hasTurn() { return hasTurn; }
            public int getTurn() { return turn_; }
            public Steps setTurn(int value) { hasTurn = true; turn_ = value; return this; }
            public Steps clearTurn() { hasTurn = false; turn_ = 0; return this; }
            private boolean hasUsroadname;
            private String usroadname_ = "";
            public boolean hasUsroadname() { return hasUsroadname; }
            public String getUsroadname() { return usroadname_; }
            public Steps setUsroadname(String value) { hasUsroadname = true; usroadname_ = value; return this; }
            public Steps clearUsroadname() { hasUsroadname = false; usroadname_ = ""; return this; }
            private boolean hasIsUnknownRoad;
            private int isUnknownRoad_ = 0;
            public boolean hasIsUnknownRoad() { return hasIsUnknownRoad; }
            public int getIsUnknownRoad() { return isUnknownRoad_; }
            public Steps setIsUnknownRoad(int value) { hasIsUnknownRoad = true; isUnknownRoad_ = value; return this; }
            public Steps clearIsUnknownRoad() { hasIsUnknownRoad = false; isUnknownRoad_ = 0; return this; }
            public final Steps clear() {
                clearDirection();
                clearDistance();
                clearInstructions();
                clearStartInstructions();
                clearEndInstructions();
                clearEnd();
                clearLevel();
                clearRoadType();
                clearSpath();
                clearStatus();
                clearSteprcs();
                clearTurn();
                clearUsroadname();
                clearIsUnknownRoad();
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
                if (hasDirection()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDirection()); }
                if (hasDistance()) { size += CodedOutputStreamMicro.computeInt32Size(2, getDistance()); }
                if (hasInstructions()) { size += CodedOutputStreamMicro.computeStringSize(3, getInstructions()); }
                if (hasStartInstructions()) { size += CodedOutputStreamMicro.computeStringSize(4, getStartInstructions()); }
                if (hasEndInstructions()) { size += CodedOutputStreamMicro.computeStringSize(5, getEndInstructions()); }
                for (Integer e : getEndList()) { size += CodedOutputStreamMicro.computeInt32Size(6, e); }
                if (hasLevel()) { size += CodedOutputStreamMicro.computeInt32Size(7, getLevel()); }
                if (hasRoadType()) { size += CodedOutputStreamMicro.computeInt32Size(8, getRoadType()); }
                for (Integer e : getSpathList()) { size += CodedOutputStreamMicro.computeInt32Size(9, e); }
                for (Integer e : getStatusList()) { size += CodedOutputStreamMicro.computeInt32Size(10, e); }
                for (Steprcs e : getSteprcsList()) { size += CodedOutputStreamMicro.computeMessageSize(11, e); }
                if (hasTurn()) { size += CodedOutputStreamMicro.computeInt32Size(12, getTurn()); }
                if (hasUsroadname()) { size += CodedOutputStreamMicro.computeStringSize(13, getUsroadname()); }
                if (hasIsUnknownRoad()) { size += CodedOutputStreamMicro.computeInt32Size(14, getIsUnknownRoad()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasDirection()) { output.writeInt32(1, getDirection()); }
                if (hasDistance()) { output.writeInt32(2, getDistance()); }
                if (hasInstructions()) { output.writeString(3, getInstructions()); }
                if (hasStartInstructions()) { output.writeString(4, getStartInstructions()); }
                if (hasEndInstructions()) { output.writeString(5, getEndInstructions()); }
                for (Integer e : getEndList()) { output.writeInt32(6, e); }
                if (hasLevel()) { output.writeInt32(7, getLevel()); }
                if (hasRoadType()) { output.writeInt32(8, getRoadType()); }
                for (Integer e : getSpathList()) { output.writeInt32(9, e); }
                for (Integer e : getStatusList()) { output.writeInt32(10, e); }
                for (Steprcs e : getSteprcsList()) { output.writeMessage(11, e); }
                if (hasTurn()) { output.writeInt32(12, getTurn()); }
                if (hasUsroadname()) { output.writeString(13, getUsroadname()); }
                if (hasIsUnknownRoad()) { output.writeInt32(14, getIsUnknownRoad()); }
            }
            @Override
            public Steps mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setDirection(input.readInt32());
                            break;
                        case 16:
                            setDistance(input.readInt32());
                            break;
                        case 26:
                            setInstructions(input.readString());
                            break;
                        case 34:
                            setStartInstructions(input.readString());
                            break;
                        case 42:
                            setEndInstructions(input.readString());
                            break;
                        case 48:
                            addEnd(input.readInt32());
                            break;
                        case 56:
                            setLevel(input.readInt32());
                            break;
                        case 64:
                            setRoadType(input.readInt32());
                            break;
                        case 72:
                            addSpath(input.readInt32());
                            break;
                        case 80:
                            addStatus(input.readInt32());
                            break;
                        case 90: {
                            Steprcs value = new Steprcs();
                            input.readMessage(value);
                            addSteprcs(value);
                            break;
                        }
                        case 96:
                            setTurn(input.readInt32());
                            break;
                        case 106:
                            setUsroadname(input.readString());
                            break;
                        case 112:
                            setIsUnknownRoad(input.readInt32());
                            break;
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
                public static Steprcs parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Steprcs) new Steprcs().mergeFrom(data);
                }
                public static Steprcs parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new Steprcs().mergeFrom(input);
                }
            }
        }
        public static final class Stepts extends MessageMicro {
            public static final int DIRECTION_FIELD_NUMBER = 1;
            public static final int DISTANCE_FIELD_NUMBER = 2;
            public static final int INSTRUCTIONS_FIELD_NUMBER = 3;
            public static final int START_INSTRUCTIONS_FIELD_NUMBER = 4;
            public static final int END_INSTRUCTIONS_FIELD_NUMBER = 5;
            public static final int END_FIELD_NUMBER = 6;
            public static final int LEVEL_FIELD_NUMBER = 7;
            public static final int SPATH_FIELD_NUMBER = 9;
            public static final int STATUS_FIELD_NUMBER = 10;
            public static final int STEPRCS_FIELD_NUMBER = 11;
            public static final int TURN_FIELD_NUMBER = 12;
            public static final int USROADNAME_FIELD_NUMBER = 13;
            private int cachedSize = -1;
            private boolean hasDirection;
            private int direction_ = 0;
            public boolean hasDirection() { return hasDirection; }
            public int getDirection() { return direction_; }
            public Stepts setDirection(int value) { hasDirection = true; direction_ = value; return this; }
            public Stepts clearDirection() { hasDirection = false; direction_ = 0; return this; }
            private boolean hasDistance;
            private int distance_ = 0;
            public boolean hasDistance() { return hasDistance; }
            public int getDistance() { return distance_; }
            public Stepts setDistance(int value) { hasDistance = true; distance_ = value; return this; }
            public Stepts clearDistance() { hasDistance = false; distance_ = 0; return this; }
            private boolean hasInstructions;
            private String instructions_ = "";
            public boolean hasInstructions() { return hasInstructions; }
            public String getInstructions() { return instructions_; }
            public Stepts setInstructions(String value) { hasInstructions = true; instructions_ = value; return this; }
            public Stepts clearInstructions() { hasInstructions = false; instructions_ = ""; return this; }
            private boolean hasStartInstructions;
            private String startInstructions_ = "";
            public boolean hasStartInstructions() { return hasStartInstructions; }
            public String getStartInstructions() { return startInstructions_; }
            public Stepts setStartInstructions(String value) { hasStartInstructions = true; startInstructions_ = value; return this; }
            public Stepts clearStartInstructions() { hasStartInstructions = false; startInstructions_ = ""; return this; }
            private boolean hasEndInstructions;
            private String endInstructions_ = "";
            public boolean hasEndInstructions() { return hasEndInstructions; }
            public String getEndInstructions() { return endInstructions_; }
            public Stepts setEndInstructions(String value) { hasEndInstructions = true; endInstructions_ = value; return this; }
            public Stepts clearEndInstructions() { hasEndInstructions = false; endInstructions_ = ""; return this; }
            private List<Integer> end_ = Collections.emptyList();
            public List<Integer> getEndList() { return end_; }
            public int getEndCount() { return end_.size(); }
            public int getEnd(int index) { return end_.get(index); }
            public Stepts setEnd(int index, int value) { end_.set(index, value); return this; }
            public Stepts addEnd(int value) {
                if (end_.isEmpty()) { end_ = new ArrayList<Integer>(); }
                end_.add(value);
                return this;
            }
            public Stepts clearEnd() { end_ = Collections.emptyList(); return this; }
            private boolean hasLevel;
            private int level_ = 0;
            public boolean hasLevel() { return hasLevel; }
            public int getLevel() { return level_; }
            public Stepts setLevel(int value) { hasLevel = true; level_ = value; return this; }
            public Stepts clearLevel() { hasLevel = false; level_ = 0; return this; }
            private List<Integer> spath_ = Collections.emptyList();
            public List<Integer> getSpathList() { return spath_; }
            public int getSpathCount() { return spath_.size(); }
            public int getSpath(int index) { return spath_.get(index); }
            public Stepts setSpath(int index, int value) { spath_.set(index, value); return this; }
            public Stepts addSpath(int value) {
                if (spath_.isEmpty()) { spath_ = new ArrayList<Integer>(); }
                spath_.add(value);
                return this;
            }
            public Stepts clearSpath() { spath_ = Collections.emptyList(); return this; }
            private List<Integer> status_ = Collections.emptyList();
            public List<Integer> getStatusList() { return status_; }
            public int getStatusCount() { return status_.size(); }
            public int getStatus(int index) { return status_.get(index); }
            public Stepts setStatus(int index, int value) { status_.set(index, value); return this; }
            public Stepts addStatus(int value) {
                if (status_.isEmpty()) { status_ = new ArrayList<Integer>(); }
                status_.add(value);
                return this;
            }
            public Stepts clearStatus() { status_ = Collections.emptyList(); return this; }
            private List<Steprcs> steprcs_ = Collections.emptyList();
            public List<Steprcs> getSteprcsList() { return steprcs_; }
            public int getSteprcsCount() { return steprcs_.size(); }
            public Steprcs getSteprcs(int index) { return steprcs_.get(index); }
            public Stepts setSteprcs(int index, Steprcs value) { steprcs_.set(index, value); return this; }
            public Stepts addSteprcs(Steprcs value) {
                if (steprcs_.isEmpty()) { steprcs_ = new ArrayList<Steprcs>(); }
                steprcs_.add(value);
                return this;
            }
            public Stepts clearSteprcs() { steprcs_ = Collections.emptyList(); return this; }
            private boolean hasTurn;
            private int turn_ = 0;
            public boolean hasTurn() { return hasTurn; }
            public int getTurn() { return turn_; }
            public Stepts setTurn(int value) { hasTurn = true; turn_ = value; return this; }
            public Stepts clearTurn() { hasTurn = false; turn_ = 0; return this; }
            private boolean hasUsroadname;
            private String usroadname_ = "";
            public boolean hasUsroadname() { return hasUsroadname; }
            public String getUsroadname() { return usroadname_; }
            public Stepts setUsroadname(String value) { hasUsroadname = true; usroadname_ = value; return this; }
            public Stepts clearUsroadname() { hasUsroadname = false; usroadname_ = ""; return this; }
            public final Stepts clear() {
                clearDirection();
                clearDistance();
                clearInstructions();
                clearStartInstructions();
                clearEndInstructions();
                clearEnd();
                clearLevel();
                clearSpath();
                clearStatus();
                clearSteprcs();
                clearTurn();
                clearUsroadname();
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
                if (hasDirection()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDirection()); }
                if (hasDistance()) { size += CodedOutputStreamMicro.computeInt32Size(2, getDistance()); }
                if (hasInstructions()) { size += CodedOutputStreamMicro.computeStringSize(3, getInstructions()); }
                if (hasStartInstructions()) { size += CodedOutputStreamMicro.computeStringSize(4, getStartInstructions()); }
                if (hasEndInstructions()) { size += CodedOutputStreamMicro.computeStringSize(5, getEndInstructions()); }
                for (Integer e : getEndList()) { size += CodedOutputStreamMicro.computeInt32Size(6, e); }
                if (hasLevel()) { size += CodedOutputStreamMicro.computeInt32Size(7, getLevel()); }
                for (Integer e : getSpathList()) { size += CodedOutputStreamMicro.computeInt32Size(9, e); }
                for (Integer e : getStatusList()) { size += CodedOutputStreamMicro.computeInt32Size(10, e); }
                for (Steprcs e : getSteprcsList()) { size += CodedOutputStreamMicro.computeMessageSize(11, e); }
                if (hasTurn()) { size += CodedOutputStreamMicro.computeInt32Size(12, getTurn()); }
                if (hasUsroadname()) { size += CodedOutputStreamMicro.computeStringSize(13, getUsroadname()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasDirection()) { output.writeInt32(1, getDirection()); }
                if (hasDistance()) { output.writeInt32(2, getDistance()); }
                if (hasInstructions()) { output.writeString(3, getInstructions()); }
                if (hasStartInstructions()) { output.writeString(4, getStartInstructions()); }
                if (hasEndInstructions()) { output.writeString(5, getEndInstructions()); }
                for (Integer e : getEndList()) { output.writeInt32(6, e); }
                if (hasLevel()) { output.writeInt32(7, getLevel()); }
                for (Integer e : getSpathList()) { output.writeInt32(9, e); }
                for (Integer e : getStatusList()) { output.writeInt32(10, e); }
                for (Steprcs e : getSteprcsList()) { output.writeMessage(11, e); }
                if (hasTurn()) { output.writeInt32(12, getTurn()); }
                if (hasUsroadname()) { output.writeString(13, getUsroadname()); }
            }
            @Override
            public Stepts mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            setDirection(input.readInt32());
                            break;
                        case 16:
                            setDistance(input.readInt32());
                            break;
                        case 26:
                            setInstructions(input.readString());
                            break;
                        case 34:
                            setStartInstructions(input.readString());
                            break;
                        case 42:
                            setEndInstructions(input.readString());
                            break;
                        case 48:
                            addEnd(input.readInt32());
                            break;
                        case 56:
                            setLevel(input.readInt32());
                            break;
                        case 72:
                            addSpath(input.readInt32());
                            break;
                        case 80:
                            addStatus(input.readInt32());
                            break;
                        case 90: {
                            Steprcs value = new Steprcs();
                            input.readMessage(value);
                            addSteprcs(value);
                            break;
                        }
                        case 96:
                            setTurn(input.readInt32());
                            break;
                        case 106:
                            setUsroadname(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static Stepts parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Stepts) new Stepts().mergeFrom(data);
            }
            public static Stepts parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Stepts().mergeFrom(input);
            }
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
                public static Steprcs parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Steprcs) new Steprcs().mergeFrom(data);
                }
                public static Steprcs parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new Steprcs().mergeFrom(input);
                }
            }
        }
        public static final class Traffics extends MessageMicro {
            public static final int LEGS_FIELD_NUMBER = 1;
            public static final int UGC_TIPS_FIELD_NUMBER = 2;
            public static final int DIGEST_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<Legs> legs_ = Collections.emptyList();
            public List<Legs> getLegsList() { return legs_; }
            public int getLegsCount() { return legs_.size(); }
            public Legs getLegs(int index) { return legs_.get(index); }
            public Traffics setLegs(int index, Legs value) { legs_.set(index, value); return this; }
            public Traffics addLegs(Legs value) {
                if (legs_.isEmpty()) { legs_ = new ArrayList<Legs>(); }
                legs_.add(value);
                return this;
            }
            public Traffics clearLegs() { legs_ = Collections.emptyList(); return this; }
            private boolean hasUgcTips;
            private String ugcTips_ = "";
            public boolean hasUgcTips() { return hasUgcTips; }
            public String getUgcTips() { return ugcTips_; }
            public Traffics setUgcTips(String value) { hasUgcTips = true; ugcTips_ = value; return this; }
            public Traffics clearUgcTips() { hasUgcTips = false; ugcTips_ = ""; return this; }
            private boolean hasDigest;
            private String digest_ = "";
            public boolean hasDigest() { return hasDigest; }
            public String getDigest() { return digest_; }
            public Traffics setDigest(String value) { hasDigest = true; digest_ = value; return this; }
            public Traffics clearDigest() { hasDigest = false; digest_ = ""; return this; }
            public final Traffics clear() {
                clearDigest();
                clearLegs();
                clearUgcTips();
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
                if (hasUgcTips()) { size += CodedOutputStreamMicro.computeStringSize(2, getUgcTips()); }
                if (hasDigest()) { size += CodedOutputStreamMicro.computeStringSize(3, getDigest()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Legs e : getLegsList()) { output.writeMessage(1, e); }
                if (hasUgcTips()) { output.writeString(2, getUgcTips()); }
                if (hasDigest()) { output.writeString(3, getDigest()); }
            }
            @Override
            public Traffics mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                        case 18:
                            setUgcTips(input.readString());
                            break;
                        case 26:
                            setDigest(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static Traffics parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Traffics) new Traffics().mergeFrom(data);
            }
            public static Traffics parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Traffics().mergeFrom(input);
            }
            public static final class Legs extends MessageMicro {
                public static final int STEPIS_FIELD_NUMBER = 1;
                public static final int STEPTIS_FIELD_NUMBER = 2;
                private int cachedSize = -1;
                private List<Steptis> stepis_ = Collections.emptyList();
                public List<Steptis> getStepisList() { return stepis_; }
                public int getStepisCount() { return stepis_.size(); }
                public Steptis getStepis(int index) { return stepis_.get(index); }
                public Legs setStepis(int index, Steptis value) { stepis_.set(index, value); return this; }
                public Legs addStepis(Steptis value) {
                    if (stepis_.isEmpty()) { stepis_ = new ArrayList<Steptis>(); }
                    stepis_.add(value);
                    return this;
                }
                public Legs clearStepis() { stepis_ = Collections.emptyList(); return this; }
                private List<Steptis> steptis_ = Collections.emptyList();
                public List<Steptis> getSteptisList() { return steptis_; }
                public int getSteptisCount() { return steptis_.size(); }
                public Steptis getSteptis(int index) { return steptis_.get(index); }
                public Legs setSteptis(int index, Steptis value) { steptis_.set(index, value); return this; }
                public Legs addSteptis(Steptis value) {
                    if (steptis_.isEmpty()) { steptis_ = new ArrayList<Steptis>(); }
                    steptis_.add(value);
                    return this;
                }
                public Legs clearSteptis() { steptis_ = Collections.emptyList(); return this; }
                public final Legs clear() {
                    clearStepis();
                    clearSteptis();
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
                    for (Steptis e : getStepisList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
                    for (Steptis e : getSteptisList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    for (Steptis e : getStepisList()) { output.writeMessage(1, e); }
                    for (Steptis e : getSteptisList()) { output.writeMessage(2, e); }
                }
                @Override
                public Legs mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10: {
                                Steptis value = new Steptis();
                                input.readMessage(value);
                                addStepis(value);
                                break;
                            }
                            case 18: {
                                Steptis value = new Steptis();
                                input.readMessage(value);
                                addSteptis(value);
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
                public static final class Steptis extends MessageMicro {
                    public static final int N_FIELD_NUMBER = 1;
                    public static final int S_FIELD_NUMBER = 2;
                    private int cachedSize = -1;
                    private boolean hasN;
                    private int n_ = 0;
                    public boolean hasN() { return hasN; }
                    public int getN() { return n_; }
                    public Steptis setN(int value) { hasN = true; n_ = value; return this; }
                    public Steptis clearN() { hasN = false; n_ = 0; return this; }
                    private boolean hasS;
                    private int s_ = 0;
                    public boolean hasS() { return hasS; }
                    public int getS() { return s_; }
                    public Steptis setS(int value) { hasS = true; s_ = value; return this; }
                    public Steptis clearS() { hasS = false; s_ = 0; return this; }
                    public final Steptis clear() {
                        clearN();
                        clearS();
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
                        if (hasN()) { size += CodedOutputStreamMicro.computeInt32Size(1, getN()); }
                        if (hasS()) { size += CodedOutputStreamMicro.computeInt32Size(2, getS()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasN()) { output.writeInt32(1, getN()); }
                        if (hasS()) { output.writeInt32(2, getS()); }
                    }
                    @Override
                    public Steptis mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setN(input.readInt32());
                                    break;
                                case 16:
                                    setS(input.readInt32());
                                    break;
                                default:
                                    if (!parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                    break;
                            }
                        }
                    }
                    public static Steptis parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                        return (Steptis) new Steptis().mergeFrom(data);
                    }
                    public static Steptis parseFrom(CodedInputStreamMicro input) throws IOException {
                        return new Steptis().mergeFrom(input);
                    }
                }
            }
        }
        public static final class LongDistanceInfo extends MessageMicro {
            public static final int VIA_CITY_INFO_FIELD_NUMBER = 1;
            public static final int VIA_MAIN_ROAD_FIELD_NUMBER = 2;
            public static final int VIA_SERVICE_FIELD_NUMBER = 3;
            private int cachedSize = -1;
            private List<ViaCityInfo> viaCityInfo_ = Collections.emptyList();
            public List<ViaCityInfo> getViaCityInfoList() { return viaCityInfo_; }
            public int getViaCityInfoCount() { return viaCityInfo_.size(); }
            public ViaCityInfo getViaCityInfo(int index) { return viaCityInfo_.get(index); }
            public LongDistanceInfo setViaCityInfo(int index, ViaCityInfo value) { viaCityInfo_.set(index, value); return this; }
            public LongDistanceInfo addViaCityInfo(ViaCityInfo value) {
                if (viaCityInfo_.isEmpty()) { viaCityInfo_ = new ArrayList<ViaCityInfo>(); }
                viaCityInfo_.add(value);
                return this;
            }
            public LongDistanceInfo clearViaCityInfo() { viaCityInfo_ = Collections.emptyList(); return this; }
            private List<ViaMainRoad> viaMainRoad_ = Collections.emptyList();
            public List<ViaMainRoad> getViaMainRoadList() { return viaMainRoad_; }
            public int getViaMainRoadCount() { return viaMainRoad_.size(); }
            public ViaMainRoad getViaMainRoad(int index) { return viaMainRoad_.get(index); }
            public LongDistanceInfo setViaMainRoad(int index, ViaMainRoad value) { viaMainRoad_.set(index, value); return this; }
            public LongDistanceInfo addViaMainRoad(ViaMainRoad value) {
                if (viaMainRoad_.isEmpty()) { viaMainRoad_ = new ArrayList<ViaMainRoad>(); }
                viaMainRoad_.add(value);
                return this;
            }
            public LongDistanceInfo clearViaMainRoad() { viaMainRoad_ = Collections.emptyList(); return this; }
            private List<ViaService> viaService_ = Collections.emptyList();
            public List<ViaService> getViaServiceList() { return viaService_; }
            public int getViaServiceCount() { return viaService_.size(); }
            public ViaService getViaService(int index) { return viaService_.get(index); }
            public LongDistanceInfo setViaService(int index, ViaService value) { viaService_.set(index, value); return this; }
            public LongDistanceInfo addViaService(ViaService value) {
                if (viaService_.isEmpty()) { viaService_ = new ArrayList<ViaService>(); }
                viaService_.add(value);
                return this;
            }
            public LongDistanceInfo clearViaService() { viaService_ = Collections.emptyList(); return this; }
            public final LongDistanceInfo clear() {
                clearViaCityInfo();
                clearViaMainRoad();
                clearViaService();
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
                for (ViaCityInfo e : getViaCityInfoList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
                for (ViaMainRoad e : getViaMainRoadList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
                for (ViaService e : getViaServiceList()) { size += CodedOutputStreamMicro.computeMessageSize(3, e); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (ViaCityInfo e : getViaCityInfoList()) { output.writeMessage(1, e); }
                for (ViaMainRoad e : getViaMainRoadList()) { output.writeMessage(2, e); }
                for (ViaService e : getViaServiceList()) { output.writeMessage(3, e); }
            }
            @Override
            public LongDistanceInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            ViaCityInfo value = new ViaCityInfo();
                            input.readMessage(value);
                            addViaCityInfo(value);
                            break;
                        }
                        case 18: {
                            ViaMainRoad value = new ViaMainRoad();
                            input.readMessage(value);
                            addViaMainRoad(value);
                            break;
                        }
                        case 26: {
                            ViaService value = new ViaService();
                            input.readMessage(value);
                            addViaService(value);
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
            public static LongDistanceInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (LongDistanceInfo) new LongDistanceInfo().mergeFrom(data);
            }
            public static LongDistanceInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                return new LongDistanceInfo().mergeFrom(input);
            }
            public static final class Point extends MessageMicro {
                public static final int X_FIELD_NUMBER = 1;
                public static final int Y_FIELD_NUMBER = 2;
                private int cachedSize = -1;
                private boolean hasX;
                private int x_ = 0;
                public boolean hasX() { return hasX; }
                public int getX() { return x_; }
                public Point setX(int value) { hasX = true; x_ = value; return this; }
                public Point clearX() { hasX = false; x_ = 0; return this; }
                private boolean hasY;
                private int y_ = 0;
                public boolean hasY() { return hasY; }
                public int getY() { return y_; }
                public Point setY(int value) { hasY = true; y_ = value; return this; }
                public Point clearY() { hasY = false; y_ = 0; return this; }
                public final Point clear() {
                    clearX();
                    clearY();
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
                    if (hasX()) { size += CodedOutputStreamMicro.computeInt32Size(1, getX()); }
                    if (hasY()) { size += CodedOutputStreamMicro.computeInt32Size(2, getY()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasX()) { output.writeInt32(1, getX()); }
                    if (hasY()) { output.writeInt32(2, getY()); }
                }
                @Override
                public Point mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setX(input.readInt32());
                                break;
                            case 16:
                                setY(input.readInt32());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static Point parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (Point) new Point().mergeFrom(data);
                }
                public static Point parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new Point().mergeFrom(input);
                }
            }
            public static final class ViaCityInfo extends MessageMicro {
                public static final int CITY_ID_FIELD_NUMBER = 1;
                public static final int CITY_NAME_FIELD_NUMBER = 2;
                public static final int CITYID_FIELD_NUMBER = 3;
                public static final int CITYNAME_FIELD_NUMBER = 4;
                public static final int CITY_DISTANCE_FROM_START_FIELD_NUMBER = 5;
                public static final int DURATION_FIELD_NUMBER = 6;
                public static final int POINT_FIELD_NUMBER = 7;
                public static final int PRIORITY_FIELD_NUMBER = 8;
                public static final int PT_FIELD_NUMBER = 9;
                public static final int SPT_FIELD_NUMBER = 10;
                public static final int UID_FIELD_NUMBER = 11;
                private int cachedSize = -1;
                private boolean hasCityId;
                private int cityId_ = 0;
                public boolean hasCityId() { return hasCityId; }
                public int getCityId() { return cityId_; }
                public ViaCityInfo setCityId(int value) { hasCityId = true; cityId_ = value; return this; }
                public ViaCityInfo clearCityId() { hasCityId = false; cityId_ = 0; return this; }
                private boolean hasCityName;
                private String cityName_ = "";
                public boolean hasCityName() { return hasCityName; }
                public String getCityName() { return cityName_; }
                public ViaCityInfo setCityName(String value) { hasCityName = true; cityName_ = value; return this; }
                public ViaCityInfo clearCityName() { hasCityName = false; cityName_ = ""; return this; }
                private boolean hasCityid;
                private int cityid_ = 0;
                public boolean hasCityid() { return hasCityid; }
                public int getCityid() { return cityid_; }
                public ViaCityInfo setCityid(int value) { hasCityid = true; cityid_ = value; return this; }
                public ViaCityInfo clearCityid() { hasCityid = false; cityid_ = 0; return this; }
                private boolean hasCityname;
                private String cityname_ = "";
                public boolean hasCityname() { return hasCityname; }
                public String getCityname() { return cityname_; }
                public ViaCityInfo setCityname(String value) { hasCityname = true; cityname_ = value; return this; }
                public ViaCityInfo clearCityname() { hasCityname = false; cityname_ = ""; return this; }
                private boolean hasCityDistanceFromStart;
                private int cityDistanceFromStart_ = 0;
                public boolean hasCityDistanceFromStart() { return hasCityDistanceFromStart; }
                public int getCityDistanceFromStart() { return cityDistanceFromStart_; }
                public ViaCityInfo setCityDistanceFromStart(int value) { hasCityDistanceFromStart = true; cityDistanceFromStart_ = value; return this; }
                public ViaCityInfo clearCityDistanceFromStart() { hasCityDistanceFromStart = false; cityDistanceFromStart_ = 0; return this; }
                private boolean hasDuration;
                private int duration_ = 0;
                public boolean hasDuration() { return hasDuration; }
                public int getDuration() { return duration_; }
                public ViaCityInfo setDuration(int value) { hasDuration = true; duration_ = value; return this; }
                public ViaCityInfo clearDuration() { hasDuration = false; duration_ = 0; return this; }
                private boolean hasPoint;
                private Point point_ = null;
                public boolean hasPoint() { return hasPoint; }
                public Point getPoint() { return point_; }
                public ViaCityInfo setPoint(Point value) { hasPoint = true; point_ = value; return this; }
                public ViaCityInfo clearPoint() { hasPoint = false; point_ = null; return this; }
                private boolean hasPriority;
                private int priority_ = 0;
                public boolean hasPriority() { return hasPriority; }
                public int getPriority() { return priority_; }
                public ViaCityInfo setPriority(int value) { hasPriority = true; priority_ = value; return this; }
                public ViaCityInfo clearPriority() { hasPriority = false; priority_ = 0; return this; }
                private boolean hasPt;
                private String pt_ = "";
                public boolean hasPt() { return hasPt; }
                public String getPt() { return pt_; }
                public ViaCityInfo setPt(String value) { hasPt = true; pt_ = value; return this; }
                public ViaCityInfo clearPt() { hasPt = false; pt_ = ""; return this; }
                private List<Integer> spt_ = Collections.emptyList();
                public List<Integer> getSptList() { return spt_; }
                public int getSptCount() { return spt_.size(); }
                public int getSpt(int index) { return spt_.get(index); }
                public ViaCityInfo setSpt(int index, int value) { spt_.set(index, value); return this; }
                public ViaCityInfo addSpt(int value) {
                    if (spt_.isEmpty()) { spt_ = new ArrayList<Integer>(); }
                    spt_.add(value);
                    return this;
                }
                public ViaCityInfo clearSpt() { spt_ = Collections.emptyList(); return this; }
                private boolean hasUid;
                private String uid_ = "";
                public boolean hasUid() { return hasUid; }
                public String getUid() { return uid_; }
                public ViaCityInfo setUid(String value) { hasUid = true; uid_ = value; return this; }
                public ViaCityInfo clearUid() { hasUid = false; uid_ = ""; return this; }
                public final ViaCityInfo clear() {
                    clearCityId();
                    clearCityName();
                    clearCityid();
                    clearCityname();
                    clearCityDistanceFromStart();
                    clearDuration();
                    clearPoint();
                    clearPriority();
                    clearPt();
                    clearSpt();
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
                    if (hasCityId()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCityId()); }
                    if (hasCityName()) { size += CodedOutputStreamMicro.computeStringSize(2, getCityName()); }
                    if (hasCityid()) { size += CodedOutputStreamMicro.computeInt32Size(3, getCityid()); }
                    if (hasCityname()) { size += CodedOutputStreamMicro.computeStringSize(4, getCityname()); }
                    if (hasCityDistanceFromStart()) { size += CodedOutputStreamMicro.computeInt32Size(5, getCityDistanceFromStart()); }
                    if (hasDuration()) { size += CodedOutputStreamMicro.computeInt32Size(6, getDuration()); }
                    if (hasPoint()) { size += CodedOutputStreamMicro.computeMessageSize(7, getPoint()); }
                    if (hasPriority()) { size += CodedOutputStreamMicro.computeInt32Size(8, getPriority()); }
                    if (hasPt()) { size += CodedOutputStreamMicro.computeStringSize(9, getPt()); }
                    for (Integer e : getSptList()) { size += CodedOutputStreamMicro.computeInt32Size(10, e); }
                    if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(11, getUid()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasCityId()) { output.writeInt32(1, getCityId()); }
                    if (hasCityName()) { output.writeString(2, getCityName()); }
                    if (hasCityid()) { output.writeInt32(3, getCityid()); }
                    if (hasCityname()) { output.writeString(4, getCityname()); }
                    if (hasCityDistanceFromStart()) { output.writeInt32(5, getCityDistanceFromStart()); }
                    if (hasDuration()) { output.writeInt32(6, getDuration()); }
                    if (hasPoint()) { output.writeMessage(7, getPoint()); }
                    if (hasPriority()) { output.writeInt32(8, getPriority()); }
                    if (hasPt()) { output.writeString(9, getPt()); }
                    for (Integer e : getSptList()) { output.writeInt32(10, e); }
                    if (hasUid()) { output.writeString(11, getUid()); }
                }
                @Override
                public ViaCityInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setCityId(input.readInt32());
                                break;
                            case 18:
                                setCityName(input.readString());
                                break;
                            case 24:
                                setCityid(input.readInt32());
                                break;
                            case 34:
                                setCityname(input.readString());
                                break;
                            case 40:
                                setCityDistanceFromStart(input.readInt32());
                                break;
                            case 48:
                                setDuration(input.readInt32());
                                break;
                            case 58: {
                                Point value = new Point();
                                input.readMessage(value);
                                setPoint(value);
                                break;
                            }
                            case 64:
                                setPriority(input.readInt32());
                                break;
                            case 74:
                                setPt(input.readString());
                                break;
                            case 80:
                                addSpt(input.readInt32());
                                break;
                            case 90:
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
                public static ViaCityInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (ViaCityInfo) new ViaCityInfo().mergeFrom(data);
                }
                public static ViaCityInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new ViaCityInfo().mergeFrom(input);
                }
            }
            public static final class ViaMainRoad extends MessageMicro {
                public static final int DISTANCE_FIELD_NUMBER = 1;
                public static final int LABEL_POINT_FIELD_NUMBER = 2;
                public static final int LANE_COUNT_FIELD_NUMBER = 3;
                public static final int MAIN_ROAD_NAME_FIELD_NUMBER = 4;
                public static final int MAIN_ROAD_TYPE_FIELD_NUMBER = 5;
                public static final int SPEED_LIMIT_FIELD_NUMBER = 6;
                private int cachedSize = -1;
                private boolean hasDistance;
                private int distance_ = 0;
                public boolean hasDistance() { return hasDistance; }
                public int getDistance() { return distance_; }
                public ViaMainRoad setDistance(int value) { hasDistance = true; distance_ = value; return this; }
                public ViaMainRoad clearDistance() { hasDistance = false; distance_ = 0; return this; }
                private boolean hasLabelPoint;
                private Point labelPoint_ = null;
                public boolean hasLabelPoint() { return hasLabelPoint; }
                public Point getLabelPoint() { return labelPoint_; }
                public ViaMainRoad setLabelPoint(Point value) { hasLabelPoint = true; labelPoint_ = value; return this; }
                public ViaMainRoad clearLabelPoint() { hasLabelPoint = false; labelPoint_ = null; return this; }
                private boolean hasLaneCount;
                private String laneCount_ = "";
                public boolean hasLaneCount() { return hasLaneCount; }
                public String getLaneCount() { return laneCount_; }
                public ViaMainRoad setLaneCount(String value) { hasLaneCount = true; laneCount_ = value; return this; }
                public ViaMainRoad clearLaneCount() { hasLaneCount = false; laneCount_ = ""; return this; }
                private boolean hasMainRoadName;
                private String mainRoadName_ = "";
                public boolean hasMainRoadName() { return hasMainRoadName; }
                public String getMainRoadName() { return mainRoadName_; }
                public ViaMainRoad setMainRoadName(String value) { hasMainRoadName = true; mainRoadName_ = value; return this; }
                public ViaMainRoad clearMainRoadName() { hasMainRoadName = false; mainRoadName_ = ""; return this; }
                private boolean hasMainRoadType;
                private int mainRoadType_ = 0;
                public boolean hasMainRoadType() { return hasMainRoadType; }
                public int getMainRoadType() { return mainRoadType_; }
                public ViaMainRoad setMainRoadType(int value) { hasMainRoadType = true; mainRoadType_ = value; return this; }
                public ViaMainRoad clearMainRoadType() { hasMainRoadType = false; mainRoadType_ = 0; return this; }
                private boolean hasSpeedLimit;
                private String speedLimit_ = "";
                public boolean hasSpeedLimit() { return hasSpeedLimit; }
                public String getSpeedLimit() { return speedLimit_; }
                public ViaMainRoad setSpeedLimit(String value) { hasSpeedLimit = true; speedLimit_ = value; return this; }
                public ViaMainRoad clearSpeedLimit() { hasSpeedLimit = false; speedLimit_ = ""; return this; }
                public final ViaMainRoad clear() {
                    clearDistance();
                    clearLabelPoint();
                    clearLaneCount();
                    clearMainRoadName();
                    clearMainRoadType();
                    clearSpeedLimit();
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
                    if (hasLabelPoint()) { size += CodedOutputStreamMicro.computeMessageSize(2, getLabelPoint()); }
                    if (hasLaneCount()) { size += CodedOutputStreamMicro.computeStringSize(3, getLaneCount()); }
                    if (hasMainRoadName()) { size += CodedOutputStreamMicro.computeStringSize(4, getMainRoadName()); }
                    if (hasMainRoadType()) { size += CodedOutputStreamMicro.computeInt32Size(5, getMainRoadType()); }
                    if (hasSpeedLimit()) { size += CodedOutputStreamMicro.computeStringSize(6, getSpeedLimit()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasDistance()) { output.writeInt32(1, getDistance()); }
                    if (hasLabelPoint()) { output.writeMessage(2, getLabelPoint()); }
                    if (hasLaneCount()) { output.writeString(3, getLaneCount()); }
                    if (hasMainRoadName()) { output.writeString(4, getMainRoadName()); }
                    if (hasMainRoadType()) { output.writeInt32(5, getMainRoadType()); }
                    if (hasSpeedLimit()) { output.writeString(6, getSpeedLimit()); }
                }
                @Override
                public ViaMainRoad mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setDistance(input.readInt32());
                                break;
                            case 18: {
                                Point value = new Point();
                                input.readMessage(value);
                                setLabelPoint(value);
                                break;
                            }
                            case 26:
                                setLaneCount(input.readString());
                                break;
                            case 34:
                                setMainRoadName(input.readString());
                                break;
                            case 40:
                                setMainRoadType(input.readInt32());
                                break;
                            case 50:
                                setSpeedLimit(input.readString());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static ViaMainRoad parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (ViaMainRoad) new ViaMainRoad().mergeFrom(data);
                }
                public static ViaMainRoad parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new ViaMainRoad().mergeFrom(input);
                }
            }
            public static final class ViaService extends MessageMicro {
                public static final int CAN_BE_VIA_NODE_FIELD_NUMBER = 1;
                public static final int DURATION_FIELD_NUMBER = 2;
                public static final int LABEL_POINT_FIELD_NUMBER = 3;
                public static final int SERVICE_DISTANCE_FROM_START_FIELD_NUMBER = 4;
                public static final int SERVICE_NAME_FIELD_NUMBER = 5;
                private int cachedSize = -1;
                private boolean hasCanBeViaNode;
                private int canBeViaNode_ = 0;
                public boolean hasCanBeViaNode() { return hasCanBeViaNode; }
                public int getCanBeViaNode() { return canBeViaNode_; }
                public ViaService setCanBeViaNode(int value) { hasCanBeViaNode = true; canBeViaNode_ = value; return this; }
                public ViaService clearCanBeViaNode() { hasCanBeViaNode = false; canBeViaNode_ = 0; return this; }
                private boolean hasDuration;
                private int duration_ = 0;
                public boolean hasDuration() { return hasDuration; }
                public int getDuration() { return duration_; }
                public ViaService setDuration(int value) { hasDuration = true; duration_ = value; return this; }
                public ViaService clearDuration() { hasDuration = false; duration_ = 0; return this; }
                private boolean hasLabelPoint;
                private Point labelPoint_ = null;
                public boolean hasLabelPoint() { return hasLabelPoint; }
                public Point getLabelPoint() { return labelPoint_; }
                public ViaService setLabelPoint(Point value) { hasLabelPoint = true; labelPoint_ = value; return this; }
                public ViaService clearLabelPoint() { hasLabelPoint = false; labelPoint_ = null; return this; }
                private boolean hasServiceDistanceFromStart;
                private int serviceDistanceFromStart_ = 0;
                public boolean hasServiceDistanceFromStart() { return hasServiceDistanceFromStart; }
                public int getServiceDistanceFromStart() { return serviceDistanceFromStart_; }
                public ViaService setServiceDistanceFromStart(int value) { hasServiceDistanceFromStart = true; serviceDistanceFromStart_ = value; return this; }
                public ViaService clearServiceDistanceFromStart() { hasServiceDistanceFromStart = false; serviceDistanceFromStart_ = 0; return this; }
                private boolean hasServiceName;
                private String serviceName_ = "";
                public boolean hasServiceName() { return hasServiceName; }
                public String getServiceName() { return serviceName_; }
                public ViaService setServiceName(String value) { hasServiceName = true; serviceName_ = value; return this; }
                public ViaService clearServiceName() { hasServiceName = false; serviceName_ = ""; return this; }
                public final ViaService clear() {
                    clearCanBeViaNode();
                    clearDuration();
                    clearLabelPoint();
                    clearServiceDistanceFromStart();
                    clearServiceName();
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
                    if (hasCanBeViaNode()) { size += CodedOutputStreamMicro.computeInt32Size(1, getCanBeViaNode()); }
                    if (hasDuration()) { size += CodedOutputStreamMicro.computeInt32Size(2, getDuration()); }
                    if (hasLabelPoint()) { size += CodedOutputStreamMicro.computeMessageSize(3, getLabelPoint()); }
                    if (hasServiceDistanceFromStart()) { size += CodedOutputStreamMicro.computeInt32Size(4, getServiceDistanceFromStart()); }
                    if (hasServiceName()) { size += CodedOutputStreamMicro.computeStringSize(5, getServiceName()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasCanBeViaNode()) { output.writeInt32(1, getCanBeViaNode()); }
                    if (hasDuration()) { output.writeInt32(2, getDuration()); }
                    if (hasLabelPoint()) { output.writeMessage(3, getLabelPoint()); }
                    if (hasServiceDistanceFromStart()) { output.writeInt32(4, getServiceDistanceFromStart()); }
                    if (hasServiceName()) { output.writeString(5, getServiceName()); }
                }
                @Override
                public ViaService mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 8:
                                setCanBeViaNode(input.readInt32());
                                break;
                            case 16:
                                setDuration(input.readInt32());
                                break;
                            case 26: {
                                Point value = new Point();
                                input.readMessage(value);
                                setLabelPoint(value);
                                break;
                            }
                            case 32:
                                setServiceDistanceFromStart(input.readInt32());
                                break;
                            case 42:
                                setServiceName(input.readString());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static ViaService parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (ViaService) new ViaService().mergeFrom(data);
                }
                public static ViaService parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new ViaService().mergeFrom(input);
                }
            }
        }
        public static final class YellowTipsList extends MessageMicro {
            private int cachedSize = -1;
            public final YellowTipsList clear() {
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
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
            }
            @Override
            public YellowTipsList mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static YellowTipsList parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (YellowTipsList) new YellowTipsList().mergeFrom(data);
            }
            public static YellowTipsList parseFrom(CodedInputStreamMicro input) throws IOException {
                return new YellowTipsList().mergeFrom(input);
            }
            public static final class end_button_info extends MessageMicro {
                public static final int BACKGROUND_COLOR_FIELD_NUMBER = 1;
                public static final int BORDER_COLOR_FIELD_NUMBER = 2;
                public static final int BTN_TITLE_FIELD_NUMBER = 3;
                private int cachedSize = -1;
                private boolean hasBackgroundColor;
                private String backgroundColor_ = "";
                public boolean hasBackgroundColor() { return hasBackgroundColor; }
                public String getBackgroundColor() { return backgroundColor_; }
                public end_button_info setBackgroundColor(String value) { hasBackgroundColor = true; backgroundColor_ = value; return this; }
                public end_button_info clearBackgroundColor() { hasBackgroundColor = false; backgroundColor_ = ""; return this; }
                private boolean hasBorderColor;
                private String borderColor_ = "";
                public boolean hasBorderColor() { return hasBorderColor; }
                public String getBorderColor() { return borderColor_; }
                public end_button_info setBorderColor(String value) { hasBorderColor = true; borderColor_ = value; return this; }
                public end_button_info clearBorderColor() { hasBorderColor = false; borderColor_ = ""; return this; }
                private boolean hasBtnTitle;
                private String btnTitle_ = "";
                public boolean hasBtnTitle() { return hasBtnTitle; }
                public String getBtnTitle() { return btnTitle_; }
                public end_button_info setBtnTitle(String value) { hasBtnTitle = true; btnTitle_ = value; return this; }
                public end_button_info clearBtnTitle() { hasBtnTitle = false; btnTitle_ = ""; return this; }
                public final end_button_info clear() {
                    clearBackgroundColor();
                    clearBorderColor();
                    clearBtnTitle();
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
                    if (hasBackgroundColor()) { size += CodedOutputStreamMicro.computeStringSize(1, getBackgroundColor()); }
                    if (hasBorderColor()) { size += CodedOutputStreamMicro.computeStringSize(2, getBorderColor()); }
                    if (hasBtnTitle()) { size += CodedOutputStreamMicro.computeStringSize(3, getBtnTitle()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasBackgroundColor()) { output.writeString(1, getBackgroundColor()); }
                    if (hasBorderColor()) { output.writeString(2, getBorderColor()); }
                    if (hasBtnTitle()) { output.writeString(3, getBtnTitle()); }
                }
                @Override
                public end_button_info mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                setBackgroundColor(input.readString());
                                break;
                            case 18:
                                setBorderColor(input.readString());
                                break;
                            case 26:
                                setBtnTitle(input.readString());
                                break;
                            default:
                                if (!parseUnknownField(input, tag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }
                public static end_button_info parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (end_button_info) new end_button_info().mergeFrom(data);
                }
                public static end_button_info parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new end_button_info().mergeFrom(input);
                }
            }
        }
        /** The walk part of the plan (from where the car route ends): pt, its path, [x, y] pairs. */
        public static final class Walkinf extends MessageMicro {
            public static final int PT_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private List<Integer> pt_ = Collections.emptyList();
            public List<Integer> getPtList() { return pt_; }
            public int getPtCount() { return pt_.size(); }
            public int getPt(int index) { return pt_.get(index); }
            public Walkinf addPt(int value) {
                if (pt_.isEmpty()) { pt_ = new ArrayList<Integer>(); }
                pt_.add(value);
                return this;
            }
            public Walkinf clearPt() { pt_ = Collections.emptyList(); return this; }
            public final Walkinf clear() {
                clearPt();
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
                for (Integer e : getPtList()) { size += CodedOutputStreamMicro.computeInt32Size(1, e); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                for (Integer e : getPtList()) { output.writeInt32(1, e); }
            }
            @Override
            public Walkinf mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8:
                            addPt(input.readInt32());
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
        public static final class Taxis extends MessageMicro {
            public static final int TOTAL_PRICE_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private boolean hasTotalPrice;
            private String totalPrice_ = "";
            public boolean hasTotalPrice() { return hasTotalPrice; }
            public String getTotalPrice() { return totalPrice_; }
            public Taxis setTotalPrice(String value) { hasTotalPrice = true; totalPrice_ = value; return this; }
            public Taxis clearTotalPrice() { hasTotalPrice = false; totalPrice_ = ""; return this; }
            public final Taxis clear() {
                clearTotalPrice();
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
                if (hasTotalPrice()) { size += CodedOutputStreamMicro.computeStringSize(1, getTotalPrice()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasTotalPrice()) { output.writeString(1, getTotalPrice()); }
            }
            @Override
            public Taxis mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setTotalPrice(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static Taxis parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Taxis) new Taxis().mergeFrom(data);
            }
            public static Taxis parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Taxis().mergeFrom(input);
            }
        }
    }
}
