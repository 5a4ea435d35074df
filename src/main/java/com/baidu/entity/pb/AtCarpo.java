/*
 * Holds a protobuf-micro message of twelve optional fields, numbered 1 to 12: five int32 values
 * and seven strings. Each field pairs a value with a set flag. Setters raise the flag, clear
 * methods drop it and restore the default, and the flag alone decides whether getSerializedSize
 * counts the field and writeTo emits it. mergeFrom reads tags from a stream and dispatches them to
 * the setters. parseFrom therefore builds a fresh instance, while merging into an existing one
 * overwrites only the fields present in the input.
 */
package com.baidu.entity.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AtCarpo extends MessageMicro {
	public static final int DESC_FIELD_NUMBER = 10;
	public static final int DISTANCE_FIELD_NUMBER = 1;
	public static final int DRIVER_COUNT_FIELD_NUMBER = 11;
	public static final int DURATION_FIELD_NUMBER = 2;
	public static final int EN_FIELD_NUMBER = 6;
	public static final int PRICE_FIELD_NUMBER = 3;
	public static final int SN_FIELD_NUMBER = 5;
	public static final int SPECIAL_TYPE_FIELD_NUMBER = 9;
	public static final int STAT_TYPE_FIELD_NUMBER = 8;
	public static final int TAG_FIELD_NUMBER = 4;
	public static final int TIPS_FIELD_NUMBER = 12;
	public static final int TIP_FIELD_NUMBER = 7;
	private boolean descSet;
	private boolean distanceSet;
	private boolean driverCountSet;
	private boolean durationSet;
	private boolean enSet;
	private boolean priceSet;
	private boolean snSet;
	private boolean specialTypeSet;
	private boolean statTypeSet;
	private boolean tagSet;
	private boolean tipSet;
	private boolean tipsSet;
	/**
	 * Minus one means no size has been computed yet; only getSerializedSize stores a real value,
	 * and clear resets it to minus one.
	 */
	private int cachedSize = -1;
	private String desc = "";
	private int distance = 0;
	private int driverCount = 0;
	private int duration = 0;
	private String en = "";
	private int price = 0;
	private String sn = "";
	private int specialType = 0;
	private String statType = "";
	private String tag = "";
	private String tip = "";
	private String tips = "";

	public AtCarpo() {
		super();
	}

	public static AtCarpo parseFrom(CodedInputStreamMicro input)
			throws IOException {
		return new AtCarpo().mergeFrom(input);
	}

	public static AtCarpo parseFrom(byte[] bytes)
			throws InvalidProtocolBufferMicroException {
		return ((AtCarpo)new AtCarpo().mergeFrom(bytes));
	}

	/**
	 * Resets all twelve fields to their unset defaults and drops the stored size, so the next
	 * getCachedSize recomputes it.
	 */
	public final AtCarpo clear() {
		this.clearDistance();
		this.clearDuration();
		this.clearPrice();
		this.clearTag();
		this.clearSn();
		this.clearEn();
		this.clearTip();
		this.clearStatType();
		this.clearSpecialType();
		this.clearDesc();
		this.clearDriverCount();
		this.clearTips();
		this.cachedSize = -1;
		return this;
	}

	public AtCarpo clearDesc() {
		this.descSet = false;
		this.desc = "";
		return this;
	}

	public AtCarpo clearDistance() {
		this.distanceSet = false;
		this.distance = 0;
		return this;
	}

	public AtCarpo clearDriverCount() {
		this.driverCountSet = false;
		this.driverCount = 0;
		return this;
	}

	public AtCarpo clearDuration() {
		this.durationSet = false;
		this.duration = 0;
		return this;
	}

	public AtCarpo clearEn() {
		this.enSet = false;
		this.en = "";
		return this;
	}

	public AtCarpo clearPrice() {
		this.priceSet = false;
		this.price = 0;
		return this;
	}

	public AtCarpo clearSn() {
		this.snSet = false;
		this.sn = "";
		return this;
	}

	public AtCarpo clearSpecialType() {
		this.specialTypeSet = false;
		this.specialType = 0;
		return this;
	}

	public AtCarpo clearStatType() {
		this.statTypeSet = false;
		this.statType = "";
		return this;
	}

	public AtCarpo clearTag() {
		this.tagSet = false;
		this.tag = "";
		return this;
	}

	public AtCarpo clearTip() {
		this.tipSet = false;
		this.tip = "";
		return this;
	}

	public AtCarpo clearTips() {
		this.tipsSet = false;
		this.tips = "";
		return this;
	}

	/**
	 * Returns the size stored by the last getSerializedSize call, computing it only while the
	 * stored value is negative.
	 */
	public int getCachedSize() {
		if(this.cachedSize < 0) {
			this.getSerializedSize();
		}

		return this.cachedSize;
	}

	/**
	 * Getters return the stored value whether or not the field is set, so an unset field reads as
	 * its default, an empty string or zero; the has-methods tell the two cases apart.
	 */
	public String getDesc() {
		return this.desc;
	}

	public int getDistance() {
		return this.distance;
	}

	public int getDriverCount() {
		return this.driverCount;
	}

	public int getDuration() {
		return this.duration;
	}

	public String getEn() {
		return this.en;
	}

	public int getPrice() {
		return this.price;
	}

	/**
	 * Adds the tag and value bytes for each set field. An int32 such as distance 300 at field 1
	 * costs one tag byte plus two varint bytes, 3 in total, and a negative int32 takes ten value
	 * bytes. A string such as tag "ab" at field 4 costs one tag byte, one length byte and two
	 * UTF-8 bytes, 4 in total. The sum is stored in cachedSize before it is returned.
	 */
	public int getSerializedSize() {
		int size = this.hasDistance() ? 0 + CodedOutputStreamMicro.computeInt32Size(1, this.getDistance()) : 0;
		if(this.hasDuration()) {
			size += CodedOutputStreamMicro.computeInt32Size(2, this.getDuration());
		}

		if(this.hasPrice()) {
			size += CodedOutputStreamMicro.computeInt32Size(3, this.getPrice());
		}

		if(this.hasTag()) {
			size += CodedOutputStreamMicro.computeStringSize(4, this.getTag());
		}

		if(this.hasSn()) {
			size += CodedOutputStreamMicro.computeStringSize(5, this.getSn());
		}

		if(this.hasEn()) {
			size += CodedOutputStreamMicro.computeStringSize(6, this.getEn());
		}

		if(this.hasTip()) {
			size += CodedOutputStreamMicro.computeStringSize(7, this.getTip());
		}

		if(this.hasStatType()) {
			size += CodedOutputStreamMicro.computeStringSize(8, this.getStatType());
		}

		if(this.hasSpecialType()) {
			size += CodedOutputStreamMicro.computeInt32Size(9, this.getSpecialType());
		}

		if(this.hasDesc()) {
			size += CodedOutputStreamMicro.computeStringSize(10, this.getDesc());
		}

		if(this.hasDriverCount()) {
			size += CodedOutputStreamMicro.computeInt32Size(11, this.getDriverCount());
		}

		if(this.hasTips()) {
			size += CodedOutputStreamMicro.computeStringSize(12, this.getTips());
		}

		this.cachedSize = size;
		return size;
	}

	public String getSn() {
		return this.sn;
	}

	public int getSpecialType() {
		return this.specialType;
	}

	public String getStatType() {
		return this.statType;
	}

	public String getTag() {
		return this.tag;
	}

	public String getTip() {
		return this.tip;
	}

	public String getTips() {
		return this.tips;
	}

	public boolean hasDesc() {
		return this.descSet;
	}

	public boolean hasDistance() {
		return this.distanceSet;
	}

	public boolean hasDriverCount() {
		return this.driverCountSet;
	}

	public boolean hasDuration() {
		return this.durationSet;
	}

	public boolean hasEn() {
		return this.enSet;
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

	public final boolean isInitialized() {
		return true;
	}

	public AtCarpo mergeFrom(CodedInputStreamMicro input) throws IOException {
		while(true) {
			// A tag is the field number times eight plus the wire type: 8, 16, 24, 72 and 88 are
			// varint fields 1, 2, 3, 9 and 11, while 34 through 66, 82 and 98 are length-delimited
			// string fields 4 to 8, 10 and 12.
			int tag = input.readTag();
			switch(tag) {
			// Zero means end of input; this break only leaves the switch, and the break after the
			// switch ends the loop.
			case 0: {
				break;
			}
			// Unlisted tags go to parseUnknownField; when it returns true the loop reads the next
			// tag, otherwise this break falls through to the loop exit and the message read so far
			// is returned.
			default: {
				if(this.parseUnknownField(input, tag)) {
					continue;
				}

				break;
			}
			// A field repeated in the input is set again by its setter, so its last value wins.
			case 8: {
				this.setDistance(input.readInt32());
				continue;
			}
			case 16: {
				this.setDuration(input.readInt32());
				continue;
			}
			case 24: {
				this.setPrice(input.readInt32());
				continue;
			}
			case 34: {
				this.setTag(input.readString());
				continue;
			}
			case 42: {
				this.setSn(input.readString());
				continue;
			}
			case 50: {
				this.setEn(input.readString());
				continue;
			}
			case 58: {
				this.setTip(input.readString());
				continue;
			}
			case 66: {
				this.setStatType(input.readString());
				continue;
			}
			case 72: {
				this.setSpecialType(input.readInt32());
				continue;
			}
			case 82: {
				this.setDesc(input.readString());
				continue;
			}
			case 88: {
				this.setDriverCount(input.readInt32());
				continue;
			}
			case 98: {
				this.setTips(input.readString());
				continue;
			}
			}

			// Reached only from the end-of-input case and from a failed unknown field, since every
			// known field continues the loop.
			break;
		}

		return this;
	}

	/**
	 * Setters store the value as given and raise the flag; they do not touch cachedSize.
	 */
	public AtCarpo setDesc(String value) {
		this.descSet = true;
		this.desc = value;
		return this;
	}

	public AtCarpo setDistance(int value) {
		this.distanceSet = true;
		this.distance = value;
		return this;
	}

	public AtCarpo setDriverCount(int value) {
		this.driverCountSet = true;
		this.driverCount = value;
		return this;
	}

	public AtCarpo setDuration(int value) {
		this.durationSet = true;
		this.duration = value;
		return this;
	}

	public AtCarpo setEn(String value) {
		this.enSet = true;
		this.en = value;
		return this;
	}

	public AtCarpo setPrice(int value) {
		this.priceSet = true;
		this.price = value;
		return this;
	}

	public AtCarpo setSn(String value) {
		this.snSet = true;
		this.sn = value;
		return this;
	}

	public AtCarpo setSpecialType(int value) {
		this.specialTypeSet = true;
		this.specialType = value;
		return this;
	}

	public AtCarpo setStatType(String value) {
		this.statTypeSet = true;
		this.statType = value;
		return this;
	}

	public AtCarpo setTag(String value) {
		this.tagSet = true;
		this.tag = value;
		return this;
	}

	public AtCarpo setTip(String value) {
		this.tipSet = true;
		this.tip = value;
		return this;
	}

	public AtCarpo setTips(String value) {
		this.tipsSet = true;
		this.tips = value;
		return this;
	}

	/**
	 * Writes the set fields in ascending field-number order, matching what getSerializedSize
	 * counts. A field set to its default, such as price 0, is still written, because only the set
	 * flag is checked.
	 */
	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		if(this.hasDistance()) {
			output.writeInt32(1, this.getDistance());
		}

		if(this.hasDuration()) {
			output.writeInt32(2, this.getDuration());
		}

		if(this.hasPrice()) {
			output.writeInt32(3, this.getPrice());
		}

		if(this.hasTag()) {
			output.writeString(4, this.getTag());
		}

		if(this.hasSn()) {
			output.writeString(5, this.getSn());
		}

		if(this.hasEn()) {
			output.writeString(6, this.getEn());
		}

		if(this.hasTip()) {
			output.writeString(7, this.getTip());
		}

		if(this.hasStatType()) {
			output.writeString(8, this.getStatType());
		}

		if(this.hasSpecialType()) {
			output.writeInt32(9, this.getSpecialType());
		}

		if(this.hasDesc()) {
			output.writeString(10, this.getDesc());
		}

		if(this.hasDriverCount()) {
			output.writeInt32(11, this.getDriverCount());
		}

		if(this.hasTips()) {
			output.writeString(12, this.getTips());
		}
	}
}
