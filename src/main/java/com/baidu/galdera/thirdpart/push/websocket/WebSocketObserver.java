/*
 * Base RxJava observer for WebSocketInfo items: onNext casts each item and passes it to
 * handleInfo, which logs it and marks it deposed so the queue scanner stops emitting it.
 * Subclasses override handleInfo, onReconnect and onHeartbeat, and call super.handleInfo last so
 * marking follows their own handling.
 */
package com.baidu.galdera.thirdpart.push.websocket;

import com.baidu.carlife.core.LogUtil2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WebSocketObserver implements Observer {
    private static final String TAG = "WebSocketObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object info) {
        // Any item that is not a WebSocketInfo throws ClassCastException here.
        handleInfo((WebSocketInfo) info);
    }

    /**
     * websocket 返回的各种类型信息都会传到这里
     *
     * @param info 各种返回类型都包好在内
     */
    public void handleInfo(WebSocketInfo info) {
        LogUtil2.debug(
                TAG,
                "onNext: " + info.getString()
        );

        // 对于被观察者发过来的值被消耗掉以后，就将其状态标志为deposed 表示已被处理
        info.markDeposed();
    }

    /**
     * 连接失败 需要重连
     */
    public void onReconnect() {
    }

    /**
     * 收到心跳或握手回应时调用
     */
    public void onHeartbeat(WebSocketInfo info) {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
