/*
 * Routes every intercom event through one switch in run and drives the shared intercom model, the
 * send chain and the talk countdown from it. Request-style events call IntercomApi, and their
 * callbacks wrap each server reply in a new event that goes back into run, so a request and its
 * result are two passes through the same method. Status, chat id and holder live in
 * IntercomModelManager, and mLastOpr keeps the type of the last event that finished run. Replies
 * are accepted only while our talk state or mLastOpr still matches the request they answer.
 */
package com.baidu.navi.intercom.fsm;

import static com.baidu.navi.intercom.event.Constant.*;

import android.util.Log;

import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.intercom.SpeechState;
import com.baidu.navi.intercom.event.IEvent;
import com.baidu.navi.intercom.event.PushMicDeliverEvent;
import com.baidu.navi.intercom.event.PushProhibitEvent;
import com.baidu.navi.intercom.event.RequestTalkEvent;
import com.baidu.navi.intercom.event.RequestTalkFailEvent;
import com.baidu.navi.intercom.event.RequestTalkSuccessEvent;
import com.baidu.navi.intercom.event.StopTalkEvent;
import com.baidu.navi.intercom.event.StopTalkFailEvent;
import com.baidu.navi.intercom.event.StopTalkSuccessEvent;
import com.baidu.navi.intercom.event.TalkStateInitEvent;
import com.baidu.navi.intercom.send.IntercomSendChain;
import com.baidu.navi.teamtrip.module.IntercomModelManager;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.network.IntercomApi;
import com.baidu.navi.teamtrip.utils.AccountUtils;
import com.baidu.navi.teamtrip.utils.CustomConfig;
import com.baidu.navi.teamtrip.utils.IntercomCountdownHelper;
import com.baidu.naviauto.retrofit.bean.TeamResponse;
import com.baidu.naviauto.retrofit.callback.BaseResponseCallback;
import com.baidu.naviauto.retrofit.entity.TalkState;

public class IntercomStateFlow {

    private static final String TAG = IntercomStateFlow.class.getSimpleName();

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first loaded, which happens on the
     * first call to instance().
     */
    private static class Holder {

        private static IntercomStateFlow INSTANCE = new IntercomStateFlow();
    }

    public static IntercomStateFlow instance() {
        return IntercomStateFlow.Holder.INSTANCE;
    }

    private IntercomStateFlow() {
    }

    /**
     * Type of the last event that reached the end of run; it is -1 before any event, and early
     * returns leave it unchanged. Any event that completes in between replaces it:
     * STOP_TALK_START, then PUSH_PROHIBIT, then STOP_TALK_SUCCESS drops the success, and its
     * mExtraAction never runs.
     */
    private int mLastOpr = -1;

    public void run(final IEvent event) {
        // While intercom is off in config or for this session, every event is dropped without
        // touching mLastOpr. Only a StopTalkEvent gets a reaction, through its onDiscardAction.
        if (!CustomConfig.INTERCOM.enable || !IntercomModelManager.instance().getIntercomEnable()) {
            if (event instanceof StopTalkEvent) {
                StopTalkEvent e = (StopTalkEvent) event;
                if (e.onDiscardAction != null) {
                    e.onDiscardAction.run();
                }
            }
            return;
        }

        Log.i(TAG, event.tag);

        switch (event.type) {
            case INIT_TALK_STATE: {
                TalkStateInitEvent e = (TalkStateInitEvent) event;
                if (e.talkState != null) {
                    Log.i(TAG, e.talkState.getChatId() + "");
                }
                IntercomModelManager.instance().initIntercomData(e.talkState);
            }
            break;
            case REQUEST_TALK_START: {
                final RequestTalkEvent e = (RequestTalkEvent) event;
                // onStart disables the trigger and starts the request in the model. onFail and
                // onSuccess turn the reply into a fail or success event for run, and onFinish
                // enables the trigger again.
                BaseResponseCallback<TeamResponse<Void, TalkState>> callback = new BaseResponseCallback<TeamResponse<Void, TalkState>>() {

                    @Override
                    public void onStart() {
                        if (e.vTrigger != null) {
                            e.vTrigger.setEnabled(false);
                        }

                        IntercomModelManager.instance().performRequest();
                    }


                    @Override
                    public void onFail(int code, String message) {
                        RequestTalkFailEvent event = new RequestTalkFailEvent();
                        event.code = code;
                        event.message = message;
                        instance().run(event);
                    }

                    @Override
                    public void onSuccess(TeamResponse<Void, TalkState> response) {
                        RequestTalkSuccessEvent event = new RequestTalkSuccessEvent();
                        // REQUEST_TALK_SUCCESS reads the chat id and holder from this value.
                        event.talkState = response.getIntercomData();
                        instance().run(event);
                    }

                    @Override
                    public void onFinish() {
                        if (e.vTrigger != null) {
                            e.vTrigger.setEnabled(true);
                        }
                    }
                };
                IntercomApi.requestTalk(callback);
            }
            break;
            case PUSH_MIC_DELIVER: {
                PushMicDeliverEvent e = (PushMicDeliverEvent) event;
                // A deliver push about our own account is ignored; our own holder is set by
                // REQUEST_TALK_SUCCESS instead.
                if (AccountUtils.isSelf(e.holder)) {
                    return;
                }

                IntercomModelManager.instance().setChatId(e.chatId);
                // Across all branches, status "1" is set together with a new holder, and "0" is
                // set whenever the talk ends.
                IntercomModelManager.instance().setStatus("1");
                IntercomModelManager.instance().modifyHolder(e.holder);
            }
            break;
            case PUSH_TALK_OVERTIME: {
                // Status is reset in every case, but the holder, countdown and sending are cleared
                // only when a holder was set.
                IntercomModelManager.instance().setStatus("0");
                if (IntercomModelManager.instance().getHolder() != null) {
                    IntercomModelManager.instance().modifyHolder(null);
                    IntercomCountdownHelper.instance().stopCountdown();
                    IntercomSendChain.instance().stop();
                }
            }
            break;
            case PUSH_STOP_TALK: {
                // While we hold the mic, a stop push is ignored; our own stop goes through
                // STOP_TALK_START.
                if (AccountUtils.isSelf(IntercomModelManager.instance().getHolder())) {
                    return;
                }
                IntercomModelManager.instance().setStatus("0");
                if (IntercomModelManager.instance().getHolder() != null) {
                    IntercomModelManager.instance().modifyHolder(null);
                }

                // Unlike the overtime branch, the countdown and send chain are stopped even when
                // no holder was set.
                IntercomCountdownHelper.instance().stopCountdown();
                IntercomSendChain.instance().stop();
            }
            break;
            case PUSH_PROHIBIT: {
                PushProhibitEvent e = (PushProhibitEvent) event;
                if (e.prohibit) {
                    IntercomModelManager.instance().addInvalidMember(e.memberList);
                } else {
                    IntercomModelManager.instance().removeInvalidMember(e.memberList);
                }
            }
            break;
            case REQUEST_TALK_SUCCESS: {
                // A late success after our talk state left REQUESTING is dropped and does not
                // update mLastOpr.
                if (TTModelManager.instance().myself().talkState != SpeechState.REQUESTING) {
                    Log.d(TAG, "request talk success when last state is not requesting");
                    return;
                }

                RequestTalkSuccessEvent e = (RequestTalkSuccessEvent) event;
                IntercomModelManager.instance().setChatId(e.talkState.getChatId());
                Log.i(TAG, IntercomModelManager.instance().getChatId() + "");
                IntercomModelManager.instance().setStatus("1");
                IntercomModelManager.instance().modifyHolder(e.talkState.getHolder());
            }
            break;
            case REQUEST_TALK_FAIL: {

                if (TTModelManager.instance().myself().talkState != SpeechState.REQUESTING) {
                    Log.d(TAG, "request talk fail when last state is not requesting");
                    return;
                }

                RequestTalkFailEvent e = (RequestTalkFailEvent) event;
                // Code 4000 returns before the toast and resetState, so the model and mLastOpr
                // stay unchanged.
                if (e.code == 4000) {

                    Log.i(TAG, "code == 4000: " + e.message);
                    return;
                }
                // Any other failure shows the server message and resets the model state.
                ToastUtil2.showToast(e.message);
                IntercomModelManager.instance().resetState();
            }
            break;
            case REQUEST_MIC_START: {
                IntercomSendChain.instance().start();
            }
            break;
            case REQUEST_MIC_SUCCESS: {
                // Accepts the mic success only while our talk state is PREPARING.
                if (TTModelManager.instance().myself().talkState != SpeechState.PREPARING) {
                    Log.d(TAG, "request mic success when last state is not preparing");
                    return;
                }

                IntercomModelManager.instance().speechPrepared();
            }
            break;
            // A mic failure only becomes mLastOpr.
            case REQUEST_MIC_FAIL:
                break;
            case STOP_TALK_START: {
                String holder = IntercomModelManager.instance().getHolder();
                // A stop is sent only when the current holder is our own account. Otherwise run
                // returns without running any of the event's actions or updating mLastOpr.
                if (holder != null && holder.equals(AccountUtils.mySignUid())) {
                    final StopTalkEvent e = (StopTalkEvent) event;
                    // onStart disables the trigger and stops local speech before the server
                    // replies. onSimpleSuccess and onFail turn the reply into a result event that
                    // carries the caller's matching action.
                    BaseResponseCallback callback = new BaseResponseCallback<TeamResponse>() {

                        @Override
                        public void onStart() {
                            if (e.vTrigger != null) {
                                e.vTrigger.setEnabled(false);
                            }

                            IntercomModelManager.instance().stopSpeech();
                        }

                        @Override
                        public void onSimpleSuccess() {
                            StopTalkSuccessEvent event = new StopTalkSuccessEvent();
                            event.mExtraAction = e.onSuccessAction;
                            instance().run(event);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            StopTalkFailEvent event = new StopTalkFailEvent();
                            event.code = code;
                            event.message = message;
                            event.mExtraAction = e.onFailAction;
                            instance().run(event);
                        }

                        @Override
                        public void onFinish() {
                            if (e.vTrigger != null) {
                                e.vTrigger.setEnabled(true);
                            }
                        }
                    };

                    // run sets mLastOpr to STOP_TALK_START after this call returns, and both
                    // result branches check for that value.
                    IntercomApi.stopTalk(callback);
                } else {
                    return;
                }
            }
            break;

            case STOP_TALK_SUCCESS: {

                // Accepts the success only when the previous completed event was this stop
                // request.
                if (mLastOpr != STOP_TALK_START) {
                    Log.d(TAG, "stop talk success when last state is not stopping");
                    return;
                }

                StopTalkSuccessEvent e = (StopTalkSuccessEvent) event;
                IntercomModelManager.instance().setStatus("0");
                if (IntercomModelManager.instance().getHolder() != null) {
                    Log.i(TAG, "holder != null");
                    // Sending stops first, then the holder is cleared and the countdown ends.
                    IntercomSendChain.instance().stop();
                    IntercomModelManager.instance().modifyHolder(null);
                    IntercomCountdownHelper.instance().stopCountdown();
                }

                // The caller's action runs even when the holder was already null.
                if (e.mExtraAction != null) {
                    e.mExtraAction.run();
                }
            }
            break;
            case STOP_TALK_FAIL: {
                // Same mLastOpr gate as the success branch.
                if (mLastOpr != STOP_TALK_START) {
                    Log.d(TAG, "stop talk fail when last state is not stopping");
                    return;
                }

                // Same cleanup as success, but the caller's onFailAction runs instead of onSuccessAction.
                StopTalkFailEvent e = (StopTalkFailEvent) event;
                IntercomModelManager.instance().setStatus("0");
                if (IntercomModelManager.instance().getHolder() != null) {
                    Log.i(TAG, "holder != null");
                    IntercomSendChain.instance().stop();
                    IntercomModelManager.instance().modifyHolder(null);
                    IntercomCountdownHelper.instance().stopCountdown();
                }

                if (e.mExtraAction != null) {
                    e.mExtraAction.run();
                }
            }
            break;
            // The prohibit-member events, like any type with no case, only update mLastOpr.
            case PROHIBIT_MEMBER_START:
                break;
            case PROHIBIT_MEMBER_SUCCESS:
                break;
            case PROHIBIT_MEMBER_FAIL:
                break;
        }

        // This is reached only through break, never after a return.
        mLastOpr = event.type;
    }


}
