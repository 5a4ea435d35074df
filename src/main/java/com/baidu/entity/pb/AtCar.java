/*
 * Holds a fourteen-field protobuf message in the micro runtime, pairing each field's value with a
 * presence flag that setters raise and clear methods lower. mergeFrom reads tags until end of
 * input and dispatches each to a setter, and parseFrom wraps it around a new instance.
 * getSerializedSize and writeTo cover only flagged fields, in ascending number order. The size
 * computed last is kept for getCachedSize and dropped by clear. No field is required, so
 * isInitialized accepts any state.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtCar extends MessageMicro
{
  /**
   * Field numbers on the wire. Several differ from AtBus: tip is 7 here, pbName 13 and pbData 14,
   * so the same tag means different fields in the two types. AtBus bytes parsed here put its
   * pbName (tag 58) into tip.
   */
  public static final int DISTANCE_FIELD_NUMBER = 1;
  public static final int DURATION_FIELD_NUMBER = 2;
  public static final int EN_FIELD_NUMBER = 6;
  public static final int OIL_PRICE_FIELD_NUMBER = 11;
  public static final int PB_DATA_FIELD_NUMBER = 14;
  public static final int PB_NAME_FIELD_NUMBER = 13;
  public static final int PRICE_FIELD_NUMBER = 3;
  public static final int RENT_PRICE_DESC_FIELD_NUMBER = 10;
  public static final int SN_FIELD_NUMBER = 5;
  public static final int SPECIAL_TYPE_FIELD_NUMBER = 9;
  public static final int STAT_TYPE_FIELD_NUMBER = 8;
  public static final int TAG_FIELD_NUMBER = 4;
  public static final int TIPS_FIELD_NUMBER = 12;
  public static final int TIP_FIELD_NUMBER = 7;
  /**
   * Presence flags. getSerializedSize and writeTo test these rather than comparing values to their
   * defaults, so a field set to its default is still encoded.
   */
  private boolean pbDataSet;
  private boolean distanceSet;
  private boolean durationSet;
  private boolean priceSet;
  private boolean tagSet;
  private boolean snSet;
  private boolean enSet;
  private boolean tipSet;
  private boolean statTypeSet;
  private boolean specialTypeSet;
  private boolean rentPriceDescSet;
  private boolean oilPriceSet;
  private boolean tipsSet;
  private boolean pbNameSet;
  /**
   * Defaults mirror the proto defaults and are what getters return for fields never set or since
   * cleared.
   */
  private int distance = 0;
  private int duration = 0;
  private int price = 0;
  private String tag = "";
  private String sn = "";
  private String en = "";
  private String tip = "";
  private String statType = "";
  private int specialType = 0;
  private String rentPriceDesc = "";
  private int oilPrice = 0;
  private String tips = "";
  private String pbName = "";
  private ByteStringMicro pbData = ByteStringMicro.EMPTY;
  /**
   * -1 means no size has been computed since construction or the last clear.
   */
  private int cachedSize = -1;

  public static AtCar parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new AtCar().mergeFrom(input);
  }

  /**
   * The cast is needed because the inherited byte-array mergeFrom is typed as the base class; bad
   * input throws InvalidProtocolBufferMicroException.
   */
  public static AtCar parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (AtCar)new AtCar().mergeFrom(data);
  }

  /**
   * Returns the instance to its freshly constructed state, cached size included. This is needed
   * before reusing it for another parse, since mergeFrom only overwrites the fields it sees.
   */
  public final AtCar clear()
  {
    clearDistance();
    clearDuration();
    clearPrice();
    clearTag();
    clearSn();
    clearEn();
    clearTip();
    clearStatType();
    clearSpecialType();
    clearRentPriceDesc();
    clearOilPrice();
    clearTips();
    clearPbName();
    clearPbData();
    this.cachedSize = -1;
    return this;
  }

  public AtCar clearDistance()
  {
    this.distanceSet = false;
    this.distance = 0;
    return this;
  }

  public AtCar clearDuration()
  {
    this.durationSet = false;
    this.duration = 0;
    return this;
  }

  public AtCar clearEn()
  {
    this.enSet = false;
    this.en = "";
    return this;
  }

  public AtCar clearOilPrice()
  {
    this.oilPriceSet = false;
    this.oilPrice = 0;
    return this;
  }

  public AtCar clearPbData()
  {
    this.pbDataSet = false;
    this.pbData = ByteStringMicro.EMPTY;
    return this;
  }

  public AtCar clearPbName()
  {
    this.pbNameSet = false;
    this.pbName = "";
    return this;
  }

  public AtCar clearPrice()
  {
    this.priceSet = false;
    this.price = 0;
    return this;
  }

  public AtCar clearRentPriceDesc()
  {
    this.rentPriceDescSet = false;
    this.rentPriceDesc = "";
    return this;
  }

  public AtCar clearSn()
  {
    this.snSet = false;
    this.sn = "";
    return this;
  }

  public AtCar clearSpecialType()
  {
    this.specialTypeSet = false;
    this.specialType = 0;
    return this;
  }

  public AtCar clearStatType()
  {
    this.statTypeSet = false;
    this.statType = "";
    return this;
  }

  public AtCar clearTag()
  {
    this.tagSet = false;
    this.tag = "";
    return this;
  }

  public AtCar clearTip()
  {
    this.tipSet = false;
    this.tip = "";
    return this;
  }

  public AtCar clearTips()
  {
    this.tipsSet = false;
    this.tips = "";
    return this;
  }

  /**
   * Lazily fills the cache on first use. Later setter calls do not invalidate it, so call
   * getSerializedSize after changes to get a current value.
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

  public int getOilPrice()
  {
    return this.oilPrice;
  }

  public ByteStringMicro getPbData()
  {
    return this.pbData;
  }

  public String getPbName()
  {
    return this.pbName;
  }

  public int getPrice()
  {
    return this.price;
  }

  public String getRentPriceDesc()
  {
    return this.rentPriceDesc;
  }

  /**
   * Adds tag plus payload size for each flagged field and stores the total. With only price 5 and
   * tag "xy" set, the varint field costs 1 + 1 and the string 1 + 1 + 2, giving 6.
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
    if (hasTag())
      i += CodedOutputStreamMicro.computeStringSize(4, getTag());
    if (hasSn())
      i += CodedOutputStreamMicro.computeStringSize(5, getSn());
    if (hasEn())
      i += CodedOutputStreamMicro.computeStringSize(6, getEn());
    if (hasTip())
      i += CodedOutputStreamMicro.computeStringSize(7, getTip());
    if (hasStatType())
      i += CodedOutputStreamMicro.computeStringSize(8, getStatType());
    if (hasSpecialType())
      i += CodedOutputStreamMicro.computeInt32Size(9, getSpecialType());
    if (hasRentPriceDesc())
      i += CodedOutputStreamMicro.computeStringSize(10, getRentPriceDesc());
    if (hasOilPrice())
      i += CodedOutputStreamMicro.computeInt32Size(11, getOilPrice());
    if (hasTips())
      i += CodedOutputStreamMicro.computeStringSize(12, getTips());
    if (hasPbName())
      i += CodedOutputStreamMicro.computeStringSize(13, getPbName());
    // Field 14 with wire type 2 gives tag 114, still under 128, so every tag in this message
    // encodes in one byte. A field numbered 16 or higher would need two.
    if (hasPbData())
      i += CodedOutputStreamMicro.computeBytesSize(14, getPbData());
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

  public boolean hasOilPrice()
  {
    return this.oilPriceSet;
  }

  public boolean hasPbData()
  {
    return this.pbDataSet;
  }

  public boolean hasPbName()
  {
    return this.pbNameSet;
  }

  public boolean hasPrice()
  {
    return this.priceSet;
  }

  public boolean hasRentPriceDesc()
  {
    return this.rentPriceDescSet;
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
   * No field is required, so even an empty instance reports complete. Unlike AtBus, a missing
   * pbName or pbData is accepted.
   */
  public final boolean isInitialized()
  {
    return true;
  }

  /**
   * Dispatches on the full tag value, so a known field number arriving with another wire type
   * falls to parseUnknownField. Repeated fields overwrite, keeping the last value, and fields not
   * in the input keep their prior values.
   */
  @Override
  public AtCar mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    int i;
    do
    {
      i = input.readTag();
      switch (i)
      {
      // A false result from parseUnknownField has no break, so it runs into case 0 and returns.
      default:
        // unknown fields that cannot be skipped end parsing
        if (parseUnknownField(input, i))
          break;
      case 0:
        return this;
      // Varint tags are the field number times eight: 8, 16, 24, then 72 for specialType (9) and
      // 88 for oilPrice (11).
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
        setTip(input.readString());
        break;
      case 66:
        setStatType(input.readString());
        break;
      case 72:
        setSpecialType(input.readInt32());
        break;
      case 82:
        setRentPriceDesc(input.readString());
        break;
      case 88:
        setOilPrice(input.readInt32());
        break;
      case 98:
        setTips(input.readString());
        break;
      case 106:
        setPbName(input.readString());
        break;
      // pbData is field 14, wire type 2: 14 * 8 + 2 = 114. The last case ends the switch, so no
      // break is needed.
      case 114:
        setPbData(input.readBytes());
      }
    }
    while (i != 0);
    // Unreachable, because tag 0 returns inside the switch. It stays because the loop condition is
    // not constant.
    return this;
  }

  /**
   * Setters mark the field present and return this. Setting a default value still causes it to be
   * encoded; for example, oilPrice 0 costs two bytes.
   */
  public AtCar setDistance(int distance)
  {
    this.distanceSet = true;
    this.distance = distance;
    return this;
  }

  public AtCar setDuration(int duration)
  {
    this.durationSet = true;
    this.duration = duration;
    return this;
  }

  public AtCar setEn(String en)
  {
    this.enSet = true;
    this.en = en;
    return this;
  }

  public AtCar setOilPrice(int oilPrice)
  {
    this.oilPriceSet = true;
    this.oilPrice = oilPrice;
    return this;
  }

  public AtCar setPbData(ByteStringMicro pbData)
  {
    this.pbDataSet = true;
    this.pbData = pbData;
    return this;
  }

  public AtCar setPbName(String pbName)
  {
    this.pbNameSet = true;
    this.pbName = pbName;
    return this;
  }

  public AtCar setPrice(int price)
  {
    this.priceSet = true;
    this.price = price;
    return this;
  }

  public AtCar setRentPriceDesc(String rentPriceDesc)
  {
    this.rentPriceDescSet = true;
    this.rentPriceDesc = rentPriceDesc;
    return this;
  }

  public AtCar setSn(String sn)
  {
    this.snSet = true;
    this.sn = sn;
    return this;
  }

  public AtCar setSpecialType(int specialType)
  {
    this.specialTypeSet = true;
    this.specialType = specialType;
    return this;
  }

  public AtCar setStatType(String statType)
  {
    this.statTypeSet = true;
    this.statType = statType;
    return this;
  }

  public AtCar setTag(String tag)
  {
    this.tagSet = true;
    this.tag = tag;
    return this;
  }

  public AtCar setTip(String tip)
  {
    this.tipSet = true;
    this.tip = tip;
    return this;
  }

  public AtCar setTips(String tips)
  {
    this.tipsSet = true;
    this.tips = tips;
    return this;
  }

  /**
   * Emits present fields in ascending field-number order, the same order getSerializedSize sums
   * them, so the output length equals that size when no setter ran in between.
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
    if (hasTip())
      output.writeString(7, getTip());
    if (hasStatType())
      output.writeString(8, getStatType());
    if (hasSpecialType())
      output.writeInt32(9, getSpecialType());
    if (hasRentPriceDesc())
      output.writeString(10, getRentPriceDesc());
    if (hasOilPrice())
      output.writeInt32(11, getOilPrice());
    if (hasTips())
      output.writeString(12, getTips());
    if (hasPbName())
      output.writeString(13, getPbName());
    if (hasPbData())
      output.writeBytes(14, getPbData());
  }
}
