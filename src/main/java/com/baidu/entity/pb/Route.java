/*
 * Holds a route as a protobuf micro message: a repeated list of unsigned 64-bit link ids (field
 * 1), optional start and end EtaPoint submessages (fields 2 and 3), and an optional posIndex
 * (field 4). mergeFrom decodes wire tags into the setters and addLinkId. getSerializedSize sums
 * the encoded length and stores it in cachedSize. writeTo emits the fields in field-number order.
 * Presence flags, not null checks, decide which optional fields are sized and written, so the size
 * path and the write path must test the same flags.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class Route extends MessageMicro
{
    public static final int END_FIELD_NUMBER = 3;
    public static final int LINK_ID_FIELD_NUMBER = 1;
    public static final int POS_INDEX_FIELD_NUMBER = 4;
    public static final int START_FIELD_NUMBER = 2;
    private boolean hasEnd;
    private boolean hasStart;
    /**
     * Starts as the shared immutable empty list. addLinkId swaps in an ArrayList on the first add,
     * and clearLinkId restores the empty list.
     */
    private List<Long> linkIds = Collections.emptyList();
    /**
     * -1 means no size has been computed yet. Otherwise it holds the length from the last
     * getSerializedSize call, which the setters do not reset.
     */
    private int cachedSize = -1;
    private EtaPoint start = null;
    private EtaPoint end = null;
    /**
     * Presence flag kept apart from the value, because 0 is both the default and a legal value to
     * encode.
     */
    private boolean posIndexSet;
    private int posIndex = 0;

    public static Route parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException
    {
        // The inherited byte-array mergeFrom is cast back to Route.
        return (Route) new Route().mergeFrom(data);
    }

    public static Route parseFrom(CodedInputStreamMicro input)
            throws IOException
    {
        return new Route().mergeFrom(input);
    }

    public Route addLinkId(long value) {
        // Collections.emptyList cannot be modified, so the first add replaces it with a mutable
        // list.
        if (this.linkIds.isEmpty()) {
            this.linkIds = new ArrayList();
        }
        this.linkIds.add(Long.valueOf(value));
        return this;
    }

    public final Route clear() {
        clearLinkId();
        clearStart();
        clearEnd();
        clearPosIndex();
        this.cachedSize = -1;
        return this;
    }

    public Route clearEnd() {
        this.hasEnd = false;
        this.end = null;
        return this;
    }

    public Route clearLinkId() {
        this.linkIds = Collections.emptyList();
        return this;
    }

    public Route clearPosIndex() {
        this.posIndexSet = false;
        this.posIndex = 0;
        return this;
    }

    public Route clearStart() {
        this.hasStart = false;
        this.start = null;
        return this;
    }

    @Override
    public int getCachedSize() {
        if (this.cachedSize < 0) {
            // Computing the size fills cachedSize as a side effect.
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public EtaPoint getEnd() {
        return this.end;
    }

    public long getLinkId(int index) {
        return this.linkIds.get(index).longValue();
    }

    public int getLinkIdCount() {
        return this.linkIds.size();
    }

    public List<Long> getLinkIdList() {
        return this.linkIds;
    }

    public int getPosIndex() {
        return this.posIndex;
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        // Field 1 is written unpacked: each id is a varint plus its own one-byte tag (8). Example:
        // ids 5 and 300 take 1 + 2 varint bytes plus 2 tag bytes, 5 bytes in all.
        Iterator localIterator = getLinkIdList().iterator();
        while (localIterator.hasNext()) {
            i += CodedOutputStreamMicro
                    .computeUInt64SizeNoTag(((Long) localIterator.next()).longValue());
        }

        // one tag byte per repeated link id
        int size = 0 + i + 1 * getLinkIdList().size();
        if (hasStart()) {
            size += CodedOutputStreamMicro.computeMessageSize(2, getStart());
        }

        if (hasEnd()) {
            size += CodedOutputStreamMicro.computeMessageSize(3, getEnd());
        }

        if (hasPosIndex()) {
            size += CodedOutputStreamMicro.computeUInt32Size(4,
                    getPosIndex());
        }

        this.cachedSize = size;
        return size;
    }

    public EtaPoint getStart() {
        return this.start;
    }

    public boolean hasEnd() {
        return this.hasEnd;
    }

    public boolean hasPosIndex() {
        return this.posIndexSet;
    }

    public boolean hasStart() {
        return this.hasStart;
    }

    public final boolean isInitialized() {
        // Both start and end are required. If either is absent, or either EtaPoint is itself
        // uninitialized, the message is incomplete; link ids and posIndex are not checked.
        if (!this.hasStart) {
            return false;
        }
        if (!this.hasEnd) {
            return false;
        }
        if (!getStart().isInitialized()) {
            return false;
        }
        if (!getEnd().isInitialized()) {
            return false;
        }
        return true;
    }

    @Override
    public Route mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        while (true) {
            // Tags are (field << 3) | wire type: 8 is field 1 varint, 18 and 26 are fields 2 and 3
            // length-delimited, and 32 is field 4 varint. Tag 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Repeated ids append, so merging into a message that already has ids extends
                    // the list.
                    addLinkId(input.readUInt64());
                    continue;
                case 18: {
                    // Each occurrence builds a fresh EtaPoint and replaces any previous start, so
                    // the last occurrence wins rather than being merged.
                    EtaPoint value = new EtaPoint();
                    input.readMessage(value);
                    setStart(value);
                    continue;
                }
                case 26: {
                    EtaPoint value = new EtaPoint();
                    input.readMessage(value);
                    setEnd(value);
                    continue;
                }
                case 32:
                    setPosIndex(input.readUInt32());
                    continue;
            }

            // Other tags go to parseUnknownField. When it returns false, parsing stops and returns
            // what was read so far.
            if (parseUnknownField(input, tag))
                continue;
            return this;
        }
    }

    public Route setEnd(EtaPoint value)
    {
        // Passing null clears the field and its presence flag instead of storing null.
        if (value == null) {
            return clearEnd();
        }
        this.hasEnd = true;
        this.end = value;
        return this;
    }

    public Route setLinkId(int index, long value) {
        // Only replaces an existing element; the index must be below getLinkIdCount, or the list
        // throws.
        this.linkIds.set(index, Long.valueOf(value));
        return this;
    }

    public Route setPosIndex(int value) {
        this.posIndexSet = true;
        this.posIndex = value;
        return this;
    }

    public Route setStart(EtaPoint value)
    {
        if (value == null) {
            return clearStart();
        }
        this.hasStart = true;
        this.start = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Writes in the same order, and under the same presence flags, that getSerializedSize
        // counts.
        Iterator localIterator = getLinkIdList().iterator();
        while (localIterator.hasNext()) {
            output.writeUInt64(1, ((Long) localIterator.next()).longValue());
        }

        if (hasStart()) {
            output.writeMessage(2, getStart());
        }

        if (hasEnd()) {
            output.writeMessage(3, getEnd());
        }

        if (hasPosIndex())
            output.writeUInt32(4, getPosIndex());
    }
}
