/*
 * Holds one route's last-week cost record as a protobuf micro message: an optional string route id
 * (field 1), an optional Route of links (field 2), repeated CostList entries (field 3) and
 * repeated byte-string day labels (field 4). mergeFrom dispatches wire tags to the setters and add
 * methods. getSerializedSize totals the encoded length into cachedSize. writeTo emits the fields
 * in field-number order, using the same presence checks. Repeated fields start as the shared empty
 * list and switch to an ArrayList on the first add.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RouteLastWeekCost extends MessageMicro
{
    public static final int COST_LIST_FIELD_NUMBER = 3;
    public static final int DAY_LABEL_FIELD_NUMBER = 4;
    public static final int LINKS_FIELD_NUMBER = 2;
    public static final int ROUTE_ID_FIELD_NUMBER = 1;
    /**
     * Presence flags for links and route id. writeTo and getSerializedSize consult these flags,
     * not the field values.
     */
    private boolean linksSet;
    private boolean routeIdSet;
    private List<CostList> costList = Collections.emptyList();
    private List<ByteStringMicro> dayLabels = Collections.emptyList();
    /**
     * -1 until getSerializedSize runs. After that it keeps the last computed length, since the
     * setters do not reset it.
     */
    private int cachedSize = -1;
    private Route links = null;
    /**
     * Defaults to the empty string when no id was set. hasRouteId distinguishes that default from
     * an explicitly set empty id.
     */
    private String routeId = "";

    public static RouteLastWeekCost parseFrom(byte[] data)
            throws InvalidProtocolBufferMicroException
    {
        // The inherited byte-array mergeFrom is cast back to RouteLastWeekCost.
        return (RouteLastWeekCost) new RouteLastWeekCost().mergeFrom(data);
    }

    public static RouteLastWeekCost parseFrom(CodedInputStreamMicro input)
            throws IOException
    {
        return new RouteLastWeekCost().mergeFrom(input);
    }

    public RouteLastWeekCost addCostList(CostList value)
    {
        // A null cost list is silently ignored, whereas addDayLabel throws on null.
        if (value == null) {
            return this;
        }
        if (this.costList.isEmpty()) {
            this.costList = new ArrayList();
        }
        this.costList.add(value);
        return this;
    }

    public RouteLastWeekCost addDayLabel(ByteStringMicro value)
    {
        if (value == null) {
            throw new NullPointerException();
        }
        // Swap the immutable empty list for a mutable one before the first add.
        if (this.dayLabels.isEmpty()) {
            this.dayLabels = new ArrayList();
        }
        this.dayLabels.add(value);
        return this;
    }

    public final RouteLastWeekCost clear()
    {
        clearRouteId();
        clearLinks();
        clearCostList();
        clearDayLabel();
        this.cachedSize = -1;
        return this;
    }

    public RouteLastWeekCost clearCostList() {
        this.costList = Collections.emptyList();
        return this;
    }

    public RouteLastWeekCost clearDayLabel() {
        this.dayLabels = Collections.emptyList();
        return this;
    }

    public RouteLastWeekCost clearLinks() {
        this.linksSet = false;
        this.links = null;
        return this;
    }

    public RouteLastWeekCost clearRouteId() {
        this.routeIdSet = false;
        this.routeId = "";
        return this;
    }

    @Override
    public int getCachedSize() {
        // Fills cachedSize lazily by running the full size computation.
        if (this.cachedSize < 0) {
            getSerializedSize();
        }
        return this.cachedSize;
    }

    public CostList getCostList(int index) {
        return this.costList.get(index);
    }

    public int getCostListCount() {
        return this.costList.size();
    }

    public List<CostList> getCostListList() {
        return this.costList;
    }

    public ByteStringMicro getDayLabel(int index) {
        return this.dayLabels.get(index);
    }

    public int getDayLabelCount() {
        return this.dayLabels.size();
    }

    public List<ByteStringMicro> getDayLabelList() {
        return this.dayLabels;
    }

    public Route getLinks() {
        return this.links;
    }

    public String getRouteId() {
        return this.routeId;
    }

    @Override
    public int getSerializedSize() {
        int i = 0;
        if (hasRouteId()) {
            i += CodedOutputStreamMicro.computeStringSize(1, getRouteId());
        }

        if (hasLinks()) {
            i += CodedOutputStreamMicro.computeMessageSize(2, getLinks());
        }

        // computeMessageSize covers each entry's tag, length prefix and body.
        Iterator localIterator = getCostListList().iterator();
        while (localIterator.hasNext()) {
            CostList element = (CostList) localIterator.next();
            i += CodedOutputStreamMicro
                    .computeMessageSize(3, element);
        }

        // Day labels are first sized without tags. Tag 34 (field 4, length-delimited) fits in one
        // byte, so one byte per label is added afterwards. Example: labels of 3 and 5 bytes give
        // (1+3)+(1+5) = 10 bytes, plus 2 tag bytes, for 12.
        int dataSize = 0;
        localIterator = getDayLabelList().iterator();
        while (localIterator.hasNext()) {
            ByteStringMicro element = (ByteStringMicro) localIterator.next();
            dataSize += CodedOutputStreamMicro
                    .computeBytesSizeNoTag(element);
        }
        i += dataSize;
        // one tag byte per repeated day label
        int size = i + 1 * getDayLabelList().size();
        this.cachedSize = size;
        return size;
    }

    public boolean hasLinks() {
        return this.linksSet;
    }

    public boolean hasRouteId() {
        return this.routeIdSet;
    }

    public final boolean isInitialized() {
        // Only links is validated, and only when present; a Route needs both its start and end.
        // Route id, cost lists and day labels are not checked.
        return !hasLinks() || getLinks().isInitialized();
    }

    @Override
    public RouteLastWeekCost mergeFrom(CodedInputStreamMicro input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1, and tags 18, 26 and 34 are fields 2 to 4; all four are
            // length-delimited. Tag 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A later route id replaces an earlier one.
                    setRouteId(input.readString());
                    continue;
                case 18: {
                    // Each links occurrence is parsed into a fresh Route and replaces the previous
                    // one rather than being merged into it.
                    Route value = new Route();
                    input.readMessage(value);
                    setLinks(value);
                    continue;
                }
                case 26: {
                    CostList value = new CostList();
                    input.readMessage(value);
                    // Cost lists and day labels append, extending any entries already present.
                    addCostList(value);
                    continue;
                }
                case 34: {
                    ByteStringMicro value = input.readBytes();
                    addDayLabel(value);
                    continue;
                }
            }

            // Tags not handled above go to parseUnknownField. When it returns false, parsing stops
            // with the fields read so far.
            if (parseUnknownField(input, tag))
                continue;
            return this;
        }
    }

    public RouteLastWeekCost setCostList(int index, CostList value) {
        // Null is ignored and leaves the element unchanged. Otherwise the index must be below
        // getCostListCount.
        if (value == null) {
            return this;
        }
        this.costList.set(index, value);
        return this;
    }

    public RouteLastWeekCost setDayLabel(int index, ByteStringMicro value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.dayLabels.set(index, value);
        return this;
    }

    public RouteLastWeekCost setLinks(Route value) {
        // Null clears the links and their presence flag instead of storing null.
        if (value == null) {
            return clearLinks();
        }
        this.linksSet = true;
        this.links = value;
        return this;
    }

    public RouteLastWeekCost setRouteId(String value) {
        // No null check here; the presence flag is set for whatever value is passed, including an
        // empty string.
        this.routeIdSet = true;
        this.routeId = value;
        return this;
    }

    @Override
    public void writeTo(CodedOutputStreamMicro output)
            throws IOException {
        // Output order is field 1 to field 4, matching the sizes summed in getSerializedSize.
        if (hasRouteId()) {
            output.writeString(1, getRouteId());
        }

        if (hasLinks()) {
            output.writeMessage(2, getLinks());
        }

        Iterator localIterator = getCostListList().iterator();
        while (localIterator.hasNext()) {
            CostList element = (CostList) localIterator.next();
            output.writeMessage(3, element);
        }

        // Each label is written with its own field-4 tag, one entry per element.
        localIterator = getDayLabelList().iterator();
        while (localIterator.hasNext()) {
            ByteStringMicro element = (ByteStringMicro) localIterator.next();
            output.writeBytes(4, element);
        }
    }
}
