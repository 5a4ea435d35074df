/*
 * Defines a protobuf-micro message that holds one optional nested Option message, which in turn
 * holds one optional int32 error code. Parsing reads tags in a loop, stores known fields through
 * their setters and passes other tags to the base class's unknown-field handler. Writing emits a
 * field only when its presence flag is set. getSerializedSize recomputes and caches the encoded
 * size, and getCachedSize reuses that cache while it is non-negative.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class Bpi extends MessageMicro
{
  public static final int OPTION_FIELD_NUMBER = 1;
  /**
   * A value of -1 means the size has not been computed yet; clear() resets it to -1 so the next
   * getCachedSize call recomputes it.
   */
  private int cachedSize = -1;
  private Option option = null;
  private boolean optionPresent;

  public static Bpi parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new Bpi().mergeFrom(input);
  }

  public static Bpi parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (Bpi)new Bpi().mergeFrom(data);
  }

  public final Bpi clear()
  {
    clearOption();
    this.cachedSize = -1;
    return this;
  }

  public Bpi clearOption()
  {
    this.optionPresent = false;
    this.option = null;
    return this;
  }

  public int getCachedSize()
  {
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  public Option getOption()
  {
    return this.option;
  }

  public int getSerializedSize()
  {
    int i = 0;
    if (hasOption())
      i = 0 + CodedOutputStreamMicro.computeMessageSize(1, getOption());
    this.cachedSize = i;
    return i;
  }

  public boolean hasOption()
  {
    return this.optionPresent;
  }

  public final boolean isInitialized()
  {
    return true;
  }

  public Bpi mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    while (true)
    {
      int i = input.readTag();
      switch (i)
      {
      default:
        // If the base handler returns false, parsing stops and returns the fields read so far.
        if (!super.parseUnknownField(input, i))
          return this;
        continue;
      // Tag 0 marks the end of the input.
      case 0:
        return this;
      // Tag 10 is field 1 with the length-delimited wire type, since (1 << 3) | 2 = 10; the case
      // breaks out of the switch to the message read below.
      case 10:
      }
      Option parsed = new Option();
      input.readMessage(parsed);
      // A repeated field 1 replaces the earlier Option rather than merging into it.
      setOption(parsed);
    }
  }

  public Bpi setOption(Option value)
  {
    // A null argument clears the field rather than storing null with the flag set.
    if (value == null)
      return clearOption();
    this.optionPresent = true;
    this.option = value;
    return this;
  }

  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasOption())
      output.writeMessage(1, getOption());
  }

  public static final class Option extends MessageMicro
  {
    public static final int ERROR_FIELD_NUMBER = 1;
    private int cachedSize = -1;
    private int error_ = 0;
    private boolean hasError;

    public static Option parseFrom(CodedInputStreamMicro input)
      throws IOException
    {
      return new Option().mergeFrom(input);
    }

    public static Option parseFrom(byte[] data)
      throws InvalidProtocolBufferMicroException
    {
      return (Option)new Option().mergeFrom(data);
    }

    public final Option clear()
    {
      clearError();
      this.cachedSize = -1;
      return this;
    }

    public Option clearError()
    {
      this.hasError = false;
      this.error_ = 0;
      return this;
    }

    public int getCachedSize()
    {
      if (this.cachedSize < 0)
        getSerializedSize();
      return this.cachedSize;
    }

    public int getError()
    {
      return this.error_;
    }

    public int getSerializedSize()
    {
      int i = 0;
      if (hasError())
        i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getError());
      this.cachedSize = i;
      return i;
    }

    public boolean hasError()
    {
      return this.hasError;
    }

    public final boolean isInitialized()
    {
      return true;
    }

    public Option mergeFrom(CodedInputStreamMicro input)
      throws IOException
    {
      while (true)
      {
        int i = input.readTag();
        switch (i)
        {
        default:
          if (!super.parseUnknownField(input, i))
            return this;
          continue;
        case 0:
          return this;
        // Tag 8 is field 1 with the varint wire type, since (1 << 3) | 0 = 8.
        case 8:
        }
        setError(input.readInt32());
      }
    }

    public Option setError(int error)
    {
      // Presence is set even for 0, so an explicitly set zero error is still written.
      this.hasError = true;
      this.error_ = error;
      return this;
    }

    public void writeTo(CodedOutputStreamMicro output)
      throws IOException
    {
      if (hasError())
        output.writeInt32(1, getError());
    }
  }
}
