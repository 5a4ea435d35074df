/*
 * Shows a selectable list of schedule POIs inside the conversation panel and lets each entry be
 * picked by voice. showPoiList builds the body view and sends the payload token to the screen
 * module. It then subscribes to EventBus and registers spoken phrases with the custom-interaction
 * module, both for the first item's children and for every named top-level item. Screen and voice
 * events arrive through onMessageEvent, where a ClickLink url is matched against the stored
 * top-level list and forwarded to the alert module. When the dialog closes, the listener on the
 * conversation model removes the subscription, the phrases and the view; a Cancel directive speaks
 * a notice and closes the conversation.
 */
package com.baidu.che.codriver.module.schedulemanager;

import android.text.TextUtils;
import android.view.View;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.CustomTtsPlayCallback;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.schedulemanager.payload.SchedulePoi;
import com.baidu.che.codriver.module.schedulemanager.payload.SelectPoiPayLoad;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.sdk.manager.InstructionManager;
import com.baidu.che.codriver.ui.model.ConversationModel;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.CustomClientContextHyperUtterace;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also implements the instruction-intercept interface, so it can consume Cancel directives while
 * the list is shown.
 */
public class SchedulePoiPresenter extends BasePresenter<ISchedulePoiBridge> implements ISchedulePoiPresenter, InstructionManager.InstructionInterceptListener {
    public final String TAG = SchedulePoiPresenter.class.getSimpleName();
    /**
     * Key for the top-level POI phrase set; unregisterChildrenPoi clears it together with the sub
     * key.
     */
    private static String CUSTOM_KEY_SCHEDULE_POI = "voice_schedule_poi";
    /**
     * Key for the phrase set built from the first top-level item's children.
     */
    private static String CUSTOM_KEY_SCHEDULE_SUB_POI = "voice_schedule_sub_poi";
    private static final String POI_HEAD = "Poi://";
    /**
     * Used as the url of the extra phrase that registerPoi appends after the top-level items.
     */
    private static final String CHILDREN_POI_HEAD = "childrenPoi://";
    private ConversationModel conversationModel;
    /**
     * Top-level items from the last registerPoi call, and the only list getPoiByUrl searches;
     * teardown does not null it.
     */
    private List<SchedulePoi> posList;
    /**
     * Children of the first top-level item; nulled again by unregisterChildrenPoi.
     */
    private List<SchedulePoi> childrenPosList;


    private void registerEventbus() {
        // greenrobot EventBus throws if the same subscriber registers twice, so a repeated
        // showPoiList while still subscribed must skip this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears both phrase sets, not just the sub set, so no POI phrase stays registered under
     * either key after teardown.
     */
    private void unregisterChildrenPoi() {
        childrenPosList = null;
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SCHEDULE_SUB_POI);
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SCHEDULE_POI);
    }

    @Override
    public void showPoiList(Payload payload) {
        // The view is created first so it can be set as the new model's body below.
        View view = getView().onCreateView(payload);
        IConversationPresenter conversationPresenter = (IConversationPresenter) PresenterManager.getInstance().getModulePresenter("key_conversation");
        conversationModel = new ConversationModel();
        conversationModel.setBodyView(view);
        // Both callbacks run the same teardown: unsubscribe, drop the phrases and release the
        // view; onDialogClose also clears the screen token by sending an empty one.
        conversationModel.mUiCloseListener = new ConversationModel.IUIListener() {
            @Override
            public void onUiRemove(ConversationModel model) {
                if (conversationModel == model) {
                    LogUtil2.w(TAG, "onUiRemove: but is same conversationModel");
                    return;
                }
                conversationModel = null;
                getView().onRelease();
                unRegisterEventBus();
                unregisterChildrenPoi();
            }

            @Override
            public void onDialogClose() {
                conversationModel = null;
                //清除token
                refreshClientContext("");
                unRegisterEventBus();
                unregisterChildrenPoi();

                getView().onRelease();
            }
        };
        // Callers must pass a SelectPoiPayLoad; any other Payload subtype fails this cast after
        // the view and listener have already been built.
        SelectPoiPayLoad selectPoiPayLoad = (SelectPoiPayLoad) payload;

        // Token, subscription and phrases are all set up before the model is added, so events that
        // arrive once the list is visible find posList already filled.
        refreshClientContext(selectPoiPayLoad.token);
        registerEventbus();
        registerChildrenPoi(selectPoiPayLoad);
        registerPoi(selectPoiPayLoad);
        conversationPresenter.addBodyModel(conversationModel);
    }


    /**
     * 注册子poi
     */
    private void registerChildrenPoi(SelectPoiPayLoad payload) {
        if (payload == null) {
            return;
        }
        List<SchedulePoi> schedulePois = payload.getShowList();
        if (payload == null || schedulePois == null || schedulePois.size() == 0) {
            return;
        }

        // Only the first top-level item's children get phrases. If it has none, the method returns
        // without updating the sub key, so phrases already stored under that key stay until
        // teardown.
        SchedulePoi schedulePoi = schedulePois.get(0);
        childrenPosList = schedulePoi == null ? null : schedulePoi.children;
        if (childrenPosList == null || childrenPosList.size() == 0) {
            return;
        }

        List<CustomClientContextHyperUtterace> customUtterances = new ArrayList<>();
        int size = childrenPosList.size();
        String name;
        for (int i = 0; i < size; i++) {
            SchedulePoi baseItemInfo = childrenPosList.get(i);
            name = baseItemInfo == null ? null : baseItemInfo.showName;
            if (!TextUtils.isEmpty(name)) {
                LogUtil2.i(TAG, "registerChildrenPoi: name ： " + name);
                // Children use showName, not name, and are registered with no type and no params,
                // so only url and utterances get set; entries with an empty showName are skipped.
                customUtterances.add(createCustomClientContextHyperUtterance(name, baseItemInfo != null ? baseItemInfo.click_url : "", null, null));
            }
        }

        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_SCHEDULE_SUB_POI, customUtterances);
    }

    /**
     * 注册父poi
     */
    private void registerPoi(SelectPoiPayLoad payload) {
        if (payload == null) {
            return;
        }
        // posList is replaced even when the new list is null, so a payload without poiList makes
        // every later getPoiByUrl return null.
        posList = payload.getShowList();
        if (payload == null || posList == null || posList.size() == 0) {
            return;
        }

        List<CustomClientContextHyperUtterace> customUtterances = new ArrayList<>();
        String name;

        for (int i = 0; i < posList.size(); i++) {
            SchedulePoi scheduleRingingSelectInfo = posList.get(i);
            name = scheduleRingingSelectInfo == null ? null : scheduleRingingSelectInfo.name;
            if (!TextUtils.isEmpty(name)) {
                HashMap<String, Object> params = new HashMap<>();
                // index is the 1-based position in posList, counted before empty names are
                // skipped: for the list [A, unnamed, C], A gets 1 and C gets 3.
                params.put("index", i + 1);
                params.put("name", name);
                LogUtil2.i(TAG, "registerPoi: name ： " + name);
                customUtterances.add(createCustomClientContextHyperUtterance(name, scheduleRingingSelectInfo != null ? scheduleRingingSelectInfo.click_url : "", "select", params));
            }
        }
        // One extra phrase with url CHILDREN_POI_HEAD is appended after the named items; its empty
        // type leaves both type and params unset on it.
        customUtterances.add(createCustomClientContextHyperUtterance("\u554a\u54e6\u54a6", CHILDREN_POI_HEAD, "", null));

        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_SCHEDULE_POI, customUtterances);
    }

    /**
     * Runs on the main thread because it drives view paging; only these four event names are acted
     * on, and any other event is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        LogUtil2.d(TAG, "event.getName() = " + event.getName() + "; event = " + event);
        if ("Close_Follow".equals(event.getName())) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        } else if ("NextPage".equals(event.getName())) {
            getView().switchToNextPage();
        } else if ("PreviousPage".equals(event.getName())) {
            getView().switchToPrevPage();
        } else if ("ClickLink".equals(event.getName())) {
            // A ClickLink event must carry a ClickLinkPayload; a url that matches no top-level
            // item is dropped.
            SchedulePoi selectPoi = getPoiByUrl(((ClickLinkPayload) event.getPayload()).getUrl());
            LogUtil2.i(TAG, "onMessageEvent: selectPoi = " + selectPoi);
            if (selectPoi != null) {
                linkClicked(selectPoi);
            }
        }
    }

    private SchedulePoi getPoiByUrl(String url) {
        // Only top-level items are searched, so child urls return null here; the first item whose
        // click_url equals the url wins.
        if (TextUtils.isEmpty(url) || posList == null) {
            LogUtil2.i(TAG, "url: " + url + " posList:" + posList);
            return null;
        }
        for (SchedulePoi item : posList) {
            if (url.equals(item.click_url)) {
                return item;
            }
        }
        return null;
    }

    public void linkClicked(SchedulePoi poiInfo) {
        // The alert device module is looked up by its namespace on every click and cast; only the
        // item's click_url is passed on.
        ScheduleManagerDeviceModule scheduleManagerDeviceModule = (ScheduleManagerDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.iov_alert");
        scheduleManagerDeviceModule.linkClicked(poiInfo.click_url);
    }

    /**
     * Called with the payload token on show and with an empty string on dialog close, which clears
     * the screen module's token.
     */
    public void refreshClientContext(String tokem) {
        LogUtil2.d(TAG, "refreshClientContext tokem= " + tokem);
        ScreenDeviceModule screenDeviceModule = (ScreenDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen");
        screenDeviceModule.updateToken(tokem);
    }

    private static CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance()
                .getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }

    /**
     * type gates both params and type: a null or empty type leaves both unset even when params are
     * given.
     */
    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String name,
                                                                                     String url,
                                                                                     String type,
                                                                                     HashMap<String, Object> params) {
        CustomClientContextHyperUtterace customUtterance = new CustomClientContextHyperUtterace();
        customUtterance.url = url;
        if (!TextUtils.isEmpty(type)) {
            customUtterance.params = params;
        }
        if (!TextUtils.isEmpty(type)) {
            customUtterance.type = type;
        }
        customUtterance.utterances = createGeneralUtterance(name);
        return customUtterance;
    }

    private List<String> createGeneralUtterance(String name) {
        if (TextUtils.isEmpty(name)) {
            return new ArrayList<>();
        }
        // With one empty prefix and four suffixes, the three loops make overlapping strings, and
        // the HashSet keeps four distinct phrases. For name A these are A, A的, A那一个 and A那个,
        // returned in hash order, not insertion order.
        String[] prefixArr = {""};
        String[] suffixArr = {"", "的", "那一个", "那个"};
        Set<String> utteranceArr = new HashSet<>();
        for (String element : prefixArr) {
            utteranceArr.add(element + name);
        }
        for (String element : suffixArr) {
            utteranceArr.add(name + element);
        }
        for (String s1 : prefixArr) {
            for (String s2 : suffixArr) {
                utteranceArr.add(s1 + name + s2);
            }
        }
        return new ArrayList<>(utteranceArr);
    }

    private void speakTTS(String content, final boolean flag) {
        // The finish callback is empty, so callers go on at once instead of waiting for the speech
        // to end.
        CarLifeAudioTool.getInstance().getTtsTool().speak(content, new CustomTtsPlayCallback() {
            @Override
            public void onSpeechFinish() {
            }
        });
    }

    @Override
    public boolean instructionIntercept(Directive directive) {
        // Returning true consumes the Cancel directive; any other directive name returns false and
        // is not consumed.
        if ("Cancel".equals(directive.getName())) {
            cancel();
            return true;
        } else {
            return false;
        }
    }

    private void cancel() {
        LogUtil2.i(TAG, "cancel");
        speakTTS(CoDriverApplication.getContext().getString(R.string.phone_presenter_cancel), false);
        // The conversation is closed right after speech starts, without waiting for the TTS finish
        // callback.
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

}
