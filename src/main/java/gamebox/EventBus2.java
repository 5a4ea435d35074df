package gamebox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game box's background threads.
 */
public final class EventBus2 {
    private EventBus2() {
    }

    public static final class ExecutorHolder2 {
        public static final ExecutorService executor = Executors.newCachedThreadPool();
        public static final ExecutorHolder2 INSTANCE = new ExecutorHolder2();

        private ExecutorHolder2() {
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }
    }
}
