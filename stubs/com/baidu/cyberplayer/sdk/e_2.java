// Stand-in for the video player SDK's native crash handler (crashpad) installer: it keeps which SDK
// types are installed; no native handler is in this build. Also holds the SDK player's listener types.
package com.baidu.cyberplayer.sdk;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class e_2 {
    private static final Set<Integer> INSTALLED = new CopyOnWriteArraySet<Integer>();

    public interface b_2 {
    }

    /** The player's listeners, as c_2 takes them. */
    public interface c {
        void onBufferingUpdate(int percent);
    }

    public interface d {
        void onCompletion();
    }

    public interface f {
        boolean onError(int what, int extra, Object obj);
    }

    public interface g {
        boolean onInfo(int what, int extra, Object obj);
    }

    public interface h {
        void onPrepared();
    }

    public interface i {
        void onSeekComplete();
    }

    public interface k {
        void onVideoSizeChanged(int width, int height, int sarNum, int sarDen);
    }

    public static boolean kY(int type) {
        return INSTALLED.contains(type);
    }

    public static void a(Context context, String cuid, String processName, int type, Class<?> service,
                         Map<String, String> custom, b_2 callback) {
        INSTALLED.add(type);
    }
}
