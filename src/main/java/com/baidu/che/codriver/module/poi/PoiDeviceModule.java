/*
 * Handles navigation-flow directives that show or close a spoken list of points of interest
 * (POIs), and sends the event raised when one is clicked. handleDirectiveInner first gives another
 * map app's handler the chance to take the directive. When the car link service is ready, it then
 * drops the directive if the foreground map source is not supported. For RenderPoiList it keeps
 * the payload token and shows the POI fragment; for ClosePoiListFlow it closes the conversation.
 * The stored token and query are later read by linkClicked and getQuery.
 */
package com.baidu.che.codriver.module.poi;

import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.dcs.JoviProxy;
import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.uiinterface.DcsFragmentType;
import com.baidu.che.codriver.util.CommonUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 兴趣点选择
 *
 */

public class PoiDeviceModule extends GalderaDeviceModule {
    private static final String TAG = "PoiDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.extensions.iov_navigation_flow";

    /**
     * Token of the last RenderPoiList payload; linkClicked sends it so a click refers to that
     * list. It stays empty until a list arrives.
     */
    private String mToken = "";
    /**
     * Last user query, read from the screen module each time a directive in this namespace passes
     * the map check.
     */
    private String mQuery = "";

    /**
     * Directive names compared with directive.getName(); only RENDER_POI_LIST has a payload class
     * registered in supportPayload.
     */
    interface DirectiveNames {
        String RENDER_POI_LIST = "RenderPoiList";
        String CLOSE_POI_LIST_FLOW = "ClosePoiListFlow";
    }

    public PoiDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        Header header = new Header(NAMESPACE, DirectiveNames.RENDER_POI_LIST);
        PoiPayload payload = new PoiPayload();
        return new ClientContext(header, payload);
    }

    @Override
    public void handleDirectiveInner(Directive directive) throws HandleDirectiveException {
        LogUtil2.debug(TAG, "handle poi  list" + directive);
        LogUtil2.debug(TAG, "AdapterInterface.getConfig().getDeviceId()>>>>" + CommonParam.getCUID(GaldeRaContext.getInstance()));
        String name = directive.getName();
        String namespace = directive.header.getNamespace();
        //如果使用了其他地图应用导航则进行拦截
        boolean userGaodeNavi = DifferentMapAppNaviUtil.userDifferentMapAppNavi(directive.getName(), namespace, directive.rawPayload);
        if (userGaodeNavi) {
            return;
        }
        if (TextUtils.equals(namespace, NAMESPACE)) {
            // The map check runs only while the car link service is ready. A foreground source id
            // above 2 is refused with a spoken prompt, and mQuery and mToken are not updated. For
            // example, id 3 speaks and returns, while id 2 falls through to normal handling.
            if (VivoCarLinkManager.getInstance().isServiceReady()) {
                int id = VivoLauncherManager.getInstance2().getForegroundMapSource();
                LogUtil2.info(TAG, "前台地图>>>" + id);
                if (id > 2) {
                    //给个提示语
                    if (GalderaTtsDeviceModule.get() != null) {
                        GalderaTtsDeviceModule.get().doSpeak("小度仅支持百度地图");
                    }
                    return;
                }

            }
            ScreenDeviceModule screenDeviceModule = (ScreenDeviceModule) VrManager2.getInstance()
                    .getDeviceModule("ai.dueros.device_interface.screen");
            // The query is read for both directive names, before the name is checked.
            mQuery = screenDeviceModule.getLastQuery();

            if (TextUtils.equals(name, DirectiveNames.RENDER_POI_LIST)) {
                // A payload of another type skips both the token update and the empty check, and
                // rendering still goes ahead.
                if (directive.getPayload() instanceof PoiPayload) {
                    // The token is stored before the empty check, so an empty list still replaces
                    // the token even though nothing is shown.
                    mToken = ((PoiPayload) directive.getPayload()).token;
                    //需要对poi list的数据进行判空
                    if (CommonUtil.isEmpty(((PoiPayload) directive.getPayload()).getShowList())) {
                        LogUtil2.error(TAG, "handleDirective: but poi list is Empty ");
                        return;
                    }
                }
                // Steps run in this order: interrupt the other voice assistant, mark the
                // conversation as multi-turn, switch to the POI fragment and show the directive,
                // then post the start-navigation message to the main handler.
                notifyJoviInteruptNavi();
                PresenterManager.getInstance().getConversationPresenter().setDuoLun();
                PresenterManager.getInstance().getCommonViewPresenter().updateDcsViewType(DcsFragmentType.POI_FRAGMENT).show(directive);
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_VOICE_START_NAV);
                //列表类instruction，强制打开长空闲
                ConversationPresenter.LONG_IDLE = true;
            } else if (DirectiveNames.CLOSE_POI_LIST_FLOW.equals(name)) {
                // Closes the conversation and also posts Close_Follow; PoiPresenter's subscriber
                // handles that event by closing the conversation again. A farewell is then spoken.
                PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                EventBus.getDefault().post(new UiControlMessageEvent("Close_Follow"));
                CarLifeAudioTool.getInstance().getTtsTool().speak("拜拜，有事你喊我");
            }
        }
    }

    private void notifyJoviInteruptNavi() {
        LogUtil2.debug(TAG, "iov_navigation");
        // The intercept is sent only when VrState reports the vi wake state; otherwise this does
        // nothing.
        if (VrState.getInstance().isViWake()) {
            JoviProxy.getInstance().onSendJoviBaiduInterceptAsr();
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        // The key joins namespace and name with nothing between them, giving
        // "ai.dueros.device_interface.extensions.iov_navigation_flowRenderPoiList".
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(NAMESPACE + "" + DirectiveNames.RENDER_POI_LIST, PoiPayload.class);
        return map;
    }

    @Override
    public void release() {

    }

    public void linkClicked(String url) {
        // The event goes out under the screen namespace, not under this module's namespace.
        MessageIdHeader header = new MessageIdHeader("ai.dueros.device_interface.screen", "LinkClicked");
        ClickedPayLoad payload = new ClickedPayLoad();
        payload.url = url;
        // Uses the token of the most recent RenderPoiList, even if that list has since been
        // closed.
        payload.token = mToken;
        Event event = new Event(header, payload);
        // The listener only logs; a failure or a cancel does not retry the send or change the
        // stored token.
        messageSender.sendEvent(event, new IResponseListener() {
            @Override
            public void onSucceed(int statusCode) {
                LogUtil2.debug(TAG, "send event success:" + statusCode);
            }

            @Override
            public void onFailed(DcsErrorCode errCode) {
                LogUtil2.error(TAG, "send event faild code" + errCode);
            }

            @Override
            public void onCancel(String errString) {
                LogUtil2.debug(TAG, "send event onCancel s:" + errString);
            }
        });
    }

    public String getQuery() {
        // Returns an empty string until a directive in this namespace has passed the map check.
        return mQuery;
    }
}
