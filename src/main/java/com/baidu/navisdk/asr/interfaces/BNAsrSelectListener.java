package com.baidu.navisdk.asr.interfaces;

/** Hears which item of a spoken list was chosen (0-based), that the choice was declined, or that the session stopped. */
public interface BNAsrSelectListener {
    void select(String intention, int index);

    void stop();

    void cancel();
}
