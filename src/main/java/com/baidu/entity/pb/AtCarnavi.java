/*
 * Holds a protobuf-micro message with three fields: an int32 error number (field 1), a string
 * error message (field 2) and an opaque byte payload (field 3). Each field has its own set flag.
 * has-methods, getSerializedSize and writeTo act only on fields that were assigned, even when the
 * value equals the default. Parsing runs through mergeFrom, which fills fields through the
 * setters. Serialization sizes and then writes the set fields in field-number order.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtCarnavi extends MessageMicro {
	public static final int ERR_MSG_FIELD_NUMBER = 2;
	public static final int ERR_NO_FIELD_NUMBER = 1;
	public static final int PB_DATA_FIELD_NUMBER = 3;
	private boolean errMsgSet;
	private boolean errNoSet;
	private boolean pbDataSet;
	/**
	 * Minus one means no size has been computed yet; getSerializedSize stores its result here and
	 * clear puts minus one back.
	 */
	private int cachedSize = -1;
	private String errMsg = "";
	private int errNo = 0;
	private ByteStringMicro pbData = ByteStringMicro.EMPTY;

	public static AtCarnavi parseFrom(CodedInputStreamMicro input)
			throws IOException {
		return new AtCarnavi().mergeFrom(input);
	}

	public static AtCarnavi parseFrom(byte[] bytes)
			throws InvalidProtocolBufferMicroException {
		return ((AtCarnavi)new AtCarnavi().mergeFrom(bytes));
	}

	public final AtCarnavi clear() {
		this.clearErrNo();
		this.clearErrMsg();
		this.clearPbData();
		this.cachedSize = -1;
		return this;
	}

	public AtCarnavi clearErrMsg() {
		this.errMsgSet = false;
		this.errMsg = "";
		return this;
	}

	public AtCarnavi clearErrNo() {
		this.errNoSet = false;
		this.errNo = 0;
		return this;
	}

	public AtCarnavi clearPbData() {
		this.pbDataSet = false;
		this.pbData = ByteStringMicro.EMPTY;
		return this;
	}

	/**
	 * Returns the stored size and computes it first only when none is stored; the setters leave
	 * the stored value untouched.
	 */
	public int getCachedSize() {
		if(this.cachedSize < 0) {
			this.getSerializedSize();
		}

		return this.cachedSize;
	}

	public String getErrMsg() {
		return this.errMsg;
	}

	public int getErrNo() {
		return this.errNo;
	}

	public ByteStringMicro getPbData() {
		return this.pbData;
	}

	public int getSerializedSize() {
		boolean hasErrNo = this.hasErrNo();
		int size = 0;
		if(hasErrNo) {
			size = 0 + CodedOutputStreamMicro.computeInt32Size(1, this.getErrNo());
		}

		if(this.hasErrMsg()) {
			size += CodedOutputStreamMicro.computeStringSize(2, this.getErrMsg());
		}

		if(this.hasPbData()) {
			size += CodedOutputStreamMicro.computeBytesSize(3, this.getPbData());
		}

		this.cachedSize = size;
		return size;
	}

	public boolean hasErrMsg() {
		return this.errMsgSet;
	}

	public boolean hasErrNo() {
		return this.errNoSet;
	}

	public boolean hasPbData() {
		return this.pbDataSet;
	}

	/**
	 * The message counts as initialized only when both errNo and errMsg have been set; pbData is
	 * optional.
	 */
	public final boolean isInitialized() {
		return this.errNoSet ? this.errMsgSet : false;
	}

	public AtCarnavi mergeFrom(CodedInputStreamMicro input) throws IOException {
		while(true) {
			int tag = input.readTag();
			// A zero tag marks the end of the input.
			if(tag == 0) {
				break;
			}

			// Each tag is the field number shifted left three bits plus the wire type: 8 is field
			// 1 as a varint, and 18 and 26 are fields 2 and 3 as length-delimited values.
			switch(tag) {
			case 8: {
				this.setErrNo(input.readInt32());
				continue;
			}
			case 18: {
				this.setErrMsg(input.readString());
				continue;
			}
			case 26: {
				this.setPbData(input.readBytes());
				continue;
			}
			}

			// Any other tag goes to parseUnknownField; a false result stops parsing and returns
			// whatever has been read so far.
			if(!this.parseUnknownField(input, tag)) {
				break;
			}
		}

		return this;
	}

	public AtCarnavi setErrMsg(String value) {
		this.errMsgSet = true;
		this.errMsg = value;
		return this;
	}

	public AtCarnavi setErrNo(int value) {
		this.errNoSet = true;
		this.errNo = value;
		return this;
	}

	public AtCarnavi setPbData(ByteStringMicro value) {
		this.pbDataSet = true;
		this.pbData = value;
		return this;
	}

	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if(this.hasErrNo()) {
			output.writeInt32(1, this.getErrNo());
		}

		if(this.hasErrMsg()) {
			output.writeString(2, this.getErrMsg());
		}

		if(this.hasPbData()) {
			output.writeBytes(3, this.getPbData());
		}
	}
}
