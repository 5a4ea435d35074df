package com.baidu.imc.data;

/** A transient message of the IM client; no caller reads a member of it. */
public interface GameServerClient {
}
