/*
 * Sends the intercom HTTP requests: grabbing the mic, stopping talk, sending a talk heartbeat and
 * switching members' permission to talk. Each static method gets the Retrofit instance under the
 * same key and builds the service from it. It fills the shared form fields from the account
 * helpers and from the intercom model's group ids, applies the shared scheduler transformer, and
 * passes the result to the caller's callback through a ResponseSubscriber. Nothing is cached
 * between calls, so each request reads the ids the models hold at that moment.
 */
package com.baidu.navi.teamtrip.network;

import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.ResponseCallback2;
import com.baidu.naviauto.retrofit.callback.ResponseSubscriber;
import com.baidu.naviauto.retrofit.callback.SchedulerTransformer;
import com.baidu.naviauto.retrofit.client.RetrofitManager;
import com.baidu.naviauto.retrofit.entity.TalkState;

/**
 * *************************************
 * 对讲接口调用类
 * *************************************
 */
public class IntercomApi {
    /**
     * 抢麦
     */
    public static void requestTalk(ResponseCallback2<TeamResponse<Void, TalkState>> callback) {
        // The method returns as soon as the request is subscribed, and the result reaches only the
        // callback. The callback type carries TalkState to match the service's requestTalk
        // declaration.
        RetrofitManager.getRetrofit("real-time intercom")
                .create(IntercomApiService.class)
                .requestTalk(AccountUtils.bduss(),
                        IntercomModelManager.instance().getGroupId(),
                        IntercomModelManager.instance().getImGroupId(),
                        AccountUtils.mySignUid())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResponseSubscriber(callback));
    }

    /**
     * 停止讲话
     */
    public static void stopTalk(ResponseCallback2<TeamResponse> callback) {
        // This sends the same four fields as requestTalk, and its response is handled as a raw
        // TeamResponse with no typed payload.
        RetrofitManager.getRetrofit("real-time intercom")
                .create(IntercomApiService.class)
                .stopTalk(AccountUtils.bduss(),
                        IntercomModelManager.instance().getGroupId(),
                        IntercomModelManager.instance().getImGroupId(),
                        AccountUtils.mySignUid())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResponseSubscriber(callback));
    }

    /**
     * 讲话心跳
     */
    public static void talkHeartbeat(ResponseCallback2<TeamResponse> callback) {
        // Unlike the other calls, the heartbeat also sends the intercom model's current chat id,
        // whatever value it holds when the call is made.
        RetrofitManager.getRetrofit("real-time intercom")
                .create(IntercomApiService.class)
                .talkHeartbeat(AccountUtils.bduss(),
                        IntercomModelManager.instance().getGroupId(),
                        IntercomModelManager.instance().getImGroupId(),
                        AccountUtils.mySignUid(),
                        IntercomModelManager.instance().getChatId())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResponseSubscriber(callback));
    }

    /**
     * 开启关闭可讲话状态
     *
     * @param talkUids  需要开启或关闭权限的成员uid
     * @param enable    非0-开启讲话，0-关闭讲话
     */
    public static void enableTalk(String talkUids, int enable, ResponseCallback2<TeamResponse> callback) {
        // talkUids goes out unchanged as the single im_user_ids field. The type-14 push handler
        // splits that same field on commas, so several uids travel joined by commas.
        RetrofitManager.getRetrofit("real-time intercom")
                .create(IntercomApiService.class)
                .enableTalk(AccountUtils.bduss(),
                        IntercomModelManager.instance().getGroupId(),
                        IntercomModelManager.instance().getImGroupId(),
                        AccountUtils.mySignUid(),
                        talkUids,
                        enable)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResponseSubscriber(callback));
    }
}
