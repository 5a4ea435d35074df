package com.baidu.imc.data;

/** An item of the IM client's message list (MessageList); no caller reads a member of it. */
public interface LocalMapFormatInfo {
}
