/*
 * Holds a message of int32 and string fields plus a repeated nested Plan list, where each Plan
 * holds repeated SubPlan entries of a name and a byte payload, and converts all three to and from
 * the protobuf micro wire format. Each scalar field pairs a value with a flag that its setter
 * raises, and writeTo and getSerializedSize emit or count a field only when that flag is set.
 * mergeFrom reads tags until end of input, overwriting scalars and appending nested messages.
 * isInitialized passes only when every nested SubPlan has both of its fields set, and sizes are
 * cached per object by getSerializedSize.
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

public final class AtCross extends MessageMicro {
	public static final int DISTANCE_FIELD_NUMBER = 1;
	/**
	 * Each xxxSet flag, not the value, decides presence: a field set to 0 or "" is still written,
	 * while one left at its default is skipped.
	 */
	private boolean distanceSet;
	private int distance = 0;
	public static final int DURATION_FIELD_NUMBER = 2;
	private boolean durationSet;
	private int duration = 0;
	public static final int PRICE_FIELD_NUMBER = 3;
	private boolean priceSet;
	private int price = 0;
	public static final int TAG_FIELD_NUMBER = 4;
	private boolean tagSet;
	private String tag = "";
	public static final int SN_FIELD_NUMBER = 5;
	private boolean snSet;
	private String sn = "";
	public static final int EN_FIELD_NUMBER = 6;
	private boolean enSet;
	private String en = "";
	public static final int TIP_FIELD_NUMBER = 9;
	private boolean tipSet;
	private String tip = "";
	public static final int STAT_TYPE_FIELD_NUMBER = 10;
	private boolean statTypeSet;
	private String statType = "";
	public static final int SPECIAL_TYPE_FIELD_NUMBER = 11;
	private boolean specialTypeSet;
	private int specialType = 0;
	public static final int PLAN_LIST_FIELD_NUMBER = 12;
	/**
	 * Starts as the shared immutable empty list, so messages without plans allocate no ArrayList;
	 * addPlanList swaps in a mutable list on first use.
	 */
	private List<Plan> planList = Collections.emptyList();
	public static final int TIPS_FIELD_NUMBER = 13;
	private boolean tipsSet;
	private String tips = "";
	/**
	 * -1 means not yet computed. Setters do not reset it, so getCachedSize after a change returns
	 * the earlier count until getSerializedSize runs again.
	 */
	private int cachedSize = -1;

	public static AtCross parseFrom(CodedInputStreamMicro input) throws IOException {
		return new AtCross().mergeFrom(input);
	}

	/**
	 * The cast narrows the MessageMicro result of the inherited byte-array mergeFrom back to
	 * AtCross; malformed bytes surface as InvalidProtocolBufferMicroException.
	 */
	public static AtCross parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
		return (AtCross) new AtCross().mergeFrom(data);
	}

	/**
	 * Null plans are ignored, and the method returns this so calls can be chained.
	 */
	public AtCross addPlanList(Plan plan) {
		if (plan == null) {
			return this;
		}
		// An empty list here may be the immutable default, the one restored by clearPlanList, or a
		// list a caller emptied through getPlanListList; replacing it with a new ArrayList makes
		// add work in each case.
		if (this.planList.isEmpty()) {
			this.planList = new ArrayList();
		}
		this.planList.add(plan);
		return this;
	}

	/**
	 * Afterwards every hasX returns false, the plan list is empty, and writeTo emits nothing.
	 */
	public final AtCross clear() {
		clearDistance();
		clearDuration();
		clearPrice();
		clearTag();
		clearSn();
		clearEn();
		clearTip();
		clearStatType();
		clearSpecialType();
		clearPlanList();
		clearTips();
		// Reset so the next getCachedSize recomputes instead of returning the size of the
		// discarded contents.
		this.cachedSize = -1;
		return this;
	}

	public AtCross clearDistance() {
		this.distanceSet = false;
		this.distance = 0;
		return this;
	}

	public AtCross clearDuration() {
		this.durationSet = false;
		this.duration = 0;
		return this;
	}

	public AtCross clearEn() {
		this.enSet = false;
		this.en = "";
		return this;
	}

	/**
	 * Restores the shared empty list rather than clearing in place, so a list previously returned
	 * by getPlanListList keeps its elements.
	 */
	public AtCross clearPlanList() {
		this.planList = Collections.emptyList();
		return this;
	}

	public AtCross clearPrice() {
		this.priceSet = false;
		this.price = 0;
		return this;
	}

	public AtCross clearSn() {
		this.snSet = false;
		this.sn = "";
		return this;
	}

	public AtCross clearSpecialType() {
		this.specialTypeSet = false;
		this.specialType = 0;
		return this;
	}

	public AtCross clearStatType() {
		this.statTypeSet = false;
		this.statType = "";
		return this;
	}

	public AtCross clearTag() {
		this.tagSet = false;
		this.tag = "";
		return this;
	}

	public AtCross clearTip() {
		this.tipSet = false;
		this.tip = "";
		return this;
	}

	public AtCross clearTips() {
		this.tipsSet = false;
		this.tips = "";
		return this;
	}

	/**
	 * Calls getSerializedSize only when cachedSize is negative, relying on its side effect to fill
	 * cachedSize.
	 */
	public int getCachedSize() {
		if (this.cachedSize < 0) {
			getSerializedSize();
		}
		return this.cachedSize;
	}

	public int getDistance() {
		return this.distance;
	}

	public int getDuration() {
		return this.duration;
	}

	public String getEn() {
		return this.en;
	}

	public Plan getPlanList(int index) {
		return this.planList.get(index);
	}

	public int getPlanListCount() {
		return this.planList.size();
	}

	/**
	 * Returns the live list, not a copy; with no plans it is the immutable empty list, so adding
	 * through it fails and addPlanList must be used.
	 */
	public List<Plan> getPlanListList() {
		return this.planList;
	}

	public int getPrice() {
		return this.price;
	}

	/**
	 * Mirrors writeTo field by field so the count matches the bytes written; each entry is tag
	 * bytes plus encoded value. Example: distance 5 on field 1 costs one tag byte and one varint
	 * byte, 2 in total, while distance -1 costs 1 plus 10, since negative int32 values are
	 * sign-extended to ten-byte varints.
	 */
	public int getSerializedSize() {
		int size = 0;
		if (hasDistance()) {
			size = 0 + CodedOutputStreamMicro.computeInt32Size(1, getDistance());
		}
		if (hasDuration()) {
			size += CodedOutputStreamMicro.computeInt32Size(2, getDuration());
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
		if (hasTip()) {
			size += CodedOutputStreamMicro.computeStringSize(9, getTip());
		}
		if (hasStatType()) {
			size += CodedOutputStreamMicro.computeStringSize(10, getStatType());
		}
		if (hasSpecialType()) {
			size += CodedOutputStreamMicro.computeInt32Size(11, getSpecialType());
		}
		// Each plan adds its tag, a length prefix and its own serialized size; an empty list adds
		// nothing.
		Iterator iterator = getPlanListList().iterator();
		while (iterator.hasNext()) {
			size += CodedOutputStreamMicro.computeMessageSize(12, (Plan) iterator.next());
		}
		if (hasTips()) {
			size += CodedOutputStreamMicro.computeStringSize(13, getTips());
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

	public boolean hasDistance() {
		return this.distanceSet;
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

	/**
	 * AtCross has no required fields of its own, so this fails only when some SubPlan inside a
	 * plan lacks a required field; an empty plan list counts as initialized.
	 */
	public final boolean isInitialized() {
		Iterator iterator = getPlanListList().iterator();
		while (iterator.hasNext()) {
			if (!((Plan) iterator.next()).isInitialized()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Merges into existing contents: scalar fields take the last value read, and plans are
	 * appended after any already present.
	 */
	public AtCross mergeFrom(CodedInputStreamMicro input) throws IOException {
		while (true) {
			// Each tag is the field number shifted left three bits ORed with the wire type, so 8
			// is field 1 as varint and 34 is field 4 length-delimited; 0 comes back at end of
			// input.
			int tag = input.readTag();
			switch (tag) {
			case 0:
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
			// Field numbers jump from 6 to 9, which is why field 9 arrives as tag 74 (9 times 8
			// plus 2).
			case 34:
				setTag(input.readString());
				break;
			case 42:
				setSn(input.readString());
				break;
			case 50:
				setEn(input.readString());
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
			// Tag 98 is field 12, wire type 2: readMessage reads the length prefix and parses that
			// many bytes into the new Plan before it is appended.
			case 98:
				Plan plan = new Plan();
				input.readMessage(plan);
				addPlanList(plan);
				break;
			case 106:
				setTips(input.readString());
				break;
			// Unknown fields are skipped; when parseUnknownField returns false, parsing stops and
			// the message read so far is returned.
			default:
				if (!parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
		}
	}

	public AtCross setDistance(int value) {
		this.distanceSet = true;
		this.distance = value;
		return this;
	}

	public AtCross setDuration(int value) {
		this.durationSet = true;
		this.duration = value;
		return this;
	}

	public AtCross setEn(String value) {
		this.enSet = true;
		this.en = value;
		return this;
	}

	/**
	 * Replaces an existing entry only, so index must be below getPlanListCount(); with no plans
	 * the list is the immutable empty list and set throws. A null plan leaves the list unchanged.
	 */
	public AtCross setPlanList(int index, Plan plan) {
		if (plan == null) {
			return this;
		}
		this.planList.set(index, plan);
		return this;
	}

	public AtCross setPrice(int value) {
		this.priceSet = true;
		this.price = value;
		return this;
	}

	public AtCross setSn(String value) {
		this.snSet = true;
		this.sn = value;
		return this;
	}

	public AtCross setSpecialType(int value) {
		this.specialTypeSet = true;
		this.specialType = value;
		return this;
	}

	public AtCross setStatType(String value) {
		this.statTypeSet = true;
		this.statType = value;
		return this;
	}

	public AtCross setTag(String value) {
		this.tagSet = true;
		this.tag = value;
		return this;
	}

	public AtCross setTip(String value) {
		this.tipSet = true;
		this.tip = value;
		return this;
	}

	public AtCross setTips(String value) {
		this.tipsSet = true;
		this.tips = value;
		return this;
	}

	/**
	 * Writes fields in ascending field-number order, skipping any whose flag is clear; the plans,
	 * field 12, fall between fields 11 and 13.
	 */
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
		if (hasTip()) {
			output.writeString(9, getTip());
		}
		if (hasStatType()) {
			output.writeString(10, getStatType());
		}
		if (hasSpecialType()) {
			output.writeInt32(11, getSpecialType());
		}
		Iterator iterator = getPlanListList().iterator();
		while (iterator.hasNext()) {
			output.writeMessage(12, (Plan) iterator.next());
		}
		if (hasTips()) {
			output.writeString(13, getTips());
		}
	}

	/**
	 * Holds repeated SubPlan entries under field 1 and an optional int32 under field 2; the
	 * constant named for field 1 refers to the SubPlan list.
	 */
	public static final class Plan extends MessageMicro {
		public static final int PLAN_LIST_FIELD_NUMBER = 1;
		private List<AtCross.Plan.SubPlan> subPlanList = Collections.emptyList();
		public static final int RESULT_TYPE_FIELD_NUMBER = 2;
		private boolean resultTypeSet;
		private int resultType = 0;
		private int cachedSize = -1;

		public static Plan parseFrom(CodedInputStreamMicro input) throws IOException {
			return new Plan().mergeFrom(input);
		}

		public static Plan parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
			return (Plan) new Plan().mergeFrom(data);
		}

		/**
		 * Same lazy-allocation rule as AtCross.addPlanList: nulls are ignored, and the immutable
		 * empty list is replaced by an ArrayList on the first add.
		 */
		public Plan addPlanList(AtCross.Plan.SubPlan subPlan) {
			if (subPlan == null) {
				return this;
			}
			if (this.subPlanList.isEmpty()) {
				this.subPlanList = new ArrayList();
			}
			this.subPlanList.add(subPlan);
			return this;
		}

		public final Plan clear() {
			clearPlanList();
			clearResultType();
			this.cachedSize = -1;
			return this;
		}

		public Plan clearPlanList() {
			this.subPlanList = Collections.emptyList();
			return this;
		}

		public Plan clearResultType() {
			this.resultTypeSet = false;
			this.resultType = 0;
			return this;
		}

		public int getCachedSize() {
			if (this.cachedSize < 0) {
				getSerializedSize();
			}
			return this.cachedSize;
		}

		public AtCross.Plan.SubPlan getPlanList(int index) {
			return this.subPlanList.get(index);
		}

		public int getPlanListCount() {
			return this.subPlanList.size();
		}

		public List<AtCross.Plan.SubPlan> getPlanListList() {
			return this.subPlanList;
		}

		public int getResultType() {
			return this.resultType;
		}

		/**
		 * A Plan with no SubPlans and no resultType has size 0, so the enclosing AtCross spends
		 * only one tag byte and a one-byte zero length on it.
		 */
		public int getSerializedSize() {
			int size = 0;
			Iterator iterator = getPlanListList().iterator();
			while (iterator.hasNext()) {
				int messageSize = CodedOutputStreamMicro.computeMessageSize(1, (AtCross.Plan.SubPlan) iterator.next());
				size += messageSize;
			}
			if (hasResultType()) {
				size += CodedOutputStreamMicro.computeInt32Size(2, getResultType());
			}
			this.cachedSize = size;
			return size;
		}

		public boolean hasResultType() {
			return this.resultTypeSet;
		}

		/**
		 * False as soon as any SubPlan misses pbName or pbData; resultType is optional and not
		 * checked.
		 */
		public final boolean isInitialized() {
			Iterator iterator = getPlanListList().iterator();
			while (iterator.hasNext()) {
				if (!((AtCross.Plan.SubPlan) iterator.next()).isInitialized()) {
					return false;
				}
			}
			return true;
		}

		public Plan mergeFrom(CodedInputStreamMicro input) throws IOException {
			while (true) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				// Tag 10 is field 1 length-delimited, one SubPlan per occurrence; tag 16 below is
				// field 2 as varint.
				case 10:
					AtCross.Plan.SubPlan subPlan = new AtCross.Plan.SubPlan();
					input.readMessage(subPlan);
					addPlanList(subPlan);
					break;
				case 16:
					setResultType(input.readInt32());
					break;
				default:
					if (!parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
			}
		}

		/**
		 * Same precondition as AtCross.setPlanList: index must address an existing SubPlan.
		 */
		public Plan setPlanList(int index, AtCross.Plan.SubPlan subPlan) {
			if (subPlan == null) {
				return this;
			}
			this.subPlanList.set(index, subPlan);
			return this;
		}

		public Plan setResultType(int value) {
			this.resultTypeSet = true;
			this.resultType = value;
			return this;
		}

		/**
		 * Writes SubPlans first and resultType last, the same order getSerializedSize counts them
		 * in.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException {
			Iterator iterator = getPlanListList().iterator();
			while (iterator.hasNext()) {
				output.writeMessage(1, (AtCross.Plan.SubPlan) iterator.next());
			}
			if (hasResultType()) {
				output.writeInt32(2, getResultType());
			}
		}

		/**
		 * Pairs a string name (field 1) with an opaque byte payload (field 2); isInitialized
		 * treats both as required.
		 */
		public static final class SubPlan extends MessageMicro {
			public static final int PB_NAME_FIELD_NUMBER = 1;
			private boolean pbNameSet;
			private String pbName = "";
			public static final int PB_DATA_FIELD_NUMBER = 2;
			private boolean pbDataSet;
			/**
			 * Defaults to the empty byte string; pbDataSet, not the length of this value, decides
			 * whether field 2 is written.
			 */
			private ByteStringMicro pbData = ByteStringMicro.EMPTY;
			private int cachedSize = -1;

			public static SubPlan parseFrom(CodedInputStreamMicro input) throws IOException {
				return new SubPlan().mergeFrom(input);
			}

			public static SubPlan parseFrom(byte[] data) throws InvalidProtocolBufferMicroException {
				return (SubPlan) new SubPlan().mergeFrom(data);
			}

			public final SubPlan clear() {
				clearPbName();
				clearPbData();
				this.cachedSize = -1;
				return this;
			}

			public SubPlan clearPbData() {
				this.pbDataSet = false;
				this.pbData = ByteStringMicro.EMPTY;
				return this;
			}

			public SubPlan clearPbName() {
				this.pbNameSet = false;
				this.pbName = "";
				return this;
			}

			public int getCachedSize() {
				if (this.cachedSize < 0) {
					getSerializedSize();
				}
				return this.cachedSize;
			}

			public ByteStringMicro getPbData() {
				return this.pbData;
			}

			public String getPbName() {
				return this.pbName;
			}

			/**
			 * A name of "ab" costs one tag byte, one length byte and two content bytes, 4 in
			 * total; the payload is counted the same way.
			 */
			public int getSerializedSize() {
				int size = 0;
				if (hasPbName()) {
					size = 0 + CodedOutputStreamMicro.computeStringSize(1, getPbName());
				}
				if (hasPbData()) {
					size += CodedOutputStreamMicro.computeBytesSize(2, getPbData());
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
			 * Checks the flags rather than the values, so an empty name or payload that was
			 * explicitly set still counts as present.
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

			public SubPlan mergeFrom(CodedInputStreamMicro input) throws IOException {
				while (true) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						return this;
					case 10:
						setPbName(input.readString());
						break;
					// Tag 18 is field 2 length-delimited, read as raw bytes without decoding; a
					// repeated occurrence overwrites the earlier value.
					case 18:
						setPbData(input.readBytes());
						break;
					default:
						if (!parseUnknownField(input, tag)) {
							return this;
						}
						break;
					}
				}
			}

			public SubPlan setPbData(ByteStringMicro value) {
				this.pbDataSet = true;
				this.pbData = value;
				return this;
			}

			public SubPlan setPbName(String value) {
				this.pbNameSet = true;
				this.pbName = value;
				return this;
			}

			/**
			 * Writes name before payload; unset fields are left out entirely rather than written
			 * as defaults.
			 */
			public void writeTo(CodedOutputStreamMicro output) throws IOException {
				if (hasPbName()) {
					output.writeString(1, getPbName());
				}
				if (hasPbData()) {
					output.writeBytes(2, getPbData());
				}
			}
		}
	}
}
