/*
 * Routes incoming DCS messages by namespace to a registered handler and runs that handler on one
 * background HandlerThread. The constructor starts the thread and maps four namespaces to
 * handlers. dispatchMsg looks up the entry's namespace and posts handler.dispatch(entry) to that
 * thread. A message whose namespace has no handler is logged and dropped.
 */
package com.baidu.carlife.dcs.dispatch;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.dcs.dispatch2.DcsMsgHandler;
import com.baidu.carlife.dcs.dispatch2.MusicMsgDispatcher;
import com.baidu.carlife.dcs.dispatch2.NavigationMsgDispatcher;
import com.baidu.carlife.dcs.dispatch2.PoiMsgDispatcher;
import com.baidu.carlife.dcs.dispatch.handler.VoiceOutputMsgDispatcher;
import com.baidu.che.codriver.carlife.msgcenter.IMsgDispatcher;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;

import java.util.concurrent.ConcurrentHashMap;

public class DcsMsgDispatcherImpl implements IMsgDispatcher {
    private static final String TAG = "DcsMsgDispatcher";
    /**
     * 负责消息分发的hanlder thread
     */
    private DcsMsgDispatchThread dispatchThread;

    /**
     * 保存命名空间与处理类hendler的Map表，通过map找到消息类型对应的handler
     */
    private final ConcurrentHashMap<String, DcsMsgHandler> handlerMap = new ConcurrentHashMap<>();

    @Override
    public void dispatchMsg(DcsMsgEntry dcsMsgEntry) {
        dispatchMsg(dcsMsgEntry, null);
    }

    @Override
    public void dispatchMsg(DcsMsgEntry dcsMsgEntry, MsgDispatcherCallback callback) {
        LogUtil2.d(TAG, "收到消息：" + "namespace：" + dcsMsgEntry.namespace + ";name:" + dcsMsgEntry.name);
        // Routing uses only the namespace, and the name is just logged.
        DcsMsgHandler handler = handlerMap.get(dcsMsgEntry.namespace);
        if (handler != null) {
            getDispatchThread(dcsMsgEntry).dispatch(handler, dcsMsgEntry);
        } else {
            LogUtil2.e(TAG, "未找到：" + dcsMsgEntry.namespace + ";对应处理类。");
        }
    }

    /**
     * The entry does not affect which thread is used. All messages share one thread, which is
     * created again only if the field is null.
     */
    private DcsMsgDispatchThread getDispatchThread(DcsMsgEntry dcsMsgEntry) {
        if (dispatchThread == null) {
            createDispatchThread();
        }
        return dispatchThread;
    }

    private DcsMsgDispatcherImpl() {
        //创建工作线程
        createDispatchThread();
        //注册消息对应的处理器
        registerHandlers();
    }

    private void createDispatchThread() {
        //创建默认工作线程
        dispatchThread = new DcsMsgDispatchThread("DcsMsgDispatchHandlerThread-default");
        // Starting the thread lets onLooperPrepared set the work handler. A dispatch right after
        // start waits for the looper inside DcsMsgDispatchThread.
        dispatchThread.start();
    }

    /**
     * 注册消息类型处理器
     */
    private void registerHandlers() {
        //语音播报
        handlerMap.put("ai.dueros.device_interface.voice_output", new VoiceOutputMsgDispatcher());
        //导航
        handlerMap.put("ai.dueros.device_interface.extensions.iov_navigation", new NavigationMsgDispatcher());
        //POI数据
        handlerMap.put("ai.dueros.device_interface.extensions.iov_navigation_flow", new PoiMsgDispatcher());
        //音乐
        handlerMap.put("ai.dueros.device_interface.extensions.local_audio_player", new MusicMsgDispatcher());
    }


    /*************************************单例对象******************************************************/
    public static DcsMsgDispatcherImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //线程安全的单例工厂模式
    private static final class InstanceHolder {
        /**
         * Holder class initialization runs the constructor once, on the first getInstance call,
         * and the JVM makes that initialization thread-safe.
         */
        private static final DcsMsgDispatcherImpl INSTANCE = new DcsMsgDispatcherImpl();
    }
}
