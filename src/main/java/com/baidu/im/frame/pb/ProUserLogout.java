/*
 * Defines two protocol-buffer messages with the same wire layout, each holding only a repeated
 * bytes field number 1 as a list of ByteStringMicro. Values enter through addExtra, or through
 * mergeFrom while parsing. They leave through writeTo, which writes every entry as field 1 in list
 * order. getSerializedSize reports the encoded length and stores it for getCachedSize, and
 * parseFrom builds a fresh message and merges the input into it.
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

public final class ProUserLogout {
    private ProUserLogout() {
    }

    public final static class LogoutReq extends MessageMicro {
        public static final int EXTRA_FIELD_NUMBER = 1;
        /**
         * Starts as the shared immutable empty list, and clearExtra puts that list back.
         * getExtraList hands out this field itself, not a copy.
         */
        private List<ByteStringMicro> extra_ = Collections.emptyList();
        /**
         * -1 means the size has not been computed yet; getSerializedSize fills it in.
         */
        private int cachedSize = -1;

        public List<ByteStringMicro> getExtraList() {
            return this.extra_;
        }

        public int getExtraCount() {
            return this.extra_.size();
        }

        public ByteStringMicro getExtra(int index) {
            return this.extra_.get(index);
        }

        /**
         * index must be below getExtraCount(), so with no entries there is no valid index to set.
         */
        public LogoutReq setExtra(int index, ByteStringMicro value) {
            if (value == null)
                throw new NullPointerException();
            this.extra_.set(index, value);
            return this;
        }

        public LogoutReq addExtra(ByteStringMicro value) {
            if (value == null)
                throw new NullPointerException();
            // The immutable empty list cannot take an add, so an ArrayList replaces it before the
            // first element goes in.
            if (this.extra_.isEmpty()) {
                this.extra_ = new ArrayList<>();
            }
            this.extra_.add(value);
            return this;
        }

        public LogoutReq clearExtra() {
            this.extra_ = Collections.emptyList();
            return this;
        }

        public final LogoutReq clear() {
            clearExtra();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            // Each entry becomes its own field-1 record, so the wire order matches the list order.
            for (ByteStringMicro element : getExtraList()) {
                output.writeBytes(1, element);
            }
        }

        public int getCachedSize() {
            // Computes the size on first use, so callers may ask before anything has been
            // serialized.
            if (this.cachedSize < 0)
                getSerializedSize();
            return this.cachedSize;
        }

        /**
         * No field is required, so every instance counts as complete.
         */
        public final boolean isInitialized() {
            return true;
        }

        public int getSerializedSize() {
            int size = 0;
            int dataSize = 0;
            for (ByteStringMicro element : getExtraList()) {
                // computeBytesSizeNoTag counts the length varint plus the bytes, so a 3-byte entry
                // costs 1 + 3 = 4.
                dataSize += CodedOutputStreamMicro.computeBytesSizeNoTag(element);
            }
            size += dataSize;
            // Field 1 with wire type 2 has the tag 0x0a, which fits in one byte per entry. For two
            // 3-byte entries: data 8, tags 2, total 10.
            size += 1 * getExtraList().size();
            this.cachedSize = size;
            return size;
        }

        public LogoutReq mergeFrom(CodedInputStreamMicro input) throws IOException {
            // Entries are appended to whatever the list already holds, so merging into a filled
            // message keeps the old entries.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag gives 0 at the end of input, which ends the message normally.
                    case 0x00:
                        return this;
                    default:
                        // Unrecognised tags are skipped by parseUnknownField; when it returns
                        // false, parsing stops and the message read so far is returned.
                        if (parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    // 0x0a is field 1 sent length-delimited, the only field this message knows.
                    case 0x0000000a:
                        addExtra(input.readBytes());
                        break;
                }
            }
        }

        public static LogoutReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            // The byte-array mergeFrom comes from MessageMicro and returns the base type, hence
            // the cast.
            return (LogoutReq) new LogoutReq().mergeFrom(data);
        }

        public static LogoutReq parseFrom(CodedInputStreamMicro input) throws IOException {
            return new LogoutReq().mergeFrom(input);
        }
    }

    /**
     * Mirrors LogoutReq field for field; its rules on the empty list, the size cache and parsing
     * hold here too.
     */
    public final static class LogoutResp extends MessageMicro {
        public static final int EXTRA_FIELD_NUMBER = 1;
        private List<ByteStringMicro> extra_ = Collections.emptyList();
        private int cachedSize = -1;

        public List<ByteStringMicro> getExtraList() {
            return this.extra_;
        }

        public int getExtraCount() {
            return this.extra_.size();
        }

        public ByteStringMicro getExtra(int index) {
            return this.extra_.get(index);
        }

        public LogoutResp setExtra(int index, ByteStringMicro value) {
            if (value == null)
                throw new NullPointerException();
            this.extra_.set(index, value);
            return this;
        }

        public LogoutResp addExtra(ByteStringMicro value) {
            if (value == null)
                throw new NullPointerException();
            if (this.extra_.isEmpty()) {
                this.extra_ = new ArrayList<>();
            }
            this.extra_.add(value);
            return this;
        }

        public LogoutResp clearExtra() {
            this.extra_ = Collections.emptyList();
            return this;
        }

        public final LogoutResp clear() {
            clearExtra();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputStreamMicro output) throws IOException {
            for (ByteStringMicro element : getExtraList()) {
                output.writeBytes(1, element);
            }
        }

        public int getCachedSize() {
            if (this.cachedSize < 0)
                getSerializedSize();
            return this.cachedSize;
        }

        public final boolean isInitialized() {
            return true;
        }

        public int getSerializedSize() {
            int size = 0;
            int dataSize = 0;
            for (ByteStringMicro element : getExtraList()) {
                dataSize += CodedOutputStreamMicro.computeBytesSizeNoTag(element);
            }
            size += dataSize;
            // One tag byte per entry, as in LogoutReq.
            size += 1 * getExtraList().size();
            this.cachedSize = size;
            return size;
        }

        public LogoutResp mergeFrom(CodedInputStreamMicro input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0x00:
                        return this;
                    default:
                        // As in LogoutReq, a false result ends parsing early without an error.
                        if (parseUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    case 0x0000000a:
                        addExtra(input.readBytes());
                        break;
                }
            }
        }

        public static LogoutResp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
            // Cast needed because the inherited byte-array mergeFrom returns the base type.
            return (LogoutResp) new LogoutResp().mergeFrom(data);
        }

        public static LogoutResp parseFrom(CodedInputStreamMicro input) throws IOException {
            return new LogoutResp().mergeFrom(input);
        }
    }
}
