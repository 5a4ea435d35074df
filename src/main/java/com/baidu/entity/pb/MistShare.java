/*
 * A protobuf-micro message with one optional string field, number 1, tracked by a presence flag.
 * Parsing reads tags until the input ends, storing field 1 and skipping the rest. The flag decides
 * whether size computation and writeTo include the field. The computed size is cached in
 * cachedSize, which clear resets.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class MistShare extends MessageMicro
{
	public static final int URL_FIELD_NUMBER = 1;
	private boolean urlSet;
	private String url = "";
	/**
	 * -1 means not yet computed; getCachedSize then runs getSerializedSize to fill it.
	 */
	private int cachedSize = -1;

	public static MistShare parseFrom(CodedInputStreamMicro paramCodedInputStreamMicro)
			  throws IOException
	{
		return new MistShare().mergeFrom(paramCodedInputStreamMicro);
	}

	public static MistShare parseFrom(byte[] paramArrayOfByte)
			  throws InvalidProtocolBufferMicroException
	{
		return (MistShare)new MistShare().mergeFrom(paramArrayOfByte);
	}

	public final MistShare clear()
	{
		clearUrl();
		this.cachedSize = -1;
		return this;
	}

	public MistShare clearUrl()
	{
		this.urlSet = false;
		this.url = "";
		return this;
	}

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
		if (hasUrl())
			i = 0 + CodedOutputStreamMicro.computeStringSize(1, getUrl());
		this.cachedSize = i;
		return i;
	}

	public String getUrl()
	{
		return this.url;
	}

	public boolean hasUrl()
	{
		return this.urlSet;
	}

	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public MistShare mergeFrom(CodedInputStreamMicro paramCodedInputStreamMicro)
			  throws IOException
	{
		while (true)
		{
			int i = paramCodedInputStreamMicro.readTag();
			// readTag returns 0 at end of input.
			if (i == 0)
				return this;
			// tag 10: field 1 (url), length-delimited
			if (i != 10)
			{
				// When parseUnknownField returns false, parsing stops and keeps what was read so
				// far.
				if (!parseUnknownField(paramCodedInputStreamMicro, i))
					return this;
				continue;
			}
			// If field 1 repeats, the last value wins.
			setUrl(paramCodedInputStreamMicro.readString());
		}
	}

	public MistShare setUrl(String paramString)
	{
		// Setting an empty string still marks the field present, so it is written.
		this.urlSet = true;
		this.url = paramString;
		return this;
	}

	@Override
	public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro)
			  throws IOException
	{
		if (hasUrl())
			paramCodedOutputStreamMicro.writeString(1, getUrl());
	}
}
