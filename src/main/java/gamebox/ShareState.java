package gamebox;

public final class ShareState {

    /**
     * Timing and acceleration counters for a queue dialog session.
     */
    public static final class ShareStats {
        /**
         * Times are epoch milliseconds. acceleratedAt has meaning only while accelerated is true.
         */
        public volatile long shownAt;
        public int accelerateCount;
        public volatile boolean accelerated;
        public volatile long acceleratedAt;
    }

}
