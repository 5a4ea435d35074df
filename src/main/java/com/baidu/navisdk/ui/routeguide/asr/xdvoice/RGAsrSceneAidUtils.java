package com.baidu.navisdk.ui.routeguide.asr.xdvoice;

/** The scene tips' helper that RGAsrSceneAidManager holds and hands out (getUtils); no member of it is called. */
public class RGAsrSceneAidUtils {
}
