package com.baidu.imc.data;

/** A file message of the IM client; no caller reads a member of it. */
public interface KeyboardFinishListeners {
}
