/*
 * Tracks how long music has played, through one shared instance: start begins timing from idle,
 * pause adds the running span to accumulatedTime, resume restarts the clock, and stop returns the
 * total and resets to idle. Each transition checks the current state, so calls made out of order
 * do nothing. getElapsedTime passes every nonzero-state result through clampDuration, which turns
 * non-positive values into small random numbers and caps long ones near two hours.
 */
package com.baidu.galdera.logic.music;

import java.util.Random;

public class PlayTimeCalculator {
    private enum State {
        IDLE, START, PAUSE, RESUME
    }

    private long startTime;
    private State state;
    private long accumulatedTime;

    /**
     * The instance is built on the first getInstance call, and the JVM's class initialisation
     * makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final PlayTimeCalculator instance = new PlayTimeCalculator();
    }

    private PlayTimeCalculator() {
        startTime = System.currentTimeMillis();
        state = State.IDLE;
        accumulatedTime = 0L;
    }

    public static PlayTimeCalculator getInstance() {
        return InstanceHolder.instance;
    }

    public void start() {
        if (state == State.IDLE) {
            accumulatedTime = 0L;
            startTime = System.currentTimeMillis();
            // State goes straight from IDLE to RESUME, which marks the clock as running.
            state = State.RESUME;
        }
    }

    public void pause() {
        if (state == State.RESUME) {
            // Example: started at 1000 ms and paused at 4000 ms gives accumulatedTime 3000.
            accumulatedTime += (System.currentTimeMillis() - startTime);
            state = State.PAUSE;
        }
    }

    public void resume() {
        if (state == State.PAUSE) {
            startTime = System.currentTimeMillis();
            state = State.RESUME;
        }
    }

    public long stop() {
        // The total is read before the reset, because getElapsedTime returns 0 once state is IDLE.
        long totalTime = getElapsedTime();
        state = PlayTimeCalculator.State.IDLE;
        accumulatedTime = 0L;
        startTime = System.currentTimeMillis();
        return totalTime;
    }

    public long getElapsedTime() {
        if (state == State.PAUSE) {
            return clampDuration(accumulatedTime);
        } else if (state == State.RESUME) {
            // Example: accumulatedTime 3000, resumed at 10000 ms, now 12000 ms gives 5000.
            return clampDuration(System.currentTimeMillis() - startTime + accumulatedTime);
        } else {
            return 0L;
        }
    }

    private long clampDuration(long duration) {
        // Example: 0 gives a random 0 to 100, and 7200000 or more gives 7200000 to 7201000.
        if (duration <= 0) {
            return randomInRange(0, 100);
        } else if (duration >= 7200000L) {
            return 7200000L + randomInRange(0, 1000);
        }

        return duration;
    }

    private long randomInRange(int min, int max) {
        Random rand = new Random();
        // nextInt excludes its bound, so adding 1 makes max reachable.
        int result = rand.nextInt(max - min + 1) + min;
        return result;
    }
}
