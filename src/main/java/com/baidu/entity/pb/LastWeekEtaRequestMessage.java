/*
 * Holds a request with six protobuf fields (cuid, departure time, delta seconds, client version,
 * session id and a repeated list of route ids) and converts it to and from the wire format through
 * the protobuf micro runtime. Each scalar field pairs its value with a set flag. getSerializedSize
 * counts, and writeTo writes, only the flagged fields plus every route id, in field-number order.
 * mergeFrom reads tag after tag and sends each one to the matching setter or to addRouteId.
 * Merging into a filled instance therefore overwrites scalars but appends route ids.
 * getSerializedSize stores its total in cachedSize, which getCachedSize then reuses.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LastWeekEtaRequestMessage extends MessageMicro {
    /**
     * These are field numbers. Each tag that mergeFrom matches is the field number shifted left
     * three bits, plus the wire type; for example, route id is (6 << 3) | 2 = 50.
     */
    public static final int CLIENT_VERSION_FIELD_NUMBER = 4;
    public static final int CUID_FIELD_NUMBER = 1;
    public static final int DELTA_SECOND_FIELD_NUMBER = 3;
    public static final int DEPART_TIME_FIELD_NUMBER = 2;
    public static final int ROUTE_ID_FIELD_NUMBER = 6;
    public static final int SESSION_ID_FIELD_NUMBER = 5;
    /**
     * Set flags are kept apart from the values, so a field explicitly set to its default ("" or 0)
     * is still sized and written.
     */
    private boolean clientVersionSet;
    private String cuid = "";
    private boolean cuidSet;
    private boolean deltaSecondSet;
    private boolean departTimeSet;
    /**
     * A value of -1 means no size has been computed; getCachedSize recomputes only while the value
     * is negative.
     */
    private int cachedSize = -1;
    private int deltaSecond = 0;
    private long departTime = 0;
    private String clientVersion = "";
    private String sessionId = "";
    private boolean sessionIdSet;
    /**
     * Starts as the shared immutable empty list; the first addRouteId swaps it for an ArrayList.
     */
    private List<String> routeIdList= Collections.emptyList();

    /**
     * Fills a fresh message from the stream, stopping at end of input or when parseUnknownField
     * returns false.
     */
    public static LastWeekEtaRequestMessage parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        return new LastWeekEtaRequestMessage().mergeFrom(codedInputStreamMicro);
    }

    /**
     * Goes through the byte-array mergeFrom inherited from MessageMicro, which returns
     * MessageMicro, hence the cast; malformed bytes surface as
     * InvalidProtocolBufferMicroException.
     */
    public static LastWeekEtaRequestMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (LastWeekEtaRequestMessage) new LastWeekEtaRequestMessage().mergeFrom(data);
    }

    /**
     * Appends one id and returns this for chaining; a null value throws NullPointerException
     * before the list is touched.
     */
    public LastWeekEtaRequestMessage addRouteId(String value){
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.routeIdList.isEmpty()){
            // the shared empty list is immutable, so switch to a mutable one before adding
            this.routeIdList = new ArrayList();
        }
        this.routeIdList.add(value);
        return  this;
    }

    /**
     * Resets every field and also the cached size; the per-field clear methods and the setters
     * leave cachedSize as it was.
     */
    public final LastWeekEtaRequestMessage clear(){
        clearCuid();
        clearDepartTime();
        clearDeltaSecond();
        clearClientVersion();
        clearSessionId();
        clearRouteId();
        cachedSize = -1;
        return this;
    }

    public LastWeekEtaRequestMessage clearClientVersion(){
        clientVersionSet = false;
        clientVersion = "";
        return this;
    }

    public LastWeekEtaRequestMessage clearCuid() {
        cuidSet = false;
        cuid = "";
        return this;
    }

    public LastWeekEtaRequestMessage clearDeltaSecond() {
        deltaSecondSet = false;
        deltaSecond = 0;
        return this;
    }

    public LastWeekEtaRequestMessage clearDepartTime(){
        departTimeSet = false;
        departTime = 0;
        return this;
    }

    /**
     * Restores the shared empty list, so the next addRouteId allocates a new ArrayList.
     */
    public LastWeekEtaRequestMessage clearRouteId(){
        this.routeIdList = Collections.emptyList();
        return this;
    }

    public LastWeekEtaRequestMessage clearSessionId(){
        this.sessionIdSet = false;
        this.sessionId ="";
        return this;
    }

    /**
     * Returns the size from the last getSerializedSize call; setters do not reset cachedSize, so
     * call getSerializedSize after changes to get a current value.
     */
    @Override
    public int getCachedSize(){
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public String getClientVersion(){
        return this.clientVersion;
    }

    public String getCuid() {
        return this.cuid;
    }

    public int getDeltaSecond() {
        return this.deltaSecond;
    }

    public long getDepartTime(){
        return this.departTime;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getRouteIdCount()-1.
     */
    public String getRouteId(int index){
        return this.routeIdList.get(index);
    }

    public int getRouteIdCount(){
        return this.routeIdList.size();
    }

    /**
     * Returns the internal list itself, not a copy; when no id was added it is the immutable empty
     * list.
     */
    public List<String> getRouteIdList() {
        return this.routeIdList;
    }

    /**
     * Adds tag, length and payload bytes for each flagged field, then the route ids, and caches
     * the total. Example: cuid "abc" is 1 tag + 1 length + 3 = 5 bytes, and departTime 300 is 1 +
     * 2 = 3. Route ids "r1" and "r22" are 3 + 4 without tags, plus 2 tag bytes. That makes 17
     * bytes in all.
     */
    @Override
    public int getSerializedSize() {
        int i = 0;
        if (hasCuid()) {
            i = 0 + CodedOutputStreamMicro.computeStringSize(1, getCuid());
        }
        if (hasDepartTime()) {
            i += CodedOutputStreamMicro.computeUInt64Size(2, getDepartTime());
        }
        if (hasDeltaSecond()) {
            i += CodedOutputStreamMicro.computeUInt32Size(3, getDeltaSecond());
        }
        if (hasClientVersion()) {
            i += CodedOutputStreamMicro.computeStringSize(4, getClientVersion());
        }
        if (hasSessionId()) {
            i += CodedOutputStreamMicro.computeStringSize(5, getSessionId());
        }
        // Route ids are summed here without their tags; one tag byte each is added in the return.
        Iterator it = getRouteIdList().iterator();
        int i2 = 0;
        while (it.hasNext()) {
            i2 += CodedOutputStreamMicro.computeStringSizeNoTag((String) it.next());
        }
        // one tag byte per repeated route id
        return cachedSize = i + i2 + (getRouteIdList().size() * 1);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean hasClientVersion(){
        return this.clientVersionSet;
    }

    public boolean hasCuid() {
        return this.cuidSet;
    }

    public boolean hasDeltaSecond() {
        return this.deltaSecondSet;
    }

    public boolean hasDepartTime(){
        return this.departTimeSet;
    }

    public boolean hasSessionId(){
        return this.sessionIdSet;
    }

    /**
     * Always true, because none of the six fields is required.
     */
    public final boolean isInitialized(){
        return true;
    }

    /**
     * Each pass reads one tag, and readTag returns 0 at end of input, which ends the parse. A
     * scalar tag seen twice keeps the last value, while each tag 50 appends another route id.
     */
    @Override
    public LastWeekEtaRequestMessage mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException{
        while(true){
            int tag = codedInputStreamMicro.readTag();
            switch (tag){
                case 0:
                    return this;
                case 10:
                    setCuid(codedInputStreamMicro.readString());
                    break;
                case 16:
                    // The uint64 is held in a long, so values above Long.MAX_VALUE read back
                    // negative.
                    setDepartTime(codedInputStreamMicro.readUInt64());
                    break;
                case 24:
                    setDeltaSecond(codedInputStreamMicro.readUInt32());
                    break;
                case 34:
                    setClientVersion(codedInputStreamMicro.readString());
                    break;
                case 42:
                    setSessionId(codedInputStreamMicro.readString());
                    break;
                case 50:
                    addRouteId(codedInputStreamMicro.readString());
                    break;
                default:
                    // Tags of other fields are skipped; when parseUnknownField returns false,
                    // parsing stops and returns the fields read so far.
                    if (parseUnknownField(codedInputStreamMicro, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Setters mark the field present even when the value equals its default, so it is still
     * written by writeTo.
     */
    public LastWeekEtaRequestMessage setClientVersion(String s){
        this.clientVersionSet = true;
        this.clientVersion = s;
        return this;
    }

    public LastWeekEtaRequestMessage setCuid(String str) {
        this.cuidSet = true;
        this.cuid = str;
        return this;
    }

    public LastWeekEtaRequestMessage setDeltaSecond(int i) {
        this.deltaSecondSet = true;
        this.deltaSecond = i;
        return this;
    }

    public LastWeekEtaRequestMessage setDepartTime(long value){
        this.departTimeSet = true;
        this.departTime = value;
        return this;
    }

    /**
     * Only replaces an existing element. Before any addRouteId the list is the immutable empty
     * list, so every index fails.
     */
    public LastWeekEtaRequestMessage setRouteId(int index, String value){
        if (value == null) {
            throw new NullPointerException();
        }
        this.routeIdList.set(index, value);
        return  this;
    }

    public LastWeekEtaRequestMessage setSessionId(String value){
        this.sessionIdSet = true;
        this.sessionId = value;
        return this;
    }

    /**
     * Writes the flagged fields in field-number order, then one tag-6 string per route id. These
     * checks match getSerializedSize, so the written bytes agree with the computed size.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (hasCuid()) {
            codedOutputStreamMicro.writeString(1, getCuid());
        }
        if (hasDepartTime()) {
            codedOutputStreamMicro.writeUInt64(2, getDepartTime());
        }
        if (hasDeltaSecond()) {
            codedOutputStreamMicro.writeUInt32(3, getDeltaSecond());
        }
        if (hasClientVersion()){
            codedOutputStreamMicro.writeString(4,getClientVersion());
        }
        if (hasSessionId()){
            codedOutputStreamMicro.writeString(5,getSessionId());
        }
        Iterator it = getRouteIdList().iterator();
        while (it.hasNext()) {
            codedOutputStreamMicro.writeString(6, (String) it.next());
        }
    }
}
