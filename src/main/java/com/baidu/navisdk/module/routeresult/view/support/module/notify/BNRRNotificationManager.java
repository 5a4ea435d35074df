/*
 * Keeps pending prompts in a priority queue, highest priority first, and tracks the one on screen.
 * add() rejects duplicate tags and registers the manager as each prompt's close callback.
 * showNext() polls the head, makes it current and shows it, so the current prompt is no longer in
 * the queue. When a prompt closes with showNext true, onClose brings up the next one. Lookups by
 * tag build a tag-only prompt and rely on its tag-based equals.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.notify;

import android.text.TextUtils;
import android.util.Log;

import java.util.PriorityQueue;

public class BNRRNotificationManager implements BNNotificationInnerCallBack {

    private static final String TAG = "BNRRNotificationManager";
    private static final int INITIAL_CAPACITY = 10;
    private PriorityQueue<BNNotification> msgQueue;
    private BNNotification mCurBNNotification;

    public BNRRNotificationManager() {
        msgQueue = new PriorityQueue<>(INITIAL_CAPACITY, BNNotifyMsgPriority.priorityComparator);
    }


    /**
     * 隐藏当前
     */
    public boolean hideCur() {
        if(mCurBNNotification != null) {
            return mCurBNNotification.hide();
        }
        return false;
    }

    public boolean showCur() {
        if(mCurBNNotification != null) {
            return mCurBNNotification.show();
        }
        return false;
    }

    /**
     * 删除当前
     */
    public boolean removeCur() {
        // Drops the current reference first. The removal by tag then only affects a queued prompt
        // with the same tag, since showNext already polled the current one out.
        if(mCurBNNotification != null) {
            String tag = mCurBNNotification.getTag();
            mCurBNNotification = null;
            return remove(tag);
        }
        return false;
    }


    /**
     * 显示下一个
     */
    public boolean showNext() {
        // On success the previous current prompt is replaced without being hidden, though show()
        // clears the container anyway.
        if(!msgQueue.isEmpty()) {
            mCurBNNotification = poll();
            if(mCurBNNotification != null) {
                return mCurBNNotification.show();
            }
        } else {
            Log.e(TAG, "the queue is empty");
        }
        return false;
    }



    public void removeAll() {
        // Clears only the queue; the current prompt stays on screen and stays referenced.
        msgQueue.clear();
    }

    public int size() {
        return msgQueue.size();
    }

    public boolean contains(String tag) {
        BNNotification bnn = getWrapperBN(tag);
        return msgQueue.contains(bnn);
    }

    public BNNotification poll() {
        return msgQueue.poll();
    }


    public BNNotification element() {
        // Guarded because element() throws on an empty queue; null is returned instead.
        if(msgQueue.isEmpty()) {
            return null;
        }
        return msgQueue.element();
    }


    public BNNotification peek() {
        return msgQueue.peek();
    }


    public boolean offer(BNNotification e) {
        return msgQueue.offer(e);
    }


    /**
     * Returns false for null or for a tag already queued; tag matching ignores case, per
     * BNNotification.equals.
     */
    public boolean add(BNNotification bn) {
        if(bn != null) {
            if(contains(bn.getTag())) {
                Log.e(TAG, "already in queue");
                return false;
            }

            bn.setNotifyMsgState(this);
            return msgQueue.add(bn);
        }
        return false;
    }



    public boolean remove(String tag) {
        if(TextUtils.isEmpty(tag)) {
            return false;
        }
        if(msgQueue.isEmpty()) {
            return false;
        }
        BNNotification bnn = getWrapperBN(tag);
        return msgQueue.remove(bnn);
    }


    /**
     * Throwaway prompt carrying only the tag, passed to the queue's contains and remove, which
     * compare through its equals.
     */
    private BNNotification getWrapperBN(String tag) {
        return new BNNotification.Builder(tag).getBN();
    }


    public BNNotification getCurNotification() {
        return mCurBNNotification;
    }




    /**
     * Returns whether a next prompt was shown; false when showNext is false or the queue is empty.
     */
    @Override
    public boolean onClose(boolean showNext) {
        Log.e(TAG, "the queue size:" + size());
        if(showNext) {
            return showNext();
        }
        return false;
    }
}
