package com.baidu.navisdk.asr.interfaces;

/** Hears the yes/no answer to a spoken question (confirm), or that the session stopped before one came. */
public interface BNAsrConfirmListener {
    void confirm(String intention, boolean yes);

    void stop();
}
