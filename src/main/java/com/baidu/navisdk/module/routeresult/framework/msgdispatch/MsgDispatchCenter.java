/*
 * Delivers RouteResultMessage objects to handlers registered per class, each paired with a mutable
 * set of message ids it accepts. post dispatches straight through sendToModule on the caller's
 * thread. The other post methods hand messages to BNEventCenter, whose callbacks come back through
 * the listener that init registers; it records whether delivery is on the main thread and then
 * calls sendToModule. sendToModule offers each message to every registration whose id set contains
 * message.what. Registrations must follow init, and unInit drops them all and detaches the
 * listener.
 */
package com.baidu.navisdk.module.routeresult.framework.msgdispatch;

import android.os.Looper;

import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MsgDispatchCenter implements IMsgDispatchCenter {

    private static final String TAG = MsgDispatchCenter.class.getSimpleName();

    /** K V(模块，消息)键值对 */
    private ConcurrentHashMap<Class, MessageSetAndHandler> mListenerMap;

    /** 接受消息事件 */
    private BNEventCenter.BNOnEvent mEvent;

    /**
     * Calls unInit first so that a repeated init neither keeps stale registrations nor leaves a
     * second listener registered with BNEventCenter.
     */
    public void init() {
        unInit();

        mListenerMap = new ConcurrentHashMap<>();
        mEvent = new BNEventCenter.BNOnEvent() {

            @Override
            public void onEvent(Object object) {
                if (object instanceof RouteResultMessage) {
                    RouteResultMessage message = (RouteResultMessage) object;
                    // Messages whose what was never set are dropped here as well, covering
                    // anything that reached the event center without passing the post methods'
                    // checks.
                    if (message.isInvalid()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onEvent --> moduleMessage is invalid!!!");
                        }
                        return;
                    }
                    // Records the delivering thread on the message before any handler sees it, so
                    // handleMessage can call isInMainThread instead of checking the looper.
                    message.setInMainThread(Thread.currentThread() == Looper.getMainLooper().getThread());
                    sendToModule(message);
                }
            }

            @Override
            public String getName() {
                return null;
            }
        };
        BNEventCenter.getInstance().register(mEvent, RouteResultMessage.class);
    }

    public void unInit() {
        if (mListenerMap != null) {
            mListenerMap.clear();
            mListenerMap = null;
        }
        // Together with clearing the map, this stops delivery of messages still pending in the
        // event center, because sendToModule returns early when it finds no map.
        if (mEvent != null) {
            BNEventCenter.getInstance().unregister(mEvent);
            mEvent = null;
        }
    }

    @Override
    public final void register(Class clazz, IMsgHandler messageHandler) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "register --> "
                    + "clazz is " + clazz + ", messageHandler is " + messageHandler);
        }
        // A null class or handler makes this a no-op. Registrations made before init work for post
        // but are wiped when init calls unInit.
        if (clazz == null || messageHandler == null) {
            return;
        }
        if (mListenerMap == null) {
            mListenerMap = new ConcurrentHashMap<>();
        }
        MessageSetAndHandler messageSetAndHandler = new MessageSetAndHandler(clazz);
        messageSetAndHandler.mMessageHandler = messageHandler;
        // Stores the very set the handler returns, so later observe and ignore calls change that
        // set. A null return is replaced by an empty set, which receives nothing until observe
        // adds ids.
        messageSetAndHandler.mMessageCareAboutSet = messageHandler.messageSetCareAbout();
        if (messageSetAndHandler.mMessageCareAboutSet == null) {
            messageSetAndHandler.mMessageCareAboutSet = new CopyOnWriteArraySet<>();
        }
        // Registering the same class again replaces the earlier handler and its id set.
        mListenerMap.put(clazz, messageSetAndHandler);
    }

    @Override
    public void unRegister(Class clazz) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "unRegister --> clazz is " + clazz);
        }

        if (clazz == null) {
            return;
        }
        if (mListenerMap == null || !mListenerMap.containsKey(clazz)) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "unRegister --> mListenerMap is null or not contains this module!!!");
            }
            return;
        }
        mListenerMap.remove(clazz);
    }

    @Override
    public void observe(Class clazz, int what) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "observe --> clazz is " + clazz + ", what is " + what);
        }

        // Observing a class that was never registered does nothing. Example: a handler whose set
        // is {1, 2} gets observe(clazz, 3), making it {1, 2, 3}, so a message with what 3 now
        // reaches it. Adding an id that is already present changes nothing.
        if (mListenerMap == null || !mListenerMap.containsKey(clazz) || mListenerMap.get(clazz) == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "observe --> mListenerMap is null or not contains this module!!!");
            }
            return;
        }
        MessageSetAndHandler messageSetAndHandler = mListenerMap.get(clazz);
        if (messageSetAndHandler == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "observe --> messageSetAndHandler is null!!!");
            }
            return;
        }
        if (messageSetAndHandler.mMessageHandler == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "observe --> mMessageHandler is null!!!");
            }
            return;
        }
        if (messageSetAndHandler.mMessageCareAboutSet == null) {
            messageSetAndHandler.mMessageCareAboutSet = new CopyOnWriteArraySet<>();
        }
        messageSetAndHandler.mMessageCareAboutSet.add(what);
    }

    @Override
    public void ignore(Class clazz, int what) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "ignore --> clazz is " + clazz + ", what is " + what);
        }

        if (mListenerMap == null || !mListenerMap.containsKey(clazz) || mListenerMap.get(clazz) == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "ignore --> mTotalModuleMap is null or not contains this module!!!");
            }
            return;
        }
        MessageSetAndHandler messageSetAndHandler = mListenerMap.get(clazz);
        if (messageSetAndHandler == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "ignore --> messageSetAndHandler is null!!!");
            }
            return;
        }
        if (messageSetAndHandler.mMessageCareAboutSet == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "ignore --> mMessageCareAboutSet is null!!!");
            }
            return;
        }
        // Removing an id that is not in the set is harmless. Continuing the example, ignore(clazz,
        // 1) leaves {2, 3}; once the set is empty, sendToModule skips this handler entirely.
        messageSetAndHandler.mMessageCareAboutSet.remove(what);
    }

    @Override
    public void removeMessage(RouteResultMessage message) {

    }

    @Override
    public void post(RouteResultMessage... messages) {
        // Delivers synchronously on the calling thread, skipping null or invalid entries while
        // still sending the rest in order. Unlike on the event-center path, the message's
        // main-thread flag is not updated here.
        if (messages == null || messages.length == 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "post --> moduleMessages is null or empty");
            }
            return;
        }
        for (RouteResultMessage message : messages) {
            if (message == null || message.isInvalid()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "post --> message is invalid!!!");
                }
                continue;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "post --> message is " + message.toString());
            }
            sendToModule(message);
        }
    }

    @Override
    public final void postInMainTread(RouteResultMessage... messages) {
        if (messages == null || messages.length == 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postInMainTread --> moduleMessages is null or empty");
            }
            return;
        }
        for (RouteResultMessage message : messages) {
            if (message == null || message.isInvalid()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postInMainTread --> message is invalid!!!");
                }
                continue;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postInMainTread --> message is " + message.toString());
            }
            // Goes through BNEventCenter rather than sendToModule, so handlers see the message
            // only through the listener that init registered; delivery thread and timing are left
            // to the event center.
            BNEventCenter.getInstance().post(message);
        }
    }

    @Override
    public final void postDelayInMainTread(int delayTime, RouteResultMessage... messages) {
        if (messages == null || messages.length == 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postDelayInMainTread --> moduleMessages is null or empty");
            }
            return;
        }
        for (RouteResultMessage message : messages) {
            if (message == null || message.isInvalid()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postDelayInMainTread --> message is invalid!!!");
                }
                continue;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postDelayInMainTread --> message is " + message.toString());
            }
            // Validity is checked here, at posting time, and again in onEvent on delivery;
            // delayTime is passed to the event center unchanged.
            BNEventCenter.getInstance().postDelay(message, delayTime);
        }
    }

    @Override
    public final void postInThread(RouteResultMessage... messages) {
        if (messages == null || messages.length == 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postInThread --> moduleMessages is null or empty");
            }
            return;
        }
        for (RouteResultMessage message : messages) {
            if (message == null || message.isInvalid()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postInThread --> message is invalid!!!");
                }
                continue;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postInThread --> message is " + message.toString());
            }
            // Filters exactly as the other post methods do; only the event-center call differs, so
            // the choice of thread is made by BNEventCenter.
            BNEventCenter.getInstance().postInThread(message);
        }
    }

    @Override
    public final void postDelayInThread(int delayTime, RouteResultMessage... messages) {
        if (messages == null || messages.length == 0) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postDelayInThread --> moduleMessages is null or empty");
            }
            return;
        }
        for (RouteResultMessage message : messages) {
            if (message == null || message.isInvalid()) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "postDelayInThread --> message is invalid!!!");
                }
                continue;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "postDelayInThread --> message is " + message.toString());
            }
            BNEventCenter.getInstance().postDelayInThread(message, delayTime);
        }
    }

    private void sendToModule(RouteResultMessage message) {
        // Checks validity again because both onEvent and post call this method, and it is the
        // single place where handlers are invoked.
        if (message == null || message.isInvalid()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "sendToModule --> message is null or invalid!!!");
            }
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "sendToModule --> message is " + message.toString());
        }
        // Reads the field once into a local so that a concurrent unInit setting it to null cannot
        // cause a null dereference mid-dispatch. ConcurrentHashMap iteration also tolerates
        // register and unRegister during the loop.
        ConcurrentHashMap<Class, MessageSetAndHandler> listenerMap = mListenerMap;
        if (listenerMap == null || listenerMap.isEmpty()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "sendToModule --> mListenerMap is null or empty!!!");
            }
            return;
        }
        for (MessageSetAndHandler messageSetAndHandler : listenerMap.values()) {
            if (messageSetAndHandler == null) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "sendToModule --> messageSetAndHandler is null!!!");
                }
                continue;
            }
            if (messageSetAndHandler.mMessageHandler == null || messageSetAndHandler.mMessageCareAboutSet == null) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "sendToModule --> mMessageHandler is " + messageSetAndHandler.mMessageHandler);
                    LogUtil.e(TAG, "sendToModule --> mMessageCareAboutSet is " + messageSetAndHandler.mMessageCareAboutSet);
                }
                continue;
            }
            // Routing uses only message.what, and the message's mClazz is not consulted. Every
            // registration whose set contains that id receives the message, in no guaranteed
            // order. Example: A holds {5} and B holds {5, 7}; what 5 reaches both, while what 7
            // reaches only B.
            if (messageSetAndHandler.mMessageCareAboutSet.isEmpty() ||
                    !messageSetAndHandler.mMessageCareAboutSet.contains(message.what)) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "sendToModule --> " +
                            "this " + messageSetAndHandler.mClazz + " is not care " + message.toString());
                }
                continue;
            }
            // Handlers run one after another on the thread that called sendToModule; an exception
            // from one propagates and stops delivery to the rest.
            messageSetAndHandler.mMessageHandler.handleMessage(message);
        }
    }

    /**
     * Pairs a registered handler with the ids it accepts; mClazz is kept only for the log line in
     * sendToModule.
     */
    private class MessageSetAndHandler {
        CopyOnWriteArraySet<Integer> mMessageCareAboutSet;
        IMsgHandler mMessageHandler;
        Class mClazz;

        MessageSetAndHandler(Class clazz) {
            mClazz = clazz;
        }
    }
}
