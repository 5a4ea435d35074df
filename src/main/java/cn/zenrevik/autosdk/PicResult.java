/*
 * Picture bytes, with cached true only for an expired cache entry.
 */
package cn.zenrevik.autosdk;

public final class PicResult {
    byte[] data;
    boolean cached;
}
