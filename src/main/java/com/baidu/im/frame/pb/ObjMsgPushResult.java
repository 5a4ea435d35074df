/*
 * Models a push-result reply as a protobuf-micro message with seven fields, each pairing a value
 * with a has-flag. Setters, clearers, serialization and parsing all work off those flags. writeTo
 * and getSerializedSize emit only flagged fields, in field-number order, and getSerializedSize
 * stores its total in cachedSize for getCachedSize. mergeFrom reads tags until input ends and
 * routes known ones through the setters, so parsed fields also become flagged. isInitialized
 * demands chatType, seq and submitSuccess, but nothing in the class calls it before writing or
 * after parsing.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

/**
 * Holder only: the private constructor keeps it from being instantiated, so the message is used as
 * ObjMsgPushResult.MsgPushResult.
 */
public final class ObjMsgPushResult {
	
	private ObjMsgPushResult() {}
	
	// 消息推送回包
	public static final class MsgPushResult extends MessageMicro {
		// 必填，消息的聊天类型
		public static final int CHATTYPE_FIELD_NUMBER = 1;
		private boolean hasChatType;
		/**
		 * Defaults to 1 rather than 0, so getChatType returns 1 while the field is unset, and
		 * clearChatType restores the same 1.
		 */
		private int chatType_ = 1;
		public int getChatType() {
			return chatType_;
		}
		public boolean hasChatType() {
			return hasChatType;
		}
		public MsgPushResult setChatType(int value) {
			hasChatType = true;
			chatType_ = value;
			return this;
		}
		public MsgPushResult clearChatType() {
			hasChatType = false;
			chatType_ = 1;
			return this;
		}

		public static final int TOID_FIELD_NUMBER = 2;
		private boolean hasToId;
		/**
		 * Unset toId reads as the empty string; hasToId, not emptiness, tells whether it was set.
		 */
		private String toId_ = "";
		public String getToId() {
			return toId_;
		}
		public boolean hasToId() {
			return hasToId;
		}
		public MsgPushResult setToId(String value) {
			hasToId = true;
			toId_ = value;
			return this;
		}
		public MsgPushResult clearToId() {
			hasToId = false;
			toId_ = "";
			return this;
		}

		// 消息的平台类型
		public static final int PLATFORMTYPE_FIELD_NUMBER = 3;
		private boolean hasPlatformType;
		/**
		 * Same default of 1 as chatType, which clearPlatformType puts back.
		 */
		private int platformType_ = 1;
		public int getPlatformType() {
			return platformType_;
		}
		public boolean hasPlatformType() {
			return hasPlatformType;
		}
		public MsgPushResult setPlatformType(int value) {
			hasPlatformType = true;
			platformType_ = value;
			return this;
		}
		public MsgPushResult clearPlatformType() {
			hasPlatformType = false;
			platformType_ = 1;
			return this;
		}

		// 必填，sequenceId
		public static final int SEQ_FIELD_NUMBER = 4;
		private boolean hasSeq;
		/**
		 * Sent as an unsigned 64-bit varint, so a negative long still round-trips but costs the
		 * full ten bytes on the wire.
		 */
		private long seq_ = 0L;
		public long getSeq() {
			return seq_;
		}
		public boolean hasSeq() {
			return hasSeq;
		}
		public MsgPushResult setSeq(long value) {
			hasSeq = true;
			seq_ = value;
			return this;
		}
		public MsgPushResult clearSeq() {
			hasSeq = false;
			seq_ = 0L;
			return this;
		}

		// 必填，消息是否提交成功
		public static final int SUBMITSUCCESS_FIELD_NUMBER = 5;
		private boolean hasSubmitSuccess;
		private boolean submitSuccess_ = false;
		public boolean getSubmitSuccess() {
			return submitSuccess_;
		}
		public boolean hasSubmitSuccess() {
			return hasSubmitSuccess;
		}
		public MsgPushResult setSubmitSuccess(boolean value) {
			hasSubmitSuccess = true;
			submitSuccess_ = value;
			return this;
		}
		public MsgPushResult clearSubmitSuccess() {
			hasSubmitSuccess = false;
			submitSuccess_ = false;
			return this;
		}

		// 消息是否已收到
		public static final int MSGRECEIVED_FIELD_NUMBER = 6;
		private boolean hasMsgReceived;
		private boolean msgReceived_ = false;
		public boolean getMsgReceived() {
			return msgReceived_;
		}
		public boolean hasMsgReceived() {
			return hasMsgReceived;
		}
		public MsgPushResult setMsgReceived(boolean value) {
			hasMsgReceived = true;
			msgReceived_ = value;
			return this;
		}
		public MsgPushResult clearMsgReceived() {
			hasMsgReceived = false;
			msgReceived_ = false;
			return this;
		}

		// 通知是否已收到
		public static final int NOTIFYRECEIVED_FIELD_NUMBER = 7;
		private boolean hasNotifyReceived;
		private boolean notifyReceived_ = false;
		public boolean getNotifyReceived() {
			return notifyReceived_;
		}
		public boolean hasNotifyReceived() {
			return hasNotifyReceived;
		}
		public MsgPushResult setNotifyReceived(boolean value) {
			hasNotifyReceived = true;
			notifyReceived_ = value;
			return this;
		}
		public MsgPushResult clearNotifyReceived() {
			hasNotifyReceived = false;
			notifyReceived_ = false;
			return this;
		}

		/**
		 * Resets every field and flag, then sets cachedSize back to -1 so the next getCachedSize
		 * recomputes instead of reporting the old length.
		 */
		public final MsgPushResult clear() {
			clearChatType();
			clearToId();
			clearPlatformType();
			clearSeq();
			clearSubmitSuccess();
			clearMsgReceived();
			clearNotifyReceived();
			cachedSize = -1;
			return this;
		}

		/**
		 * Only the three has-flags are checked, not the values, so submitSuccess set to false
		 * still counts as present.
		 */
		public final boolean isInitialized() {
			if (!hasChatType) return false;
			if (!hasSeq) return false;
			if (!hasSubmitSuccess) return false;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			// Sending depends on the has-flag alone: a value explicitly set to its default is
			// written, while an unset field is omitted.
			if (hasChatType()) {
				output.writeInt32(1, getChatType());
			}
			if (hasToId()) {
				output.writeString(2, getToId());
			}
			if (hasPlatformType()) {
				output.writeInt32(3, getPlatformType());
			}
			if (hasSeq()) {
				output.writeUInt64(4, getSeq());
			}
			if (hasSubmitSuccess()) {
				output.writeBool(5, getSubmitSuccess());
			}
			if (hasMsgReceived()) {
				output.writeBool(6, getMsgReceived());
			}
			if (hasNotifyReceived()) {
				output.writeBool(7, getNotifyReceived());
			}
		}

		/**
		 * -1 means not yet computed; the individual setters never reset it, so after a change only
		 * getSerializedSize or clear brings it up to date.
		 */
		private int cachedSize = -1;

		@Override
		public int getCachedSize() {
			if (cachedSize < 0) {
				// getSerializedSize sets cachedSize
				getSerializedSize();
			}
			return cachedSize;
		}

		@Override
		public int getSerializedSize() {
			// Must add up the same fields as writeTo, or any length prefix taken from this size
			// will not match the bytes actually written.
			int size = 0;
			if (hasChatType()) {
				size += CodedOutputStreamMicro.computeInt32Size(1, getChatType());
			}
			if (hasToId()) {
				size += CodedOutputStreamMicro.computeStringSize(2, getToId());
			}
			if (hasPlatformType()) {
				size += CodedOutputStreamMicro.computeInt32Size(3, getPlatformType());
			}
			if (hasSeq()) {
				size += CodedOutputStreamMicro.computeUInt64Size(4, getSeq());
			}
			if (hasSubmitSuccess()) {
				size += CodedOutputStreamMicro.computeBoolSize(5, getSubmitSuccess());
			}
			if (hasMsgReceived()) {
				size += CodedOutputStreamMicro.computeBoolSize(6, getMsgReceived());
			}
			if (hasNotifyReceived()) {
				size += CodedOutputStreamMicro.computeBoolSize(7, getNotifyReceived());
			}
			cachedSize = size;
			return size;
		}

		@Override
		public MsgPushResult mergeFrom(CodedInputStreamMicro input) throws IOException {
			while (true) {
				// A tag is the field number shifted left three bits, ORed with the wire type: 8 is
				// field 1 as a varint, 18 is 2<<3|2 for the length-delimited string, 32 is field
				// 4. Tag 0 means input is exhausted.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Unrecognised tags are handed to the base class to skip; a false return ends
					// parsing and keeps whatever was read so far.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 8: {
					// A field seen twice is simply set twice, so the last occurrence in the input
					// wins.
					setChatType(input.readInt32());
					break;
				}
				case 18: {
					setToId(input.readString());
					break;
				}
				case 24: {
					setPlatformType(input.readInt32());
					break;
				}
				case 32: {
					setSeq(input.readUInt64());
					break;
				}
				case 40: {
					setSubmitSuccess(input.readBool());
					break;
				}
				case 48: {
					setMsgReceived(input.readBool());
					break;
				}
				case 56: {
					setNotifyReceived(input.readBool());
					break;
				}
				}
			}
		}

		public static MsgPushResult parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			// The inherited byte-array mergeFrom is typed as MessageMicro, hence the cast; it
			// reaches the stream-based override above.
			return ((MsgPushResult) new MsgPushResult().mergeFrom(data));
		}

		public static MsgPushResult parseFrom(CodedInputStreamMicro input) throws IOException {
			return new MsgPushResult().mergeFrom(input);
		}
	}
}
