/*
 * Defines two protocol buffer micro messages: a request that describes a file by name, size, md5
 * string and type, and a response that carries a file id, upload URL, upload id and an exist flag.
 * Each field is stored as a value plus a has-flag. Setters raise the flag and clear methods drop
 * it while restoring the default. writeTo and getSerializedSize emit only flagged fields, in
 * field-number order, and mergeFrom reads tags until it meets 0 or an unknown field that the base
 * class declines. isInitialized demands all four flags, but nothing here calls it before writing
 * or after parsing.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

/**
 * Only a holder for the two nested message classes; the private constructor keeps it from being
 * instantiated.
 */
public final class ProInitSplitUpload {
    private ProInitSplitUpload() {
    }

    /**
     * Response message whose four fields are all declared required, so isInitialized is true only
     * after each one has been set or parsed.
     */
    public static final class InitSplitUploadRsp extends MessageMicro {
        public InitSplitUploadRsp() {
        }

        public static final int FILEID_FIELD_NUMBER = 1;

        public static final int UPLOADURL_FIELD_NUMBER = 2;

        public static final int UPLOADID_FIELD_NUMBER = 3;

        public static final int EXIST_FIELD_NUMBER = 4;

        // required string fileId = 1;
        private boolean hasFileId;
        /**
         * getFileId returns this empty default while hasFileId is false, so only hasFileId tells
         * an unset field from one explicitly set to an empty string.
         */
        private String fileId_ = "";

        public String getFileId() {
            return fileId_;
        }

        public boolean hasFileId() {
            return hasFileId;
        }

        /**
         * Raises the flag for any value, including an empty string, so writeTo will emit the
         * field.
         */
        public InitSplitUploadRsp setFileId(String value) {
            hasFileId = true;
            fileId_ = value;
            return this;
        }

        public InitSplitUploadRsp clearFileId() {
            hasFileId = false;
            fileId_ = "";
            return this;
        }

        // required string uploadUrl = 2;
        private boolean hasUploadUrl;
        private String uploadUrl_ = "";

        public String getUploadUrl() {
            return uploadUrl_;
        }

        public boolean hasUploadUrl() {
            return hasUploadUrl;
        }

        public InitSplitUploadRsp setUploadUrl(String value) {
            hasUploadUrl = true;
            uploadUrl_ = value;
            return this;
        }

        public InitSplitUploadRsp clearUploadUrl() {
            hasUploadUrl = false;
            uploadUrl_ = "";
            return this;
        }

        // required string uploadId = 3;
        private boolean hasUploadId;
        private String uploadId_ = "";

        public String getUploadId() {
            return uploadId_;
        }

        public boolean hasUploadId() {
            return hasUploadId;
        }

        public InitSplitUploadRsp setUploadId(String value) {
            hasUploadId = true;
            uploadId_ = value;
            return this;
        }

        public InitSplitUploadRsp clearUploadId() {
            hasUploadId = false;
            uploadId_ = "";
            return this;
        }

        // required bool exist = 4;
        private boolean hasExist;
        /**
         * Because the default is false, hasExist is the only way to tell an explicit false from an
         * absent field.
         */
        private boolean exist_ = false;

        public boolean getExist() {
            return exist_;
        }

        public boolean hasExist() {
            return hasExist;
        }

        public InitSplitUploadRsp setExist(boolean value) {
            hasExist = true;
            exist_ = value;
            return this;
        }

        public InitSplitUploadRsp clearExist() {
            hasExist = false;
            exist_ = false;
            return this;
        }

        /**
         * Resets each field to its default with its flag lowered, and sets cachedSize back to -1
         * so the next getCachedSize recomputes instead of returning a size for the old contents.
         */
        public final InitSplitUploadRsp clear() {
            clearFileId();
            clearUploadUrl();
            clearUploadId();
            clearExist();
            cachedSize = -1;
            return this;
        }

        /**
         * Checks the four required flags in field order and returns false at the first one
         * missing; writeTo does not consult it, so a partly filled message can still be written.
         */
        public final boolean isInitialized() {
            if (!hasFileId) {
                return false;
            }
            if (!hasUploadUrl) {
                return false;
            }
            if (!hasUploadId) {
                return false;
            }
            if (!hasExist) {
                return false;
            }
            return true;
        }

        /**
         * Each field is written only when its flag is set, so a freshly constructed or cleared
         * message writes zero bytes.
         */
        public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
            if (hasFileId()) {
                output.writeString(1, getFileId());
            }
            if (hasUploadUrl()) {
                output.writeString(2, getUploadUrl());
            }
            if (hasUploadId()) {
                output.writeString(3, getUploadId());
            }
            if (hasExist()) {
                output.writeBool(4, getExist());
            }
        }

        /**
         * A value of -1 means the size has not been computed; setters leave it untouched, and only
         * getSerializedSize and clear change it.
         */
        private int cachedSize = -1;

        public int getCachedSize() {
            if (cachedSize < 0) {
                // Force the serialized size to be computed
                getSerializedSize();
            }
            return cachedSize;
        }

        /**
         * Sums the encoded size of each flagged field, for example fileId "abc" costs 1 tag byte +
         * 1 length byte + 3 bytes = 5, and exist costs 1 tag byte + 1 value byte = 2, then stores
         * the total in cachedSize.
         */
        public int getSerializedSize() {
            int size = 0;
            if (hasFileId()) {
                size += CodedOutputStreamMicro.computeStringSize(1, getFileId());
            }
            if (hasUploadUrl()) {
                size += CodedOutputStreamMicro.computeStringSize(2, getUploadUrl());
            }
            if (hasUploadId()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getUploadId());
            }
            if (hasExist()) {
                size += CodedOutputStreamMicro.computeBoolSize(4, getExist());
            }
            cachedSize = size;
            return size;
        }

        /**
         * Merges into the current object: fields missing from the stream keep their values, and a
         * field seen twice ends with the later value because each setter replaces the previous
         * one.
         */
        public InitSplitUploadRsp mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 marks the end of the input, which ends the loop normally.
                    case 0:
                        return this;
                    // Tags not listed below go to parseUnknownField; when it returns false,
                    // parsing stops and the message is returned as read so far.
                    default: {
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 shifted left three bits with wire type 2
                    // (length-delimited): 1 << 3 | 2.
                    case 10: {
                        setFileId(input.readString());
                        break;
                    }
                    // Tag 18 is 2 << 3 | 2, and 26 below is 3 << 3 | 2, both length-delimited
                    // strings.
                    case 18: {
                        setUploadUrl(input.readString());
                        break;
                    }
                    case 26: {
                        setUploadId(input.readString());
                        break;
                    }
                    // Tag 32 is 4 << 3 | 0, a varint; field 4 arriving with any other wire type
                    // yields a different tag and falls through to the default branch.
                    case 32: {
                        setExist(input.readBool());
                        break;
                    }
                }
            }
        }

        /**
         * Goes through the inherited byte-array mergeFrom, whose return type is the base message
         * type, hence the cast back to this class.
         */
        public static InitSplitUploadRsp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return ((InitSplitUploadRsp) new InitSplitUploadRsp().mergeFrom(data));
        }

        public static InitSplitUploadRsp parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
            return new InitSplitUploadRsp().mergeFrom(input);
        }
    }

    /**
     * Request message with four required fields; unlike the response, one of its defaults
     * (fileType) is not the type's zero value.
     */
    public static final class InitSplitUploadReq extends MessageMicro {
        public InitSplitUploadReq() {
        }

        public static final int FILENAME_FIELD_NUMBER = 1;

        public static final int FILESIZE_FIELD_NUMBER = 2;

        public static final int MD5_FIELD_NUMBER = 3;

        public static final int FILETYPE_FIELD_NUMBER = 4;

        // required string fileName = 1;
        private boolean hasFileName;
        private String fileName_ = "";

        public String getFileName() {
            return fileName_;
        }

        public boolean hasFileName() {
            return hasFileName;
        }

        public InitSplitUploadReq setFileName(String value) {
            hasFileName = true;
            fileName_ = value;
            return this;
        }

        public InitSplitUploadReq clearFileName() {
            hasFileName = false;
            fileName_ = "";
            return this;
        }

        // required uint32 fileSize = 2;
        private boolean hasFileSize;
        /**
         * Holds a uint32 in a Java int, so sizes above 2147483647 read back as negative numbers
         * here while still being written as unsigned varints.
         */
        private int fileSize_ = 0;

        public int getFileSize() {
            return fileSize_;
        }

        public boolean hasFileSize() {
            return hasFileSize;
        }

        public InitSplitUploadReq setFileSize(int value) {
            hasFileSize = true;
            fileSize_ = value;
            return this;
        }

        public InitSplitUploadReq clearFileSize() {
            hasFileSize = false;
            fileSize_ = 0;
            return this;
        }

        // required string md5 = 3;
        private boolean hasMd5;
        private String md5_ = "";

        public String getMd5() {
            return md5_;
        }

        public boolean hasMd5() {
            return hasMd5;
        }

        public InitSplitUploadReq setMd5(String value) {
            hasMd5 = true;
            md5_ = value;
            return this;
        }

        public InitSplitUploadReq clearMd5() {
            hasMd5 = false;
            md5_ = "";
            return this;
        }

        // required int32 fileType = 4;
        private boolean hasFileType;
        /**
         * Defaults to 1 rather than 0; clearFileType restores 1 as well, so getFileType returns 1
         * whenever hasFileType is false, even though writeTo then omits the field.
         */
        private int fileType_ = 1;

        public boolean hasFileType() {
            return hasFileType;
        }

        public int getFileType() {
            return fileType_;
        }

        public InitSplitUploadReq setFileType(int value) {
            hasFileType = true;
            fileType_ = value;
            return this;
        }

        public InitSplitUploadReq clearFileType() {
            hasFileType = false;
            fileType_ = 1;
            return this;
        }

        public final InitSplitUploadReq clear() {
            clearFileName();
            clearFileSize();
            clearMd5();
            clearFileType();
            cachedSize = -1;
            return this;
        }

        public final boolean isInitialized() {
            if (!hasFileName) {
                return false;
            }
            if (!hasFileSize) {
                return false;
            }
            if (!hasMd5) {
                return false;
            }
            if (!hasFileType) {
                return false;
            }
            return true;
        }

        public void writeTo(CodedOutputStreamMicro output) throws java.io.IOException {
            if (hasFileName()) {
                output.writeString(1, getFileName());
            }
            if (hasFileSize()) {
                // fileSize goes out as an unsigned varint, while fileType at field 4 is written as
                // a signed int32.
                output.writeUInt32(2, getFileSize());
            }
            if (hasMd5()) {
                output.writeString(3, getMd5());
            }
            if (hasFileType()) {
                output.writeInt32(4, getFileType());
            }
        }

        private int cachedSize = -1;

        public int getCachedSize() {
            if (cachedSize < 0) {
                // Force the serialized size to be computed
                getSerializedSize();
            }
            return cachedSize;
        }

        public int getSerializedSize() {
            int size = 0;
            if (hasFileName()) {
                size += CodedOutputStreamMicro.computeStringSize(1, getFileName());
            }
            if (hasFileSize()) {
                // A fileSize of 300 needs 2 varint bytes plus 1 tag byte, so it contributes 3.
                size += CodedOutputStreamMicro.computeUInt32Size(2, getFileSize());
            }
            if (hasMd5()) {
                size += CodedOutputStreamMicro.computeStringSize(3, getMd5());
            }
            if (hasFileType()) {
                // The default fileType 1 costs 1 tag byte + 1 value byte = 2, while a negative
                // int32 is sign-extended to a 10-byte varint, 11 bytes in total.
                size += CodedOutputStreamMicro.computeInt32Size(4, getFileType());
            }
            cachedSize = size;
            return size;
        }

        /**
         * Same merge loop as the response: it stops at tag 0 or a declined unknown field, and
         * later occurrences overwrite earlier ones.
         */
        public InitSplitUploadReq mergeFrom(CodedInputStreamMicro input) throws java.io.IOException {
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
                        setFileName(input.readString());
                        break;
                    }
                    // Tag 16 is 2 << 3 | 0, the varint form of fileSize; 10 and 26 are the
                    // length-delimited strings for fields 1 and 3.
                    case 16: {
                        setFileSize(input.readUInt32());
                        break;
                    }
                    case 26: {
                        setMd5(input.readString());
                        break;
                    }
                    // Tag 32 is 4 << 3 | 0, so fileType is read as a varint int32.
                    case 32: {
                        setFileType(input.readInt32());
                        break;
                    }
                }
            }
        }

        /**
         * Starts from a new instance, so any field missing from the bytes keeps its default,
         * including fileType 1 with hasFileType false.
         */
        public static InitSplitUploadReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            return ((InitSplitUploadReq) new InitSplitUploadReq().mergeFrom(data));
        }

        public static InitSplitUploadReq parseFrom(CodedInputStreamMicro input) throws java.io.IOException {
            return new InitSplitUploadReq().mergeFrom(input);
        }
    }


}
