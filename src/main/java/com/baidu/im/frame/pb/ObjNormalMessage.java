/*
 * Models a normal message body as a protobuf-micro message with an optional content type, a
 * required byte payload and a repeated list of ObjKv.KV entries. The two scalars follow the
 * has-flag pattern. The list needs no flag: it is written whenever non-empty and grows by one
 * entry each time mergeFrom meets field 3. getSerializedSize caches its total for getCachedSize,
 * and isInitialized checks the payload and then every nested entry.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ObjNormalMessage {

	private ObjNormalMessage() {}

	public static final class NormalMessage extends MessageMicro {
		// 消息内容类型
		public static final int CONTENTTYPE_FIELD_NUMBER = 1;
		private boolean hasContentType;
		private int contentType_ = 0;
		public int getContentType() {
			return contentType_;
		}
		public boolean hasContentType() {
			return hasContentType;
		}
		public NormalMessage setContentType(int value) {
			hasContentType = true;
			contentType_ = value;
			return this;
		}
		public NormalMessage clearContentType() {
			hasContentType = false;
			contentType_ = 0;
			return this;
		}

		// 必填，业务体
		public static final int CONTENT_FIELD_NUMBER = 2;
		private boolean hasContent;
		/**
		 * Starts as the shared empty byte string; hasContent, not the length, decides whether the
		 * payload is written.
		 */
		private ByteStringMicro content_ = ByteStringMicro.EMPTY;
		public ByteStringMicro getContent() {
			return content_;
		}
		public boolean hasContent() {
			return hasContent;
		}
		public NormalMessage setContent(ByteStringMicro value) {
			hasContent = true;
			content_ = value;
			return this;
		}
		public NormalMessage clearContent() {
			hasContent = false;
			content_ = ByteStringMicro.EMPTY;
			return this;
		}

		// 任意 ，关于消息的key-value集合
		public static final int CUSTOMCONTENTS_FIELD_NUMBER = 3;
		/**
		 * Starts as the immutable shared empty list; only addCustomContents replaces it with an
		 * ArrayList, so setCustomContents can replace only an index that was already added.
		 */
		private List<ObjKv.KV> customContents_ = Collections.emptyList();
		/**
		 * Returns the internal list itself rather than a copy, so while it is still the empty
		 * placeholder, callers cannot add to it through this reference.
		 */
		public List<ObjKv.KV> getCustomContentsList() {
			return customContents_;
		}
		public int getCustomContentsCount() {
			return customContents_.size();
		}
		public ObjKv.KV getCustomContents(int index) {
			return customContents_.get(index);
		}
		public NormalMessage setCustomContents(int index, ObjKv.KV value) {
			if (value == null) {
				throw new NullPointerException();
			}
			customContents_.set(index, value);
			return this;
		}
		public NormalMessage addCustomContents(ObjKv.KV value) {
			if (value == null) {
				throw new NullPointerException();
			}
			// Also true after clearCustomContents has put the immutable placeholder back, so each
			// fresh start gets a new mutable list before the add.
			if (customContents_.isEmpty())
				customContents_ = new ArrayList<ObjKv.KV>();
			customContents_.add(value);
			return this;
		}
		public NormalMessage clearCustomContents() {
			customContents_ = Collections.emptyList();
			return this;
		}

		public final NormalMessage clear() {
			clearContentType();
			clearContent();
			clearCustomContents();
			cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			if (!hasContent) return false;
			// One nested entry missing its own required fields makes the whole message
			// uninitialized.
			for (ObjKv.KV element : getCustomContentsList()) {
				if (!element.isInitialized())
					return false;
			}
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasContentType()) {
				// Written as an unsigned 32-bit varint, so a negative int takes five bytes.
				output.writeUInt32(1, getContentType());
			}
			if (hasContent()) {
				output.writeBytes(2, getContent());
			}
			// One length-delimited field-3 record per entry, in list order; an empty list writes
			// nothing.
			for (ObjKv.KV element : getCustomContentsList()) {
				output.writeMessage(3, element);
			}
		}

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
			int size = 0;
			if (hasContentType()) {
				size += CodedOutputStreamMicro.computeUInt32Size(1, getContentType());
			}
			if (hasContent()) {
				size += CodedOutputStreamMicro.computeBytesSize(2, getContent());
			}
			for (ObjKv.KV element : getCustomContentsList()) {
				size += CodedOutputStreamMicro.computeMessageSize(3, element);
			}
			cachedSize = size;
			return size;
		}

		@Override
		public NormalMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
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
				case 8: {
					// Tag 8 is field 1 as a varint; tag 18 below is 2<<3|2, the length-delimited
					// payload.
					setContentType(input.readUInt32());
					break;
				}
				case 18: {
					setContent(input.readBytes());
					break;
				}
				// Tag 26 is 3<<3|2. Each occurrence is parsed into a fresh KV and appended, so
				// repeated merges add to the list rather than replace it.
				case 26: {
					ObjKv.KV subBuilder = new ObjKv.KV();
					input.readMessage(subBuilder);
					addCustomContents(subBuilder);
					break;
				}
				}
			}
		}

		public static NormalMessage parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return ((NormalMessage) new NormalMessage().mergeFrom(data));
		}

		public static NormalMessage parseFrom(CodedInputStreamMicro input) throws IOException {
			return new NormalMessage().mergeFrom(input);
		}
	}
}
