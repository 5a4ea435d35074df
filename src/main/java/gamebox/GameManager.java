/*
 * Process-wide singleton that keeps a cache of game info keyed by package name, tracks the game
 * currently being played and starts game launches. fetchGame2 asks AppApi for a package. It caches
 * the first match, or evicts the package when the server returns an empty list. updateGame
 * re-fetches by gid and carries the local device and play-history fields over to the fresh copy.
 * Cache changes also remove listener weak references whose targets were collected. AdSelection
 * applies one of a game's device quality entries to PlaySdkManager.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * game manager
 *
 */
public class GameManager {
    /**
     * Set once through double-checked locking; volatile makes the fully built instance visible to
     * other threads. Only the first caller's context is used, and later contexts are ignored.
     */
    private static volatile GameManager instance;
    // current playing game
    public volatile GameInfo currentGame;
    /**
     * A shared static list, locked on itself while it is pruned. Entries are weak, so listeners
     * can be collected; cleared entries are dropped by purgeClearedListeners.
     */
    public static List<WeakReference<GameListener>> listeners = new ArrayList<>();
    // context
    public Context appContext;
    // game cache
    private final Map<String, GameInfo> gameCache = new ConcurrentHashMap<>();

    private GameManager(Context context) {
        // Keeping the application context means the singleton does not hold on to the caller's
        // Activity.
        appContext = context.getApplicationContext();
    }

    public static GameManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new GameManager(context);
                }
            }
        }
        return instance;
    }

    // --- game cache below ---

    public final GameInfo fetchGame2(String pkgName) throws IOException {
        // There are three outcomes. The first server match is returned and cached. An empty list
        // returns null and evicts the package. A null list, or any exception from the call, throws
        // IOException. The caught exception becomes the cause, and the cause is null in the
        // null-list case.
        Exception cause = null;
        try {
            String.format("fetchGame() pkgName = %s", pkgName);
            List<GameInfo> games = AppApi.fetchAppsByPackage(appContext, pkgName);
            String.format("fetchGame() server result = %s", games);
            if (games != null) {
                if (games.size() == 0) {
                    (new Object[1])[0] = pkgName;
                    removeGame(pkgName);
                    return null;
                }
                if (games.size() > 1) {
                    Object[] args = {games.size(), pkgName};
                }
                // When there are several matches, only the first is cached and returned.
                GameInfo game = games.get(0);
                synchronized (gameCache) {
                    cacheGame(game);
                    return game;
                }
            }
        } catch (Exception e) {
            cause = e;
        }
        throw new IOException("CAN NOT FETCH GameInfo for " + pkgName, cause);
    }

    /**
     * Returns false instead of throwing when the put fails. For example, a null gameInfo, or a
     * null pkgName that ConcurrentHashMap rejects, throws NullPointerException here and is caught.
     * No caller reads the result.
     */
    private boolean cacheGame(GameInfo gameInfo) {
        try {
            gameCache.put(gameInfo.pkgName, gameInfo);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Looks only in the cache and makes no server call. A null pkgName throws NullPointerException
     * from ConcurrentHashMap.
     */
    public final GameInfo getCachedGame(String pkgName) {
        return gameCache.get(pkgName);
    }

    public final void updateGame(GameInfo gameInfo) {
        // A null argument makes no server call. A null argument or a null server result leaves
        // both the cache and the listeners untouched.
        GameInfo gameInfo2 = gameInfo == null ? null : AppApi.fetchAppById(appContext, gameInfo.gid);
        // if new game is available
        if (gameInfo2 != null) {
            if (gameInfo != null) {
                // These fields are copied from the caller's object into the fresh copy. The
                // refreshed entry therefore keeps its device binding and play-error history
                // instead of whatever the server copy holds.
                gameInfo2.deviceInfo = gameInfo.deviceInfo;
                gameInfo2.lastPlayTime = gameInfo.lastPlayTime;
                gameInfo2.playErrorTimes = gameInfo.playErrorTimes;
                gameInfo2.lastPlayErrorTime = gameInfo.lastPlayErrorTime;
            }
            synchronized (gameCache) {
                cacheGame(gameInfo2);
            }
            purgeClearedListeners();
        }
    }

    private static void purgeClearedListeners() {
        synchronized (listeners) {
            // The index only advances when an entry is kept, because remove(i) shifts the next
            // entry into slot i. Example: [live, cleared, cleared, live] removes at index 1 twice
            // and ends with two entries.
            int i = 0;
            while (i < listeners.size()) {
                if (listeners.get(i).get() == null) {
                    listeners.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    private void removeGame(String pkgName) {
        GameInfo remove;
        synchronized (gameCache) {
            // Listeners are pruned only when an entry was actually removed.
            remove = gameCache.remove(pkgName);
        }
        if (remove != null) {
            purgeClearedListeners();
        }
    }

    // --- game cache above ---

    public final void launchGame(Context activity, String pkgName, boolean updateApk, int delayMillis) {
        CloudPhoneLauncher.getInstance(appContext);
        CloudPhoneLauncher.launch(activity, DeviceInfo.DeviceKind.GAME, pkgName, updateApk, delayMillis);
    }

    /**
     * Setting the same package again raises playErrorTimes by one from the current game's count; a
     * different package resets it to 1. For example, three calls in a row for package a give 1, 2
     * and 3. The passed object is changed in place. A null argument clears currentGame and changes
     * nothing else.
     */
    public final void setCurrentGame(GameInfo gameInfo) {
        if (gameInfo != null) {
            gameInfo.lastPlayTime = System.currentTimeMillis();
            if (currentGame != null && TextUtils.equals(currentGame.pkgName, gameInfo.pkgName)) {
                gameInfo.playErrorTimes = currentGame.playErrorTimes + 1;
            } else {
                gameInfo.playErrorTimes = 1;
            }
        }
        currentGame = gameInfo;
    }

    public interface GameListener {
    }

    /**
     * The public fields copy the constructor entry's picQuality, maxFrameRate, bitRate and
     * resolution text, in that order. Their names do not describe those values.
     */
    public static final class AdSelection {
        public DomainCache.GradeLevel source;
        public int sourceType;
        public int position;
        public String url;
        private GameQualityInfo adItem;
        private GameQualityInfo currentAd;

        /**
         * adItem and its resolution must be non-null, or the constructor throws
         * NullPointerException.
         */
        public AdSelection(GameQualityInfo adItem) {
            this.source = adItem.picQuality;
            this.sourceType = adItem.maxFrameRate;
            this.position = adItem.bitRate;
            this.url = adItem.resolution.toString();
            this.adItem = adItem;
        }

        /**
         * A null gameInfo or deviceInfo returns false and leaves currentAd unchanged. An
         * out-of-range position, or an exception from any setter, clears currentAd and returns
         * false. If a setter fails partway, the settings already applied stay in effect.
         */
        public final boolean selectAd(GameInfo gameInfo, int position) {
            if (gameInfo == null || gameInfo.deviceInfo == null) {
                return false;
            }
            List<GameQualityInfo> gameQualityInfoList = gameInfo.deviceInfo.gameQualityInfos;
            if (position >= 0 && position < gameQualityInfoList.size()) {
                try {
                    GameQualityInfo gameQualityInfo = gameQualityInfoList.get(position);
                    currentAd = gameQualityInfo;
                    // picQuality is passed as its enum ordinal, so reordering GradeLevel's
                    // constants changes the mode that is sent.
                    PlaySdkManager.setVideoBitrateMode(gameQualityInfo.picQuality.ordinal());
                    PlaySdkManager.setDisplayMode(gameQualityInfo.maxFrameRate);
                    PlaySdkManager.setStreamQuality(gameQualityInfo.bitRate);
                    PlaySdkManager.setPlayConfig(gameQualityInfo.resolution);
                    return true;
                } catch (Exception ignore) {
                }
            }
            currentAd = null;
            return false;
        }
    }
}
