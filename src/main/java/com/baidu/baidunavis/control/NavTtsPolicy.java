package com.baidu.baidunavis.control;

import java.util.HashSet;
import java.util.Set;

/** When the navigation voice may speak: the server config names the cars that must get no voice during a call. */
public class NavTtsPolicy {
    private static final Set<String> TTS_FORBIDDEN_IN_CALL = new HashSet<>();

    public static void addTtsForbiddenInCall(String channel) {
        TTS_FORBIDDEN_IN_CALL.add(channel);
    }
}
