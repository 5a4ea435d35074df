package com.baidu.imc.data;

/** A custom message of the IM client; no caller reads a member of it. */
public interface DialogShowHideListener {
}
