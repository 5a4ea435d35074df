package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

import com.baidu.navisdk.util.common.CoordinateTransformUtil;

/**
 * Stand-in for the navigation engine's native tool functions (JNI). Mercator to longitude/latitude is computed
 * (sphere, as CoordinateTransformUtil does). The datum shifts between WGS84, GCJ02 and BD09 are the maker's own
 * offset tables inside the engine and are not reproduced: the stand-in hands the point back unshifted. Speech
 * text goes back unchanged (the engine's polyphone table is not here). Results use the engine's keys LLx/LLy.
 */
public class JNITools {
    public static Bundle MC2LL(int x, int y) {
        return CoordinateTransformUtil.MC2LL(x, y);
    }

    private static Bundle point(double lng, double lat) {
        Bundle b = new Bundle();
        b.putDouble("LLx", lng);
        b.putDouble("LLy", lat);
        return b;
    }

    public static Bundle WGS2GCJ(double lng, double lat) {
        return point(lng, lat);
    }

    public static Bundle GCJ2WGS(double lng, double lat) {
        return point(lng, lat);
    }

    public static Bundle BD2GCJ(double lng, double lat) {
        return point(lng, lat);
    }

    public static String ReplacePolyphoneWords(String asrResult, String text) {
        return text;
    }
}
