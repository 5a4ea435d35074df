/*
 * A protobuf-micro message carrying an error number and error message, a repeated list of nested
 * Plan messages, and five more optional int and string fields. The nested Plan pairs a name string
 * with raw bytes. Each optional field sits beside a boolean set flag: setters raise the flag,
 * clear methods drop it and restore the default, and only flagged fields are sized and written.
 * mergeFrom reads tags until the input ends and sends each one to a setter or to addPlanList.
 * getSerializedSize and writeTo walk the same fields in field-number order, so the computed size
 * matches the bytes written.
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

public final class AtPlan extends MessageMicro
{

    /**
     * Wire field numbers. Each tag read in mergeFrom is the field number shifted left three bits
     * plus the wire type; for example, field 3 with length-delimited type 2 gives 3*8+2 = 26.
     */
    public static final int BIL_RECOMMEND_FIELD_NUMBER = 5;
    public static final int BIL_STAT_FIELD_NUMBER = 6;
    public static final int ERR_MSG_FIELD_NUMBER = 2;
    public static final int ERR_NO_FIELD_NUMBER = 1;
    public static final int IS_BOOK_FIELD_NUMBER = 8;
    public static final int PLAN_LIST_FIELD_NUMBER = 3;
    public static final int RESULT_TYPE_FIELD_NUMBER = 4;
    public static final int SERVER_SORT_FIELD_NUMBER = 7;
    /**
     * Each scalar pairs with a Set flag, and the flag alone decides presence: a field explicitly
     * set to 0 or "" is still written, while an untouched one is skipped.
     */
    private int bilRecommend = 0;
    private boolean bilRecommendSet;
    private String bilStat = "";
    private boolean bilStatSet;
    private int errNo = 0;
    private String errMsg = "";
    private boolean errMsgSet;
    private boolean errNoSet;
    private int isBook = 0;
    private boolean isBookSet;
    /**
     * Has no set flag, because presence is just the list size. It starts as the shared immutable
     * empty list and becomes an ArrayList on the first addPlanList.
     */
    private List<Plan> planList;
    private int resultType = 0;
    private boolean resultTypeSet;
    private String serverSort = "";
    private boolean serverSortSet;
    /**
     * Result of the last getSerializedSize call, or -1 when none has run since construction or
     * clear().
     */
    private int cachedSize;

    public AtPlan()
    {
        // Sharing the immutable empty list avoids allocating a list for messages that carry no
        // plans.
        planList = Collections.emptyList();
        cachedSize = -1;
    }

    public static AtPlan parseFrom(CodedInputStreamMicro codedinputstreammicro)
        throws IOException
    {
        // Merges into a fresh instance, so the result holds only what the stream carries.
        return (new AtPlan()).mergeFrom(codedinputstreammicro);
    }

    public static AtPlan parseFrom(byte data[])
        throws InvalidProtocolBufferMicroException
    {
        // The inherited byte-array mergeFrom returns the base MessageMicro type, hence the cast
        // back to AtPlan.
        return (AtPlan)(new AtPlan()).mergeFrom(data);
    }

    public AtPlan addPlanList(Plan plan)
    {
        // A null plan is ignored and the list is left unchanged.
        if(plan == null)
        {
            return this;
        } else
        {
            // add on the immutable empty list would throw UnsupportedOperationException, so the
            // first add swaps in a mutable ArrayList.
            if(planList.isEmpty())
            {
                planList = new ArrayList<Plan>();
            }
            planList.add(plan);
            return this;
        }
    }

    public final AtPlan clear()
    {
        clearErrNo();
        clearErrMsg();
        clearPlanList();
        clearResultType();
        clearBilRecommend();
        clearBilStat();
        clearServerSort();
        clearIsBook();
        // Resetting to -1 makes the next getCachedSize recompute instead of returning a stale
        // size.
        cachedSize = -1;
        return this;
    }

    public AtPlan clearBilRecommend()
    {
        bilRecommendSet = false;
        bilRecommend = 0;
        return this;
    }

    public AtPlan clearBilStat()
    {
        bilStatSet = false;
        bilStat = "";
        return this;
    }

    public AtPlan clearErrMsg()
    {
        errMsgSet = false;
        errMsg = "";
        return this;
    }

    public AtPlan clearErrNo()
    {
        errNoSet = false;
        errNo = 0;
        return this;
    }

    public AtPlan clearIsBook()
    {
        isBookSet = false;
        isBook = 0;
        return this;
    }

    public AtPlan clearPlanList()
    {
        // This swaps in the shared empty list rather than emptying the old one, so a list returned
        // earlier by getPlanListList keeps its elements.
        planList = Collections.emptyList();
        return this;
    }

    public AtPlan clearResultType()
    {
        resultTypeSet = false;
        resultType = 0;
        return this;
    }

    public AtPlan clearServerSort()
    {
        serverSortSet = false;
        serverSort = "";
        return this;
    }

    public int getBilRecommend()
    {
        return bilRecommend;
    }

    public String getBilStat()
    {
        return bilStat;
    }

    /**
     * Computes the size lazily: getSerializedSize runs only while no size is cached.
     */
    public int getCachedSize()
    {
        if(cachedSize < 0)
        {
            getSerializedSize();
        }
        return cachedSize;
    }

    public String getErrMsg()
    {
        return errMsg;
    }

    public int getErrNo()
    {
        return errNo;
    }

    public int getIsBook()
    {
        return isBook;
    }

    /**
     * Throws IndexOutOfBoundsException when i is not below getPlanListCount().
     */
    public Plan getPlanList(int i)
    {
        return planList.get(i);
    }

    public int getPlanListCount()
    {
        return planList.size();
    }

    /**
     * Returns the field itself. Before any plan is added this is the immutable empty list, so
     * adding through it throws.
     */
    public List<Plan> getPlanListList()
    {
        return planList;
    }

    public int getResultType()
    {
        return resultType;
    }

    /**
     * Sums tag plus payload bytes for each present field and stores the total in cachedSize.
     * Example with only errNo=5 and errMsg="ok": field 1 costs 1 tag byte + 1 varint byte = 2,
     * field 2 costs 1 tag + 1 length + 2 chars = 4, total 6. A negative int32 takes 10 varint
     * bytes.
     */
    public int getSerializedSize()
    {
        int i = 0;
        if(hasErrNo())
        {
            i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getErrNo());
        }
        if(hasErrMsg())
        {
            i += CodedOutputStreamMicro.computeStringSize(2, getErrMsg());
        }
        // Every plan in the list counts, as a tag, a length prefix and its own serialized size; no
        // flag applies here.
        Iterator<Plan> iterator = getPlanListList().iterator();
        do
        {
            if(!iterator.hasNext())
            {
                break;
            }
            Plan plan = iterator.next();
            i += CodedOutputStreamMicro.computeMessageSize(3, plan);
        } while(true);
        if(hasResultType())
        {
            i += CodedOutputStreamMicro.computeInt32Size(4, getResultType());
        }
        if(hasBilRecommend())
        {
            i += CodedOutputStreamMicro.computeInt32Size(5, getBilRecommend());
        }
        if(hasBilStat())
        {
            i += CodedOutputStreamMicro.computeStringSize(6, getBilStat());
        }
        if(hasServerSort())
        {
            i += CodedOutputStreamMicro.computeStringSize(7, getServerSort());
        }
        if(hasIsBook())
        {
            i += CodedOutputStreamMicro.computeInt32Size(8, getIsBook());
        }
        cachedSize = i;
        return i;
    }

    public String getServerSort()
    {
        return serverSort;
    }

    public boolean hasBilRecommend()
    {
        return bilRecommendSet;
    }

    public boolean hasBilStat()
    {
        return bilStatSet;
    }

    public boolean hasErrMsg()
    {
        return errMsgSet;
    }

    public boolean hasErrNo()
    {
        return errNoSet;
    }

    public boolean hasIsBook()
    {
        return isBookSet;
    }

    public boolean hasResultType()
    {
        return resultTypeSet;
    }

    public boolean hasServerSort()
    {
        return serverSortSet;
    }

    /**
     * Only errNo and errMsg are required at this level, and every nested plan must pass its own
     * check. An empty plan list passes.
     */
    public final boolean isInitialized()
    {
        if(!errNoSet)
        {
            return false;
        }
        if(!errMsgSet)
        {
            return false;
        }
        for(Iterator<Plan> iterator = getPlanListList().iterator(); iterator.hasNext();)
        {
            Plan plan = iterator.next();
            if(!plan.isInitialized())
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Loops until readTag returns 0 at end of input. Scalar fields overwrite earlier values, so
     * the last occurrence wins. Plans are appended to whatever list already exists, so merging
     * twice accumulates plans.
     */
    public AtPlan mergeFrom(CodedInputStreamMicro codedinputstreammicro)
        throws IOException
    {
        do
        {
            int i;
nextTag:
            {
                i = codedinputstreammicro.readTag();
                // Each case matches one field number and wire type: 8, 32, 40 and 64 are varints
                // for fields 1, 4, 5 and 8, while 18, 26, 50 and 58 are length-delimited fields 2,
                // 3, 6 and 7. A known field number arriving with another wire type matches no
                // case.
                switch(i)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    setErrNo(codedinputstreammicro.readInt32());
                    break nextTag;

                case 18: // '\022'
                    setErrMsg(codedinputstreammicro.readString());
                    break nextTag;

                case 26: // '\032'
                    // Each occurrence is parsed into its own new Plan and appended, which keeps
                    // the wire order.
                    Plan plan = new Plan();
                    codedinputstreammicro.readMessage(plan);
                    addPlanList(plan);
                    break nextTag;

                case 32: // ' '
                    setResultType(codedinputstreammicro.readInt32());
                    break nextTag;

                case 40: // '('
                    setBilRecommend(codedinputstreammicro.readInt32());
                    break nextTag;

                case 50: // '2'
                    setBilStat(codedinputstreammicro.readString());
                    break nextTag;

                case 58: // ':'
                    setServerSort(codedinputstreammicro.readString());
                    break nextTag;

                case 64: // '@'
                    setIsBook(codedinputstreammicro.readInt32());
                    break nextTag;
                }
                // Unmatched tags go to parseUnknownField. When it returns false, parsing stops and
                // returns the fields read so far.
                if(!parseUnknownField(codedinputstreammicro, i))
                {
                    return this;
                }
            }
        } while(true);
    }

    public AtPlan setBilRecommend(int i)
    {
        bilRecommendSet = true;
        bilRecommend = i;
        return this;
    }

    public AtPlan setBilStat(String s)
    {
        bilStatSet = true;
        bilStat = s;
        return this;
    }

    public AtPlan setErrMsg(String s)
    {
        errMsgSet = true;
        errMsg = s;
        return this;
    }

    public AtPlan setErrNo(int i)
    {
        errNoSet = true;
        errNo = i;
        return this;
    }

    public AtPlan setIsBook(int i)
    {
        isBookSet = true;
        isBook = i;
        return this;
    }

    /**
     * Replaces an existing entry, ignoring null. i must index a plan already added through
     * addPlanList or mergeFrom, otherwise the underlying list throws.
     */
    public AtPlan setPlanList(int i, Plan plan)
    {
        if(plan == null)
        {
            return this;
        } else
        {
            planList.set(i, plan);
            return this;
        }
    }

    public AtPlan setResultType(int i)
    {
        resultTypeSet = true;
        resultType = i;
        return this;
    }

    public AtPlan setServerSort(String s)
    {
        serverSortSet = true;
        serverSort = s;
        return this;
    }

    /**
     * Writes only present fields, in ascending field-number order, matching what getSerializedSize
     * counts.
     */
    public void writeTo(CodedOutputStreamMicro codedoutputstreammicro)
        throws IOException
    {
        if(hasErrNo())
        {
            codedoutputstreammicro.writeInt32(1, getErrNo());
        }
        if(hasErrMsg())
        {
            codedoutputstreammicro.writeString(2, getErrMsg());
        }
        Plan plan;
        // The update clause writes the plan that the body just assigned, so each plan goes out
        // once as field 3, in list order.
        for(Iterator<Plan> iterator = getPlanListList().iterator(); iterator.hasNext(); codedoutputstreammicro.writeMessage(3, plan))
        {
            plan = iterator.next();
        }

        if(hasResultType())
        {
            codedoutputstreammicro.writeInt32(4, getResultType());
        }
        if(hasBilRecommend())
        {
            codedoutputstreammicro.writeInt32(5, getBilRecommend());
        }
        if(hasBilStat())
        {
            codedoutputstreammicro.writeString(6, getBilStat());
        }
        if(hasServerSort())
        {
            codedoutputstreammicro.writeString(7, getServerSort());
        }
        if(hasIsBook())
        {
            codedoutputstreammicro.writeInt32(8, getIsBook());
        }
    }

    /**
     * Nested message holding a name (field 1) and raw bytes (field 2). Its isInitialized requires
     * both to be set.
     */
    public static final class Plan extends MessageMicro
    {

        public static final int PB_DATA_FIELD_NUMBER = 2;
        public static final int PB_NAME_FIELD_NUMBER = 1;
        private ByteStringMicro pbData;
        private boolean pbDataSet;
        private String pbName;
        private boolean pbNameSet;
        private int cachedSize;

        public static Plan parseFrom(CodedInputStreamMicro codedinputstreammicro)
            throws IOException
        {
            return (new Plan()).mergeFrom(codedinputstreammicro);
        }

        public static Plan parseFrom(byte data[])
            throws InvalidProtocolBufferMicroException
        {
            return (Plan)(new Plan()).mergeFrom(data);
        }

        public final Plan clear()
        {
            clearPbName();
            clearPbData();
            cachedSize = -1;
            return this;
        }

        public Plan clearPbData()
        {
            pbDataSet = false;
            pbData = ByteStringMicro.EMPTY;
            return this;
        }

        public Plan clearPbName()
        {
            pbNameSet = false;
            pbName = "";
            return this;
        }

        public int getCachedSize()
        {
            if(cachedSize < 0)
            {
                getSerializedSize();
            }
            return cachedSize;
        }

        public ByteStringMicro getPbData()
        {
            return pbData;
        }

        public String getPbName()
        {
            return pbName;
        }

        /**
         * Same scheme as the outer message. Example: pbName "ab" and 3 data bytes give 1+1+2 for
         * field 1 plus 1+1+3 for field 2, total 9.
         */
        public int getSerializedSize()
        {
            int i = 0;
            if(hasPbName())
            {
                i = 0 + CodedOutputStreamMicro.computeStringSize(1, getPbName());
            }
            if(hasPbData())
            {
                i += CodedOutputStreamMicro.computeBytesSize(2, getPbData());
            }
            cachedSize = i;
            return i;
        }

        public boolean hasPbData()
        {
            return pbDataSet;
        }

        public boolean hasPbName()
        {
            return pbNameSet;
        }

        /**
         * Checks the set flags, not the contents, so an explicitly set empty name or empty byte
         * string still counts as present.
         */
        public final boolean isInitialized()
        {
            if(!pbNameSet)
            {
                return false;
            }
            return pbDataSet;
        }

        public Plan mergeFrom(CodedInputStreamMicro codedinputstreammicro)
            throws IOException
        {
            do
            {
                int i;
nextTag:
                {
                    i = codedinputstreammicro.readTag();
                    // Tag 10 is field 1 and tag 18 is field 2, both length-delimited. Anything
                    // else falls through to parseUnknownField.
                    switch(i)
                    {
                    case 0: // '\0'
                        return this;

                    case 10: // '\n'
                        setPbName(codedinputstreammicro.readString());
                        break nextTag;

                    case 18: // '\022'
                        // Each occurrence replaces the previous bytes, so the last pbData on the
                        // wire wins.
                        setPbData(codedinputstreammicro.readBytes());
                        break nextTag;
                    }
                    if(!parseUnknownField(codedinputstreammicro, i))
                    {
                        return this;
                    }
                }
            } while(true);
        }

        public Plan setPbData(ByteStringMicro bytestringmicro)
        {
            pbDataSet = true;
            pbData = bytestringmicro;
            return this;
        }

        public Plan setPbName(String s)
        {
            pbNameSet = true;
            pbName = s;
            return this;
        }

        public void writeTo(CodedOutputStreamMicro codedoutputstreammicro)
            throws IOException
        {
            if(hasPbName())
            {
                codedoutputstreammicro.writeString(1, getPbName());
            }
            if(hasPbData())
            {
                codedoutputstreammicro.writeBytes(2, getPbData());
            }
        }

        /**
         * Defaults make getPbName and getPbData return non-null values before any setter runs, and
         * -1 marks the size as not yet computed.
         */
        public Plan()
        {
            pbName = "";
            pbData = ByteStringMicro.EMPTY;
            cachedSize = -1;
        }
    }

}
