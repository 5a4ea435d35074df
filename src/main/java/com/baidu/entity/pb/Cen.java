/*
 * Defines a protobuf-micro message with four optional fields: three nested messages, declared here
 * as static inner classes, and one string. Each class pairs every field with a boolean presence
 * flag. Setters raise the flag and clear methods drop it and restore the default;
 * getSerializedSize and writeTo act only on flagged fields. mergeFrom reads tags from a
 * CodedInputStreamMicro until end of input and routes each known tag to its setter, with nested
 * messages filled through a fresh instance by readMessage. getSerializedSize stores its byte count
 * in cachedSize, which getCachedSize reuses.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Top-level message holding a Content at field 1, a CurrentCity at 2 and a CenResult at 3, all
 * length-delimited submessages, plus a string at 4. The FIELD_NUMBER constants match the numbers
 * passed to the coded-stream calls below.
 */
public final class Cen extends MessageMicro {
    public static final int CEN_RESULT_FIELD_NUMBER = 3;
    public static final int CONTENT_FIELD_NUMBER = 1;
    public static final int CURRENT_CITY_FIELD_NUMBER = 2;
    public static final int SUGGEST_QUERY_FIELD_NUMBER = 4;
    /**
     * Each optional field pairs a value with a boolean flag. The flag, not whether the value is
     * null or empty, decides whether the field is sized and written.
     */
    private CenResult cenResult = null;
    private boolean cenResultPresent;
    /**
     * -1 means no size has been stored yet. getSerializedSize overwrites it with a non-negative
     * byte count, and only clear() sets it back to -1.
     */
    private int cachedSize = -1;
    private Content content = null;
    private CurrentCity currentCity = null;
    private boolean currentCityPresent;
    private boolean hasContent;
    private boolean hasSuggestQuery;
    private String suggestQuery = "";

    /**
     * Fills a new instance until readTag returns 0 at end of input. Fields missing from the input
     * keep their defaults and false flags, so an empty stream yields an empty message.
     */
    public static Cen parseFrom(CodedInputStreamMicro input) throws IOException {
        return new Cen().mergeFrom(input);
    }

    /**
     * Goes through the inherited mergeFrom(byte[]), which is typed to the base MessageMicro, hence
     * the cast. Malformed bytes surface as InvalidProtocolBufferMicroException.
     */
    public static Cen parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (Cen) new Cen().mergeFrom(data);
    }

    /**
     * Resets all four fields with their flags, then drops the cached size so the next
     * getCachedSize recomputes it from the now-empty message, which is 0 bytes.
     */
    public final Cen clear() {
        clearContent();
        clearCurrentCity();
        clearCenResult();
        clearSuggestQuery();
        this.cachedSize = -1;
        return this;
    }

    /**
     * Returns null while field 1 is absent, not a default instance, so callers should test
     * hasContent first.
     */
    public Content getContent() {
        return this.content;
    }

    /**
     * Nulls the reference as well as dropping the flag, so a later getContent returns null.
     */
    public Cen clearContent() {
        this.hasContent = false;
        this.content = null;
        return this;
    }

    public CurrentCity getCurrentCity() {
        return this.currentCity;
    }

    public Cen clearCurrentCity() {
        this.currentCityPresent = false;
        this.currentCity = null;
        return this;
    }

    public CenResult getCenResult() {
        return this.cenResult;
    }

    public Cen clearCenResult() {
        this.cenResultPresent = false;
        this.cenResult = null;
        return this;
    }

    public String getSuggestQuery() {
        return this.suggestQuery;
    }

    public Cen clearSuggestQuery() {
        this.hasSuggestQuery = false;
        this.suggestQuery = "";
        return this;
    }

    /**
     * Computes lazily: only while cachedSize is still -1 does it run getSerializedSize. Otherwise
     * it returns the stored value, which setters do not reset.
     */
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public boolean hasContent() {
        return this.hasContent;
    }

    public boolean hasCurrentCity() {
        return this.currentCityPresent;
    }

    public boolean hasCenResult() {
        return this.cenResultPresent;
    }

    public boolean hasSuggestQuery() {
        return this.hasSuggestQuery;
    }

    /**
     * Returns true unconditionally. No field's presence is checked before writing or after
     * parsing.
     */
    public final boolean isInitialized() {
        return true;
    }

    /**
     * A null argument is routed to clearContent. The flag is therefore never true while the
     * reference is null, which getSerializedSize and writeTo rely on when they pass getContent on.
     */
    public Cen setContent(Content value) {
        if (value == null) {
            return clearContent();
        }
        this.hasContent = true;
        this.content = value;
        return this;
    }

    /**
     * Same null handling as setContent: null unsets field 2 instead of storing null with the flag
     * raised.
     */
    public Cen setCurrentCity(CurrentCity value) {
        if (value == null) {
            return clearCurrentCity();
        }
        this.currentCityPresent = true;
        this.currentCity = value;
        return this;
    }

    /**
     * Same null handling for field 3: a null CenResult clears the field.
     */
    public Cen setCenResult(CenResult value) {
        if (value == null) {
            return clearCenResult();
        }
        this.cenResultPresent = true;
        this.cenResult = value;
        return this;
    }

    /**
     * Raises the flag whatever the string holds, so even "" is emitted as tag 34 with length 0, 2
     * bytes in all.
     */
    public Cen setSuggestQuery(String value) {
        this.hasSuggestQuery = true;
        this.suggestQuery = value;
        return this;
    }

    /**
     * Sums the encoded size of each flagged field in field-number order and caches the total. A
     * message field costs its tag byte, a length varint and its body. For example, a Content
     * holding only name "ab" is 4 bytes (tag, length 2, two characters), so field 1 adds 1 + 1 + 4
     * = 6.
     */
    public int getSerializedSize() {
        int size = 0;
        // The first term assigns rather than adds. size is still 0 at this point, so the result is
        // the same.
        if (hasContent()) {
            size = 0 + CodedOutputStreamMicro.computeMessageSize(1, getContent());
        }
        if (hasCurrentCity()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getCurrentCity());
        }
        if (hasCenResult()) {
            size += CodedOutputStreamMicro.computeMessageSize(3, getCenResult());
        }
        if (hasSuggestQuery()) {
            size += CodedOutputStreamMicro.computeStringSize(4, getSuggestQuery());
        }
        this.cachedSize = size;
        return size;
    }

    /**
     * Each tag packs the field number and wire type as (field << 3) | type. Here 10 is field 1
     * with type 2, and 18, 26 and 34 are fields 2, 3 and 4, all length-delimited. A tag of 0 means
     * readTag reached end of input.
     */
    public Cen mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 34) {
                            // Tags not listed above go to parseUnknownField. When it returns
                            // false, the loop stops and returns whatever has been read so far.
                            if (!parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            setSuggestQuery(input.readString());
                        }
                    } else {
                        // A second occurrence of field 3 builds a new CenResult and replaces the
                        // earlier one instead of combining the two; the last occurrence wins.
                        CenResult localCenResult = new CenResult();
                        input.readMessage(localCenResult);
                        setCenResult(localCenResult);
                    }
                } else {
                    // Same pattern for field 2: readMessage fills a fresh instance from the
                    // length-delimited bytes, and the setter then marks it present.
                    CurrentCity currentcity = new CurrentCity();
                    input.readMessage(currentcity);
                    setCurrentCity(currentcity);
                }
            } else {
                Content localContent = new Content();
                input.readMessage(localContent);
                setContent(localContent);
            }
        }
    }

    /**
     * Writes flagged fields in ascending field-number order, the same order getSerializedSize sums
     * them in. Absent fields produce no bytes.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasContent()) {
            output.writeMessage(1, getContent());
        }
        if (hasCurrentCity()) {
            output.writeMessage(2, getCurrentCity());
        }
        if (hasCenResult()) {
            output.writeMessage(3, getCenResult());
        }
        if (hasSuggestQuery()) {
            output.writeString(4, getSuggestQuery());
        }
    }

    /**
     * Nested message with a string at field 1 and five int32 fields at 2 to 6. Every int32 uses
     * wire type 0, so their tags are simply field << 3: 16, 24, 32, 40 and 48.
     */
    public static final class Content extends MessageMicro {
        public static final int NAME_FIELD_NUMBER = 1;
        public static final int SUP_BUS_FIELD_NUMBER = 2;
        public static final int SUP_LUKUANG_FIELD_NUMBER = 3;
        public static final int SUP_SUBWAY_FIELD_NUMBER = 4;
        public static final int TYPE_FIELD_NUMBER = 5;
        public static final int UID_FIELD_NUMBER = 6;
        /**
         * Same -1 sentinel as the outer class. Each nested instance keeps its own cache, set only
         * by its own getSerializedSize.
         */
        private int cachedSize = -1;
        private boolean hasName;
        private boolean hasType;
        private boolean hasUid;
        private String name = "";
        private int supBus = 0;
        private boolean supBusPresent;
        private int supLukuang = 0;
        private boolean supLukuangPresent;
        private int supSubway = 0;
        private boolean supSubwayPresent;
        private int type = 0;
        private int uid = 0;

        public static Content parseFrom(CodedInputStreamMicro input) throws IOException {
            return new Content().mergeFrom(input);
        }

        public static Content parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (Content) new Content().mergeFrom(data);
        }

        /**
         * Resets all six fields and flags and the cached size. The order of the calls does not
         * matter, because each clear method touches only its own value and flag.
         */
        public final Content clear() {
            clearName();
            clearSupBus();
            clearSupLukuang();
            clearSupSubway();
            clearType();
            clearUid();
            this.cachedSize = -1;
            return this;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Restores "" as well as dropping the flag, so getName never returns a stale value after
         * clearing.
         */
        public Content clearName() {
            this.hasName = false;
            this.name = "";
            return this;
        }

        public int getSupBus() {
            return this.supBus;
        }

        public Content clearSupBus() {
            this.supBusPresent = false;
            this.supBus = 0;
            return this;
        }

        public int getSupLukuang() {
            return this.supLukuang;
        }

        public Content clearSupLukuang() {
            this.supLukuangPresent = false;
            this.supLukuang = 0;
            return this;
        }

        public int getSupSubway() {
            return this.supSubway;
        }

        public Content clearSupSubway() {
            this.supSubwayPresent = false;
            this.supSubway = 0;
            return this;
        }

        public int getType() {
            return this.type;
        }

        public Content clearType() {
            this.hasType = false;
            this.type = 0;
            return this;
        }

        public int getUid() {
            return this.uid;
        }

        public Content clearUid() {
            this.hasUid = false;
            this.uid = 0;
            return this;
        }

        /**
         * Returns the stored count when one exists. Changes made through setters after that stay
         * invisible here until getSerializedSize runs again.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public boolean hasName() {
            return this.hasName;
        }

        public boolean hasSupBus() {
            return this.supBusPresent;
        }

        public boolean hasSupLukuang() {
            return this.supLukuangPresent;
        }

        public boolean hasSupSubway() {
            return this.supSubwayPresent;
        }

        public boolean hasType() {
            return this.hasType;
        }

        public boolean hasUid() {
            return this.hasUid;
        }

        /**
         * Returns true unconditionally; nothing here requires any of the six fields.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Sets the flag even for "", so an empty name is still written as tag 10 plus a zero
         * length.
         */
        public Content setName(String value) {
            this.hasName = true;
            this.name = value;
            return this;
        }

        /**
         * Zero still counts as set: setSupBus(0) raises the flag, and the field is then written as
         * tag 16 plus a one-byte 0, 2 bytes in all.
         */
        public Content setSupBus(int value) {
            this.supBusPresent = true;
            this.supBus = value;
            return this;
        }

        public Content setSupLukuang(int value) {
            this.supLukuangPresent = true;
            this.supLukuang = value;
            return this;
        }

        public Content setSupSubway(int value) {
            this.supSubwayPresent = true;
            this.supSubway = value;
            return this;
        }

        /**
         * Like the other int32 setters, it accepts any int. The flag, not the value, decides
         * whether field 5 is emitted.
         */
        public Content setType(int value) {
            this.hasType = true;
            this.type = value;
            return this;
        }

        public Content setUid(int value) {
            this.hasUid = true;
            this.uid = value;
            return this;
        }

        /**
         * int32 values are varint-encoded. setType(5) adds 1 tag byte + 1 value byte = 2. A value
         * of 300 needs 2 value bytes, 3 in total. Any negative value is sign-extended to 10 value
         * bytes.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasName()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getName());
            }
            if (hasSupBus()) {
                size += CodedOutputStreamMicro.computeInt32Size(2, getSupBus());
            }
            if (hasSupLukuang()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getSupLukuang());
            }
            if (hasSupSubway()) {
                size += CodedOutputStreamMicro.computeInt32Size(4, getSupSubway());
            }
            if (hasType()) {
                size += CodedOutputStreamMicro.computeInt32Size(5, getType());
            }
            if (hasUid()) {
                size += CodedOutputStreamMicro.computeInt32Size(6, getUid());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Tag 10 is the name string, and 16 to 48 are fields 2 to 6 read as int32 varints. A
         * repeated tag overwrites the earlier value, so the last occurrence in the input wins.
         */
        public Content mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 24) {
                            if (tag != 32) {
                                if (tag != 40) {
                                    if (tag != 48) {
                                        // Unknown tags are skipped through parseUnknownField. A
                                        // false result ends parsing, keeping the fields read so
                                        // far.
                                        if (!parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        setUid(input.readInt32());
                                    }
                                } else {
                                    setType(input.readInt32());
                                }
                            } else {
                                setSupSubway(input.readInt32());
                            }
                        } else {
                            setSupLukuang(input.readInt32());
                        }
                    } else {
                        setSupBus(input.readInt32());
                    }
                } else {
                    setName(input.readString());
                }
            }
        }

        /**
         * Emits fields 1 to 6 in ascending order, with each flag checked independently, so any
         * subset of the six may appear.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasName()) {
                output.writeString(1, getName());
            }
            if (hasSupBus()) {
                output.writeInt32(2, getSupBus());
            }
            if (hasSupLukuang()) {
                output.writeInt32(3, getSupLukuang());
            }
            if (hasSupSubway()) {
                output.writeInt32(4, getSupSubway());
            }
            if (hasType()) {
                output.writeInt32(5, getType());
            }
            if (hasUid()) {
                output.writeInt32(6, getUid());
            }
        }
    }

    /**
     * Nested message with eleven fields: strings at 2, 4 and 11, and int32 varints at the rest.
     * The FIELD_NUMBER constants are listed out of numeric order; the size, parse and write code
     * follows the numbers 1 to 11.
     */
    public static final class CurrentCity extends MessageMicro {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int GEO_FIELD_NUMBER = 2;
        public static final int LEVEL_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 4;
        public static final int SUP_BUSINESS_AREA_FIELD_NUMBER = 7;
        public static final int SUP_BUS_FIELD_NUMBER = 6;
        public static final int SUP_FIELD_NUMBER = 5;
        public static final int SUP_LUKUANG_FIELD_NUMBER = 9;
        public static final int SUP_SUBWAY_FIELD_NUMBER = 8;
        public static final int TYPE_FIELD_NUMBER = 10;
        public static final int UP_PROVINCE_NAME_FIELD_NUMBER = 11;
        /**
         * Flags are named in two styles, hasX and xPresent, but they play the same role. Each is
         * raised only by its setter, which mergeFrom also uses, and lowered only by its clear
         * method.
         */
        private int cachedSize = -1;
        private int code = 0;
        private boolean hasCode;
        private boolean hasGeo;
        private boolean hasLevel;
        private boolean hasName;
        private boolean hasType;
        private String geo = "";
        private int level = 0;
        private String name = "";
        private int sup = 0;
        private boolean supBusPresent;
        private int supBusinessArea = 0;
        private boolean supBusinessAreaPresent;
        private boolean supLukuangPresent;
        private boolean supPresent;
        private boolean supSubwayPresent;
        private int supBus = 0;
        private int supLukuang = 0;
        private int supSubway = 0;
        private int type = 0;
        private String upProvinceName = "";
        private boolean upProvinceNamePresent;

        public static CurrentCity parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CurrentCity().mergeFrom(input);
        }

        public static CurrentCity parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CurrentCity) new CurrentCity().mergeFrom(data);
        }

        /**
         * Clears all eleven value/flag pairs and then the cache. The call order has no effect,
         * since no clear method reads another field.
         */
        public final CurrentCity clear() {
            clearCode();
            clearGeo();
            clearLevel();
            clearName();
            clearSup();
            clearSupBus();
            clearSupBusinessArea();
            clearSupSubway();
            clearSupLukuang();
            clearType();
            clearUpProvinceName();
            this.cachedSize = -1;
            return this;
        }

        public int getCode() {
            return this.code;
        }

        public CurrentCity clearCode() {
            this.hasCode = false;
            this.code = 0;
            return this;
        }

        /**
         * Returns "" rather than null while geo is unset, because the field starts as "" and
         * clearGeo restores it.
         */
        public String getGeo() {
            return this.geo;
        }

        public CurrentCity clearGeo() {
            this.hasGeo = false;
            this.geo = "";
            return this;
        }

        public int getLevel() {
            return this.level;
        }

        public CurrentCity clearLevel() {
            this.hasLevel = false;
            this.level = 0;
            return this;
        }

        public String getName() {
            return this.name;
        }

        public CurrentCity clearName() {
            this.hasName = false;
            this.name = "";
            return this;
        }

        public int getSup() {
            return this.sup;
        }

        public CurrentCity clearSup() {
            this.supPresent = false;
            this.sup = 0;
            return this;
        }

        public int getSupBus() {
            return this.supBus;
        }

        public CurrentCity clearSupBus() {
            this.supBusPresent = false;
            this.supBus = 0;
            return this;
        }

        public int getSupBusinessArea() {
            return this.supBusinessArea;
        }

        public CurrentCity clearSupBusinessArea() {
            this.supBusinessAreaPresent = false;
            this.supBusinessArea = 0;
            return this;
        }

        public int getSupSubway() {
            return this.supSubway;
        }

        public CurrentCity clearSupSubway() {
            this.supSubwayPresent = false;
            this.supSubway = 0;
            return this;
        }

        public int getSupLukuang() {
            return this.supLukuang;
        }

        public CurrentCity clearSupLukuang() {
            this.supLukuangPresent = false;
            this.supLukuang = 0;
            return this;
        }

        public int getType() {
            return this.type;
        }

        public CurrentCity clearType() {
            this.hasType = false;
            this.type = 0;
            return this;
        }

        public String getUpProvinceName() {
            return this.upProvinceName;
        }

        public CurrentCity clearUpProvinceName() {
            this.upProvinceNamePresent = false;
            this.upProvinceName = "";
            return this;
        }

        /**
         * Same lazy scheme as the other classes: the count is computed once and reused until
         * clear() resets it.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public boolean hasCode() {
            return this.hasCode;
        }

        public boolean hasGeo() {
            return this.hasGeo;
        }

        public boolean hasLevel() {
            return this.hasLevel;
        }

        public boolean hasName() {
            return this.hasName;
        }

        public boolean hasSup() {
            return this.supPresent;
        }

        public boolean hasSupBus() {
            return this.supBusPresent;
        }

        public boolean hasSupBusinessArea() {
            return this.supBusinessAreaPresent;
        }

        public boolean hasSupSubway() {
            return this.supSubwayPresent;
        }

        public boolean hasSupLukuang() {
            return this.supLukuangPresent;
        }

        public boolean hasType() {
            return this.hasType;
        }

        public boolean hasUpProvinceName() {
            return this.upProvinceNamePresent;
        }

        /**
         * Always true; no field is checked for presence.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Sets code and its flag together. A code of 0 is still written, as tag 8 plus one zero
         * byte.
         */
        public CurrentCity setCode(int value) {
            this.hasCode = true;
            this.code = value;
            return this;
        }

        public CurrentCity setGeo(String value) {
            this.hasGeo = true;
            this.geo = value;
            return this;
        }

        public CurrentCity setLevel(int value) {
            this.hasLevel = true;
            this.level = value;
            return this;
        }

        public CurrentCity setName(String value) {
            this.hasName = true;
            this.name = value;
            return this;
        }

        public CurrentCity setSup(int value) {
            this.supPresent = true;
            this.sup = value;
            return this;
        }

        public CurrentCity setSupBus(int value) {
            this.supBusPresent = true;
            this.supBus = value;
            return this;
        }

        public CurrentCity setSupBusinessArea(int value) {
            this.supBusinessAreaPresent = true;
            this.supBusinessArea = value;
            return this;
        }

        public CurrentCity setSupSubway(int value) {
            this.supSubwayPresent = true;
            this.supSubway = value;
            return this;
        }

        public CurrentCity setSupLukuang(int value) {
            this.supLukuangPresent = true;
            this.supLukuang = value;
            return this;
        }

        public CurrentCity setType(int value) {
            this.hasType = true;
            this.type = value;
            return this;
        }

        /**
         * Field 11 is written with tag 90 once this flag is raised, even for an empty string.
         */
        public CurrentCity setUpProvinceName(String value) {
            this.upProvinceNamePresent = true;
            this.upProvinceName = value;
            return this;
        }

        /**
         * Every field number here is at most 11, so each tag fits in one byte; a field numbered 16
         * or higher would need two. For example, with only upProvinceName set to a 3-byte string,
         * the total is 1 + 1 + 3 = 5.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasCode()) {
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getCode());
            }
            if (hasGeo()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getGeo());
            }
            if (hasLevel()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getLevel());
            }
            if (hasName()) {
                size += CodedOutputStreamMicro.computeStringSize(4, getName());
            }
            if (hasSup()) {
                size += CodedOutputStreamMicro.computeInt32Size(5, getSup());
            }
            if (hasSupBus()) {
                size += CodedOutputStreamMicro.computeInt32Size(6, getSupBus());
            }
            if (hasSupBusinessArea()) {
                size += CodedOutputStreamMicro.computeInt32Size(7, getSupBusinessArea());
            }
            if (hasSupSubway()) {
                size += CodedOutputStreamMicro.computeInt32Size(8, getSupSubway());
            }
            if (hasSupLukuang()) {
                size += CodedOutputStreamMicro.computeInt32Size(9, getSupLukuang());
            }
            if (hasType()) {
                size += CodedOutputStreamMicro.computeInt32Size(10, getType());
            }
            if (hasUpProvinceName()) {
                size += CodedOutputStreamMicro.computeStringSize(11, getUpProvinceName());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * A switch takes the place of the nested ifs used in the other classes but routes the same
         * way. Each case value is (field << 3) | wire type: 90 = (11 << 3) | 2 for the string at
         * field 11, and 80 = 10 << 3 for the int32 at field 10.
         */
        public CurrentCity mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        setCode(input.readInt32());
                        break;
                    case 18:
                        setGeo(input.readString());
                        break;
                    case 24:
                        setLevel(input.readInt32());
                        break;
                    case 34:
                        setName(input.readString());
                        break;
                    case 40:
                        setSup(input.readInt32());
                        break;
                    case 48:
                        setSupBus(input.readInt32());
                        break;
                    case 56:
                        setSupBusinessArea(input.readInt32());
                        break;
                    case 64:
                        setSupSubway(input.readInt32());
                        break;
                    case 72:
                        setSupLukuang(input.readInt32());
                        break;
                    case 80:
                        setType(input.readInt32());
                        break;
                    case 90:
                        setUpProvinceName(input.readString());
                        break;
                    // Any tag not listed, including a known field arriving with a different wire
                    // type, is handed to parseUnknownField. A false result ends the loop.
                    default:
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Writes the eleven fields in ascending field-number order, matching the order in which
         * getSerializedSize counts them, so the cached total equals the bytes written.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasCode()) {
                output.writeInt32(1, getCode());
            }
            if (hasGeo()) {
                output.writeString(2, getGeo());
            }
            if (hasLevel()) {
                output.writeInt32(3, getLevel());
            }
            if (hasName()) {
                output.writeString(4, getName());
            }
            if (hasSup()) {
                output.writeInt32(5, getSup());
            }
            if (hasSupBus()) {
                output.writeInt32(6, getSupBus());
            }
            if (hasSupBusinessArea()) {
                output.writeInt32(7, getSupBusinessArea());
            }
            if (hasSupSubway()) {
                output.writeInt32(8, getSupSubway());
            }
            if (hasSupLukuang()) {
                output.writeInt32(9, getSupLukuang());
            }
            if (hasType()) {
                output.writeInt32(10, getType());
            }
            if (hasUpProvinceName()) {
                output.writeString(11, getUpProvinceName());
            }
        }
    }

    /**
     * Nested message with int32 fields at 1, 3, 4 and 5 and a string qid at 2.
     */
    public static final class CenResult extends MessageMicro {
        public static final int DATA_SECURITY_FILT_RES_FIELD_NUMBER = 1;
        public static final int ERROR_FIELD_NUMBER = 4;
        public static final int ILLEGAL_FIELD_NUMBER = 5;
        public static final int QID_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 3;
        private int cachedSize = -1;
        /**
         * dataSecurityFiltRes and the other ints default to 0 with a false flag, so an unset field
         * and one explicitly set to 0 read the same through the getter; only the has method tells
         * them apart.
         */
        private int dataSecurityFiltRes = 0;
        private boolean dataSecurityFiltResPresent;
        private int error = 0;
        private boolean hasError;
        private boolean hasType;
        private int illegal = 0;
        private boolean illegalPresent;
        private String qid = "";
        private boolean qidPresent;
        private int type = 0;

        public static CenResult parseFrom(CodedInputStreamMicro input) throws IOException {
            return new CenResult().mergeFrom(input);
        }

        public static CenResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (CenResult) new CenResult().mergeFrom(data);
        }

        /**
         * Resets all five fields and flags, then the cached size, leaving a message that
         * serializes to 0 bytes.
         */
        public final CenResult clear() {
            clearDataSecurityFiltRes();
            clearQid();
            clearType();
            clearError();
            clearIllegal();
            this.cachedSize = -1;
            return this;
        }

        public int getDataSecurityFiltRes() {
            return this.dataSecurityFiltRes;
        }

        public CenResult clearDataSecurityFiltRes() {
            this.dataSecurityFiltResPresent = false;
            this.dataSecurityFiltRes = 0;
            return this;
        }

        public String getQid() {
            return this.qid;
        }

        public CenResult clearQid() {
            this.qidPresent = false;
            this.qid = "";
            return this;
        }

        public int getType() {
            return this.type;
        }

        public CenResult clearType() {
            this.hasType = false;
            this.type = 0;
            return this;
        }

        public int getError() {
            return this.error;
        }

        public CenResult clearError() {
            this.hasError = false;
            this.error = 0;
            return this;
        }

        public int getIllegal() {
            return this.illegal;
        }

        public CenResult clearIllegal() {
            this.illegalPresent = false;
            this.illegal = 0;
            return this;
        }

        /**
         * Returns the last count stored by getSerializedSize, computing it first only while the
         * sentinel -1 is still in place.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        public boolean hasDataSecurityFiltRes() {
            return this.dataSecurityFiltResPresent;
        }

        public boolean hasQid() {
            return this.qidPresent;
        }

        public boolean hasType() {
            return this.hasType;
        }

        public boolean hasError() {
            return this.hasError;
        }

        public boolean hasIllegal() {
            return this.illegalPresent;
        }

        /**
         * Returns true unconditionally; none of the five fields is checked.
         */
        public final boolean isInitialized() {
            return true;
        }

        public CenResult setDataSecurityFiltRes(int value) {
            this.dataSecurityFiltResPresent = true;
            this.dataSecurityFiltRes = value;
            return this;
        }

        /**
         * Raises the flag for any string, so an empty qid still costs 2 bytes: tag 18 and a zero
         * length.
         */
        public CenResult setQid(String value) {
            this.qidPresent = true;
            this.qid = value;
            return this;
        }

        public CenResult setType(int value) {
            this.hasType = true;
            this.type = value;
            return this;
        }

        /**
         * Stores error and marks it present. Negative values are accepted and, as int32 varints,
         * take 10 bytes plus the tag.
         */
        public CenResult setError(int value) {
            this.hasError = true;
            this.error = value;
            return this;
        }

        public CenResult setIllegal(int value) {
            this.illegalPresent = true;
            this.illegal = value;
            return this;
        }

        /**
         * Uses the same summing scheme as the other classes. For example, with qid "x" and error 1
         * set, the size is (1 + 1 + 1) + (1 + 1) = 5.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasDataSecurityFiltRes()) {
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getDataSecurityFiltRes());
            }
            if (hasQid()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getQid());
            }
            if (hasType()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getType());
            }
            if (hasError()) {
                size += CodedOutputStreamMicro.computeInt32Size(4, getError());
            }
            if (hasIllegal()) {
                size += CodedOutputStreamMicro.computeInt32Size(5, getIllegal());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Tests tag != 0 first, so end of input falls through to the final else and returns. Tag 8
         * is field 1 as a varint, 18 is the qid string, and 24, 32 and 40 are fields 3 to 5.
         * Repeated tags overwrite earlier values.
         */
        public CenResult mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 24) {
                                if (tag != 32) {
                                    if (tag != 40) {
                                        // Unrecognized tags are skipped via parseUnknownField. A
                                        // false result stops parsing, and the fields already read
                                        // are kept.
                                        if (!parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        setIllegal(input.readInt32());
                                    }
                                } else {
                                    setError(input.readInt32());
                                }
                            } else {
                                setType(input.readInt32());
                            }
                        } else {
                            setQid(input.readString());
                        }
                    } else {
                        setDataSecurityFiltRes(input.readInt32());
                    }
                } else {
                    return this;
                }
            }
        }

        /**
         * Writes fields 1 to 5 in ascending order, each only when its flag is raised, so output
         * length matches the cached size.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasDataSecurityFiltRes()) {
                output.writeInt32(1, getDataSecurityFiltRes());
            }
            if (hasQid()) {
                output.writeString(2, getQid());
            }
            if (hasType()) {
                output.writeInt32(3, getType());
            }
            if (hasError()) {
                output.writeInt32(4, getError());
            }
            if (hasIllegal()) {
                output.writeInt32(5, getIllegal());
            }
        }
    }
}
