/*
 * Runs submitted commands one at a time, in the order they were submitted, on the supplied
 * Executor. execute passes a command straight to the executor only when no command is current;
 * otherwise it adds it to the queue. The wrapper built by newRecursionRunnable runs the command,
 * then, under the same lock, either clears current or submits the next queued command.
 */
package com.baidu.mapframework.nirvana;

import java.util.LinkedList;

public class QueueRunner {
    private final Executor executor;
    /**
     * This stays non-null from the moment a command goes to the executor until its wrapper finds
     * the queue empty, and that is what stops two commands from running at the same time.
     */
    private Runnable current;
    private final LinkedList<Runnable> queue;

    public interface Executor {
        void execute(Runnable runnable);
    }

    public QueueRunner(Executor executor) {
        this.executor = executor;
        this.queue = new LinkedList();
    }

    public void execute(Runnable command) {
        synchronized (this) {
            if (this.current == null) {
                this.current = command;
                this.executor.execute(newRecursionRunnable(this.current));
            } else {
                this.queue.addLast(command);
            }
        }
    }

    /**
     * Drops only the pending commands; a command that is already current still runs, and its
     * wrapper then finds the queue empty and clears current.
     */
    public void shutdown() {
        synchronized (this) {
            this.queue.clear();
        }
    }

    private Runnable newRecursionRunnable(final Runnable runnable) {
        return new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } finally {
                    // This is in a finally block, so a command that throws still releases current
                    // and lets the queued commands continue.
                    advance();
                }
            }

            private void advance() {
                synchronized (QueueRunner.this) {
                    if (QueueRunner.this.queue.isEmpty()) {
                        QueueRunner.this.current = null;
                    } else {
                        QueueRunner.this.current = QueueRunner.this.queue.removeFirst();
                        QueueRunner.this.executor.execute(QueueRunner.this.newRecursionRunnable(QueueRunner.this.current));
                    }
                }
            }
        };
    }
}
