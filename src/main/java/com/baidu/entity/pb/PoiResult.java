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
 * Search engine message PoiResult (micro-protobuf); fields as its callers read them.
 */
public final class PoiResult extends MessageMicro {
    public static final int OPTION_FIELD_NUMBER = 1;
    public static final int CONTENTS_FIELD_NUMBER = 2;
    public static final int CURRENT_CITY_FIELD_NUMBER = 3;
    public static final int ADDRS_FIELD_NUMBER = 4;
    public static final int CORRECTION_INFO_FIELD_NUMBER = 5;
    public static final int PLACE_INFO_FIELD_NUMBER = 6;
    public static final int CHILDREN_FIELD_NUMBER = 7;
    public static final int OFFLINE_FIELD_NUMBER = 8;
    public static final int CITYS_FIELD_NUMBER = 9;
    public static final int IMGE_EXT_FIELD_NUMBER = 10;
    private int cachedSize = -1;
    private boolean hasOption;
    private Option option_ = null;
    public boolean hasOption() { return hasOption; }
    public Option getOption() { return option_; }
    public PoiResult setOption(Option value) { hasOption = true; option_ = value; return this; }
    public PoiResult clearOption() { hasOption = false; option_ = null; return this; }
    private List<Contents> contents_ = Collections.emptyList();
    public List<Contents> getContentsList() { return contents_; }
    public int getContentsCount() { return contents_.size(); }
    public Contents getContents(int index) { return contents_.get(index); }
    public PoiResult setContents(int index, Contents value) { contents_.set(index, value); return this; }
    public PoiResult addContents(Contents value) {
        if (contents_.isEmpty()) { contents_ = new ArrayList<Contents>(); }
        contents_.add(value);
        return this;
    }
    public PoiResult clearContents() { contents_ = Collections.emptyList(); return this; }
    private boolean hasCurrentCity;
    private CurrentCity currentCity_ = null;
    public boolean hasCurrentCity() { return hasCurrentCity; }
    public CurrentCity getCurrentCity() { return currentCity_; }
    public PoiResult setCurrentCity(CurrentCity value) { hasCurrentCity = true; currentCity_ = value; return this; }
    public PoiResult clearCurrentCity() { hasCurrentCity = false; currentCity_ = null; return this; }
    private List<Addrs> addrs_ = Collections.emptyList();
    public List<Addrs> getAddrsList() { return addrs_; }
    public int getAddrsCount() { return addrs_.size(); }
    public Addrs getAddrs(int index) { return addrs_.get(index); }
    public PoiResult setAddrs(int index, Addrs value) { addrs_.set(index, value); return this; }
    public PoiResult addAddrs(Addrs value) {
        if (addrs_.isEmpty()) { addrs_ = new ArrayList<Addrs>(); }
        addrs_.add(value);
        return this;
    }
    public PoiResult clearAddrs() { addrs_ = Collections.emptyList(); return this; }
    private boolean hasCorrectionInfo;
    private CorrectionInfo correctionInfo_ = null;
    public boolean hasCorrectionInfo() { return hasCorrectionInfo; }
    public CorrectionInfo getCorrectionInfo() { return correctionInfo_; }
    public PoiResult setCorrectionInfo(CorrectionInfo value) { hasCorrectionInfo = true; correctionInfo_ = value; return this; }
    public PoiResult clearCorrectionInfo() { hasCorrectionInfo = false; correctionInfo_ = null; return this; }
    private boolean hasPlaceInfo;
    private PlaceInfo placeInfo_ = null;
    public boolean hasPlaceInfo() { return hasPlaceInfo; }
    public PlaceInfo getPlaceInfo() { return placeInfo_; }
    public PoiResult setPlaceInfo(PlaceInfo value) { hasPlaceInfo = true; placeInfo_ = value; return this; }
    public PoiResult clearPlaceInfo() { hasPlaceInfo = false; placeInfo_ = null; return this; }
    private List<Children> children_ = Collections.emptyList();
    public List<Children> getChildrenList() { return children_; }
    public int getChildrenCount() { return children_.size(); }
    public Children getChildren(int index) { return children_.get(index); }
    public PoiResult setChildren(int index, Children value) { children_.set(index, value); return this; }
    public PoiResult addChildren(Children value) {
        if (children_.isEmpty()) { children_ = new ArrayList<Children>(); }
        children_.add(value);
        return this;
    }
    public PoiResult clearChildren() { children_ = Collections.emptyList(); return this; }
    private boolean hasOffline;
    private int offline_ = 0;
    public boolean hasOffline() { return hasOffline; }
    public int getOffline() { return offline_; }
    public PoiResult setOffline(int value) { hasOffline = true; offline_ = value; return this; }
    public PoiResult clearOffline() { hasOffline = false; offline_ = 0; return this; }
    private List<Citys> citys_ = Collections.emptyList();
    public List<Citys> getCitysList() { return citys_; }
    public int getCitysCount() { return citys_.size(); }
    public Citys getCitys(int index) { return citys_.get(index); }
    public PoiResult setCitys(int index, Citys value) { citys_.set(index, value); return this; }
    public PoiResult addCitys(Citys value) {
        if (citys_.isEmpty()) { citys_ = new ArrayList<Citys>(); }
        citys_.add(value);
        return this;
    }
    public PoiResult clearCitys() { citys_ = Collections.emptyList(); return this; }
    private boolean hasImgeExt;
    private ByteStringMicro imgeExt_ = ByteStringMicro.EMPTY;
    public boolean hasImgeExt() { return hasImgeExt; }
    public ByteStringMicro getImgeExt() { return imgeExt_; }
    public PoiResult setImgeExt(ByteStringMicro value) { hasImgeExt = true; imgeExt_ = value; return this; }
    public PoiResult clearImgeExt() { hasImgeExt = false; imgeExt_ = ByteStringMicro.EMPTY; return this; }
    public final PoiResult clear() {
        clearOption();
        clearContents();
        clearCurrentCity();
        clearAddrs();
        clearCorrectionInfo();
        clearPlaceInfo();
        clearChildren();
        clearOffline();
        clearCitys();
        clearImgeExt();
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
        for (Contents e : getContentsList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
        if (hasCurrentCity()) { size += CodedOutputStreamMicro.computeMessageSize(3, getCurrentCity()); }
        for (Addrs e : getAddrsList()) { size += CodedOutputStreamMicro.computeMessageSize(4, e); }
        if (hasCorrectionInfo()) { size += CodedOutputStreamMicro.computeMessageSize(5, getCorrectionInfo()); }
        if (hasPlaceInfo()) { size += CodedOutputStreamMicro.computeMessageSize(6, getPlaceInfo()); }
        for (Children e : getChildrenList()) { size += CodedOutputStreamMicro.computeMessageSize(7, e); }
        if (hasOffline()) { size += CodedOutputStreamMicro.computeInt32Size(8, getOffline()); }
        for (Citys e : getCitysList()) { size += CodedOutputStreamMicro.computeMessageSize(9, e); }
        if (hasImgeExt()) { size += CodedOutputStreamMicro.computeBytesSize(10, getImgeExt()); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasOption()) { output.writeMessage(1, getOption()); }
        for (Contents e : getContentsList()) { output.writeMessage(2, e); }
        if (hasCurrentCity()) { output.writeMessage(3, getCurrentCity()); }
        for (Addrs e : getAddrsList()) { output.writeMessage(4, e); }
        if (hasCorrectionInfo()) { output.writeMessage(5, getCorrectionInfo()); }
        if (hasPlaceInfo()) { output.writeMessage(6, getPlaceInfo()); }
        for (Children e : getChildrenList()) { output.writeMessage(7, e); }
        if (hasOffline()) { output.writeInt32(8, getOffline()); }
        for (Citys e : getCitysList()) { output.writeMessage(9, e); }
        if (hasImgeExt()) { output.writeBytes(10, getImgeExt()); }
    }
    @Override
    public PoiResult mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                    Contents value = new Contents();
                    input.readMessage(value);
                    addContents(value);
                    break;
                }
                case 26: {
                    CurrentCity value = new CurrentCity();
                    input.readMessage(value);
                    setCurrentCity(value);
                    break;
                }
                case 34: {
                    Addrs value = new Addrs();
                    input.readMessage(value);
                    addAddrs(value);
                    break;
                }
                case 42: {
                    CorrectionInfo value = new CorrectionInfo();
                    input.readMessage(value);
                    setCorrectionInfo(value);
                    break;
                }
                case 50: {
                    PlaceInfo value = new PlaceInfo();
                    input.readMessage(value);
                    setPlaceInfo(value);
                    break;
                }
                case 58: {
                    Children value = new Children();
                    input.readMessage(value);
                    addChildren(value);
                    break;
                }
                case 64:
                    setOffline(input.readInt32());
                    break;
                case 74: {
                    Citys value = new Citys();
                    input.readMessage(value);
                    addCitys(value);
                    break;
                }
                case 82:
                    setImgeExt(input.readBytes());
                    break;
                default:
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
    public static PoiResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (PoiResult) new PoiResult().mergeFrom(data);
    }
    public static PoiResult parseFrom(CodedInputStreamMicro input) throws IOException {
        return new PoiResult().mergeFrom(input);
    }
    public static final class Option extends MessageMicro {
        public static final int TOTAL_FIELD_NUMBER = 1;
        public static final int OP_ADDR_FIELD_NUMBER = 2;
        public static final int OP_GEL_FIELD_NUMBER = 3;
        public static final int QID_FIELD_NUMBER = 4;
        public static final int TOTAL_BUSLINE_NUM_FIELD_NUMBER = 5;
        public static final int DISP_ATTR_FIELD_NUMBER = 6;
        public static final int RES_BOUND_FIELD_NUMBER = 7;
        public static final int RES_BOUND_ACC_FIELD_NUMBER = 8;
        public static final int RP_STRATEGY_FIELD_NUMBER = 9;
        public static final int LOC_ATTR_FIELD_NUMBER = 10;
        private int cachedSize = -1;
        private boolean hasTotal;
        private int total_ = 0;
        public boolean hasTotal() { return hasTotal; }
        public int getTotal() { return total_; }
        public Option setTotal(int value) { hasTotal = true; total_ = value; return this; }
        public Option clearTotal() { hasTotal = false; total_ = 0; return this; }
        private boolean hasOpAddr;
        private boolean opAddr_ = false;
        public boolean hasOpAddr() { return hasOpAddr; }
        public boolean getOpAddr() { return opAddr_; }
        public Option setOpAddr(boolean value) { hasOpAddr = true; opAddr_ = value; return this; }
        public Option clearOpAddr() { hasOpAddr = false; opAddr_ = false; return this; }
        private boolean hasOpGel;
        private boolean opGel_ = false;
        public boolean hasOpGel() { return hasOpGel; }
        public boolean getOpGel() { return opGel_; }
        public Option setOpGel(boolean value) { hasOpGel = true; opGel_ = value; return this; }
        public Option clearOpGel() { hasOpGel = false; opGel_ = false; return this; }
        private boolean hasQid;
        private String qid_ = "";
        public boolean hasQid() { return hasQid; }
        public String getQid() { return qid_; }
        public Option setQid(String value) { hasQid = true; qid_ = value; return this; }
        public Option clearQid() { hasQid = false; qid_ = ""; return this; }
        private boolean hasTotalBuslineNum;
        private int totalBuslineNum_ = 0;
        public boolean hasTotalBuslineNum() { return hasTotalBuslineNum; }
        public int getTotalBuslineNum() { return totalBuslineNum_; }
        public Option setTotalBuslineNum(int value) { hasTotalBuslineNum = true; totalBuslineNum_ = value; return this; }
        public Option clearTotalBuslineNum() { hasTotalBuslineNum = false; totalBuslineNum_ = 0; return this; }
        private boolean hasDispAttr;
        private int dispAttr_ = 0;
        public boolean hasDispAttr() { return hasDispAttr; }
        public int getDispAttr() { return dispAttr_; }
        public Option setDispAttr(int value) { hasDispAttr = true; dispAttr_ = value; return this; }
        public Option clearDispAttr() { hasDispAttr = false; dispAttr_ = 0; return this; }
        private boolean hasResBound;
        private String resBound_ = "";
        public boolean hasResBound() { return hasResBound; }
        public String getResBound() { return resBound_; }
        public Option setResBound(String value) { hasResBound = true; resBound_ = value; return this; }
        public Option clearResBound() { hasResBound = false; resBound_ = ""; return this; }
        private boolean hasResBoundAcc;
        private String resBoundAcc_ = "";
        public boolean hasResBoundAcc() { return hasResBoundAcc; }
        public String getResBoundAcc() { return resBoundAcc_; }
        public Option setResBoundAcc(String value) { hasResBoundAcc = true; resBoundAcc_ = value; return this; }
        public Option clearResBoundAcc() { hasResBoundAcc = false; resBoundAcc_ = ""; return this; }
        private boolean hasRpStrategy;
        private int rpStrategy_ = 0;
        public boolean hasRpStrategy() { return hasRpStrategy; }
        public int getRpStrategy() { return rpStrategy_; }
        public Option setRpStrategy(int value) { hasRpStrategy = true; rpStrategy_ = value; return this; }
        public Option clearRpStrategy() { hasRpStrategy = false; rpStrategy_ = 0; return this; }
        private boolean hasLocAttr;
        private int locAttr_ = 0;
        public boolean hasLocAttr() { return hasLocAttr; }
        public int getLocAttr() { return locAttr_; }
        public Option setLocAttr(int value) { hasLocAttr = true; locAttr_ = value; return this; }
        public Option clearLocAttr() { hasLocAttr = false; locAttr_ = 0; return this; }
        public final Option clear() {
            clearTotal();
            clearOpAddr();
            clearOpGel();
            clearQid();
            clearTotalBuslineNum();
            clearDispAttr();
            clearResBound();
            clearResBoundAcc();
            clearRpStrategy();
            clearLocAttr();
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
            if (hasTotal()) { size += CodedOutputStreamMicro.computeInt32Size(1, getTotal()); }
            if (hasOpAddr()) { size += CodedOutputStreamMicro.computeBoolSize(2, getOpAddr()); }
            if (hasOpGel()) { size += CodedOutputStreamMicro.computeBoolSize(3, getOpGel()); }
            if (hasQid()) { size += CodedOutputStreamMicro.computeStringSize(4, getQid()); }
            if (hasTotalBuslineNum()) { size += CodedOutputStreamMicro.computeInt32Size(5, getTotalBuslineNum()); }
            if (hasDispAttr()) { size += CodedOutputStreamMicro.computeInt32Size(6, getDispAttr()); }
            if (hasResBound()) { size += CodedOutputStreamMicro.computeStringSize(7, getResBound()); }
            if (hasResBoundAcc()) { size += CodedOutputStreamMicro.computeStringSize(8, getResBoundAcc()); }
            if (hasRpStrategy()) { size += CodedOutputStreamMicro.computeInt32Size(9, getRpStrategy()); }
            if (hasLocAttr()) { size += CodedOutputStreamMicro.computeInt32Size(10, getLocAttr()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasTotal()) { output.writeInt32(1, getTotal()); }
            if (hasOpAddr()) { output.writeBool(2, getOpAddr()); }
            if (hasOpGel()) { output.writeBool(3, getOpGel()); }
            if (hasQid()) { output.writeString(4, getQid()); }
            if (hasTotalBuslineNum()) { output.writeInt32(5, getTotalBuslineNum()); }
            if (hasDispAttr()) { output.writeInt32(6, getDispAttr()); }
            if (hasResBound()) { output.writeString(7, getResBound()); }
            if (hasResBoundAcc()) { output.writeString(8, getResBoundAcc()); }
            if (hasRpStrategy()) { output.writeInt32(9, getRpStrategy()); }
            if (hasLocAttr()) { output.writeInt32(10, getLocAttr()); }
        }
        @Override
        public Option mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setTotal(input.readInt32());
                        break;
                    case 16:
                        setOpAddr(input.readBool());
                        break;
                    case 24:
                        setOpGel(input.readBool());
                        break;
                    case 34:
                        setQid(input.readString());
                        break;
                    case 40:
                        setTotalBuslineNum(input.readInt32());
                        break;
                    case 48:
                        setDispAttr(input.readInt32());
                        break;
                    case 58:
                        setResBound(input.readString());
                        break;
                    case 66:
                        setResBoundAcc(input.readString());
                        break;
                    case 72:
                        setRpStrategy(input.readInt32());
                        break;
                    case 80:
                        setLocAttr(input.readInt32());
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
    }
    public static final class Contents extends MessageMicro {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int UID_FIELD_NUMBER = 2;
        public static final int ADDR_FIELD_NUMBER = 3;
        public static final int TEL_FIELD_NUMBER = 4;
        public static final int GEO_FIELD_NUMBER = 5;
        public static final int POI_TYPE_FIELD_NUMBER = 6;
        public static final int POI_TYPE_TEXT_FIELD_NUMBER = 7;
        public static final int VIEW_TYPE_FIELD_NUMBER = 8;
        public static final int NEW_CATALOG_ID_FIELD_NUMBER = 9;
        public static final int STD_TAG_FIELD_NUMBER = 10;
        public static final int STD_TAG_ID_FIELD_NUMBER = 11;
        public static final int DISTANCE_FIELD_NUMBER = 12;
        public static final int ACC_FLAG_FIELD_NUMBER = 13;
        public static final int AREA_NAME_FIELD_NUMBER = 14;
        public static final int INDOOR_FLOOR_FIELD_NUMBER = 15;
        public static final int INDOOR_PARENT_UID_FIELD_NUMBER = 16;
        public static final int INDOOR_OVER_LOOKING_FIELD_NUMBER = 17;
        public static final int INDOOR_PANO_FIELD_NUMBER = 18;
        public static final int PANO_FIELD_NUMBER = 19;
        public static final int FATHER_SON_FIELD_NUMBER = 20;
        public static final int SERVICE_TAG_FIELD_NUMBER = 21;
        public static final int CLOUD_TEMPLATE_FIELD_NUMBER = 22;
        public static final int EXT_FIELD_NUMBER = 23;
        public static final int X_FIELD_NUMBER = 24;
        public static final int Y_FIELD_NUMBER = 25;
        public static final int CITY_ID_FIELD_NUMBER = 26;
        private int cachedSize = -1;
        private boolean hasName;
        private String name_ = "";
        public boolean hasName() { return hasName; }
        public String getName() { return name_; }
        public Contents setName(String value) { hasName = true; name_ = value; return this; }
        public Contents clearName() { hasName = false; name_ = ""; return this; }
        private boolean hasUid;
        private String uid_ = "";
        public boolean hasUid() { return hasUid; }
        public String getUid() { return uid_; }
        public Contents setUid(String value) { hasUid = true; uid_ = value; return this; }
        public Contents clearUid() { hasUid = false; uid_ = ""; return this; }
        private boolean hasAddr;
        private String addr_ = "";
        public boolean hasAddr() { return hasAddr; }
        public String getAddr() { return addr_; }
        public Contents setAddr(String value) { hasAddr = true; addr_ = value; return this; }
        public Contents clearAddr() { hasAddr = false; addr_ = ""; return this; }
        private boolean hasTel;
        private String tel_ = "";
        public boolean hasTel() { return hasTel; }
        public String getTel() { return tel_; }
        public Contents setTel(String value) { hasTel = true; tel_ = value; return this; }
        public Contents clearTel() { hasTel = false; tel_ = ""; return this; }
        private boolean hasGeo;
        private String geo_ = "";
        public boolean hasGeo() { return hasGeo; }
        public String getGeo() { return geo_; }
        public Contents setGeo(String value) { hasGeo = true; geo_ = value; return this; }
        public Contents clearGeo() { hasGeo = false; geo_ = ""; return this; }
        private boolean hasPoiType;
        private int poiType_ = 0;
        public boolean hasPoiType() { return hasPoiType; }
        public int getPoiType() { return poiType_; }
        public Contents setPoiType(int value) { hasPoiType = true; poiType_ = value; return this; }
        public Contents clearPoiType() { hasPoiType = false; poiType_ = 0; return this; }
        private boolean hasPoiTypeText;
        private String poiTypeText_ = "";
        public boolean hasPoiTypeText() { return hasPoiTypeText; }
        public String getPoiTypeText() { return poiTypeText_; }
        public Contents setPoiTypeText(String value) { hasPoiTypeText = true; poiTypeText_ = value; return this; }
        public Contents clearPoiTypeText() { hasPoiTypeText = false; poiTypeText_ = ""; return this; }
        private boolean hasViewType;
        private int viewType_ = 0;
        public boolean hasViewType() { return hasViewType; }
        public int getViewType() { return viewType_; }
        public Contents setViewType(int value) { hasViewType = true; viewType_ = value; return this; }
        public Contents clearViewType() { hasViewType = false; viewType_ = 0; return this; }
        private boolean hasNewCatalogId;
        private String newCatalogId_ = "";
        public boolean hasNewCatalogId() { return hasNewCatalogId; }
        public String getNewCatalogId() { return newCatalogId_; }
        public Contents setNewCatalogId(String value) { hasNewCatalogId = true; newCatalogId_ = value; return this; }
        public Contents clearNewCatalogId() { hasNewCatalogId = false; newCatalogId_ = ""; return this; }
        private boolean hasStdTag;
        private String stdTag_ = "";
        public boolean hasStdTag() { return hasStdTag; }
        public String getStdTag() { return stdTag_; }
        public Contents setStdTag(String value) { hasStdTag = true; stdTag_ = value; return this; }
        public Contents clearStdTag() { hasStdTag = false; stdTag_ = ""; return this; }
        private boolean hasStdTagId;
        private String stdTagId_ = "";
        public boolean hasStdTagId() { return hasStdTagId; }
        public String getStdTagId() { return stdTagId_; }
        public Contents setStdTagId(String value) { hasStdTagId = true; stdTagId_ = value; return this; }
        public Contents clearStdTagId() { hasStdTagId = false; stdTagId_ = ""; return this; }
        private boolean hasDistance;
        private int distance_ = 0;
        public boolean hasDistance() { return hasDistance; }
        public int getDistance() { return distance_; }
        public Contents setDistance(int value) { hasDistance = true; distance_ = value; return this; }
        public Contents clearDistance() { hasDistance = false; distance_ = 0; return this; }
        private boolean hasAccFlag;
        private int accFlag_ = 0;
        public boolean hasAccFlag() { return hasAccFlag; }
        public int getAccFlag() { return accFlag_; }
        public Contents setAccFlag(int value) { hasAccFlag = true; accFlag_ = value; return this; }
        public Contents clearAccFlag() { hasAccFlag = false; accFlag_ = 0; return this; }
        private boolean hasAreaName;
        private String areaName_ = "";
        public boolean hasAreaName() { return hasAreaName; }
        public String getAreaName() { return areaName_; }
        public Contents setAreaName(String value) { hasAreaName = true; areaName_ = value; return this; }
        public Contents clearAreaName() { hasAreaName = false; areaName_ = ""; return this; }
        private boolean hasIndoorFloor;
        private String indoorFloor_ = "";
        public boolean hasIndoorFloor() { return hasIndoorFloor; }
        public String getIndoorFloor() { return indoorFloor_; }
        public Contents setIndoorFloor(String value) { hasIndoorFloor = true; indoorFloor_ = value; return this; }
        public Contents clearIndoorFloor() { hasIndoorFloor = false; indoorFloor_ = ""; return this; }
        private boolean hasIndoorParentUid;
        private String indoorParentUid_ = "";
        public boolean hasIndoorParentUid() { return hasIndoorParentUid; }
        public String getIndoorParentUid() { return indoorParentUid_; }
        public Contents setIndoorParentUid(String value) { hasIndoorParentUid = true; indoorParentUid_ = value; return this; }
        public Contents clearIndoorParentUid() { hasIndoorParentUid = false; indoorParentUid_ = ""; return this; }
        private boolean hasIndoorOverLooking;
        private int indoorOverLooking_ = 0;
        public boolean hasIndoorOverLooking() { return hasIndoorOverLooking; }
        public int getIndoorOverLooking() { return indoorOverLooking_; }
        public Contents setIndoorOverLooking(int value) { hasIndoorOverLooking = true; indoorOverLooking_ = value; return this; }
        public Contents clearIndoorOverLooking() { hasIndoorOverLooking = false; indoorOverLooking_ = 0; return this; }
        private boolean hasIndoorPano;
        private String indoorPano_ = "";
        public boolean hasIndoorPano() { return hasIndoorPano; }
        public String getIndoorPano() { return indoorPano_; }
        public Contents setIndoorPano(String value) { hasIndoorPano = true; indoorPano_ = value; return this; }
        public Contents clearIndoorPano() { hasIndoorPano = false; indoorPano_ = ""; return this; }
        private boolean hasPano;
        private int pano_ = 0;
        public boolean hasPano() { return hasPano; }
        public int getPano() { return pano_; }
        public Contents setPano(int value) { hasPano = true; pano_ = value; return this; }
        public Contents clearPano() { hasPano = false; pano_ = 0; return this; }
        private boolean hasFatherSon;
        private int fatherSon_ = 0;
        public boolean hasFatherSon() { return hasFatherSon; }
        public int getFatherSon() { return fatherSon_; }
        public Contents setFatherSon(int value) { hasFatherSon = true; fatherSon_ = value; return this; }
        public Contents clearFatherSon() { hasFatherSon = false; fatherSon_ = 0; return this; }
        private boolean hasServiceTag;
        private String serviceTag_ = "";
        public boolean hasServiceTag() { return hasServiceTag; }
        public String getServiceTag() { return serviceTag_; }
        public Contents setServiceTag(String value) { hasServiceTag = true; serviceTag_ = value; return this; }
        public Contents clearServiceTag() { hasServiceTag = false; serviceTag_ = ""; return this; }
        private boolean hasCloudTemplate;
        private ByteStringMicro cloudTemplate_ = ByteStringMicro.EMPTY;
        public boolean hasCloudTemplate() { return hasCloudTemplate; }
        public ByteStringMicro getCloudTemplate() { return cloudTemplate_; }
        public Contents setCloudTemplate(ByteStringMicro value) { hasCloudTemplate = true; cloudTemplate_ = value; return this; }
        public Contents clearCloudTemplate() { hasCloudTemplate = false; cloudTemplate_ = ByteStringMicro.EMPTY; return this; }
        private boolean hasExt;
        private Ext ext_ = null;
        public boolean hasExt() { return hasExt; }
        public Ext getExt() { return ext_; }
        public Contents setExt(Ext value) { hasExt = true; ext_ = value; return this; }
        public Contents clearExt() { hasExt = false; ext_ = null; return this; }
        private boolean hasX;
        private int x_ = 0;
        public boolean hasX() { return hasX; }
        public int getX() { return x_; }
        public Contents setX(int value) { hasX = true; x_ = value; return this; }
        public Contents clearX() { hasX = false; x_ = 0; return this; }
        private boolean hasY;
        private int y_ = 0;
        public boolean hasY() { return hasY; }
        public int getY() { return y_; }
        public Contents setY(int value) { hasY = true; y_ = value; return this; }
        public Contents clearY() { hasY = false; y_ = 0; return this; }
        private boolean hasCityId;
        private int cityId_ = 0;
        public boolean hasCityId() { return hasCityId; }
        public int getCityId() { return cityId_; }
        public Contents setCityId(int value) { hasCityId = true; cityId_ = value; return this; }
        public Contents clearCityId() { hasCityId = false; cityId_ = 0; return this; }
        private boolean hasPhotoList;
        private String photoList_ = "";
        public boolean hasPhotoList() { return hasPhotoList; }
        public String getPhotoList() { return photoList_; }
        public Contents setPhotoList(String value) { hasPhotoList = true; photoList_ = value; return this; }
        public Contents clearPhotoList() { hasPhotoList = false; photoList_ = ""; return this; }
        private boolean hasHeadIcon;
        private HeadIcon headIcon_ = null;
        public boolean hasHeadIcon() { return hasHeadIcon; }
        public HeadIcon getHeadIcon() { return headIcon_; }
        public Contents setHeadIcon(HeadIcon value) { hasHeadIcon = true; headIcon_ = value; return this; }
        public Contents clearHeadIcon() { hasHeadIcon = false; headIcon_ = null; return this; }
        private boolean hasListShow;
        private int listShow_ = 0;
        public boolean hasListShow() { return hasListShow; }
        public int getListShow() { return listShow_; }
        public Contents setListShow(int value) { hasListShow = true; listShow_ = value; return this; }
        public Contents clearListShow() { hasListShow = false; listShow_ = 0; return this; }
        private boolean hasShow;
        private Show show_ = null;
        public boolean hasShow() { return hasShow; }
        public Show getShow() { return show_; }
        public Contents setShow(Show value) { hasShow = true; show_ = value; return this; }
        public Contents clearShow() { hasShow = false; show_ = null; return this; }
        private java.util.List<String> recReason_ = java.util.Collections.emptyList();
        public java.util.List<String> getRecReasonList() { return recReason_; }
        public Contents addRecReason(String value) {
            if (recReason_.isEmpty()) { recReason_ = new java.util.ArrayList<String>(); }
            recReason_.add(value);
            return this;
        }
        public Contents clearRecReason() { recReason_ = java.util.Collections.emptyList(); return this; }
        private boolean hasStartTime;
        private String startTime_ = "";
        public boolean hasStartTime() { return hasStartTime; }
        public String getStartTime() { return startTime_; }
        public Contents setStartTime(String value) { hasStartTime = true; startTime_ = value; return this; }
        public Contents clearStartTime() { hasStartTime = false; startTime_ = ""; return this; }
        private boolean hasEndTime;
        private String endTime_ = "";
        public boolean hasEndTime() { return hasEndTime; }
        public String getEndTime() { return endTime_; }
        public Contents setEndTime(String value) { hasEndTime = true; endTime_ = value; return this; }
        public Contents clearEndTime() { hasEndTime = false; endTime_ = ""; return this; }
        private boolean hasHasRtbusField;
        private int hasRtbus_ = 0;
        public boolean hasHasRtbusField() { return hasHasRtbusField; }
        public int getHasRtbus() { return hasRtbus_; }
        public Contents setHasRtbus(int value) { hasHasRtbusField = true; hasRtbus_ = value; return this; }
        public Contents clearHasRtbus() { hasHasRtbusField = false; hasRtbus_ = 0; return this; }
        private boolean hasRtbusUpdateTime;
        private int rtbusUpdateTime_ = 0;
        public boolean hasRtbusUpdateTime() { return hasRtbusUpdateTime; }
        public int getRtbusUpdateTime() { return rtbusUpdateTime_; }
        public Contents setRtbusUpdateTime(int value) { hasRtbusUpdateTime = true; rtbusUpdateTime_ = value; return this; }
        public Contents clearRtbusUpdateTime() { hasRtbusUpdateTime = false; rtbusUpdateTime_ = 0; return this; }
        private boolean hasTipRtbus;
        private String tipRtbus_ = "";
        public boolean hasTipRtbus() { return hasTipRtbus; }
        public String getTipRtbus() { return tipRtbus_; }
        public Contents setTipRtbus(String value) { hasTipRtbus = true; tipRtbus_ = value; return this; }
        public Contents clearTipRtbus() { hasTipRtbus = false; tipRtbus_ = ""; return this; }
        private boolean hasInterventTips;
        private String interventTips_ = "";
        public boolean hasInterventTips() { return hasInterventTips; }
        public String getInterventTips() { return interventTips_; }
        public Contents setInterventTips(String value) { hasInterventTips = true; interventTips_ = value; return this; }
        public Contents clearInterventTips() { hasInterventTips = false; interventTips_ = ""; return this; }
        private boolean hasHeadway;
        private String headway_ = "";
        public boolean hasHeadway() { return hasHeadway; }
        public String getHeadway() { return headway_; }
        public Contents setHeadway(String value) { hasHeadway = true; headway_ = value; return this; }
        public Contents clearHeadway() { hasHeadway = false; headway_ = ""; return this; }
        private boolean hasKindtype;
        private int kindtype_ = 0;
        public boolean hasKindtype() { return hasKindtype; }
        public int getKindtype() { return kindtype_; }
        public Contents setKindtype(int value) { hasKindtype = true; kindtype_ = value; return this; }
        public Contents clearKindtype() { hasKindtype = false; kindtype_ = 0; return this; }
        public final Contents clear() {
            clearPhotoList();
            clearHeadIcon();
            clearListShow();
            clearShow();
            clearRecReason();
            clearStartTime();
            clearEndTime();
            clearHasRtbus();
            clearRtbusUpdateTime();
            clearTipRtbus();
            clearInterventTips();
            clearHeadway();
            clearKindtype();
            clearName();
            clearUid();
            clearAddr();
            clearTel();
            clearGeo();
            clearPoiType();
            clearPoiTypeText();
            clearViewType();
            clearNewCatalogId();
            clearStdTag();
            clearStdTagId();
            clearDistance();
            clearAccFlag();
            clearAreaName();
            clearIndoorFloor();
            clearIndoorParentUid();
            clearIndoorOverLooking();
            clearIndoorPano();
            clearPano();
            clearFatherSon();
            clearServiceTag();
            clearCloudTemplate();
            clearExt();
            clearX();
            clearY();
            clearCityId();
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
            if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
            if (hasAddr()) { size += CodedOutputStreamMicro.computeStringSize(3, getAddr()); }
            if (hasTel()) { size += CodedOutputStreamMicro.computeStringSize(4, getTel()); }
            if (hasGeo()) { size += CodedOutputStreamMicro.computeStringSize(5, getGeo()); }
            if (hasPoiType()) { size += CodedOutputStreamMicro.computeInt32Size(6, getPoiType()); }
            if (hasPoiTypeText()) { size += CodedOutputStreamMicro.computeStringSize(7, getPoiTypeText()); }
            if (hasViewType()) { size += CodedOutputStreamMicro.computeInt32Size(8, getViewType()); }
            if (hasNewCatalogId()) { size += CodedOutputStreamMicro.computeStringSize(9, getNewCatalogId()); }
            if (hasStdTag()) { size += CodedOutputStreamMicro.computeStringSize(10, getStdTag()); }
            if (hasStdTagId()) { size += CodedOutputStreamMicro.computeStringSize(11, getStdTagId()); }
            if (hasDistance()) { size += CodedOutputStreamMicro.computeInt32Size(12, getDistance()); }
            if (hasAccFlag()) { size += CodedOutputStreamMicro.computeInt32Size(13, getAccFlag()); }
            if (hasAreaName()) { size += CodedOutputStreamMicro.computeStringSize(14, getAreaName()); }
            if (hasIndoorFloor()) { size += CodedOutputStreamMicro.computeStringSize(15, getIndoorFloor()); }
            if (hasIndoorParentUid()) { size += CodedOutputStreamMicro.computeStringSize(16, getIndoorParentUid()); }
            if (hasIndoorOverLooking()) { size += CodedOutputStreamMicro.computeInt32Size(17, getIndoorOverLooking()); }
            if (hasIndoorPano()) { size += CodedOutputStreamMicro.computeStringSize(18, getIndoorPano()); }
            if (hasPano()) { size += CodedOutputStreamMicro.computeInt32Size(19, getPano()); }
            if (hasFatherSon()) { size += CodedOutputStreamMicro.computeInt32Size(20, getFatherSon()); }
            if (hasServiceTag()) { size += CodedOutputStreamMicro.computeStringSize(21, getServiceTag()); }
            if (hasCloudTemplate()) { size += CodedOutputStreamMicro.computeBytesSize(22, getCloudTemplate()); }
            if (hasExt()) { size += CodedOutputStreamMicro.computeMessageSize(23, getExt()); }
            if (hasX()) { size += CodedOutputStreamMicro.computeInt32Size(24, getX()); }
            if (hasY()) { size += CodedOutputStreamMicro.computeInt32Size(25, getY()); }
            if (hasCityId()) { size += CodedOutputStreamMicro.computeInt32Size(26, getCityId()); }
            if (hasPhotoList()) { size += CodedOutputStreamMicro.computeStringSize(27, getPhotoList()); }
            if (hasHeadIcon()) { size += CodedOutputStreamMicro.computeMessageSize(28, getHeadIcon()); }
            if (hasListShow()) { size += CodedOutputStreamMicro.computeInt32Size(29, getListShow()); }
            if (hasShow()) { size += CodedOutputStreamMicro.computeMessageSize(30, getShow()); }
            for (String e : getRecReasonList()) { size += CodedOutputStreamMicro.computeStringSize(31, e); }
            if (hasStartTime()) { size += CodedOutputStreamMicro.computeStringSize(32, getStartTime()); }
            if (hasEndTime()) { size += CodedOutputStreamMicro.computeStringSize(33, getEndTime()); }
            if (hasHasRtbusField()) { size += CodedOutputStreamMicro.computeInt32Size(34, getHasRtbus()); }
            if (hasRtbusUpdateTime()) { size += CodedOutputStreamMicro.computeInt32Size(35, getRtbusUpdateTime()); }
            if (hasTipRtbus()) { size += CodedOutputStreamMicro.computeStringSize(36, getTipRtbus()); }
            if (hasInterventTips()) { size += CodedOutputStreamMicro.computeStringSize(37, getInterventTips()); }
            if (hasHeadway()) { size += CodedOutputStreamMicro.computeStringSize(38, getHeadway()); }
            if (hasKindtype()) { size += CodedOutputStreamMicro.computeInt32Size(39, getKindtype()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPhotoList()) { output.writeString(27, getPhotoList()); }
            if (hasHeadIcon()) { output.writeMessage(28, getHeadIcon()); }
            if (hasListShow()) { output.writeInt32(29, getListShow()); }
            if (hasShow()) { output.writeMessage(30, getShow()); }
            for (String e : getRecReasonList()) { output.writeString(31, e); }
            if (hasStartTime()) { output.writeString(32, getStartTime()); }
            if (hasEndTime()) { output.writeString(33, getEndTime()); }
            if (hasHasRtbusField()) { output.writeInt32(34, getHasRtbus()); }
            if (hasRtbusUpdateTime()) { output.writeInt32(35, getRtbusUpdateTime()); }
            if (hasTipRtbus()) { output.writeString(36, getTipRtbus()); }
            if (hasInterventTips()) { output.writeString(37, getInterventTips()); }
            if (hasHeadway()) { output.writeString(38, getHeadway()); }
            if (hasKindtype()) { output.writeInt32(39, getKindtype()); }
            if (hasName()) { output.writeString(1, getName()); }
            if (hasUid()) { output.writeString(2, getUid()); }
            if (hasAddr()) { output.writeString(3, getAddr()); }
            if (hasTel()) { output.writeString(4, getTel()); }
            if (hasGeo()) { output.writeString(5, getGeo()); }
            if (hasPoiType()) { output.writeInt32(6, getPoiType()); }
            if (hasPoiTypeText()) { output.writeString(7, getPoiTypeText()); }
            if (hasViewType()) { output.writeInt32(8, getViewType()); }
            if (hasNewCatalogId()) { output.writeString(9, getNewCatalogId()); }
            if (hasStdTag()) { output.writeString(10, getStdTag()); }
            if (hasStdTagId()) { output.writeString(11, getStdTagId()); }
            if (hasDistance()) { output.writeInt32(12, getDistance()); }
            if (hasAccFlag()) { output.writeInt32(13, getAccFlag()); }
            if (hasAreaName()) { output.writeString(14, getAreaName()); }
            if (hasIndoorFloor()) { output.writeString(15, getIndoorFloor()); }
            if (hasIndoorParentUid()) { output.writeString(16, getIndoorParentUid()); }
            if (hasIndoorOverLooking()) { output.writeInt32(17, getIndoorOverLooking()); }
            if (hasIndoorPano()) { output.writeString(18, getIndoorPano()); }
            if (hasPano()) { output.writeInt32(19, getPano()); }
            if (hasFatherSon()) { output.writeInt32(20, getFatherSon()); }
            if (hasServiceTag()) { output.writeString(21, getServiceTag()); }
            if (hasCloudTemplate()) { output.writeBytes(22, getCloudTemplate()); }
            if (hasExt()) { output.writeMessage(23, getExt()); }
            if (hasX()) { output.writeInt32(24, getX()); }
            if (hasY()) { output.writeInt32(25, getY()); }
            if (hasCityId()) { output.writeInt32(26, getCityId()); }
        }
        @Override
        public Contents mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setName(input.readString());
                        break;
                    case 18:
                        setUid(input.readString());
                        break;
                    case 26:
                        setAddr(input.readString());
                        break;
                    case 34:
                        setTel(input.readString());
                        break;
                    case 42:
                        setGeo(input.readString());
                        break;
                    case 48:
                        setPoiType(input.readInt32());
                        break;
                    case 58:
                        setPoiTypeText(input.readString());
                        break;
                    case 64:
                        setViewType(input.readInt32());
                        break;
                    case 74:
                        setNewCatalogId(input.readString());
                        break;
                    case 82:
                        setStdTag(input.readString());
                        break;
                    case 90:
                        setStdTagId(input.readString());
                        break;
                    case 96:
                        setDistance(input.readInt32());
                        break;
                    case 104:
                        setAccFlag(input.readInt32());
                        break;
                    case 114:
                        setAreaName(input.readString());
                        break;
                    case 122:
                        setIndoorFloor(input.readString());
                        break;
                    case 130:
                        setIndoorParentUid(input.readString());
                        break;
                    case 136:
                        setIndoorOverLooking(input.readInt32());
                        break;
                    case 146:
                        setIndoorPano(input.readString());
                        break;
                    case 152:
                        setPano(input.readInt32());
                        break;
                    case 160:
                        setFatherSon(input.readInt32());
                        break;
                    case 170:
                        setServiceTag(input.readString());
                        break;
                    case 178:
                        setCloudTemplate(input.readBytes());
                        break;
                    case 186: {
                        Ext value = new Ext();
                        input.readMessage(value);
                        setExt(value);
                        break;
                    }
                    case 192:
                        setX(input.readInt32());
                        break;
                    case 200:
                        setY(input.readInt32());
                        break;
                    case 208:
                        setCityId(input.readInt32());
                        break;
                    case 218:
                        setPhotoList(input.readString());
                        break;
                    case 226: {
                        HeadIcon value = new HeadIcon();
                        input.readMessage(value);
                        setHeadIcon(value);
                        break;
                    }
                    case 232:
                        setListShow(input.readInt32());
                        break;
                    case 242: {
                        Show value = new Show();
                        input.readMessage(value);
                        setShow(value);
                        break;
                    }
                    case 250:
                        addRecReason(input.readString());
                        break;
                    case 258:
                        setStartTime(input.readString());
                        break;
                    case 266:
                        setEndTime(input.readString());
                        break;
                    case 272:
                        setHasRtbus(input.readInt32());
                        break;
                    case 280:
                        setRtbusUpdateTime(input.readInt32());
                        break;
                    case 290:
                        setTipRtbus(input.readString());
                        break;
                    case 298:
                        setInterventTips(input.readString());
                        break;
                    case 306:
                        setHeadway(input.readString());
                        break;
                    case 312:
                        setKindtype(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static Contents parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Contents) new Contents().mergeFrom(data);
        }
        public static Contents parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Contents().mergeFrom(input);
        }
        /** The head picture of a place's detail page. */
        public static final class HeadIcon extends MessageMicro {
            private int cachedSize = -1;
            private boolean hasUrl;
            private String url_ = "";
            public boolean hasUrl() { return hasUrl; }
            public String getUrl() { return url_; }
            public HeadIcon setUrl(String value) { hasUrl = true; url_ = value; return this; }
            public HeadIcon clearUrl() { hasUrl = false; url_ = ""; return this; }
            private boolean hasType;
            private String type_ = "";
            public boolean hasType() { return hasType; }
            public String getType() { return type_; }
            public HeadIcon setType(String value) { hasType = true; type_ = value; return this; }
            public HeadIcon clearType() { hasType = false; type_ = ""; return this; }
            private boolean hasPid;
            private String pid_ = "";
            public boolean hasPid() { return hasPid; }
            public String getPid() { return pid_; }
            public HeadIcon setPid(String value) { hasPid = true; pid_ = value; return this; }
            public HeadIcon clearPid() { hasPid = false; pid_ = ""; return this; }
            private boolean hasLinks;
            private String links_ = "";
            public boolean hasLinks() { return hasLinks; }
            public String getLinks() { return links_; }
            public HeadIcon setLinks(String value) { hasLinks = true; links_ = value; return this; }
            public HeadIcon clearLinks() { hasLinks = false; links_ = ""; return this; }
            public final HeadIcon clear() {
                clearUrl();
                clearType();
                clearPid();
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
                if (hasUrl()) { size += CodedOutputStreamMicro.computeStringSize(1, getUrl()); }
                if (hasType()) { size += CodedOutputStreamMicro.computeStringSize(2, getType()); }
                if (hasPid()) { size += CodedOutputStreamMicro.computeStringSize(3, getPid()); }
                if (hasLinks()) { size += CodedOutputStreamMicro.computeStringSize(4, getLinks()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasUrl()) { output.writeString(1, getUrl()); }
                if (hasType()) { output.writeString(2, getType()); }
                if (hasPid()) { output.writeString(3, getPid()); }
                if (hasLinks()) { output.writeString(4, getLinks()); }
            }
            @Override
            public HeadIcon mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setUrl(input.readString());
                            break;
                        case 18:
                            setType(input.readString());
                            break;
                        case 26:
                            setPid(input.readString());
                            break;
                        case 34:
                            setLinks(input.readString());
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
        public static final class Ext extends MessageMicro {
            public static final int SRC_NAME_FIELD_NUMBER = 1;
            public static final int DETAIL_INFO_FIELD_NUMBER = 2;
            private int cachedSize = -1;
            private boolean hasSrcName;
            private String srcName_ = "";
            public boolean hasSrcName() { return hasSrcName; }
            public String getSrcName() { return srcName_; }
            public Ext setSrcName(String value) { hasSrcName = true; srcName_ = value; return this; }
            public Ext clearSrcName() { hasSrcName = false; srcName_ = ""; return this; }
            private boolean hasDetailInfo;
            private DetailInfo detailInfo_ = null;
            public boolean hasDetailInfo() { return hasDetailInfo; }
            public DetailInfo getDetailInfo() { return detailInfo_; }
            public Ext setDetailInfo(DetailInfo value) { hasDetailInfo = true; detailInfo_ = value; return this; }
            public Ext clearDetailInfo() { hasDetailInfo = false; detailInfo_ = null; return this; }
            public final Ext clear() {
                clearSrcName();
                clearDetailInfo();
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
                if (hasSrcName()) { size += CodedOutputStreamMicro.computeStringSize(1, getSrcName()); }
                if (hasDetailInfo()) { size += CodedOutputStreamMicro.computeMessageSize(2, getDetailInfo()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasSrcName()) { output.writeString(1, getSrcName()); }
                if (hasDetailInfo()) { output.writeMessage(2, getDetailInfo()); }
            }
            @Override
            public Ext mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setSrcName(input.readString());
                            break;
                        case 18: {
                            DetailInfo value = new DetailInfo();
                            input.readMessage(value);
                            setDetailInfo(value);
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
            public static Ext parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Ext) new Ext().mergeFrom(data);
            }
            public static Ext parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Ext().mergeFrom(input);
            }
            public static final class DetailInfo extends MessageMicro {
                public static final int PRICE_FIELD_NUMBER = 1;
                public static final int OVERALL_RATING_FIELD_NUMBER = 2;
                public static final int COMMENT_NUM_FIELD_NUMBER = 3;
                public static final int IMAGE_FIELD_NUMBER = 4;
                public static final int SHOP_HOURS_FIELD_NUMBER = 5;
                private int cachedSize = -1;
                private boolean hasPrice;
                private String price_ = "";
                public boolean hasPrice() { return hasPrice; }
                public String getPrice() { return price_; }
                public DetailInfo setPrice(String value) { hasPrice = true; price_ = value; return this; }
                public DetailInfo clearPrice() { hasPrice = false; price_ = ""; return this; }
                private boolean hasOverallRating;
                private String overallRating_ = "";
                public boolean hasOverallRating() { return hasOverallRating; }
                public String getOverallRating() { return overallRating_; }
                public DetailInfo setOverallRating(String value) { hasOverallRating = true; overallRating_ = value; return this; }
                public DetailInfo clearOverallRating() { hasOverallRating = false; overallRating_ = ""; return this; }
                private boolean hasCommentNum;
                private String commentNum_ = "";
                public boolean hasCommentNum() { return hasCommentNum; }
                public String getCommentNum() { return commentNum_; }
                public DetailInfo setCommentNum(String value) { hasCommentNum = true; commentNum_ = value; return this; }
                public DetailInfo clearCommentNum() { hasCommentNum = false; commentNum_ = ""; return this; }
                private boolean hasImage;
                private String image_ = "";
                public boolean hasImage() { return hasImage; }
                public String getImage() { return image_; }
                public DetailInfo setImage(String value) { hasImage = true; image_ = value; return this; }
                public DetailInfo clearImage() { hasImage = false; image_ = ""; return this; }
                private boolean hasShopHours;
                private String shopHours_ = "";
                public boolean hasShopHours() { return hasShopHours; }
                public String getShopHours() { return shopHours_; }
                public DetailInfo setShopHours(String value) { hasShopHours = true; shopHours_ = value; return this; }
                public DetailInfo clearShopHours() { hasShopHours = false; shopHours_ = ""; return this; }
                private boolean hasPriceText;
                private String priceText_ = "";
                public boolean hasPriceText() { return hasPriceText; }
                public String getPriceText() { return priceText_; }
                public DetailInfo setPriceText(String value) { hasPriceText = true; priceText_ = value; return this; }
                public DetailInfo clearPriceText() { hasPriceText = false; priceText_ = ""; return this; }
                private boolean hasGuide;
                private boolean guide_ = false;
                public boolean hasGuide() { return hasGuide; }
                public boolean getGuide() { return guide_; }
                public DetailInfo setGuide(boolean value) { hasGuide = true; guide_ = value; return this; }
                public DetailInfo clearGuide() { hasGuide = false; guide_ = false; return this; }
                private boolean hasBookInfo;
                private BookInfo bookInfo_ = null;
                public boolean hasBookInfo() { return hasBookInfo; }
                public BookInfo getBookInfo() { return bookInfo_; }
                public DetailInfo setBookInfo(BookInfo value) { hasBookInfo = true; bookInfo_ = value; return this; }
                public DetailInfo clearBookInfo() { hasBookInfo = false; bookInfo_ = null; return this; }
                private boolean hasMeishipaihao;
                private Meishipaihao meishipaihao_ = null;
                public boolean hasMeishipaihao() { return hasMeishipaihao; }
                public Meishipaihao getMeishipaihao() { return meishipaihao_; }
                public DetailInfo setMeishipaihao(Meishipaihao value) { hasMeishipaihao = true; meishipaihao_ = value; return this; }
                public DetailInfo clearMeishipaihao() { hasMeishipaihao = false; meishipaihao_ = null; return this; }
                private java.util.List<String> flag_ = java.util.Collections.emptyList();
                public java.util.List<String> getFlagList() { return flag_; }
                public int getFlagCount() { return flag_.size(); }
                public String getFlag(int index) { return flag_.get(index); }
                public DetailInfo addFlag(String value) {
                    if (flag_.isEmpty()) { flag_ = new java.util.ArrayList<String>(); }
                    flag_.add(value);
                    return this;
                }
                public DetailInfo clearFlag() { flag_ = java.util.Collections.emptyList(); return this; }
                private boolean hasWapBookable;
                private String wapBookable_ = "";
                public boolean hasWapBookable() { return hasWapBookable; }
                public String getWapBookable() { return wapBookable_; }
                public DetailInfo setWapBookable(String value) { hasWapBookable = true; wapBookable_ = value; return this; }
                public DetailInfo clearWapBookable() { hasWapBookable = false; wapBookable_ = ""; return this; }
                private boolean hasWiseFullroom;
                private String wiseFullroom_ = "";
                public boolean hasWiseFullroom() { return hasWiseFullroom; }
                public String getWiseFullroom() { return wiseFullroom_; }
                public DetailInfo setWiseFullroom(String value) { hasWiseFullroom = true; wiseFullroom_ = value; return this; }
                public DetailInfo clearWiseFullroom() { hasWiseFullroom = false; wiseFullroom_ = ""; return this; }
                private boolean hasMovieFilmCount;
                private int movieFilmCount_ = 0;
                public boolean hasMovieFilmCount() { return hasMovieFilmCount; }
                public int getMovieFilmCount() { return movieFilmCount_; }
                public DetailInfo setMovieFilmCount(int value) { hasMovieFilmCount = true; movieFilmCount_ = value; return this; }
                public DetailInfo clearMovieFilmCount() { hasMovieFilmCount = false; movieFilmCount_ = 0; return this; }
                private boolean hasMarketbiz;
                private Marketbiz marketbiz_ = null;
                public boolean hasMarketbiz() { return hasMarketbiz; }
                public Marketbiz getMarketbiz() { return marketbiz_; }
                public DetailInfo setMarketbiz(Marketbiz value) { hasMarketbiz = true; marketbiz_ = value; return this; }
                public DetailInfo clearMarketbiz() { hasMarketbiz = false; marketbiz_ = null; return this; }
                public final DetailInfo clear() {
                    clearPriceText();
                    clearGuide();
                    clearBookInfo();
                    clearMeishipaihao();
                    clearFlag();
                    clearWapBookable();
                    clearWiseFullroom();
                    clearMovieFilmCount();
                    clearMarketbiz();
                    clearPrice();
                    clearOverallRating();
                    clearCommentNum();
                    clearImage();
                    clearShopHours();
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
                    if (hasPrice()) { size += CodedOutputStreamMicro.computeStringSize(1, getPrice()); }
                    if (hasOverallRating()) { size += CodedOutputStreamMicro.computeStringSize(2, getOverallRating()); }
                    if (hasCommentNum()) { size += CodedOutputStreamMicro.computeStringSize(3, getCommentNum()); }
                    if (hasImage()) { size += CodedOutputStreamMicro.computeStringSize(4, getImage()); }
                    if (hasShopHours()) { size += CodedOutputStreamMicro.computeStringSize(5, getShopHours()); }
                    if (hasPriceText()) { size += CodedOutputStreamMicro.computeStringSize(6, getPriceText()); }
                    if (hasGuide()) { size += CodedOutputStreamMicro.computeBoolSize(7, getGuide()); }
                    if (hasBookInfo()) { size += CodedOutputStreamMicro.computeMessageSize(8, getBookInfo()); }
                    if (hasMeishipaihao()) { size += CodedOutputStreamMicro.computeMessageSize(9, getMeishipaihao()); }
                    for (String e : getFlagList()) { size += CodedOutputStreamMicro.computeStringSize(10, e); }
                    if (hasWapBookable()) { size += CodedOutputStreamMicro.computeStringSize(11, getWapBookable()); }
                    if (hasWiseFullroom()) { size += CodedOutputStreamMicro.computeStringSize(12, getWiseFullroom()); }
                    if (hasMovieFilmCount()) { size += CodedOutputStreamMicro.computeInt32Size(13, getMovieFilmCount()); }
                    if (hasMarketbiz()) { size += CodedOutputStreamMicro.computeMessageSize(14, getMarketbiz()); }
                    cachedSize = size;
                    return size;
                }
                @Override
                public void writeTo(CodedOutputStreamMicro output) throws IOException {
                    if (hasPriceText()) { output.writeString(6, getPriceText()); }
                    if (hasGuide()) { output.writeBool(7, getGuide()); }
                    if (hasBookInfo()) { output.writeMessage(8, getBookInfo()); }
                    if (hasMeishipaihao()) { output.writeMessage(9, getMeishipaihao()); }
                    for (String e : getFlagList()) { output.writeString(10, e); }
                    if (hasWapBookable()) { output.writeString(11, getWapBookable()); }
                    if (hasWiseFullroom()) { output.writeString(12, getWiseFullroom()); }
                    if (hasMovieFilmCount()) { output.writeInt32(13, getMovieFilmCount()); }
                    if (hasMarketbiz()) { output.writeMessage(14, getMarketbiz()); }
                    if (hasPrice()) { output.writeString(1, getPrice()); }
                    if (hasOverallRating()) { output.writeString(2, getOverallRating()); }
                    if (hasCommentNum()) { output.writeString(3, getCommentNum()); }
                    if (hasImage()) { output.writeString(4, getImage()); }
                    if (hasShopHours()) { output.writeString(5, getShopHours()); }
                }
                @Override
                public DetailInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                    while (true) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                return this;
                            case 10:
                                setPrice(input.readString());
                                break;
                            case 18:
                                setOverallRating(input.readString());
                                break;
                            case 26:
                                setCommentNum(input.readString());
                                break;
                            case 34:
                                setImage(input.readString());
                                break;
                            case 42:
                                setShopHours(input.readString());
                                break;
                            case 50:
                                setPriceText(input.readString());
                                break;
                            case 56:
                                setGuide(input.readBool());
                                break;
                            case 66: {
                                BookInfo value = new BookInfo();
                                input.readMessage(value);
                                setBookInfo(value);
                                break;
                            }
                            case 74: {
                                Meishipaihao value = new Meishipaihao();
                                input.readMessage(value);
                                setMeishipaihao(value);
                                break;
                            }
                            case 82:
                                addFlag(input.readString());
                                break;
                            case 90:
                                setWapBookable(input.readString());
                                break;
                            case 98:
                                setWiseFullroom(input.readString());
                                break;
                            case 104:
                                setMovieFilmCount(input.readInt32());
                                break;
                            case 114: {
                                Marketbiz value = new Marketbiz();
                                input.readMessage(value);
                                setMarketbiz(value);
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
                public static DetailInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                    return (DetailInfo) new DetailInfo().mergeFrom(data);
                }
                public static DetailInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                    return new DetailInfo().mergeFrom(input);
                }
                /** The booking ways of a place: by phone and on the web. */
                /** A shopping-centre mark of a place (dtype: its kind). */
                public static final class Marketbiz extends MessageMicro {
                    private int cachedSize = -1;
                    private boolean hasDtype;
                    private int dtype_ = 0;
                    public boolean hasDtype() { return hasDtype; }
                    public int getDtype() { return dtype_; }
                    public Marketbiz setDtype(int value) { hasDtype = true; dtype_ = value; return this; }
                    public final Marketbiz clear() { hasDtype = false; dtype_ = 0; cachedSize = -1; return this; }
                    public final boolean isInitialized() { return true; }
                    @Override
                    public int getCachedSize() {
                        if (cachedSize < 0) { getSerializedSize(); }
                        return cachedSize;
                    }
                    @Override
                    public int getSerializedSize() {
                        int size = 0;
                        if (hasDtype()) { size += CodedOutputStreamMicro.computeInt32Size(1, getDtype()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasDtype()) { output.writeInt32(1, getDtype()); }
                    }
                    @Override
                    public Marketbiz mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setDtype(input.readInt32());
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
                public static final class BookInfo extends MessageMicro {
                    private int cachedSize = -1;
                    private boolean hasTel;
                    private BookItem tel_ = null;
                    public boolean hasTel() { return hasTel; }
                    public BookItem getTel() { return tel_; }
                    public BookInfo setTel(BookItem value) { hasTel = true; tel_ = value; return this; }
                    public BookInfo clearTel() { hasTel = false; tel_ = null; return this; }
                    private boolean hasWeb;
                    private BookItem web_ = null;
                    public boolean hasWeb() { return hasWeb; }
                    public BookItem getWeb() { return web_; }
                    public BookInfo setWeb(BookItem value) { hasWeb = true; web_ = value; return this; }
                    public BookInfo clearWeb() { hasWeb = false; web_ = null; return this; }
                    public final BookInfo clear() {
                        clearTel();
                        clearWeb();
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
                        if (hasTel()) { size += CodedOutputStreamMicro.computeMessageSize(1, getTel()); }
                        if (hasWeb()) { size += CodedOutputStreamMicro.computeMessageSize(2, getWeb()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasTel()) { output.writeMessage(1, getTel()); }
                        if (hasWeb()) { output.writeMessage(2, getWeb()); }
                    }
                    @Override
                    public BookInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 10: {
                                    BookItem value = new BookItem();
                                    input.readMessage(value);
                                    setTel(value);
                                    break;
                                }
                                case 18: {
                                    BookItem value = new BookItem();
                                    input.readMessage(value);
                                    setWeb(value);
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
                }
                /** One booking way: its title and what to dial or open. */
                public static final class BookItem extends MessageMicro {
                    private int cachedSize = -1;
                    private boolean hasTitle;
                    private String title_ = "";
                    public boolean hasTitle() { return hasTitle; }
                    public String getTitle() { return title_; }
                    public BookItem setTitle(String value) { hasTitle = true; title_ = value; return this; }
                    public BookItem clearTitle() { hasTitle = false; title_ = ""; return this; }
                    private boolean hasContent;
                    private String content_ = "";
                    public boolean hasContent() { return hasContent; }
                    public String getContent() { return content_; }
                    public BookItem setContent(String value) { hasContent = true; content_ = value; return this; }
                    public BookItem clearContent() { hasContent = false; content_ = ""; return this; }
                    public final BookItem clear() {
                        clearTitle();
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
                        if (hasTitle()) { size += CodedOutputStreamMicro.computeStringSize(1, getTitle()); }
                        if (hasContent()) { size += CodedOutputStreamMicro.computeStringSize(2, getContent()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasTitle()) { output.writeString(1, getTitle()); }
                        if (hasContent()) { output.writeString(2, getContent()); }
                    }
                    @Override
                    public BookItem mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 10:
                                    setTitle(input.readString());
                                    break;
                                case 18:
                                    setContent(input.readString());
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
                /** Queueing at a restaurant through a third party (isOk > 0: open). */
                public static final class Meishipaihao extends MessageMicro {
                    private int cachedSize = -1;
                    private boolean hasIsOk;
                    private int isOk_ = 0;
                    public boolean hasIsOk() { return hasIsOk; }
                    public int getIsOk() { return isOk_; }
                    public Meishipaihao setIsOk(int value) { hasIsOk = true; isOk_ = value; return this; }
                    public Meishipaihao clearIsOk() { hasIsOk = false; isOk_ = 0; return this; }
                    private boolean hasMain;
                    private Main main_ = null;
                    public boolean hasMain() { return hasMain; }
                    public Main getMain() { return main_; }
                    public Meishipaihao setMain(Main value) { hasMain = true; main_ = value; return this; }
                    public Meishipaihao clearMain() { hasMain = false; main_ = null; return this; }
                    public final Meishipaihao clear() {
                        clearIsOk();
                        clearMain();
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
                        if (hasIsOk()) { size += CodedOutputStreamMicro.computeInt32Size(1, getIsOk()); }
                        if (hasMain()) { size += CodedOutputStreamMicro.computeMessageSize(2, getMain()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasIsOk()) { output.writeInt32(1, getIsOk()); }
                        if (hasMain()) { output.writeMessage(2, getMain()); }
                    }
                    @Override
                    public Meishipaihao mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 8:
                                    setIsOk(input.readInt32());
                                    break;
                                case 18: {
                                    Main value = new Main();
                                    input.readMessage(value);
                                    setMain(value);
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
                }
                /** The third party that runs the queue and the place's id there. */
                public static final class Main extends MessageMicro {
                    private int cachedSize = -1;
                    private boolean hasThirdFrom;
                    private String thirdFrom_ = "";
                    public boolean hasThirdFrom() { return hasThirdFrom; }
                    public String getThirdFrom() { return thirdFrom_; }
                    public Main setThirdFrom(String value) { hasThirdFrom = true; thirdFrom_ = value; return this; }
                    public Main clearThirdFrom() { hasThirdFrom = false; thirdFrom_ = ""; return this; }
                    private boolean hasThirdId;
                    private String thirdId_ = "";
                    public boolean hasThirdId() { return hasThirdId; }
                    public String getThirdId() { return thirdId_; }
                    public Main setThirdId(String value) { hasThirdId = true; thirdId_ = value; return this; }
                    public Main clearThirdId() { hasThirdId = false; thirdId_ = ""; return this; }
                    public final Main clear() {
                        clearThirdFrom();
                        clearThirdId();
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
                        if (hasThirdFrom()) { size += CodedOutputStreamMicro.computeStringSize(1, getThirdFrom()); }
                        if (hasThirdId()) { size += CodedOutputStreamMicro.computeStringSize(2, getThirdId()); }
                        cachedSize = size;
                        return size;
                    }
                    @Override
                    public void writeTo(CodedOutputStreamMicro output) throws IOException {
                        if (hasThirdFrom()) { output.writeString(1, getThirdFrom()); }
                        if (hasThirdId()) { output.writeString(2, getThirdId()); }
                    }
                    @Override
                    public Main mergeFrom(CodedInputStreamMicro input) throws IOException {
                        while (true) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    return this;
                                case 10:
                                    setThirdFrom(input.readString());
                                    break;
                                case 18:
                                    setThirdId(input.readString());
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
        public static final class Show extends MessageMicro {
            private int cachedSize = -1;
            public final Show clear() {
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
            public Show mergeFrom(CodedInputStreamMicro input) throws IOException {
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
            public static Show parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Show) new Show().mergeFrom(data);
            }
            public static Show parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Show().mergeFrom(input);
            }
        }
    }
    public static final class Addrs extends MessageMicro {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int ADDR_FIELD_NUMBER = 2;
        public static final int GEO_FIELD_NUMBER = 3;
        public static final int UID_FIELD_NUMBER = 4;
        private int cachedSize = -1;
        private boolean hasName;
        private String name_ = "";
        public boolean hasName() { return hasName; }
        public String getName() { return name_; }
        public Addrs setName(String value) { hasName = true; name_ = value; return this; }
        public Addrs clearName() { hasName = false; name_ = ""; return this; }
        private boolean hasAddr;
        private String addr_ = "";
        public boolean hasAddr() { return hasAddr; }
        public String getAddr() { return addr_; }
        public Addrs setAddr(String value) { hasAddr = true; addr_ = value; return this; }
        public Addrs clearAddr() { hasAddr = false; addr_ = ""; return this; }
        private boolean hasGeo;
        private String geo_ = "";
        public boolean hasGeo() { return hasGeo; }
        public String getGeo() { return geo_; }
        public Addrs setGeo(String value) { hasGeo = true; geo_ = value; return this; }
        public Addrs clearGeo() { hasGeo = false; geo_ = ""; return this; }
        private boolean hasUid;
        private String uid_ = "";
        public boolean hasUid() { return hasUid; }
        public String getUid() { return uid_; }
        public Addrs setUid(String value) { hasUid = true; uid_ = value; return this; }
        public Addrs clearUid() { hasUid = false; uid_ = ""; return this; }
        private boolean hasPrecise;
        private int precise_ = 0;
        public boolean hasPrecise() { return hasPrecise; }
        public int getPrecise() { return precise_; }
        public Addrs setPrecise(int value) { hasPrecise = true; precise_ = value; return this; }
        public Addrs clearPrecise() { hasPrecise = false; precise_ = 0; return this; }
        public final Addrs clear() {
            clearPrecise();
            clearName();
            clearAddr();
            clearGeo();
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
            if (hasName()) { size += CodedOutputStreamMicro.computeStringSize(1, getName()); }
            if (hasAddr()) { size += CodedOutputStreamMicro.computeStringSize(2, getAddr()); }
            if (hasGeo()) { size += CodedOutputStreamMicro.computeStringSize(3, getGeo()); }
            if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(4, getUid()); }
            if (hasPrecise()) { size += CodedOutputStreamMicro.computeInt32Size(5, getPrecise()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPrecise()) { output.writeInt32(5, getPrecise()); }
            if (hasName()) { output.writeString(1, getName()); }
            if (hasAddr()) { output.writeString(2, getAddr()); }
            if (hasGeo()) { output.writeString(3, getGeo()); }
            if (hasUid()) { output.writeString(4, getUid()); }
        }
        @Override
        public Addrs mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setName(input.readString());
                        break;
                    case 18:
                        setAddr(input.readString());
                        break;
                    case 26:
                        setGeo(input.readString());
                        break;
                    case 34:
                        setUid(input.readString());
                        break;
                    case 40:
                        setPrecise(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static Addrs parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Addrs) new Addrs().mergeFrom(data);
        }
        public static Addrs parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Addrs().mergeFrom(input);
        }
    }
    public static final class CorrectionInfo extends MessageMicro {
        public static final int CORRECTION_QUERYS_FIELD_NUMBER = 1;
        private int cachedSize = -1;
        private List<CorrectionQuerys> correctionQuerys_ = Collections.emptyList();
        public List<CorrectionQuerys> getCorrectionQuerysList() { return correctionQuerys_; }
        public int getCorrectionQuerysCount() { return correctionQuerys_.size(); }
        public CorrectionQuerys getCorrectionQuerys(int index) { return correctionQuerys_.get(index); }
        public CorrectionInfo setCorrectionQuerys(int index, CorrectionQuerys value) { correctionQuerys_.set(index, value); return this; }
        public CorrectionInfo addCorrectionQuerys(CorrectionQuerys value) {
            if (correctionQuerys_.isEmpty()) { correctionQuerys_ = new ArrayList<CorrectionQuerys>(); }
            correctionQuerys_.add(value);
            return this;
        }
        public CorrectionInfo clearCorrectionQuerys() { correctionQuerys_ = Collections.emptyList(); return this; }
        public final CorrectionInfo clear() {
            clearCorrectionQuerys();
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
            for (CorrectionQuerys e : getCorrectionQuerysList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (CorrectionQuerys e : getCorrectionQuerysList()) { output.writeMessage(1, e); }
        }
        @Override
        public CorrectionInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        CorrectionQuerys value = new CorrectionQuerys();
                        input.readMessage(value);
                        addCorrectionQuerys(value);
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
        public static CorrectionInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CorrectionInfo) new CorrectionInfo().mergeFrom(data);
        }
        public static CorrectionInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CorrectionInfo().mergeFrom(input);
        }
        public static final class CorrectionQuerys extends MessageMicro {
            public static final int QUERY_FIELD_NUMBER = 1;
            private int cachedSize = -1;
            private boolean hasQuery;
            private String query_ = "";
            public boolean hasQuery() { return hasQuery; }
            public String getQuery() { return query_; }
            public CorrectionQuerys setQuery(String value) { hasQuery = true; query_ = value; return this; }
            public CorrectionQuerys clearQuery() { hasQuery = false; query_ = ""; return this; }
            public final CorrectionQuerys clear() {
                clearQuery();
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
                if (hasQuery()) { size += CodedOutputStreamMicro.computeStringSize(1, getQuery()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasQuery()) { output.writeString(1, getQuery()); }
            }
            @Override
            public CorrectionQuerys mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            setQuery(input.readString());
                            break;
                        default:
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                    }
                }
            }
            public static CorrectionQuerys parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (CorrectionQuerys) new CorrectionQuerys().mergeFrom(data);
            }
            public static CorrectionQuerys parseFrom(CodedInputStreamMicro input) throws IOException {
                return new CorrectionQuerys().mergeFrom(input);
            }
        }
    }
    public static final class PlaceInfo extends MessageMicro {
        public static final int D_DATA_TYPE_FIELD_NUMBER = 1;
        public static final int D_BUSINESS_ID_FIELD_NUMBER = 2;
        public static final int D_BUSINESS_TYPE_FIELD_NUMBER = 3;
        private int cachedSize = -1;
        private boolean hasDDataType;
        private String dDataType_ = "";
        public boolean hasDDataType() { return hasDDataType; }
        public String getDDataType() { return dDataType_; }
        public PlaceInfo setDDataType(String value) { hasDDataType = true; dDataType_ = value; return this; }
        public PlaceInfo clearDDataType() { hasDDataType = false; dDataType_ = ""; return this; }
        private boolean hasDBusinessId;
        private String dBusinessId_ = "";
        public boolean hasDBusinessId() { return hasDBusinessId; }
        public String getDBusinessId() { return dBusinessId_; }
        public PlaceInfo setDBusinessId(String value) { hasDBusinessId = true; dBusinessId_ = value; return this; }
        public PlaceInfo clearDBusinessId() { hasDBusinessId = false; dBusinessId_ = ""; return this; }
        private boolean hasDBusinessType;
        private String dBusinessType_ = "";
        public boolean hasDBusinessType() { return hasDBusinessType; }
        public String getDBusinessType() { return dBusinessType_; }
        public PlaceInfo setDBusinessType(String value) { hasDBusinessType = true; dBusinessType_ = value; return this; }
        public PlaceInfo clearDBusinessType() { hasDBusinessType = false; dBusinessType_ = ""; return this; }
        public final PlaceInfo clear() {
            clearDDataType();
            clearDBusinessId();
            clearDBusinessType();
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
            if (hasDDataType()) { size += CodedOutputStreamMicro.computeStringSize(1, getDDataType()); }
            if (hasDBusinessId()) { size += CodedOutputStreamMicro.computeStringSize(2, getDBusinessId()); }
            if (hasDBusinessType()) { size += CodedOutputStreamMicro.computeStringSize(3, getDBusinessType()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasDDataType()) { output.writeString(1, getDDataType()); }
            if (hasDBusinessId()) { output.writeString(2, getDBusinessId()); }
            if (hasDBusinessType()) { output.writeString(3, getDBusinessType()); }
        }
        @Override
        public PlaceInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setDDataType(input.readString());
                        break;
                    case 18:
                        setDBusinessId(input.readString());
                        break;
                    case 26:
                        setDBusinessType(input.readString());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static PlaceInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (PlaceInfo) new PlaceInfo().mergeFrom(data);
        }
        public static PlaceInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return new PlaceInfo().mergeFrom(input);
        }
    }
    public static final class Children extends MessageMicro {
        public static final int FATER_ID_FIELD_NUMBER = 1;
        public static final int CHILDREN_CONTENT_FIELD_NUMBER = 2;
        private int cachedSize = -1;
        private boolean hasFaterId;
        private String faterId_ = "";
        public boolean hasFaterId() { return hasFaterId; }
        public String getFaterId() { return faterId_; }
        public Children setFaterId(String value) { hasFaterId = true; faterId_ = value; return this; }
        public Children clearFaterId() { hasFaterId = false; faterId_ = ""; return this; }
        private List<Contents> childrenContent_ = Collections.emptyList();
        public List<Contents> getChildrenContentList() { return childrenContent_; }
        public int getChildrenContentCount() { return childrenContent_.size(); }
        public Contents getChildrenContent(int index) { return childrenContent_.get(index); }
        public Children setChildrenContent(int index, Contents value) { childrenContent_.set(index, value); return this; }
        public Children addChildrenContent(Contents value) {
            if (childrenContent_.isEmpty()) { childrenContent_ = new ArrayList<Contents>(); }
            childrenContent_.add(value);
            return this;
        }
        public Children clearChildrenContent() { childrenContent_ = Collections.emptyList(); return this; }
        public final Children clear() {
            clearFaterId();
            clearChildrenContent();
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
            if (hasFaterId()) { size += CodedOutputStreamMicro.computeStringSize(1, getFaterId()); }
            for (Contents e : getChildrenContentList()) { size += CodedOutputStreamMicro.computeMessageSize(2, e); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasFaterId()) { output.writeString(1, getFaterId()); }
            for (Contents e : getChildrenContentList()) { output.writeMessage(2, e); }
        }
        @Override
        public Children mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        setFaterId(input.readString());
                        break;
                    case 18: {
                        Contents value = new Contents();
                        input.readMessage(value);
                        addChildrenContent(value);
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
        public static Children parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Children) new Children().mergeFrom(data);
        }
        public static Children parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Children().mergeFrom(input);
        }
    }
    public static final class Citys extends MessageMicro {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        public static final int NUM_FIELD_NUMBER = 3;
        private int cachedSize = -1;
        private boolean hasCode;
        private int code_ = 0;
        public boolean hasCode() { return hasCode; }
        public int getCode() { return code_; }
        public Citys setCode(int value) { hasCode = true; code_ = value; return this; }
        public Citys clearCode() { hasCode = false; code_ = 0; return this; }
        private boolean hasName;
        private String name_ = "";
        public boolean hasName() { return hasName; }
        public String getName() { return name_; }
        public Citys setName(String value) { hasName = true; name_ = value; return this; }
        public Citys clearName() { hasName = false; name_ = ""; return this; }
        private boolean hasNum;
        private int num_ = 0;
        public boolean hasNum() { return hasNum; }
        public int getNum() { return num_; }
        public Citys setNum(int value) { hasNum = true; num_ = value; return this; }
        public Citys clearNum() { hasNum = false; num_ = 0; return this; }
        public final Citys clear() {
            clearCode();
            clearName();
            clearNum();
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
            if (hasNum()) { size += CodedOutputStreamMicro.computeInt32Size(3, getNum()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasCode()) { output.writeInt32(1, getCode()); }
            if (hasName()) { output.writeString(2, getName()); }
            if (hasNum()) { output.writeInt32(3, getNum()); }
        }
        @Override
        public Citys mergeFrom(CodedInputStreamMicro input) throws IOException {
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
                    case 24:
                        setNum(input.readInt32());
                        break;
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
        public static Citys parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Citys) new Citys().mergeFrom(data);
        }
        public static Citys parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Citys().mergeFrom(input);
        }
    }
}
