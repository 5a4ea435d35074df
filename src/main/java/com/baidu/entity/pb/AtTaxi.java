/*
 * Holds a protocol buffer micro message with twenty optional fields, numbered 1 to 20: int32
 * values, strings and one byte string. Each field pairs a value with a boolean presence flag.
 * Setters raise the flag, clear methods lower it and restore the default, and has methods report
 * it. getSerializedSize and writeTo visit the fields in field-number order and include only
 * flagged ones. mergeFrom reads tags until a zero tag and routes each one to its setter, and
 * parseFrom runs it on a fresh instance.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtTaxi extends MessageMicro {
	/**
	 * Field numbers as used on the wire; each combines with a wire type into the tag matched in
	 * mergeFrom, for example 14 shifted left three bits plus 2 for a string gives 114.
	 */
	public static final int CAR_TYPE_ID_FIELD_NUMBER = 14;
	public static final int DISTANCE_FIELD_NUMBER = 1;
	public static final int DRIVER_ETA_FIELD_NUMBER = 8;
	public static final int DURATION_FIELD_NUMBER = 2;
	public static final int EN_FIELD_NUMBER = 6;
	public static final int ORDER_NO_FIELD_NUMBER = 9;
	public static final int PARTNER_ID_FIELD_NUMBER = 15;
	public static final int PARTNER_NAME_FIELD_NUMBER = 20;
	public static final int PB_DATA_FIELD_NUMBER = 19;
	public static final int PB_NAME_FIELD_NUMBER = 18;
	public static final int PRICE_DESC_FIELD_NUMBER = 17;
	public static final int PRICE_FIELD_NUMBER = 3;
	public static final int SERVER_PARAMS_FIELD_NUMBER = 16;
	public static final int SN_FIELD_NUMBER = 5;
	public static final int SPECIAL_TYPE_FIELD_NUMBER = 12;
	public static final int STAT_TYPE_FIELD_NUMBER = 11;
	public static final int TAG_FIELD_NUMBER = 4;
	public static final int TIPS_FIELD_NUMBER = 13;
	public static final int TIP_FIELD_NUMBER = 10;
	public static final int TYPE_FIELD_NUMBER = 7;
	/**
	 * Presence flags tell a field that was never set apart from one set to its default, so an
	 * explicit 0 or empty string is still serialized; the flags for fields 1 to 13 are declared
	 * further down.
	 */
	private boolean carTypeIdSet = false;
	private boolean partnerIdSet = false;
	private boolean serverParamsSet = false;
	private boolean priceDescSet = false;
	private boolean pbNameSet = false;
	private boolean pbDataSet = false;
	private boolean partnerNameSet = false;

	/**
	 * Builds a new instance and fills it from the stream until a zero tag ends the input, so a
	 * stream with no fields yields a message with every flag false.
	 */
	public static AtTaxi parseFrom(final CodedInputStreamMicro input)
			throws IOException {
		return new AtTaxi().mergeFrom(input);
	}

	/**
	 * Delegates to the inherited byte-array merge, which throws
	 * InvalidProtocolBufferMicroException on malformed input; the cast narrows its result back to
	 * AtTaxi.
	 */
	public static AtTaxi parseFrom(final byte[] data)
			throws InvalidProtocolBufferMicroException {
		return (AtTaxi) new AtTaxi().mergeFrom(data);
	}

	private boolean distanceSet = false;

	private boolean durationSet = false;

	private boolean priceSet = false;

	private boolean tagSet = false;

	private boolean snSet = false;

	private boolean enSet = false;

	private boolean typeSet = false;

	private boolean driverEtaSet = false;

	private boolean orderNoSet = false;

	private boolean tipSet = false;

	private boolean statTypeSet = false;

	private boolean specialTypeSet = false;

	private boolean tipsSet = false;

	/**
	 * Value fields start at the protobuf defaults, and getters return these defaults even when the
	 * matching flag is false, so callers check the has method to learn whether a value was
	 * received.
	 */
	private int distance_ = 0;

	private int duration_ = 0;

	private int price_ = 0;

	private String tag_ = "";

	private String sn_ = "";

	private String en_ = "";

	private int type_ = 0;

	private int driverEta_ = 0;

	private int orderNo_ = 0;

	private String tip_ = "";

	private String statType_ = "";

	private int specialType_ = 0;

	private String tips_ = "";

	private String carTypeId_ = "";

	private String partnerId_ = "";

	private String serverParams_ = "";

	private String priceDesc_ = "";

	private String pbName_ = "";

	/**
	 * Byte-string field defaults to the shared empty instance rather than null, so getPbData never
	 * returns null unless null was passed to setPbData.
	 */
	private ByteStringMicro pbData_ = ByteStringMicro.EMPTY;

	private String partnerName_ = "";

	/**
	 * Byte size from the last getSerializedSize call, or -1 when none is stored; setters do not
	 * touch it, so only getSerializedSize and clear change it.
	 */
	private int cachedSize = -1;

	/**
	 * Clears every field through its own clear method and drops the cached size, leaving an
	 * instance that serializes to zero bytes; returns this for chaining.
	 */
	public final AtTaxi clear() {
		this.clearDistance();
		this.clearDuration();
		this.clearPrice();
		this.clearTag();
		this.clearSn();
		this.clearEn();
		this.clearType();
		this.clearDriverEta();
		this.clearOrderNo();
		this.clearTip();
		this.clearStatType();
		this.clearSpecialType();
		this.clearTips();
		this.clearCarTypeId();
		this.clearPartnerId();
		this.clearServerParams();
		this.clearPriceDesc();
		this.clearPbName();
		this.clearPbData();
		this.clearPartnerName();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * Each clear method lowers the flag and restores the default value, so the field is left out
	 * of getSerializedSize and writeTo.
	 */
	public AtTaxi clearCarTypeId() {
		this.carTypeIdSet = false;
		this.carTypeId_ = "";
		return this;
	}

	public AtTaxi clearDistance() {
		this.distanceSet = false;
		this.distance_ = 0;
		return this;
	}

	public AtTaxi clearDriverEta() {
		this.driverEtaSet = false;
		this.driverEta_ = 0;
		return this;
	}

	public AtTaxi clearDuration() {
		this.durationSet = false;
		this.duration_ = 0;
		return this;
	}

	public AtTaxi clearEn() {
		this.enSet = false;
		this.en_ = "";
		return this;
	}

	public AtTaxi clearOrderNo() {
		this.orderNoSet = false;
		this.orderNo_ = 0;
		return this;
	}

	public AtTaxi clearPartnerId() {
		this.partnerIdSet = false;
		this.partnerId_ = "";
		return this;
	}

	public AtTaxi clearPartnerName() {
		this.partnerNameSet = false;
		this.partnerName_ = "";
		return this;
	}

	public AtTaxi clearPbData() {
		this.pbDataSet = false;
		this.pbData_ = ByteStringMicro.EMPTY;
		return this;
	}

	public AtTaxi clearPbName() {
		this.pbNameSet = false;
		this.pbName_ = "";
		return this;
	}

	public AtTaxi clearPrice() {
		this.priceSet = false;
		this.price_ = 0;
		return this;
	}

	public AtTaxi clearPriceDesc() {
		this.priceDescSet = false;
		this.priceDesc_ = "";
		return this;
	}

	public AtTaxi clearServerParams() {
		this.serverParamsSet = false;
		this.serverParams_ = "";
		return this;
	}

	public AtTaxi clearSn() {
		this.snSet = false;
		this.sn_ = "";
		return this;
	}

	public AtTaxi clearSpecialType() {
		this.specialTypeSet = false;
		this.specialType_ = 0;
		return this;
	}

	public AtTaxi clearStatType() {
		this.statTypeSet = false;
		this.statType_ = "";
		return this;
	}

	public AtTaxi clearTag() {
		this.tagSet = false;
		this.tag_ = "";
		return this;
	}

	public AtTaxi clearTip() {
		this.tipSet = false;
		this.tip_ = "";
		return this;
	}

	public AtTaxi clearTips() {
		this.tipsSet = false;
		this.tips_ = "";
		return this;
	}

	public AtTaxi clearType() {
		this.typeSet = false;
		this.type_ = 0;
		return this;
	}

	/**
	 * Computes the size on first use and afterwards returns the stored number, which can differ
	 * from the current content if setters ran after the last computation.
	 */
	@Override
	public int getCachedSize() {
		if (this.cachedSize < 0) {
			getSerializedSize();
		}
		return this.cachedSize;
	}

	public String getCarTypeId() {
		return this.carTypeId_;
	}

	public int getDistance() {
		return this.distance_;
	}

	public int getDriverEta() {
		return this.driverEta_;
	}

	public int getDuration() {
		return this.duration_;
	}

	public String getEn() {
		return this.en_;
	}

	public int getOrderNo() {
		return this.orderNo_;
	}

	public String getPartnerId() {
		return this.partnerId_;
	}

	public String getPartnerName() {
		return this.partnerName_;
	}

	public ByteStringMicro getPbData() {
		return this.pbData_;
	}

	public String getPbName() {
		return this.pbName_;
	}

	public int getPrice() {
		return this.price_;
	}

	public String getPriceDesc() {
		return this.priceDesc_;
	}

	/**
	 * Sums, for each flagged field, the tag bytes plus the encoded value, using the same field
	 * numbers and checks as writeTo so the result equals the bytes it writes. Example: distance 5
	 * alone gives one tag byte plus one varint byte, so 2.
	 */
	@Override
	public int getSerializedSize() {
		int size = 0;
		if (hasDistance()) {
			// Int32 values use varint encoding, so a negative value such as -1 is sign-extended
			// and costs ten value bytes plus the tag byte.
			size += CodedOutputStreamMicro.computeInt32Size(1, getDistance());
		}
		if (hasDuration()) {
			size += CodedOutputStreamMicro.computeInt32Size(2, getDuration());
		}
		if (hasPrice()) {
			size += CodedOutputStreamMicro.computeInt32Size(3, getPrice());
		}
		if (hasTag()) {
			// A string costs its tag, a varint length and its UTF-8 bytes; tag "abc" at field 4
			// gives 1 + 1 + 3 = 5 bytes.
			size += CodedOutputStreamMicro.computeStringSize(4, getTag());
		}
		if (hasSn()) {
			size += CodedOutputStreamMicro.computeStringSize(5, getSn());
		}
		if (hasEn()) {
			size += CodedOutputStreamMicro.computeStringSize(6, getEn());
		}
		if (hasType()) {
			size += CodedOutputStreamMicro.computeInt32Size(7, getType());
		}
		if (hasDriverEta()) {
			size += CodedOutputStreamMicro.computeInt32Size(8, getDriverEta());
		}
		if (hasOrderNo()) {
			size += CodedOutputStreamMicro.computeInt32Size(9, getOrderNo());
		}
		if (hasTip()) {
			size += CodedOutputStreamMicro.computeStringSize(10, getTip());
		}
		if (hasStatType()) {
			size += CodedOutputStreamMicro.computeStringSize(11, getStatType());
		}
		if (hasSpecialType()) {
			size += CodedOutputStreamMicro.computeInt32Size(12,
					getSpecialType());
		}
		if (hasTips()) {
			size += CodedOutputStreamMicro.computeStringSize(13, getTips());
		}
		if (hasCarTypeId()) {
			size += CodedOutputStreamMicro.computeStringSize(14, getCarTypeId());
		}
		if (hasPartnerId()) {
			size += CodedOutputStreamMicro.computeStringSize(15, getPartnerId());
		}
		// From field 16 on, the tag value reaches 128 or more, so its varint takes two bytes
		// instead of one.
		if (hasServerParams()) {
			size += CodedOutputStreamMicro.computeStringSize(16,
					getServerParams());
		}
		if (hasPriceDesc()) {
			size += CodedOutputStreamMicro.computeStringSize(17,
					getPriceDesc());
		}
		if (hasPbName()) {
			size += CodedOutputStreamMicro.computeStringSize(18, getPbName());
		}
		if (hasPbData()) {
			// Bytes are sized like strings: tag, varint length, then the raw bytes.
			size += CodedOutputStreamMicro.computeBytesSize(19, getPbData());
		}
		if (hasPartnerName()) {
			size += CodedOutputStreamMicro.computeStringSize(20,
					getPartnerName());
		}
		// Stores the fresh result so getCachedSize can reuse it without walking the fields again.
		this.cachedSize = size;
		return size;
	}

	public String getServerParams() {
		return this.serverParams_;
	}

	public String getSn() {
		return this.sn_;
	}

	public int getSpecialType() {
		return this.specialType_;
	}

	public String getStatType() {
		return this.statType_;
	}

	public String getTag() {
		return this.tag_;
	}

	public String getTip() {
		return this.tip_;
	}

	public String getTips() {
		return this.tips_;
	}

	public int getType() {
		return this.type_;
	}

	public boolean hasCarTypeId() {
		return this.carTypeIdSet;
	}

	public boolean hasDistance() {
		return this.distanceSet;
	}

	public boolean hasDriverEta() {
		return this.driverEtaSet;
	}

	public boolean hasDuration() {
		return this.durationSet;
	}

	public boolean hasEn() {
		return this.enSet;
	}

	public boolean hasOrderNo() {
		return this.orderNoSet;
	}

	public boolean hasPartnerId() {
		return this.partnerIdSet;
	}

	public boolean hasPartnerName() {
		return this.partnerNameSet;
	}

	public boolean hasPbData() {
		return this.pbDataSet;
	}

	public boolean hasPbName() {
		return this.pbNameSet;
	}

	public boolean hasPrice() {
		return this.priceSet;
	}

	public boolean hasPriceDesc() {
		return this.priceDescSet;
	}

	public boolean hasServerParams() {
		return this.serverParamsSet;
	}

	public boolean hasSn() {
		return this.snSet;
	}

	public boolean hasSpecialType() {
		return this.specialTypeSet;
	}

	public boolean hasStatType() {
		return this.statTypeSet;
	}

	public boolean hasTag() {
		return this.tagSet;
	}

	public boolean hasTip() {
		return this.tipSet;
	}

	public boolean hasTips() {
		return this.tipsSet;
	}

	public boolean hasType() {
		return this.typeSet;
	}

	/**
	 * Returns true unconditionally, since no field is required for the message to count as
	 * complete.
	 */
	public final boolean isInitialized() {
		return true;
	}

	/**
	 * Each tag is the field number shifted left three bits plus the wire type, 0 for varints and 2
	 * for length-delimited strings and bytes. Fields already set and absent from the input keep
	 * their values, and when a field occurs several times the last occurrence wins because each
	 * one calls the setter again.
	 */
	@Override
	public AtTaxi mergeFrom(final CodedInputStreamMicro input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			// A zero tag marks the end of the input and stops the merge.
			case 0:
				return this;
			case 8:
				setDistance(input.readInt32());
				continue;
			case 16:
				setDuration(input.readInt32());
				continue;
			case 24:
				setPrice(input.readInt32());
				continue;
			case 34:
				setTag(input.readString());
				continue;
			case 42:
				setSn(input.readString());
				continue;
			case 50:
				setEn(input.readString());
				continue;
			case 56:
				setType(input.readInt32());
				continue;
			case 64:
				setDriverEta(input.readInt32());
				continue;
			case 72:
				setOrderNo(input.readInt32());
				continue;
			case 82:
				setTip(input.readString());
				continue;
			case 90:
				setStatType(input.readString());
				continue;
			case 96:
				setSpecialType(input.readInt32());
				continue;
			case 106:
				setTips(input.readString());
				continue;
			case 114:
				setCarTypeId(input.readString());
				continue;
			case 122:
				setPartnerId(input.readString());
				continue;
			// Field 16 with wire type 2 gives 16 times 8 plus 2, which is 130.
			case 130:
				setServerParams(input.readString());
				continue;
			case 138:
				setPriceDesc(input.readString());
				continue;
			case 146:
				setPbName(input.readString());
				continue;
			case 154:
				setPbData(input.readBytes());
				continue;
			case 162:
				setPartnerName(input.readString());
				continue;
			// Tags not listed, including known field numbers with an unexpected wire type, go to
			// the inherited handler; when it returns false the merge stops and returns the message
			// as read so far.
			default:
				if (!parseUnknownField(input, tag)) {
					return this;
				}
				continue;
			}
		}
	}

	/**
	 * Each setter raises the presence flag even when the value equals the default, so the field is
	 * written; the value is stored as given.
	 */
	public AtTaxi setCarTypeId(final String value) {
		this.carTypeIdSet = true;
		this.carTypeId_ = value;
		return this;
	}

	public AtTaxi setDistance(final int value) {
		this.distanceSet = true;
		this.distance_ = value;
		return this;
	}

	public AtTaxi setDriverEta(final int value) {
		this.driverEtaSet = true;
		this.driverEta_ = value;
		return this;
	}

	public AtTaxi setDuration(final int value) {
		this.durationSet = true;
		this.duration_ = value;
		return this;
	}

	public AtTaxi setEn(final String value) {
		this.enSet = true;
		this.en_ = value;
		return this;
	}

	public AtTaxi setOrderNo(final int value) {
		this.orderNoSet = true;
		this.orderNo_ = value;
		return this;
	}

	public AtTaxi setPartnerId(final String value) {
		this.partnerIdSet = true;
		this.partnerId_ = value;
		return this;
	}

	public AtTaxi setPartnerName(final String value) {
		this.partnerNameSet = true;
		this.partnerName_ = value;
		return this;
	}

	public AtTaxi setPbData(final ByteStringMicro value) {
		this.pbDataSet = true;
		this.pbData_ = value;
		return this;
	}

	public AtTaxi setPbName(final String value) {
		this.pbNameSet = true;
		this.pbName_ = value;
		return this;
	}

	public AtTaxi setPrice(final int value) {
		this.priceSet = true;
		this.price_ = value;
		return this;
	}

	public AtTaxi setPriceDesc(final String value) {
		this.priceDescSet = true;
		this.priceDesc_ = value;
		return this;
	}

	public AtTaxi setServerParams(final String value) {
		this.serverParamsSet = true;
		this.serverParams_ = value;
		return this;
	}

	public AtTaxi setSn(final String value) {
		this.snSet = true;
		this.sn_ = value;
		return this;
	}

	public AtTaxi setSpecialType(final int value) {
		this.specialTypeSet = true;
		this.specialType_ = value;
		return this;
	}

	public AtTaxi setStatType(final String value) {
		this.statTypeSet = true;
		this.statType_ = value;
		return this;
	}

	public AtTaxi setTag(final String value) {
		this.tagSet = true;
		this.tag_ = value;
		return this;
	}

	public AtTaxi setTip(final String value) {
		this.tipSet = true;
		this.tip_ = value;
		return this;
	}

	public AtTaxi setTips(final String value) {
		this.tipsSet = true;
		this.tips_ = value;
		return this;
	}

	public AtTaxi setType(final int value) {
		this.typeSet = true;
		this.type_ = value;
		return this;
	}

	/**
	 * Writes flagged fields in ascending field-number order with the same checks as
	 * getSerializedSize; a field added to one method must be added to the other so the computed
	 * size matches the bytes written.
	 */
	@Override
	public void writeTo(final CodedOutputStreamMicro output) throws IOException {
		if (hasDistance()) {
			output.writeInt32(1, getDistance());
		}
		if (hasDuration()) {
			output.writeInt32(2, getDuration());
		}
		if (hasPrice()) {
			output.writeInt32(3, getPrice());
		}
		if (hasTag()) {
			output.writeString(4, getTag());
		}
		if (hasSn()) {
			output.writeString(5, getSn());
		}
		if (hasEn()) {
			output.writeString(6, getEn());
		}
		if (hasType()) {
			output.writeInt32(7, getType());
		}
		if (hasDriverEta()) {
			output.writeInt32(8, getDriverEta());
		}
		if (hasOrderNo()) {
			output.writeInt32(9, getOrderNo());
		}
		if (hasTip()) {
			output.writeString(10, getTip());
		}
		if (hasStatType()) {
			output.writeString(11, getStatType());
		}
		if (hasSpecialType()) {
			output.writeInt32(12, getSpecialType());
		}
		if (hasTips()) {
			output.writeString(13, getTips());
		}
		if (hasCarTypeId()) {
			output.writeString(14, getCarTypeId());
		}
		if (hasPartnerId()) {
			output.writeString(15, getPartnerId());
		}
		if (hasServerParams()) {
			output.writeString(16, getServerParams());
		}
		if (hasPriceDesc()) {
			output.writeString(17, getPriceDesc());
		}
		if (hasPbName()) {
			output.writeString(18, getPbName());
		}
		if (hasPbData()) {
			// The byte string is written as a length-delimited field, its length followed by the
			// raw bytes.
			output.writeBytes(19, getPbData());
		}
		if (hasPartnerName()) {
			output.writeString(20, getPartnerName());
		}
	}
}
