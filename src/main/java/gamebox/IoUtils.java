package gamebox;

import com.baidu.mapframework.commonlib.utils.IOUitls;

import java.io.Closeable;

/**
 * Stream helpers of the game box.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        IOUitls.closeQuietly(closeable);
    }
}
