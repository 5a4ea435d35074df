/*
 * Defines the protobuf-micro messages for a configuration update exchange. UpdateConfigReq carries
 * a repeated list of ConfigGroup messages, and UpdateConfigRsp carries a repeated ConfigGroup list
 * plus a required uint64 timestamp. Each message builds its fields through add and set methods,
 * serializes them with writeTo in field-number order, and parses them with mergeFrom, which reads
 * tags until the input ends and appends or overwrites fields. The serialized size is computed on
 * demand and kept in cachedSize, which clear resets. Encoding and validation of each nested group
 * are handed to ConfigGroup itself.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProUpdateConfig {
	private ProUpdateConfig() {
	}

	public static final class UpdateConfigRsp extends MessageMicro {
		// repeated .ConfigGroup newConfig = 1;
		public static final int NEWCONFIG_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list, so an unused message allocates nothing;
		 * addNewConfig replaces it with an ArrayList on the first add.
		 */
		private List<ObjConfigGroup.ConfigGroup> newConfig_ = Collections
				.emptyList();

		public List<ObjConfigGroup.ConfigGroup> getNewConfigList() {
			return newConfig_;
		}

		public int getNewConfigCount() {
			return newConfig_.size();
		}

		public ObjConfigGroup.ConfigGroup getNewConfig(int index) {
			return newConfig_.get(index);
		}

		/**
		 * Replaces an existing element only, so index must lie within 0 to getNewConfigCount()-1;
		 * this method cannot grow the list.
		 */
		public UpdateConfigRsp setNewConfig(int index,
				ObjConfigGroup.ConfigGroup value) {
			if (value == null) {
				throw new NullPointerException();
			}
			newConfig_.set(index, value);
			return this;
		}

		public UpdateConfigRsp addNewConfig(ObjConfigGroup.ConfigGroup value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// The immutable empty placeholder cannot be added to, so a mutable list is swapped in
			// first; once it holds an element, the list is already the ArrayList.
			if (newConfig_.isEmpty()) {
				newConfig_ = new ArrayList<ObjConfigGroup.ConfigGroup>();
			}
			newConfig_.add(value);
			return this;
		}

		public UpdateConfigRsp clearNewConfig() {
			newConfig_ = Collections.emptyList();
			return this;
		}

		// required uint64 timestamp = 2;
		public static final int TIMESTAMP_FIELD_NUMBER = 2;
		/**
		 * Presence is tracked apart from the value because 0 is a valid timestamp, and
		 * isInitialized must tell an unset timestamp from a zero one.
		 */
		private boolean hasTimestamp;
		private long timestamp_ = 0L;

		public long getTimestamp() {
			return timestamp_;
		}

		public boolean hasTimestamp() {
			return hasTimestamp;
		}

		public UpdateConfigRsp setTimestamp(long value) {
			hasTimestamp = true;
			timestamp_ = value;
			return this;
		}

		public UpdateConfigRsp clearTimestamp() {
			hasTimestamp = false;
			timestamp_ = 0L;
			return this;
		}

		public final UpdateConfigRsp clear() {
			clearNewConfig();
			clearTimestamp();
			// Forces the next getCachedSize call to recompute, since the cached value described
			// the old contents.
			cachedSize = -1;
			return this;
		}

		/**
		 * The timestamp is required, so a message without it is incomplete even when the list is
		 * empty; each nested group must also pass its own check.
		 */
		public final boolean isInitialized() {
			if (!hasTimestamp) {
				return false;
			}
			for (ObjConfigGroup.ConfigGroup element : getNewConfigList()) {
				if (!element.isInitialized()) {
					return false;
				}
			}
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			for (ObjConfigGroup.ConfigGroup element : getNewConfigList()) {
				output.writeMessage(1, element);
			}
			if (hasTimestamp()) {
				output.writeUInt64(2, getTimestamp());
			}
		}

		/**
		 * -1 marks the size as not yet computed; each call to getSerializedSize stores its fresh
		 * result here.
		 */
		private int cachedSize = -1;

		@Override
		public int getCachedSize() {
			if (cachedSize < 0) {
				getSerializedSize();
			}
			return cachedSize;
		}

		@Override
		public int getSerializedSize() {
			int size = 0;
			for (ObjConfigGroup.ConfigGroup element : getNewConfigList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			if (hasTimestamp()) {
				size += CodedOutputStreamMicro.computeUInt64Size(2,
						getTimestamp());
			}
			cachedSize = size;
			return size;
		}

		@Override
		public UpdateConfigRsp mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				// A tag is the field number shifted left three bits plus the wire type: 10 is
				// field 1 with length-delimited type 2 (1*8+2), and 16 is field 2 with varint type
				// 0 (2*8+0). A tag of 0 means the input is exhausted.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Unknown fields are skipped; a false result signals an end-group tag, which
					// ends this message.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				case 10: {
					ObjConfigGroup.ConfigGroup element = new ObjConfigGroup.ConfigGroup();
					input.readMessage(element);
					// Repeated entries are appended, so merging into a message that already holds
					// groups keeps the old ones ahead of the new.
					addNewConfig(element);
					break;
				}
				case 16: {
					// A later occurrence of the timestamp overwrites an earlier one.
					setTimestamp(input.readUInt64());
					break;
				}
				}
			}
		}

		public static UpdateConfigRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			// The byte-array mergeFrom overload inherited from MessageMicro returns the base type,
			// hence the cast.
			return (UpdateConfigRsp) new UpdateConfigRsp().mergeFrom(data);
		}

		public static UpdateConfigRsp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new UpdateConfigRsp().mergeFrom(input);
		}
	}

	public static final class UpdateConfigReq extends MessageMicro {
		// repeated .ConfigGroup localConfig = 1;
		public static final int LOCALCONFIG_FIELD_NUMBER = 1;
		private List<ObjConfigGroup.ConfigGroup> localConfig_ = Collections
				.emptyList();

		public List<ObjConfigGroup.ConfigGroup> getLocalConfigList() {
			return localConfig_;
		}

		public int getLocalConfigCount() {
			return localConfig_.size();
		}

		public ObjConfigGroup.ConfigGroup getLocalConfig(int index) {
			return localConfig_.get(index);
		}

		public UpdateConfigReq setLocalConfig(int index,
				ObjConfigGroup.ConfigGroup value) {
			if (value == null) {
				throw new NullPointerException();
			}
			localConfig_.set(index, value);
			return this;
		}

		public UpdateConfigReq addLocalConfig(ObjConfigGroup.ConfigGroup value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (localConfig_.isEmpty()) {
				localConfig_ = new ArrayList<ObjConfigGroup.ConfigGroup>();
			}
			localConfig_.add(value);
			return this;
		}

		public UpdateConfigReq clearLocalConfig() {
			localConfig_ = Collections.emptyList();
			return this;
		}

		public final UpdateConfigReq clear() {
			clearLocalConfig();
			cachedSize = -1;
			return this;
		}

		/**
		 * The request has no required fields of its own, so it is valid when every nested group
		 * is; an empty list passes.
		 */
		public final boolean isInitialized() {
			for (ObjConfigGroup.ConfigGroup element : getLocalConfigList()) {
				if (!element.isInitialized()) {
					return false;
				}
			}
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			for (ObjConfigGroup.ConfigGroup element : getLocalConfigList()) {
				output.writeMessage(1, element);
			}
		}

		private int cachedSize = -1;

		@Override
		public int getCachedSize() {
			if (cachedSize < 0) {
				getSerializedSize();
			}
			return cachedSize;
		}

		@Override
		public int getSerializedSize() {
			int size = 0;
			for (ObjConfigGroup.ConfigGroup element : getLocalConfigList()) {
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		@Override
		public UpdateConfigReq mergeFrom(CodedInputStreamMicro input)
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
				case 10: {
					ObjConfigGroup.ConfigGroup element = new ObjConfigGroup.ConfigGroup();
					input.readMessage(element);
					// Each occurrence of field 1 on the wire adds one group, in the order read.
					addLocalConfig(element);
					break;
				}
				}
			}
		}

		public static UpdateConfigReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (UpdateConfigReq) new UpdateConfigReq().mergeFrom(data);
		}

		public static UpdateConfigReq parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new UpdateConfigReq().mergeFrom(input);
		}
	}
}
