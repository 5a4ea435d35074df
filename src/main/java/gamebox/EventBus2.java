package gamebox;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The game box's background threads.
 */
public final class EventBus2 {
    private EventBus2() {
    }

    public static final class ExecutorHolder2 {
        public static final ExecutorService executor = Executors.newCachedThreadPool();
        public static final ExecutorHolder2 INSTANCE = new ExecutorHolder2();
        /** I/O work (requests, files) and CPU work (reports, parsing); the running screen sizes both. */
        public final ThreadPoolExecutor ioPool = newPool();
        public final ThreadPoolExecutor cpuPool = newPool();

        private ExecutorHolder2() {
        }

        public void execute(Runnable task) {
            executor.execute(task);
        }

        public void runIo(Runnable task) {
            ioPool.execute(task);
        }

        public void runCpu(Runnable task) {
            cpuPool.execute(task);
        }

        private static ThreadPoolExecutor newPool() {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            pool.allowCoreThreadTimeOut(true);
            return pool;
        }
    }
}
