/*
 * Coordinates the empty-card scene. It wraps a model presenter and registers itself as that
 * model's callback, then forwards loaded card lists to the SceneListener view. The model is
 * attached only when the network is available and the device is either connected or the host is
 * resumed. Otherwise, and on empty data or a load failure, the model is detached. A main-looper
 * network handler re-attaches the model when the network changes, and onDestory releases the
 * model, the view and the handler.
 */
package com.baidu.carlife.scenemvp.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.scenemvp.callback.SceneCallback;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.carlife.scenemvp.presenter2.ScenePresenter;
import com.baidu.carlife.scenemvp.scenecallback.SceneListener;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.util.listener.NetworkListener;

import java.util.List;

/**
 * 空卡场景控制器
 */
public class EmptyScenePresenter implements LifecycleListener, SceneCallback, ScenePresenter {

    private static final String TAG = "a";
    private Context mContext;
    private SceneListener sceneView;
    private com.baidu.galdera.scenemvp.presenter.ScenePresenter emptySceneModel;
    private SceneCallback sceneDataCallback;
    /**
     * Makes only the first loadScene call detach the model once before the attach-or-detach
     * choice; that call then clears it.
     */
    private boolean isFirstEnter = true;
    /**
     * Set by onResume and cleared by onPause through the lifecycle dispatcher; read only through
     * isAvailableForLoad.
     */
    private volatile boolean isResumed = false;

    /**
     * Loading gate: it always passes while connected, and otherwise only between onResume and
     * onPause.
     */
    private boolean isAvailableForLoad(){
        if (GalderaCoreUtil.isConnected()){
            return true;
        }

        return isResumed;
    }

    /**
     * mHandler is already built here because field initializers run before the constructor body,
     * so a non-null handler is registered with NetworkListener.
     */
    public EmptyScenePresenter(Context context,SceneListener listener) {
        mContext = context;
        sceneView = listener;
        emptySceneModel = new com.baidu.carlife.scenemvp.emptyscene.EmptyScenePresenter(mContext);
        // The anonymous handler needs this field to pass the presenter as the callback, since this
        // inside that class would mean the handler.
        sceneDataCallback = this;
        NetworkListener.registerMessageHandler(mHandler);
        LifecycleDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        LogUtil2.debug(TAG, "onResume");
        isResumed = true;
    }

    @Override
    public void onPause() {

        LogUtil2.debug(TAG, "onPause");
        isResumed = false;

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Destroys and drops the model first, so later handler messages, data callbacks and loadScene
     * calls find it null and do nothing. The view is also dropped, so a pending onDataLoaded run
     * will not show cards.
     */
    @Override
    public void onDestory() {
        LogUtil2.debug(TAG,"EmptyScenePresenter destory, mEmptySceneModel is null: " + (emptySceneModel == null));
        if (emptySceneModel != null) {
            emptySceneModel.onDestroy();
            emptySceneModel = null;
        }
        if(sceneView != null) {
            sceneView = null;
        }
        if (mHandler!=null) {
            // The handler is unregistered before its queue is cleared, so no new network message
            // can be queued after the clear.
            NetworkListener.unRegisterMessageHandler(mHandler);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    //监听网络变化
    private MsgHandler mHandler = new MsgHandler(Looper.getMainLooper()) {
        @Override
        public void careAbout() {
        }

        // Reacts only to the network-change code, and only when the network is available and
        // isAvailableForLoad passes. Every other message reaches the superclass alone.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 5555: network change message
            if (msg.what == 5555 &&
                    AppInfo.getInstance().isNetworkAvailable() && isAvailableForLoad()) {
                LogUtil2.debug(TAG, "MSG_TYPE_NET_WORK_CHANGE: isNetworkAvailable");
                // Null after onDestory; a message already being handled can still arrive.
                if (emptySceneModel == null) {
                    return;
                }
                emptySceneModel.attach(mContext,sceneDataCallback);
            }
        }
    };


    @Override
    public void loadScene() {
        if (emptySceneModel != null) {
            LogUtil2.debug(TAG, "mEmptySceneModel != null");
            // Example: on the first call with the network up but not connected and paused, the
            // model gets detach and then detach again. The same first call while resumed gets
            // detach and then attach.
            if (isFirstEnter) {
                LogUtil2.debug(TAG, "onGetEmptySceneFromFile");
                emptySceneModel.detach(mContext, this);
                isFirstEnter = false;
            }
            if (AppInfo.getInstance().isNetworkAvailable() && isAvailableForLoad()) {
                emptySceneModel.attach(mContext, this);
            } else {
                emptySceneModel.detach(mContext, this);
            }
        }
    }

    @Override
    public void onDataLoaded(final List<CardData> cardDataList) {
        // Posts to the main executor, so the view and field checks run on the main thread,
        // whichever thread the model calls back on.
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A released view, a null list or an empty list does not update the view; the
                // model is detached instead.
                if (sceneView == null || cardDataList == null || cardDataList.size() <= 0) {
                    LogUtil2.debug(TAG, "emptySceneModels is null");
                    if (mContext != null && emptySceneModel != null) {
                        emptySceneModel.detach(mContext, EmptyScenePresenter.this);
                    }
                } else {
                    sceneView.onScenesLoaded(cardDataList);
                }
            }
        });
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        LogUtil2.debug(TAG, errorMsg);
        // After onDestory the model is null, so failures reported late are only logged.
        if (mContext == null || emptySceneModel == null) {
            return;
        }
        emptySceneModel.detach(mContext, this);
    }

}
