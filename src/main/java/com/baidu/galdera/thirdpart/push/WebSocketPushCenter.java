/*
 * Turns push messages and anomaly cards from the push service into voice prompts, loading dialogs
 * and recommendation screens. onPushMessage waits while the navigation engine is busy and defers
 * pushes while stopped, so that onResume can replay them; it then routes on the type of the first
 * item. Refuel pushes start a loop on PushMessageHandler that re-posts MSG_REFUEL_FENCE_CHECK,
 * sharing refuelStallCount and preDistance, until the card is shown or the car moves away. Anomaly
 * cards wait in abnormalQueue and are spoken one by one when no TTS is playing. The constructor
 * registers for lifecycle calls, onStart connects the push service, and onDestroy releases it and
 * the handler.
 */
package com.baidu.galdera.thirdpart.push;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.galdera.scenemvp.event.EventReporter;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.thirdpart.push.beans.GeoFenceRecOfLeaving;
import com.baidu.carlife.thirdpart.push.beans.Greeting;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushContent;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceCard;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceFloat;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.carlife.thirdpart.push.feedback.DislikeEventRequest;
import com.baidu.carlife.thirdpart.push.WebSocketPushPresenter;
import com.baidu.galdera.util.RecommandStatistics;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.VrTipsView;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.util.StatisticManager;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class WebSocketPushCenter implements LifecycleListener, PushListener2 {

    /**
     * What codes for PushMessageHandler. MSG_REFUEL_SHOW is posted by handleRefuelRec after 1 s
     * and is removed by MSG_CLEAR_REFUEL_PENDING and resetRefuelState.
     */
    private static final int MSG_REFUEL_SHOW = 1;
    private static final int MSG_CLEAR_REFUEL_PENDING = 2;
    private static final int MSG_ABNORMAL_TTS = 3;
    private static final int MSG_REFUEL_FENCE_CHECK = 4;
    /**
     * Counts consecutive refuel checks outside dismissRadius where the distance was unknown or
     * grew. It resets to 0 inside dismissRadius or when the car gets closer.
     */
    private int refuelStallCount = 0;
    private static final int MSG_RESERVED_5 = 5;
    /**
     * Public, unlike the other codes. These two are also the only codes passed to addMsg in
     * careAbout.
     */
    public static final int MSG_FLOAT_FENCE_CHECK = 6;
    public static final int MSG_STOP_FLOAT_FENCE = 7;
    /**
     * Counts float-fence checks at or beyond the float dismiss radius. Checks inside the radius do
     * not reset it, so any three such checks end the loop, not only three consecutive ones.
     */
    private int floatStallCount = 0;
    private static final String TAG = "WebSocketPushCenter";
    /**
     * Static, so it is shared across instances. The first mock push of the coffee, leaving or
     * refuel kind sets it and nothing here clears it, so later mock pushes of those kinds are
     * ignored.
     */
    public static boolean delayedPushScheduled = false;
    private PushMessageHandler messageHandler;
    /**
     * Holds the distance from the previous refuel check, compared with the current one to tell
     * approach from retreat. resetRefuelState leaves it untouched.
     */
    private int preDistance = 0;
    /**
     * False between onStop and onStart and after onDestroy. While it is false, onPushMessage
     * stores the push in pendingPushModel instead of handling it.
     */
    private boolean active;
    /**
     * Volatile. MSG_STOP_FLOAT_FENCE sets it so that pending float checks return; onPushMessage
     * clears it for each push that passes isPushAllowed.
     */
    private volatile boolean geoFenceQuit = false;
    /**
     * Created lazily by activatePushService or onStart; onDestroy unbinds it, destroys it and sets
     * it to null.
     */
    private PushController pushService;
    private LinkedBlockingQueue<CardData> abnormalQueue;
    /**
     * Holds only the latest push received while inactive; a newer one overwrites it.
     */
    private PushMessageModel pendingPushModel;
    /**
     * Receives a greeting's tts and query; the constructor creates it as a WebSocketPushPresenter.
     */
    private PushCallbacks.TtsQueryCallback conversationCallback;
    private Context mContext;

    public WebSocketPushCenter(Context context) {
        mContext = context;
        // Registers this object as a LifecycleListener, the interface whose onStart, onStop,
        // onResume and onDestroy are implemented below.
        LifecycleDispatcher.getInstance().addListener(this);
        active = true;
        conversationCallback = new WebSocketPushPresenter(mContext);
        if (messageHandler == null) {
            messageHandler = new PushMessageHandler();
            // onDestroy removes this registration again.
            TouchMessageDispatcher.addListener(messageHandler);
        }
        // Capacity 10: a card that arrives in onCardsReceived while ten are waiting is dropped.
        if (abnormalQueue == null) {
            abnormalQueue = new LinkedBlockingQueue<>(10);
        }
    }

    /**
     * Binds the push service and makes this object EventReporter's push listener. This method and
     * onStart share one PushManager, and whichever runs first creates it.
     */
    public void activatePushService() {
        LogUtil2.debug(TAG, "activePushService");
        if (pushService == null) {
            pushService = new PushManager(mContext, this);
        }
        pushService.bind();
        EventReporter.getInstance().setPushListener(this);
    }

    /**
     * Runs the timed loops for spoken anomaly cards, the refuel fence and the float fence; all the
     * state they use lives in fields of the outer class.
     */
    private class PushMessageHandler extends MessageHandler{

        @Override
        public void careAbout() {
            // Only the two float-fence codes are passed to addMsg; the other codes handled below
            // reach this handler through direct sends.
            addMsg(MSG_FLOAT_FENCE_CHECK);
            addMsg(MSG_STOP_FLOAT_FENCE);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ABNORMAL_TTS:
                    // Drains abnormalQueue one card per message. While TTS is speaking it retries
                    // in 5 s without removing anything; otherwise it speaks the head card and
                    // schedules the next one 5 s later if more remain.
                    if (abnormalQueue != null && abnormalQueue.size() > 0) {
                        boolean isTtsPlaying = TTSPlayerManager.getInstance().isTtsPlaying();
                        LogUtil2.debug(TAG, "abnormal size: " + abnormalQueue.size() + ", isTtsPlaying: " + isTtsPlaying);
                        if (isTtsPlaying) {
                            if (messageHandler != null && abnormalQueue.size() > 0) {
                                messageHandler.sendEmptyMessageDelayed(MSG_ABNORMAL_TTS, 5000);
                            }
                            return;
                        }
                        // A card is taken off the queue only once TTS is idle.
                        CardData mCard = abnormalQueue.poll();
                        if (mCard != null) {
                            playAbnormalRemind(mCard);
                        }
                        if (messageHandler != null && abnormalQueue.size() > 0) {
                            messageHandler.sendEmptyMessageDelayed(MSG_ABNORMAL_TTS, 5000);
                        }
                    }
                    break;
                case MSG_CLEAR_REFUEL_PENDING:
                    removeMessages(MSG_REFUEL_SHOW);
                    break;
                case MSG_REFUEL_FENCE_CHECK:
                    // Re-checks distance and speed every 2 s until the card can be shown or the car drives away
                    if (!(msg.obj instanceof RefuelGeoFenceRec)) {
                        return;
                    }
                    RefuelGeoFenceRec refuelRec = ((RefuelGeoFenceRec) msg.obj);
                    if (null == refuelRec) {
                        return;
                    }
                    RefuelGeoFenceCard card = refuelRec.getmCard();
                    LogUtil2.debug(TAG, "Enter Refuel_Geo_Fence");
                    // A card without a positive showRadius has no fence to wait for, so the
                    // recommendation is shown on the first check.
                    if (card == null || card.getShowRadius() <= 0) {
                        LogUtil2.debug(TAG, "refuelRec.card is null, show refuel_fence card");
                        showRefuelRec(refuelRec);
                        return;
                    }
                    // The cast truncates the metres, e.g. 812.7 becomes 812; -1 from
                    // calculateDistance means the position is unknown.
                    int current_distance = (int) calculateDistance(refuelRec);
                    int showRadius = card.getShowRadius();
                    int dismissRadius = card.getDismissRadius();
                    int speedMin = card.getSpeedMin();
                    int speedMax = card.getSpeedMax();
                    int currentSpeed = DriveStatsUtil.getCurrentSpeed();
                    // Both conditions must hold. With showRadius 500 and a speed range of 0 to 60,
                    // a distance of 450 at speed 40 shows the card, while 450 at speed 80 keeps
                    // polling.
                    if (current_distance >= 0 && current_distance <= showRadius
                            && speedMin <= currentSpeed && currentSpeed <= speedMax) {
                        LogUtil2.debug(TAG, ("distance <= serverDistance"));
                        showRefuelRec(refuelRec);
                        return;
                    }
                    // Inside dismissRadius the stall count resets, and an unknown distance of -1
                    // always takes the else branch. With dismissRadius 1000: 800 resets the count,
                    // 1200 after 1100 adds one, and 1150 after 1200 resets it.
                    if (current_distance != -1 && current_distance < dismissRadius) {
                        refuelStallCount = 0;
                    } else {
                        LogUtil2.debug(TAG, "start current distance: " + current_distance + ", mPreDistance: " + preDistance + ", num: " + refuelStallCount);
                        // The count is checked before it is incremented, so three stalls are
                        // recorded and the fourth out-of-range check ends the loop. It does so
                        // through resetRefuelState, which also drops pending float checks.
                        if (refuelStallCount >= 3) {
                            resetRefuelState();
                            return;
                        }
                        if (current_distance == -1 || current_distance > preDistance) {
                            refuelStallCount++;
                        } else {
                            refuelStallCount = 0;
                        }
                    }
                    // Stored on every path that polls again, so the next check compares against
                    // this one.
                    preDistance = current_distance;
                    LogUtil2.debug(TAG, "end current distance: " + current_distance+ ", showRadius: "+showRadius+", dismissRadius: " + dismissRadius + ", mPreDistance: " + preDistance + ", num: " + refuelStallCount);
                    Message pendingMsg = Message.obtain();
                    pendingMsg.obj = refuelRec;
                    pendingMsg.what = MSG_REFUEL_FENCE_CHECK;
                    // A new Message is obtained because Android recycles the handled one after
                    // handleMessage returns.
                    sendMessageDelayed(pendingMsg, 2000);
                    break;
                case MSG_FLOAT_FENCE_CHECK:
                    // After MSG_STOP_FLOAT_FENCE, a check that was already dequeued ends here and
                    // does not post again.
                    if (geoFenceQuit) {
                        LogUtil2.debug(TAG, "quit current geo fence");
                        return;
                    }
                    if (!(msg.obj instanceof RefuelGeoFenceRec)) {
                        return;
                    }
                    RefuelGeoFenceRec curGeoFenceRec = ((RefuelGeoFenceRec) msg.obj);
                    LogUtil2.debug(TAG, "curGeoFenceRec == null ? = " + (curGeoFenceRec == null));
                    if (curGeoFenceRec != null) {
                        int current_distance1 = (int) calculateDistance(curGeoFenceRec);
                        LogUtil2.debug(TAG, "calculate distance = " + current_distance1);
                        // With no float data both radii stay 0, so any known distance counts as
                        // outside and the dialog shows only at distance 0. A distance of -1 counts
                        // for neither.
                        int showRadius1 = 0;
                        int disRadius1 = 0;
                        RefuelGeoFenceFloat floatRec = curGeoFenceRec.getmFloat();
                        if (floatRec != null) {
                            showRadius1 = floatRec.getShowRadius();
                            disRadius1 = floatRec.getDismissRadius();
                        }
                        // With dismissRadius 1000, a distance of 1200 adds one. At 3 the dialog is
                        // dismissed, the loop stops and the count restarts at 0.
                        if (current_distance1 >= disRadius1) {
                            floatStallCount++;
                        }
                        // The dialog is shown again on each check inside showRadius, and the loop
                        // keeps running afterwards.
                        if (current_distance1 >= 0 && current_distance1 <= showRadius1) {
                            LoadingDialogManager.getInstance().show();
                        }
                        if (floatStallCount >= 3) {
                            floatStallCount = 0;
                            LoadingDialogManager.getInstance().dismiss();
                        } else {
                            // Otherwise the same record is checked again every 5 s.
                            Message pendingMsg1 = Message.obtain();
                            pendingMsg1.what = MSG_FLOAT_FENCE_CHECK;
                            pendingMsg1.obj = curGeoFenceRec;
                            sendMessageDelayed(pendingMsg1, 5000);
                        }
                    }
                    break;
                case MSG_STOP_FLOAT_FENCE:
                    // Sets the quit flag so that a check already running returns, then removes
                    // queued checks. A later push that passes isPushAllowed clears the flag.
                    geoFenceQuit = true;
                    floatStallCount = 0;
                    removeMessages(MSG_FLOAT_FENCE_CHECK);
                default:
                    break;
            }
        }
    }

    // Returns the distance in meters from the current position to the station, or -1 if unknown
    private double calculateDistance(final RefuelGeoFenceRec refuelGeoFenceRec) {
        if (refuelGeoFenceRec != null) {
            Point point = new Point();
            point.setDoubleX(refuelGeoFenceRec.getLongitude());
            point.setDoubleY(refuelGeoFenceRec.getLatitude());
            LogUtil2.debug(TAG, "refuel long: " + point.getDoubleX() + ", lat: " + point.getDoubleY());

            // When the record names a coordinate type, the current position is taken in that type
            // so both points match; otherwise the default current point is used.
            String coorType = refuelGeoFenceRec.getmCoordtype();
            Point location = null;
            if (!TextUtils.isEmpty(coorType)) {
                location = DriveStatsUtil.getPointByCoordType(coorType);
            } else {
                location = DriveStatsUtil.getCurrentPointSafe();
            }
            if (location != null) {
                LogUtil2.debug(TAG, "current long: " + location.getDoubleX() + ", lat: " + location.getDoubleY() + ", coordType: " + coorType);
            }

            if (location != null) {
                // The station point carries longitude as X and latitude as Y; the log reports the
                // result in metres.
                double distance = DriveStatsUtil.getPointDistance(location, point);
                LogUtil2.debug(TAG, "distance: " + distance + " m");
                return distance;
            }
        }
        return -1;
    }

    /**
     * Speaks a card's mTts and posts a DislikeEventRequest built with the card and 1. A card with
     * empty text does nothing.
     */
    private void playAbnormalRemind(CardData cardData) {
        if (cardData != null) {
            String mTts = cardData.mTts;
            if (!TextUtils.isEmpty(mTts)) {
                TTSPlayerManager.getInstance().speak(mTts);
                DislikeEventRequest dislikeEventRequest = new DislikeEventRequest(cardData, 1);
                dislikeEventRequest.toPostRequest();
            }
        }
    }

    private void speakText(String text) {
        if (!TextUtils.isEmpty(text)) {
            TTSPlayerManager.getInstance().speak(text);
        }
    }

    @Override
    public void onPushMessage(final PushMessageModel pushMessage) {
        // The busy check comes before the null check, so the same message, even a null one, is
        // retried every 1 s until the engine is free.
        if (NavEngine.getInstance().isBusy()) {
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onPushMessage(pushMessage);
                }
            }, 1000);
            return;
        }
        if (pushMessage == null) {
            LogUtil2.error(TAG, "autoTtsPlayByRecom >>> pushMessageModel == null");
            return;
        }
        LogUtil2.debug(TAG, "autoTtsPlayByRecom >>> pushMessageModel: " + pushMessage.getC());
        // Without the conversation presenter's permission, the push is dropped after a toast
        // rather than deferred.
        if (!PresenterManager.getInstance().getConversationPresenter().hasPermission()) {
            ToastUtil2.showToast(R.string.no_record_permission_tip);
            LogUtil2.debug(TAG, "autoTtsPlayByRecom >>> has no permission");
            return;
        }
        if (active) {
            try {
                PushContent pushContent = pushMessage.getPushContent();
                // Only the first item decides the handling; any other items are ignored.
                if (pushContent.getItems() != null && pushContent.getItems().size() > 0) {
                    PushMaterialModel pushMaterialModel = pushContent
                            .getItems().get(0);
                    // Greeting and refuel pushes pass regardless of the connection; other kinds
                    // need canShowPush.
                    if (!isPushAllowed(pushMaterialModel)) return;
                    // A newly allowed push re-enables float-fence checks that MSG_STOP_FLOAT_FENCE
                    // stopped.
                    geoFenceQuit = false;
                    StatisticManager.onEvent("NAVI_AD_0007");
                    // Greetings also need the auto-greeting config flag. Items of other types
                    // match no branch and are ignored once the event has been reported.
                    if (pushMaterialModel instanceof Greeting) {
                        boolean isSupportGreeting = ConfigManager2.getInstance().isAutoGreetingSupported();
                        LogUtil2.debug(TAG, "isSupportGreeting: " + isSupportGreeting);
                        if (isSupportGreeting) {
                            handleGreeting(pushMessage);
                        }
                    } else if (pushMaterialModel instanceof  LukinCoffeeGeoFenceRec) {
                        handleCoffeePush(pushMessage);
                    } else if (pushMaterialModel instanceof GeoFenceRecOfLeaving) {
                        handleLeavingPush(pushMessage);
                    } else if (pushMaterialModel instanceof RefuelGeoFenceRec) {
                        handleRefuelPush(pushMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pendingPushModel = pushMessage;
        }
    }

    @Override
    public void onCardsReceived(List<CardData> materials) {
        if (materials == null || materials.isEmpty()) {
            return;
        }
        for (CardData cardData : materials) {
            String mTts = cardData.mTts;
            // Only cards with non-empty mTts are queued.
            if (!TextUtils.isEmpty(mTts)) {
                LogUtil2.debug(TAG, "abnormal_remind: " + mTts);
                if (abnormalQueue != null) {
                    abnormalQueue.offer(cardData);
                }
            }
        }
        // The first playback comes 1 s later. Each call adds its own message, and each message
        // speaks at most one card.
        if (abnormalQueue != null && abnormalQueue.size() > 0) {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessageDelayed(MSG_ABNORMAL_TTS, 1000);
            }
        }
    }

    private boolean isPushAllowed(PushMaterialModel pushMaterial) {
        // Greeting and RefuelGeoFenceRec always pass; other types pass only when canShowPush
        // holds.
        return canShowPush() || pushMaterial instanceof Greeting || pushMaterial instanceof  RefuelGeoFenceRec;
    }

    /**
     * True only while disconnected and GalderaActivity is resumed.
     */
    private boolean canShowPush() {
        return !GaldeRaSdk.getInstance().isConnected() && GalderaActivity.isResume;
    }

    private void handleRefuelPush(final PushMessageModel pushMessageModel1) {
        // In mock mode there is one delayed run after 20 s, and it checks canShowPush again when
        // it fires. Otherwise the call is posted to the navigation root view, so handleRefuelFence
        // runs on that view's UI thread.
        if (PushManager.useMockMessage) {
            if (!delayedPushScheduled) {
                delayedPushScheduled = true;
                BaseFragment.getNaviActivity().getmViewWrapper().getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canShowPush()) {
                            handleRefuelFence(pushMessageModel1);
                        }
                    }
                }, 20000);
            }
        } else {
            BaseFragment.getNaviActivity().getmViewWrapper().getRootView().post(new Runnable() {
                @Override
                public void run() {
                    handleRefuelFence(pushMessageModel1);
                }
            });
        }
    }

    /**
     * Needs both tts and query. It then reports feedback, records the push in
     * RecommendStateManager, turns on auto-recommend, leaves the voice module and hands the pair
     * to conversationCallback.
     */
    private void handleGreeting(PushMessageModel pushMessageModel) {
        PushMaterialModel model = pushMessageModel.getPushContent()
                .getItems().get(0);
        Greeting greeting = (Greeting) model;
        String tts = greeting.getTts();
        String query = greeting.getQuery();
        if (TextUtils.isEmpty(tts) || TextUtils.isEmpty(query)) {
            return;
        }

        DislikeEventRequest dislikeEventRequest = new DislikeEventRequest(model, 1);
        dislikeEventRequest.toPostRequest();

        RecommendStateManager.getInstance().setPushMessage(pushMessageModel);
        LogUtil2.debug(TAG, "tts =" + tts + "   query=" + query);
        if (conversationCallback != null) {
            PresenterManager.getInstance().getConversationPresenter().setAutoRecommand(true);
            DisplayWindowManager.INSTANCE.exitVoiceModule();
            conversationCallback.submitTtsQuery(tts, query);
        }
    }

    /**
     * Reports the event first. It then opens fragment 547 with the previous fragment type and the
     * coffee model, but only when disconnected with network available and when neither fragment
     * 547 nor 578 is current.
     */
    private void showCoffeeRec(PushMessageModel message) {
        PushMaterialModel pushMaterialModel = message.getPushContent()
                .getItems().get(0);
        RecommandStatistics.reportEvent0011(pushMaterialModel);

        boolean isNetworkAvailable = AppInfo.getInstance().isNetworkAvailable();
        boolean isConnected = GaldeRaSdk.getInstance().isConnected();
        int curFragmentType = PresentationManager.getInstance().getCurrentFragmentType();

        if (!isConnected && isNetworkAvailable) {
            if (curFragmentType != 547 && curFragmentType != 578) {
                PresenterManager.getInstance().getConversationPresenter().setAutoRecommand(true);
                DisplayWindowManager.INSTANCE.exitVoiceModule();
                LukinCoffeeGeoFenceRec lukinCoffeeGeoFenceRec = (LukinCoffeeGeoFenceRec) pushMaterialModel;
                Bundle bundle = new Bundle();
                bundle.putInt("PRE_FRAGMENT_TYPE", PresentationManager.getInstance().getCurrentFragmentType());
                bundle.putParcelable("REC_MODEL", lukinCoffeeGeoFenceRec);
                PresentationManager.getInstance().showFragment(547, bundle);
            }
        }
    }

    /**
     * Follows the same mock and post pattern as handleRefuelPush, with showCoffeeRec as the
     * target.
     */
    private void handleCoffeePush(final PushMessageModel pushMessageModel) {
        if (PushManager.useMockMessage) {
            if (!delayedPushScheduled) {
                delayedPushScheduled = true;
                BaseFragment.getNaviActivity().getmViewWrapper().getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canShowPush()) {
                            showCoffeeRec(pushMessageModel);
                        }
                    }
                }, 20000);
            }
        } else {
            BaseFragment.getNaviActivity().getmViewWrapper().getRootView().post(new Runnable() {
                @Override
                public void run() {
                    showCoffeeRec(pushMessageModel);
                }
            });
        }
    }

    /**
     * The mock delay here is 10 s. Outside mock mode the TTS is spoken at once on the calling
     * thread, without a post.
     */
    private void handleLeavingPush(final PushMessageModel pushMessageModel1) {
        if (PushManager.useMockMessage) {
            if (!delayedPushScheduled) {
                delayedPushScheduled = true;
                BaseFragment.getNaviActivity().getmViewWrapper().getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canShowPush()) {
                            speakLeavingTts(pushMessageModel1);
                        }
                    }
                }, 10000);
            }
        } else {
            speakLeavingTts(pushMessageModel1);
        }
    }

    /**
     * Plays the leaving TTS through VoicePromptManager only when disconnected and when the current
     * fragment is neither 547 nor 578. Empty text does nothing.
     */
    private void speakLeavingTts(PushMessageModel message) {
        final String tts = ((GeoFenceRecOfLeaving) message.getPushContent()
                .getItems().get(0)).getTts();
        if (TextUtils.isEmpty(tts)) {
            return;
        }
        final boolean isConnected = GaldeRaSdk.getInstance().isConnected();
        int curFragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        if (!isConnected) {
            if (curFragmentType == 547 || curFragmentType == 578) {
                return;
            }
            DisplayWindowManager.INSTANCE.exitVoiceModule();
            VoicePromptManager.getInstance().play(tts, 0);
        }
    }

    /**
     * Requires network and a current fragment other than 547 or 578. It clears the earlier refuel
     * state before starting a new fence loop, so a second refuel push replaces the first one's
     * loop.
     */
    private void handleRefuelFence(PushMessageModel pushMessageModel1) {
        PushMaterialModel pushMaterialModel = pushMessageModel1.getPushContent().getItems().get(0);
        final boolean isNetworkAvailable = AppInfo.getInstance().isNetworkAvailable();
        final boolean isConnected = GaldeRaSdk.getInstance().isConnected();
        int curFragmentType = PresentationManager.getInstance().getCurrentFragmentType();

        if (isNetworkAvailable) {
            if (curFragmentType != 547 && curFragmentType != 578) {
                RefuelGeoFenceRec curGeoFenceRec = (RefuelGeoFenceRec) pushMaterialModel;
                LogUtil2.debug(TAG, "refuel: " + curGeoFenceRec.getGasName());
                resetRefuelState();
                postRefuelMessage(curGeoFenceRec);
            }
        }
    }

    /**
     * Stops the refuel and float loops by zeroing both counters and removing four kinds of pending
     * message. It does nothing once onDestroy has set the handler to null, and it leaves
     * preDistance and geoFenceQuit untouched.
     */
    private void resetRefuelState() {
        if (messageHandler != null) {
            refuelStallCount = 0;
            floatStallCount = 0;
            messageHandler.removeMessages(MSG_REFUEL_FENCE_CHECK);
            messageHandler.removeMessages(MSG_REFUEL_SHOW);
            messageHandler.removeMessages(MSG_CLEAR_REFUEL_PENDING);
            messageHandler.removeMessages(MSG_FLOAT_FENCE_CHECK);
        }
    }

    private void postRefuelMessage(RefuelGeoFenceRec refuelGeoFenceRec) {
        if (messageHandler != null) {
            // Removing pending checks first keeps a single refuel loop, and the first check runs
            // without delay.
            messageHandler.removeMessages(MSG_REFUEL_FENCE_CHECK);
            Message message = Message.obtain();
            message.obj = refuelGeoFenceRec;
            message.what = MSG_REFUEL_FENCE_CHECK;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * A positive speedMax means immediate display: fragment 547 when disconnected, or the online
     * TTS when connected. Otherwise MSG_REFUEL_SHOW is scheduled 1 s later.
     */
    private void handleRefuelRec(RefuelGeoFenceRec curGeoFenceRec) {
        if (curGeoFenceRec != null) {
            if (curGeoFenceRec.getSpeedMax() > 0) {
                if (!GaldeRaSdk.getInstance().isConnected()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRE_FRAGMENT_TYPE", PresentationManager.getInstance().getCurrentFragmentType());
                    bundle.putParcelable("REC_MODEL", curGeoFenceRec);
                    PresentationManager.getInstance().showFragment(547, bundle);
                } else {
                    String tts = curGeoFenceRec.getOnlineTts();
                    if (!TextUtils.isEmpty(tts)) {
                        TTSPlayerManager.getInstance().speak(tts);
                    }
                }
            } else {
                if (messageHandler != null) {
                    Message message = Message.obtain();
                    message.obj = curGeoFenceRec;
                    message.what = MSG_REFUEL_SHOW;
                    messageHandler.sendMessageDelayed(message, 1000);
                }
            }
        }
    }

    /**
     * Leaves the voice module and reports the event before deciding how to present the card.
     */
    private void showRefuelRec(RefuelGeoFenceRec curGeoFenceRec) {
        if (curGeoFenceRec != null) {
            DisplayWindowManager.INSTANCE.exitVoiceModule();
            RecommandStatistics.reportEvent0010(curGeoFenceRec);

            final boolean isLocationAvailable = GaldeRaSettings.getInstance().isLocationAvailable();
            boolean isDriving = LexusManager.getInstance().isDriving();
            boolean isEnabled = LexusManager.getInstance().isEnabled();
            // && binds tighter than ||, so this reads isLocationAvailable || (isEnabled &&
            // isDriving). Either case speaks the online TTS; otherwise fragment 547 opens with
            // auto-recommend on.
            if (isLocationAvailable || isEnabled && isDriving) {
                String tts = curGeoFenceRec.getOnlineTts();
                // Nothing is spoken when the text is empty or when GalderaTtsDeviceModule.get()
                // returns null.
                if (!TextUtils.isEmpty(tts) && GalderaTtsDeviceModule.get() != null) {
                    GalderaTtsDeviceModule.get().doSpeak(tts);
                }
            } else {
                PresenterManager.getInstance().getConversationPresenter().setAutoRecommand(true);
                Bundle bundle = new Bundle();
                bundle.putInt("PRE_FRAGMENT_TYPE", PresentationManager.getInstance().getCurrentFragmentType());
                bundle.putParcelable("REC_MODEL", curGeoFenceRec);
                PresentationManager.getInstance().showFragment(547, bundle);
            }
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
        LogUtil2.debug(TAG, "onStart");
        // Turns immediate handling back on and connects, creating the PushManager if
        // activatePushService has not.
        active = true;
        if (pushService == null) {
            pushService = new PushManager(mContext, this);
        }
        pushService.connect();
    }

    @Override
    public void onStop() {
        LogUtil2.debug(TAG, "onStop");
        // Pushes that arrive from now until onStart are kept in pendingPushModel. disconnect is
        // skipped if no service was ever created.
        active = false;
        if (pushService != null) {
            pushService.disconnect();
        }
    }

    @Override
    public void onPause() {
        LogUtil2.debug(TAG, "onPause");
    }

    @Override
    public void onResume() {
        LogUtil2.debug(TAG, "onResume");
        // Takes the current time in seconds minus getLaunchStartTime. The pending push is replayed
        // only while this value is under 600: e.g. 300 replays it, and 700 leaves it stored.
        long time = GalderaDateUtil.getCurrentTimeMillis() / 1000 - DriveStatsUtil.getLaunchStartTime();
        // Replays a push that arrived while stopped, if it is still fresh
        if (pendingPushModel != null && pendingPushModel.getPushContent() != null && pendingPushModel.getPushContent().getItems()!=null && pendingPushModel.getPushContent().getItems().size() > 0 && time < 600L) {
            // The replay runs every onPushMessage check again, including the busy retry.
            onPushMessage(pendingPushModel);
            pendingPushModel = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onDestroy() {
        // Unbinds and destroys the service, then drops the handler's registration and all its
        // messages and runnables, including busy retries and pending loops. Afterwards the null
        // checks turn resetRefuelState, postRefuelMessage and the scheduling in onCardsReceived
        // into no-ops.
        active = false;
        if (pushService != null) {
            pushService.unbind();
            pushService.onDestroy();
        }
        pushService = null;
        if (messageHandler != null) {
            TouchMessageDispatcher.removeListener(messageHandler);
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }

    /**
     * On speech start it re-sends 7012 to GalderaViewWrapper's handler, removing any queued copy
     * first, and sends 7004 to VrTipsView. On finish it sends 7011 and unregisters itself from
     * VoiceMainController, so each registration serves one utterance.
     */
    private CustomSpeechListener speechListener = new CustomSpeechListener() {
        @Override
        public void onSpeechStart(String text) {
            GalderaViewWrapper.messageHandler.removeMessages(7012);
            GalderaViewWrapper.messageHandler.obtainMessage(7012).sendToTarget();
            VrTipsView.tipsHandler.sendEmptyMessage(7004);
            RecommendStateManager.getInstance().onSpeechStart();
            super.onSpeechStart(text);
        }

        @Override
        public void onSpeechFinish(String text) {
            GalderaViewWrapper.messageHandler.removeMessages(7011);
            GalderaViewWrapper.messageHandler.obtainMessage(7011).sendToTarget();
            RecommendStateManager.getInstance().onSpeechFinish();
            VoiceMainController.getInstance().removeCustomSpeechListener(speechListener);
            super.onSpeechFinish(text);
        }
    };

}
