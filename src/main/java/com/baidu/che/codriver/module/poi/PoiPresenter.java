package com.baidu.che.codriver.module.poi;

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
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.sdk.manager.InstructionManager;
import com.baidu.che.codriver.ui.model.ConversationModel;
import com.baidu.che.codriver.util.Constants;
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
 * POI 列表多轮对话的消息处理类
 */

public class PoiPresenter extends BasePresenter<IPoiBridge>
        implements IPoiPresenter, InstructionManager.InstructionInterceptListener {
    public final String TAG = PoiPresenter.class.getSimpleName();
    private ConversationModel conversationModel;
    /**
     * Fallback url prefix for a top-level POI that has no clickUrl; the number after it is
     * 1-based.
     */
    private static final String POI_HEAD = "Poi://";

    /**
     * Captured in showPoiList before the utterances are registered, so both registration keys
     * carry the same request id.
     */
    private String dialogRequestId = "";

    private static String CUSTOM_KEY_POI = "voice_poi";
    private static String CUSTOM_KEY_SUB_POI = "voice_sub_poi";
    private static final String CHILDREN_POI_HEAD = "childrenPoi://";
    private List<Poi> childrenPosList;//首个 POI 的子 POI 列表
    private List<Poi> posList;//当前展示的 POI 列表
    /**
     * Static, so the value is shared by all instances and read through isIsNeedconfirm. Each
     * showPoiList sets it from the payload, and both close callbacks or clearNeedconfirm reset it.
     */
    private static boolean isNeedconfirm;//记录是否需要二次确认的状态

    private void registerEventbus() {
        // register to event bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void unregisterChildrenPoi() {
        childrenPosList = null;
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_POI);
        getCustomDeviceModule().clearHyperUtterances(CUSTOM_KEY_SUB_POI);
    }

    @Override
    public void showPoiList(Payload payload) {
        // The cast assumes a PoiPayload; any other Payload type throws ClassCastException here.
        final PoiPayload poiPayload = (PoiPayload) payload;
        isNeedconfirm = poiPayload.confirmDestination;
        LogUtil2.info(TAG, "showPoiList: isNeedconfirm = " + isNeedconfirm);
        dialogRequestId = getDialogRequestId();
        View mview = getView().onCreateView(payload);
        refreshClientContext(poiPayload.token);
        registerEventbus();
        // Children are registered before the main list, and each writes its own list field used
        // later by getPoiByUrl.
        registerChildrenPoi(poiPayload);
        registerPoi(poiPayload);

        // In separation mode nothing beyond logging happens, so no close callback is attached and
        // the cleanup in those callbacks never runs from here.
        if (Constants.SEPARATION) {
            LogUtil2.debug(TAG, "GO TO SEPARATION");
        } else {
            IConversationPresenter conversationPresenter = (IConversationPresenter) PresenterManager.getInstance().getModulePresenter("key_conversation");
            conversationModel = new ConversationModel();
            conversationModel.setBodyView(mview);
            conversationModel.mUiCloseListener = new ConversationModel.IUIListener() {
                @Override
                public void onUiRemove(ConversationModel model) {
                    // Cleanup runs only when the removed model is not the one this presenter
                    // holds; removing the held model just logs.
                    if (conversationModel == model) {
                        LogUtil2.warn(TAG, "onUiRemove: but is same conversationModel");
                        return;
                    }
                    conversationModel = null;
                    isNeedconfirm = false;
                    getView().onRelease();
                    unRegisterEventBus();
                    unregisterChildrenPoi();
                }

                @Override
                public void onDialogClose() {
                    conversationModel = null;
                    //点击叉或取消是该token无效

                    refreshClientContext("");

                    isNeedconfirm = false;
                    unRegisterEventBus();
                    unregisterChildrenPoi();
                    getView().onRelease();
                }
            };
            conversationPresenter.addBodyModel(conversationModel);
        }
    }

    private void handleError(PoiPayload poiPayload) {
        if (poiPayload == null) {
            return;
        }
        List<Poi> showList = poiPayload.getShowList();
        if (poiPayload == null || showList.size() == 0) {
            return;
        }
        Poi poi = showList.get(0);
        poi.children = null;
    }

    private void registerChildrenPoi(PoiPayload poiPayload) {
        if (poiPayload == null) {
            return;
        }
        List<Poi> showList = poiPayload.getShowList();
        // An empty show list returns before any registration; a null list throws on size().
        if (poiPayload == null || showList.size() == 0) {
            return;
        }
        Poi poi = showList.get(0);
        // Only the first POI's children are offered as spoken choices, and this field is
        // overwritten on every call.
        childrenPosList = poi == null ? null : poi.children;
        if (childrenPosList == null || childrenPosList.size() == 0) {
            return;
        }
        List<CustomClientContextHyperUtterace> customs = new ArrayList<CustomClientContextHyperUtterace>();
        for (int i = 0; i < childrenPosList.size(); ++i) {
            Poi _poi = childrenPosList.get(i);
            if (_poi == null || TextUtils.isEmpty(_poi.showName)) {
                LogUtil2.debug(TAG, "ignore null poi");
                continue;
            }
            String name = _poi.showName;
            LogUtil2.info(TAG, "registerChildrenPoi: name ： " + name);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("name", name);
            CustomClientContextHyperUtterace clickItem = createCustomClientContextHyperUtterance(
                    name, TextUtils.isEmpty(_poi.clickUrl) ? CHILDREN_POI_HEAD + i : _poi.clickUrl, "", params);
            customs.add(clickItem);

        }
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_SUB_POI + "/" + dialogRequestId, customs);
    }

    private void registerPoi(PoiPayload poiPayload) {
        if (poiPayload == null) {
            return;
        }
        // Set before the empty check, so a null or empty list still replaces the previous list.
        posList = poiPayload.getShowList();
        if (poiPayload == null || posList == null || posList.size() == 0) {
            return;
        }
        List<CustomClientContextHyperUtterace> customs = new ArrayList<CustomClientContextHyperUtterace>();
        for (int i = 0; i < posList.size(); ++i) {
            Poi _poi = posList.get(i);
            if (_poi == null || TextUtils.isEmpty(_poi.name)) {
                LogUtil2.warn(TAG, "ignore null poi");
                continue;
            }
            String name = _poi.name;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("index", i + 1);
            params.put("name", name);
            LogUtil2.info(TAG, "registerPoi: name ： " + name);
            CustomClientContextHyperUtterace clickItem = createCustomClientContextHyperUtterance(
                    name, TextUtils.isEmpty(_poi.clickUrl) ? POI_HEAD + (i + 1) : _poi.clickUrl, "", params);
            customs.add(clickItem);

        }
        getCustomDeviceModule().updateHyperUtterances(CUSTOM_KEY_POI + "/" + dialogRequestId, customs);
    }

    /**
     * Delivered on the main thread, so the view calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        LogUtil2.debug(TAG, "event.getName() = " + event.getName() + "; event = " + event);
        if ("Close_Follow".equals(event.getName())) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        } else if ("NextPage".equals(event.getName())) {
            getView().switchToNextPage();
        } else if ("PreviousPage".equals(event.getName())) {
            getView().switchToPrevPage();
        } else if ("ClickLink".equals(event.getName())) {
            // A ClickLink event is expected to carry a ClickLinkPayload; a url that matches no POI
            // sends nothing.
            ClickLinkPayload selectPoipayload = (ClickLinkPayload) event.getPayload();
            Poi selectPoi = getPoiByUrl(selectPoipayload.getUrl());
            LogUtil2.info(TAG, "onMessageEvent: selectPoi = " + selectPoi);
            if (selectPoi != null) {
                linkClicked(selectPoi);
            }
        }
    }

    private Poi getPoiByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil2.info(TAG, "getPoiByUrl: but url is empty");
            return null;
        }
        if (url.contains(CHILDREN_POI_HEAD)) {
            if (childrenPosList == null || childrenPosList.size() == 0) {
                LogUtil2.error(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            int index = Integer.parseInt(url.substring(CHILDREN_POI_HEAD.length()));
            // An out-of-range child index falls through, but the next check excludes children
            // urls, so the method ends with null.
            if (index < 0 || index >= childrenPosList.size()) {
                //继续判断是不是Poi://格式的

            } else {
                return childrenPosList.get(index);
            }

        }
        if (url.contains(POI_HEAD) && !url.contains(CHILDREN_POI_HEAD)) {
            if (posList == null || posList.size() == 0) {
                LogUtil2.error(TAG, "getPoiByUrl: but childrenPosList is empty!");
                return null;
            }
            int index = Integer.parseInt(url.substring(POI_HEAD.length())) - 1;
            if (index < 0 || index >= posList.size()) {

            } else {
                return posList.get(index);
            }
        }
        LogUtil2.info(TAG, "getPoiByUrl: but url is error");
        return null;
    }

    public void linkClicked(Poi selectPoi) {
        // Looks up the device module by namespace on every click; it is assumed to be registered
        // as a PoiDeviceModule.
        PoiDeviceModule deviceModule = (PoiDeviceModule) VrManager2.getInstance().getDeviceModule(PoiDeviceModule.NAMESPACE);
        deviceModule.linkClicked(selectPoi.clickUrl);
    }

    public void refreshClientContext(String token) {
        LogUtil2.debug(TAG, "refreshClientContext tokem= " + token);
        ScreenDeviceModule deviceModule = (ScreenDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.screen");
        // The screen module stores this token; an empty string is used to invalidate it when the
        // dialog closes.
        deviceModule.updateToken(token);
    }

    /**
     * @return the custom device module
     */
    private static CustomUserInteractionDeviceModule getCustomDeviceModule() {
        return (CustomUserInteractionDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.extensions.custom_user_interaction");
    }

    /**
     * @param utterance utterance content
     * @param url       click intercept protocol content
     * @param type      content type to define the source of string
     * @param params    replaceable custom parameters for display string
     * @return a {@link CustomClientContextHyperUtterace} hyper utterance object
     */
    private CustomClientContextHyperUtterace createCustomClientContextHyperUtterance(String utterance, String url, String type, HashMap<String, Object> params) {
        CustomClientContextHyperUtterace

                hyperUtterance = new CustomClientContextHyperUtterace();
        hyperUtterance.url = url;
        // Params and type are set only when non-empty, so empty values leave the object's defaults
        // in place.
        if (params != null && params.size() > 0) {
            hyperUtterance.params = params;
        }
        if (!TextUtils.isEmpty(type)) {
            hyperUtterance.type = type;
        }
        hyperUtterance.utterances = createGeneralUtterance(utterance);
        return hyperUtterance;
    }

    /**
     * @param text general string
     * @return list of typical string
     */
    private List<String> createGeneralUtterance(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<String>();
        }
        // Every phrase is the text plus one suffix. "A" gives "A", "A的", "A那一个" and "A那个". The set
        // drops the duplicates that the single empty prefix produces, so the order of the returned
        // list is not fixed.
        String[] pres = new String[]{""};
        String[] posts = new String[]{"", "的", "那一个", "那个"};
        Set<String> result = new HashSet<String>();
        for (String pre : pres) {
            result.add(pre + text);
        }
        for (String post : posts) {
            result.add(text + post);
        }
        for (String pre : pres) {
            for (String post : posts) {
                result.add(pre + text + post);
            }
        }
        return new ArrayList<String>(result);
    }

    private void speakTTS(String data, final boolean refreshStartSpeech) {
        // The finish callback does nothing, so nothing waits for the speech to end.
        CarLifeAudioTool.getInstance().getTtsTool().speak(data, new CustomTtsPlayCallback() {
            @Override
            public void onSpeechFinish() {

            }
        });
    }

    @Override
    public boolean instructionIntercept(Directive directive) {
        // Returning true marks a Cancel directive as consumed here; any other directive is passed
        // on.
        if ("Cancel".equals(directive.getName())) {
            cancel();
            return true;
        }
        return false;
    }

    /**
     * 处理取消
     */
    private void cancel() {
        LogUtil2.info(TAG, "cancel");
        speakTTS(CoDriverApplication.getContext().getString(R.string.phone_presenter_cancel), false);
        // The conversation is closed right after speech starts, without waiting for the speech to
        // finish.
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
    }

    public static boolean isIsNeedconfirm() {
        return isNeedconfirm;
    }

    public static void clearNeedconfirm() {
        isNeedconfirm = false;
    }
}
