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

    /** The name as a file-name-safe text: the hex digits of its UTF-8 bytes. */
    public static String encodeName(String name) {
        StringBuilder sb = new StringBuilder();
        for (byte b : name.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** True for no bytes at all (null or empty). */
    public static boolean isInvalidBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
