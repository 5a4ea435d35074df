/*
 * Defines the protobuf-micro messages for an upload-success exchange. UploadSuccessReq carries a
 * repeated string field fid as field 1, encoded as one length-delimited string per entry.
 * UploadSuccessRsp has no fields, so it writes nothing, reports a size of 0 and skips every field
 * it reads. Both follow the same pattern of a lazily cached size and tag-driven parsing in
 * mergeFrom.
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

public final class ProUploadSuccess {
	private ProUploadSuccess() {
	}

	public static final class UploadSuccessRsp extends MessageMicro {

		/**
		 * With no fields to reset, clearing only invalidates the cached size.
		 */
		public final UploadSuccessRsp clear() {
			cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) {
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
			cachedSize = size;
			return size;
		}

		@Override
		public UploadSuccessRsp mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Every field is unknown to this empty message and is skipped, so input
					// carrying any fields still parses into an empty response.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		public static UploadSuccessRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (UploadSuccessRsp) new UploadSuccessRsp().mergeFrom(data);
		}

		public static UploadSuccessRsp parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new UploadSuccessRsp().mergeFrom(input);
		}
	}

	public static final class UploadSuccessReq extends MessageMicro {
		// repeated string fid = 1;
		public static final int FID_FIELD_NUMBER = 1;
		/**
		 * Starts as the shared immutable empty list; addFid swaps in an ArrayList on the first
		 * add.
		 */
		private List<String> fid_ = Collections.emptyList();

		public List<String> getFidList() {
			return fid_;
		}

		public int getFidCount() {
			return fid_.size();
		}

		public String getFid(int index) {
			return fid_.get(index);
		}

		/**
		 * Replaces an existing entry only, so index must lie within 0 to getFidCount()-1.
		 */
		public UploadSuccessReq setFid(int index, String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			fid_.set(index, value);
			return this;
		}

		public UploadSuccessReq addFid(String value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (fid_.isEmpty()) {
				fid_ = new ArrayList<String>();
			}
			fid_.add(value);
			return this;
		}

		public UploadSuccessReq clearFid() {
			fid_ = Collections.emptyList();
			return this;
		}

		public final UploadSuccessReq clear() {
			clearFid();
			cachedSize = -1;
			return this;
		}

		/**
		 * There are no required fields, so any state, including an empty list, counts as complete.
		 */
		public final boolean isInitialized() {
			return true;
		}

		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			for (String element : getFidList()) {
				output.writeString(1, element);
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
			{
				int dataSize = 0;
				// Each string contributes its length prefix plus its UTF-8 bytes, without the tag.
				for (String element : getFidList()) {
					dataSize += CodedOutputStreamMicro
							.computeStringSizeNoTag(element);
				}
				size += dataSize;
				// Field 1 with wire type 2 gives tag 10, which fits in one byte, so each entry
				// adds exactly one tag byte. For fids "ab" and "xyz" the untagged sizes are 3 and
				// 4, giving 7 plus 2 tag bytes, 9 in total.
				size += 1 * getFidList().size();
			}
			cachedSize = size;
			return size;
		}

		@Override
		public UploadSuccessReq mergeFrom(CodedInputStreamMicro input)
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
					// Each fid on the wire appends one entry, so duplicates are kept in the order
					// read.
					addFid(input.readString());
					break;
				}
				}
			}
		}

		public static UploadSuccessReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (UploadSuccessReq) new UploadSuccessReq().mergeFrom(data);
		}

		public static UploadSuccessReq parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new UploadSuccessReq().mergeFrom(input);
		}
	}
}
