/*
 * Serves as the base for light-navigation controllers. It gives no-op defaults for the lifecycle,
 * messenger and route-event callbacks, logs route events, and forwards main-looper messages to
 * handleMsg. Building it with a messenger registers the controller through init. release undoes
 * that registration, clears queued handler work and drops the context. Subclasses override init,
 * handle, handleSync and handleMsg, and must supply changePageState(int) and getView.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.module.lightnav.listener.IController;
import com.baidu.navisdk.module.lightnav.listener.LightNaviLifeCycle;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMessenger;
import com.baidu.navisdk.module.lightnav.msg.ILightNaviMsgHandler;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgRX;
import com.baidu.navisdk.module.lightnav.msg.LightNaviMsgTX;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

public abstract class LightNaviBaseController implements IController, LightNaviLifeCycle, ILightNaviMsgHandler {

    private static final String TAG = "LightNaviBaseController";
    protected Context mContext;
    protected ILightNaviMessenger mMessenger ;
    /**
     * A field initializer creates this handler, so it already exists when init runs; each
     * delivered message goes to handleMsg after the base onMessage.
     */
    protected BNMainLooperHandler mHandler = new BNMainLooperHandler("LightNaviBaseController") {
        @Override
        public void onMessage(Message msg) {
            super.onMessage(msg);
            LightNaviBaseController.this.handleMsg(msg);
        }
    };

    /**
     * mMessenger is assigned before init runs, so init can register this controller with it.
     */
    public LightNaviBaseController(Context context, ILightNaviMessenger messenger) {
        mContext = context;
        mMessenger = messenger;
        init(context);
    }

    /**
     * mMessenger stays null here, so init adds this controller to no messenger.
     */
    public LightNaviBaseController(Context context) {
        mContext = context;
        init(context);
    }

    /**
     * The constructor calls this method, so an override runs before the subclass's own field
     * initializers and constructor body. A field set here must not also have an initializer, or
     * the initializer would overwrite it afterwards.
     */
    public void init(Context context) {
        if (mMessenger != null) {
            mMessenger.addHandler(this);
        }
    }

    @Override
    public void onCreate(Bundle bundle, Activity activity) {

    }

    @Override
    public void onLoadData(Bundle bundle) {

    }

    @Override
    public void onReload(Bundle bundle) {

    }

    /**
     * The default only logs the requested state, and only when logging is on.
     */
    @Override
    public void changePageState(int state, Object args) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",changePageState targetState = " + state);
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onShowComplete() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onHide() {

    }

    /**
     * The default declines the back press by returning false.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onHideComplete() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Clears queued callbacks and messages so handleMsg no longer runs for them, unregisters from
     * the messenger, then nulls mContext; code that runs after this must not rely on mContext.
     */
    @Override
    public void release() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",reset");
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMessenger != null) {
            mMessenger.removeHandler(this);
        }
        mContext = null;
        LeakCanaryUtil.watch(this);
    }

    /**
     * This method is package-private, so only controllers in this package can implement it.
     */
    abstract void changePageState(int state);

    protected  abstract View getView();

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public void handle(LightNaviMsgTX tx) {

    }

    @Override
    public LightNaviMsgRX handleSync(LightNaviMsgTX tx) {
        return null;
    }

    /**
     * Receives every message that mHandler delivers on the main looper; the default ignores them.
     */
    protected void handleMsg(Message msg) {}

    /**
     * The four route-event hooks below only log them with the concrete class name, so overrides
     * can call super for that log line.
     */
    @Override
    public void onYawIng() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",onYawIng");
        }
    }

    @Override
    public void onYawEnd(boolean isSuccess) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",onYawEnd success = " + isSuccess);
        }
    }

    @Override
    public void onCalIng() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",onCalIng");
        }
    }

    @Override
    public void onCalEnd(boolean isSuccess) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, getClass().getSimpleName() + ",onCalEnd success = " + isSuccess);
        }
    }
}
