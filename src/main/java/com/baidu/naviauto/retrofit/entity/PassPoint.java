/*
 * Holds one protobuf-micro message with three optional string fields: name (field 1), location
 * (field 2) and uid (field 3), each with its own presence flag. The setters raise the flag and
 * store the value, the clear methods reset the value to "", and a null argument clears the field.
 * writeTo, getSerializedSize and mergeFrom include only flagged fields, and output follows
 * field-number order. Unlike the other message classes here, this class is not final. The
 * parseFrom variants create a new instance and fill it through mergeFrom.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;

public class PassPoint extends MessageMicro{

    public static final int LOCATION_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int UID_FIELD_NUMBER = 3;
    /**
     * Presence flags are separate from the values, so a field set to "" is still written as a tag
     * byte plus a zero length byte.
     */
    private boolean locationSet;
    private String name_ = "";

    public String getName()
    {
        return this.name_;
    }

    public boolean hasName()
    {
        return this.hasName;
    }

    /**
     * A null value clears the field instead of storing null, so getName never returns null.
     */
    public PassPoint setName(String value)
    {
        if (value == null)
            return clearName();
        this.hasName = true;
        this.name_ = value;
        return this;
    }

    public PassPoint clearName()
    {
        this.hasName = false;
        this.name_ = "";
        return this;
    }

    private String location = "";

    public String getLocation()
    {
        return this.location;
    }

    public boolean hasLocation()
    {
        return this.locationSet;
    }

    public PassPoint setLocation(String value)
    {
        if (value == null)
            return clearLocation();
        this.locationSet = true;
        this.location = value;
        return this;
    }

    public PassPoint clearLocation()
    {
        this.locationSet = false;
        this.location = "";
        return this;
    }

    private boolean hasName;
    private boolean hasUid;
    public boolean hasUid()
    {
        return this.hasUid;
    }

    private String uid = "";

    public String getUid()
    {
        return this.uid;
    }

    /**
     * Same rule as the other setters: null clears the uid, and any other value, including "",
     * marks it present.
     */
    public PassPoint setUid(String value)
    {
        if (value == null)
            return clearUid();
        this.hasUid = true;
        this.uid = value;
        return this;
    }

    public PassPoint clearUid()
    {
        this.hasUid = false;
        this.uid = "";
        return this;
    }

    /**
     * Clears all three fields and resets the size cache to -1 so the next getCachedSize recomputes
     * it.
     */
    public final PassPoint clear()
    {
        clearName();
        clearLocation();
        clearUid();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException
    {
        if (hasName())
            output.writeString(1, getName());
        if (hasLocation())
            output.writeString(2, getLocation());
        if (hasUid())
            output.writeString(3, getUid());
    }

    /**
     * -1 marks the size as not yet computed; getCachedSize fills it on demand through
     * getSerializedSize.
     */
    private int cachedSize = -1;
    @Override
    public int getCachedSize()
    {
        if (this.cachedSize < 0)
            getSerializedSize();
        return this.cachedSize;
    }

    @Override
    public int getSerializedSize()
    {
        int i = 0;
        // A present field costs its tag, a varint length and its UTF-8 bytes; name "ab" gives 1 +
        // 1 + 2 = 4 bytes.
        if (hasName())
            i = 0 + CodedOutputStreamMicro.computeStringSize(1, getName());
        if (hasLocation())
            i += CodedOutputStreamMicro.computeStringSize(2, getLocation());
        if (hasUid())
            i += CodedOutputStreamMicro.computeStringSize(3, getUid());
        this.cachedSize = i;
        return i;
    }

    @Override
    public PassPoint mergeFrom(
            CodedInputStreamMicro input)
            throws IOException
    {
        while (true)
        {
            // readTag returns 0 at the end of the input, which case 0 turns into a normal return.
            int i = input.readTag();
            // tag = (field number << 3) | wire type 2 (length-delimited)
            switch (i)
            {
                default:
                    // The default case continues the loop itself when skipping succeeds, and
                    // returns the message read so far when it does not.
                    if (parseUnknownField(input, i))
                        continue;
                    return this;
                case 0:
                    return this;
                case 10:
                    setName(input.readString());
                    break;
                case 18:
                    setLocation(input
                            .readString());
                    break;
                case 26:
                    // As the last case it needs no break: control leaves the switch and the loop
                    // reads the next tag, and a repeated uid overwrites the earlier one.
                    setUid(input.readString());
            }
        }
    }

    public final boolean isInitialized()
    {
        return true;
    }

    public static PassPoint parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException
    {
        return ((PassPoint)new PassPoint().mergeFrom(data));
    }

    public static PassPoint parseFrom(byte[] data, int offset, int length)
            throws InvalidProtocolBufferMicroException
    {
        return ((PassPoint)new PassPoint().mergeFrom(data, offset, length));
    }

    public static PassPoint parseFrom(InputStream stream)
            throws IOException
    {
        return parseFrom(CodedInputStreamMicro.newInstance(stream));
    }

    public static PassPoint parseFrom(CodedInputStreamMicro input)
            throws IOException
    {
        return new PassPoint().mergeFrom(input);
    }
}
