/*
 * Holds one route incident as a protobuf-micro message with fourteen optional-style fields, each
 * kept as a value plus a presence flag. Setters store a value and raise its flag, and clear
 * methods drop the flag and restore the default. mergeFrom reads wire tags into those setters,
 * while getSerializedSize and writeTo walk the same flags in field-number order to size and emit
 * only the present fields. isInitialized reports whether type, offset, link index and point are
 * all present, and getCachedSize reuses the last computed size.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class route_incident_t extends MessageMicro
{
  /**
   * Wire field numbers; each is combined with a wire type to form the tags matched in mergeFrom,
   * e.g. field 1 varint gives (1 << 3) | 0 = 8.
   */
  public static final int TYPE_FIELD_NUMBER = 1;
  public static final int OFFSET_FIELD_NUMBER = 2;
  public static final int LINK_IDX_FIELD_NUMBER = 3;
  public static final int POINT_FIELD_NUMBER = 4;
  public static final int DESCRIPTION_FIELD_NUMBER = 5;
  public static final int ID_FIELD_NUMBER = 6;
  public static final int WEIGHT_FIELD_NUMBER = 7;
  public static final int ISGROUP_FIELD_NUMBER = 8;
  public static final int VERIFY_TAG_FIELD_NUMBER = 9;
  public static final int DIGEST_FIELD_NUMBER = 10;
  public static final int ICON_TYPE_FIELD_NUMBER = 11;
  public static final int FORCE_TO_SHOW_FIELD_NUMBER = 12;
  public static final int IS_EXPLAIN_FIELD_NUMBER = 13;
  public static final int ROAD_NAME_FIELD_NUMBER = 14;
  /**
   * Every value below is paired with a flag that setters raise and clear methods lower;
   * serialization consults only the flag, so a field set to its default value is still written.
   */
  private boolean hasType;
  private int type_ = 0;
  private boolean hasOffset;
  private int offset_ = 0;
  private boolean linkIdxSet;
  private int linkIdx = 0;
  private boolean pointSet;
  private MrtlPoint point = null;
  private boolean hasDescription;
  private ByteStringMicro description = ByteStringMicro.EMPTY;
  private boolean idSet;
  private long id = 0L;
  private boolean weightSet;
  private int weight = 0;
  private boolean isgroupSet;
  private int isgroup = 0;
  private boolean verifyTagSet;
  private int verifyTag = 0;
  private boolean digestSet;
  private ByteStringMicro digest = ByteStringMicro.EMPTY;
  private boolean iconTypeSet;
  private int iconType = 0;
  private boolean forceToShowSet;
  private int forceToShow = 0;
  private boolean isExplainSet;
  private int isExplain = 0;
  private boolean hasRoadName;
  private ByteStringMicro roadName = ByteStringMicro.EMPTY;
  /**
   * Size from the last getSerializedSize run; -1 means it has not been computed since construction
   * or clear().
   */
  private int cachedSize = -1;

  /**
   * Starts from an empty instance, so any field absent from the stream keeps its default and an
   * unset flag.
   */
  public static route_incident_t parseFrom(CodedInputStreamMicro input)
    throws IOException
  {
    return new  route_incident_t().mergeFrom(input);
  }

  /**
   * Delegates to the inherited byte-array mergeFrom, whose result is cast back to this type.
   */
  public static route_incident_t parseFrom(byte[] data)
    throws InvalidProtocolBufferMicroException
  {
    return (route_incident_t)new route_incident_t().mergeFrom(data);
  }

  /**
   * Resets all fourteen fields and the cached size, so the instance can be reused for a fresh
   * parse.
   */
  public final route_incident_t clear()
  {
    clearType();
    clearOffset();
    clearLinkIdx();
    clearPoint();
    clearDescription();
    clearId();
    clearWeight();
    clearIsgroup();
    clearVerifyTag();
    clearDigest();
    clearIconType();
    clearForceToShow();
    clearIsExplain();
    clearRoadName();
    this.cachedSize = -1;
    return this;
  }

  public route_incident_t clearDescription()
  {
    this.hasDescription = false;
    this.description = ByteStringMicro.EMPTY;
    return this;
  }

  public route_incident_t clearDigest()
  {
    this.digestSet = false;
    this.digest = ByteStringMicro.EMPTY;
    return this;
  }

  public route_incident_t clearForceToShow()
  {
    this.forceToShowSet = false;
    this.forceToShow = 0;
    return this;
  }

  public route_incident_t clearIconType()
  {
    this.iconTypeSet = false;
    this.iconType = 0;
    return this;
  }

  public route_incident_t clearId()
  {
    this.idSet = false;
    this.id = 0L;
    return this;
  }

  public route_incident_t clearIsExplain()
  {
    this.isExplainSet = false;
    this.isExplain = 0;
    return this;
  }

  public route_incident_t clearIsgroup()
  {
    this.isgroupSet = false;
    this.isgroup = 0;
    return this;
  }

  public route_incident_t clearLinkIdx()
  {
    this.linkIdxSet = false;
    this.linkIdx = 0;
    return this;
  }

  public route_incident_t clearOffset()
  {
    this.hasOffset = false;
    this.offset_ = 0;
    return this;
  }

  /**
   * Point is the only field whose cleared value is null, so getPoint returns null until a point is
   * set.
   */
  public route_incident_t clearPoint()
  {
    this.pointSet = false;
    this.point = null;
    return this;
  }

  public route_incident_t clearRoadName()
  {
    this.hasRoadName = false;
    this.roadName = ByteStringMicro.EMPTY;
    return this;
  }

  public route_incident_t clearType()
  {
    this.hasType = false;
    this.type_ = 0;
    return this;
  }

  public route_incident_t clearVerifyTag()
  {
    this.verifyTagSet = false;
    this.verifyTag = 0;
    return this;
  }

  public route_incident_t clearWeight()
  {
    this.weightSet = false;
    this.weight = 0;
    return this;
  }

  /**
   * Computes the size on first use; afterwards it returns the stored value without re-walking the
   * fields.
   */
  public int getCachedSize()
  {
    if (this.cachedSize < 0)
      getSerializedSize();
    return this.cachedSize;
  }

  public ByteStringMicro getDescription()
  {
    return this.description;
  }

  public ByteStringMicro getDigest()
  {
    return this.digest;
  }

  public int getForceToShow()
  {
    return this.forceToShow;
  }

  public int getIconType()
  {
    return this.iconType;
  }

  public long getId()
  {
    return this.id;
  }

  public int getIsExplain()
  {
    return this.isExplain;
  }

  public int getIsgroup()
  {
    return this.isgroup;
  }

  public int getLinkIdx()
  {
    return this.linkIdx;
  }

  public int getOffset()
  {
    return this.offset_;
  }

  public MrtlPoint getPoint()
  {
    return this.point;
  }

  public ByteStringMicro getRoadName()
  {
    return this.roadName;
  }

  /**
   * Sums tag-plus-payload sizes for present fields only, e.g. type 5 under field 1 costs one tag
   * byte plus one varint byte, 2 in all, while a negative int32 takes a ten-byte varint under
   * protobuf encoding. The checks must match writeTo field for field, or the recorded size will
   * not fit the bytes written.
   */
  public int getSerializedSize()
  {
    int i = 0;
    // The first term starts from zero, so the remaining lines simply accumulate.
    if (hasType())
      i = 0 + CodedOutputStreamMicro.computeInt32Size(1, getType());
    if (hasOffset())
      i += CodedOutputStreamMicro.computeInt32Size(2, getOffset());
    if (hasLinkIdx())
      i += CodedOutputStreamMicro.computeInt32Size(3, getLinkIdx());
    // Message size includes the nested point's own serialized size plus its length prefix.
    if (hasPoint())
      i += CodedOutputStreamMicro.computeMessageSize(4, getPoint());
    if (hasDescription())
      i += CodedOutputStreamMicro.computeBytesSize(5, getDescription());
    if (hasId())
      i += CodedOutputStreamMicro.computeInt64Size(6, getId());
    if (hasWeight())
      i += CodedOutputStreamMicro.computeInt32Size(7, getWeight());
    if (hasIsgroup())
      i += CodedOutputStreamMicro.computeInt32Size(8, getIsgroup());
    if (hasVerifyTag())
      i += CodedOutputStreamMicro.computeInt32Size(9, getVerifyTag());
    if (hasDigest())
      i += CodedOutputStreamMicro.computeBytesSize(10, getDigest());
    if (hasIconType())
      i += CodedOutputStreamMicro.computeInt32Size(11, getIconType());
    if (hasForceToShow())
      i += CodedOutputStreamMicro.computeInt32Size(12, getForceToShow());
    if (hasIsExplain())
      i += CodedOutputStreamMicro.computeInt32Size(13, getIsExplain());
    if (hasRoadName())
      i += CodedOutputStreamMicro.computeBytesSize(14, getRoadName());
    this.cachedSize = i;
    return i;
  }

  public int getType()
  {
    return this.type_;
  }

  public int getVerifyTag()
  {
    return this.verifyTag;
  }

  public int getWeight()
  {
    return this.weight;
  }

  public boolean hasDescription()
  {
    return this.hasDescription;
  }

  public boolean hasDigest()
  {
    return this.digestSet;
  }

  public boolean hasForceToShow()
  {
    return this.forceToShowSet;
  }

  public boolean hasIconType()
  {
    return this.iconTypeSet;
  }

  public boolean hasId()
  {
    return this.idSet;
  }

  public boolean hasIsExplain()
  {
    return this.isExplainSet;
  }

  public boolean hasIsgroup()
  {
    return this.isgroupSet;
  }

  public boolean hasLinkIdx()
  {
    return this.linkIdxSet;
  }

  public boolean hasOffset()
  {
    return this.hasOffset;
  }

  public boolean hasPoint()
  {
    return this.pointSet;
  }

  public boolean hasRoadName()
  {
    return this.hasRoadName;
  }

  public boolean hasType()
  {
    return this.hasType;
  }

  public boolean hasVerifyTag()
  {
    return this.verifyTagSet;
  }

  public boolean hasWeight()
  {
    return this.weightSet;
  }

  /**
   * Only fields 1 to 4 are treated as required; every other field may be absent without failing
   * this check.
   */
  public final boolean isInitialized()
  {
    if (!this.hasType)
      return false;
    if (!this.hasOffset)
      return false;
    if (!this.linkIdxSet)
      return false;
    if (!this.pointSet)
      return false;
    return true;
  }

  /**
   * Reads tags until end of input and dispatches each to a setter, so a field repeated in the
   * stream keeps its last value.
   */
  public route_incident_t mergeFrom(CodedInputStreamMicro input)
    throws IOException
  {
    while (true)
    {
      int i = input.readTag();
      switch (i)
      {
      // When parseUnknownField declines an unrecognized tag, control falls through into case 0 and
      // parsing stops, returning what has been read so far.
      default:
        if (parseUnknownField(input, i))
          continue;
      // A tag of 0 signals the end of the stream or of the enclosing length-limited message.
      case 0:
        return this;
      case 8:
        setType(input.readInt32());
        break;
      case 16:
        setOffset(input.readInt32());
        break;
      case 24:
        setLinkIdx(input.readInt32());
        break;
      // Tag 34 is field 4 with length-delimited wire type; a fresh MrtlPoint is filled and
      // replaces any earlier point instead of merging into it.
      case 34:
        MrtlPoint mrtlPoint = new  MrtlPoint();
        input.readMessage(mrtlPoint);
        setPoint(mrtlPoint);
        break;
      // Tags 42, 82 and 114 are fields 5, 10 and 14 as length-delimited byte strings.
      case 42:
        setDescription(input.readBytes());
        break;
      // Tag 48 is field 6 read as a 64-bit varint, the only long-valued field.
      case 48:
        setId(input.readInt64());
        break;
      case 56:
        setWeight(input.readInt32());
        break;
      case 64:
        setIsgroup(input.readInt32());
        break;
      case 72:
        setVerifyTag(input.readInt32());
        break;
      case 82:
        setDigest(input.readBytes());
        break;
      case 88:
        setIconType(input.readInt32());
        break;
      case 96:
        setForceToShow(input.readInt32());
        break;
      case 104:
        setIsExplain(input.readInt32());
        break;
      // Last case, so the missing break only ends the switch and the loop reads the next tag.
      case 114:
        setRoadName(input.readBytes());
      }
    }
  }

  /**
   * Marks the field present whatever the value, so even an empty byte string is later written as a
   * zero-length field.
   */
  public route_incident_t setDescription(ByteStringMicro value)
  {
    this.hasDescription = true;
    this.description = value;
    return this;
  }

  public route_incident_t setDigest(ByteStringMicro value)
  {
    this.digestSet = true;
    this.digest = value;
    return this;
  }

  public route_incident_t setForceToShow(int value)
  {
    this.forceToShowSet = true;
    this.forceToShow = value;
    return this;
  }

  public route_incident_t setIconType(int value)
  {
    this.iconTypeSet = true;
    this.iconType = value;
    return this;
  }

  public route_incident_t setId(long value)
  {
    this.idSet = true;
    this.id = value;
    return this;
  }

  public route_incident_t setIsExplain(int value)
  {
    this.isExplainSet = true;
    this.isExplain = value;
    return this;
  }

  public route_incident_t setIsgroup(int value)
  {
    this.isgroupSet = true;
    this.isgroup = value;
    return this;
  }

  public route_incident_t setLinkIdx(int value)
  {
    this.linkIdxSet = true;
    this.linkIdx = value;
    return this;
  }

  public route_incident_t setOffset(int value)
  {
    this.hasOffset = true;
    this.offset_ = value;
    return this;
  }

  /**
   * A null argument is treated as clearing the point, which keeps the presence flag and the
   * reference consistent for hasPoint and writeTo.
   */
  public route_incident_t setPoint(MrtlPoint value)
  {
    if (value == null)
      return clearPoint();
    this.pointSet = true;
    this.point = value;
    return this;
  }

  public route_incident_t setRoadName(ByteStringMicro value)
  {
    this.hasRoadName = true;
    this.roadName = value;
    return this;
  }

  public route_incident_t setType(int value)
  {
    this.hasType = true;
    this.type_ = value;
    return this;
  }

  public route_incident_t setVerifyTag(int value)
  {
    this.verifyTagSet = true;
    this.verifyTag = value;
    return this;
  }

  public route_incident_t setWeight(int value)
  {
    this.weightSet = true;
    this.weight = value;
    return this;
  }

  /**
   * Emits present fields in ascending field-number order, matching mergeFrom's tags and
   * getSerializedSize's checks. It writes nothing for absent fields, including required ones, so
   * callers wanting a complete message should check isInitialized first.
   */
  public void writeTo(CodedOutputStreamMicro output)
    throws IOException
  {
    if (hasType())
      output.writeInt32(1, getType());
    if (hasOffset())
      output.writeInt32(2, getOffset());
    if (hasLinkIdx())
      output.writeInt32(3, getLinkIdx());
    // Nested point is written with its length prefix, which depends on the point's own computed
    // size.
    if (hasPoint())
      output.writeMessage(4, getPoint());
    if (hasDescription())
      output.writeBytes(5, getDescription());
    if (hasId())
      output.writeInt64(6, getId());
    if (hasWeight())
      output.writeInt32(7, getWeight());
    if (hasIsgroup())
      output.writeInt32(8, getIsgroup());
    if (hasVerifyTag())
      output.writeInt32(9, getVerifyTag());
    if (hasDigest())
      output.writeBytes(10, getDigest());
    if (hasIconType())
      output.writeInt32(11, getIconType());
    if (hasForceToShow())
      output.writeInt32(12, getForceToShow());
    if (hasIsExplain())
      output.writeInt32(13, getIsExplain());
    if (hasRoadName())
      output.writeBytes(14, getRoadName());
  }
}
