package cn.zenrevik.autosdk.utils;

/**
 * Number checks for text read from the catalogue.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** True for a non-empty run of digits with an optional leading minus. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("-?\\d+");
    }
}
