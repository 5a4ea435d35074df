// Stand-in for the feed video player library's session manager (the maker's player library is not here): a pool
// of sessions; a released session is reset and handed out again.
package com.baidu.searchbox.player.session;

import java.util.ArrayList;
import java.util.List;

public class PlayerSessionManager {
    private static final PlayerSessionManager INSTANCE = new PlayerSessionManager();
    private final List<PlayerSession> mFree = new ArrayList<>();

    public static PlayerSessionManager getInstance() {
        return INSTANCE;
    }

    public synchronized PlayerSession acquireSession() {
        return mFree.isEmpty() ? new PlayerSession() : mFree.remove(mFree.size() - 1);
    }

    public synchronized void releaseSession(PlayerSession session) {
        if (!mFree.contains(session)) {
            session.reset();
            mFree.add(session);
        }
    }
}
