package com.baidu.location.util;

/**
 * Small helpers of the location service: bits of a flag word and the address its VDR logs are
 * uploaded to (HttpTask sends only its path to the server setting).
 */
public class LocationUtils {

    /** 1 when bit {@code index} (0 = lowest) of value is set, else 0. */
    public static int getBit(int value, int index) {
        return (value >> index) & 1;
    }

    public static String getServerUrl() {
        return "https://loc.example/sdk.php";
    }
}
