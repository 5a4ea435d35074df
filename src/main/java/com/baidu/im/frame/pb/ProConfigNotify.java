/*
 * Defines a protobuf-micro message with a single uint64 timestamp at field number 1. setTimestamp
 * raises a has-flag, writeTo and getSerializedSize include the field only while that flag is set,
 * and mergeFrom sends tag 8 to setTimestamp until the input ends. getSerializedSize also records
 * the size that getCachedSize returns.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ProConfigNotify
{
  private ProConfigNotify()
  {
  }

  public static final class ConfigChangedNotify extends MessageMicro
  {
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private boolean hasTimestamp;
    /**
     * Starts at 0, and clearTimestamp resets it to 0, so an unset timestamp reads as 0.
     */
    private long timestamp_ = 0L;
    private int cachedSize = -1;

    public long getTimestamp()
    {
      return this.timestamp_;
    }

    public boolean hasTimestamp()
    {
      return this.hasTimestamp;
    }

    public ConfigChangedNotify setTimestamp(long timestamp)
    {
      this.hasTimestamp = true;
      this.timestamp_ = timestamp;
      return this;
    }

    public ConfigChangedNotify clearTimestamp()
    {
      this.hasTimestamp = false;
      this.timestamp_ = 0L;
      return this;
    }

    public final ConfigChangedNotify clear()
    {
      clearTimestamp();
      this.cachedSize = -1;
      return this;
    }

    public final boolean isInitialized()
    {
      // The timestamp is required; without it the message reports itself as incomplete.
      if (!this.hasTimestamp)
        return false;
      return true;
    }

    public void writeTo(CodedOutputStreamMicro output)
      throws IOException
    {
      if (hasTimestamp())
        output.writeUInt64(1, getTimestamp());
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
      if (hasTimestamp())
        i = 0 + CodedOutputStreamMicro.computeUInt64Size(1, getTimestamp());
      this.cachedSize = i;
      return i;
    }

    public ConfigChangedNotify mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      while (true)
      {
        // The tag combines the field number and the wire type; field 1 as a varint gives 1<<3|0 =
        // 8.
        int i = input.readTag();
        switch (i)
        {
        case 0:
          return this;
        case 8:
          setTimestamp(input.readUInt64());
          break;
        default:
          // Other tags are skipped; a false return from parseUnknownField ends parsing with
          // whatever was read so far.
          if (!parseUnknownField(input, i))
            return this;
        }
      }
    }

    public static ConfigChangedNotify parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      return (ConfigChangedNotify)new ConfigChangedNotify().mergeFrom(data);
    }

    public static ConfigChangedNotify parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new ConfigChangedNotify().mergeFrom(input);
    }
  }
}
