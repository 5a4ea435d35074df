package com.baidu.duer.dcs.util.util;

import java.util.HashMap;

/**
 * Stand-in for the DuerOS SDK's global switches (link type name, ASR mode, one-shot, offline ASR,
 * per-product extra settings).
 */
public class DcsGlobalConfig {
    public static int LOG_LEVEL = 3;
    public static String sLinkType = "";
    public static int asrMode = 1; // the SDK's own default (DcsSdkImpl.asrMode); setAsrMode sets both
    public static boolean isOneshot;
    public static boolean isOfflineAsr;
    public static boolean isRelyOnConnection = true;
    public static boolean enableSkyHttpHeader;
    public static boolean enablePreconn;
    public static boolean enableBdBus;
    public static final HashMap<String, Object> puffer = new HashMap<>();
}
