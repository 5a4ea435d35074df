package gamebox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the game box's one-off tasks (account restore, recording uploads) off the main thread.
 */
public final class TaskExecutor {
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    private TaskExecutor() {
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public static final class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }
}
