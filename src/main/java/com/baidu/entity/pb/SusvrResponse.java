package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search engine message SusvrResponse (micro-protobuf); fields as its callers read them.
 */
public final class SusvrResponse extends MessageMicro {
    public static final int POI_ARRAY_FIELD_NUMBER = 1;
    public static final int SE_ID_FIELD_NUMBER = 2;
    public static final int QUERY_FIELD_NUMBER = 3;
    public static final int DISPLAY_STYLES_FIELD_NUMBER = 4;
    private int cachedSize = -1;
    private List<PoiElement> poiArray_ = Collections.emptyList();
    public List<PoiElement> getPoiArrayList() { return poiArray_; }
    public int getPoiArrayCount() { return poiArray_.size(); }
    public PoiElement getPoiArray(int index) { return poiArray_.get(index); }
    public SusvrResponse setPoiArray(int index, PoiElement value) { poiArray_.set(index, value); return this; }
    public SusvrResponse addPoiArray(PoiElement value) {
        if (poiArray_.isEmpty()) { poiArray_ = new ArrayList<PoiElement>(); }
        poiArray_.add(value);
        return this;
    }
    public SusvrResponse clearPoiArray() { poiArray_ = Collections.emptyList(); return this; }
    private boolean hasSeId;
    private long seId_ = 0L;
    public boolean hasSeId() { return hasSeId; }
    public long getSeId() { return seId_; }
    public SusvrResponse setSeId(long value) { hasSeId = true; seId_ = value; return this; }
    public SusvrResponse clearSeId() { hasSeId = false; seId_ = 0L; return this; }
    private boolean hasQuery;
    private String query_ = "";
    public boolean hasQuery() { return hasQuery; }
    public String getQuery() { return query_; }
    public SusvrResponse setQuery(String value) { hasQuery = true; query_ = value; return this; }
    public SusvrResponse clearQuery() { hasQuery = false; query_ = ""; return this; }
    private List<String> displayStyles_ = Collections.emptyList();
    public List<String> getDisplayStylesList() { return displayStyles_; }
    public int getDisplayStylesCount() { return displayStyles_.size(); }
    public String getDisplayStyles(int index) { return displayStyles_.get(index); }
    public SusvrResponse setDisplayStyles(int index, String value) { displayStyles_.set(index, value); return this; }
    public SusvrResponse addDisplayStyles(String value) {
        if (displayStyles_.isEmpty()) { displayStyles_ = new ArrayList<String>(); }
        displayStyles_.add(value);
        return this;
    }
    public SusvrResponse clearDisplayStyles() { displayStyles_ = Collections.emptyList(); return this; }
    public final SusvrResponse clear() {
        clearPoiArray();
        clearSeId();
        clearQuery();
        clearDisplayStyles();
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
        for (PoiElement e : getPoiArrayList()) { size += CodedOutputStreamMicro.computeMessageSize(1, e); }
        if (hasSeId()) { size += CodedOutputStreamMicro.computeUInt64Size(2, getSeId()); }
        if (hasQuery()) { size += CodedOutputStreamMicro.computeStringSize(3, getQuery()); }
        for (String e : getDisplayStylesList()) { size += CodedOutputStreamMicro.computeStringSize(4, e); }
        cachedSize = size;
        return size;
    }
    @Override
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        for (PoiElement e : getPoiArrayList()) { output.writeMessage(1, e); }
        if (hasSeId()) { output.writeUInt64(2, getSeId()); }
        if (hasQuery()) { output.writeString(3, getQuery()); }
        for (String e : getDisplayStylesList()) { output.writeString(4, e); }
    }
    @Override
    public SusvrResponse mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    PoiElement value = new PoiElement();
                    input.readMessage(value);
                    addPoiArray(value);
                    break;
                }
                case 16: {
                    long value = input.readUInt64();
                    setSeId(value);
                    break;
                }
                case 26: {
                    String value = input.readString();
                    setQuery(value);
                    break;
                }
                case 34: {
                    String value = input.readString();
                    addDisplayStyles(value);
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
    public static SusvrResponse parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (SusvrResponse) new SusvrResponse().mergeFrom(data);
    }
    public static SusvrResponse parseFrom(CodedInputStreamMicro input) throws IOException {
        return new SusvrResponse().mergeFrom(input);
    }
    public static final class PoiElement extends MessageMicro {
        public static final int POI_NAME_FIELD_NUMBER = 1;
        public static final int SUB_TITLE_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 3;
        public static final int CITYID_FIELD_NUMBER = 4;
        public static final int DISTANCE_FIELD_NUMBER = 5;
        public static final int DISPLAY_QUERY_FIELD_NUMBER = 6;
        public static final int CATALOG_ID_FIELD_NUMBER = 7;
        public static final int TAG_INFO_FIELD_NUMBER = 8;
        public static final int LINE1_COLUMN1_FIELD_NUMBER = 9;
        public static final int LINE1_COLUMN2_FIELD_NUMBER = 10;
        public static final int LINE1_COLUMN3_FIELD_NUMBER = 11;
        public static final int LINE2_COLUMN1_FIELD_NUMBER = 12;
        public static final int LINE2_COLUMN2_FIELD_NUMBER = 13;
        public static final int LINE2_COLUMN3_FIELD_NUMBER = 14;
        public static final int SUB_POI_TYPE_FIELD_NUMBER = 15;
        public static final int SUB_POI_ARRAY_FIELD_NUMBER = 16;
        public static final int JUMP_FIELD_NUMBER = 17;
        private int cachedSize = -1;
        private boolean hasPoiName;
        private String poiName_ = "";
        public boolean hasPoiName() { return hasPoiName; }
        public String getPoiName() { return poiName_; }
        public PoiElement setPoiName(String value) { hasPoiName = true; poiName_ = value; return this; }
        public PoiElement clearPoiName() { hasPoiName = false; poiName_ = ""; return this; }
        private boolean hasSubTitle;
        private String subTitle_ = "";
        public boolean hasSubTitle() { return hasSubTitle; }
        public String getSubTitle() { return subTitle_; }
        public PoiElement setSubTitle(String value) { hasSubTitle = true; subTitle_ = value; return this; }
        public PoiElement clearSubTitle() { hasSubTitle = false; subTitle_ = ""; return this; }
        private boolean hasUid;
        private String uid_ = "";
        public boolean hasUid() { return hasUid; }
        public String getUid() { return uid_; }
        public PoiElement setUid(String value) { hasUid = true; uid_ = value; return this; }
        public PoiElement clearUid() { hasUid = false; uid_ = ""; return this; }
        private boolean hasCityid;
        private int cityid_ = 0;
        public boolean hasCityid() { return hasCityid; }
        public int getCityid() { return cityid_; }
        public PoiElement setCityid(int value) { hasCityid = true; cityid_ = value; return this; }
        public PoiElement clearCityid() { hasCityid = false; cityid_ = 0; return this; }
        private boolean hasDistance;
        private String distance_ = "";
        public boolean hasDistance() { return hasDistance; }
        public String getDistance() { return distance_; }
        public PoiElement setDistance(String value) { hasDistance = true; distance_ = value; return this; }
        public PoiElement clearDistance() { hasDistance = false; distance_ = ""; return this; }
        private boolean hasDisplayQuery;
        private String displayQuery_ = "";
        public boolean hasDisplayQuery() { return hasDisplayQuery; }
        public String getDisplayQuery() { return displayQuery_; }
        public PoiElement setDisplayQuery(String value) { hasDisplayQuery = true; displayQuery_ = value; return this; }
        public PoiElement clearDisplayQuery() { hasDisplayQuery = false; displayQuery_ = ""; return this; }
        private boolean hasCatalogId;
        private int catalogId_ = 0;
        public boolean hasCatalogId() { return hasCatalogId; }
        public int getCatalogId() { return catalogId_; }
        public PoiElement setCatalogId(int value) { hasCatalogId = true; catalogId_ = value; return this; }
        public PoiElement clearCatalogId() { hasCatalogId = false; catalogId_ = 0; return this; }
        private boolean hasTagInfo;
        private TagInfo tagInfo_ = null;
        public boolean hasTagInfo() { return hasTagInfo; }
        public TagInfo getTagInfo() { return tagInfo_; }
        public PoiElement setTagInfo(TagInfo value) { hasTagInfo = true; tagInfo_ = value; return this; }
        public PoiElement clearTagInfo() { hasTagInfo = false; tagInfo_ = null; return this; }
        private boolean hasLine1Column1;
        private String line1Column1_ = "";
        public boolean hasLine1Column1() { return hasLine1Column1; }
        public String getLine1Column1() { return line1Column1_; }
        public PoiElement setLine1Column1(String value) { hasLine1Column1 = true; line1Column1_ = value; return this; }
        public PoiElement clearLine1Column1() { hasLine1Column1 = false; line1Column1_ = ""; return this; }
        private boolean hasLine1Column2;
        private String line1Column2_ = "";
        public boolean hasLine1Column2() { return hasLine1Column2; }
        public String getLine1Column2() { return line1Column2_; }
        public PoiElement setLine1Column2(String value) { hasLine1Column2 = true; line1Column2_ = value; return this; }
        public PoiElement clearLine1Column2() { hasLine1Column2 = false; line1Column2_ = ""; return this; }
        private boolean hasLine1Column3;
        private String line1Column3_ = "";
        public boolean hasLine1Column3() { return hasLine1Column3; }
        public String getLine1Column3() { return line1Column3_; }
        public PoiElement setLine1Column3(String value) { hasLine1Column3 = true; line1Column3_ = value; return this; }
        public PoiElement clearLine1Column3() { hasLine1Column3 = false; line1Column3_ = ""; return this; }
        private boolean hasLine2Column1;
        private String line2Column1_ = "";
        public boolean hasLine2Column1() { return hasLine2Column1; }
        public String getLine2Column1() { return line2Column1_; }
        public PoiElement setLine2Column1(String value) { hasLine2Column1 = true; line2Column1_ = value; return this; }
        public PoiElement clearLine2Column1() { hasLine2Column1 = false; line2Column1_ = ""; return this; }
        private boolean hasLine2Column2;
        private String line2Column2_ = "";
        public boolean hasLine2Column2() { return hasLine2Column2; }
        public String getLine2Column2() { return line2Column2_; }
        public PoiElement setLine2Column2(String value) { hasLine2Column2 = true; line2Column2_ = value; return this; }
        public PoiElement clearLine2Column2() { hasLine2Column2 = false; line2Column2_ = ""; return this; }
        private boolean hasLine2Column3;
        private String line2Column3_ = "";
        public boolean hasLine2Column3() { return hasLine2Column3; }
        public String getLine2Column3() { return line2Column3_; }
        public PoiElement setLine2Column3(String value) { hasLine2Column3 = true; line2Column3_ = value; return this; }
        public PoiElement clearLine2Column3() { hasLine2Column3 = false; line2Column3_ = ""; return this; }
        private boolean hasSubPoiType;
        private int subPoiType_ = 0;
        public boolean hasSubPoiType() { return hasSubPoiType; }
        public int getSubPoiType() { return subPoiType_; }
        public PoiElement setSubPoiType(int value) { hasSubPoiType = true; subPoiType_ = value; return this; }
        public PoiElement clearSubPoiType() { hasSubPoiType = false; subPoiType_ = 0; return this; }
        private List<SubPoi> subPoiArray_ = Collections.emptyList();
        public List<SubPoi> getSubPoiArrayList() { return subPoiArray_; }
        public int getSubPoiArrayCount() { return subPoiArray_.size(); }
        public SubPoi getSubPoiArray(int index) { return subPoiArray_.get(index); }
        public PoiElement setSubPoiArray(int index, SubPoi value) { subPoiArray_.set(index, value); return this; }
        public PoiElement addSubPoiArray(SubPoi value) {
            if (subPoiArray_.isEmpty()) { subPoiArray_ = new ArrayList<SubPoi>(); }
            subPoiArray_.add(value);
            return this;
        }
        public PoiElement clearSubPoiArray() { subPoiArray_ = Collections.emptyList(); return this; }
        private boolean hasJump;
        private Jump jump_ = null;
        public boolean hasJump() { return hasJump; }
        public Jump getJump() { return jump_; }
        public PoiElement setJump(Jump value) { hasJump = true; jump_ = value; return this; }
        public PoiElement clearJump() { hasJump = false; jump_ = null; return this; }
        public final PoiElement clear() {
            clearPoiName();
            clearSubTitle();
            clearUid();
            clearCityid();
            clearDistance();
            clearDisplayQuery();
            clearCatalogId();
            clearTagInfo();
            clearLine1Column1();
            clearLine1Column2();
            clearLine1Column3();
            clearLine2Column1();
            clearLine2Column2();
            clearLine2Column3();
            clearSubPoiType();
            clearSubPoiArray();
            clearJump();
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
            if (hasPoiName()) { size += CodedOutputStreamMicro.computeStringSize(1, getPoiName()); }
            if (hasSubTitle()) { size += CodedOutputStreamMicro.computeStringSize(2, getSubTitle()); }
            if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(3, getUid()); }
            if (hasCityid()) { size += CodedOutputStreamMicro.computeInt32Size(4, getCityid()); }
            if (hasDistance()) { size += CodedOutputStreamMicro.computeStringSize(5, getDistance()); }
            if (hasDisplayQuery()) { size += CodedOutputStreamMicro.computeStringSize(6, getDisplayQuery()); }
            if (hasCatalogId()) { size += CodedOutputStreamMicro.computeInt32Size(7, getCatalogId()); }
            if (hasTagInfo()) { size += CodedOutputStreamMicro.computeMessageSize(8, getTagInfo()); }
            if (hasLine1Column1()) { size += CodedOutputStreamMicro.computeStringSize(9, getLine1Column1()); }
            if (hasLine1Column2()) { size += CodedOutputStreamMicro.computeStringSize(10, getLine1Column2()); }
            if (hasLine1Column3()) { size += CodedOutputStreamMicro.computeStringSize(11, getLine1Column3()); }
            if (hasLine2Column1()) { size += CodedOutputStreamMicro.computeStringSize(12, getLine2Column1()); }
            if (hasLine2Column2()) { size += CodedOutputStreamMicro.computeStringSize(13, getLine2Column2()); }
            if (hasLine2Column3()) { size += CodedOutputStreamMicro.computeStringSize(14, getLine2Column3()); }
            if (hasSubPoiType()) { size += CodedOutputStreamMicro.computeInt32Size(15, getSubPoiType()); }
            for (SubPoi e : getSubPoiArrayList()) { size += CodedOutputStreamMicro.computeMessageSize(16, e); }
            if (hasJump()) { size += CodedOutputStreamMicro.computeMessageSize(17, getJump()); }
            cachedSize = size;
            return size;
        }
        @Override
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasPoiName()) { output.writeString(1, getPoiName()); }
            if (hasSubTitle()) { output.writeString(2, getSubTitle()); }
            if (hasUid()) { output.writeString(3, getUid()); }
            if (hasCityid()) { output.writeInt32(4, getCityid()); }
            if (hasDistance()) { output.writeString(5, getDistance()); }
            if (hasDisplayQuery()) { output.writeString(6, getDisplayQuery()); }
            if (hasCatalogId()) { output.writeInt32(7, getCatalogId()); }
            if (hasTagInfo()) { output.writeMessage(8, getTagInfo()); }
            if (hasLine1Column1()) { output.writeString(9, getLine1Column1()); }
            if (hasLine1Column2()) { output.writeString(10, getLine1Column2()); }
            if (hasLine1Column3()) { output.writeString(11, getLine1Column3()); }
            if (hasLine2Column1()) { output.writeString(12, getLine2Column1()); }
            if (hasLine2Column2()) { output.writeString(13, getLine2Column2()); }
            if (hasLine2Column3()) { output.writeString(14, getLine2Column3()); }
            if (hasSubPoiType()) { output.writeInt32(15, getSubPoiType()); }
            for (SubPoi e : getSubPoiArrayList()) { output.writeMessage(16, e); }
            if (hasJump()) { output.writeMessage(17, getJump()); }
        }
        @Override
        public PoiElement mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        String value = input.readString();
                        setPoiName(value);
                        break;
                    }
                    case 18: {
                        String value = input.readString();
                        setSubTitle(value);
                        break;
                    }
                    case 26: {
                        String value = input.readString();
                        setUid(value);
                        break;
                    }
                    case 32: {
                        int value = input.readInt32();
                        setCityid(value);
                        break;
                    }
                    case 42: {
                        String value = input.readString();
                        setDistance(value);
                        break;
                    }
                    case 50: {
                        String value = input.readString();
                        setDisplayQuery(value);
                        break;
                    }
                    case 56: {
                        int value = input.readInt32();
                        setCatalogId(value);
                        break;
                    }
                    case 66: {
                        TagInfo value = new TagInfo();
                        input.readMessage(value);
                        setTagInfo(value);
                        break;
                    }
                    case 74: {
                        String value = input.readString();
                        setLine1Column1(value);
                        break;
                    }
                    case 82: {
                        String value = input.readString();
                        setLine1Column2(value);
                        break;
                    }
                    case 90: {
                        String value = input.readString();
                        setLine1Column3(value);
                        break;
                    }
                    case 98: {
                        String value = input.readString();
                        setLine2Column1(value);
                        break;
                    }
                    case 106: {
                        String value = input.readString();
                        setLine2Column2(value);
                        break;
                    }
                    case 114: {
                        String value = input.readString();
                        setLine2Column3(value);
                        break;
                    }
                    case 120: {
                        int value = input.readInt32();
                        setSubPoiType(value);
                        break;
                    }
                    case 130: {
                        SubPoi value = new SubPoi();
                        input.readMessage(value);
                        addSubPoiArray(value);
                        break;
                    }
                    case 138: {
                        Jump value = new Jump();
                        input.readMessage(value);
                        setJump(value);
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
        public static PoiElement parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (PoiElement) new PoiElement().mergeFrom(data);
        }
        public static PoiElement parseFrom(CodedInputStreamMicro input) throws IOException {
            return new PoiElement().mergeFrom(input);
        }
        public static final class SubPoi extends MessageMicro {
            public static final int NAME_FIELD_NUMBER = 1;
            public static final int UID_FIELD_NUMBER = 2;
            private int cachedSize = -1;
            private boolean hasName;
            private String name_ = "";
            public boolean hasName() { return hasName; }
            public String getName() { return name_; }
            public SubPoi setName(String value) { hasName = true; name_ = value; return this; }
            public SubPoi clearName() { hasName = false; name_ = ""; return this; }
            private boolean hasUid;
            private String uid_ = "";
            public boolean hasUid() { return hasUid; }
            public String getUid() { return uid_; }
            public SubPoi setUid(String value) { hasUid = true; uid_ = value; return this; }
            public SubPoi clearUid() { hasUid = false; uid_ = ""; return this; }
            public final SubPoi clear() {
                clearName();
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
                if (hasUid()) { size += CodedOutputStreamMicro.computeStringSize(2, getUid()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasName()) { output.writeString(1, getName()); }
                if (hasUid()) { output.writeString(2, getUid()); }
            }
            @Override
            public SubPoi mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            String value = input.readString();
                            setName(value);
                            break;
                        }
                        case 18: {
                            String value = input.readString();
                            setUid(value);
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
            public static SubPoi parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (SubPoi) new SubPoi().mergeFrom(data);
            }
            public static SubPoi parseFrom(CodedInputStreamMicro input) throws IOException {
                return new SubPoi().mergeFrom(input);
            }
        }
        public static final class Jump extends MessageMicro {
            public static final int URL_FIELD_NUMBER = 1;
            public static final int JUMP_TYPE_FIELD_NUMBER = 2;
            private int cachedSize = -1;
            private boolean hasUrl;
            private String url_ = "";
            public boolean hasUrl() { return hasUrl; }
            public String getUrl() { return url_; }
            public Jump setUrl(String value) { hasUrl = true; url_ = value; return this; }
            public Jump clearUrl() { hasUrl = false; url_ = ""; return this; }
            private boolean hasJumpType;
            private String jumpType_ = "";
            public boolean hasJumpType() { return hasJumpType; }
            public String getJumpType() { return jumpType_; }
            public Jump setJumpType(String value) { hasJumpType = true; jumpType_ = value; return this; }
            public Jump clearJumpType() { hasJumpType = false; jumpType_ = ""; return this; }
            public final Jump clear() {
                clearUrl();
                clearJumpType();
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
                if (hasJumpType()) { size += CodedOutputStreamMicro.computeStringSize(2, getJumpType()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasUrl()) { output.writeString(1, getUrl()); }
                if (hasJumpType()) { output.writeString(2, getJumpType()); }
            }
            @Override
            public Jump mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            String value = input.readString();
                            setUrl(value);
                            break;
                        }
                        case 18: {
                            String value = input.readString();
                            setJumpType(value);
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
            public static Jump parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (Jump) new Jump().mergeFrom(data);
            }
            public static Jump parseFrom(CodedInputStreamMicro input) throws IOException {
                return new Jump().mergeFrom(input);
            }
        }
        public static final class TagInfo extends MessageMicro {
            public static final int SHOW_NAME_FIELD_NUMBER = 1;
            public static final int FONT_SIZE_FIELD_NUMBER = 2;
            public static final int NAME_COLOR_FIELD_NUMBER = 3;
            public static final int BKG_COLOR_FIELD_NUMBER = 4;
            private int cachedSize = -1;
            private boolean hasShowName;
            private String showName_ = "";
            public boolean hasShowName() { return hasShowName; }
            public String getShowName() { return showName_; }
            public TagInfo setShowName(String value) { hasShowName = true; showName_ = value; return this; }
            public TagInfo clearShowName() { hasShowName = false; showName_ = ""; return this; }
            private boolean hasFontSize;
            private int fontSize_ = 0;
            public boolean hasFontSize() { return hasFontSize; }
            public int getFontSize() { return fontSize_; }
            public TagInfo setFontSize(int value) { hasFontSize = true; fontSize_ = value; return this; }
            public TagInfo clearFontSize() { hasFontSize = false; fontSize_ = 0; return this; }
            private boolean hasNameColor;
            private String nameColor_ = "";
            public boolean hasNameColor() { return hasNameColor; }
            public String getNameColor() { return nameColor_; }
            public TagInfo setNameColor(String value) { hasNameColor = true; nameColor_ = value; return this; }
            public TagInfo clearNameColor() { hasNameColor = false; nameColor_ = ""; return this; }
            private boolean hasBkgColor;
            private String bkgColor_ = "";
            public boolean hasBkgColor() { return hasBkgColor; }
            public String getBkgColor() { return bkgColor_; }
            public TagInfo setBkgColor(String value) { hasBkgColor = true; bkgColor_ = value; return this; }
            public TagInfo clearBkgColor() { hasBkgColor = false; bkgColor_ = ""; return this; }
            public final TagInfo clear() {
                clearShowName();
                clearFontSize();
                clearNameColor();
                clearBkgColor();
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
                if (hasShowName()) { size += CodedOutputStreamMicro.computeStringSize(1, getShowName()); }
                if (hasFontSize()) { size += CodedOutputStreamMicro.computeInt32Size(2, getFontSize()); }
                if (hasNameColor()) { size += CodedOutputStreamMicro.computeStringSize(3, getNameColor()); }
                if (hasBkgColor()) { size += CodedOutputStreamMicro.computeStringSize(4, getBkgColor()); }
                cachedSize = size;
                return size;
            }
            @Override
            public void writeTo(CodedOutputStreamMicro output) throws IOException {
                if (hasShowName()) { output.writeString(1, getShowName()); }
                if (hasFontSize()) { output.writeInt32(2, getFontSize()); }
                if (hasNameColor()) { output.writeString(3, getNameColor()); }
                if (hasBkgColor()) { output.writeString(4, getBkgColor()); }
            }
            @Override
            public TagInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            String value = input.readString();
                            setShowName(value);
                            break;
                        }
                        case 16: {
                            int value = input.readInt32();
                            setFontSize(value);
                            break;
                        }
                        case 26: {
                            String value = input.readString();
                            setNameColor(value);
                            break;
                        }
                        case 34: {
                            String value = input.readString();
                            setBkgColor(value);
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
            public static TagInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
                return (TagInfo) new TagInfo().mergeFrom(data);
            }
            public static TagInfo parseFrom(CodedInputStreamMicro input) throws IOException {
                return new TagInfo().mergeFrom(input);
            }
        }
    }
}
