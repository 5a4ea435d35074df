/*
 * Defines the request and response messages for sending one message, both coded directly against
 * the protobuf micro runtime. SendMsgReq wraps a single ObjOneMsg.OneMsg as field 1. SendMsgRsp
 * carries three optional uint64 fields: seq, serverTime and previousSeq. Every value is paired
 * with a has-flag, and writeTo, getSerializedSize and mergeFrom all consult those flags, so only
 * fields that were set or read go on the wire. getSerializedSize stores the size it computes in
 * cachedSize, and getCachedSize reuses that value later.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ProSendMsg {
	private ProSendMsg() {
	}
	public static final class SendMsgRsp extends MessageMicro {

		public static final int SEQ_FIELD_NUMBER = 1;

		/**
		 * Records whether seq was set, separately from its value, so an explicit 0 is still
		 * written while an unset field is left out entirely.
		 */
		private boolean hasSeq;

		private long seq_ = 0L;

		public long getSeq() {
			return seq_;
		}

		public boolean hasSeq() {
			return hasSeq;
		}

		public SendMsgRsp setSeq(long value) {
			hasSeq = true;
			seq_ = value;
			return this;
		}

		public SendMsgRsp clearSeq() {
			hasSeq = false;
			seq_ = 0L;
			return this;
		}

		public static final int SERVERTIME_FIELD_NUMBER = 2;

		private boolean hasServerTime;

		private long serverTime_ = 0L;

		public long getServerTime() {
			return serverTime_;
		}

		public boolean hasServerTime() {
			return hasServerTime;
		}

		public SendMsgRsp setServerTime(long value) {
			hasServerTime = true;
			serverTime_ = value;
			return this;
		}

		public SendMsgRsp clearServerTime() {
			hasServerTime = false;
			serverTime_ = 0L;
			return this;
		}

		public static final int PREVIOUSSEQ_FIELD_NUMBER = 3;

		private boolean hasPreviousSeq;

		private long previousSeq_ = 0L;

		public long getPreviousSeq() {
			return previousSeq_;
		}

		public boolean hasPreviousSeq() {
			return hasPreviousSeq;
		}

		public SendMsgRsp setPreviousSeq(long value) {
			hasPreviousSeq = true;
			previousSeq_ = value;
			return this;
		}

		public SendMsgRsp clearPreviousSeq() {
			hasPreviousSeq = false;
			previousSeq_ = 0L;
			return this;
		}

		/**
		 * A value of -1 means not yet computed; the setters leave it alone, so only
		 * getSerializedSize refreshes it and only clear resets it.
		 */
		private int cachedSize = -1;

		public final SendMsgRsp clear() {
			clearSeq();
			clearServerTime();
			clearPreviousSeq();
			cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		/**
		 * Writes the fields in field-number order, each as a tagged varint; a field whose flag is
		 * clear produces no bytes, so a fresh response writes nothing.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasSeq()) {
				output.writeUInt64(1, getSeq());
			}
			if (hasServerTime()) {
				output.writeUInt64(2, getServerTime());
			}
			if (hasPreviousSeq()) {
				output.writeUInt64(3, getPreviousSeq());
			}
		}

		/**
		 * Computes the size only when nothing is cached; because setters don't invalidate the
		 * cache, call getSerializedSize after any change before relying on this value.
		 */
		public int getCachedSize() {
			if (cachedSize < 0) {
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize() {
			int size = 0;
			if (hasSeq()) {
				// computeUInt64Size counts the tag byte plus the varint, so a seq of 300 costs 1 +
				// 2 = 3 bytes.
				size += CodedOutputStreamMicro.computeUInt64Size(1, getSeq());
			}
			if (hasServerTime()) {
				size += CodedOutputStreamMicro.computeUInt64Size(2,
						getServerTime());
			}
			if (hasPreviousSeq()) {
				size += CodedOutputStreamMicro.computeUInt64Size(3,
						getPreviousSeq());
			}
			cachedSize = size;
			return cachedSize;
		}

		public SendMsgRsp mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			// Reads tags until tag 0 marks the end of input; a tag is the field number times 8
			// plus the wire type, so 8, 16 and 24 are fields 1, 2 and 3 as varints; a repeated
			// field overwrites the earlier value.
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// A false return from parseUnknownField ends parsing and returns whatever has
					// been read so far.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					setSeq(input.readUInt64());
					break;
				}
				case 16: {
					setServerTime(input.readUInt64());
					break;
				}
				case 24: {
					setPreviousSeq(input.readUInt64());
					break;
				}
				}
			}
		}

		public static SendMsgRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			// The byte-array mergeFrom inherited from MessageMicro returns the base type, hence
			// the cast.
			return (SendMsgRsp) new SendMsgRsp().mergeFrom(data);
		}

		public static SendMsgRsp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new SendMsgRsp().mergeFrom(input);
		}
	}

	public static final class SendMsgReq extends MessageMicro {

		public static final int MSG_FIELD_NUMBER = 1;

		private boolean hasMsg;

		private ObjOneMsg.OneMsg msg_ = null;

		public boolean hasMsg() {
			return hasMsg;
		}

		public ObjOneMsg.OneMsg getMsg() {
			return msg_;
		}

		/**
		 * Rejecting null means hasMsg true always comes with a non-null msg_, which isInitialized
		 * and writeTo depend on.
		 */
		public SendMsgReq setMsg(ObjOneMsg.OneMsg value) {
			if (value == null) {
				throw new NullPointerException();
			}
			hasMsg = true;
			msg_ = value;
			return this;
		}

		public SendMsgReq clearMsg() {
			hasMsg = false;
			msg_ = null;
			return this;
		}

		private int cachedSize = -1;

		public final SendMsgReq clear() {
			clearMsg();
			cachedSize = -1;
			return this;
		}

		/**
		 * A request is complete only when msg is set and the nested message reports itself
		 * complete.
		 */
		public final boolean isInitialized() {
			if (!hasMsg) {
				return false;
			}
			if (!getMsg().isInitialized()) {
				return false;
			}
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasMsg()) {
				output.writeMessage(1, getMsg());
			}
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize() {
			int size = 0;
			if (hasMsg()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, getMsg());
			}
			cachedSize = size;
			return cachedSize;
		}

		public SendMsgReq mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 10 is field 1 with the length-delimited wire type; each occurrence builds a
				// fresh OneMsg and replaces any earlier one instead of merging into it.
				case 10: {
					ObjOneMsg.OneMsg value = new ObjOneMsg.OneMsg();
					input.readMessage(value);
					setMsg(value);
					break;
				}
				}
			}
		}

		public static SendMsgReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (SendMsgReq) new SendMsgReq().mergeFrom(data);
		}

		public static SendMsgReq parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new SendMsgReq().mergeFrom(input);
		}
	}
}
