/*
 * Defines protocol-buffer message classes on the micro runtime for a suggestion response. The
 * outer message carries an optional status result and an optional content block. The content block
 * holds a repeated list of suggestion entries plus a version and a strategy string, and each entry
 * holds many optional scalar fields and a repeated list of label/color pairs. Each class keeps a
 * value plus a separate "set" flag for every singular field, and writeTo and getSerializedSize
 * emit only flagged fields and every list element, in ascending field-number order. mergeFrom
 * reads tags until the stream returns 0, builds a fresh instance for each nested message, and
 * stores the last computed size in cachedSize, where -1 means not yet computed.
 */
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
 * Top-level message with two optional embedded messages: field 1 holds the status result and field
 * 2 holds the suggestion content, both written length-delimited.
 */
public final class KuangSugResponse extends MessageMicro {
    /**
     * Field numbers match the wire tags used in mergeFrom: field 1 with wire type 2 gives tag 10,
     * and field 2 gives tag 18.
     */
    public static final int DATA_CONTENT_FIELD_NUMBER = 2;
    public static final int DATA_RESULT_FIELD_NUMBER = 1;
    /**
     * Holds the result of the last getSerializedSize call; -1 is the sentinel for "not computed
     * yet", and getCachedSize checks for it.
     */
    private int cachedSize;
    private KuangSugContent dataContent;
    /**
     * Presence is tracked by this flag rather than by a null check, and setDataContent and
     * clearDataContent keep the flag and the reference in step.
     */
    private boolean dataContentSet;
    private KuangResult dataResult;
    private boolean dataResultSet;

    /**
     * Nested message holding two optional strings, a label at field 1 and a color at field 2;
     * KuangSugInfo holds these in its repeated field 5.
     */
    public static final class KuangLabel extends MessageMicro {
        public static final int COLOR_FIELD_NUMBER = 2;
        public static final int LABEL_FIELD_NUMBER = 1;
        private int cachedSize;
        private String color;
        private boolean colorSet;
        private String label;
        private boolean labelSet;

        /**
         * Both strings start as "" with their flags false, so getters never return null on a fresh
         * instance, and nothing is written until a setter runs.
         */
        public KuangLabel() {
            this.label = "";
            this.color = "";
            this.cachedSize = -1;
        }

        /**
         * Creates an empty instance and merges the whole stream into it, so the result holds only
         * what the stream carried.
         */
        public static KuangLabel parseFrom(CodedInputStreamMicro input) throws IOException {
            return new KuangLabel().mergeFrom(input);
        }

        /**
         * The byte-array mergeFrom is inherited and returns the base message type, which is why
         * the cast is needed; malformed bytes surface as InvalidProtocolBufferMicroException.
         */
        public static KuangLabel parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (KuangLabel) new KuangLabel().mergeFrom(data);
        }

        /**
         * Resets both fields to their defaults and unsets their flags, and sets the size back to
         * -1 so the next getCachedSize recomputes it.
         */
        public final KuangLabel clear() {
            clearLabel();
            clearColor();
            this.cachedSize = -1;
            return this;
        }

        /**
         * Clearing the flag is what makes writeTo and getSerializedSize skip the field; resetting
         * the value alone would still emit it.
         */
        public KuangLabel clearLabel() {
            this.labelSet = false;
            this.label = "";
            return this;
        }

        public boolean hasLabel() {
            return this.labelSet;
        }

        public String getLabel() {
            return this.label;
        }

        /**
         * The flag is set even when the value equals the default, so an explicitly set "" is still
         * written as a tag byte plus a zero length byte, 2 bytes in all.
         */
        public KuangLabel setLabel(String value) {
            this.labelSet = true;
            this.label = value;
            return this;
        }

        public KuangLabel clearColor() {
            this.colorSet = false;
            this.color = "";
            return this;
        }

        public boolean hasColor() {
            return this.colorSet;
        }

        public String getColor() {
            return this.color;
        }

        public KuangLabel setColor(String value) {
            this.colorSet = true;
            this.color = value;
            return this;
        }

        /**
         * No field is required, so this always reports true and serialization never rejects a
         * partly filled label.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Writes field 1 before field 2 and only when flagged, so an instance with neither field
         * set produces zero bytes.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasLabel()) {
                output.writeString(1, getLabel());
            }
            if (hasColor()) {
                output.writeString(2, getColor());
            }
        }

        /**
         * Each string costs one tag byte, a varint length and its UTF-8 bytes. For example, label
         * "ab" gives 1+1+2=4 and color "red" gives 1+1+3=5, a total of 9, which is also stored in
         * cachedSize.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasLabel()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getLabel());
            }
            if (hasColor()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getColor());
            }
            this.cachedSize = size;
            return size;
        }

        /**
         * Returns the stored size and computes it only while the value is still negative;
         * otherwise it reuses whatever the last getSerializedSize call stored.
         */
        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Reads tags until readTag returns 0 at end of input. Tag 10 (field 1, length-delimited)
         * sets the label and tag 18 sets the color. Any other tag is passed to parseUnknownField
         * and dropped. When a field repeats in the stream, the last value wins.
         */
        public KuangLabel mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        // When parseUnknownField reports false, the loop stops and the instance is
                        // returned with whatever fields were read up to that point.
                        if (!parseUnknownField(input, tag)) {
                            break;
                        }
                    } else {
                        setColor(input.readString());
                    }
                } else {
                    setLabel(input.readString());
                }
            }
            return this;
        }
    }

    /**
     * Nested status message with two int32 varint fields, type (1) and error (2), and a string
     * message (3); it is carried in the outer message's field 1.
     */
    public static final class KuangResult extends MessageMicro {
        public static final int ERROR_FIELD_NUMBER = 2;
        public static final int MSG_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 1;
        private int cachedSize;
        private int error;
        private boolean errorSet;
        private String msg;
        private boolean msgSet;
        private int type;
        private boolean typeSet;

        /**
         * Numeric fields default to 0 and the message to "", each with its flag false, so a zero
         * read back from a getter does not show whether the field was present; use the has methods
         * for that.
         */
        public KuangResult() {
            this.type = 0;
            this.error = 0;
            this.msg = "";
            this.cachedSize = -1;
        }

        public static KuangResult parseFrom(CodedInputStreamMicro input) throws IOException {
            return new KuangResult().mergeFrom(input);
        }

        public static KuangResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (KuangResult) new KuangResult().mergeFrom(data);
        }

        public final KuangResult clear() {
            clearType();
            clearError();
            clearMsg();
            this.cachedSize = -1;
            return this;
        }

        public KuangResult clearType() {
            this.typeSet = false;
            this.type = 0;
            return this;
        }

        public boolean hasType() {
            return this.typeSet;
        }

        public int getType() {
            return this.type;
        }

        /**
         * Sets the flag even for 0, so an explicit type 0 is still written, costing 2 bytes (tag
         * plus a one-byte varint).
         */
        public KuangResult setType(int value) {
            this.typeSet = true;
            this.type = value;
            return this;
        }

        public KuangResult clearError() {
            this.errorSet = false;
            this.error = 0;
            return this;
        }

        public boolean hasError() {
            return this.errorSet;
        }

        public int getError() {
            return this.error;
        }

        public KuangResult setError(int value) {
            this.errorSet = true;
            this.error = value;
            return this;
        }

        public KuangResult clearMsg() {
            this.msgSet = false;
            this.msg = "";
            return this;
        }

        public boolean hasMsg() {
            return this.msgSet;
        }

        public String getMsg() {
            return this.msg;
        }

        public KuangResult setMsg(String value) {
            this.msgSet = true;
            this.msg = value;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Both numbers are written as int32 varints under fields 1 and 2, followed by the string
         * under field 3, each only when its flag is set.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasType()) {
                output.writeInt32(1, getType());
            }
            if (hasError()) {
                output.writeInt32(2, getError());
            }
            if (hasMsg()) {
                output.writeString(3, getMsg());
            }
        }

        /**
         * Negative int32 values are sign-extended to a ten-byte varint. For example, error -1
         * costs 1+10=11 bytes, while type 1 costs 1+1=2.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasType()) {
                size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getType());
            }
            if (hasError()) {
                size += CodedOutputStreamMicro.computeInt32Size(2, getError());
            }
            if (hasMsg()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getMsg());
            }
            this.cachedSize = size;
            return size;
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 with wire type 0 (varint), and tag 26 is field 3
         * length-delimited. A value sent under the wrong wire type does not match and falls
         * through to parseUnknownField.
         */
        public KuangResult mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (!parseUnknownField(input, tag)) {
                                break;
                            }
                        } else {
                            setMsg(input.readString());
                        }
                    } else {
                        setError(input.readInt32());
                    }
                } else {
                    setType(input.readInt32());
                }
            }
            return this;
        }
    }

    /**
     * Content message holding a repeated list of suggestion entries at field 1, an int64 version
     * at field 2 and a strategy string at field 3.
     */
    public static final class KuangSugContent extends MessageMicro {
        public static final int KUANG_SUG_FIELD_NUMBER = 1;
        public static final int STRATEGY_FIELD_NUMBER = 3;
        public static final int VERSION_FIELD_NUMBER = 2;
        private int cachedSize;
        /**
         * Starts as the shared immutable empty list and is replaced by an ArrayList only on the
         * first add, so no list object is allocated for content with no entries.
         */
        private List<KuangSugInfo> kuangSugs;
        private String strategy;
        private boolean strategySet;
        private long version;
        private boolean versionSet;

        /**
         * The list starts empty, version starts at 0 and strategy at "", each with its flag false,
         * and the size sentinel starts at -1.
         */
        public KuangSugContent() {
            this.kuangSugs = Collections.emptyList();
            this.version = 0;
            this.strategy = "";
            this.cachedSize = -1;
        }

        public static KuangSugContent parseFrom(CodedInputStreamMicro input) throws IOException {
            return new KuangSugContent().mergeFrom(input);
        }

        public static KuangSugContent parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (KuangSugContent) new KuangSugContent().mergeFrom(data);
        }

        public final KuangSugContent clear() {
            clearKuangSug();
            clearVersion();
            clearStrategy();
            this.cachedSize = -1;
            return this;
        }

        /**
         * A repeated field has no flag; presence means the list is non-empty, so resetting to the
         * empty list is enough for writeTo to skip it.
         */
        public KuangSugContent clearKuangSug() {
            this.kuangSugs = Collections.emptyList();
            return this;
        }

        /**
         * Returns the internal list itself, not a copy; while no entry has been added it is the
         * immutable empty list, so callers should add entries through addKuangSug.
         */
        public List<KuangSugInfo> getKuangSugList() {
            return this.kuangSugs;
        }

        public int getKuangSugCount() {
            return this.kuangSugs.size();
        }

        /**
         * Index must lie between 0 and getKuangSugCount()-1; other values raise the list's index
         * exception.
         */
        public KuangSugInfo getKuangSug(int index) {
            return this.kuangSugs.get(index);
        }

        /**
         * A null value is ignored and the list is left unchanged. Otherwise the index must name an
         * existing entry, so at least one addKuangSug must come first.
         */
        public KuangSugContent setKuangSug(int index, KuangSugInfo value) {
            if (value == null) {
                return this;
            }
            this.kuangSugs.set(index, value);
            return this;
        }

        public KuangSugContent clearVersion() {
            this.versionSet = false;
            this.version = 0;
            return this;
        }

        public boolean hasVersion() {
            return this.versionSet;
        }

        public long getVersion() {
            return this.version;
        }

        /**
         * The version is an int64 varint, so values up to 127 cost 2 bytes with the tag, 300 costs
         * 3, and negative values cost 11.
         */
        public KuangSugContent setVersion(long value) {
            this.versionSet = true;
            this.version = value;
            return this;
        }

        public KuangSugContent clearStrategy() {
            this.strategySet = false;
            this.strategy = "";
            return this;
        }

        public boolean hasStrategy() {
            return this.strategySet;
        }

        public String getStrategy() {
            return this.strategy;
        }

        public KuangSugContent setStrategy(String value) {
            this.strategySet = true;
            this.strategy = value;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Each entry is written as its own field-1 length-delimited record in list order, so the
         * list order is preserved on the wire; an empty list writes nothing.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (KuangSugInfo element : getKuangSugList()) {
                output.writeMessage(1, element);
            }
            if (hasVersion()) {
                output.writeInt64(2, getVersion());
            }
            if (hasStrategy()) {
                output.writeString(3, getStrategy());
            }
        }

        /**
         * For example, one entry whose own size is 12 costs 1+1+12=14, and version 300 adds 1+2=3,
         * giving 17. An empty content with no flags set gives 0.
         */
        public int getSerializedSize() {
            int size = 0;
            for (KuangSugInfo element : getKuangSugList()) {
                size += CodedOutputStreamMicro.computeMessageSize(1, element);
            }
            if (hasVersion()) {
                size += CodedOutputStreamMicro.computeInt64Size(2, getVersion());
            }
            if (hasStrategy()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getStrategy());
            }
            this.cachedSize = size;
            return size;
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Tag 10 appends one entry per occurrence, so repeated entries accumulate across the
         * stream and across repeated merges. Tag 16 reads the version varint and tag 26 reads the
         * strategy; for those two fields the last occurrence wins.
         */
        public KuangSugContent mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (!parseUnknownField(input, tag)) {
                                break;
                            }
                        } else {
                            setStrategy(input.readString());
                        }
                    } else {
                        setVersion(input.readInt64());
                    }
                } else {
                    // A fresh instance is built for every occurrence, so each list element is a
                    // separate object filled only from its own length-delimited bytes.
                    KuangSugInfo element = new KuangSugInfo();
                    input.readMessage(element);
                    addKuangSug(element);
                }
            }
            return this;
        }

        /**
         * A null value is ignored and the list is left unchanged. Otherwise the entry goes to the
         * end of the list, which is also the order writeTo emits.
         */
        public KuangSugContent addKuangSug(KuangSugInfo value) {
            if (value == null) {
                return this;
            }
            // The initial empty list rejects add, so it is swapped for a mutable ArrayList before
            // the first insertion. The check uses isEmpty, so an already mutable but empty list
            // would also be replaced, with no visible effect.
            if (this.kuangSugs.isEmpty()) {
                this.kuangSugs = new ArrayList<>();
            }
            this.kuangSugs.add(value);
            return this;
        }
    }

    /**
     * Suggestion entry with fifteen fields numbered 1 to 15: strings, int32 cityid and subType, an
     * int64 ctime, and the repeated label list at field 5.
     */
    public static final class KuangSugInfo extends MessageMicro {
        public static final int ADDRESS_FIELD_NUMBER = 12;
        public static final int CITYID_FIELD_NUMBER = 3;
        public static final int CTIME_FIELD_NUMBER = 14;
        public static final int DISPLAY_ADDRESS_FIELD_NUMBER = 13;
        public static final int EXT_FIELD_NUMBER = 15;
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int LABEL_FIELD_NUMBER = 5;
        public static final int POI_NAME_FIELD_NUMBER = 7;
        public static final int SID_FIELD_NUMBER = 1;
        public static final int SRC_TYPE_FIELD_NUMBER = 4;
        public static final int SUB_POINAME_FIELD_NUMBER = 9;
        public static final int SUB_SEARCH_QUERY_FIELD_NUMBER = 11;
        public static final int SUB_TYPE_FIELD_NUMBER = 10;
        public static final int SUB_UID_FIELD_NUMBER = 8;
        public static final int UID_FIELD_NUMBER = 6;
        private String address;
        private boolean addressSet;
        private int cachedSize;
        private int cityid;
        private boolean cityidSet;
        private long ctime;
        private boolean ctimeSet;
        private String displayAddress;
        private boolean displayAddressSet;
        private String ext;
        private boolean extSet;
        private String key;
        private boolean keySet;
        /**
         * Like the content's entry list, this starts as the immutable empty list and becomes an
         * ArrayList on the first addLabel.
         */
        private List<KuangLabel> labels;
        private String poiName;
        private boolean poiNameSet;
        private String sid;
        private boolean sidSet;
        private String srcType;
        private boolean srcTypeSet;
        private String subPoiName;
        private boolean subPoiNameSet;
        private String subSearchQuery;
        private boolean subSearchQuerySet;
        private int subType;
        private boolean subTypeSet;
        private String subUid;
        private boolean subUidSet;
        private String uid;
        private boolean uidSet;

        /**
         * Every string starts as "", numbers at 0 and labels as the empty list, so getters never
         * return null on a fresh entry.
         */
        public KuangSugInfo() {
            this.sid = "";
            this.key = "";
            this.cityid = 0;
            this.srcType = "";
            this.labels = Collections.emptyList();
            this.uid = "";
            this.poiName = "";
            this.subUid = "";
            this.subPoiName = "";
            this.subType = 0;
            this.subSearchQuery = "";
            this.address = "";
            this.displayAddress = "";
            this.ctime = 0;
            this.ext = "";
            this.cachedSize = -1;
        }

        public static KuangSugInfo parseFrom(CodedInputStreamMicro input) throws IOException {
            return new KuangSugInfo().mergeFrom(input);
        }

        public static KuangSugInfo parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return (KuangSugInfo) new KuangSugInfo().mergeFrom(data);
        }

        /**
         * Calls each field's clear method so every flag drops and every value returns to its
         * default, then resets the size sentinel.
         */
        public final KuangSugInfo clear() {
            clearSid();
            clearKey();
            clearCityid();
            clearSrcType();
            clearLabel();
            clearUid();
            clearPoiName();
            clearSubUid();
            clearSubPoiname();
            clearSubType();
            clearSubSearchQuery();
            clearAddress();
            clearDisplayAddress();
            clearCtime();
            clearExt();
            this.cachedSize = -1;
            return this;
        }

        public KuangSugInfo clearSid() {
            this.sidSet = false;
            this.sid = "";
            return this;
        }

        public boolean hasSid() {
            return this.sidSet;
        }

        public String getSid() {
            return this.sid;
        }

        public KuangSugInfo setSid(String value) {
            this.sidSet = true;
            this.sid = value;
            return this;
        }

        public KuangSugInfo clearKey() {
            this.keySet = false;
            this.key = "";
            return this;
        }

        public boolean hasKey() {
            return this.keySet;
        }

        public String getKey() {
            return this.key;
        }

        public KuangSugInfo setKey(String value) {
            this.keySet = true;
            this.key = value;
            return this;
        }

        public KuangSugInfo clearCityid() {
            this.cityidSet = false;
            this.cityid = 0;
            return this;
        }

        public boolean hasCityid() {
            return this.cityidSet;
        }

        public int getCityid() {
            return this.cityid;
        }

        public KuangSugInfo setCityid(int value) {
            this.cityidSet = true;
            this.cityid = value;
            return this;
        }

        public KuangSugInfo clearSrcType() {
            this.srcTypeSet = false;
            this.srcType = "";
            return this;
        }

        public boolean hasSrcType() {
            return this.srcTypeSet;
        }

        public String getSrcType() {
            return this.srcType;
        }

        public KuangSugInfo setSrcType(String value) {
            this.srcTypeSet = true;
            this.srcType = value;
            return this;
        }

        /**
         * Labels have no flag; emptying the list is what makes writeTo and getSerializedSize skip
         * field 5.
         */
        public KuangSugInfo clearLabel() {
            this.labels = Collections.emptyList();
            return this;
        }

        /**
         * Returns the live internal list, which stays immutable until addLabel replaces it.
         */
        public List<KuangLabel> getLabelList() {
            return this.labels;
        }

        public int getLabelCount() {
            return this.labels.size();
        }

        public KuangLabel getLabel(int index) {
            return this.labels.get(index);
        }

        /**
         * A null value is ignored and the list is left unchanged. Otherwise the index must name a
         * label already added through addLabel.
         */
        public KuangSugInfo setLabel(int index, KuangLabel value) {
            if (value == null) {
                return this;
            }
            this.labels.set(index, value);
            return this;
        }

        public KuangSugInfo clearUid() {
            this.uidSet = false;
            this.uid = "";
            return this;
        }

        public boolean hasUid() {
            return this.uidSet;
        }

        public String getUid() {
            return this.uid;
        }

        public KuangSugInfo setUid(String value) {
            this.uidSet = true;
            this.uid = value;
            return this;
        }

        public KuangSugInfo clearPoiName() {
            this.poiNameSet = false;
            this.poiName = "";
            return this;
        }

        public boolean hasPoiName() {
            return this.poiNameSet;
        }

        public String getPoiName() {
            return this.poiName;
        }

        public KuangSugInfo setPoiName(String value) {
            this.poiNameSet = true;
            this.poiName = value;
            return this;
        }

        public KuangSugInfo clearSubUid() {
            this.subUidSet = false;
            this.subUid = "";
            return this;
        }

        public boolean hasSubUid() {
            return this.subUidSet;
        }

        public String getSubUid() {
            return this.subUid;
        }

        public KuangSugInfo setSubUid(String value) {
            this.subUidSet = true;
            this.subUid = value;
            return this;
        }

        public KuangSugInfo clearSubPoiname() {
            this.subPoiNameSet = false;
            this.subPoiName = "";
            return this;
        }

        public boolean hasSubPoiname() {
            return this.subPoiNameSet;
        }

        public String getSubPoiname() {
            return this.subPoiName;
        }

        public KuangSugInfo setSubPoiname(String value) {
            this.subPoiNameSet = true;
            this.subPoiName = value;
            return this;
        }

        public KuangSugInfo clearSubType() {
            this.subTypeSet = false;
            this.subType = 0;
            return this;
        }

        public boolean hasSubType() {
            return this.subTypeSet;
        }

        public int getSubType() {
            return this.subType;
        }

        public KuangSugInfo setSubType(int value) {
            this.subTypeSet = true;
            this.subType = value;
            return this;
        }

        public KuangSugInfo clearSubSearchQuery() {
            this.subSearchQuerySet = false;
            this.subSearchQuery = "";
            return this;
        }

        public boolean hasSubSearchQuery() {
            return this.subSearchQuerySet;
        }

        public String getSubSearchQuery() {
            return this.subSearchQuery;
        }

        public KuangSugInfo setSubSearchQuery(String value) {
            this.subSearchQuerySet = true;
            this.subSearchQuery = value;
            return this;
        }

        public KuangSugInfo clearAddress() {
            this.addressSet = false;
            this.address = "";
            return this;
        }

        public boolean hasAddress() {
            return this.addressSet;
        }

        public String getAddress() {
            return this.address;
        }

        public KuangSugInfo setAddress(String value) {
            this.addressSet = true;
            this.address = value;
            return this;
        }

        public KuangSugInfo clearDisplayAddress() {
            this.displayAddressSet = false;
            this.displayAddress = "";
            return this;
        }

        public boolean hasDisplayAddress() {
            return this.displayAddressSet;
        }

        public String getDisplayAddress() {
            return this.displayAddress;
        }

        public KuangSugInfo setDisplayAddress(String value) {
            this.displayAddressSet = true;
            this.displayAddress = value;
            return this;
        }

        public KuangSugInfo clearCtime() {
            this.ctimeSet = false;
            this.ctime = 0;
            return this;
        }

        public boolean hasCtime() {
            return this.ctimeSet;
        }

        public long getCtime() {
            return this.ctime;
        }

        /**
         * ctime is written as an int64 varint under field 14; its flag is set even for 0.
         */
        public KuangSugInfo setCtime(long value) {
            this.ctimeSet = true;
            this.ctime = value;
            return this;
        }

        public KuangSugInfo clearExt() {
            this.extSet = false;
            this.ext = "";
            return this;
        }

        public boolean hasExt() {
            return this.extSet;
        }

        public String getExt() {
            return this.ext;
        }

        public KuangSugInfo setExt(String value) {
            this.extSet = true;
            this.ext = value;
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Emits fields in ascending number order, with every label written as a separate field-5
         * record between srcType (4) and uid (6); unflagged fields produce no bytes.
         */
        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            if (hasSid()) {
                output.writeString(1, getSid());
            }
            if (hasKey()) {
                output.writeString(2, getKey());
            }
            if (hasCityid()) {
                output.writeInt32(3, getCityid());
            }
            if (hasSrcType()) {
                output.writeString(4, getSrcType());
            }
            for (KuangLabel element : getLabelList()) {
                output.writeMessage(5, element);
            }
            if (hasUid()) {
                output.writeString(6, getUid());
            }
            if (hasPoiName()) {
                output.writeString(7, getPoiName());
            }
            if (hasSubUid()) {
                output.writeString(8, getSubUid());
            }
            if (hasSubPoiname()) {
                output.writeString(9, getSubPoiname());
            }
            if (hasSubType()) {
                output.writeInt32(10, getSubType());
            }
            if (hasSubSearchQuery()) {
                output.writeString(11, getSubSearchQuery());
            }
            if (hasAddress()) {
                output.writeString(12, getAddress());
            }
            if (hasDisplayAddress()) {
                output.writeString(13, getDisplayAddress());
            }
            if (hasCtime()) {
                output.writeInt64(14, getCtime());
            }
            if (hasExt()) {
                output.writeString(15, getExt());
            }
        }

        /**
         * For example, sid "a" costs 1+1+1=3 and cityid 131 costs 1+2=3. One label whose own size
         * is 4 costs 1+1+4=6. The total is 12.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasSid()) {
                size = 0 + CodedOutputStreamMicro.computeStringSize(1, getSid());
            }
            if (hasKey()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getKey());
            }
            if (hasCityid()) {
                size += CodedOutputStreamMicro.computeInt32Size(3, getCityid());
            }
            if (hasSrcType()) {
                size += CodedOutputStreamMicro.computeStringSize(4, getSrcType());
            }
            for (KuangLabel element : getLabelList()) {
                size += CodedOutputStreamMicro.computeMessageSize(5, element);
            }
            if (hasUid()) {
                size += CodedOutputStreamMicro.computeStringSize(6, getUid());
            }
            if (hasPoiName()) {
                size += CodedOutputStreamMicro.computeStringSize(7, getPoiName());
            }
            if (hasSubUid()) {
                size += CodedOutputStreamMicro.computeStringSize(8, getSubUid());
            }
            if (hasSubPoiname()) {
                size += CodedOutputStreamMicro.computeStringSize(9, getSubPoiname());
            }
            if (hasSubType()) {
                size += CodedOutputStreamMicro.computeInt32Size(10, getSubType());
            }
            if (hasSubSearchQuery()) {
                size += CodedOutputStreamMicro.computeStringSize(11, getSubSearchQuery());
            }
            if (hasAddress()) {
                size += CodedOutputStreamMicro.computeStringSize(12, getAddress());
            }
            if (hasDisplayAddress()) {
                size += CodedOutputStreamMicro.computeStringSize(13, getDisplayAddress());
            }
            if (hasCtime()) {
                size += CodedOutputStreamMicro.computeInt64Size(14, getCtime());
            }
            if (hasExt()) {
                size += CodedOutputStreamMicro.computeStringSize(15, getExt());
            }
            this.cachedSize = size;
            return size;
        }

        public int getCachedSize() {
            if (this.cachedSize < 0) {
                getSerializedSize();
            }
            return this.cachedSize;
        }

        /**
         * Same loop as the other messages: tag 0 ends the read, each known tag sets its field
         * (last one wins), field 5 appends to the label list, and other tags go to
         * parseUnknownField.
         */
        public KuangSugInfo mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags are the field number times eight plus the wire type. For example, 10 is
                // field 1 length-delimited (sid), 24 is field 3 varint (cityid), 42 is field 5
                // embedded label, 80 is field 10 varint, 112 is field 14 varint and 122 is field
                // 15.
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag == 34) {
                                setSrcType(input.readString());
                            } else if (tag != 42) {
                                if (tag != 50) {
                                    if (tag == 58) {
                                        setPoiName(input.readString());
                                    } else if (tag != 66) {
                                        if (tag != 74) {
                                            if (tag != 80) {
                                                if (tag != 90) {
                                                    if (tag != 98) {
                                                        if (tag != 106) {
                                                            if (tag != 112) {
                                                                if (tag != 122) {
                                                                    // A false return stops the loop, and the entry keeps
                                                                    // whatever fields were read before that tag.
                                                                    if (!parseUnknownField(input, tag)) {
                                                                        break;
                                                                    }
                                                                } else {
                                                                    setExt(input.readString());
                                                                }
                                                            } else {
                                                                setCtime(input.readInt64());
                                                            }
                                                        } else {
                                                            setDisplayAddress(input.readString());
                                                        }
                                                    } else {
                                                        setAddress(input.readString());
                                                    }
                                                } else {
                                                    setSubSearchQuery(input.readString());
                                                }
                                            } else {
                                                setSubType(input.readInt32());
                                            }
                                        } else {
                                            setSubPoiname(input.readString());
                                        }
                                    } else {
                                        setSubUid(input.readString());
                                    }
                                } else {
                                    setUid(input.readString());
                                }
                            } else {
                                // Each field-5 occurrence is read into its own new label and
                                // appended, so duplicates in the stream become separate list
                                // entries.
                                KuangLabel element = new KuangLabel();
                                input.readMessage(element);
                                addLabel(element);
                            }
                        } else {
                            setCityid(input.readInt32());
                        }
                    } else {
                        setKey(input.readString());
                    }
                } else {
                    setSid(input.readString());
                }
            }
            return this;
        }

        /**
         * A null value is ignored and the list is left unchanged; otherwise the label is appended,
         * swapping the immutable empty list for an ArrayList first.
         */
        public KuangSugInfo addLabel(KuangLabel value) {
            if (value == null) {
                return this;
            }
            if (this.labels.isEmpty()) {
                this.labels = new ArrayList<>();
            }
            this.labels.add(value);
            return this;
        }
    }

    /**
     * Both nested messages start as null with their flags false, so getDataResult and
     * getDataContent return null until a value is set or parsed; check hasDataResult or
     * hasDataContent before dereferencing.
     */
    public KuangSugResponse() {
        this.dataResult = null;
        this.dataContent = null;
        this.cachedSize = -1;
    }

    public static KuangSugResponse parseFrom(CodedInputStreamMicro input) throws IOException {
        return new KuangSugResponse().mergeFrom(input);
    }

    /**
     * Builds a new response and merges the bytes into it; the cast is needed because the inherited
     * byte-array merge returns the base type.
     */
    public static KuangSugResponse parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (KuangSugResponse) new KuangSugResponse().mergeFrom(data);
    }

    public final KuangSugResponse clear() {
        clearDataResult();
        clearDataContent();
        this.cachedSize = -1;
        return this;
    }

    public KuangSugResponse clearDataResult() {
        this.dataResultSet = false;
        this.dataResult = null;
        return this;
    }

    public boolean hasDataResult() {
        return this.dataResultSet;
    }

    /**
     * Returns null when the field is absent, unlike the string getters, which fall back to "".
     */
    public KuangResult getDataResult() {
        return this.dataResult;
    }

    /**
     * Passing null clears the field instead of storing it, which keeps the invariant that the flag
     * is true only while the reference is non-null.
     */
    public KuangSugResponse setDataResult(KuangResult value) {
        if (value == null) {
            return clearDataResult();
        }
        this.dataResultSet = true;
        this.dataResult = value;
        return this;
    }

    public KuangSugResponse clearDataContent() {
        this.dataContentSet = false;
        this.dataContent = null;
        return this;
    }

    public boolean hasDataContent() {
        return this.dataContentSet;
    }

    public KuangSugContent getDataContent() {
        return this.dataContent;
    }

    /**
     * Passing null clears the field, as setDataResult does; a non-null value is stored by
     * reference.
     */
    public KuangSugResponse setDataContent(KuangSugContent value) {
        if (value == null) {
            return clearDataContent();
        }
        this.dataContentSet = true;
        this.dataContent = value;
        return this;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Writes the result first under field 1 and the content under field 2, each as a
     * length-delimited embedded message, and only when flagged.
     */
    public void writeTo(CodedOutputStreamMicro output) throws IOException {
        if (hasDataResult()) {
            output.writeMessage(1, getDataResult());
        }
        if (hasDataContent()) {
            output.writeMessage(2, getDataContent());
        }
    }

    /**
     * An embedded message costs one tag byte, a varint of its own size and that size. For example,
     * a result holding only type 1 (2 bytes) costs 1+1+2=4 here.
     */
    public int getSerializedSize() {
        int size = 0;
        if (hasDataResult()) {
            size = 0 + CodedOutputStreamMicro.computeMessageSize(1, getDataResult());
        }
        if (hasDataContent()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getDataContent());
        }
        this.cachedSize = size;
        return size;
    }

    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    /**
     * Tag 10 parses a new result and tag 18 a new content, and each replaces any value already
     * held rather than being merged into it, so a second occurrence discards the first.
     */
    public KuangSugResponse mergeFrom(CodedInputStreamMicro input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (!parseUnknownField(input, tag)) {
                        break;
                    }
                } else {
                    // The content is parsed fully into a local instance before setDataContent
                    // stores it, so the previous content is replaced only once that read finishes.
                    KuangSugContent localDataContent = new KuangSugContent();
                    input.readMessage(localDataContent);
                    setDataContent(localDataContent);
                }
            } else {
                KuangResult localDataResult = new KuangResult();
                input.readMessage(localDataResult);
                setDataResult(localDataResult);
            }
        }
        return this;
    }
}
