/*
 * Runs Task2 work on a pool thread and returns its outcome on the main thread. runTask wraps the
 * caller's callback in a ForwardingCallback, sets it on the task, then submits doInBackground to
 * the scheduler. When the task calls that callback, it asks this runner to post the matching call
 * through the scheduler's main-looper handler. One runner is shared through a holder class.
 */
package com.baidu.carlife.mvp;

public class TaskRunner {

    private ThreadScheduler scheduler = ThreadScheduler.createInstance();

    public static TaskRunner getInstance() {
        return Holder.INSTANCE;
    }

    private TaskRunner() {
    }

    public <T, R> void runTask(final Task2<T, R> task, final T param, Task2.TaskCallback<R> callback) {
        // Set before submitting, so the task already has its callback when doInBackground starts;
        // any callback stored on the task earlier is replaced.
        task.setCallback(new ForwardingCallback<>(callback, this));
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                task.doInBackground(param);
            }
        });
    }

    public void execute(Runnable runnable) {
        scheduler.execute(runnable);
    }

    public <R> void deliverResult(R result, Task2.TaskCallback<R> callback) {
        scheduler.postSuccess(result, callback);
    }

    public <R> void deliverError(Task2.TaskCallback<R> callback) {
        scheduler.postError(callback);
    }

    public <R> void deliverCancel(Task2.TaskCallback<R> callback) {
        scheduler.postCancel(callback);
    }

    // Hands the task's results to the main thread through the owning runner.
    private static final class ForwardingCallback<R> implements Task2.TaskCallback<R> {
        private Task2.TaskCallback callback;
        private TaskRunner owner;

        public ForwardingCallback(Task2.TaskCallback<R> callback, TaskRunner owner){
            this.callback = callback;
            this.owner = owner;
        }

        @Override
        public void onSuccess(R result) {
            owner.deliverResult(result, callback);
        }

        @Override
        public void onError() {
            owner.deliverError(callback);
        }

        @Override
        public void onCancel() {
            owner.deliverCancel(callback);
        }
    }

    /**
     * The JVM initializes this class on the first getInstance call, only once, even if first calls
     * run at the same time.
     */
    private static final class Holder {
        private static final TaskRunner INSTANCE = new TaskRunner();
    }
}
