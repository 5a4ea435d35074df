/*
 * Represents a protocol-buffer message with four optional strings (name, location, uid and ctime,
 * as fields 1 to 4) and a repeated nested PassPoint message as field 5, serialized through the
 * protobuf micro runtime. Each string has its own presence flag, which its setter raises and its
 * clear method lowers. writeTo and getSerializedSize read those flags to skip unset strings, and
 * they also walk every pass point. Pass points start as a shared empty list and move to a private
 * ArrayList on the first add. mergeFrom is the decoder, and every static parseFrom creates a new
 * instance and delegates to it.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GroupDestination extends MessageMicro {
    private boolean hasCtime;
    private boolean hasName;
    private boolean hasUid;
    private boolean locationPresent;
    private String name = "";
    private String location = "";
    private String uid = "";
    private String ctime = "";
    /**
     * Starts as the immutable Collections.emptyList(), and addPassPoints swaps in an ArrayList
     * before the first add. Because of this, calling set while the list is still the empty list
     * throws instead of growing it.
     */
    private List<PassPoint> passPoints = Collections.emptyList();
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int LOCATION_FIELD_NUMBER = 2;
    public static final int UID_FIELD_NUMBER = 3;
    public static final int CTIME_FIELD_NUMBER = 4;
    public static final int PASS_POINTS_FIELD_NUMBER = 5;
    /**
     * Stays -1 until getSerializedSize runs. Only clear and getSerializedSize write it.
     */
    private int cachedSize = -1;

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.hasName;
    }

    public final boolean isInitialized() {
        return true;
    }

    /**
     * Null is treated as a clear, so getName never returns null and hasName becomes false.
     */
    public GroupDestination setName(String str) {
        if (str == null) {
            return clearName();
        }
        this.hasName = true;
        this.name = str;
        return this;
    }

    public GroupDestination clearName() {
        this.hasName = false;
        this.name = "";
        return this;
    }

    public String getLocation() {
        return this.location;
    }

    public boolean hasLocation() {
        return this.locationPresent;
    }

    public GroupDestination setLocation(String str) {
        if (str == null) {
            return clearLocation();
        }
        this.locationPresent = true;
        this.location = str;
        return this;
    }

    public GroupDestination clearLocation() {
        this.locationPresent = false;
        this.location = "";
        return this;
    }

    public boolean hasUid() {
        return this.hasUid;
    }

    public String getUid() {
        return this.uid;
    }

    public GroupDestination setUid(String str) {
        if (str == null) {
            return clearUid();
        }
        this.hasUid = true;
        this.uid = str;
        return this;
    }

    public GroupDestination clearUid() {
        this.hasUid = false;
        this.uid = "";
        return this;
    }

    public String getCtime() {
        return this.ctime;
    }

    public boolean hasCtime() {
        return this.hasCtime;
    }

    public GroupDestination setCtime(String str) {
        if (str == null) {
            return clearCtime();
        }
        this.hasCtime = true;
        this.ctime = str;
        return this;
    }

    public GroupDestination clearCtime() {
        this.hasCtime = false;
        this.ctime = "";
        return this;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * message. While no pass point has been added, it is the immutable empty list.
     */
    public List<PassPoint> getPassPointsList() {
        return this.passPoints;
    }

    public int getPassPointsCount() {
        return this.passPoints.size();
    }

    public PassPoint getPassPoints(int i) {
        return this.passPoints.get(i);
    }

    /**
     * A null argument is ignored. Otherwise the element at index i is replaced, and that index
     * must already exist because nothing is appended here.
     */
    public GroupDestination setPassPoints(int i, PassPoint passPoint) {
        if (passPoint == null) {
            return this;
        }
        this.passPoints.set(i, passPoint);
        return this;
    }

    public GroupDestination addPassPoints(PassPoint passPoint) {
        if (passPoint == null) {
            return this;
        }
        // Replacing the list when it is empty turns the initial immutable emptyList, which cannot
        // be added to, into a growable list.
        if (this.passPoints.isEmpty()) {
            this.passPoints = new ArrayList();
        }
        this.passPoints.add(passPoint);
        return this;
    }

    /**
     * Points back at the shared empty list rather than clearing the old ArrayList, so a list
     * obtained earlier from getPassPointsList keeps its elements.
     */
    public GroupDestination clearPassPoints() {
        this.passPoints = Collections.emptyList();
        return this;
    }

    public final GroupDestination clear() {
        clearName();
        clearLocation();
        clearUid();
        clearCtime();
        clearPassPoints();
        // Marks the cached size as not computed, so the next getCachedSize recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputStreamMicro codedOutputStreamMicro) throws IOException {
        if (hasName()) {
            codedOutputStreamMicro.writeString(1, getName());
        }
        if (hasLocation()) {
            codedOutputStreamMicro.writeString(2, getLocation());
        }
        if (hasUid()) {
            codedOutputStreamMicro.writeString(3, getUid());
        }
        if (hasCtime()) {
            codedOutputStreamMicro.writeString(4, getCtime());
        }
        // Each pass point is written as a separate field-5 entry in list order, whether or not any
        // string field is present.
        Iterator<PassPoint> it = getPassPointsList().iterator();
        while (it.hasNext()) {
            codedOutputStreamMicro.writeMessage(5, it.next());
        }
    }

    public int getCachedSize() {
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    /**
     * Sums the encoded size of each present string and each pass point, and also saves the total
     * in cachedSize. For a name of "abc" alone the result is 1 tag byte + 1 length byte + 3 data
     * bytes = 5.
     */
    public int getSerializedSize() {
        int computeStringSize = hasName() ? 0 + CodedOutputStreamMicro.computeStringSize(1, getName()) : 0;
        if (hasLocation()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(2, getLocation());
        }
        if (hasUid()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(3, getUid());
        }
        if (hasCtime()) {
            computeStringSize += CodedOutputStreamMicro.computeStringSize(4, getCtime());
        }
        Iterator<PassPoint> it = getPassPointsList().iterator();
        while (it.hasNext()) {
            computeStringSize += CodedOutputStreamMicro.computeMessageSize(5, it.next());
        }
        this.cachedSize = computeStringSize;
        return computeStringSize;
    }

    public GroupDestination mergeFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop through the final else.
            int readTag = codedInputStreamMicro.readTag();
            if (readTag != 0) {
                // Each tag is the field number shifted left by 3 plus wire type 2, giving 10, 18,
                // 26, 34 and 42 for fields 1 to 5. A repeated string tag overwrites the earlier
                // value, while each tag 42 appends a new pass point.
                if (readTag == 10) {
                    setName(codedInputStreamMicro.readString());
                } else if (readTag == 18) {
                    setLocation(codedInputStreamMicro.readString());
                } else if (readTag == 26) {
                    setUid(codedInputStreamMicro.readString());
                } else if (readTag == 34) {
                    setCtime(codedInputStreamMicro.readString());
                } else if (readTag == 42) {
                    // Each pass point gets a new instance, which readMessage fills from the
                    // length-delimited bytes before it is appended.
                    PassPoint passPoint = new PassPoint();
                    codedInputStreamMicro.readMessage(passPoint);
                    addPassPoints(passPoint);
                } else if (!parseUnknownField(codedInputStreamMicro, readTag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Builds a fresh instance, so no values from an earlier message carry over.
     */
    public static GroupDestination parseFrom(byte[] bArr) throws InvalidProtocolBufferMicroException {
        return (GroupDestination) new GroupDestination().mergeFrom(bArr);
    }

    public static GroupDestination parseFrom(byte[] bArr, int i, int i2) throws InvalidProtocolBufferMicroException {
        return (GroupDestination) new GroupDestination().mergeFrom(bArr, i, i2);
    }

    public static GroupDestination parseFrom(InputStream inputStream) throws IOException {
        return parseFrom(CodedInputStreamMicro.newInstance(inputStream));
    }

    public static GroupDestination parseFrom(CodedInputStreamMicro codedInputStreamMicro) throws IOException {
        return new GroupDestination().mergeFrom(codedInputStreamMicro);
    }
}
