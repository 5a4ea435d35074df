/*
 * Pause flag whose writes are synchronized and whose reads go through a volatile field, plus a
 * public history list of pairs that the class itself never touches.
 */
package gamebox;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏暂停状态.
 */
public final class PauseState {
    public final List<Pair<Long, Integer>> history = new ArrayList<>();
    public volatile boolean paused;

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }
}
