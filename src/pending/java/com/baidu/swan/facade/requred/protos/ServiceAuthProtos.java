/*
 * Defines three protocol-buffer lite message types: AuthRequest with its nested AuthToken, and
 * ErrorResult, each with a mutable Builder and static decode helpers. Data enters either through a
 * Builder, whose setters copy the wrapped instance before changing it and then call the message's
 * private setters, or through a decode method, which hands the default instance to the library
 * parser and ends in the MERGE_FROM_STREAM branch of dynamicMethod. Each message records which
 * optional fields were set as bits of bitField0_, and writeTo and getSerializedSize emit only
 * those fields, in field-number order, followed by any unknown fields kept from parsing. Each
 * type's frozen DEFAULT_INSTANCE is the parsing prototype and the builder seed, and AuthToken's is
 * also the value returned for an absent token.
 */
package com.baidu.swan.facade.requred.protos;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class ServiceAuthProtos {
    /**
     * Only static nested types live here, so the holder itself is never instantiated.
     */
    private ServiceAuthProtos() {
    }

    /**
     * Nothing is added to the registry because none of the message types here declares an
     * extension; callers can still pass a registry to the decode overloads.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view implemented by both AuthRequest and its Builder, so code can inspect a
     * finished message or one still being built through the same calls.
     */
    public interface AuthRequestOrBuilder extends MessageLiteOrBuilder {
        boolean hasVersion();

        long getVersion();

        boolean hasServiceName();

        String getServiceName();

        ByteString getServiceNameBytes();

        boolean hasToken();

        AuthRequest.AuthToken getToken();

        boolean hasExpireTime();

        long getExpireTime();

        boolean hasSign();

        String getSign();

        ByteString getSignBytes();

        boolean hasPayload();

        ByteString getPayload();
    }

    /**
     * Immutable request message with six optional fields numbered 1 to 6. It can only be built
     * through Builder, or produced by one of the decode methods, because the constructor and all
     * setters are private.
     */
    public static final class AuthRequest extends GeneratedMessageLite<AuthRequest, AuthRequest.Builder> implements AuthRequestOrBuilder {
        /**
         * These numbers match the wire tags tested in MERGE_FROM_STREAM. The tag is the number
         * times 8 plus the wire type, so SIGN_FIELD_NUMBER 5 with the length-delimited type 2
         * gives tag 42.
         */
        public static final int SERVICE_NAME_FIELD_NUMBER = 2;
        public static final int SIGN_FIELD_NUMBER = 5;
        public static final int VERSION_FIELD_NUMBER = 1;
        public static final int TOKEN_FIELD_NUMBER = 3;
        public static final int EXPIRE_TIME_FIELD_NUMBER = 4;
        public static final int PAYLOAD_FIELD_NUMBER = 6;
        /**
         * Shared prototype: the parsers copy it, createBuilder starts from it, and the clear
         * methods read their reset values from it. The static block below freezes it, so it must
         * never be handed out for mutation.
         */
        private static final AuthRequest DEFAULT_INSTANCE = new AuthRequest();
        /**
         * Created lazily by the GET_PARSER branch. The field is volatile so that the
         * double-checked locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<AuthRequest> PARSER;
        /**
         * Presence bits, one per field: 1 version, 2 serviceName, 4 token, 8 expireTime, 16 sign,
         * 32 payload. A field whose bit is clear is neither written nor reported by its has
         * method, even if its value field holds something.
         */
        private int bitField0_;
        private long version_;
        private String serviceName_;
        private AuthToken token_;
        private long expireTime_;
        private String sign_;
        private ByteString payload_;

        /**
         * String and bytes fields start as empty values rather than null, so the getters never
         * return null for an unset field. version_ and expireTime_ are left at Java's default of
         * 0.
         */
        private AuthRequest() {
            this.serviceName_ = "";
            this.sign_ = "";
            this.payload_ = ByteString.EMPTY;
        }

        /**
         * Each decode overload passes DEFAULT_INSTANCE to the library parser, which fills a fresh
         * instance through the MERGE_FROM_STREAM branch. Malformed input surfaces as
         * InvalidProtocolBufferException, or as IOException for the stream variants.
         */
        public static AuthRequest decodeFromByteString(ByteString data) throws InvalidProtocolBufferException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is carried down to input.readMessage when the nested token is parsed.
         */
        public static AuthRequest decodeFromByteString(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthRequest decodeFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AuthRequest decodeFromBytes(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AuthRequest decodeFromStream(InputStream input) throws IOException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthRequest decodeFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The delimited variants first read a varint length and then parse exactly that many
         * bytes. This lets several messages be read back to back from one stream, which the plain
         * stream variants cannot do because they read to the end.
         */
        public static AuthRequest decodeDelimitedFromStream(InputStream input) throws IOException {
            return (AuthRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthRequest decodeDelimitedFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthRequest) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from the coded stream's current position, so a caller that already wraps its
         * input can avoid a second buffering layer.
         */
        public static AuthRequest decodeFromCodedStream(CodedInputStream input) throws IOException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AuthRequest decodeFromCodedStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts with every presence bit clear; build() returns the instance it has
         * been filling.
         */
        public static Builder createBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The prototype is merged into an empty builder, so only fields whose presence bits are
         * set in the prototype are copied. A nested token is merged rather than shared field by
         * field.
         */
        public static Builder createBuilderFrom(AuthRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static AuthRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through dynamicMethod's GET_PARSER branch, so every caller gets the same lazily
         * created parser.
         */
        public static Parser<AuthRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasVersion() {
            // The presence bit, not the value, decides the answer, so a version explicitly set to
            // 0 reports true while an unset version also reads as 0 but reports false.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public long getVersion() {
            return this.version_;
        }

        /**
         * Private setters are reached only through Builder, which calls copyOnWrite first so that
         * a message already returned by build() is not changed afterwards.
         */
        private void setVersion(long value) {
            this.bitField0_ |= 1;
            this.version_ = value;
        }

        private void clearVersion() {
            // -2 is ~1, so only bit 0 is cleared and the other fields' presence is kept; the value
            // returns to 0 so a later set starts fresh.
            this.bitField0_ &= -2;
            this.version_ = 0;
        }

        @Override
        public boolean hasServiceName() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getServiceName() {
            return this.serviceName_;
        }

        @Override
        public ByteString getServiceNameBytes() {
            // A new UTF-8 encoding of the string is produced on every call, because only the
            // String form is stored.
            return ByteString.copyFromUtf8(this.serviceName_);
        }

        /**
         * A null value throws before any state changes, so the presence bit and the old value stay
         * as they were.
         */
        private void setServiceName(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.serviceName_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearServiceName() {
            // -3 is ~2, clearing only the serviceName bit; the reset value comes from the default
            // instance, which is the empty string set in the constructor.
            this.bitField0_ &= -3;
            this.serviceName_ = getDefaultInstance().getServiceName();
        }

        private void setServiceNameBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // The bytes are decoded as UTF-8 once and kept as a String; getServiceNameBytes
                // re-encodes them on demand.
                this.serviceName_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasToken() {
            // Bit 4 is the only reliable test for a token, because getToken never returns null.
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public AuthToken getToken() {
            // Returns the frozen default token when none has been set or after clearToken, so
            // callers can chain getToken().getToken() without a null check.
            return this.token_ == null ? AuthToken.getDefaultInstance() : this.token_;
        }

        private void setToken(AuthToken value) {
            if (value != null) {
                // The supplied message is stored directly; this is sound because AuthToken
                // instances cannot be changed once built.
                this.token_ = value;
                this.bitField0_ |= 4;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The builder is built at this moment, so later changes to builderForValue do not reach
         * this request. A null builder fails on the build call before the presence bit is set.
         */
        private void setToken(AuthToken.Builder builderForValue) {
            this.token_ = (AuthToken) builderForValue.build();
            this.bitField0_ |= 4;
        }

        /**
         * When no real token is held yet, value is stored as is. Otherwise the two are combined
         * field by field, with value's set fields winning: a held token "a" merged with a token
         * "b" ends as "b", while merging a value whose token bit is clear leaves "a". Either way
         * bit 4 is set afterwards.
         */
        private void mergeToken(AuthToken value) {
            if (this.token_ == null || this.token_ == AuthToken.getDefaultInstance()) {
                this.token_ = value;
            } else {
                this.token_ = (AuthToken) AuthToken.createBuilderFrom(this.token_).mergeFrom(value).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void clearToken() {
            // The reference is dropped rather than pointed at the default instance; getToken
            // covers the null case. -5 is ~4, clearing only the token bit.
            this.token_ = null;
            this.bitField0_ &= -5;
        }

        @Override
        public boolean hasExpireTime() {
            // Bit 8; like version, an explicit 0 and an unset value are told apart only by this
            // bit.
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public long getExpireTime() {
            return this.expireTime_;
        }

        private void setExpireTime(long value) {
            this.bitField0_ |= 8;
            this.expireTime_ = value;
        }

        private void clearExpireTime() {
            // -9 is ~8, clearing only the expireTime bit.
            this.bitField0_ &= -9;
            this.expireTime_ = 0;
        }

        @Override
        public boolean hasSign() {
            // Bit 16 tracks sign independently of whether the string is empty, so an explicitly
            // set empty sign is still written.
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public String getSign() {
            return this.sign_;
        }

        @Override
        public ByteString getSignBytes() {
            return ByteString.copyFromUtf8(this.sign_);
        }

        private void setSign(String value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.sign_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearSign() {
            // -17 is ~16; the reset value is the default instance's empty string.
            this.bitField0_ &= -17;
            this.sign_ = getDefaultInstance().getSign();
        }

        private void setSignBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 16;
                this.sign_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasPayload() {
            // Bit 32; an empty payload with this bit set is still written as a zero-length field.
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public ByteString getPayload() {
            return this.payload_;
        }

        /**
         * The ByteString is stored as given; ByteString is immutable, so no copy is needed.
         */
        private void setPayload(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 32;
                this.payload_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearPayload() {
            // -33 is ~32, clearing only the payload bit and restoring ByteString.EMPTY from the
            // default instance.
            this.bitField0_ &= -33;
            this.payload_ = getDefaultInstance().getPayload();
        }

        /**
         * Writes only the fields whose presence bits are set, in ascending field number, then
         * replays any unknown fields kept from parsing, so data with unrecognised tags survives a
         * decode and re-encode round trip. This must produce exactly the byte count
         * getSerializedSize reports.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt64(1, this.version_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getServiceName());
            }
            if ((this.bitField0_ & 4) == 4) {
                // getToken is used rather than token_ directly, so a set bit can never write a
                // null message.
                output.writeMessage(3, getToken());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(4, this.expireTime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeString(5, getSign());
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeBytes(6, this.payload_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; once computed, the value is cached for the life of
            // this instance, which is sound because built messages are not changed.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: version 1 costs 2 bytes (one tag byte, one varint byte); serviceName
                // "abc" adds 5 (tag, length, three bytes); expireTime 300 adds 3 because 300 needs
                // two varint bytes. That totals 10 before unknown fields; a negative int64 always
                // takes a 10-byte varint.
                size = 0 + CodedOutputStream.computeInt64Size(1, this.version_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getServiceName());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeMessageSize(3, getToken());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeInt64Size(4, this.expireTime_);
            }
            if ((this.bitField0_ & 16) == 16) {
                size += CodedOutputStream.computeStringSize(5, getSign());
            }
            if ((this.bitField0_ & 32) == 32) {
                size += CodedOutputStream.computeBytesSize(6, this.payload_);
            }
            // Unknown fields kept from parsing are counted too, matching what writeTo emits last.
            int i = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = i;
            return i;
        }

        /**
         * Single entry point the lite runtime calls for instance creation, merging, parsing,
         * builder creation and parser lookup; the branches that break out of the switch return
         * DEFAULT_INSTANCE at the end.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AuthRequest();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Used by the runtime to merge or compare another instance into this one. For each
                // field the visitor is given both presence flags and both values and returns the
                // value to keep.
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    AuthRequest other = (AuthRequest) arg1;
                    this.version_ = visitor.visitLong(hasVersion(), this.version_, other.hasVersion(), other.version_);
                    this.serviceName_ = visitor.visitString(hasServiceName(), this.serviceName_, other.hasServiceName(), other.serviceName_);
                    // The token is visited without presence flags; the visitor works from the two
                    // references, one of which may be null.
                    this.token_ = (AuthToken) visitor.visitMessage(this.token_, other.token_);
                    this.expireTime_ = visitor.visitLong(hasExpireTime(), this.expireTime_, other.hasExpireTime(), other.expireTime_);
                    this.sign_ = visitor.visitString(hasSign(), this.sign_, other.hasSign(), other.sign_);
                    this.payload_ = visitor.visitByteString(hasPayload(), this.payload_, other.hasPayload(), other.payload_);
                    // Presence bits are unioned only when merging, so a field set on either side
                    // counts as set afterwards; other visitors leave this instance's bits alone.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Fills this fresh instance from the coded input. Fields may arrive in any order
                // and may repeat; a repeated scalar or string keeps the last value read.
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields until the end of input or a tag that cannot be skipped
                    while (!done) {
                        try {
                            // A tag of 0 means the input is exhausted, which ends the loop through
                            // the done flag below.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is field 1 with wire type 0 (varint); the bit is set before
                                // reading, but a read failure throws, so the partial state is only
                                // exposed through the wrapped exception.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.version_ = input.readInt64();
                                    continue;
                                } else if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.serviceName_ = s;
                                    continue;
                                } else if (tag == 26) {
                                    AuthToken.Builder subBuilder = null;
                                    if ((this.bitField0_ & 4) == 4) {
                                        subBuilder = (AuthToken.Builder) this.token_.toBuilder();
                                    }
                                    this.token_ = (AuthToken) input.readMessage(AuthToken.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.token_);
                                        this.token_ = (AuthToken) subBuilder.buildPartial();
                                    }
                                    this.bitField0_ |= 4;
                                    continue;
                                } else if (tag == 32) {
                                    this.bitField0_ |= 8;
                                    this.expireTime_ = input.readInt64();
                                    continue;
                                } else if (tag == 42) {
                                    String s2 = input.readString();
                                    this.bitField0_ |= 16;
                                    this.sign_ = s2;
                                    continue;
                                } else if (tag == 50) {
                                    this.bitField0_ |= 32;
                                    this.payload_ = input.readBytes();
                                    continue;
                                } else if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            // Reached on end of input or when parseUnknownField declines the tag.
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // The checked exception is wrapped because dynamicMethod cannot throw
                            // it; the partially filled message rides along so the caller can
                            // inspect what was read.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are converted into the protobuf exception type so
                            // that callers see a single failure type with the partial message
                            // attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read keeps later calls cheap, and
                    // the second check inside the lock stops two threads from both creating a
                    // parser.
                    if (PARSER == null) {
                        synchronized (AuthRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // This runs after DEFAULT_INSTANCE's initializer because the field is declared above
            // the block; freezing it stops shared default state from being changed through any
            // path.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable wrapper around an AuthRequest instance. Every setter copies the instance first
         * when needed, then calls the message's private setter and returns this for chaining.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthRequest, Builder> implements AuthRequestOrBuilder {
            private Builder() {
                // The library starts from a fresh mutable instance created from the default, so
                // the frozen prototype itself is never written.
                super(AuthRequest.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasVersion() {
                return ((AuthRequest) this.instance).hasVersion();
            }

            @Override
            public long getVersion() {
                return ((AuthRequest) this.instance).getVersion();
            }

            public Builder setVersion(long value) {
                // Without copyOnWrite, a message already returned by build() would change along
                // with this builder.
                copyOnWrite();
                ((AuthRequest) this.instance).setVersion(value);
                return this;
            }

            public Builder clearVersion() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearVersion();
                return this;
            }

            @Override
            public boolean hasServiceName() {
                return ((AuthRequest) this.instance).hasServiceName();
            }

            @Override
            public String getServiceName() {
                return ((AuthRequest) this.instance).getServiceName();
            }

            @Override
            public ByteString getServiceNameBytes() {
                return ((AuthRequest) this.instance).getServiceNameBytes();
            }

            public Builder setServiceName(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setServiceName(value);
                return this;
            }

            public Builder clearServiceName() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearServiceName();
                return this;
            }

            public Builder setServiceNameBytes(ByteString value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setServiceNameBytes(value);
                return this;
            }

            @Override
            public boolean hasToken() {
                return ((AuthRequest) this.instance).hasToken();
            }

            @Override
            public AuthToken getToken() {
                return ((AuthRequest) this.instance).getToken();
            }

            public Builder setToken(AuthToken value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setToken(value);
                return this;
            }

            /**
             * The nested builder is built on this call, so the request holds an immutable token
             * snapshot.
             */
            public Builder setToken(AuthToken.Builder builderForValue) {
                copyOnWrite();
                ((AuthRequest) this.instance).setToken(builderForValue);
                return this;
            }

            /**
             * Merges into the token already in the builder, following the rules of
             * AuthRequest.mergeToken.
             */
            public Builder mergeToken(AuthToken value) {
                copyOnWrite();
                ((AuthRequest) this.instance).mergeToken(value);
                return this;
            }

            public Builder clearToken() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearToken();
                return this;
            }

            @Override
            public boolean hasExpireTime() {
                return ((AuthRequest) this.instance).hasExpireTime();
            }

            @Override
            public long getExpireTime() {
                return ((AuthRequest) this.instance).getExpireTime();
            }

            public Builder setExpireTime(long value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setExpireTime(value);
                return this;
            }

            public Builder clearExpireTime() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearExpireTime();
                return this;
            }

            @Override
            public boolean hasSign() {
                return ((AuthRequest) this.instance).hasSign();
            }

            @Override
            public String getSign() {
                return ((AuthRequest) this.instance).getSign();
            }

            @Override
            public ByteString getSignBytes() {
                return ((AuthRequest) this.instance).getSignBytes();
            }

            public Builder setSign(String value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setSign(value);
                return this;
            }

            public Builder clearSign() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearSign();
                return this;
            }

            public Builder setSignBytes(ByteString value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setSignBytes(value);
                return this;
            }

            @Override
            public boolean hasPayload() {
                return ((AuthRequest) this.instance).hasPayload();
            }

            @Override
            public ByteString getPayload() {
                return ((AuthRequest) this.instance).getPayload();
            }

            public Builder setPayload(ByteString value) {
                copyOnWrite();
                ((AuthRequest) this.instance).setPayload(value);
                return this;
            }

            public Builder clearPayload() {
                copyOnWrite();
                ((AuthRequest) this.instance).clearPayload();
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        /**
         * Read-only view shared by AuthToken and its Builder, with one optional string field.
         */
        public interface AuthTokenOrBuilder extends MessageLiteOrBuilder {
            boolean hasToken();

            String getToken();

            ByteString getTokenBytes();
        }

        /**
         * Immutable nested message carrying a single optional string at field number 1. It is
         * stored in AuthRequest field 3 and parsed there through AuthToken.parser().
         */
        public static final class AuthToken extends GeneratedMessageLite<AuthToken, AuthToken.Builder> implements AuthTokenOrBuilder {
            public static final int TOKEN_FIELD_NUMBER = 1;
            /**
             * Prototype for parsing and builders, and the value AuthRequest.getToken returns when
             * no token is held.
             */
            private static final AuthToken DEFAULT_INSTANCE = new AuthToken();
            private static volatile Parser<AuthToken> PARSER;
            /**
             * Only bit 1 is used, marking that token_ was set.
             */
            private int bitField0_;
            /**
             * Starts as an empty string so getToken never returns null.
             */
            private String token_ = "";

            private AuthToken() {
            }

            /**
             * The decode overloads follow the same path as AuthRequest's, using this type's own
             * default instance as the prototype.
             */
            public static AuthToken decodeFromByteString(ByteString data) throws InvalidProtocolBufferException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AuthToken decodeFromByteString(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static AuthToken decodeFromBytes(byte[] data) throws InvalidProtocolBufferException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AuthToken decodeFromBytes(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static AuthToken decodeFromStream(InputStream input) throws IOException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static AuthToken decodeFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static AuthToken decodeDelimitedFromStream(InputStream input) throws IOException {
                return (AuthToken) parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static AuthToken decodeDelimitedFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AuthToken) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static AuthToken decodeFromCodedStream(CodedInputStream input) throws IOException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            }

            public static AuthToken decodeFromCodedStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return (AuthToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder createBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Only fields set in the prototype are copied; since there is one field, this copies
             * the token string if its bit is set.
             */
            public static Builder createBuilderFrom(AuthToken prototype) {
                return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public static AuthToken getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<AuthToken> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            @Override
            public boolean hasToken() {
                // An explicitly set empty string reports true; an unset token also reads as "" but
                // reports false.
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public String getToken() {
                return this.token_;
            }

            @Override
            public ByteString getTokenBytes() {
                return ByteString.copyFromUtf8(this.token_);
            }

            /**
             * A null value throws before the presence bit changes.
             */
            private void setToken(String value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    this.token_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            private void clearToken() {
                // -2 is ~1, clearing the only presence bit; the value returns to the default
                // instance's "".
                this.bitField0_ &= -2;
                this.token_ = getDefaultInstance().getToken();
            }

            private void setTokenBytes(ByteString value) {
                if (value != null) {
                    this.bitField0_ |= 1;
                    // Stored as a decoded String; getTokenBytes re-encodes it on each call.
                    this.token_ = value.toStringUtf8();
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Writes field 1 only when its bit is set, then any unknown fields kept from parsing.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 1) == 1) {
                    output.writeString(1, getToken());
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public int getSerializedSize() {
                // Cached after the first computation, with -1 meaning not yet computed.
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    // Example: token "xyz" costs 1 tag byte, 1 length byte and 3 data bytes,
                    // giving 5 before unknown fields.
                    size = 0 + CodedOutputStream.computeStringSize(1, getToken());
                }
                size += this.unknownFields.getSerializedSize();
                this.memoizedSerializedSize = size;
                return size;
            }

            /**
             * Same dispatch as AuthRequest.dynamicMethod, reduced to one field.
             */
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new AuthToken();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case VISIT:
                        Visitor visitor = (Visitor) arg0;
                        AuthToken other = (AuthToken) arg1;
                        this.token_ = visitor.visitString(hasToken(), this.token_, other.hasToken(), other.token_);
                        // Only merging unions the presence bit; other visitors leave it unchanged.
                        if (visitor == MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= other.bitField0_;
                        }
                        return this;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        // Reads fields until the end of input or a tag that cannot be skipped
                        while (!done) {
                            try {
                                // Returns 0 at end of input, which ends the loop.
                                int tag = input.readTag();
                                if (tag != 0) {
                                    // 10 is field 1 with wire type 2 (length-delimited); a
                                    // repeated occurrence overwrites the earlier string.
                                    if (tag == 10) {
                                        String s = input.readString();
                                        this.bitField0_ |= 1;
                                        this.token_ = s;
                                        continue;
                                    } else if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                }
                                done = true;
                            } catch (InvalidProtocolBufferException e) {
                                // Wrapped with the partial message, since dynamicMethod cannot
                                // throw checked exceptions.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    case GET_DEFAULT_INSTANCE:
                        break;
                    case GET_PARSER:
                        // Double-checked locking on the class, relying on the volatile PARSER
                        // field.
                        if (PARSER == null) {
                            synchronized (AuthToken.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            static {
                // Runs after DEFAULT_INSTANCE's initializer and freezes the shared prototype.
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Mutable wrapper around an AuthToken instance; each setter copies the instance before
             * changing it.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthToken, Builder> implements AuthTokenOrBuilder {
                private Builder() {
                    super(AuthToken.DEFAULT_INSTANCE);
                }

                @Override
                public boolean hasToken() {
                    return ((AuthToken) this.instance).hasToken();
                }

                @Override
                public String getToken() {
                    return ((AuthToken) this.instance).getToken();
                }

                @Override
                public ByteString getTokenBytes() {
                    return ((AuthToken) this.instance).getTokenBytes();
                }

                public Builder setToken(String value) {
                    // Copying first keeps any AuthToken already built from this builder unchanged.
                    copyOnWrite();
                    ((AuthToken) this.instance).setToken(value);
                    return this;
                }

                public Builder clearToken() {
                    copyOnWrite();
                    ((AuthToken) this.instance).clearToken();
                    return this;
                }

                public Builder setTokenBytes(ByteString value) {
                    copyOnWrite();
                    ((AuthToken) this.instance).setTokenBytes(value);
                    return this;
                }

                protected GeneratedMessageLite internalGetResult() {
                    throw new AbstractMethodError();
                }
            }
        }
    }

    /**
     * Read-only view shared by ErrorResult and its Builder.
     */
    public interface ErrorResultOrBuilder extends MessageLiteOrBuilder {
        boolean hasErrorCode();

        int getErrorCode();

        boolean hasErrorMsg();

        String getErrorMsg();

        ByteString getErrorMsgBytes();

        boolean hasTimestamp();

        long getTimestamp();
    }

    /**
     * Immutable result message with three optional fields: an int32 code (1), a string message (2)
     * and an int64 timestamp (3).
     */
    public static final class ErrorResult extends GeneratedMessageLite<ErrorResult, ErrorResult.Builder> implements ErrorResultOrBuilder {
        public static final int ERROR_MSG_FIELD_NUMBER = 2;
        public static final int ERROR_CODE_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 3;
        /**
         * Prototype for parsing, builders and the clear methods; frozen in the static block below.
         */
        private static final ErrorResult DEFAULT_INSTANCE = new ErrorResult();
        private static volatile Parser<ErrorResult> PARSER;
        /**
         * Presence bits: 1 errorCode, 2 errorMsg, 4 timestamp.
         */
        private int bitField0_;
        private int errorCode_;
        private String errorMsg_;
        private long timestamp_;

        /**
         * Only the string needs an explicit default; the numeric fields start at Java's 0.
         */
        private ErrorResult() {
            this.errorMsg_ = "";
        }

        /**
         * Decoding follows the same path as AuthRequest, through this type's default instance and
         * its MERGE_FROM_STREAM branch.
         */
        public static ErrorResult decodeFromByteString(ByteString data) throws InvalidProtocolBufferException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ErrorResult decodeFromByteString(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ErrorResult decodeFromBytes(byte[] data) throws InvalidProtocolBufferException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ErrorResult decodeFromBytes(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ErrorResult decodeFromStream(InputStream input) throws IOException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ErrorResult decodeFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ErrorResult decodeDelimitedFromStream(InputStream input) throws IOException {
            return (ErrorResult) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ErrorResult decodeDelimitedFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ErrorResult) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ErrorResult decodeFromCodedStream(CodedInputStream input) throws IOException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ErrorResult decodeFromCodedStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ErrorResult) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder createBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Only fields set in the prototype are copied into the new builder.
         */
        public static Builder createBuilderFrom(ErrorResult prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static ErrorResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ErrorResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public boolean hasErrorCode() {
            // Distinguishes an explicit error code of 0 from an unset one, both of which read as
            // 0.
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public int getErrorCode() {
            return this.errorCode_;
        }

        /**
         * Reached only through Builder, after copyOnWrite.
         */
        private void setErrorCode(int value) {
            this.bitField0_ |= 1;
            this.errorCode_ = value;
        }

        private void clearErrorCode() {
            // -2 is ~1, clearing only the errorCode bit.
            this.bitField0_ &= -2;
            this.errorCode_ = 0;
        }

        @Override
        public boolean hasErrorMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public String getErrorMsg() {
            return this.errorMsg_;
        }

        @Override
        public ByteString getErrorMsgBytes() {
            // Encodes the stored string to UTF-8 on every call.
            return ByteString.copyFromUtf8(this.errorMsg_);
        }

        /**
         * A null value throws before any field changes.
         */
        private void setErrorMsg(String value) {
            if (value != null) {
                this.bitField0_ |= 2;
                this.errorMsg_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void clearErrorMsg() {
            // -3 is ~2; the reset value is the default instance's empty string.
            this.bitField0_ &= -3;
            this.errorMsg_ = getDefaultInstance().getErrorMsg();
        }

        private void setErrorMsgBytes(ByteString value) {
            if (value != null) {
                this.bitField0_ |= 2;
                // The bytes are decoded once as UTF-8 and stored as a String.
                this.errorMsg_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public boolean hasTimestamp() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        /**
         * Any long is accepted; no range or clock check is made here.
         */
        private void setTimestamp(long value) {
            this.bitField0_ |= 4;
            this.timestamp_ = value;
        }

        private void clearTimestamp() {
            // -5 is ~4, clearing only the timestamp bit.
            this.bitField0_ &= -5;
            this.timestamp_ = 0;
        }

        /**
         * Writes the set fields in field-number order, then unknown fields. A negative errorCode
         * is written as a sign-extended 10-byte varint, as int32 encoding requires.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.errorCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeString(2, getErrorMsg());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeInt64(3, this.timestamp_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; otherwise the cached size is returned.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // Example: errorCode 5 costs 2 bytes; errorMsg "ok" adds 4 (tag, length, two
                // bytes); timestamp 1000 adds 3 because 1000 needs two varint bytes. That totals 9
                // before unknown fields.
                size = 0 + CodedOutputStream.computeInt32Size(1, this.errorCode_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeStringSize(2, getErrorMsg());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeInt64Size(3, this.timestamp_);
            }
            int i = size + this.unknownFields.getSerializedSize();
            this.memoizedSerializedSize = i;
            return i;
        }

        /**
         * Same dispatch as in the other two messages, covering three fields.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ErrorResult();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case VISIT:
                    Visitor visitor = (Visitor) arg0;
                    ErrorResult other = (ErrorResult) arg1;
                    this.errorCode_ = visitor.visitInt(hasErrorCode(), this.errorCode_, other.hasErrorCode(), other.errorCode_);
                    this.errorMsg_ = visitor.visitString(hasErrorMsg(), this.errorMsg_, other.hasErrorMsg(), other.errorMsg_);
                    this.timestamp_ = visitor.visitLong(hasTimestamp(), this.timestamp_, other.hasTimestamp(), other.timestamp_);
                    // Presence bits are unioned only for merging, so a field set on either side
                    // stays set.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads fields until the end of input or a tag that cannot be skipped
                    while (!done) {
                        try {
                            // A tag of 0 marks end of input and stops the loop.
                            int tag = input.readTag();
                            if (tag != 0) {
                                // 8 is field 1 with wire type 0; readInt32 accepts the 10-byte
                                // form written for negative codes.
                                if (tag == 8) {
                                    this.bitField0_ |= 1;
                                    this.errorCode_ = input.readInt32();
                                    continue;
                                } else if (tag == 18) {
                                    String s = input.readString();
                                    this.bitField0_ |= 2;
                                    this.errorMsg_ = s;
                                    continue;
                                } else if (tag == 24) {
                                    this.bitField0_ |= 4;
                                    this.timestamp_ = input.readInt64();
                                    continue;
                                } else if (parseUnknownField(tag, input)) {
                                    continue;
                                }
                            }
                            done = true;
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped because dynamicMethod cannot throw checked exceptions; the
                            // partially read message is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking guarded by the volatile PARSER field.
                    if (PARSER == null) {
                        synchronized (ErrorResult.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Freezes the shared prototype once its initializer has run.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Mutable wrapper around an ErrorResult instance; each setter copies the instance first
         * and returns this for chaining.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ErrorResult, Builder> implements ErrorResultOrBuilder {
            private Builder() {
                super(ErrorResult.DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasErrorCode() {
                return ((ErrorResult) this.instance).hasErrorCode();
            }

            @Override
            public int getErrorCode() {
                return ((ErrorResult) this.instance).getErrorCode();
            }

            public Builder setErrorCode(int value) {
                // Copying before the change keeps any ErrorResult already built from this builder
                // unchanged.
                copyOnWrite();
                ((ErrorResult) this.instance).setErrorCode(value);
                return this;
            }

            public Builder clearErrorCode() {
                copyOnWrite();
                ((ErrorResult) this.instance).clearErrorCode();
                return this;
            }

            @Override
            public boolean hasErrorMsg() {
                return ((ErrorResult) this.instance).hasErrorMsg();
            }

            @Override
            public String getErrorMsg() {
                return ((ErrorResult) this.instance).getErrorMsg();
            }

            @Override
            public ByteString getErrorMsgBytes() {
                return ((ErrorResult) this.instance).getErrorMsgBytes();
            }

            public Builder setErrorMsg(String value) {
                copyOnWrite();
                ((ErrorResult) this.instance).setErrorMsg(value);
                return this;
            }

            public Builder clearErrorMsg() {
                copyOnWrite();
                ((ErrorResult) this.instance).clearErrorMsg();
                return this;
            }

            public Builder setErrorMsgBytes(ByteString value) {
                copyOnWrite();
                ((ErrorResult) this.instance).setErrorMsgBytes(value);
                return this;
            }

            @Override
            public boolean hasTimestamp() {
                return ((ErrorResult) this.instance).hasTimestamp();
            }

            @Override
            public long getTimestamp() {
                return ((ErrorResult) this.instance).getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((ErrorResult) this.instance).setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((ErrorResult) this.instance).clearTimestamp();
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }
    }
}
