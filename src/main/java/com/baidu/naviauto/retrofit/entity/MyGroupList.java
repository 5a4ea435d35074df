/*
 * Holds two repeated lists of GroupInfo messages: created groups (field 1) and joined groups
 * (field 2). Each list starts as the shared immutable empty list, is replaced by an ArrayList on
 * its first add, and is reset to the empty list by its clear method. writeTo writes every created
 * group before every joined group, and getSerializedSize sums the same nested sizes and caches the
 * total. mergeFrom parses each nested GroupInfo into a new instance and appends it to whichever
 * list its tag selects.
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

public final class MyGroupList  extends MessageMicro{
    public static final int CREATED_GROUPS_FIELD_NUMBER = 1;
    public static final int JOINED_GROUPS_FIELD_NUMBER = 2;
    /**
     * Collections.emptyList() cannot be modified, so entries only ever go in through
     * addCreatedGroups, which installs an ArrayList first.
     */
    private List<GroupInfo> createdGroups = Collections.emptyList();

        /**
         * Returns the live backing list, not a copy; a list obtained before clearCreatedGroups
         * keeps its entries, because clearing swaps in a new list.
         */
        public List<GroupInfo> getCreatedGroupsList() {
            return createdGroups;
        }

        public int getCreatedGroupsCount() {
            return createdGroups.size();
        }

        public GroupInfo getCreatedGroups(int index) {
            return createdGroups.get(index);
        }

        /**
         * Replaces an existing entry, so index must be below getCreatedGroupsCount(); a null entry
         * is ignored.
         */
        public MyGroupList setCreatedGroups(int index, GroupInfo info) {
            if (info == null) {
                return this;
            }
            createdGroups.set(index, info);
            return this;
        }

        public MyGroupList addCreatedGroups(GroupInfo info) {
            if (info == null) {
                return this;
            }
            // An empty list may be the shared immutable one, so a fresh ArrayList replaces it
            // before the add.
            if (createdGroups.isEmpty()) {
                createdGroups = new ArrayList<GroupInfo>();
            }
            createdGroups.add(info);
            return this;
        }

        public MyGroupList clearCreatedGroups() {
            createdGroups = Collections.emptyList();
            return this;
        }

        private List<GroupInfo> joinedGroups = Collections.emptyList();

        public List<GroupInfo> getJoinedGroupsList() {
            return joinedGroups;
        }

        public int getJoinedGroupsCount() {
            return joinedGroups.size();
        }

        public GroupInfo getJoinedGroups(int index) {
            return joinedGroups.get(index);
        }

        /**
         * Same rule as setCreatedGroups: index must be below getJoinedGroupsCount(), and null is
         * ignored.
         */
        public MyGroupList setJoinedGroups(int index, GroupInfo info) {
            if (info == null) {
                return this;
            }
            joinedGroups.set(index, info);
            return this;
        }

        public MyGroupList addJoinedGroups(GroupInfo info) {
            if (info == null) {
                return this;
            }
            // Installs a modifiable list before the first add, for the same reason as in
            // addCreatedGroups.
            if (joinedGroups.isEmpty()) {
                joinedGroups = new ArrayList<GroupInfo>();
            }
            joinedGroups.add(info);
            return this;
        }

        public MyGroupList clearJoinedGroups() {
            joinedGroups = Collections.emptyList();
            return this;
        }

        /**
         * Empties both lists and marks the size cache as stale with -1.
         */
        public final MyGroupList clear() {
            clearCreatedGroups();
            clearJoinedGroups();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputStreamMicro output)
                throws IOException {
            // All created groups go out as field 1 before any joined group goes out as field 2;
            // when reading, each list keeps its own order even if the tags arrive interleaved.
            Iterator<GroupInfo> iterator = getCreatedGroupsList().iterator();
            while (iterator.hasNext())
                output.writeMessage(1,
                        iterator.next());

            iterator = getJoinedGroupsList().iterator();
            while (iterator.hasNext())
                output.writeMessage(2,
                        iterator.next());
        }

        /**
         * -1 means no size has been computed yet; getSerializedSize overwrites it on every call.
         */
        private int cachedSize = -1;
        @Override
        public int getCachedSize() {
            if (cachedSize < 0)
                getSerializedSize();
            return cachedSize;
        }


        @Override
        public int getSerializedSize() {
            int i = 0;
            // Each entry adds its tag, a varint length and its nested size; a nested message of 5
            // bytes therefore adds 1 + 1 + 5 = 7.
            Iterator<GroupInfo> iterator = getCreatedGroupsList()
                    .iterator();
            while (iterator.hasNext())
                i += CodedOutputStreamMicro.computeMessageSize(1,
                        iterator.next());

            iterator = getJoinedGroupsList().iterator();
            while (iterator.hasNext())
                i += CodedOutputStreamMicro.computeMessageSize(2,
                        iterator.next());
            this.cachedSize = i;
            return i;
        }

        @Override
        public MyGroupList mergeFrom(
                CodedInputStreamMicro input)
                throws IOException {
            while (true) {
                int i = input.readTag();
                // The default case and case 10 continue the loop directly, while case 18 breaks
                // out of the switch into the code below the switch, so only tag 18 reaches that
                // code.
                GroupInfo groupInfo;
                // tag = (field number << 3) | wire type 2 (length-delimited)
                switch (i) {
                    default:
                        if (!parseUnknownField(input, i)) {
                            return this;
                        }
                        continue;
                    // readTag returns 0 at the end of the input, which ends parsing normally.
                    case 0:
                        return this;
                    case 10:
                        // Each occurrence of tag 10 yields a new GroupInfo, bounded by its length
                        // prefix and appended to createdGroups.
                        groupInfo = new GroupInfo();
                        input.readMessage(groupInfo);
                        addCreatedGroups(groupInfo);
                        continue;
                    case 18:
                        break;
                }
                // Reached only from case 18; it reads a nested GroupInfo bounded by its length
                // prefix and appends it to joinedGroups.
                groupInfo = new GroupInfo();
                input.readMessage(groupInfo);
                addJoinedGroups(groupInfo);
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public static MyGroupList parseFrom(byte[] data)
                throws InvalidProtocolBufferMicroException {
            return (MyGroupList) new MyGroupList().mergeFrom(data);
        }

        public static MyGroupList parseFrom(byte[] data,
                                            int offset, int length)
                throws InvalidProtocolBufferMicroException {
            return (MyGroupList) new MyGroupList().mergeFrom(data,
                    offset, length);
        }

        public static MyGroupList parseFrom(InputStream stream)
                throws IOException {
            return parseFrom(CodedInputStreamMicro.newInstance(stream));
        }

        public static MyGroupList parseFrom(
                CodedInputStreamMicro input)
                throws IOException {
            return new MyGroupList().mergeFrom(input);
        }


    }
