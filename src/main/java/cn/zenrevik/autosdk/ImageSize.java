/*
 * Integer constants for five image sizes, numbered 1 to 5. The protected constructor keeps the
 * class from being created outside its package.
 */
package cn.zenrevik.autosdk;

public final class ImageSize {
    public static final int BIG_ARTIST = 5;
    public static final int BIG_LANDSCAPE = 4;
    public static final int BIG_PORTARIT = 3;
    public static final int SMALL_ALBUM = 2;
    public static final int SMALL_ARTIST = 1;
    private static final int[] VALUES = new int[]{SMALL_ARTIST, SMALL_ALBUM, BIG_PORTARIT, BIG_LANDSCAPE, BIG_ARTIST};

    protected ImageSize() {
    }
}
