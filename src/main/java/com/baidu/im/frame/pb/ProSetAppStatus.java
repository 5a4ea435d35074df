/*
 * Defines the request and response messages for setting application status on the protobuf micro
 * runtime. SetAppStatusReq carries a repeated uint32 list of app ids, a required int32 status that
 * defaults to 1, and a required string channel key. SetAppStatusRsp returns a repeated uint32 id
 * list named needRegAppIds. Each repeated field starts as the shared immutable empty list,
 * switches to its own ArrayList on the first add, and goes back to the empty list on clear.
 * writeTo, getSerializedSize and mergeFrom all walk the same fields in the same order with the
 * same tags.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ProSetAppStatus {
	private ProSetAppStatus() {
	}
	public static final class SetAppStatusRsp extends MessageMicro {

		public static final int NEEDREGAPPIDS_FIELD_NUMBER = 1;

		/**
		 * Starts as the immutable shared empty list; addNeedRegAppIds swaps in an ArrayList before
		 * the first insert, because adding to the shared empty list would throw.
		 */
		private java.util.List<java.lang.Integer> needRegAppIds_ = java.util.Collections
				.emptyList();

		/**
		 * Returns the field itself rather than a copy, so changes made through the returned list
		 * reach this message.
		 */
		public java.util.List<java.lang.Integer> getNeedRegAppIdsList() {
			return needRegAppIds_;
		}

		public int getNeedRegAppIdsCount() {
			return needRegAppIds_.size();
		}

		public int getNeedRegAppIds(int index) {
			return needRegAppIds_.get(index);
		}

		/**
		 * The index must be below getNeedRegAppIdsCount, so on an empty list every index fails.
		 */
		public SetAppStatusRsp setNeedRegAppIds(int index, int value) {
			needRegAppIds_.set(index, value);
			return this;
		}

		public SetAppStatusRsp addNeedRegAppIds(int value) {
			if (needRegAppIds_.isEmpty()) {
				needRegAppIds_ = new java.util.ArrayList<java.lang.Integer>();
			}
			needRegAppIds_.add(value);
			return this;
		}

		public SetAppStatusRsp clearNeedRegAppIds() {
			needRegAppIds_ = java.util.Collections.emptyList();
			return this;
		}

		/**
		 * A value of -1 means not computed; only getSerializedSize fills it in and only clear
		 * resets it.
		 */
		private int cachedSize = -1;

		public final SetAppStatusRsp clear() {
			clearNeedRegAppIds();
			cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			// Each id is written unpacked, as its own tag 8 followed by a varint.
			for (int element : getNeedRegAppIdsList()) {
				output.writeUInt32(1, element);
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
			{
				int dataSize = 0;
				for (int element : getNeedRegAppIdsList()) {
					dataSize += CodedOutputStreamMicro
							.computeUInt32SizeNoTag(element);
				}
				size += dataSize;
				// Adds one byte per element for the tag, because field 1 with the varint wire type
				// encodes as the single byte 8; for ids 5 and 300 the data takes 1 + 2 bytes, so
				// the size is 3 + 2 = 5.
				size += 1 * getNeedRegAppIdsList().size();
			}
			cachedSize = size;
			return cachedSize;
		}

		public SetAppStatusRsp mergeFrom(CodedInputStreamMicro input)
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
				// Each tag-8 varint appends one id, so repeated occurrences pile up in input
				// order.
				case 8: {
					addNeedRegAppIds(input.readUInt32());
					break;
				}
				}
			}
		}

		public static SetAppStatusRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (SetAppStatusRsp) new SetAppStatusRsp().mergeFrom(data);
		}

		public static SetAppStatusRsp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new SetAppStatusRsp().mergeFrom(input);
		}
	}

	public static final class SetAppStatusReq extends MessageMicro {

		public static final int APPIDS_FIELD_NUMBER = 1;

		private java.util.List<java.lang.Integer> appIds_ = java.util.Collections
				.emptyList();

		public java.util.List<java.lang.Integer> getAppIdsList() {
			return appIds_;
		}

		public int getAppIdsCount() {
			return appIds_.size();
		}

		public int getAppIds(int index) {
			return appIds_.get(index);
		}

		public SetAppStatusReq setAppIds(int index, int value) {
			appIds_.set(index, value);
			return this;
		}

		public SetAppStatusReq addAppIds(int value) {
			if (appIds_.isEmpty()) {
				appIds_ = new java.util.ArrayList<java.lang.Integer>();
			}
			appIds_.add(value);
			return this;
		}

		public SetAppStatusReq clearAppIds() {
			appIds_ = java.util.Collections.emptyList();
			return this;
		}

		public static final int STATUS_FIELD_NUMBER = 2;

		private boolean hasStatus;

		/**
		 * An unset status reads as 1, and clearStatus restores 1 rather than 0.
		 */
		private int status_ = 1;

		public boolean hasStatus() {
			return hasStatus;
		}

		public int getStatus() {
			return status_;
		}

		public SetAppStatusReq setStatus(int value) {
			hasStatus = true;
			status_ = value;
			return this;
		}

		public SetAppStatusReq clearStatus() {
			hasStatus = false;
			status_ = 1;
			return this;
		}

		public static final int CHANNELKEY_FIELD_NUMBER = 3;

		private boolean hasChannelKey;

		private java.lang.String channelKey_ = "";

		public java.lang.String getChannelKey() {
			return channelKey_;
		}

		public boolean hasChannelKey() {
			return hasChannelKey;
		}

		public SetAppStatusReq setChannelKey(java.lang.String value) {
			hasChannelKey = true;
			channelKey_ = value;
			return this;
		}

		public SetAppStatusReq clearChannelKey() {
			hasChannelKey = false;
			channelKey_ = "";
			return this;
		}

		private int cachedSize = -1;

		public final SetAppStatusReq clear() {
			clearAppIds();
			clearStatus();
			clearChannelKey();
			cachedSize = -1;
			return this;
		}

		/**
		 * Both status and channelKey are required, while appIds may stay empty.
		 */
		public final boolean isInitialized() {
			if (!hasStatus) {
				return false;
			}
			if (!hasChannelKey) {
				return false;
			}
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			for (int element : getAppIdsList()) {
				output.writeUInt32(1, element);
			}
			if (hasStatus()) {
				// Because status is encoded as int32, a negative value takes ten bytes on the
				// wire.
				output.writeInt32(2, getStatus());
			}
			if (hasChannelKey()) {
				output.writeString(3, getChannelKey());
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
			{
				int dataSize = 0;
				for (int element : getAppIdsList()) {
					dataSize += CodedOutputStreamMicro
							.computeUInt32SizeNoTag(element);
				}
				size += dataSize;
				size += 1 * getAppIdsList().size();
			}
			if (hasStatus()) {
				size += CodedOutputStreamMicro.computeInt32Size(2, getStatus());
			}
			if (hasChannelKey()) {
				size += CodedOutputStreamMicro.computeStringSize(3,
						getChannelKey());
			}
			cachedSize = size;
			return cachedSize;
		}

		public SetAppStatusReq mergeFrom(CodedInputStreamMicro input)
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
				// Tags 8 and 16 are fields 1 and 2 as varints, and 26 is field 3 length-delimited;
				// app ids are appended, while status and channelKey overwrite earlier values.
				case 8: {
					addAppIds(input.readUInt32());
					break;
				}
				case 16: {
					setStatus(input.readInt32());
					break;
				}
				case 26: {
					setChannelKey(input.readString());
					break;
				}
				}
			}
		}

		public static SetAppStatusReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (SetAppStatusReq) new SetAppStatusReq().mergeFrom(data);
		}

		public static SetAppStatusReq parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new SetAppStatusReq().mergeFrom(input);
		}
	}
}
