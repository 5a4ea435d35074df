/*
 * Receives six native score message ids and turns each one into a ScoreEvent posted on the default
 * EventBus. For every id except MSG_NAVI_SCORE, arg2 carries a result handle, which is read back
 * through ScoreControlManager.getMapIntegralResult. A zero handle or a null result posts status 1
 * with empty text, and any other result posts status 0 with that text. MSG_NAVI_SCORE passes arg1
 * on as the status. registerMessage and unRegisterMessage cover the same six ids.
 */
package com.baidu.platform.comapi.score;

import android.os.Message;

import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comjni.engine.MessageProxy;

import de.greenrobot.event.EventBus;

/**
 * 调用这个类中的方法在消息总线和渲染引擎渲染消息处理器中间进行消息转发
 * 描述：用于接收引擎层的消息
 */

class ScoreMessageProxy extends MainLooperHandler {

    /**
     * 车行导航积分获取返回消息
     */
    public static final int MSG_NAVI_SCORE = 639;
    /**
     * 个人信息积分获取进行分享后，返回的消息
     */
    public static final int MSG_USER_SCORE = 640;
    /**
     * 纠错成功之后，返回的消息
     */
    public static final int MSG_REPORT_ERROR = 641;
    /**
     * 地图登陆完成后，返回的消息
     */
    public static final int MSG_LOGIN_REWARD_SCORE = 642;
    /**
     * 个人中心签到成功
     */
    public static final int MSG_SIGN_IN_SCORE = 643;

    /**
     * 人行导航消息
     */
    public static final int MSG_WALKNAVI_SCORE = 644;


    /**
     * 构造方法
     */
    ScoreMessageProxy() {
        super(Module.MAP_ENGINE, ScheduleConfig.forData());
    }

    /**
     * 注册消息
     */
    void registerMessage() {
        // This one instance handles all six ids; ScoreControlImpl keeps a single proxy registered
        // per native handle.
        MessageProxy.registerMessageHandler(MSG_NAVI_SCORE, this);
        MessageProxy.registerMessageHandler(MSG_USER_SCORE, this);
        MessageProxy.registerMessageHandler(MSG_REPORT_ERROR, this);
        MessageProxy.registerMessageHandler(MSG_WALKNAVI_SCORE, this);
        MessageProxy.registerMessageHandler(MSG_LOGIN_REWARD_SCORE, this);
        MessageProxy.registerMessageHandler(MSG_SIGN_IN_SCORE, this);
    }

    /**
     * 取消注册消息
     */
    void unRegisterMessage() {
        // Must list the same ids as registerMessage; an id left out would keep this handler
        // receiving messages after destroy.
        MessageProxy.unRegisterMessageHandler(MSG_NAVI_SCORE, this);
        MessageProxy.unRegisterMessageHandler(MSG_USER_SCORE, this);
        MessageProxy.unRegisterMessageHandler(MSG_REPORT_ERROR, this);
        MessageProxy.unRegisterMessageHandler(MSG_WALKNAVI_SCORE, this);
        MessageProxy.unRegisterMessageHandler(MSG_LOGIN_REWARD_SCORE, this);
        MessageProxy.unRegisterMessageHandler(MSG_SIGN_IN_SCORE, this);
    }

    /**
     * 收到消息后的回调对消息进行处理
     *
     * @param message 引擎层id，需要根据msg判定为哪个请求的消息
     */
    @Override
    public void onMessage(Message message) {
        // Car navigation reads no result: arg1 goes through unchanged as the status, with empty
        // text.
        if (message.what == MSG_NAVI_SCORE) {
            EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.CAR_NAVI, message.arg1,""));
        } else if (message.what == MSG_USER_SCORE) {
            // arg2 of 0 means no result handle, which is reported as failure status 1.
            if (message.arg2 != 0) {
                // Reads through the shared manager, which returns null once its handle is 0. E.g.
                // arg2 = 5 with a result string posts TIMELINE_SHARE, 0 and that string, and a
                // null result posts TIMELINE_SHARE, 1, "".
                String result = ScoreControlManager.getInstance().getMapIntegralResult(message.arg2);
                if(result == null){
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.TIMELINE_SHARE, 1,""));
                }else {
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.TIMELINE_SHARE, 0,result));
                }
            } else {
                EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.TIMELINE_SHARE, 1,""));
            }
        } else if (message.what == MSG_REPORT_ERROR) {
            // Same handle-and-result pattern, posted as REPORT_ERROR.
            if (message.arg2 != 0) {
                String result = ScoreControlManager.getInstance().getMapIntegralResult(message.arg2);
                if(result == null){
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.REPORT_ERROR, 1,""));
                }else {
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.REPORT_ERROR, 0,result));
                }
            } else {
                EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.REPORT_ERROR, 1,""));
            }
        } else if (message.what == MSG_WALKNAVI_SCORE) {
            // Same pattern, posted as WALK_NAVI.
            if (message.arg2 != 0) {
                String result = ScoreControlManager.getInstance().getMapIntegralResult(message.arg2);
                if(result == null){
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.WALK_NAVI, 1,""));
                }else {
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.WALK_NAVI, 0,result));
                }
            } else {
                EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.WALK_NAVI, 1,""));
            }
        } else if (message.what == MSG_LOGIN_REWARD_SCORE) {
            // Same pattern, posted as LOGIN_REWARD.
            if (message.arg2 != 0) {
                String result = ScoreControlManager.getInstance().getMapIntegralResult(message.arg2);
                if(result == null){
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.LOGIN_REWARD, 1,""));
                }else {
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.LOGIN_REWARD, 0,result));
                }
            } else {
                EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.LOGIN_REWARD, 1,""));
            }
        }else if(message.what == MSG_SIGN_IN_SCORE){
            // Same pattern, posted as SIGN_IN; any id not matched above is dropped without an
            // event.
            if (message.arg2 != 0) {
                String result = ScoreControlManager.getInstance().getMapIntegralResult(message.arg2);
                if(result == null){
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.SIGN_IN, 1,""));
                }else {
                    EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.SIGN_IN, 0,result));
                }
            } else {
                EventBus.getDefault().post(new ScoreEvent(ScoreEvent.TYPE.SIGN_IN, 1,""));
            }
        }
    }
}
