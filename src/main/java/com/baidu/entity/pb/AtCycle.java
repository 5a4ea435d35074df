/*
 * Holds one flat protocol-buffer message for the micro runtime with thirteen optional fields: five
 * ints, seven strings and one byte string. parseFrom creates an instance and runs mergeFrom, which
 * reads wire tags and routes each one to the matching setter. writeTo emits the fields back in
 * ascending field-number order. Every field pairs its value with a Set flag, and only flagged
 * fields are sized or written. getSerializedSize and writeTo must walk the same flags and numbers,
 * and getSerializedSize also stores its result for getCachedSize.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;
import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtCycle extends MessageMicro {
	/**
	 * Decodes a new message from the stream until readTag gives 0 or an end tag. Fields absent
	 * from the input keep their defaults and unset flags.
	 */
	public static AtCycle parseFrom(CodedInputStreamMicro input)
			throws IOException {
		return new AtCycle().mergeFrom(input);
	}

	/**
	 * The base-class byte-array overload returns the base type, hence the cast. Malformed bytes
	 * surface as InvalidProtocolBufferMicroException.
	 */
	public static AtCycle parseFrom(byte[] data)
			throws InvalidProtocolBufferMicroException {
		return (AtCycle) new AtCycle().mergeFrom(data);
	}

	/**
	 * These numbers are also hard-coded in getSerializedSize, writeTo and the mergeFrom tags, so
	 * any renumbering must change all of them. A tag is the number shifted left three bits plus
	 * the wire type; for example, 9 with varint type 0 gives 72.
	 */
	public static final int BIKE_COUNT_FIELD_NUMBER = 9;

	public static final int DISTANCE_FIELD_NUMBER = 1;

	public static final int DURATION_FIELD_NUMBER = 2;

	public static final int EN_FIELD_NUMBER = 6;

	public static final int PB_DATA_FIELD_NUMBER = 8;

	public static final int PB_NAME_FIELD_NUMBER = 7;

	public static final int PRICE_FIELD_NUMBER = 3;

	public static final int SN_FIELD_NUMBER = 5;

	public static final int SPECIAL_TYPE_FIELD_NUMBER = 12;

	public static final int STAT_TYPE_FIELD_NUMBER = 11;

	public static final int TAG_FIELD_NUMBER = 4;

	public static final int TIPS_FIELD_NUMBER = 13;

	public static final int TIP_FIELD_NUMBER = 10;

	/**
	 * Presence is tracked apart from the value, so setDistance(0) still makes hasDistance true and
	 * the field is written.
	 */
	private boolean distanceSet;

	private int distance_ = 0;

	private boolean durationSet;

	private int duration_ = 0;

	private boolean priceSet;

	private int price_ = 0;

	private boolean tagSet;

	private String tag_ = "";

	private boolean snSet;

	private String sn_ = "";

	private boolean enSet;

	private String en_ = "";

	private boolean pbNameSet;

	private String pbName_ = "";

	private boolean pbDataSet;

	private ByteStringMicro pbData_ = ByteStringMicro.EMPTY;

	private boolean bikeCountSet;

	private int bikeCount_ = 0;

	private boolean tipSet;

	private String tip_ = "";

	private boolean statTypeSet;

	private String statType_ = "";

	private boolean specialTypeSet;

	private int specialType_ = 0;

	private boolean tipsSet;

	private String tips_ = "";

	/**
	 * -1 means no size has been computed; getSerializedSize overwrites it on every call.
	 */
	private int cachedSize = -1;

	/**
	 * Resets every field to its default and unset state and drops the cached size, so the instance
	 * can be reused for another mergeFrom.
	 */
	public final AtCycle clear() {
		clearDistance();
		clearDuration();
		clearPrice();
		clearTag();
		clearSn();
		clearEn();
		clearPbName();
		clearPbData();
		clearBikeCount();
		clearTip();
		clearStatType();
		clearSpecialType();
		clearTips();
		this.cachedSize = -1;
		return this;
	}

	/**
	 * Each clear* method only lowers one flag and restores one default; it leaves cachedSize as it
	 * was.
	 */
	public AtCycle clearBikeCount() {

		this.bikeCountSet = false;
		this.bikeCount_ = 0;
		return this;
	}

	public AtCycle clearDistance() {

		this.distanceSet = false;
		this.distance_ = 0;
		return this;
	}

	public AtCycle clearDuration() {

		this.durationSet = false;
		this.duration_ = 0;
		return this;
	}

	public AtCycle clearEn() {

		this.enSet = false;
		this.en_ = "";
		return this;
	}

	public AtCycle clearPbData() {

		this.pbDataSet = false;
		this.pbData_ = ByteStringMicro.EMPTY;
		return this;
	}

	public AtCycle clearPbName() {

		this.pbNameSet = false;
		this.pbName_ = "";
		return this;
	}

	public AtCycle clearPrice() {

		this.priceSet = false;
		this.price_ = 0;
		return this;
	}

	public AtCycle clearSn() {

		this.snSet = false;
		this.sn_ = "";
		return this;
	}

	public AtCycle clearSpecialType() {

		this.specialTypeSet = false;
		this.specialType_ = 0;
		return this;
	}

	public AtCycle clearStatType() {

		this.statTypeSet = false;
		this.statType_ = "";
		return this;
	}

	public AtCycle clearTag() {

		this.tagSet = false;
		this.tag_ = "";
		return this;
	}

	public AtCycle clearTip() {

		this.tipSet = false;
		this.tip_ = "";
		return this;
	}

	public AtCycle clearTips() {

		this.tipsSet = false;
		this.tips_ = "";
		return this;
	}

	public int getBikeCount() {
		return this.bikeCount_;
	}

	/**
	 * Returns the size stored by the latest getSerializedSize, computing it only when none has run
	 * yet. Setters leave the stored value as is.
	 */
	@Override
	public int getCachedSize() {
		if (this.cachedSize < 0) {
			getSerializedSize();
		}
		return this.cachedSize;
	}

	public int getDistance() {
		return this.distance_;
	}

	public int getDuration() {
		return this.duration_;
	}

	public String getEn() {
		return this.en_;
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

	/**
	 * Adds tag-plus-payload bytes for flagged fields only. Example: with only distance set to 150,
	 * computeInt32Size(1, 150) is 1 tag byte plus 2 varint bytes, which is 3. A negative int32
	 * takes 10 varint bytes plus the tag.
	 */
	@Override
	public int getSerializedSize() {
		int size = 0;
		if (hasDistance()) {
			size += CodedOutputStreamMicro
					.computeInt32Size(1, getDistance());
		}
		if (hasDuration()) {
			size += CodedOutputStreamMicro
					.computeInt32Size(2, getDuration());
		}
		if (hasPrice()) {
			size += CodedOutputStreamMicro.computeInt32Size(3, getPrice());
		}
		if (hasTag()) {
			size += CodedOutputStreamMicro.computeStringSize(4, getTag());
		}
		if (hasSn()) {
			size += CodedOutputStreamMicro.computeStringSize(5, getSn());
		}
		if (hasEn()) {
			size += CodedOutputStreamMicro.computeStringSize(6, getEn());
		}
		if (hasPbName()) {
			size += CodedOutputStreamMicro.computeStringSize(7, getPbName());
		}
		if (hasPbData()) {
			size += CodedOutputStreamMicro.computeBytesSize(8, getPbData());
		}
		if (hasBikeCount()) {
			size += CodedOutputStreamMicro.computeInt32Size(9,
					getBikeCount());
		}
		if (hasTip()) {
			size += CodedOutputStreamMicro.computeStringSize(10, getTip());
		}
		if (hasStatType()) {
			size += CodedOutputStreamMicro.computeStringSize(11,
					getStatType());
		}
		if (hasSpecialType()) {
			size += CodedOutputStreamMicro.computeInt32Size(12,
					getSpecialType());
		}
		if (hasTips()) {
			size += CodedOutputStreamMicro.computeStringSize(13, getTips());
		}
		this.cachedSize = size;
		return size;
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

	public boolean hasBikeCount() {
		return this.bikeCountSet;
	}

	public boolean hasDistance() {
		return this.distanceSet;
	}

	public boolean hasDuration() {
		return this.durationSet;
	}

	public boolean hasEn() {
		return this.enSet;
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

	/**
	 * Only pbName and pbData are required; all other fields may be absent. An empty string or
	 * empty byte string still counts once its setter has run.
	 */
	public final boolean isInitialized() {
		
		if (!this.pbNameSet) {
			return false;
		}
		
		if (!this.pbDataSet) {
			return false;
		}
		return true;
	}

	@Override
	public AtCycle mergeFrom(CodedInputStreamMicro input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:// 读取到Buffer末尾了，跳出循环
				return this;
			// Tag 8 is field 1 with varint wire type (1<<3|0), while 34 is field 4
			// length-delimited (4<<3|2), which is why the string cases end in 2 modulo 8.
			case 8: {
				setDistance(input.readInt32());
				break;
			}
			case 16: {
				setDuration(input.readInt32());
				break;
			}
			case 24: {
				setPrice(input.readInt32());
				break;
			}
			case 34: {
				setTag(input.readString());
				break;
			}
			case 42: {
				setSn(input.readString());
				break;
			}
			case 50: {
				setEn(input.readString());
				break;
			}
			case 58: {
				setPbName(input.readString());
				break;
			}
			case 66: {
				setPbData(input.readBytes());
				break;
			}
			// 72 and 96 are varint fields 9 and 12. 82, 90 and 106 are strings for fields 10, 11
			// and 13.
			case 72: {
				setBikeCount(input.readInt32());
				break;
			}
			case 82: {
				setTip(input.readString());
				break;
			}
			case 90: {
				setStatType(input.readString());
				break;
			}
			case 96: {
				setSpecialType(input.readInt32());
				break;
			}
			case 106: {
				setTips(input.readString());
				break;
			}
			// Any tag not listed lands here, including a known number sent with another wire type,
			// such as 10 for field 1 length-delimited.
			default: {
				// parseUnknownField返回false则读取完毕
				if (!parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			}
		}
	}

	/**
	 * Each setter marks its field present and returns this for chaining; it does not touch
	 * cachedSize.
	 */
	public AtCycle setBikeCount(int value) {

		this.bikeCountSet = true;
		this.bikeCount_ = value;
		return this;
	}

	public AtCycle setDistance(int value) {

		this.distanceSet = true;
		this.distance_ = value;
		return this;
	}

	public AtCycle setDuration(int value) {

		this.durationSet = true;
		this.duration_ = value;
		return this;
	}

	public AtCycle setEn(String value) {

		this.enSet = true;
		this.en_ = value;
		return this;
	}

	public AtCycle setPbData(ByteStringMicro value) {

		this.pbDataSet = true;
		this.pbData_ = value;
		return this;
	}

	public AtCycle setPbName(String value) {

		this.pbNameSet = true;
		this.pbName_ = value;
		return this;
	}

	public AtCycle setPrice(int value) {

		this.priceSet = true;
		this.price_ = value;
		return this;
	}

	public AtCycle setSn(String value) {

		this.snSet = true;
		this.sn_ = value;
		return this;
	}

	public AtCycle setSpecialType(int value) {

		this.specialTypeSet = true;
		this.specialType_ = value;
		return this;
	}

	public AtCycle setStatType(String value) {

		this.statTypeSet = true;
		this.statType_ = value;
		return this;
	}

	public AtCycle setTag(String value) {

		this.tagSet = true;
		this.tag_ = value;
		return this;
	}

	public AtCycle setTip(String value) {

		this.tipSet = true;
		this.tip_ = value;
		return this;
	}

	public AtCycle setTips(String value) {

		this.tipsSet = true;
		this.tips_ = value;
		return this;
	}

	/**
	 * Writes fields in ascending number, matching getSerializedSize. It does not consult
	 * isInitialized, so a message lacking pbName or pbData is written without them.
	 */
	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException {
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
		if (hasPbName()) {
			output.writeString(7, getPbName());
		}
		if (hasPbData()) {
			output.writeBytes(8, getPbData());
		}
		if (hasBikeCount()) {
			output.writeInt32(9, getBikeCount());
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
	}
}
