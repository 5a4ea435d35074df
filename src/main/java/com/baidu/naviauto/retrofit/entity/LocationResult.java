/*
 * Holds a group id (field 1), a member count carried as a string (field 2), a repeated list of Loc
 * messages (field 3) and a group tag (field 4). The three string fields follow the same
 * flag-and-value pattern as Loc: set stores, clear resets to "", and null clears. The list starts
 * as the shared immutable empty list and is swapped for an ArrayList on the first add. writeTo
 * emits the fields in number order, with each Loc as a nested length-delimited message.
 * getSerializedSize sums the same pieces, and mergeFrom rebuilds each list entry by parsing a new
 * Loc from its nested bytes.
 */
package com.baidu.naviauto.retrofit.entity;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LocationResult extends MessageMicro{
    public static final int GOURP_TAG_FIELD_NUMBER = 4;
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    public static final int GROUP_MEMBERS_CNT_FIELD_NUMBER = 2;
    public static final int LIST_FIELD_NUMBER = 3;
    /**
     * Presence flags for the three string fields; a field set to "" still counts as present and is
     * written, while a cleared one is skipped.
     */
    private boolean groupIdSet;
    private boolean groupMembersCntSet;
    private boolean groupTagSet;
    private String groupId = "";

        public String getGroupId() {
            return groupId;
        }

        public boolean hasGroupId() {
            return groupIdSet;
        }

        /**
         * A null value clears the field instead of storing null, so getGroupId never returns null.
         */
        public LocationResult setGroupId(String value) {
            if (value == null) {
                return clearGroupId();
            }
            groupIdSet = true;
            groupId = value;
            return this;
        }

        public LocationResult clearGroupId() {
            groupIdSet = false;
            groupId = "";
            return this;
        }

        private String groupMembersCnt = "";

        public String getGroupMembersCnt() {
            return groupMembersCnt;
        }

        public boolean hasGroupMembersCnt() {
            return groupMembersCntSet;
        }

        /**
         * The count is kept as text exactly as given; nothing here checks that it is numeric.
         */
        public LocationResult setGroupMembersCnt(String value) {
            if (value == null) {
                return clearGroupMembersCnt();
            }
            groupMembersCntSet = true;
            groupMembersCnt = value;
            return this;
        }

        public LocationResult clearGroupMembersCnt() {
            groupMembersCntSet = false;
            groupMembersCnt = "";
            return this;
        }

        /**
         * Starts as Collections.emptyList(), which cannot be modified, so addList replaces it
         * before the first add; clearList restores it rather than emptying an ArrayList in place.
         */
        private List<Loc> list = Collections.emptyList();

        /**
         * Returns the live backing list, not a copy, so entries added later through addList show
         * up in a list obtained before, until the list is replaced.
         */
        public List<Loc> getList() {
            return list;
        }

        public int getListCount() {
            return list.size();
        }

        public Loc getList(int index) {
            return list.get(index);
        }

        /**
         * Replaces an existing entry, so index must be below getListCount(); a null entry is
         * ignored and leaves the list unchanged.
         */
        public LocationResult setList(int index, Loc loc) {
            if (loc == null) {
                return this;
            }
            list.set(index, loc);
            return this;
        }

        public LocationResult addList(Loc loc) {
            if (loc == null) {
                return this;
            }
            // An empty list may be the shared immutable one, so a fresh ArrayList is put in place
            // before adding; for an empty ArrayList this simply swaps in another.
            if (list.isEmpty()) {
                list = new ArrayList<>();
            }
            list.add(loc);
            return this;
        }

        public LocationResult clearList() {
            list = Collections.emptyList();
            return this;
        }

        private String groupTag = "";

        public String getGroupTag() {
            return groupTag;
        }

        public boolean hasGroupTag() {
            return groupTagSet;
        }

        public LocationResult setGroupTag(String value) {
            if (value == null) {
                return clearGroupTag();
            }
            groupTagSet = true;
            groupTag = value;
            return this;
        }

        public LocationResult clearGroupTag() {
            groupTagSet = false;
            groupTag = "";
            return this;
        }

        /**
         * Clears every field, including the list, and sets the size cache back to -1 so the next
         * getCachedSize recomputes it.
         */
        public final LocationResult clear() {
            clearGroupId();
            clearGroupMembersCnt();
            clearList();
            clearGroupTag();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            if (hasGroupId())
                output.writeString(1, getGroupId());
            if (hasGroupMembersCnt())
                output.writeString(2,
                        getGroupMembersCnt());
            // Entries are written in list order, each as field 3 with its own length prefix, and
            // mergeFrom appends them back in the order it reads them.
            Iterator<Loc> iterator = getList().iterator();
            while (iterator.hasNext())
                output.writeMessage(3,
                        iterator.next());
            // Reads the flag directly, which is the same value that hasGroupTag returns.
            if (this.groupTagSet)
                output.writeString(4, getGroupTag());
        }

        private int cachedSize = -1;
        @Override
        public int getCachedSize() {
            if (this.cachedSize < 0)
                getSerializedSize();
            return this.cachedSize;
        }


        @Override
        public int getSerializedSize() {
            int i = 0;
            if (hasGroupId())
                i = 0 + CodedOutputStreamMicro.computeStringSize(1,
                        getGroupId());
            if (hasGroupMembersCnt())
                i += CodedOutputStreamMicro.computeStringSize(2,
                        getGroupMembersCnt());
            // Each Loc adds its tag, a varint length and its own serialized size; a Loc holding
            // only userId "abc" (5 bytes) adds 1 + 1 + 5 = 7.
            Iterator<Loc> iterator = getList().iterator();
            while (iterator.hasNext())
                i += CodedOutputStreamMicro.computeMessageSize(3,
                        iterator.next());
            if (hasGroupTag())
                i += CodedOutputStreamMicro.computeStringSize(4,
                        getGroupTag());
            this.cachedSize = i;
            return i;
        }

        @Override
        public LocationResult mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int i = input.readTag();
                // tag = (field number << 3) | wire type 2 (length-delimited)
                switch (i) {
                    case 0:
                        return this;
                    case 10:
                        setGroupId(input.readString());
                        break;
                    case 18:
                        setGroupMembersCnt(input.readString());
                        break;
                    case 26:
                        // Each occurrence of tag 26 yields a new Loc, so repeated entries
                        // accumulate rather than overwrite; readMessage limits parsing to the
                        // nested message's length prefix.
                        Loc destination = new Loc();
                        input.readMessage(destination);
                        addList(destination);
                        break;
                    case 34:
                        setGroupTag(input.readString());
                        break;
                    default:
                        // Unknown tags are skipped by the base class; a false result ends parsing
                        // and returns what has been read so far.
                        if (!parseUnknownField(input, i))
                            return this;
                }
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public static LocationResult parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (LocationResult) new LocationResult().mergeFrom(data);
        }

        public static LocationResult parseFrom(byte[] data,
                                               int offset, int length)
                throws InvalidProtocolBufferMicroException {
            return (LocationResult) new LocationResult().mergeFrom(data,
                    offset, length);
        }

        public static LocationResult parseFrom(InputStream stream)
                throws IOException {
            return parseFrom(CodedInputStreamMicro.newInstance(stream));
        }

        public static LocationResult parseFrom(
                CodedInputStreamMicro input)
                throws IOException {
            return new LocationResult().mergeFrom(input);
        }
    }
