package gamebox;

/**
 * Where a player stands in the play queue of a cloud game device.
 */
public final class PlayQueueInfo {
    /** True while the player is queued (position is the ranking), false when it is the queue length. */
    public final boolean queued;
    public final int position;
    /** Expected wait, as the device service gives it. */
    public final int waitTime;
    public final boolean supportPlayQueue;

    public PlayQueueInfo(boolean queued, int position, int waitTime, boolean supportPlayQueue) {
        this.queued = queued;
        this.position = position;
        this.waitTime = waitTime;
        this.supportPlayQueue = supportPlayQueue;
    }

    @Override
    public String toString() {
        return "PlayQueueInfo [queued=" + queued + ", position=" + position + ", waitTime=" + waitTime
                + ", supportPlayQueue=" + supportPlayQueue + "]";
    }
}
