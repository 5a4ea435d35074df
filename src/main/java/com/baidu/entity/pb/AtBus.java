/*
 * Holds one protobuf message of fourteen fields, each kept as a value plus a presence flag, and
 * converts it to and from the wire format through the micro runtime. Setters store a value and
 * raise its flag, and clear methods restore the default and lower it. getSerializedSize and
 * writeTo handle only flagged fields, in ascending field-number order. mergeFrom reads tags until
 * the input ends and routes each to its setter, and parseFrom is a new instance plus one merge.
 * The computed size is cached in a field that getCachedSize reads lazily and clear resets.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtBus extends MessageMicro
{
  /**
   * Wire field numbers. Each tag in mergeFrom is the number shifted left three bits plus the wire
   * type, so DISTANCE (1, varint type 0) arrives as tag 8 and TAG (4, length-delimited type 2) as
   * 34.
   */
  public static final int DISTANCE_FIELD_NUMBER = 1;
  public static final int DURATION_FIELD_NUMBER = 2;
  public static final int EN_FIELD_NUMBER = 6;
  public static final int PB_DATA_FIELD_NUMBER = 8;
  public static final int PB_NAME_FIELD_NUMBER = 7;
  public static final int PLAN_DESC_FIELD_NUMBER = 14;
  public static final int PRICE_FIELD_NUMBER = 3;
  public static final int ROUTE_INDEX_FIELD_NUMBER = 12;
  public static final int SN_FIELD_NUMBER = 5;
  public static final int SPECIAL_TYPE_FIELD_NUMBER = 11;
  public static final int STAT_TYPE_FIELD_NUMBER = 10;
  public static final int TAG_FIELD_NUMBER = 4;
  public static final int TIPS_FIELD_NUMBER = 13;
  public static final int TIP_FIELD_NUMBER = 9;
  /**
   * One presence flag per field. A field is present when its flag is true, even if its value
   * equals the default, and sizing, writing and isInitialized consult the flags, not the values.
   */
  private boolean planDescSet;
  private boolean distanceSet;
  private boolean durationSet;
  private boolean priceSet;
  private boolean tagSet;
  private boolean snSet;
  private boolean enSet;
  private boolean pbNameSet;
  private boolean pbDataSet;
  private boolean tipSet;
  private boolean statTypeSet;
  private boolean specialTypeSet;
  private boolean routeIndexSet;
  private boolean tipsSet;
  /**
   * Defaults are zero, empty string and ByteStringMicro.EMPTY, so getters give a usable value for
   * fields that were never set.
   */
  private int distance = 0;
  private int duration = 0;
  private int price = 0;
  private String tag = "";
  private String sn = "";
  private String en = "";
  private String pbName = "";
  private ByteStringMicro pbData = ByteStringMicro.EMPTY;
  private String tip = "";
  private String statType = "";
  private int specialType = 0;
  private int routeIndex = 0;
  private String tips = "";
  private String planDesc = "";
  /**
   * Size from the latest getSerializedSize; -1 means not yet computed, which getCachedSize answers
   * by computing it.
   */
  private int cachedSize = -1;

  public static AtBus parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new AtBus().mergeFrom(input);
  }

  /**
   * The inherited byte-array mergeFrom returns the base message type, hence the cast; malformed
   * bytes raise InvalidProtocolBufferMicroException.
   */
  public static AtBus parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (AtBus)new AtBus().mergeFrom(data);
  }

  /**
   * Resets every field and the cached size so the instance can be reused. mergeFrom resets nothing
   * itself, so skipping this would let old values survive a new parse.
   */
  public final AtBus clear()
  {
    clearDistance();
    clearDuration();
    clearPrice();
    clearTag();
    clearSn();
    clearEn();
    clearPbName();
    clearPbData();
    clearTip();
    clearStatType();
    clearSpecialType();
    clearRouteIndex();
    clearTips();
    clearPlanDesc();
    this.cachedSize = -1;
    return this;
  }

  public AtBus clearDistance()
  {
    this.distanceSet = false;
    this.distance = 0;
    return this;
  }

  public AtBus clearDuration()
  {
    this.durationSet = false;
    this.duration = 0;
    return this;
  }

  public AtBus clearEn()
  {
    this.enSet = false;
    this.en = "";
    return this;
  }

  public AtBus clearPbData()
  {
    this.pbDataSet = false;
    this.pbData = ByteStringMicro.EMPTY;
    return this;
  }

  public AtBus clearPbName()
  {
    this.pbNameSet = false;
    this.pbName = "";
    return this;
  }

  public AtBus clearPlanDesc()
  {
    this.planDescSet = false;
    this.planDesc = "";
    return this;
  }

  public AtBus clearPrice()
  {
    this.priceSet = false;
    this.price = 0;
    return this;
  }

  public AtBus clearRouteIndex()
  {
    this.routeIndexSet = false;
    this.routeIndex = 0;
    return this;
  }

  public AtBus clearSn()
  {
    this.snSet = false;
    this.sn = "";
    return this;
  }

  public AtBus clearSpecialType()
  {
    this.specialTypeSet = false;
    this.specialType = 0;
    return this;
  }

  public AtBus clearStatType()
  {
    this.statTypeSet = false;
    this.statType = "";
    return this;
  }

  public AtBus clearTag()
  {
    this.tagSet = false;
    this.tag = "";
    return this;
  }

  public AtBus clearTip()
  {
    this.tipSet = false;
    this.tip = "";
    return this;
  }

  public AtBus clearTips()
  {
    this.tipsSet = false;
    this.tips = "";
    return this;
  }

  /**
   * Computes only while the cache holds -1. Setters leave the cache untouched, so after a change
   * the value here matches the fields again only once getSerializedSize has run.
   */
  @Override
  public int getCachedSize()
  {
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  public int getDistance()
  {
    return this.distance;
  }

  public int getDuration()
  {
    return this.duration;
  }

  public String getEn()
  {
    return this.en;
  }

  public ByteStringMicro getPbData()
  {
    return this.pbData;
  }

  public String getPbName()
  {
    return this.pbName;
  }

  public String getPlanDesc()
  {
    return this.planDesc;
  }

  public int getPrice()
  {
    return this.price;
  }

  public int getRouteIndex()
  {
    return this.routeIndex;
  }

  /**
   * Sums the encoded size, tag included, of each present field and caches it. With only distance
   * set to 300 the result is 3: one tag byte and a two-byte varint. A negative int32 is
   * sign-extended to ten bytes, so distance -1 alone gives 11.
   */
  @Override
  public int getSerializedSize()
  {
    int i = 0;
    if (hasDistance())
      i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getDistance());
    if (hasDuration())
      i += CodedOutputStreamMicro.computeInt32Size(2, getDuration());
    if (hasPrice())
      i += CodedOutputStreamMicro.computeInt32Size(3, getPrice());
    // Strings cost tag, length prefix and UTF-8 bytes: tag "ab" adds 1 + 1 + 2 = 4.
    if (hasTag())
      i += CodedOutputStreamMicro.computeStringSize(4, getTag());
    if (hasSn())
      i += CodedOutputStreamMicro.computeStringSize(5, getSn());
    if (hasEn())
      i += CodedOutputStreamMicro.computeStringSize(6, getEn());
    if (hasPbName())
      i += CodedOutputStreamMicro.computeStringSize(7, getPbName());
    // Bytes use the same layout, so an explicitly set empty pbData still adds two bytes, the tag
    // and a zero length.
    if (hasPbData())
      i += CodedOutputStreamMicro.computeBytesSize(8, getPbData());
    if (hasTip())
      i += CodedOutputStreamMicro.computeStringSize(9, getTip());
    if (hasStatType())
      i += CodedOutputStreamMicro.computeStringSize(10, getStatType());
    if (hasSpecialType())
      i += CodedOutputStreamMicro.computeInt32Size(11, getSpecialType());
    if (hasRouteIndex())
      i += CodedOutputStreamMicro.computeInt32Size(12, getRouteIndex());
    if (hasTips())
      i += CodedOutputStreamMicro.computeStringSize(13, getTips());
    if (hasPlanDesc())
      i += CodedOutputStreamMicro.computeStringSize(14, getPlanDesc());
    this.cachedSize = i;
    return i;
  }

  public String getSn()
  {
    return this.sn;
  }

  public int getSpecialType()
  {
    return this.specialType;
  }

  public String getStatType()
  {
    return this.statType;
  }

  public String getTag()
  {
    return this.tag;
  }

  public String getTip()
  {
    return this.tip;
  }

  public String getTips()
  {
    return this.tips;
  }

  public boolean hasDistance()
  {
    return this.distanceSet;
  }

  public boolean hasDuration()
  {
    return this.durationSet;
  }

  public boolean hasEn()
  {
    return this.enSet;
  }

  public boolean hasPbData()
  {
    return this.pbDataSet;
  }

  public boolean hasPbName()
  {
    return this.pbNameSet;
  }

  public boolean hasPlanDesc()
  {
    return this.planDescSet;
  }

  public boolean hasPrice()
  {
    return this.priceSet;
  }

  public boolean hasRouteIndex()
  {
    return this.routeIndexSet;
  }

  public boolean hasSn()
  {
    return this.snSet;
  }

  public boolean hasSpecialType()
  {
    return this.specialTypeSet;
  }

  public boolean hasStatType()
  {
    return this.statTypeSet;
  }

  public boolean hasTag()
  {
    return this.tagSet;
  }

  public boolean hasTip()
  {
    return this.tipSet;
  }

  public boolean hasTips()
  {
    return this.tipsSet;
  }

  /**
   * True only when both pbName and pbData have been set. It reads the flags alone, so setting
   * either to an empty value satisfies it.
   */
  public final boolean isInitialized()
  {
    if (!this.pbNameSet)
      return false;
    if (!this.pbDataSet)
      return false;
    return true;
  }

  /**
   * Each recognised tag goes to its setter, so a field seen twice keeps its last value. Fields
   * absent from the input keep whatever the instance already held, and a tag of 0 marks end of
   * input.
   */
  @Override
  public AtBus mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    int i;
    do
    {
      i = input.readTag();
      switch (i)
      {
      // No break here: a false result from parseUnknownField falls through into case 0 below.
      default:
        // unknown fields that cannot be skipped end parsing
        if (parseUnknownField(input, i))
          break;
      case 0:
        return this;
      // Cases match the full tag, so a known field number with an unexpected wire type, for
      // example tag 10 for field 1, hits no case and goes to parseUnknownField instead of
      // setDistance.
      case 8:
        setDistance(input.readInt32());
        break;
      case 16:
        setDuration(input.readInt32());
        break;
      case 24:
        setPrice(input.readInt32());
        break;
      case 34:
        setTag(input.readString());
        break;
      case 42:
        setSn(input.readString());
        break;
      case 50:
        setEn(input.readString());
        break;
      case 58:
        setPbName(input.readString());
        break;
      case 66:
        setPbData(input.readBytes());
        break;
      case 74:
        setTip(input.readString());
        break;
      case 82:
        setStatType(input.readString());
        break;
      case 88:
        setSpecialType(input.readInt32());
        break;
      case 96:
        setRouteIndex(input.readInt32());
        break;
      case 106:
        setTips(input.readString());
        break;
      case 114:
        // The last case needs no break; control leaves the switch and the loop reads the next tag.
        setPlanDesc(input.readString());
      }
    }
    while (i != 0);
    // Never reached, since a zero tag returns inside the switch. Java still requires it because
    // the loop condition is not constant.
    return this;
  }

  /**
   * Every setter raises the flag and returns this for chaining. Once set, even a default such as 0
   * is sized and written, costing two bytes for distance.
   */
  public AtBus setDistance(int distance)
  {
    this.distanceSet = true;
    this.distance = distance;
    return this;
  }

  public AtBus setDuration(int duration)
  {
    this.durationSet = true;
    this.duration = duration;
    return this;
  }

  public AtBus setEn(String en)
  {
    this.enSet = true;
    this.en = en;
    return this;
  }

  public AtBus setPbData(ByteStringMicro pbData)
  {
    this.pbDataSet = true;
    this.pbData = pbData;
    return this;
  }

  public AtBus setPbName(String pbName)
  {
    this.pbNameSet = true;
    this.pbName = pbName;
    return this;
  }

  public AtBus setPlanDesc(String planDesc)
  {
    this.planDescSet = true;
    this.planDesc = planDesc;
    return this;
  }

  public AtBus setPrice(int price)
  {
    this.priceSet = true;
    this.price = price;
    return this;
  }

  public AtBus setRouteIndex(int routeIndex)
  {
    this.routeIndexSet = true;
    this.routeIndex = routeIndex;
    return this;
  }

  public AtBus setSn(String sn)
  {
    this.snSet = true;
    this.sn = sn;
    return this;
  }

  public AtBus setSpecialType(int specialType)
  {
    this.specialTypeSet = true;
    this.specialType = specialType;
    return this;
  }

  public AtBus setStatType(String statType)
  {
    this.statTypeSet = true;
    this.statType = statType;
    return this;
  }

  public AtBus setTag(String tag)
  {
    this.tagSet = true;
    this.tag = tag;
    return this;
  }

  public AtBus setTip(String tip)
  {
    this.tipSet = true;
    this.tip = tip;
    return this;
  }

  public AtBus setTips(String tips)
  {
    this.tipsSet = true;
    this.tips = tips;
    return this;
  }

  /**
   * Writes present fields in the same ascending order that getSerializedSize sums them, so the
   * bytes written match the size computed from the same state.
   */
  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasDistance())
      output.writeInt32(1, getDistance());
    if (hasDuration())
      output.writeInt32(2, getDuration());
    if (hasPrice())
      output.writeInt32(3, getPrice());
    if (hasTag())
      output.writeString(4, getTag());
    if (hasSn())
      output.writeString(5, getSn());
    if (hasEn())
      output.writeString(6, getEn());
    if (hasPbName())
      output.writeString(7, getPbName());
    if (hasPbData())
      output.writeBytes(8, getPbData());
    if (hasTip())
      output.writeString(9, getTip());
    if (hasStatType())
      output.writeString(10, getStatType());
    if (hasSpecialType())
      output.writeInt32(11, getSpecialType());
    if (hasRouteIndex())
      output.writeInt32(12, getRouteIndex());
    if (hasTips())
      output.writeString(13, getTips());
    if (hasPlanDesc())
      output.writeString(14, getPlanDesc());
  }
}
