/*
 * Holds a protocol-buffer message with eleven optional fields plus a repeated list of nested Plan
 * messages, each carrying a name string and a byte payload. mergeFrom maps each wire tag to a
 * setter; for field 7 it parses a new Plan and appends it. writeTo and getSerializedSize walk the
 * same fields in field-number order, with one field-7 entry per Plan. Optional fields use Set
 * flags for presence, while the list counts as present only when it is non-empty. Like-named
 * fields are numbered differently from AtCycle; for example, tip is 8 here and 10 there.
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
import java.util.List;

public final class AtMix extends MessageMicro {

	/**
	 * Decodes a new message, collecting every field-7 entry into the plan list in the order they
	 * appear.
	 */
	public static AtMix parseFrom(CodedInputStreamMicro input)
			throws IOException {
		return new AtMix().mergeFrom(input);
	}

	public static AtMix parseFrom(byte[] data)
			throws InvalidProtocolBufferMicroException {
		// The base-class byte-array overload returns the base type, hence the cast.
		return (AtMix) new AtMix().mergeFrom(data);
	}

	/**
	 * Field 7 is the repeated Plan list, with tag 58 (7<<3|2). Renumbering any field must be
	 * mirrored in mergeFrom, getSerializedSize and writeTo.
	 */
	public static final int DISTANCE_FIELD_NUMBER = 1;

	public static final int DURATION_FIELD_NUMBER = 2;

	public static final int EN_FIELD_NUMBER = 6;

	public static final int PLAN_DESC_FIELD_NUMBER = 12;

	public static final int PLAN_LIST_FIELD_NUMBER = 7;

	public static final int PRICE_FIELD_NUMBER = 3;

	public static final int SN_FIELD_NUMBER = 5;

	public static final int SPECIAL_TYPE_FIELD_NUMBER = 10;

	public static final int STAT_TYPE_FIELD_NUMBER = 9;

	public static final int TAG_FIELD_NUMBER = 4;

	public static final int TIPS_FIELD_NUMBER = 11;

	public static final int TIP_FIELD_NUMBER = 8;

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

	/**
	 * Starts as the shared immutable empty list; addPlanList swaps in an ArrayList on the first
	 * add, and clearPlanList restores the empty list.
	 */
	private List<Plan> planList_ = Collections.emptyList();

	private boolean tipSet;

	private String tip_ = "";

	private boolean statTypeSet;

	private String statType_ = "";

	private boolean specialTypeSet;

	private int specialType_ = 0;

	private boolean tipsSet;

	private String tips_ = "";

	private boolean planDescSet;

	private String planDesc_ = "";

	private int cachedSize = -1;

	/**
	 * Null is ignored. The isEmpty test replaces the immutable empty list before adding, since
	 * adding to it would throw UnsupportedOperationException.
	 */
	public AtMix addPlanList(Plan value) {
		if (value == null) {
			return this;
		}
		if (this.planList_.isEmpty()) {
			this.planList_ = new ArrayList<Plan>();
		}
		this.planList_.add(value);
		return this;
	}

	/**
	 * Besides resetting scalars, this drops every Plan by restoring the empty list.
	 */
	public final AtMix clear() {
		clearDistance();
		clearDuration();
		clearPrice();
		clearTag();
		clearSn();
		clearEn();
		clearPlanList();
		clearTip();
		clearStatType();
		clearSpecialType();
		clearTips();
		clearPlanDesc();
		this.cachedSize = -1;
		return this;
	}

	public AtMix clearDistance() {

		this.distanceSet = false;
		this.distance_ = 0;
		return this;
	}

	public AtMix clearDuration() {

		this.durationSet = false;
		this.duration_ = 0;
		return this;
	}

	public AtMix clearEn() {

		this.enSet = false;
		this.en_ = "";
		return this;
	}

	public AtMix clearPlanDesc() {

		this.planDescSet = false;
		this.planDesc_ = "";
		return this;
	}

	/**
	 * The list has no Set flag; emptying it is what makes getPlanListCount return 0 and stops all
	 * field-7 output.
	 */
	public AtMix clearPlanList() {

		this.planList_ = Collections.emptyList();
		return this;
	}

	public AtMix clearPrice() {

		this.priceSet = false;
		this.price_ = 0;
		return this;
	}

	public AtMix clearSn() {

		this.snSet = false;
		this.sn_ = "";
		return this;
	}

	public AtMix clearSpecialType() {

		this.specialTypeSet = false;
		this.specialType_ = 0;
		return this;
	}

	public AtMix clearStatType() {

		this.statTypeSet = false;
		this.statType_ = "";
		return this;
	}

	public AtMix clearTag() {

		this.tagSet = false;
		this.tag_ = "";
		return this;
	}

	public AtMix clearTip() {

		this.tipSet = false;
		this.tip_ = "";
		return this;
	}

	public AtMix clearTips() {

		this.tipsSet = false;
		this.tips_ = "";
		return this;
	}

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

	public String getPlanDesc() {
		return this.planDesc_;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside 0 to count-1.
	 */
	public Plan getPlanList(int index) {
		return this.planList_.get(index);
	}

	public int getPlanListCount() {
		return this.planList_.size();
	}

	/**
	 * Returns the backing list itself, not a copy. While no Plan has been added it is the
	 * immutable empty list, so adding to it directly throws.
	 */
	public List<Plan> getPlanListList() {
		return this.planList_;
	}

	public int getPrice() {
		return this.price_;
	}

	/**
	 * Each Plan adds its tag, a length varint and its body through computeMessageSize. Example: a
	 * Plan whose body is 20 bytes adds 1 + 1 + 20, which is 22.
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
		for (Plan element : getPlanListList()) {
			size += CodedOutputStreamMicro.computeMessageSize(7, element);
		}
		if (hasTip()) {
			size += CodedOutputStreamMicro.computeStringSize(8, getTip());
		}
		if (hasStatType()) {
			size += CodedOutputStreamMicro.computeStringSize(9,
					getStatType());
		}
		if (hasSpecialType()) {
			size += CodedOutputStreamMicro.computeInt32Size(10,
					getSpecialType());
		}
		if (hasTips()) {
			size += CodedOutputStreamMicro.computeStringSize(11, getTips());
		}
		if (hasPlanDesc()) {
			size += CodedOutputStreamMicro
					.computeStringSize(12, getPlanDesc());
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

	public boolean hasDistance() {
		return this.distanceSet;
	}

	public boolean hasDuration() {
		return this.durationSet;
	}

	public boolean hasEn() {
		return this.enSet;
	}

	public boolean hasPlanDesc() {
		return this.planDescSet;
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
	 * AtMix has no required fields of its own, so an empty plan list passes. The first Plan
	 * missing pbName or pbData fails the whole message.
	 */
	public final boolean isInitialized() {

		for (Plan element : getPlanListList()) {

			if (!element.isInitialized()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Scalars overwrite earlier values, but each field-7 entry appends, so merging the same bytes
	 * twice doubles the plan list.
	 */
	@Override
	public AtMix mergeFrom(CodedInputStreamMicro input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:// 读取到Buffer末尾了，跳出循环
				return this;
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
			// readMessage reads the length prefix and fills localPlan from exactly that many
			// bytes; the Plan is appended without checking its required fields.
			case 58: {
				Plan localPlan = new Plan();
				input.readMessage(localPlan);
				addPlanList(localPlan);
				break;
			}
			// Tags 66, 74, 90 and 98 are strings for fields 8, 9, 11 and 12; 80 is field 10 as a
			// varint.
			case 66:
				setTip(input.readString());
				break;
			case 74:
				setStatType(input.readString());
				break;
			case 80:
				setSpecialType(input.readInt32());
				break;
			case 90:
				setTips(input.readString());
				break;
			case 98: {
				setPlanDesc(input.readString());
				break;
			}
			// Tags not listed are skipped by the base class, so input carrying extra fields still
			// decodes.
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
	 * Each setter marks its field present and returns this for chaining; cachedSize is left
	 * unchanged.
	 */
	public AtMix setDistance(int value) {

		this.distanceSet = true;
		this.distance_ = value;
		return this;
	}

	public AtMix setDuration(int value) {

		this.durationSet = true;
		this.duration_ = value;
		return this;
	}

	public AtMix setEn(String value) {

		this.enSet = true;
		this.en_ = value;
		return this;
	}

	public AtMix setPlanDesc(String value) {

		this.planDescSet = true;
		this.planDesc_ = value;
		return this;
	}

	/**
	 * Replaces an existing entry only, and null is ignored. An index outside the current list
	 * throws, including when no Plan has ever been added.
	 */
	public AtMix setPlanList(int index, Plan value) {

		if (value == null) {
			return this;
		}
		this.planList_.set(index, value);
		return this;
	}

	public AtMix setPrice(int value) {

		this.priceSet = true;
		this.price_ = value;
		return this;
	}

	public AtMix setSn(String value) {

		this.snSet = true;
		this.sn_ = value;
		return this;
	}

	public AtMix setSpecialType(int value) {

		this.specialTypeSet = true;
		this.specialType_ = value;
		return this;
	}

	public AtMix setStatType(String value) {

		this.statTypeSet = true;
		this.statType_ = value;
		return this;
	}

	public AtMix setTag(String value) {

		this.tagSet = true;
		this.tag_ = value;
		return this;
	}

	public AtMix setTip(String value) {

		this.tipSet = true;
		this.tip_ = value;
		return this;
	}

	public AtMix setTips(String value) {

		this.tipsSet = true;
		this.tips_ = value;
		return this;
	}

	/**
	 * Plans are written in list order, each as a length-delimited field-7 message, between fields
	 * 6 and 8 so numbers stay ascending as in getSerializedSize.
	 */
	@Override
	public void writeTo(CodedOutputStreamMicro output) throws IOException {
		// 如果值有效，那么就写到包中去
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
		for (Plan element : getPlanListList()) {
			output.writeMessage(7, element);
		}
		if (hasTip()) {
			output.writeString(8, getTip());
		}
		if (hasStatType()) {
			output.writeString(9, getStatType());
		}
		if (hasSpecialType()) {
			output.writeInt32(10, getSpecialType());
		}
		if (hasTips()) {
			output.writeString(11, getTips());
		}
		if (hasPlanDesc()) {
			output.writeString(12, getPlanDesc());
		}
	}

	/**
	 * Nested message with two required fields, a name string (1) and a byte payload (2), used as
	 * the element type of the field-7 list.
	 */
	public static final class Plan extends MessageMicro {

		public static Plan parseFrom(CodedInputStreamMicro input)
				throws IOException {
			return new Plan().mergeFrom(input);
		}

		public static Plan parseFrom(byte[] data)
				throws InvalidProtocolBufferMicroException {
			return (Plan) new Plan().mergeFrom(data);
		}

		public static final int PB_DATA_FIELD_NUMBER = 2;

		public static final int PB_NAME_FIELD_NUMBER = 1;

		private boolean pbNameSet;

		private String pbName_ = "";

		private boolean pbDataSet;

		private ByteStringMicro pbData_ = ByteStringMicro.EMPTY;

		/**
		 * -1 means no size has been computed yet; getSerializedSize refreshes it.
		 */
		private int cachedSize = -1;

		/**
		 * Resets both fields to their unset defaults and drops the cached size.
		 */
		public final Plan clear() {
			clearPbName();
			clearPbData();
			this.cachedSize = -1;
			return this;
		}

		public Plan clearPbData() {

			this.pbDataSet = false;
			this.pbData_ = ByteStringMicro.EMPTY;
			return this;
		}

		public Plan clearPbName() {

			this.pbNameSet = false;
			this.pbName_ = "";
			return this;
		}

		@Override
		public int getCachedSize() {
			if (this.cachedSize < 0) {
				getSerializedSize();
			}
			return this.cachedSize;
		}

		public ByteStringMicro getPbData() {
			return this.pbData_;
		}

		public String getPbName() {
			return this.pbName_;
		}

		/**
		 * Example: name "ab" and a 3-byte payload give (1 tag + 1 length + 2) + (1 tag + 1 length
		 * + 3), which is 9.
		 */
		@Override
		public int getSerializedSize() {
			int size = 0;
			if (hasPbName()) {
				size += CodedOutputStreamMicro.computeStringSize(1,
						getPbName());
			}
			if (hasPbData()) {
				size += CodedOutputStreamMicro.computeBytesSize(2,
						getPbData());
			}
			this.cachedSize = size;
			return size;
		}

		public boolean hasPbData() {
			return this.pbDataSet;
		}

		public boolean hasPbName() {
			return this.pbNameSet;
		}

		/**
		 * Both fields must have been set, even if to an empty string or empty byte string.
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

		/**
		 * When called through the outer readMessage, the stream is limited to this Plan's length
		 * prefix, so readTag returns 0 at the Plan's end.
		 */
		@Override
		public Plan mergeFrom(CodedInputStreamMicro input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:// 读取到Buffer末尾了，跳出循环
					return this;
				// 10 is field 1 length-delimited (1<<3|2), and 18 is field 2 (2<<3|2).
				case 10:
					setPbName(input.readString());
					break;
				case 18:
					setPbData(input.readBytes());
					break;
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

		public Plan setPbData(ByteStringMicro value) {

			this.pbDataSet = true;
			this.pbData_ = value;
			return this;
		}

		public Plan setPbName(String value) {

			this.pbNameSet = true;
			this.pbName_ = value;
			return this;
		}

		/**
		 * Writes only the flagged fields, without checking that both required fields are present.
		 */
		@Override
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			// 如果值有效，那么就写到包中去
			if (hasPbName()) {
				output.writeString(1, getPbName());
			}
			if (hasPbData()) {
				output.writeBytes(2, getPbData());
			}
		}
	}
}
