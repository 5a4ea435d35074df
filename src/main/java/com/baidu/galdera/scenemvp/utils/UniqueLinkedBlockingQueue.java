/*
 * A bounded LinkedBlockingQueue that skips elements already present (compared with equals) and,
 * instead of blocking, drops the head when one slot or none is free. The inserting overrides are
 * synchronized, so the contains check and the insert run together under the queue's monitor.
 */
package com.baidu.galdera.scenemvp.utils;

import com.baidu.carlife.core.LogUtil2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UniqueLinkedBlockingQueue<E> extends LinkedBlockingQueue<E> {
    private static final String TAG = "UniqueLinkedBlockingQueue";

    @Override
    public synchronized void put(E e) throws InterruptedException {
        if (!contains(e)) {
            removeHeadWhenFull();

            // The free slots are checked again after the first eviction. With capacity 3 and 2
            // queued, one poll leaves 2 free, so this second check does not fire.
            if (remainingCapacity() <=1) {
                poll();
            }
        }

        if (!contains(e)) {
            LogUtil2.debug(TAG, " put :", e.toString());
            super.put(e);
        } else {
            LogUtil2.debug(TAG, " alread exist :", e.toString());
        }
    }

    @Override
    public synchronized boolean offer(E e) {
        // Eviction runs before the duplicate test, so offering an element that is already queued
        // can still drop the head.
        removeHeadWhenFull();
        if (!contains(e)) {
            return super.offer(e);
        }
        return false;
    }

    @Override
    public synchronized boolean offer(E e, long timeout, TimeUnit unit) {
        removeHeadWhenFull();
        if (!contains(e)) {
            try {
                return super.offer(e, timeout, unit);
            } catch (InterruptedException e1) {
                // Restores the interrupt flag and returns false.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    public UniqueLinkedBlockingQueue(int capacity) {
        super(capacity);

    }

    private void removeHeadWhenFull() {
        if (remainingCapacity() <=1) {
            LogUtil2.debug(TAG, "queue is full");
            poll();
        }
    }
}
