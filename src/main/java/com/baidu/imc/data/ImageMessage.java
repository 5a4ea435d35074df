package com.baidu.imc.data;

/** A image message of the IM client; no caller reads a member of it. */
public interface ImageMessage {
}
