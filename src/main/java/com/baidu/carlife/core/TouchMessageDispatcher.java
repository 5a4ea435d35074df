/*
 * Keeps a static, lock-guarded list of MessageHandler listeners and posts each message id to every
 * listener that has registered it. Touch messages are decoded from their protobuf payload to tell
 * down, move and up apart. Moves can be thinned out by a configured percentage, and moves and ups
 * are delayed so deliveries stay MIN_MOVE_INTERVAL_MS apart. The pacing uses shared static
 * timestamps, which dispatchDelayed saves and restores around each listener, and a down clears the
 * listener's pending messages and reloads the move filter.
 */
package com.baidu.carlife.core;

import com.baidu.galdera.core.GaldeRaComponent;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.MessageHandler;
import android.os.Message;
import android.view.MotionEvent;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.protobuf.GalderaTouchActionProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public class TouchMessageDispatcher implements GaldeRaComponent {

    /**
     * Guarded by listenerLock on add, remove, clear and snapshot; isAdded decides which listeners
     * get a given id.
     */
    private static List<MessageHandler> listeners = new ArrayList<MessageHandler>();
    private static final Object listenerLock = new Object();

    /**
     * Fills the arg1 and arg2 slots a caller does not use.
     */
    private static final int MSG_ARG_INVALID = -1;

    /**
     * Wall-clock time in ms of the last move or up that passed pacing; 0 means there has been none
     * yet.
     */
    private static long lastEventTime = 0;
    /**
     * Wall-clock time in ms at which the last paced message is due to be delivered.
     */
    private static long nextEventTime = 0;

    /**
     * Smallest gap, in ms, kept between paced move and up deliveries.
     */
    private static final long MIN_MOVE_INTERVAL_MS = 11;
    /**
     * Percent of moves to drop; initMoveFilter clamps it to 0–50.
     */
    private static int filterPercent = 0;
    /**
     * Reduced ratio: moveEvents moves are dropped out of every moveTotal, and moveCounter is the
     * position in the current cycle.
     */
    private static int moveEvents = 0;
    private static int moveTotal = 0;
    private static int moveCounter = 0;

    public static void addListener(MessageHandler listener) {
        synchronized (listenerLock) {
            // Null and duplicate listeners are ignored, so each handler is held once.
            if (listener != null) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public static void removeListener(MessageHandler listener) {
        synchronized (listenerLock) {
            if (listener != null) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    public static void clearListeners() {
        synchronized (listenerLock) {
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * Removes pending messages of that id only from listeners that registered it.
     */
    public static void removeMessages(int msgid) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (int i = 0; i < listeners.size(); ++i) {
            MessageHandler listener = listeners.get(i);
            if (listener != null) {
                if (!listener.isAdded(msgid)) {
                    continue;
                }
                listener.removeMessages(msgid);
            }
        }
    }

    public static void dispatchWithDelay(int msgid, int delayMillis) {
        dispatchDelayed(msgid, MSG_ARG_INVALID, MSG_ARG_INVALID, null,
                delayMillis);
    }

    public static void dispatchWithArg(int msgid, int args, int delayMillis) {
        dispatchDelayed(msgid, args, MSG_ARG_INVALID, null, delayMillis);
    }

    /**
     * arg1, arg2 and obj become the Message fields; delayMillis is a base delay to which pacing
     * may add.
     */
    public static void dispatchDelayed(int msgid, int arg1, int arg2,
            Object obj, int delayMillis) {
        // This fast exit is checked without the lock. The loop iterates the snapshot, so listeners
        // added or removed during dispatch do not affect this pass.
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        List<MessageHandler> snapshot;
        synchronized (listenerLock) {
            snapshot = new ArrayList<MessageHandler>(listeners);
        }
        // Timing state before this dispatch; each listener restarts from it. Without the reset,
        // the first listener's update would give the next a near-zero gap, and it would drop or
        // delay the same event.
        long prevEventTime = lastEventTime;
        long prevNextEventTime = nextEventTime;
        long newEventTime = prevEventTime;
        long newNextEventTime = prevNextEventTime;
        for (int i = 0; i < snapshot.size(); ++i) {
            MessageHandler listener = snapshot.get(i);
            if (listener != null) {
                if (!listener.isAdded(msgid)) {
                    continue;
                }

                // A fresh Message per listener, targeted at it, because one Message can sit in
                // only one queue.
                Message message = Message.obtain(listener, msgid, arg1, arg2,
                        obj);
                // Every listener is timed against the same previous event.
                lastEventTime = prevEventTime;
                nextEventTime = prevNextEventTime;
                handleMessage(listener, message, delayMillis);
                if (lastEventTime != prevEventTime) {
                    newEventTime = lastEventTime;
                    newNextEventTime = nextEventTime;
                }
            }
        }
        // Keeps the state from the last listener that moved lastEventTime; if none did, the old
        // values are restored.
        lastEventTime = newEventTime;
        nextEventTime = newNextEventTime;
    }

    public static void dispatchWithDelayAndArg(int msgid, int arg1,
            int arg2, int delayMillis) {
        dispatchDelayed(msgid, arg1, arg2, null, delayMillis);
    }

    public static void dispatchWithObject(int msgid, int arg1, int arg2,
            Object obj) {
        dispatchDelayed(msgid, arg1, arg2, obj, 0);
    }

    public static void dispatchEmpty(int msgid) {
        dispatchWithObject(msgid, MSG_ARG_INVALID, MSG_ARG_INVALID, null);
    }

    public static void dispatchWithCode(int msgid, int arg1) {
        dispatchWithObject(msgid, arg1, MSG_ARG_INVALID, null);
    }

    public static void dispatchWithPayload(int msgid, int arg1, Object obj) {
        dispatchWithObject(msgid, arg1, MSG_ARG_INVALID, obj);
    }

    public static void dispatchMessage(int msgid, int arg1, int arg2) {
        dispatchWithObject(msgid, arg1, arg2, null);
    }

    public static void dispatchWithPayloadOnly(int msgid, Object obj) {
        dispatchWithObject(msgid, MSG_ARG_INVALID, MSG_ARG_INVALID, obj);
    }

    /** dispatchWithPayloadOnly under the name DrivingStateManager calls it by. */
    public static void sendMessage(int msgid, Object obj) {
        dispatchWithPayloadOnly(msgid, obj);
    }

    /**
     * 
     * 对触控消息的处理。
     *
     * @param listener 监听者
     * @param msg 消息
     * @param delayMillis 延迟
     */
    private static void handleMessage(MessageHandler listener, Message msg, int delayMillis) {
        // Stays -1 when the touch payload fails to parse or holds another action; the message is
        // then sent with no filtering or pacing.
        int what = MSG_ARG_INVALID;
        // 425985: 车机触控消息，按动作类型转换为 down(425986) / move(425988) / up(425987)
        if (msg.what == 425985) {
            try {
                GalderaTouchActionProto.GalderaTouchAction action = GalderaTouchActionProto.GalderaTouchAction
                        .parseFrom(((ConnectMessage) (msg.obj)).getData());
                if (action.getAction() == MotionEvent.ACTION_DOWN) {
                    what = 425986;
                } else if (action.getAction() == MotionEvent.ACTION_MOVE) {
                    what = 425988;
                } else if (action.getAction() == MotionEvent.ACTION_UP) {
                    what = 425987;
                }
            } catch (InvalidProtocolBufferException e) {
                LogUtil2.error("handleMoveCase", "handleMoveCase Touch event parase Error : " + e);
                e.printStackTrace();
            }
        } else {
            what = msg.what;
        }

        // Only decoded moves reach shouldFilterMove, so its cycle advances once per move.
        if (what == 425988 && shouldFilterMove()) {
            // 过滤
            LogUtil2.debug("handleMoveCase", "过滤事件");
            return;
        }

        if (what == 425986) {
            // A down discards everything still queued on this listener, including delayed moves
            // and ups; lastEventTime is not reset.
            listener.removeCallbacksAndMessages(null);
            initMoveFilter();
        } else if (what == 425988 || what == 425987) {
            long now = System.currentTimeMillis();

            if (lastEventTime == 0) {
                // 第一次
                nextEventTime = now;
            } else {
                long eventDurationUp = now - lastEventTime; // 两次move操作事件时差过小，过滤一个
                // Only moves are dropped here; an up with the same small gap is still delivered,
                // only delayed.
                if (eventDurationUp <= 5 && what == 425988) {
                    return;
                }

                // Negative while the previous paced message is still waiting, and its remaining
                // wait is then added. Example: last=100, next=111, an up at 104 gives gap 4,
                // internalDelay 7, eventDurationNext −7, so 14 ms is added and next becomes 118.
                long eventDurationNext = now - nextEventTime;
                long internalDelay = MIN_MOVE_INTERVAL_MS - eventDurationUp;
                if (internalDelay <= 0) {
                    internalDelay = 0;
                }

                if (eventDurationNext < 0) {
                    internalDelay -= eventDurationNext;
                }

                delayMillis += internalDelay;
                // Example with no backlog: last=100, next=100, a move at 106 gets 11−6=5 ms extra,
                // so next becomes 111.
                nextEventTime = now + delayMillis;
            }

            // Skipped for dropped moves, so the next gap is still measured from the last delivered
            // event.
            lastEventTime = now;
        }

        listener.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * 
     * 初始化move事件过滤参数
     * 
     */
    public static void initMoveFilter() {
        // Clamped to 0–50, so at most half of the moves are filtered.
        filterPercent = GaldeRaSettings.getInstance().getMoveFilterPercent();
        if (filterPercent < 0) {
            filterPercent = 0;
        } else if (filterPercent > 50) {
            filterPercent = 50;
        }
        // The ratio is computed only while either value is zero. Once set, later calls update
        // filterPercent but keep moveEvents and moveTotal.
        if (moveEvents == 0 || moveTotal == 0) {

            LogUtil2.debug("handleMoveCase", "initMoveFilter " + " filterPercent: " + filterPercent);

            if (filterPercent > 0) {
                // Example: 30 percent gives gcd 10, so 3 moves are dropped in every 10; 25 gives
                // gcd 25, so 1 in 4.
                int gcd = gcd(filterPercent, 100);
                LogUtil2.debug("handleMoveCase", "gcd : " + gcd);

                moveEvents = filterPercent / gcd;
                moveTotal = 100 / gcd;
                LogUtil2.debug("handleMoveCase", "moveEvents : " + moveEvents);
                LogUtil2.debug("handleMoveCase", "moveTotal : " + moveTotal);
            }
        }
    }

    /**
     * Counts each move and drops the last moveEvents positions of each moveTotal-long cycle. With
     * 3 of 10, counts 1–7 pass and 8, 9 and 10 are dropped; reaching 10 resets the counter to 0.
     */
    private static boolean shouldFilterMove() {
        if (filterPercent == 0) {
            return false;
        } else if (filterPercent == 100) {
            return true;
        } else {
            ++moveCounter;

            if (moveCounter > (moveTotal - moveEvents)) {
                if (moveCounter >= moveTotal) {
                    moveCounter = 0;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Euclid's algorithm on the larger and smaller argument. The smaller must be nonzero, which
     * holds because it is only called with a percent above 0. gcd(30,100): 100%30=10, 30%10=0,
     * result 10.
     */
    private static int gcd(int m, int n) {
        int temp = 0;
        int num1 = m > n ? m : n;
        int num2 = m < n ? m : n;
        temp = num1 % num2;
        while (temp != 0) {
            num1 = num2;
            num2 = temp;
            temp = num1 % num2;
        }
        return num2;
    }
}
