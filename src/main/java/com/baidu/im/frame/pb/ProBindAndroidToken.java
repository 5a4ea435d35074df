/*
 * Defines two protobuf-micro messages: a request with two string fields and one int32 field, and a
 * response with no fields. The request tracks each field with a has-flag, which its setter raises
 * and its clear method lowers. writeTo and getSerializedSize act only on flagged fields. mergeFrom
 * reads tags until the stream ends and passes known tags to the setters, so parsed fields are
 * flagged as well. getSerializedSize stores its result in cachedSize, and getCachedSize reuses
 * that value while it is non-negative.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ProBindAndroidToken
{
  private ProBindAndroidToken()
  {
  }

  /**
   * Request message whose three fields must all be set before isInitialized reports true.
   */
  public static final class BindAndroidTokenReq extends MessageMicro
  {
    public static final int ANDROIDTOKEN_FIELD_NUMBER = 2;
    public static final int ANDROIDTYPE_FIELD_NUMBER = 3;
    public static final int DEVICETOKEN_FIELD_NUMBER = 1;
    /**
     * A has-flag, not the field's value, decides whether a field is written and counted in the
     * size.
     */
    private boolean hasAndroidToken;
    private boolean hasAndroidType;
    private boolean hasDeviceToken;
    private String deviceToken_ = "";
    private String androidToken_ = "";
    /**
     * Defaults to 1, so getAndroidType returns 1 even when the field was never set or received.
     */
    private int androidType_ = 1;
    /**
     * A value of -1 means no size has been computed yet.
     */
    private int cachedSize = -1;

    public String getDeviceToken()
    {
      return this.deviceToken_;
    }

    public boolean hasDeviceToken()
    {
      return this.hasDeviceToken;
    }

    public BindAndroidTokenReq setDeviceToken(String deviceToken)
    {
      this.hasDeviceToken = true;
      this.deviceToken_ = deviceToken;
      return this;
    }

    public BindAndroidTokenReq clearDeviceToken()
    {
      this.hasDeviceToken = false;
      this.deviceToken_ = "";
      return this;
    }

    public String getAndroidToken()
    {
      return this.androidToken_;
    }

    public boolean hasAndroidToken()
    {
      return this.hasAndroidToken;
    }

    public BindAndroidTokenReq setAndroidToken(String androidToken)
    {
      this.hasAndroidToken = true;
      this.androidToken_ = androidToken;
      return this;
    }

    public BindAndroidTokenReq clearAndroidToken()
    {
      this.hasAndroidToken = false;
      this.androidToken_ = "";
      return this;
    }

    public boolean hasAndroidType()
    {
      return this.hasAndroidType;
    }

    public int getAndroidType()
    {
      return this.androidType_;
    }

    public BindAndroidTokenReq setAndroidType(int androidType)
    {
      this.hasAndroidType = true;
      this.androidType_ = androidType;
      return this;
    }

    public BindAndroidTokenReq clearAndroidType()
    {
      this.hasAndroidType = false;
      // Restores the default of 1; with the flag lowered, the field is neither written nor
      // counted.
      this.androidType_ = 1;
      return this;
    }

    public final BindAndroidTokenReq clear()
    {
      clearDeviceToken();
      clearAndroidToken();
      clearAndroidType();
      this.cachedSize = -1;
      return this;
    }

    /**
     * All three fields are required, so a message missing any of them is reported as incomplete.
     */
    public final boolean isInitialized()
    {
      if (!this.hasDeviceToken)
        return false;
      if (!this.hasAndroidToken)
        return false;
      if (!this.hasAndroidType)
        return false;
      return true;
    }

    public void writeTo(CodedOutputStreamMicro output)
      throws IOException
    {
      // Fields are written in ascending field-number order, 1, 2, then 3.
      if (hasDeviceToken())
        output.writeString(1, getDeviceToken());
      if (hasAndroidToken())
        output.writeString(2, getAndroidToken());
      if (hasAndroidType())
        output.writeInt32(3, getAndroidType());
    }

    public int getCachedSize()
    {
      // The size is computed only when none is stored; otherwise the stored value is returned as
      // is.
      if (this.cachedSize < 0)
        getSerializedSize();
      return this.cachedSize;
    }

    public int getSerializedSize()
    {
      int i = 0;
      if (hasDeviceToken())
        i = 0 + CodedOutputStreamMicro.computeStringSize(1, getDeviceToken());
      if (hasAndroidToken())
        i += CodedOutputStreamMicro.computeStringSize(2, getAndroidToken());
      if (hasAndroidType())
        i += CodedOutputStreamMicro.computeInt32Size(3, getAndroidType());
      this.cachedSize = i;
      return i;
    }

    public BindAndroidTokenReq mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      while (true)
      {
        // Each tag is the field number shifted left by three, ORed with the wire type. For
        // example, field 1 as a length-delimited string gives 1<<3|2 = 10, and field 2 gives 18.
        int i = input.readTag();
        switch (i)
        {
        // A tag of 0 means the input is exhausted, so the parsed message is returned.
        case 0:
          return this;
        case 10:
          // If a field appears more than once, each setter call overwrites the previous value, so
          // the last one read wins.
          setDeviceToken(input.readString());
          break;
        case 18:
          setAndroidToken(input.readString());
          break;
        // 24 is 3<<3|0, which marks field 3 as a varint-encoded int32.
        case 24:
          setAndroidType(input.readInt32());
          break;
        default:
          // Unrecognised tags are skipped through the base class; when it returns false, parsing
          // stops and the message is returned as it stands.
          if (!parseUnknownField(input, i))
            return this;
        }
      }
    }

    public static BindAndroidTokenReq parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      // The cast is needed because the inherited byte-array mergeFrom is declared to return
      // MessageMicro.
      return (BindAndroidTokenReq)new BindAndroidTokenReq().mergeFrom(data);
    }

    public static BindAndroidTokenReq parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new BindAndroidTokenReq().mergeFrom(input);
    }
  }

  /**
   * Response message with no fields; it serializes to zero bytes.
   */
  public static final class BindAndroidTokenRsp extends MessageMicro
  {
    private int cachedSize = -1;

    public final BindAndroidTokenRsp clear()
    {
      this.cachedSize = -1;
      return this;
    }

    public final boolean isInitialized()
    {
      return true;
    }

    public void writeTo(CodedOutputStreamMicro output)
    {
    }

    public int getCachedSize()
    {
      if (this.cachedSize < 0)
        getSerializedSize();
      return this.cachedSize;
    }

    public int getSerializedSize()
    {
      int i = 0;
      this.cachedSize = i;
      return i;
    }

    public BindAndroidTokenRsp mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      int i;
      // Reads and discards every field until the end-of-input tag 0 appears or parseUnknownField
      // returns false.
      do
        i = input.readTag();
      while ((i != 0) && (parseUnknownField(input, i)));
      return this;
    }

    public static BindAndroidTokenRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      return (BindAndroidTokenRsp)new BindAndroidTokenRsp().mergeFrom(data);
    }

    public static BindAndroidTokenRsp parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new BindAndroidTokenRsp().mergeFrom(input);
    }
  }
}
