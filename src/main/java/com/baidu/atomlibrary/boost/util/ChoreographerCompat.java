package com.baidu.atomlibrary.boost.util;

/**
 * The frame callback AtomChoreographer runs.
 */
public final class ChoreographerCompat {

    private ChoreographerCompat() {
    }

    public abstract static class FrameCallback {
        public abstract void doFrame(long frameTimeNanos);
    }
}
