package com.baidu.iov.aiapps.common.util;

/**
 * View helpers of the mini-app media screens.
 */
public final class ViewUtils {

    /** The side, in pixels, a picture is drawn in one piece up to (4096, a size common GPUs take). */
    private static final int MAX_TEXTURE_SIZE = 4096;

    private ViewUtils() {
    }

    /** Largest texture side; element 0. */
    public static int[] getMaxTextureSize() {
        return new int[]{MAX_TEXTURE_SIZE};
    }
}
