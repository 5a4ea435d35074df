/*
 * An AtWalk record (three int32 counts, several text fields, a byte payload and a special-type
 * code) as a protobuf-micro message that can be parsed from and written to the wire format. Each
 * of the twelve fields has a value plus a separate presence flag: setters store the value and
 * raise the flag, and the clear methods reset both. mergeFrom dispatches on wire tags to those
 * setters. getSerializedSize and writeTo emit only the fields whose flag is raised, in
 * field-number order. getSerializedSize stores its result in cachedSize, which getCachedSize reads
 * back.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtWalk extends MessageMicro {
  /**
   * Field numbers on the wire; mergeFrom's case labels are these shifted left by three and OR'd
   * with the wire type, so field 4 (a length-delimited string) arrives as tag 4 << 3 | 2 = 34.
   */
  public static final int DISTANCE_FIELD_NUMBER = 1;
  public static final int DURATION_FIELD_NUMBER = 2;
  public static final int EN_FIELD_NUMBER = 6;
  public static final int PB_DATA_FIELD_NUMBER = 8;
  public static final int PB_NAME_FIELD_NUMBER = 7;
  public static final int PRICE_FIELD_NUMBER = 3;
  public static final int SN_FIELD_NUMBER = 5;
  public static final int SPECIAL_TYPE_FIELD_NUMBER = 11;
  public static final int STAT_TYPE_FIELD_NUMBER = 10;
  public static final int TAG_FIELD_NUMBER = 4;
  public static final int TIPS_FIELD_NUMBER = 12;
  public static final int TIP_FIELD_NUMBER = 9;
  /**
   * Presence is tracked apart from the value, so a field explicitly set to 0 or "" is still
   * reported by its has method and is still serialized.
   */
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
  private boolean tipsSet;
  private int distance_;
  private int duration_;
  private int price_;
  private String tag_;
  private String sn_;
  private String en_;
  private String pbName_;
  private ByteStringMicro pbData_;
  private String tip_;
  private String statType_;
  private int specialType_;
  private String tips_;
  /**
   * -1 means no size has been computed yet; only getSerializedSize stores a real value and only
   * clear() resets it to -1.
   */
  private int cachedSize;

  /**
   * Every field starts at its proto default with its presence flag false, so a fresh instance
   * serializes to zero bytes.
   */
  public AtWalk() {
    distance_ = 0;
    duration_ = 0;
    price_ = 0;
    tag_ = "";
    sn_ = "";
    en_ = "";
    pbName_ = "";
    pbData_ = ByteStringMicro.EMPTY;
    tip_ = "";
    statType_ = "";
    specialType_ = 0;
    tips_ = "";
    cachedSize = -1;
  }

  /**
   * Delegates to the byte-array mergeFrom inherited from MessageMicro, whose declared return type
   * is the base class, hence the cast back to AtWalk.
   */
  public static AtWalk parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (AtWalk)new AtWalk().mergeFrom(data);
  }

  public static AtWalk parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new AtWalk().mergeFrom(input);
  }

  /**
   * Runs every per-field clear so all flags drop, then invalidates the cached size because the
   * encoded length is now zero.
   */
  public final AtWalk clear()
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
    clearTips();
    this.cachedSize = -1;
    return this;
  }

  public AtWalk clearDistance()
  {
    this.distanceSet = false;
    this.distance_ = 0;
    return this;
  }

  public AtWalk clearDuration()
  {
    this.durationSet = false;
    this.duration_ = 0;
    return this;
  }

  public AtWalk clearEn()
  {
    this.enSet = false;
    this.en_ = "";
    return this;
  }

  public AtWalk clearPbData()
  {
    this.pbDataSet = false;
    this.pbData_ = ByteStringMicro.EMPTY;
    return this;
  }

  public AtWalk clearPbName()
  {
    this.pbNameSet = false;
    this.pbName_ = "";
    return this;
  }

  public AtWalk clearPrice()
  {
    this.priceSet = false;
    this.price_ = 0;
    return this;
  }

  public AtWalk clearSn()
  {
    this.snSet = false;
    this.sn_ = "";
    return this;
  }

  public AtWalk clearSpecialType()
  {
    this.specialTypeSet = false;
    this.specialType_ = 0;
    return this;
  }

  public AtWalk clearStatType()
  {
    this.statTypeSet = false;
    this.statType_ = "";
    return this;
  }

  public AtWalk clearTag()
  {
    this.tagSet = false;
    this.tag_ = "";
    return this;
  }

  public AtWalk clearTip()
  {
    this.tipSet = false;
    this.tip_ = "";
    return this;
  }

  public AtWalk clearTips()
  {
    this.tipsSet = false;
    this.tips_ = "";
    return this;
  }

  /**
   * Computes lazily: a negative cache triggers a full getSerializedSize pass, which fills
   * cachedSize as a side effect.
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
    return this.distance_;
  }

  public int getDuration()
  {
    return this.duration_;
  }

  public String getEn()
  {
    return this.en_;
  }

  public ByteStringMicro getPbData()
  {
    return this.pbData_;
  }

  public String getPbName()
  {
    return this.pbName_;
  }

  public int getPrice()
  {
    return this.price_;
  }

  @Override
  public int getSerializedSize()
  {
    // Sums tag plus payload length for each present field. For example, distance 150 alone gives
    // one tag byte plus a two-byte varint, so 3. A negative int32 is encoded as a ten-byte varint,
    // so its field costs 11 bytes.
    boolean hasDistance = hasDistance();
    int size = 0;
    if (hasDistance)
      size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getDistance());
    if (hasDuration())
      size += CodedOutputStreamMicro.computeInt32Size(2, getDuration());
    if (hasPrice())
      size += CodedOutputStreamMicro.computeInt32Size(3, getPrice());
    if (hasTag())
      size += CodedOutputStreamMicro.computeStringSize(4, getTag());
    if (hasSn())
      size += CodedOutputStreamMicro.computeStringSize(5, getSn());
    if (hasEn())
      size += CodedOutputStreamMicro.computeStringSize(6, getEn());
    if (hasPbName())
      size += CodedOutputStreamMicro.computeStringSize(7, getPbName());
    if (hasPbData())
      size += CodedOutputStreamMicro.computeBytesSize(8, getPbData());
    if (hasTip())
      size += CodedOutputStreamMicro.computeStringSize(9, getTip());
    if (hasStatType())
      size += CodedOutputStreamMicro.computeStringSize(10, getStatType());
    if (hasSpecialType())
      size += CodedOutputStreamMicro.computeInt32Size(11, getSpecialType());
    if (hasTips())
      size += CodedOutputStreamMicro.computeStringSize(12, getTips());
    // The setters do not reset this cache, so after a later change getCachedSize keeps returning
    // this figure until getSerializedSize runs again.
    this.cachedSize = size;
    return size;
  }

  public String getSn()
  {
    return this.sn_;
  }

  public int getSpecialType()
  {
    return this.specialType_;
  }

  public String getStatType()
  {
    return this.statType_;
  }

  public String getTag()
  {
    return this.tag_;
  }

  public String getTip()
  {
    return this.tip_;
  }

  public String getTips()
  {
    return this.tips_;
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

  public boolean hasPrice()
  {
    return this.priceSet;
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

  // pb_name and pb_data are required fields
  public final boolean isInitialized()
  {
    // Only presence matters here: pbName set to "" or pbData set to an empty byte string still
    // passes, while default values that were never set or parsed fail.
    if (!this.pbNameSet)
      return false;
    if (!this.pbDataSet)
      return false;
    return true;
  }

  @Override
  public AtWalk mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    while (true)
    {
      // readTag returns 0 at the end of the input, which the case 0 branch treats as the normal
      // end of the message.
      int tag = input.readTag();
      switch (tag)
      {
      default:
        // Tags this class does not know are handed to the base class; if it reports false (for
        // example, an end-group tag), parsing stops and returns the message as filled so far.
        if (!parseUnknownField(input, tag))
          return this;
        break;
      case 0:
        return this;
      // 8 is field 1 with wire type 0 (varint); 16, 24 and 88 follow the same pattern for fields
      // 2, 3 and 11.
      case 8:
        // When a tag repeats in the input, each read calls the setter again, so the last
        // occurrence wins.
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
      // 66 is field 8 with wire type 2; readBytes returns the length-delimited payload as a
      // ByteStringMicro.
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
      case 98:
        // Last case, so falling out of the switch simply continues the loop to the next tag.
        setTips(input.readString());
      }
    }
  }

  /**
   * Every setter stores the given value as-is, raises its presence flag and returns this, so calls
   * can be chained.
   */
  public AtWalk setDistance(int value)
  {
    this.distanceSet = true;
    this.distance_ = value;
    return this;
  }

  public AtWalk setDuration(int value)
  {
    this.durationSet = true;
    this.duration_ = value;
    return this;
  }

  public AtWalk setEn(String value)
  {
    this.enSet = true;
    this.en_ = value;
    return this;
  }

  /**
   * The ByteStringMicro is stored by reference and returned the same way by getPbData.
   */
  public AtWalk setPbData(ByteStringMicro value)
  {
    this.pbDataSet = true;
    this.pbData_ = value;
    return this;
  }

  public AtWalk setPbName(String value)
  {
    this.pbNameSet = true;
    this.pbName_ = value;
    return this;
  }

  public AtWalk setPrice(int value)
  {
    this.priceSet = true;
    this.price_ = value;
    return this;
  }

  public AtWalk setSn(String value)
  {
    this.snSet = true;
    this.sn_ = value;
    return this;
  }

  public AtWalk setSpecialType(int value)
  {
    this.specialTypeSet = true;
    this.specialType_ = value;
    return this;
  }

  public AtWalk setStatType(String value)
  {
    this.statTypeSet = true;
    this.statType_ = value;
    return this;
  }

  public AtWalk setTag(String value)
  {
    this.tagSet = true;
    this.tag_ = value;
    return this;
  }

  public AtWalk setTip(String value)
  {
    this.tipSet = true;
    this.tip_ = value;
    return this;
  }

  public AtWalk setTips(String value)
  {
    this.tipsSet = true;
    this.tips_ = value;
    return this;
  }

  @Override
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    // Uses the same presence checks and field order as getSerializedSize, so the bytes written
    // match the size computed there for the same state.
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
    // Fields are written in ascending field-number order, not in the order the setters were
    // called.
    if (hasPbData())
      output.writeBytes(8, getPbData());
    if (hasTip())
      output.writeString(9, getTip());
    if (hasStatType())
      output.writeString(10, getStatType());
    if (hasSpecialType())
      output.writeInt32(11, getSpecialType());
    if (hasTips())
      output.writeString(12, getTips());
  }
}
