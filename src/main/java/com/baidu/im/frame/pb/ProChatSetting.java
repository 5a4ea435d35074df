/*
 * Defines the chat-setting messages as protobuf-micro classes. ChatSetting holds one target's chat
 * type, target ID, receive mode and update time, and the Get, Set and Query messages and the
 * change notification carry it or lists of it. Every class follows the same cycle: setters raise a
 * has-flag, writeTo emits only present fields in field-number order, getSerializedSize sums the
 * same fields and stores the total in cachedSize, and mergeFrom reads tags until 0. A tag is the
 * field number shifted left three bits plus the wire type, so 8 is field 1 varint and 18 is field
 * 2 length-delimited. isInitialized checks only required fields and nested messages, and the
 * mergeFrom loops here do not call it.
 */
package com.baidu.im.frame.pb;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ProChatSetting
{
	/**
	 * Possible receive-mode values. receiveMode_ below defaults to 1, the same number as
	 * RECEIVE_NOTIFICATION, but no setter here restricts a value to these three.
	 */
	public static final int RECEIVE_NOTIFICATION = 1;//有消息声音和提示，默认值
	public static final int RECEIVE_MESSAGE_ONLY = 2;//不接受声音和提示
	public static final int BLOCK_MESSAGE = 3;//屏蔽消息
		
	/**
	 * Private so the outer class is never instantiated; it only groups the constants and the
	 * nested message types.
	 */
	private ProChatSetting()
	{
		
	}

	/**
	 * 聊天设置，包括接收消息和提示的屏蔽信息
	 */
	public static final class ChatSetting extends MessageMicro
	{
		// 字段：消息类型，默认值为1
		// 必选
		public static final int CHATTYPE_FIELD_NUMBER = 1;
		/**
		 * Presence flag, false until setChatType or a parsed tag 8 sets it, and isInitialized
		 * requires it. chatType_ keeps 1 while absent, so getChatType returns 1 either way.
		 */
		private boolean hasChatType;
		private int chatType_ = 1;

		public boolean hasChatType()
		{
			return hasChatType;
		}

		public int getChatType()
		{
			return chatType_;
		}

		/**
		 * Marks the field present even when the value equals the default 1, so an explicit 1 is
		 * still written.
		 */
		public ChatSetting setChatType(int value)
		{
			hasChatType = true;
			chatType_ = value;
			return this;
		}

		public ChatSetting clearChatType()
		{
			hasChatType = false;
			// Restores the same default as a fresh instance, so an unset field reads back 1 rather
			// than the last value.
			chatType_ = 1;
			return this;
		}

		// 字段：聊天目标ID
		// 必选
		public static final int TARGETID_FIELD_NUMBER = 2;
		/**
		 * Required like chatType; an absent target ID reads as the empty string.
		 */
		private boolean hasTargetID;
		private String targetID_ = "";

		public String getTargetID()
		{
			return targetID_;
		}

		public boolean hasTargetID()
		{
			return hasTargetID;
		}

		public ChatSetting setTargetID(String value)
		{
			hasTargetID = true;
			targetID_ = value;
			return this;
		}

		public ChatSetting clearTargetID()
		{
			hasTargetID = false;
			targetID_ = "";
			return this;
		}

		// 字段：消息提醒类型
		public static final int RECEIVEMODE_FIELD_NUMBER = 3;
		/**
		 * Optional field; an absent mode reads as 1 and is left out of both writeTo and the size.
		 */
		private boolean hasReceiveMode;
		private int receiveMode_ = 1;

		public boolean hasReceiveMode()
		{
			return hasReceiveMode;
		}

		public int getReceiveMode()
		{
			return receiveMode_;
		}

		public ChatSetting setReceiveMode(int value)
		{
			hasReceiveMode = true;
			receiveMode_ = value;
			return this;
		}

		public ChatSetting clearReceiveMode()
		{
			hasReceiveMode = false;
			receiveMode_ = 1;
			return this;
		}

		// 字段：消息更新的时间戳
		public static final int LASTUPDATE_FIELD_NUMBER = 4;
		/**
		 * Optional time value, written as an unsigned 64-bit varint; reads as 0 when absent.
		 */
		private boolean hasLastUpdate;
		private long lastUpdate_ = 0L;

		public long getLastUpdate()
		{
			return lastUpdate_;
		}

		public boolean hasLastUpdate()
		{
			return hasLastUpdate;
		}

		public ChatSetting setLastUpdate(long value)
		{
			hasLastUpdate = true;
			lastUpdate_ = value;
			return this;
		}

		public ChatSetting clearLastUpdate()
		{
			hasLastUpdate = false;
			lastUpdate_ = 0L;
			return this;
		}

		/**
		 * Resets all four fields and marks the cached size stale with -1, so the next
		 * getCachedSize recomputes it.
		 */
		public final ChatSetting clear()
		{
			clearChatType();
			clearTargetID();
			clearReceiveMode();
			clearLastUpdate();
			cachedSize = -1;
			return this;
		}

		/**
		 * Last total from getSerializedSize, or -1 before any computation; setters do not touch
		 * it, so it matches the fields only if getSerializedSize ran after the last change.
		 */
		private int cachedSize = -1;

		/**
		 * Only chatType and targetID are required; receiveMode and lastUpdate may be absent.
		 */
		public final boolean isInitialized()
		{
			if (!hasChatType)
				return false;
			if (!hasTargetID)
				return false;
			return true;
		}

		/**
		 * Fields go out in number order 1 to 4, each only if its flag is set, so an explicitly set
		 * default is written while an unset field is not.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			if (hasChatType())
			{
				output.writeInt32(1, getChatType());
			}
			if (hasTargetID())
			{
				output.writeString(2, getTargetID());
			}
			if (hasReceiveMode())
			{
				output.writeInt32(3, getReceiveMode());
			}
			if (hasLastUpdate())
			{
				output.writeUInt64(4, getLastUpdate());
			}
		}

		/**
		 * Returns the stored size and computes it only while cachedSize is negative.
		 */
		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Must agree field for field with writeTo, since the result stands for the bytes writeTo
		 * produces. Example: chatType 1 costs a tag byte and a value byte, 2; targetID "abc" costs
		 * a tag byte, a length byte and 3 bytes, 5; the total 7 is stored in cachedSize.
		 */
		public int getSerializedSize()
		{
			int size = 0;
			if (hasChatType())
			{
				size += CodedOutputStreamMicro.computeInt32Size(1, getChatType());
			}
			if (hasTargetID())
			{
				size += CodedOutputStreamMicro.computeStringSize(2, getTargetID());
			}
			if (hasReceiveMode())
			{
				size += CodedOutputStreamMicro.computeInt32Size(3, getReceiveMode());
			}
			if (hasLastUpdate())
			{
				size += CodedOutputStreamMicro.computeUInt64Size(4, getLastUpdate());
			}
			cachedSize = size;
			return size;
		}

		/**
		 * Reads tags until readTag returns 0 at the end of input. A field seen twice keeps the
		 * later value. Tag 8 is field 1 varint, 18 is field 2 string, 24 is field 3 varint and 32
		 * is field 4 varint.
		 */
		public ChatSetting mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				// Unrecognised tags go to parseUnknownField; a false result ends the loop and
				// returns whatever has been read so far.
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				case 8:
				{
					setChatType(input.readInt32());
					break;
				}
				case 18:
				{
					setTargetID(input.readString());
					break;
				}
				case 24:
				{
					setReceiveMode(input.readInt32());
					break;
				}
				case 32:
				{
					setLastUpdate(input.readUInt64());
					break;
				}
				}
			}
		}

		/**
		 * Delegates to the inherited byte-array mergeFrom, which returns the base type, hence the
		 * cast.
		 */
		public static ChatSetting parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (ChatSetting) new ChatSetting().mergeFrom(data);
		}

		/**
		 * Parses into a fresh instance, so no earlier values carry over; required fields are not
		 * checked here.
		 */
		public static ChatSetting parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new ChatSetting().mergeFrom(input);
		}
	}

	/**
	 * get请求
	 */
	public static final class GetChatSettingsReq extends MessageMicro
	{
		// 字段：消息类型，默认值为1
		// 必选
		public static final int CHATTYPE_FIELD_NUMBER = 1;
		/**
		 * Required; reads as 1 while absent, as in ChatSetting.
		 */
		private boolean hasChatType;
		private int chatType_ = 1;

		public boolean hasChatType()
		{
			return hasChatType;
		}

		public int getChatType()
		{
			return chatType_;
		}

		public GetChatSettingsReq setChatType(int value)
		{
			hasChatType = true;
			chatType_ = value;
			return this;
		}

		public GetChatSettingsReq clearChatType()
		{
			hasChatType = false;
			chatType_ = 1;
			return this;
		}

		// 字段：查询的目标ID列表
		public static final int TARGETIDLIST_FIELD_NUMBER = 2;
		/**
		 * Starts as the shared immutable empty list. addTargetIDList swaps in an ArrayList on the
		 * first add, and clearTargetIDList puts the empty list back instead of emptying in place.
		 */
		private List<String> targetIDList_ = Collections.emptyList();

		/**
		 * Returns the field itself, not a copy, so changes made through it alter this message.
		 */
		public List<String> getTargetIDListList()
		{
			return targetIDList_;
		}

		public int getTargetIDListCount()
		{
			return targetIDList_.size();
		}

		public String getTargetIDList(int index)
		{
			return targetIDList_.get(index);
		}

		/**
		 * Replaces an existing entry only and cannot grow the list; on the initial empty list
		 * every index fails. Null is rejected before the list is touched.
		 */
		public GetChatSettingsReq setTargetIDList(int index, String value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			targetIDList_.set(index, value);
			return this;
		}

		/**
		 * Null throws NullPointerException; duplicates are kept and written in insertion order.
		 */
		public GetChatSettingsReq addTargetIDList(String value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			if (targetIDList_.isEmpty())
			{
				targetIDList_ = new ArrayList<String>();
			}
			targetIDList_.add(value);
			return this;
		}

		public GetChatSettingsReq clearTargetIDList()
		{
			targetIDList_ = Collections.emptyList();
			return this;
		}

		public final GetChatSettingsReq clear()
		{
			clearChatType();
			clearTargetIDList();
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Only chatType is required; an empty target list is allowed.
		 */
		public final boolean isInitialized()
		{
			if (!hasChatType)
				return false;

			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			if (hasChatType())
			{
				output.writeInt32(1, getChatType());
			}
			// Each ID is written as its own tag-18 entry, not packed together.
			for (String element : getTargetIDListList())
			{
				output.writeString(2, element);
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize()
		{
			int size = 0;
			if (hasChatType())
			{
				size += CodedOutputStreamMicro.computeInt32Size(1, getChatType());
			}
			{
				// Each string costs its length varint plus its bytes, from computeStringSizeNoTag,
				// plus one byte for tag 18, which fits in a single varint byte. Example:
				// ["ab","c"] gives 3 + 2 = 5 data bytes plus 2 tag bytes, 7; an empty list adds 0.
				int dataSize = 0;
				for (String element : getTargetIDListList())
				{
					dataSize += CodedOutputStreamMicro.computeStringSizeNoTag(element);
				}
				size += dataSize;
				size += 1 * getTargetIDListList().size();
			}
			cachedSize = size;
			return size;
		}

		/**
		 * Each tag 18 appends one ID, so mergeFrom on an instance that already holds IDs extends
		 * the list instead of replacing it; tag 8 overwrites chatType.
		 */
		public GetChatSettingsReq mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				case 8:
				{
					setChatType(input.readInt32());
					break;
				}
				case 18:
				{
					addTargetIDList(input.readString());
					break;
				}
				}
			}
		}

		public static GetChatSettingsReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (GetChatSettingsReq) new GetChatSettingsReq().mergeFrom(data);
		}

		public static GetChatSettingsReq parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new GetChatSettingsReq().mergeFrom(input);
		}
	}

	/**
	 * get返回
	 */
	public static final class GetChatSettingsRsp extends MessageMicro
	{
		public static final int SETTINGS_FIELD_NUMBER = 1;
		/**
		 * Same lazy list as the request: the shared empty list until the first addSettings.
		 */
		private List<ChatSetting> settings_ = Collections.emptyList();

		public List<ChatSetting> getSettingsList()
		{
			return settings_;
		}

		public int getSettingsCount()
		{
			return settings_.size();
		}

		public ChatSetting getSettings(int index)
		{
			return settings_.get(index);
		}

		/**
		 * Replaces an existing element only; the list cannot grow through this call.
		 */
		public GetChatSettingsRsp setSettings(int index, ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			settings_.set(index, value);
			return this;
		}

		public GetChatSettingsRsp addSettings(ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			if (settings_.isEmpty())
			{
				settings_ = new ArrayList<ChatSetting>();
			}
			settings_.add(value);
			return this;
		}

		public GetChatSettingsRsp clearSettings()
		{
			settings_ = Collections.emptyList();
			return this;
		}

		public final GetChatSettingsRsp clear()
		{
			clearSettings();
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Has no required fields of its own: true for an empty list, false if any held ChatSetting
		 * lacks chatType or targetID.
		 */
		public final boolean isInitialized()
		{
			Iterator<ChatSetting> it = getSettingsList().iterator();
			while (it.hasNext())
			{
				if (!it.next().isInitialized())
					return false;
			}
			return true;
		}

		/**
		 * Each setting goes out as a length-delimited message under field 1, tag 10.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			for (ChatSetting element : getSettingsList())
			{
				output.writeMessage(1, element);
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * computeMessageSize counts each nested message's tag, length prefix and body, so nested
		 * sizes come from ChatSetting's own size logic.
		 */
		public int getSerializedSize()
		{
			int size = 0;
			for (ChatSetting element : getSettingsList())
			{
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		public GetChatSettingsRsp mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				// Tag 10 is field 1 with wire type 2. Each occurrence fills a new ChatSetting from
				// its length-delimited bytes and is appended, so wire order is kept.
				case 10:
				{
					ChatSetting local = new ChatSetting();
					input.readMessage(local);
					addSettings(local);
					break;
				}
				}
			}
		}

		public static GetChatSettingsRsp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (GetChatSettingsRsp) new GetChatSettingsRsp().mergeFrom(data);
		}

		public static GetChatSettingsRsp parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new GetChatSettingsRsp().mergeFrom(input);
		}
	}

	/**
	 * set请求
	 */
	public static final class SetChatSettingsReq extends MessageMicro
	{
		public static final int SETTINGS_FIELD_NUMBER = 1;
		/**
		 * Settings to apply, using the same lazy list handling as the response lists.
		 */
		private List<ChatSetting> settings_ = Collections.emptyList();

		public List<ChatSetting> getSettingsList()
		{
			return settings_;
		}

		public int getSettingsCount()
		{
			return settings_.size();
		}

		public ChatSetting getSettings(int index)
		{
			return settings_.get(index);
		}

		public SetChatSettingsReq setSettings(int index, ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			settings_.set(index, value);
			return this;
		}

		public SetChatSettingsReq addSettings(ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			if (settings_.isEmpty())
			{
				settings_ = new ArrayList<ChatSetting>();
			}
			settings_.add(value);
			return this;
		}

		public SetChatSettingsReq clearSettings()
		{
			settings_ = Collections.emptyList();
			return this;
		}

		public final SetChatSettingsReq clear()
		{
			clearSettings();
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * True when every listed setting has its required fields, and also when the list is empty.
		 */
		public final boolean isInitialized()
		{
			Iterator<ChatSetting> it = getSettingsList().iterator();
			while (it.hasNext())
			{
				if (!it.next().isInitialized())
					return false;
			}
			return true;
		}

		/**
		 * One tag-10 message per setting, in list order.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			for (ChatSetting element : getSettingsList())
			{
				output.writeMessage(1, element);
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize()
		{
			int size = 0;
			for (ChatSetting element : getSettingsList())
			{
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		public SetChatSettingsReq mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				// Each entry is parsed into its own new ChatSetting before it is appended.
				case 10:
				{
					ChatSetting local = new ChatSetting();
					input.readMessage(local);
					addSettings(local);
					break;
				}
				}
			}
		}

		public static SetChatSettingsReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (SetChatSettingsReq) new SetChatSettingsReq().mergeFrom(data);
		}

		public static SetChatSettingsReq parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new SetChatSettingsReq().mergeFrom(input);
		}
	}

	/**
	 * set返回
	 */
	public static final class SetChatSettingsRsp extends MessageMicro
	{
		/**
		 * No fields, so clearing only marks the cached size stale.
		 */
		public final SetChatSettingsRsp clear()
		{
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		public final boolean isInitialized()
		{
			return true;
		}

		/**
		 * Empty message: nothing is written, and getSerializedSize is always 0.
		 */
		public void writeTo(CodedOutputStreamMicro output)
		{
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		public int getSerializedSize()
		{
			int size = 0;
			cachedSize = size;
			return size;
		}

		/**
		 * Every field is passed to parseUnknownField until the end of input or a false return.
		 */
		public SetChatSettingsRsp mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}
				}
			}
		}

		public static SetChatSettingsRsp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (SetChatSettingsRsp) new SetChatSettingsRsp().mergeFrom(data);
		}

		public static SetChatSettingsRsp parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new SetChatSettingsRsp().mergeFrom(input);
		}
	}

	/**
	 * 设置屏蔽的通知。
	 */
	public static final class ChatSettingsChangedNotify extends MessageMicro
	{
		// 字段：聊天信息列表。
		public static final int SETTINGS_FIELD_NUMBER = 1;
		/**
		 * Settings that changed, using the same lazy list as the other messages.
		 */
		private List<ChatSetting> settings_ = Collections.emptyList();

		public List<ChatSetting> getSettingsList()
		{
			return settings_;
		}

		public int getSettingsCount()
		{
			return settings_.size();
		}

		public ChatSetting getSettings(int index)
		{
			return settings_.get(index);
		}

		public ChatSettingsChangedNotify setSettings(int index, ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			settings_.set(index, value);
			return this;
		}

		public ChatSettingsChangedNotify addSettings(ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			if (settings_.isEmpty())
			{
				settings_ = new ArrayList<ChatSetting>();
			}
			settings_.add(value);
			return this;
		}

		public ChatSettingsChangedNotify clearSettings()
		{
			settings_ = Collections.emptyList();
			return this;
		}

		public final ChatSettingsChangedNotify clear()
		{
			clearSettings();
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Valid only if every nested setting carries chatType and targetID.
		 */
		public final boolean isInitialized()
		{
			Iterator<ChatSetting> it = getSettingsList().iterator();
			while (it.hasNext())
			{
				if (!it.next().isInitialized())
					return false;
			}
			return true;
		}

		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			for (ChatSetting element : getSettingsList())
			{
				output.writeMessage(1, element);
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Example: one setting whose body is 7 bytes costs tag byte 10, length byte 7 and the 7
		 * bytes, 9 in total.
		 */
		public int getSerializedSize()
		{
			int size = 0;
			for (ChatSetting element : getSettingsList())
			{
				size += CodedOutputStreamMicro.computeMessageSize(1, element);
			}
			cachedSize = size;
			return size;
		}

		public ChatSettingsChangedNotify mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				// Appends rather than replaces, so merging twice accumulates entries.
				case 10:
				{
					ChatSetting local = new ChatSetting();
					input.readMessage(local);
					addSettings(local);
					break;
				}
				}
			}
		}

		public static ChatSettingsChangedNotify parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (ChatSettingsChangedNotify) new ChatSettingsChangedNotify().mergeFrom(data);
		}

		public static ChatSettingsChangedNotify parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new ChatSettingsChangedNotify().mergeFrom(input);
		}
	}

	/**
	 * query请求。
	 */
	public static final class QueryChatSettingsReq extends MessageMicro
	{
		// 字段：用户上次查询聊天信息列表的时间
		// 必选
		public static final int LASTQUERYTIME_FIELD_NUMBER = 1;
		/**
		 * Required; isInitialized stays false until it is set.
		 */
		private boolean hasLastQueryTime;
		private long lastQueryTime_ = 0L;

		public long getLastQueryTime()
		{
			return lastQueryTime_;
		}

		public boolean hasLastQueryTime()
		{
			return hasLastQueryTime;
		}

		public QueryChatSettingsReq setLastQueryTime(long value)
		{
			hasLastQueryTime = true;
			lastQueryTime_ = value;
			return this;
		}

		public QueryChatSettingsReq clearLastQueryTime()
		{
			hasLastQueryTime = false;
			lastQueryTime_ = 0L;
			return this;
		}

		public final QueryChatSettingsReq clear()
		{
			clearLastQueryTime();
			cachedSize = -1;
			return this;

		}

		private int cachedSize = -1;

		/**
		 * The only check is that lastQueryTime is present; 0 counts once it is set explicitly.
		 */
		public final boolean isInitialized()
		{
			if (!hasLastQueryTime)
				return false;

			return true;
		}

		/**
		 * Written as an unsigned varint, so a negative long takes ten bytes.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			if (hasLastQueryTime())
			{
				output.writeUInt64(1, getLastQueryTime());
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Example: lastQueryTime 300 needs two varint bytes plus tag byte 8, 3 in total.
		 */
		public int getSerializedSize()
		{
			int size = 0;
			if (hasLastQueryTime())
			{
				size += CodedOutputStreamMicro.computeUInt64Size(1, getLastQueryTime());
			}
			cachedSize = size;
			return size;
		}

		public QueryChatSettingsReq mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				// Tag 8 is field 1 varint, read as unsigned 64-bit into a long.
				case 8:
				{
					setLastQueryTime(input.readUInt64());
					break;
				}
				}
			}
		}

		public static QueryChatSettingsReq parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (QueryChatSettingsReq) new QueryChatSettingsReq().mergeFrom(data);
		}

		public static QueryChatSettingsReq parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new QueryChatSettingsReq().mergeFrom(input);
		}
	}

	/**
	 * Carries a required time value in field 1 and a repeated ChatSetting list in field 2.
	 */
	public static final class QueryChatSettingsRsp extends MessageMicro
	{
		// 字段：上一次更新的时间戳
		// 必选
		public static final int LASTQUERYTIME_FIELD_NUMBER = 1;
		/**
		 * Required here, unlike the optional lastUpdate of ChatSetting.
		 */
		private boolean hasLastQueryTime;
		private long lastQueryTime_ = 0L;

		public long getLastQueryTime()
		{
			return lastQueryTime_;
		}

		public boolean hasLastQueryTime()
		{
			return hasLastQueryTime;
		}

		/**
		 * Like the other setters, it marks the field present even for 0, so 0 is then written.
		 */
		public QueryChatSettingsRsp setLastQueryTime(long value)
		{
			hasLastQueryTime = true;
			lastQueryTime_ = value;
			return this;
		}

		public QueryChatSettingsRsp clearLastQueryTime()
		{
			hasLastQueryTime = false;
			lastQueryTime_ = 0L;
			return this;
		}

		// 字段：聊天信息列表。
		public static final int SETTINGS_FIELD_NUMBER = 2;
		/**
		 * Lazy list: the shared empty list until addSettings first runs.
		 */
		private List<ChatSetting> settings_ = Collections.emptyList();

		public List<ChatSetting> getSettingsList()
		{
			return settings_;
		}

		public int getSettingsCount()
		{
			return settings_.size();
		}

		public ChatSetting getSettings(int index)
		{
			return settings_.get(index);
		}

		public QueryChatSettingsRsp setSettings(int index, ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			settings_.set(index, value);
			return this;
		}

		public QueryChatSettingsRsp addSettings(ChatSetting value)
		{
			if (value == null)
			{
				throw new NullPointerException();
			}
			if (settings_.isEmpty())
			{
				settings_ = new ArrayList<ChatSetting>();
			}
			settings_.add(value);
			return this;
		}

		public QueryChatSettingsRsp clearSettings()
		{
			settings_ = Collections.emptyList();
			return this;
		}

		public final QueryChatSettingsRsp clear()
		{
			clearLastQueryTime();
			clearSettings();
			cachedSize = -1;
			return this;
		}

		private int cachedSize = -1;

		/**
		 * Fails if lastQueryTime is missing or if any nested setting lacks its required fields.
		 */
		public final boolean isInitialized()
		{
			if (!hasLastQueryTime)
				return false;
			Iterator<ChatSetting> it = getSettingsList().iterator();
			while (it.hasNext())
			{
				if (!it.next().isInitialized())
					return false;
			}
			return true;
		}

		/**
		 * The time value goes first, then each setting under field 2.
		 */
		public void writeTo(CodedOutputStreamMicro output) throws IOException
		{
			if (hasLastQueryTime())
			{
				output.writeUInt64(1, getLastQueryTime());
			}
			for (ChatSetting element : getSettingsList())
			{
				output.writeMessage(2, element);
			}
		}

		public int getCachedSize()
		{
			if (cachedSize < 0)
			{
				// getSerializedSize ignored the result, but set cachedSize.
				getSerializedSize();
			}
			return cachedSize;
		}

		/**
		 * Example: lastQueryTime 300 (3 bytes) plus one setting with a 7-byte body (tag, length
		 * and body, 9) gives 12.
		 */
		public int getSerializedSize()
		{
			int size = 0;
			if (hasLastQueryTime())
			{
				size += CodedOutputStreamMicro.computeUInt64Size(1, getLastQueryTime());
			}
			for (ChatSetting element : getSettingsList())
			{
				size += CodedOutputStreamMicro.computeMessageSize(2, element);
			}
			cachedSize = size;
			return size;
		}

		public QueryChatSettingsRsp mergeFrom(CodedInputStreamMicro input) throws IOException
		{
			while (true)
			{
				int tag = input.readTag();
				switch (tag)
				{
				case 0:
					return this;
				default:
				{
					if (!parseUnknownField(input, tag))
					{
						return this;
					}
					break;
				}

				case 8:
				{
					setLastQueryTime(input.readUInt64());
					break;
				}
				// Here 18 is field 2 holding a nested message, while in ChatSetting the same tag
				// is the targetID string. Both are wire type 2, so the meaning depends on the
				// message being parsed.
				case 18:
				{
					ChatSetting local = new ChatSetting();
					input.readMessage(local);
					addSettings(local);
					break;
				}
				}
			}
		}

		public static QueryChatSettingsRsp parseFrom(byte[] data) throws InvalidProtocolBufferMicroException
		{
			return (QueryChatSettingsRsp) new QueryChatSettingsRsp().mergeFrom(data);
		}

		public static QueryChatSettingsRsp parseFrom(CodedInputStreamMicro input) throws IOException
		{
			return new QueryChatSettingsRsp().mergeFrom(input);
		}
	}
}
