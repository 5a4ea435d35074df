/*
 * Defines protobuf-lite messages for game data. Snapshot and Bundle2 each carry a Header2 plus a
 * repeated list of Item, while Payload, Item, Header2 and LevelInfo hold flat scalar and bytes
 * fields. Each message keeps its fields private and records presence in bitField0_ bits. It
 * changes only through its builder, whose setters go through copyOnWrite first. Encoding runs
 * through writeTo and getSerializedSize, which must agree field for field. Decoding runs through
 * the MERGE_FROM_STREAM case of dynamicMethod, which the library's parse methods drive from a
 * shared immutable DEFAULT_INSTANCE, and the IS_INITIALIZED case enforces each message's required
 * fields.
 */
package com.baidu.swan.games.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Holder for all the message types below; it carries no state, and the private constructor keeps
 * it from being created.
 */
public final class GameProto {
    /**
     * No message here declares extensions, so this registers nothing and leaves any registry
     * passed in unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    private GameProto() {
    }

    /**
     * Wraps a single bytes field numbered 1. The field counts as required: IS_INITIALIZED reports
     * false until data has been set. Presence comes from bit 0x1 rather than from the content, so
     * setting an empty ByteString is enough to satisfy the check.
     */
    public static final class Payload extends GeneratedMessageLite<Payload, Payload.PayloadBuilder>
            implements PayloadOrBuilder {
        private Payload() {
        }

        /**
         * Presence bits for this message; bit 0x1 marks data_ as set or parsed. Without it an
         * unset field and a field set to empty bytes would look the same, yet they encode and
         * validate differently.
         */
        private int bitField0_;
        /**
         * Cached result of the required-field check: -1 not yet computed, 0 known incomplete, 1
         * known complete. Only IS_INITIALIZED writes it, and only when its caller asks for
         * memoizing.
         */
        private byte memoizedIsInitialized = -1;
        public static final int DATA_FIELD_NUMBER = 1;
        /**
         * Starts as the empty ByteString so getData never returns null, even on a message where
         * the field was never set.
         */
        private ByteString data_ = ByteString.EMPTY;

        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        /**
         * Reachable only through the builder, which has already called copyOnWrite. The null check
         * runs before any state changes, so a rejected call leaves both the bit and the old value
         * as they were.
         */
        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000001;
            data_ = value;
        }

        /**
         * Clears bit 0x1 and takes the value from the default instance rather than a literal, so a
         * cleared field reads exactly as a never-set one does.
         */
        private void clearData() {
            bitField0_ = (bitField0_ & ~0x00000001);
            data_ = getDefaultInstance().getData();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Only set fields are written. Set-but-empty data still produces tag 10 followed by
            // length 0, while unset data produces nothing. Unknown fields kept from parsing go out
            // last, which lets a message round-trip fields this class does not know.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, data_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A value other than -1 is the total from an earlier call and is returned at once. The
            // cache holds because builder setters call copyOnWrite, which leaves messages already
            // returned by build untouched.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Counts one tag byte, the varint length and the bytes themselves. Three bytes of
                // data give 1 + 1 + 3 = 5, and 200 bytes give 1 + 2 + 200 = 203, because a length
                // of 200 needs two varint bytes.
                size += CodedOutputStream.computeBytesSize(1, data_);
            }
            // Unknown fields kept from parsing are counted too, matching what writeTo emits. This
            // total and writeTo must always agree, since output buffers are sized from it.
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the library, which creates a fresh
         * instance through NEW_MUTABLE_INSTANCE and fills it through MERGE_FROM_STREAM. The
         * library then runs the required-field check, so input lacking field 1 is rejected with
         * InvalidProtocolBufferException.
         */
        public static Payload parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is forwarded to the parse; since no extensions exist here it has no effect
         * on the result.
         */
        public static Payload parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Payload parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Payload parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Payload parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Payload parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix first and then parses exactly that many bytes, so several
         * messages can share one stream. At end of stream before any prefix, the library returns
         * null instead of throwing.
         */
        public static Payload parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Payload parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Payload parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Payload parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the all-unset default instance, so build() on the result throws until
         * setData has been called.
         */
        public static PayloadBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder. Only fields whose bits are set in prototype
         * are copied, so an unset data stays unset rather than becoming empty bytes.
         */
        public static PayloadBuilder newBuilderFrom(Payload prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutating method calls copyOnWrite before delegating to the private setter on
         * instance, so a message already returned by build keeps its values. Read methods go
         * straight to instance without copying.
         */
        public static final class PayloadBuilder extends
                GeneratedMessageLite.Builder<
                        Payload, PayloadBuilder>
                implements PayloadOrBuilder {
            private PayloadBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasData() {
                return instance.hasData();
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            public PayloadBuilder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public PayloadBuilder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // Single entry point the library calls for per-type work: creating instances and
            // builders, the required-field check, freezing, field visiting, stream parsing and
            // parser lookup. A MethodToInvoke without a case leaves the switch and ends in
            // UnsupportedOperationException.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Payload();
                }
                case IS_INITIALIZED: {
                    // The answer travels as a non-null object for true and null for false. A
                    // cached 1 or 0 returns straight away without rechecking fields.
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    // arg0 says whether to cache; when it is false the result is computed but
                    // memoizedIsInitialized stays as it was.
                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasData()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                // Payload has no repeated fields, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new PayloadBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Payload other = (Payload) arg1;
                    // visitByteString receives both presence flags and both values. During a
                    // merge, the other message's value replaces ours only when the other has it
                    // set. Ours set to ab with other unset keeps ab, while other set to empty
                    // bytes replaces ab with empty bytes.
                    data_ = visitor.visitByteString(
                            hasData(), data_,
                            other.hasData(), other.data_);
                    // Only a merge should change presence; the other visitors that pass through
                    // this case compare or hash fields and must leave bits alone. For a merge the
                    // bits combine: ours 0 and other 0x1 give 0x1.
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, or at the end of the current
                            // length limit when this message is nested, which ends the loop. Any
                            // other value is a field number shifted left three bits plus a wire
                            // type.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Tags this class does not handle are stored in unknownFields
                                    // so writeTo can reproduce them. A false return means an
                                    // end-group tag was met, which closes this message.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1 with wire type 2 gives (1 << 3) | 2 = 10. If the field
                                // appears twice, the later bytes overwrite the earlier ones.
                                case 10: {
                                    bitField0_ |= 0x00000001;
                                    data_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures leave
                        // wrapped in RuntimeException, with the partly filled instance attached
                        // through setUnfinishedMessage. An IOException is first turned into an
                        // InvalidProtocolBufferException carrying its message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked creation: the unlocked read skips the lock once PARSER
                    // exists. The second check inside the lock stops two threads that both saw
                    // null from each making their own parser.
                    if (PARSER == null) {
                        synchronized (Payload.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * Shared, immutable instance with every field unset. Parsing, builders and
         * getDefaultInstance all start from it, and clear methods read their default values from
         * it, so it must never be mutated.
         */
        private static final Payload DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Payload();
            // Frozen before anything can reach it; builders and parsing work on new instances and
            // never on this one.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Payload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile makes the parser written inside the lock visible to threads reading it outside
         * the lock.
         */
        private static volatile Parser<Payload> PARSER;

        public static Parser<Payload> parser() {
            // getParserForType goes through the GET_PARSER case, so the parser is created on first
            // use and shared afterwards.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Lets code read either a Payload or its builder through the same two calls.
     */
    public interface PayloadOrBuilder extends MessageLiteOrBuilder {

        boolean hasData();

        ByteString getData();
    }

    /**
     * Combines a nested Header2 (field 1), key bytes (field 2), an unsigned 32-bit version (field
     * 3), data bytes (field 4) and a repeated list of Item (field 5). Fields 1 to 4 are all
     * required, and the header plus every item must also pass their own checks. Presence bits 0x1,
     * 0x2, 0x4 and 0x8 follow the field order; the item list has no bit and counts as present when
     * non-empty.
     */
    public static final class Snapshot extends GeneratedMessageLite<Snapshot, Snapshot.SnapshotBuilder>
            implements SnapshotOrBuilder {
        private Snapshot() {
            // Starts with the library's empty immutable list. The first add replaces it with a
            // mutable copy through ensureItemsIsMutable, so an empty message never writes into a
            // shared list.
            items_ = emptyProtobufList();

        }

        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int HEADER_FIELD_NUMBER = 1;
        /**
         * Null while unset or after clearHeader; read it through getHeader, which substitutes the
         * default Header2.
         */
        private Header2 header_;

        @Override
        public boolean hasHeader() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Header2 getHeader() {
            // Never returns null. A header set to the default instance and an unset header read
            // the same here; only hasHeader tells them apart.
            return header_ == null ?
                    Header2.getDefaultInstance() : header_;
        }

        private void setHeader(Header2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
            bitField0_ |= 0x00000001;
        }

        /**
         * build() on the builder throws when its sequence or digest is missing, since Header2
         * requires both. The bit is set only after build succeeds.
         */
        private void setHeader(
                Header2.HeaderBuilder builderForValue) {
            header_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        /**
         * A held header that is null or the default instance is replaced by value outright.
         * Otherwise value's set fields are layered over the current ones, and buildPartial skips
         * the required-field check so two incomplete halves can be joined. For example, current
         * sequence 7 with no digest, merged with a value holding only a digest, yields sequence 7
         * plus that digest.
         */
        private void mergeHeader(Header2 value) {
            if (header_ != null &&
                    header_ != Header2.getDefaultInstance()) {
                header_ =
                        Header2.newBuilderFrom(header_).mergeFrom(value).buildPartial();
            } else {
                header_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        /**
         * Drops the reference rather than storing the default instance; getHeader still returns
         * the default afterwards.
         */
        private void clearHeader() {
            header_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int KEY_FIELD_NUMBER = 2;
        /**
         * Empty until set. hasKey, not the length, decides whether the field counts for the
         * required check.
         */
        private ByteString key_ = ByteString.EMPTY;

        @Override
        public boolean hasKey() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public ByteString getKey() {
            return key_;
        }

        private void setKey(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            key_ = value;
        }

        private void clearKey() {
            bitField0_ = (bitField0_ & ~0x00000002);
            key_ = getDefaultInstance().getKey();
        }

        public static final int VERSION_FIELD_NUMBER = 3;
        /**
         * Holds an unsigned 32-bit field in a Java int, so parsed values above 2147483647 read
         * back negative: 4294967295 arrives as -1.
         */
        private int version_;

        @Override
        public boolean hasVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public int getVersion() {
            return version_;
        }

        /**
         * Any int is accepted. A negative value is written as its unsigned form, so -1 is sent as
         * 4294967295 and costs a five-byte varint.
         */
        private void setVersion(int value) {
            bitField0_ |= 0x00000004;
            version_ = value;
        }

        private void clearVersion() {
            bitField0_ = (bitField0_ & ~0x00000004);
            version_ = 0;
        }

        public static final int DATA_FIELD_NUMBER = 4;
        private ByteString data_ = ByteString.EMPTY;

        /**
         * Bit 0x8 is the fourth presence bit, belonging to field 4, the data bytes.
         */
        @Override
        public boolean hasData2() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public ByteString getData3() {
            return data_;
        }

        /**
         * Sets bit 0x8, which hasData2 reads and writeTo checks before emitting field 4.
         */
        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000008;
            data_ = value;
        }

        /**
         * Clears bit 0x8 and restores the default instance's data, so the field reads as never
         * set.
         */
        private void clearData3() {
            bitField0_ = (bitField0_ & ~0x00000008);
            data_ = getDefaultInstance().getData3();
        }

        public static final int ITEMS_FIELD_NUMBER = 5;
        private Internal.ProtobufList<Item> items_;

        @Override
        public List<Item> getItemsList() {
            // Returns the field itself, not a copy. On a built message the list has been frozen by
            // MAKE_IMMUTABLE, so callers cannot change it; the builder wraps it in an unmodifiable
            // view.
            return items_;
        }

        public List<? extends ItemOrBuilder>
        getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        @Override
        public Item getItems(int index) {
            return items_.get(index);
        }

        public ItemOrBuilder getItemsOrBuilder(
                int index) {
            return items_.get(index);
        }

        /**
         * Every list mutator calls this first. A frozen list is replaced by a mutable copy instead
         * of being changed, so a list still shared with an earlier built message stays as it was.
         */
        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                items_ =
                        GeneratedMessageLite.mutableCopy(items_);
            }
        }

        /**
         * Replaces an existing position only; an index outside 0 to size-1 makes the list throw
         * IndexOutOfBoundsException.
         */
        private void setItems(
                int index, Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.set(index, value);
        }

        /**
         * build() throws if the builder lacks type or data, both required by Item, leaving the
         * list unchanged.
         */
        private void setItems(
                int index, Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.set(index, builderForValue.build());
        }

        private void addItems(Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
        }

        /**
         * Inserting at index shifts later items one place right; an index equal to the current
         * size appends.
         */
        private void addItems(
                int index, Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(index, value);
        }

        private void addItems(
                Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
        }

        private void addItems(
                int index, Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
        }

        /**
         * The library's addAll appends each element of values to items_ in iteration order and
         * rejects null elements with NullPointerException.
         */
        private void addAllItems(
                Iterable<? extends Item> values) {
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(
                    values, items_);
        }

        /**
         * Assigns a fresh empty list instead of clearing in place, so a frozen list shared with
         * another message is never touched.
         */
        private void clearItems() {
            items_ = emptyProtobufList();
        }

        /**
         * Removes one position and shifts later items left; an out-of-range index throws from the
         * list.
         */
        private void removeItems(int index) {
            ensureItemsIsMutable();
            items_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes fields in field-number order, each only when its bit is set.
            // getSerializedSize below counts the same fields in the same way.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getHeader());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, key_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // writeUInt32 treats version_ as unsigned, the same reading that parsing applies
                // through readUInt32.
                output.writeUInt32(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, data_);
            }
            // Every item becomes its own tag 42 entry, in list order; an empty list writes
            // nothing.
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(5, items_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // computeMessageSize adds the tag, the nested length varint and the header's own
                // size, which the header caches in its own memo field.
                size += CodedOutputStream.computeMessageSize(1, getHeader());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, key_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A version of 300 needs two varint bytes, so this adds 1 + 2 = 3.
                size += CodedOutputStream.computeUInt32Size(3, version_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, data_);
            }
            for (int i = 0; i < items_.size(); i++) {
                // Items add up one by one: two items of 10 serialized bytes each add 2 * (1 + 1 +
                // 10) = 24.
                size += CodedOutputStream.computeMessageSize(5, items_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Snapshot parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Snapshot parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Snapshot parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Snapshot parseFrom(byte[] data,
                                         ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Snapshot parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Snapshot parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed Snapshot, so a stream can carry a sequence of them one after
         * another.
         */
        public static Snapshot parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Snapshot parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Snapshot parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Snapshot parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SnapshotBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Only fields set in prototype are copied. Its items are appended to the builder's empty
         * list, so the builder's list equals the prototype's.
         */
        public static SnapshotBuilder newBuilderFrom(Snapshot prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutators call copyOnWrite before changing the instance, so built Snapshots stay fixed.
         * List readers return unmodifiable views, so the builder's working list changes only
         * through these methods.
         */
        public static final class SnapshotBuilder extends
                GeneratedMessageLite.Builder<
                        Snapshot, SnapshotBuilder>
                implements SnapshotOrBuilder {
            private SnapshotBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasHeader() {
                return instance.hasHeader();
            }

            @Override
            public Header2 getHeader() {
                return instance.getHeader();
            }

            public SnapshotBuilder setHeader(Header2 value) {
                copyOnWrite();
                instance.setHeader(value);
                return this;
            }

            public SnapshotBuilder setHeader(
                    Header2.HeaderBuilder builderForValue) {
                copyOnWrite();
                instance.setHeader(builderForValue);
                return this;
            }

            public SnapshotBuilder mergeHeader(Header2 value) {
                copyOnWrite();
                instance.mergeHeader(value);
                return this;
            }

            public SnapshotBuilder clearHeader() {
                copyOnWrite();
                instance.clearHeader();
                return this;
            }

            @Override
            public boolean hasKey() {
                return instance.hasKey();
            }

            @Override
            public ByteString getKey() {
                return instance.getKey();
            }

            public SnapshotBuilder setKey(ByteString value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public SnapshotBuilder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            @Override
            public boolean hasVersion() {
                return instance.hasVersion();
            }

            @Override
            public int getVersion() {
                return instance.getVersion();
            }

            public SnapshotBuilder setVersion(int value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public SnapshotBuilder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            @Override
            public boolean hasData2() {
                return instance.hasData2();
            }

            @Override
            public ByteString getData3() {
                return instance.getData3();
            }

            public SnapshotBuilder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            /**
             * Delegates to clearData3, which clears bit 0x8 and the data bytes.
             */
            public SnapshotBuilder clearData4() {
                copyOnWrite();
                instance.clearData3();
                return this;
            }

            @Override
            public List<Item> getItemsList() {
                // The instance's list may be mutable while building, so callers get a read-only
                // view; changes must go through the builder methods below.
                return Collections.unmodifiableList(
                        instance.getItemsList());
            }

            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }

            @Override
            public Item getItems(int index) {
                return instance.getItems(index);
            }

            public SnapshotBuilder setItems(
                    int index, Item value) {
                copyOnWrite();
                instance.setItems(index, value);
                return this;
            }

            public SnapshotBuilder setItems(
                    int index, Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.setItems(index, builderForValue);
                return this;
            }

            public SnapshotBuilder addItems(Item value) {
                copyOnWrite();
                instance.addItems(value);
                return this;
            }

            public SnapshotBuilder addItems(
                    int index, Item value) {
                copyOnWrite();
                instance.addItems(index, value);
                return this;
            }

            public SnapshotBuilder addItems(
                    Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(builderForValue);
                return this;
            }

            public SnapshotBuilder addItems(
                    int index, Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(index, builderForValue);
                return this;
            }

            public SnapshotBuilder addAllItems(
                    Iterable<? extends Item> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }

            public SnapshotBuilder clearItems() {
                copyOnWrite();
                instance.clearItems();
                return this;
            }

            public SnapshotBuilder removeItems(int index) {
                copyOnWrite();
                instance.removeItems(index);
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Snapshot();
                }
                // Checks run in a fixed order, and the first failure returns null: the four bits,
                // then the header's own completeness, then each item. A header set to the default
                // Header2 passes hasHeader but fails the next check, because the default has no
                // sequence or digest.
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    if (!hasHeader()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasKey()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasVersion()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasData2()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getHeader().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Each item must carry both type and data; one incomplete item at any position
                    // makes the whole Snapshot incomplete.
                    for (int i = 0; i < getItemsCount(); i++) {
                        if (!getItems(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the item list, so later writes must go through ensureItemsIsMutable,
                    // which copies instead of mutating.
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new SnapshotBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Snapshot other = (Snapshot) arg1;
                    // For a merge, visitMessage combines the two headers field by field instead of
                    // replacing ours outright.
                    header_ = visitor.visitMessage(header_, other.header_);
                    key_ = visitor.visitByteString(
                            hasKey(), key_,
                            other.hasKey(), other.key_);
                    version_ = visitor.visitInt(
                            hasVersion(), version_,
                            other.hasVersion(), other.version_);
                    data_ = visitor.visitByteString(
                            hasData2(), data_,
                            other.hasData2(), other.data_);
                    // For a merge, the other list is appended after ours: ours [A] and other [B,
                    // C] become [A, B, C].
                    items_ = visitor.visitList(
                            items_, other.items_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // Field 1, wire type 2. When a header was already read, the
                                    // new one is layered over it instead of replacing it, which is
                                    // how repeated occurrences of a nested message combine.
                                    // buildPartial keeps incomplete halves.
                                    Header2.HeaderBuilder subBuilder = null;
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = header_.toBuilder();
                                    }
                                    // readMessage reads the length prefix, limits the stream to
                                    // that many bytes and parses them with Header2's parser.
                                    header_ = input.readMessage(Header2.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(header_);
                                        header_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                // Field 2, wire type 2: (2 << 3) | 2 = 18.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    key_ = input.readBytes();
                                    break;
                                }
                                // Field 3, wire type 0: (3 << 3) | 0 = 24.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    version_ = input.readUInt32();
                                    break;
                                }
                                // Field 4, wire type 2: (4 << 3) | 2 = 34.
                                case 34: {
                                    bitField0_ |= 0x00000008;
                                    data_ = input.readBytes();
                                    break;
                                }
                                // Field 5, wire type 2: (5 << 3) | 2 = 42. Each occurrence appends
                                // one Item, so stream order is kept. The list is copied first if
                                // it is still the frozen empty one.
                                case 42: {
                                    if (!items_.isModifiable()) {
                                        items_ =
                                                GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    items_.add(
                                            input.readMessage(Item.parser(), extensionRegistry));
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        // Locks on the class, so each message type has its own lock and parser.
                        synchronized (Snapshot.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Snapshot DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Snapshot();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Snapshot getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Snapshot> PARSER;

        public static Parser<Snapshot> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access common to Snapshot and SnapshotBuilder; the data bytes are reached through
     * hasData2 and getData3.
     */
    public interface SnapshotOrBuilder extends MessageLiteOrBuilder {

        boolean hasHeader();

        Header2 getHeader();

        boolean hasKey();

        ByteString getKey();

        boolean hasVersion();

        boolean hasData2();

        ByteString getData3();

        int getVersion();

        List<Item> getItemsList();

        Item getItems(int index);

        int getItemsCount();
    }

    /**
     * Two fields, both required: a signed 32-bit sequence (field 1) and digest bytes (field 2).
     * Snapshot and Bundle2 embed it as their field 1, and neither counts as complete until it
     * holds both fields.
     */
    public static final class Header2 extends GeneratedMessageLite<Header2, Header2.HeaderBuilder>
            implements HeaderOrBuilder {
        private Header2() {
        }

        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int SEQUENCE_FIELD_NUMBER = 1;
        /**
         * Encoded as signed int32, so negative values are accepted but cost ten varint bytes on
         * the wire.
         */
        private int sequence_;

        @Override
        public boolean hasSequence() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getSequence() {
            return sequence_;
        }

        /**
         * Sets bit 0x1; even 0 counts as set, and presence is what the required check looks at.
         */
        private void setSequence(int value) {
            bitField0_ |= 0x00000001;
            sequence_ = value;
        }

        private void clearSequence() {
            bitField0_ = (bitField0_ & ~0x00000001);
            sequence_ = 0;
        }

        public static final int DIGEST_FIELD_NUMBER = 2;
        private ByteString digest_ = ByteString.EMPTY;

        @Override
        public boolean hasDigest() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public ByteString getDigest() {
            return digest_;
        }

        private void setDigest(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            digest_ = value;
        }

        private void clearDigest() {
            bitField0_ = (bitField0_ & ~0x00000002);
            digest_ = getDefaultInstance().getDigest();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeInt32 sign-extends negatives to 64 bits, so -1 costs 1 + 10 = 11 bytes
                // while 5 costs 1 + 1 = 2.
                output.writeInt32(1, sequence_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, digest_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Must match the encoding in writeTo: a negative sequence counts ten varint bytes
                // here as well.
                size += CodedOutputStream.computeInt32Size(1, sequence_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, digest_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Header2 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Header2 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Header2 parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Header2 parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Header2 parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Header2 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Header2 parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Header2 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Header2 parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Header2 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the unset default; build() throws until both setSequence and setDigest have
         * been called.
         */
        public static HeaderBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HeaderBuilder newBuilderFrom(Header2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Used by callers and, through newBuilderFrom, by the header merges in Snapshot and
         * Bundle2. Like the other builders, it calls copyOnWrite before each write.
         */
        public static final class HeaderBuilder extends
                GeneratedMessageLite.Builder<
                        Header2, HeaderBuilder>
                implements HeaderOrBuilder {
            private HeaderBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * A null value throws from instance.setDigest after copyOnWrite has run, leaving the
             * digest as it was.
             */
            public HeaderBuilder setDigest(ByteString value) {
                copyOnWrite();
                instance.setDigest(value);
                return this;
            }

            @Override
            public boolean hasSequence() {
                return instance.hasSequence();
            }

            @Override
            public int getSequence() {
                return instance.getSequence();
            }

            @Override
            public boolean hasDigest() {
                return instance.hasDigest();
            }

            @Override
            public ByteString getDigest() {
                return instance.getDigest();
            }

            public HeaderBuilder clearSequence() {
                copyOnWrite();
                instance.clearSequence();
                return this;
            }

            public HeaderBuilder clearDigest() {
                copyOnWrite();
                instance.clearDigest();
                return this;
            }

            public HeaderBuilder setSequence(int value) {
                copyOnWrite();
                instance.setSequence(value);
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Header2();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Both fields are required. A sequence of 0 that has been set still passes,
                    // because only presence is checked.
                    if (!hasSequence()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDigest()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new HeaderBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Header2 other = (Header2) arg1;
                    // During a merge each field follows its own presence flag: ours with sequence
                    // 3 and other with only a digest keeps sequence 3 and takes that digest.
                    sequence_ = visitor.visitInt(
                            hasSequence(), sequence_,
                            other.hasSequence(), other.sequence_);
                    digest_ = visitor.visitByteString(
                            hasDigest(), digest_,
                            other.hasDigest(), other.digest_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1, wire type 0: (1 << 3) | 0 = 8. readInt32 keeps the low
                                // 32 bits of the varint, so the ten-byte form of -1 reads back as
                                // -1.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    sequence_ = input.readInt32();
                                    break;
                                }
                                // Field 2, wire type 2: (2 << 3) | 2 = 18.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    digest_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Header2.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Header2 DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Header2();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Header2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Header2> PARSER;

        public static Parser<Header2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface HeaderOrBuilder extends MessageLiteOrBuilder {

        boolean hasSequence();

        int getSequence();

        boolean hasDigest();

        ByteString getDigest();
    }

    /**
     * Carries a nested Header2 (field 1), a repeated list of byte strings (field 2), a repeated
     * list of Item (field 3) and optional data bytes (field 4). Only the header is required, and
     * it must be complete along with every item; keys and data may be absent. Only header and data
     * have presence bits, 0x1 and 0x2, since the lists need none.
     */
    public static final class Bundle2 extends GeneratedMessageLite<Bundle2, Bundle2.BundleBuilder>
            implements BundleOrBuilder {
        private Bundle2() {
            // Both lists start as the shared empty immutable list; the first add to either makes a
            // mutable copy for this instance.
            keys_ = emptyProtobufList();
            items_ = emptyProtobufList();

        }

        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int HEADER_FIELD_NUMBER = 1;
        private Header2 header_;

        @Override
        public boolean hasHeader() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public Header2 getHeader() {
            return header_ == null ?
                    Header2.getDefaultInstance() : header_;
        }

        private void setHeader(Header2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            header_ = value;
            bitField0_ |= 0x00000001;
        }

        private void setHeader(
                Header2.HeaderBuilder builderForValue) {
            header_ = builderForValue.build();
            bitField0_ |= 0x00000001;
        }

        private void mergeHeader(Header2 value) {
            if (header_ != null &&
                    header_ != Header2.getDefaultInstance()) {
                header_ =
                        Header2.newBuilderFrom(header_).mergeFrom(value).buildPartial();
            } else {
                header_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        private void clearHeader() {
            header_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int KEYS_FIELD_NUMBER = 2;
        /**
         * Repeated bytes. Each entry is sent as its own tag 18 record, because bytes fields cannot
         * be packed.
         */
        private Internal.ProtobufList<ByteString> keys_;

        @Override
        public List<ByteString> getKeysList() {
            // Returns the field itself; it is frozen on a built message, so only the builder can
            // change keys.
            return keys_;
        }

        @Override
        public int getKeysCount() {
            return keys_.size();
        }

        @Override
        public ByteString getKeys(int index) {
            return keys_.get(index);
        }

        /**
         * Every key mutator calls this first, so a frozen list shared with a built message is
         * copied rather than changed.
         */
        private void ensureKeysIsMutable() {
            if (!keys_.isModifiable()) {
                keys_ =
                        GeneratedMessageLite.mutableCopy(keys_);
            }
        }

        /**
         * Replaces an existing key only. An out-of-range index throws from the list, and null is
         * rejected before any copy is made.
         */
        private void setKeys(
                int index, ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureKeysIsMutable();
            keys_.set(index, value);
        }

        private void addKeys(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureKeysIsMutable();
            keys_.add(value);
        }

        private void addAllKeys(
                Iterable<? extends ByteString> values) {
            ensureKeysIsMutable();
            AbstractMessageLite.addAll(
                    values, keys_);
        }

        private void clearKeys() {
            // A fresh empty list replaces the old one, which may be frozen or shared.
            keys_ = emptyProtobufList();
        }

        public static final int ITEMS_FIELD_NUMBER = 3;
        private Internal.ProtobufList<Item> items_;

        @Override
        public List<Item> getItemsList() {
            return items_;
        }

        public List<? extends ItemOrBuilder>
        getItemsOrBuilderList() {
            return items_;
        }

        @Override
        public int getItemsCount() {
            return items_.size();
        }

        @Override
        public Item getItems(int index) {
            return items_.get(index);
        }

        public ItemOrBuilder getItemsOrBuilder(
                int index) {
            return items_.get(index);
        }

        private void ensureItemsIsMutable() {
            if (!items_.isModifiable()) {
                items_ =
                        GeneratedMessageLite.mutableCopy(items_);
            }
        }

        private void setItems(
                int index, Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.set(index, value);
        }

        private void setItems(
                int index, Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.set(index, builderForValue.build());
        }

        private void addItems(Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(value);
        }

        private void addItems(
                int index, Item value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsIsMutable();
            items_.add(index, value);
        }

        private void addItems(
                Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(builderForValue.build());
        }

        private void addItems(
                int index, Item.ItemBuilder builderForValue) {
            ensureItemsIsMutable();
            items_.add(index, builderForValue.build());
        }

        private void addAllItems(
                Iterable<? extends Item> values) {
            ensureItemsIsMutable();
            AbstractMessageLite.addAll(
                    values, items_);
        }

        private void clearItems() {
            items_ = emptyProtobufList();
        }

        private void removeItems(int index) {
            ensureItemsIsMutable();
            items_.remove(index);
        }

        public static final int DATA_FIELD_NUMBER = 4;
        private ByteString data_ = ByteString.EMPTY;

        /**
         * Bit 0x2 belongs to data here even though data is field 4, because the two repeated
         * fields in between take no bits; the header holds 0x1.
         */
        @Override
        public boolean hasData2() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public ByteString getData3() {
            return data_;
        }

        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            data_ = value;
        }

        /**
         * Clears bit 0x2 and restores the default data bytes; the builder reaches it through
         * clearData5.
         */
        private void clearData4() {
            bitField0_ = (bitField0_ & ~0x00000002);
            data_ = getDefaultInstance().getData3();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes the header, then every key, then every item, then data, in field-number
            // order; getSerializedSize counts them the same way.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, getHeader());
            }
            for (int i = 0; i < keys_.size(); i++) {
                output.writeBytes(2, keys_.get(i));
            }
            for (int i = 0; i < items_.size(); i++) {
                output.writeMessage(3, items_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(4, data_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeMessageSize(1, getHeader());
            }
            {
                // Key payloads are summed first. Keys of 3 and 200 bytes count 1 + 3 = 4 and 2 +
                // 200 = 202, so dataSize is 206, and the tag bytes bring the key total to 208.
                int dataSize = 0;
                for (int i = 0; i < keys_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeBytesSizeNoTag(keys_.get(i));
                }
                size += dataSize;
                // one tag byte per key
                size += 1 * getKeysList().size();
            }
            for (int i = 0; i < items_.size(); i++) {
                // Each item counts its tag, its length varint and its own serialized size.
                size += CodedOutputStream.computeMessageSize(3, items_.get(i));
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(4, data_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Bundle2 parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Bundle2 parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Bundle2 parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Bundle2 parseFrom(byte[] data,
                                        ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Bundle2 parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Bundle2 parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Bundle2 parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Bundle2 parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Bundle2 parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Bundle2 parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BundleBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BundleBuilder newBuilderFrom(Bundle2 prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutating methods call copyOnWrite before writing. List getters return unmodifiable
         * views, so keys and items change only through the methods below.
         */
        public static final class BundleBuilder extends
                GeneratedMessageLite.Builder<
                        Bundle2, BundleBuilder>
                implements BundleOrBuilder {
            private BundleBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasHeader() {
                return instance.hasHeader();
            }

            @Override
            public Header2 getHeader() {
                return instance.getHeader();
            }

            public BundleBuilder setHeader(Header2 value) {
                copyOnWrite();
                instance.setHeader(value);
                return this;
            }

            public BundleBuilder setHeader(
                    Header2.HeaderBuilder builderForValue) {
                copyOnWrite();
                instance.setHeader(builderForValue);
                return this;
            }

            public BundleBuilder mergeHeader(Header2 value) {
                copyOnWrite();
                instance.mergeHeader(value);
                return this;
            }

            public BundleBuilder clearHeader() {
                copyOnWrite();
                instance.clearHeader();
                return this;
            }

            @Override
            public boolean hasData2() {
                return instance.hasData2();
            }

            @Override
            public List<ByteString> getKeysList() {
                // Read-only view over the working key list; changes go through setKeys, addKeys,
                // addAllKeys and clearKeys.
                return Collections.unmodifiableList(
                        instance.getKeysList());
            }

            @Override
            public int getKeysCount() {
                return instance.getKeysCount();
            }

            @Override
            public ByteString getKeys(int index) {
                return instance.getKeys(index);
            }

            @Override
            public ByteString getData3() {
                return instance.getData3();
            }

            public BundleBuilder setKeys(
                    int index, ByteString value) {
                copyOnWrite();
                instance.setKeys(index, value);
                return this;
            }

            public BundleBuilder addKeys(ByteString value) {
                copyOnWrite();
                instance.addKeys(value);
                return this;
            }

            public BundleBuilder addAllKeys(
                    Iterable<? extends ByteString> values) {
                copyOnWrite();
                instance.addAllKeys(values);
                return this;
            }

            public BundleBuilder clearKeys() {
                copyOnWrite();
                instance.clearKeys();
                return this;
            }

            public BundleBuilder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            @Override
            public List<Item> getItemsList() {
                return Collections.unmodifiableList(
                        instance.getItemsList());
            }

            @Override
            public int getItemsCount() {
                return instance.getItemsCount();
            }

            @Override
            public Item getItems(int index) {
                return instance.getItems(index);
            }

            /**
             * Delegates to clearData4, which clears bit 0x2 and the data bytes.
             */
            public BundleBuilder clearData5() {
                copyOnWrite();
                instance.clearData4();
                return this;
            }

            public BundleBuilder setItems(
                    int index, Item value) {
                copyOnWrite();
                instance.setItems(index, value);
                return this;
            }

            public BundleBuilder setItems(
                    int index, Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.setItems(index, builderForValue);
                return this;
            }

            public BundleBuilder addItems(Item value) {
                copyOnWrite();
                instance.addItems(value);
                return this;
            }

            public BundleBuilder addItems(
                    int index, Item value) {
                copyOnWrite();
                instance.addItems(index, value);
                return this;
            }

            public BundleBuilder addItems(
                    Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(builderForValue);
                return this;
            }

            public BundleBuilder addItems(
                    int index, Item.ItemBuilder builderForValue) {
                copyOnWrite();
                instance.addItems(index, builderForValue);
                return this;
            }

            public BundleBuilder addAllItems(
                    Iterable<? extends Item> values) {
                copyOnWrite();
                instance.addAllItems(values);
                return this;
            }

            public BundleBuilder clearItems() {
                copyOnWrite();
                instance.clearItems();
                return this;
            }

            public BundleBuilder removeItems(int index) {
                copyOnWrite();
                instance.removeItems(index);
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Bundle2();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Unlike Snapshot, only the header is required; keys, items and data may all
                    // be missing. A Bundle2 holding just a complete header passes.
                    if (!hasHeader()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!getHeader().isInitialized()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    // Any items present must each have type and data; an empty list passes.
                    for (int i = 0; i < getItemsCount(); i++) {
                        if (!getItems(i).isInitialized()) {
                            if (shouldMemoize) {
                                memoizedIsInitialized = 0;
                            }
                            return null;
                        }
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes both lists; later edits copy them first through their ensure
                    // methods.
                    keys_.makeImmutable();
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new BundleBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Bundle2 other = (Bundle2) arg1;
                    // During a merge the headers combine field by field, and the key and item
                    // lists below are appended in order.
                    header_ = visitor.visitMessage(header_, other.header_);
                    // Ours [k1] merged with other [k2, k3] gives [k1, k2, k3]; duplicate keys are
                    // kept as separate entries.
                    keys_ = visitor.visitList(
                            keys_, other.keys_);
                    items_ = visitor.visitList(
                            items_, other.items_);
                    data_ = visitor.visitByteString(
                            hasData2(), data_,
                            other.hasData2(), other.data_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    Header2.HeaderBuilder subBuilder = null;
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = header_.toBuilder();
                                    }
                                    header_ = input.readMessage(Header2.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(header_);
                                        header_ = subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    // Field 2, wire type 2: (2 << 3) | 2 = 18. Each record appends
                                    // one key in stream order, and duplicate keys are kept.
                                    if (!keys_.isModifiable()) {
                                        keys_ =
                                                GeneratedMessageLite.mutableCopy(keys_);
                                    }
                                    keys_.add(input.readBytes());
                                    break;
                                }
                                // Field 3, wire type 2: (3 << 3) | 2 = 26; each record appends one
                                // Item in stream order.
                                case 26: {
                                    if (!items_.isModifiable()) {
                                        items_ =
                                                GeneratedMessageLite.mutableCopy(items_);
                                    }
                                    items_.add(
                                            input.readMessage(Item.parser(), extensionRegistry));
                                    break;
                                }
                                // Field 4, wire type 2: 34. Sets bit 0x2, the data bit in this
                                // message.
                                case 34: {
                                    bitField0_ |= 0x00000002;
                                    data_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Bundle2.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Bundle2 DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Bundle2();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Bundle2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Bundle2> PARSER;

        public static Parser<Bundle2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface BundleOrBuilder extends MessageLiteOrBuilder {

        boolean hasHeader();

        Header2 getHeader();

        List<ByteString> getKeysList();

        boolean hasData2();

        ByteString getData3();

        int getKeysCount();

        List<Item> getItemsList();

        Item getItems(int index);

        int getItemsCount();

        ByteString getKeys(int index);
    }

    /**
     * Pairs an unsigned 32-bit type (field 1) with data bytes (field 2), and both are required.
     * Snapshot and Bundle2 hold lists of these and check each one when checking themselves.
     */
    public static final class Item extends GeneratedMessageLite<Item, Item.ItemBuilder>
            implements ItemOrBuilder {
        private Item() {
        }

        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Unsigned 32-bit value stored in a Java int; values above 2147483647 read back negative.
         */
        private int type_;

        @Override
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getType() {
            return type_;
        }

        /**
         * Any int is accepted, including 0, and the bit makes it count as set.
         */
        private void setType(int value) {
            bitField0_ |= 0x00000001;
            type_ = value;
        }

        private void clearType() {
            bitField0_ = (bitField0_ & ~0x00000001);
            type_ = 0;
        }

        public static final int DATA_FIELD_NUMBER = 2;
        private ByteString data_ = ByteString.EMPTY;

        @Override
        public boolean hasData() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public ByteString getData() {
            return data_;
        }

        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            data_ = value;
        }

        private void clearData() {
            bitField0_ = (bitField0_ & ~0x00000002);
            data_ = getDefaultInstance().getData();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // writeUInt32 encodes type_ as unsigned: 1 costs 1 + 1 = 2 bytes, while -1 is sent
                // as 4294967295 at 1 + 5 = 6 bytes.
                output.writeUInt32(1, type_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, data_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeUInt32Size(1, type_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, data_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static Item parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Item parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Item parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Item parseFrom(byte[] data,
                                     ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Item parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Item parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Item parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Item parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Item parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Item parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the unset default; build() throws until both setType and setData have been
         * called.
         */
        public static ItemBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ItemBuilder newBuilderFrom(Item prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutators call copyOnWrite before writing. Snapshot and Bundle2 call build() on it when
         * given a builder, which throws unless both type and data are set.
         */
        public static final class ItemBuilder extends
                GeneratedMessageLite.Builder<
                        Item, ItemBuilder>
                implements ItemOrBuilder {
            private ItemBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasData() {
                return instance.hasData();
            }

            @Override
            public boolean hasType() {
                return instance.hasType();
            }

            @Override
            public ByteString getData() {
                return instance.getData();
            }

            @Override
            public int getType() {
                return instance.getType();
            }

            public ItemBuilder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public ItemBuilder setType(int value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public ItemBuilder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * Delegates to clearData, which clears bit 0x2 and restores the default bytes.
             */
            public ItemBuilder clearData6() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Item();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Both fields are checked by presence only, so type 0 with empty data passes
                    // once both have been set.
                    if (!hasType()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasData()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new ItemBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Item other = (Item) arg1;
                    // During a merge each field follows its own presence flag; an other with only
                    // type set replaces our type and keeps our data.
                    type_ = visitor.visitInt(
                            hasType(), type_,
                            other.hasType(), other.type_);
                    data_ = visitor.visitByteString(
                            hasData(), data_,
                            other.hasData(), other.data_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1, wire type 0: (1 << 3) | 0 = 8. readUInt32 reads the
                                // varint into an int, keeping the unsigned value's bits.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    type_ = input.readUInt32();
                                    break;
                                }
                                // Field 2, wire type 2: (2 << 3) | 2 = 18; a repeated occurrence
                                // overwrites the earlier data.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    data_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (Item.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final Item DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Item();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Item getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Item> PARSER;

        public static Parser<Item> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ItemOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        int getType();

        boolean hasData();

        ByteString getData();
    }

    /**
     * Holds an unsigned 32-bit level (field 1) and description bytes (field 2), and both are
     * required. No other message here embeds it, so it is parsed and built on its own.
     */
    public static final class LevelInfo extends GeneratedMessageLite<LevelInfo, LevelInfo.LevelInfoBuilder>
            implements LevelInfoOrBuilder {
        private LevelInfo() {
        }

        private int bitField0_;
        private byte memoizedIsInitialized = -1;
        public static final int LEVEL_FIELD_NUMBER = 1;
        /**
         * Unsigned on the wire but held as a Java int, so levels above 2147483647 read back
         * negative.
         */
        private int level_;

        @Override
        public boolean hasLevel() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public int getLevel() {
            return level_;
        }

        /**
         * Sets bit 0x1; level 0 counts as set for the required check.
         */
        private void setLevel(int value) {
            bitField0_ |= 0x00000001;
            level_ = value;
        }

        private void clearLevel() {
            bitField0_ = (bitField0_ & ~0x00000001);
            level_ = 0;
        }

        public static final int DESCRIPTION_FIELD_NUMBER = 2;
        /**
         * Raw bytes with no text encoding applied here, so callers choose one when converting to
         * or from text.
         */
        private ByteString description_ = ByteString.EMPTY;

        @Override
        public boolean hasDescription() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public ByteString getDescription() {
            return description_;
        }

        private void setDescription(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            description_ = value;
        }

        private void clearDescription() {
            bitField0_ = (bitField0_ & ~0x00000002);
            description_ = getDefaultInstance().getDescription();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt32(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, description_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Level 1 costs 1 + 1 = 2 bytes; level 128 needs a second varint byte and costs 3.
                size += CodedOutputStream
                        .computeUInt32Size(1, level_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                // A 20-byte description costs 1 + 1 + 20 = 22.
                size += CodedOutputStream
                        .computeBytesSize(2, description_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public static LevelInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LevelInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LevelInfo parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LevelInfo parseFrom(byte[] data,
                                          ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LevelInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LevelInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LevelInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LevelInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LevelInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static LevelInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the unset default; build() throws until both setLevel and setDescription
         * have been called.
         */
        public static LevelInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LevelInfoBuilder newBuilderFrom(LevelInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Mutators call copyOnWrite before changing the instance, so LevelInfo messages already
         * built keep their level and description.
         */
        public static final class LevelInfoBuilder extends
                GeneratedMessageLite.Builder<
                        LevelInfo, LevelInfoBuilder>
                implements LevelInfoOrBuilder {
            private LevelInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasLevel() {
                return instance.hasLevel();
            }

            @Override
            public int getLevel() {
                return instance.getLevel();
            }

            public LevelInfoBuilder setLevel(int value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            public LevelInfoBuilder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            @Override
            public boolean hasDescription() {
                return instance.hasDescription();
            }

            @Override
            public ByteString getDescription() {
                return instance.getDescription();
            }

            public LevelInfoBuilder setDescription(ByteString value) {
                copyOnWrite();
                instance.setDescription(value);
                return this;
            }

            public LevelInfoBuilder clearDescription() {
                copyOnWrite();
                instance.clearDescription();
                return this;
            }

            protected GeneratedMessageLite internalGetResult() {
                throw new AbstractMethodError();
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LevelInfo();
                }
                case IS_INITIALIZED: {
                    byte isInitialized = memoizedIsInitialized;
                    if (isInitialized == 1) return DEFAULT_INSTANCE;
                    if (isInitialized == 0) return null;

                    boolean shouldMemoize = ((Boolean) arg0).booleanValue();
                    // Both fields must be present. A level of 0 that has been set passes, and so
                    // does an empty description that has been set.
                    if (!hasLevel()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (!hasDescription()) {
                        if (shouldMemoize) {
                            memoizedIsInitialized = 0;
                        }
                        return null;
                    }
                    if (shouldMemoize) {
                        memoizedIsInitialized = 1;
                    }
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new LevelInfoBuilder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    LevelInfo other = (LevelInfo) arg1;
                    // During a merge, the other's level and description replace ours only where
                    // the other has them set.
                    level_ = visitor.visitInt(
                            hasLevel(), level_,
                            other.hasLevel(), other.level_);
                    description_ = visitor.visitByteString(
                            hasDescription(), description_,
                            other.hasDescription(), other.description_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Field 1, wire type 0: (1 << 3) | 0 = 8.
                                case 8: {
                                    bitField0_ |= 0x00000001;
                                    level_ = input.readUInt32();
                                    break;
                                }
                                // Field 2, wire type 2: (2 << 3) | 2 = 18; a later occurrence
                                // replaces the earlier description.
                                case 18: {
                                    bitField0_ |= 0x00000002;
                                    description_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // falls through: parsing ends by returning the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (LevelInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final LevelInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LevelInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static LevelInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LevelInfo> PARSER;

        public static Parser<LevelInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read access common to LevelInfo and its builder.
     */
    public interface LevelInfoOrBuilder extends MessageLiteOrBuilder {

        boolean hasLevel();

        int getLevel();

        boolean hasDescription();

        ByteString getDescription();
    }
}
