package com.baidu.carlife.core.connect;

/**
 * Hex text of the link's service types, e.g. toHex(0x18001, 8) gives "00018001".
 */
public final class HexUtil {

    private HexUtil() {
    }

    /** Upper-case hex of value, left-padded with zeros to width digits (never cut). */
    public static String toHex(int value, int width) {
        StringBuilder sb = new StringBuilder(Integer.toHexString(value).toUpperCase());
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    public static String toHexString(int value, int width) {
        return toHex(value, width);
    }

    public static String serviceTypeName(int serviceType) {
        return "0x" + toHex(serviceType, 8);
    }
}
