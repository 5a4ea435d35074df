/*
 * Runs a subclass's doInBackground on a pool thread and delivers the result to onPostExecute
 * through one static Handler. mWorker sets background priority, runs the work and posts the result
 * itself. mFuture wraps mWorker, and its done() posts a result only when the worker never ran.
 * That way a task cancelled before it starts still gets a message that marks it FINISHED. Callers
 * must fill mWorker.mParams before submitting mFuture. SerialExecutor feeds queued runnables one
 * at a time into THREAD_POOL_EXECUTOR.
 */
package gamebox;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTaskCompat<Params, Progress, Result> {

    /**
     * Message code for result delivery; the handler ignores every other code.
     */
    private static final int ASYNC_STATUS = 0x00000001;

    /**
     * Pairs a result with its task so the one shared static handler knows which task to call back;
     * only mData[0] is read.
     */
    static final class TaskResult<Data> {
        final AsyncTaskCompat mTask;
        final Data[] mData;

        TaskResult(final AsyncTaskCompat task, final Data... data) {
            mTask = task;
            mData = data;
        }
    }

    static final class InternalHandler extends Handler {

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that initialises
         * sHandler, so callbacks run on that thread.
         */
        private InternalHandler() {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(final Message msg) {
            final TaskResult result = (TaskResult) msg.obj;
            switch (msg.what) {
                case AsyncTaskCompat.ASYNC_STATUS:
                    // Cancelled tasks skip onPostExecute but are still marked FINISHED.
                    if (!result.mTask.mCancelled.get()) {
                        result.mTask.onPostExecute(result.mData[0]);
                    }
                    result.mTask.mStatus = Status.FINISHED;
                    return;
            }
        }
    }

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, "AsyncTaskV11 #" + count.getAndIncrement());
        }
    };

    /**
     * Holds at most 10 waiting tasks.
     */
    private static final BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<Runnable>(10);

    /**
     * With one core thread, tasks queue until 10 are waiting, and only then do extra threads
     * start, up to 128. Past that, DiscardOldestPolicy silently drops the oldest queued task.
     */
    public static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(1, 128, 1, TimeUnit.SECONDS,
            sWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final InternalHandler sHandler = new InternalHandler();

    private static volatile Executor sDefaultExecutor = AsyncTaskCompat.SERIAL_EXECUTOR;

    public static final class Status {
        public final static int
                PENDING = 1,
                RUNNING = 2,
                FINISHED = 3;

        private static final int[] VALUES = {PENDING, RUNNING, FINISHED};

        protected Status() {
        }

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return VALUES.clone();
        }
    }

    public volatile int mStatus = Status.PENDING;

    public final WorkerCallable<Params, Result> mWorker = new WorkerCallable<Params, Result>() {
        @Override
        public Result call() {
            // Set before the work runs so done() knows the worker already posted and does not post
            // a second result.
            mTaskInvoked.set(true);
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // postResult hands back its argument, so the future also stores the value.
            return postResult(doInBackground(mParams));
        }
    };

    public final FutureTask<Result> mFuture = new FutureTask<Result>(AsyncTaskCompat.this.mWorker) {
        @Override
        protected void done() {
            try {
                // get() on a future whose callable never ran throws CancellationException, which
                // the last catch handles.
                if (!mTaskInvoked.get()) {
                    AsyncTaskCompat.this.postResult(get());
                }
            } catch (final InterruptedException e) {
                Log.w("AsyncTaskV11", e);
            } catch (final ExecutionException e) {
                // An exception from doInBackground is rethrown wrapped, on whichever thread
                // completes the future.
                throw new RuntimeException("An error occured while executing doInBackground()",
                        e.getCause());
            } catch (final CancellationException e) {
                // Cancelled before the worker started: posting null still lets the handler set
                // FINISHED, and the cancelled flag suppresses onPostExecute.
                if (!mTaskInvoked.get()) {
                    AsyncTaskCompat.this.postResult(null);
                }
            }
        }
    };

    protected final AtomicBoolean mCancelled = new AtomicBoolean();

    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    @SuppressWarnings("unchecked")
    private Result postResult(final Result result) {
        final Message message = sHandler.obtainMessage(AsyncTaskCompat.ASYNC_STATUS,
                new TaskResult<Result>(AsyncTaskCompat.this, result));
        message.sendToTarget();
        return result;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(final Result result) {
    }

    public final boolean cancel() {
        // The flag is set before cancelling the future so the handler sees it; cancel(true) also
        // interrupts a running worker thread.
        mCancelled.set(true);
        return this.mFuture.cancel(true);
    }

    static final class SerialExecutor implements Executor {
        final Queue<Runnable> mTasks = new LinkedList<Runnable>();

        Runnable mActive;

        private SerialExecutor() {
        }

        @Override
        public synchronized void execute(Runnable command) {
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        protected synchronized void scheduleNext() {
            // poll() returns null on an empty queue, which clears mActive so the next execute
            // restarts the chain.
            if ((mActive = mTasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(mActive);
            }
        }
    }

    public static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] mParams;

        /**
         * The private constructor limits subclasses to this class, as with mWorker above.
         */
        private WorkerCallable() {
        }
    }
}
