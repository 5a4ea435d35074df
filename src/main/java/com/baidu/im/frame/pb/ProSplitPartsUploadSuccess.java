/*
 * Defines the request and response for reporting that an upload sent in split parts has finished,
 * built on the protobuf micro runtime. SplitPartsUploadSuccessReq carries two required strings,
 * fileId and uploadId, plus a repeated list of ObjSplitPartInfo.SplitPartInfo parts.
 * SplitPartsUploadSuccessRsp has no fields. writeTo, getSerializedSize and mergeFrom agree on
 * field numbers 1 to 3 and their wire types. getSerializedSize stores the size it computes for
 * later use by getCachedSize.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class ProSplitPartsUploadSuccess {
	private ProSplitPartsUploadSuccess() {
	}
	/**
	 * Empty response that serializes to zero bytes; parsing skips every field until the input
	 * ends.
	 */
	public static final class SplitPartsUploadSuccessRsp extends MessageMicro {

		private int cachedSize = -1;

		public final SplitPartsUploadSuccessRsp clear() {
			cachedSize = -1;
			return this;
		}

		public final boolean isInitialized() {
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
		}

		public int getCachedSize() {
			if (cachedSize < 0) {
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize() {
			int size = 0;
			cachedSize = size;
			return cachedSize;
		}

		public SplitPartsUploadSuccessRsp mergeFrom(CodedInputStreamMicro input)
				throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// With no known fields, every nonzero tag goes to parseUnknownField, and a
					// false return stops parsing.
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				}
			}
		}

		public static SplitPartsUploadSuccessRsp parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (SplitPartsUploadSuccessRsp) new SplitPartsUploadSuccessRsp().mergeFrom(data);
		}

		public static SplitPartsUploadSuccessRsp parseFrom(
				CodedInputStreamMicro input) throws IOException {
			return new SplitPartsUploadSuccessRsp().mergeFrom(input);
		}
	}

	public static final class SplitPartsUploadSuccessReq extends MessageMicro {

		public static final int FILEID_FIELD_NUMBER = 1;

		private boolean hasFileId;

		private java.lang.String fileId_ = "";

		public java.lang.String getFileId() {
			return fileId_;
		}

		public boolean hasFileId() {
			return hasFileId;
		}

		public SplitPartsUploadSuccessReq setFileId(java.lang.String value) {
			hasFileId = true;
			fileId_ = value;
			return this;
		}

		public SplitPartsUploadSuccessReq clearFileId() {
			hasFileId = false;
			fileId_ = "";
			return this;
		}

		public static final int UPLOADID_FIELD_NUMBER = 2;

		private boolean hasUploadId;

		private java.lang.String uploadId_ = "";

		public java.lang.String getUploadId() {
			return uploadId_;
		}

		public boolean hasUploadId() {
			return hasUploadId;
		}

		public SplitPartsUploadSuccessReq setUploadId(java.lang.String value) {
			hasUploadId = true;
			uploadId_ = value;
			return this;
		}

		public SplitPartsUploadSuccessReq clearUploadId() {
			hasUploadId = false;
			uploadId_ = "";
			return this;
		}

		public static final int PARTS_FIELD_NUMBER = 3;

		/**
		 * Holds the shared immutable empty list until addParts swaps in an ArrayList for the first
		 * insert; clearParts puts the shared list back.
		 */
		private java.util.List<ObjSplitPartInfo.SplitPartInfo> parts_ = java.util.Collections
				.emptyList();

		public java.util.List<ObjSplitPartInfo.SplitPartInfo> getPartsList() {
			return parts_;
		}

		public int getPartsCount() {
			return parts_.size();
		}

		public ObjSplitPartInfo.SplitPartInfo getParts(int index) {
			return parts_.get(index);
		}

		/**
		 * Null is rejected here and in addParts, so writeTo, getSerializedSize and isInitialized
		 * never meet a null part; the index must be below getPartsCount.
		 */
		public SplitPartsUploadSuccessReq setParts(int index,
				ObjSplitPartInfo.SplitPartInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			parts_.set(index, value);
			return this;
		}

		public SplitPartsUploadSuccessReq addParts(
				ObjSplitPartInfo.SplitPartInfo value) {
			if (value == null) {
				throw new NullPointerException();
			}
			if (parts_.isEmpty()) {
				parts_ = new java.util.ArrayList<ObjSplitPartInfo.SplitPartInfo>();
			}
			parts_.add(value);
			return this;
		}

		public SplitPartsUploadSuccessReq clearParts() {
			parts_ = java.util.Collections.emptyList();
			return this;
		}

		private int cachedSize = -1;

		public final SplitPartsUploadSuccessReq clear() {
			clearFileId();
			clearUploadId();
			clearParts();
			cachedSize = -1;
			return this;
		}

		/**
		 * Requires both ids and checks each part's own isInitialized; an empty parts list passes.
		 */
		public final boolean isInitialized() {
			if (!hasFileId) {
				return false;
			}
			if (!hasUploadId) {
				return false;
			}
			for (ObjSplitPartInfo.SplitPartInfo element : getPartsList()) {
				if (!element.isInitialized()) {
					return false;
				}
			}
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			if (hasFileId()) {
				output.writeString(1, getFileId());
			}
			if (hasUploadId()) {
				output.writeString(2, getUploadId());
			}
			// Each part is written as its own length-delimited field-3 entry, in list order.
			for (ObjSplitPartInfo.SplitPartInfo element : getPartsList()) {
				output.writeMessage(3, element);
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
			if (hasFileId()) {
				size += CodedOutputStreamMicro.computeStringSize(1,
						getFileId());
			}
			if (hasUploadId()) {
				size += CodedOutputStreamMicro.computeStringSize(2,
						getUploadId());
			}
			// For each part, computeMessageSize adds the tag byte, the length prefix and the
			// part's own serialized size.
			for (ObjSplitPartInfo.SplitPartInfo element : getPartsList()) {
				size += CodedOutputStreamMicro
						.computeMessageSize(3, element);
			}
			cachedSize = size;
			return cachedSize;
		}

		public SplitPartsUploadSuccessReq mergeFrom(CodedInputStreamMicro input)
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
				// Tags 10 and 18 are fields 1 and 2 as length-delimited strings, and a later
				// occurrence overwrites an earlier one; tag 26 parses one part per occurrence and
				// appends it.
				case 10: {
					setFileId(input.readString());
					break;
				}
				case 18: {
					setUploadId(input.readString());
					break;
				}
				case 26: {
					// A new part object is made for each occurrence, so list entries never share
					// state.
					ObjSplitPartInfo.SplitPartInfo value = new ObjSplitPartInfo.SplitPartInfo();
					input.readMessage(value);
					addParts(value);
					break;
				}
				}
			}
		}

		public static SplitPartsUploadSuccessReq parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (SplitPartsUploadSuccessReq) new SplitPartsUploadSuccessReq().mergeFrom(data);
		}

		public static SplitPartsUploadSuccessReq parseFrom(
				CodedInputStreamMicro input) throws IOException {
			return new SplitPartsUploadSuccessReq().mergeFrom(input);
		}
	}
}
