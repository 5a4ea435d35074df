/*
 * Keeps a set of message type ids that a Handler subclass wants, filled by the subclass's
 * careAbout, which both constructors call once the set exists. observe and ignore add and remove
 * ids under the instance lock, and isObserved answers membership. Duplicates collapse in the set,
 * and null collections or arrays are ignored.
 */
package com.baidu.navisdk.comapi.base;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息接收类;
 */
public abstract class MsgHandler extends Handler {

    private Set<Integer> mInterests = new HashSet<Integer>();

    /**
     * careAbout runs inside the superclass constructor, before any subclass field initializers, so
     * it should only call observe and not read subclass fields.
     */
    public MsgHandler() {
        careAbout();
    }


    public MsgHandler(Looper looper) {
        super(looper);
        careAbout();
    }

    public abstract void careAbout();

    /**
     * 感兴趣的消息type
     *
     * @param interest 消息type
     */
    public synchronized void observe(int interest) {
        if (mInterests != null) {
            mInterests.add(interest);
        }
    }

    public synchronized void observe(Collection<Integer> interests) {
        if (mInterests != null && interests != null) {
            mInterests.addAll(interests);
        }
    }

    public synchronized void observe(int[] interests) {
        if (mInterests != null && interests != null) {
            for (int interest : interests) {
                mInterests.add(interest);
            }
        }
    }

    /**
     * 取消某项兴趣
     *
     * @param interest 不再感兴趣的消息type
     */
    public synchronized boolean ignore(int interest) {
        if (mInterests != null) {
            return mInterests.remove(interest);
        }
        return false;
    }

    public synchronized void ignore(Collection<Integer> interests) {
        // These bulk removals skip work when the set is empty and report nothing back, unlike the
        // single-id ignore.
        if (mInterests != null && !mInterests.isEmpty() && interests != null) {
            mInterests.removeAll(interests);
        }
    }

    public synchronized void ignore(Integer[] interests) {
        if (mInterests != null && !mInterests.isEmpty() && interests != null) {
            mInterests.removeAll(Arrays.asList(interests));
        }
    }

    /**
     * 查询是否对此消息感兴趣
     */
    public synchronized boolean isObserved(int what) {
        return (mInterests != null && mInterests.contains(what));
    }

    /**
     * Returns the same set that observe and ignore change, not a copy, and reads it without taking
     * the lock.
     */
    public Set<Integer> getInterests() {
        return mInterests;
    }

}
