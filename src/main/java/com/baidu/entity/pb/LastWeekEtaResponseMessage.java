/*
 * Holds a response made of an error number and message, a step in seconds, a byte-string model
 * type label and a repeated list of RouteLastWeekCost entries. It converts this to and from the
 * protobuf wire format through the micro runtime. Scalar fields carry set flags, and only flagged
 * fields plus every route entry are sized by getSerializedSize and written by writeTo, in
 * field-number order. mergeFrom walks the tags with nested comparisons and parses each route as an
 * embedded message before appending it. isInitialized reports false when any route entry reports
 * itself uninitialized.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LastWeekEtaResponseMessage extends MessageMicro {
    /**
     * A wire tag is the field number times eight plus the wire type. So 8 and 24 are varints for
     * fields 1 and 3, and 18, 34 and 42 are length-delimited fields 2, 4 and 5.
     */
    public static final int ERROR_MSG_FIELD_NUMBER = 2;
    public static final int ERROR_NO_FIELD_NUMBER = 1;
    public static final int MODEL_TYPE_LABEL_FIELD_NUMBER = 4;
    public static final int ROUTES_FIELD_NUMBER = 5;
    public static final int STEP_SECOND_FIELD_NUMBER = 3;
    /**
     * A value of -1 marks the size as not computed; clear restores -1, but the setters do not.
     */
    private int cachedSize = -1;
    private boolean errorMsgSet;
    private String errorMsg = "";
    private boolean errorNoSet;
    private int errorNo = 0;
    private int stepSecond = 0;
    private boolean modelTypeLabelSet;
    /**
     * Starts as ByteStringMicro.EMPTY, so getModelTypeLabel returns a non-null empty value until
     * setModelTypeLabel is called.
     */
    private ByteStringMicro modelTypeLabel = ByteStringMicro.EMPTY;
    /**
     * The shared immutable empty list, until the first addRoutes replaces it with an ArrayList.
     */
    private List<RouteLastWeekCost> routes = Collections.emptyList();
    private boolean stepSecondSet;

    public static LastWeekEtaResponseMessage parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        return new LastWeekEtaResponseMessage().mergeFrom(codedInputStreamMicro);
    }

    /**
     * Parses a whole byte array through MessageMicro's byte-array mergeFrom; the cast narrows its
     * MessageMicro return type.
     */
    public static LastWeekEtaResponseMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        return (LastWeekEtaResponseMessage) new LastWeekEtaResponseMessage().mergeFrom(data);
    }

    /**
     * A null entry is ignored and returns this unchanged, whereas addRouteId in the request
     * throws.
     */
    public LastWeekEtaResponseMessage addRoutes(RouteLastWeekCost value){
        if(null == value){
            return this;
        }
        if(this.routes.isEmpty()){
            // the shared empty list is immutable, so switch to a mutable one before adding
            this.routes = new ArrayList();
        }

        this.routes.add(value);
        return this;
    }

    /**
     * Resets all five fields and marks the cached size as not computed.
     */
    public final LastWeekEtaResponseMessage clear(){
        clearErrorNo();
        clearErrorMsg();
        clearStepSecond();
        clearModelTypeLabel();
        clearRoutes();
        cachedSize = -1;
        return this;
    }

    public LastWeekEtaResponseMessage clearErrorMsg(){
        this.errorMsgSet = false;
        this.errorMsg = "";
        return this;
    }

    public LastWeekEtaResponseMessage clearErrorNo(){
        this.errorNoSet = false;
        this.errorNo = 0;
        return this;
    }

    public LastWeekEtaResponseMessage clearModelTypeLabel(){
        this.modelTypeLabelSet = false;
        this.modelTypeLabel = ByteStringMicro.EMPTY;
        return this;
    }

    /**
     * Restores the shared empty list, so the next addRoutes allocates again.
     */
    public LastWeekEtaResponseMessage clearRoutes(){
        this.routes = Collections.emptyList();
        return this;
    }

    public LastWeekEtaResponseMessage clearStepSecond(){
        this.stepSecondSet = false;
        this.stepSecond = 0;
        return this;
    }

    /**
     * Computes the size only while cachedSize is negative, otherwise returns the last total;
     * setters and addRoutes do not invalidate it.
     */
    @Override
    public int getCachedSize(){
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public String getErrorMsg(){
        return this.errorMsg;
    }

    public int getErrorNo(){
        return this.errorNo;
    }

    public ByteStringMicro getModelTypeLabel(){
        return this.modelTypeLabel;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getRoutesCount()-1.
     */
    public RouteLastWeekCost getRoutes(int index){
        return this.routes.get(index);
    }

    public int getRoutesCount(){
        return this.routes.size();
    }

    /**
     * Returns the internal list, not a copy; while no route has been added, it is immutable.
     */
    public List<RouteLastWeekCost> getRoutesList(){
        return this.routes;
    }

    /**
     * Sums tag plus encoded size for each flagged field and each route, then caches the total.
     * int32 encoding sign-extends negatives, so errorNo -1 costs 1 tag byte + 10 = 11 bytes, while
     * errorNo 5 costs 2.
     */
    @Override
    public int getSerializedSize(){
        int i = 0;
        if (hasErrorNo()) {
            i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getErrorNo());
        }
        if (hasErrorMsg()) {
            i += CodedOutputStreamMicro.computeStringSize(2, getErrorMsg());
        }
        if (hasStepSecond()) {
            i += CodedOutputStreamMicro.computeUInt32Size(3, getStepSecond());
        }
        if (hasModelTypeLabel()) {
            i += CodedOutputStreamMicro.computeBytesSize(4, getModelTypeLabel());
        }
        Iterator it = getRoutesList().iterator();
        while (it.hasNext()) {
            // Each route adds its tag, its length prefix and its own serialized size.
            i += CodedOutputStreamMicro.computeMessageSize(5, (RouteLastWeekCost) it.next());
        }
        this.cachedSize = i;
        return i;
    }

    public int getStepSecond(){
        return this.stepSecond;
    }

    public boolean hasErrorMsg(){
        return this.errorMsgSet;
    }

    public boolean hasErrorNo(){
        return this.errorNoSet;
    }

    public boolean hasModelTypeLabel(){
        return this.modelTypeLabelSet;
    }

    public boolean hasStepSecond(){
        return this.stepSecondSet;
    }

    /**
     * Checks only the routes, since every scalar field here is optional; the first incomplete
     * entry returns false.
     */
    public final boolean isInitialized(){
        Iterator it = getRoutesList().iterator();
        while (it.hasNext()) {
            if (!((RouteLastWeekCost) it.next()).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loops until readTag returns 0 at end of input. Each nesting level tests one tag, so 8, 18,
     * 24, 34 and 42 reach their setters and any other tag goes to parseUnknownField.
     */
    @Override
    public LastWeekEtaResponseMessage mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        while (true) {
            int tag = codedInputStreamMicro.readTag();
            if (tag != 0) {
                if (tag != 8) {
                    if (tag != 18) {
                        if (tag != 24) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    // Unknown tags are skipped; a false result stops parsing and
                                    // returns the fields read so far.
                                    if (!parseUnknownField(codedInputStreamMicro, tag)) {
                                        return this;
                                    }
                                } else {
                                    // Each tag 42 gets a new entry. readMessage reads the length
                                    // prefix and merges that many bytes into the entry, which is
                                    // then appended in wire order.
                                    RouteLastWeekCost entry = new RouteLastWeekCost();
                                    codedInputStreamMicro.readMessage(entry);
                                    addRoutes(entry);
                                }
                            } else {
                                setModelTypeLabel(codedInputStreamMicro.readBytes());
                            }
                        } else {
                            // The uint32 is held in an int, so values above Integer.MAX_VALUE read
                            // back negative.
                            setStepSecond(codedInputStreamMicro.readUInt32());
                        }
                    } else {
                        setErrorMsg(codedInputStreamMicro.readString());
                    }
                } else {
                    setErrorNo(codedInputStreamMicro.readInt32());
                }
            } else {
                return this;
            }
        }
    }

    public LastWeekEtaResponseMessage setErrorMsg(String str){
        this.errorMsgSet = true;
        this.errorMsg = str;
        return this;
    }

    public LastWeekEtaResponseMessage setErrorNo(int value){
        this.errorNoSet = true;
        this.errorNo = value;
        return this;
    }

    public LastWeekEtaResponseMessage setModelTypeLabel(ByteStringMicro value){
        this.modelTypeLabelSet = true;
        this.modelTypeLabel = value;
        return this;
    }

    /**
     * Null is ignored; otherwise it replaces an existing entry, and any index fails while the list
     * is still the shared empty one.
     */
    public LastWeekEtaResponseMessage setRoutes(int index, RouteLastWeekCost value){
        if (null == value){
            return this;
        }
        this.routes.set(index,value);
        return this;
    }

    public LastWeekEtaResponseMessage setStepSecond(int value){
        this.stepSecondSet = true;
        this.stepSecond = value;
        return this;
    }

    /**
     * Writes the flagged fields in field-number order, then each route as a tag-5 embedded
     * message, matching what getSerializedSize counts.
     */
    @Override
    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (hasErrorNo()) {
            codedOutputStreamMicro.writeInt32(1, getErrorNo());
        }
        if (hasErrorMsg()) {
            codedOutputStreamMicro.writeString(2, getErrorMsg());
        }
        if (hasStepSecond()) {
            codedOutputStreamMicro.writeUInt32(3, getStepSecond());
        }
        if (hasModelTypeLabel()) {
            codedOutputStreamMicro.writeBytes(4, getModelTypeLabel());
        }
        Iterator it = getRoutesList().iterator();
        while (it.hasNext()) {
            codedOutputStreamMicro.writeMessage(5, (RouteLastWeekCost) it.next());
        }
    }
}
