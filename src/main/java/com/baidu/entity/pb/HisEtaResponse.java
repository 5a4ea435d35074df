/*
 * Holds a protobuf-micro message with an optional error number (field 1), an optional error
 * message (field 2) and a repeated list of CostList messages (field 3), and converts it to and
 * from the wire format. Each setter raises a presence flag that decides whether getSerializedSize
 * and writeTo include that field. mergeFrom reads tags until the input ends, routing each one to a
 * setter or to addCostList. getSerializedSize stores its result in cachedSize, which getCachedSize
 * reuses and clear resets.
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

public final class HisEtaResponse extends MessageMicro
{
  /**
   * Wire tags in mergeFrom are (field number << 3) | wire type: field 1 as varint gives 8, and
   * fields 2 and 3 as length-delimited give 18 and 26.
   */
  public static final int COST_LIST_FIELD_NUMBER = 3;
  public static final int ERROR_MSG_FIELD_NUMBER = 2;
  public static final int ERROR_NO_FIELD_NUMBER = 1;
  private int errorNo = 0;
  private boolean hasErrorMsgFlag;
  private boolean hasErrorNoFlag;
  /**
   * A value of -1 means the size has not been computed yet. getSerializedSize overwrites it.
   */
  private int cachedSize = -1;
  /**
   * Starts as the shared immutable empty list. addCostList replaces it with a mutable ArrayList on
   * the first add.
   */
  private List<CostList> costList = Collections.emptyList();
  private String errorMsg = "";
  /**
   * 添加内容
   * @param paramCostList CostList
   * @return HisEtaResponse
   */
  public HisEtaResponse addCostList(CostList paramCostList)
  {
    if (paramCostList == null)
      return this;
    // The empty list cannot be added to, so a real ArrayList is created first. This also happens
    // again after clearCostList.
    if (this.costList.isEmpty())
    this.costList = new ArrayList();
    this.costList.add(paramCostList);
    return this;
  }

  public static HisEtaResponse parseFrom(CodedInputStreamMicro input) throws IOException {
    return new HisEtaResponse().mergeFrom(input);
  }

  public static HisEtaResponse parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferMicroException
  {
    // Uses the byte-array mergeFrom inherited from MessageMicro, which returns the base type,
    // hence the cast.
    return (HisEtaResponse)new HisEtaResponse().mergeFrom(paramArrayOfByte);
  }

  /**
   * 清除内容
   * @return HisEtaResponse
   */
  public final HisEtaResponse clear()
  {
    clearErrorNo();
    clearErrorMsg();
    clearCostList();
    // Resetting the cache forces the next getCachedSize call to recompute the size for the
    // now-empty message.
    this.cachedSize = -1;
    return this;
  }

  /**
   * 清除内容
   * @return HisEtaResponse
   */
  public HisEtaResponse clearCostList()
  {
    this.costList = Collections.emptyList();
    return this;
  }

  /**
   * 清除内容
   * @return HisEtaResponse
   */
  public HisEtaResponse clearErrorMsg() {
    this.hasErrorMsgFlag = false;
    this.errorMsg = "";
    return this;
  }

  /**
   * 清除内容
   * @return HisEtaResponse
   */
  public HisEtaResponse clearErrorNo() {
    this.hasErrorNoFlag = false;
    this.errorNo = 0;
    return this;
  }

  /**
   * 获取缓存尺寸
   * @return int
   */
  public int getCachedSize()
  {
    // The size is computed lazily on first request and reused until clear is called. Changes made
    // through setters do not reset it.
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  /**
   * 获取内容
   * @param paramInt int
   * @return CostList
   */
  public CostList getCostList(int paramInt)
  {
    // An index outside 0 to getCostListCount()-1 throws IndexOutOfBoundsException.
    return this.costList.get(paramInt);
  }

  /**
   * 获取内容尺寸
   * @return int
   */
  public int getCostListCount()
  {
    return this.costList.size();
  }

  /**
   * 获取内容列表
   * @return List<CostList>
   */
  public List<CostList> getCostListList()
  {
    // Returns the internal list itself, not a copy. While no entries exist, it is the immutable
    // empty list.
    return this.costList;
  }

  /**
   * 获取内容
   * @return String
   */
  public String getErrorMsg() {
    return this.errorMsg;
  }

  /**
   * 获取内容
   * @return int
   */
  public int getErrorNo() {
    return this.errorNo;
  }

  /**
   * 获取序列化尺寸
   * @return int
   */
  public int getSerializedSize()
  {
    int i = 0;
    // Only flagged fields count toward the size. For example, errorNo 5 alone costs one tag byte
    // plus one varint byte, giving 2.
    if (hasErrorNo())
      i = 0 + CodedOutputStreamMicro.computeUInt32Size(1, getErrorNo());
    if (hasErrorMsg())
      i += CodedOutputStreamMicro.computeStringSize(2, getErrorMsg());
    Iterator localIterator = getCostListList().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
      {
        this.cachedSize = i;
        return i;
      }
      CostList localCostList = (CostList)localIterator.next();
      i += CodedOutputStreamMicro.computeMessageSize(3, localCostList);
    }
  }

  /**
   * 是否有内容
   * @return boolean
   */
  public boolean hasErrorMsg()
  {
    return this.hasErrorMsgFlag;
  }

  /**
   * 是否有错误码
   * @return boolean
   */
  public boolean hasErrorNo() {
    return this.hasErrorNoFlag;
  }

  /**
   * 是否已初始化
   * @return boolean
   */
  public final boolean isInitialized()
  {
    // Both scalar fields must be set for the message to count as initialized. The CostList entries
    // are optional.
    if (!this.hasErrorNoFlag)
      return false;
    if (!this.hasErrorMsgFlag)
      return false;
    return true;
  }

  /**
   * 数据合并的方法
   * @param input CodedInputStreamMicro
   * @return HisEtaResponse
   * @throws IOException 输入输出出错
   */
  public HisEtaResponse mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    while (true)
    {
      int tag = input.readTag();
      // readTag returns 0 at the end of input, which ends the merge.
      if (tag == 0)
        return this;
      switch (tag)
      {
      default:
        // Unknown fields are skipped. If parseUnknownField returns false, for example at an
        // end-group tag, the merge stops.
        if (parseUnknownField(input, tag))
          continue;
        return this;
      case 8:
        setErrorNo(input.readUInt32());
        continue;
      case 18:
        setErrorMsg(input.readString());
        continue;
      // Tag 26 falls out of the switch to the code below, which reads one embedded CostList and
      // appends it.
      case 26:
      }
      CostList localCostList = new CostList();
      input.readMessage(localCostList);
      addCostList(localCostList);
    }
  }

  /**
   * 设置内容
   * @param index int
   * @param paramCostList CostList
   * @return HisEtaResponse
   */
  public HisEtaResponse setCostList(int index, CostList paramCostList)
  {
    // A null argument is ignored. set only replaces an existing entry and never grows the list.
    if (paramCostList == null)
      return this;
    this.costList.set(index, paramCostList);
    return this;
  }

  /**
   * 设置内容
   * @param paramString String
   * @return HisEtaResponse
   */
  public HisEtaResponse setErrorMsg(String paramString) {
    this.hasErrorMsgFlag = true;
    this.errorMsg = paramString;
    return this;
  }

  /**
   * 设置内容
   * @param paramInt int
   * @return HisEtaResponse
   */
  public HisEtaResponse setErrorNo(int paramInt) {
    this.hasErrorNoFlag = true;
    this.errorNo = paramInt;
    return this;
  }

  /**
   * 写出到
   * @param paramCodedOutputStreamMicro CodedOutputStreamMicro
   * @throws IOException 输入输出错误
   */
  public void writeTo(CodedOutputStreamMicro paramCodedOutputStreamMicro)
    throws IOException
  {
    // Fields are written in ascending field order and only when their presence flag is set. This
    // matches getSerializedSize, so the byte counts agree.
    if (hasErrorNo())
      paramCodedOutputStreamMicro.writeUInt32(1, getErrorNo());
    if (hasErrorMsg())
      paramCodedOutputStreamMicro.writeString(2, getErrorMsg());
    Iterator localIterator = getCostListList().iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      CostList localCostList = (CostList)localIterator.next();
      paramCodedOutputStreamMicro.writeMessage(3, localCostList);
    }
  }
}
