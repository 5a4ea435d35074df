/*
 * Receives two directive kinds in one namespace, both decoded into ApplianceListPlayload as
 * registered in supportPayload, and turns them into presenter calls. A list directive opens the
 * device list unless the wake-up hint is 0 or showList is false, then reports success with a list
 * event. A single-appliance directive, when showDetail holds, shows the detail view for exactly
 * one appliance and reports its id, or shows a choose list for several appliances without sending
 * an event. Events go out through the inherited messageSender with a timestamp in seconds.
 */
package com.baidu.che.codriver.module.car2home;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.payload.ApplianceSucEventPayload;
import com.baidu.che.codriver.module.car2home.payload.dcs.ApplianceListPlayload;
import com.baidu.che.codriver.module.car2home.payload.dcs.ApplianceUtil;
import com.baidu.che.codriver.module.car2home.payload.dcs.DcsAppliance;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.HandleDirectiveException;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.duer.dcs.util.message.Payload;

import java.util.HashMap;
import java.util.List;

/**
 * Car2Home ui显示回调模块
 */
public class Car2HomeDeviceModule extends BaseDeviceModule {

    private final static String TAG = "Car2HomeDeviceModule";

    public final static String NAMESPACE = "ai.dueros.device_interface.extensions.screen_extended_card.iov_extended_card.iov_smarthome";
    public final static String NAME_RENDER_APPLIANCE_LIST = "RenderIovApplianceList";
    public final static String NAME_RENDER_SINGLE_APPLIANCE = "RenderIovSingleAppliance";

    public final static String EVENT_LIST_SUC_EVENT = "RenderIovShowApplianceListSucEvent";
    public final static String EVENT_SINGLE_SUC_EVENT = "RenderIovShowSingleApplianceSucEvent";

    public Car2HomeDeviceModule(IMessageSender iMessageSender) {
        super(NAMESPACE, iMessageSender);
    }

    @Override
    public void handleDirective(Directive directive) throws HandleDirectiveException {
        LogUtil2.i(TAG, "handleDirective() " + directive.toString());
        Payload payload = directive.getPayload();

        // Any other payload type, including null, is logged and ignored.
        if (!(payload instanceof ApplianceListPlayload)) {
            LogUtil2.e(TAG, "cmd::<c2h>payload 格式不正确");
            return;
        }

        ApplianceListPlayload applianceListPlayload = (ApplianceListPlayload)payload;
        List<DcsAppliance> appliaceList = applianceListPlayload.getAppliances();

        // 显示设备列表
        if (TextUtils.equals(directive.getName(), NAME_RENDER_APPLIANCE_LIST)) {
            // Checked before showList, so a hint of 0 suppresses the list whatever showList says.
            if (isMultiWhell(applianceListPlayload)) {
                LogUtil2.w(TAG, "cmd::<c2h>多轮，不显示设备(列表)");
                return;
            }
            if (!applianceListPlayload.isShowList()) {
                LogUtil2.w(TAG, "cmd::<c2h>不显示设备(列表)");
                return;
            }

            showAppliance(appliaceList);
        } else if (TextUtils.equals(directive.getName(), NAME_RENDER_SINGLE_APPLIANCE)) {
            // 显示设备详情
            if (!applianceListPlayload.isShowDetail()) {
                LogUtil2.w(TAG, "cmd::<c2h>不显示详情");
                return;
            }
            // A null or empty list shows nothing and sends no event.
            if (appliaceList != null && appliaceList.size() > 0) {
                if (appliaceList.size() == 1) {
                    showAppliance(appliaceList.get(0));
                } else {
                    showChoose(appliaceList);
                }
            }
        }
    }

    private boolean isMultiWhell(ApplianceListPlayload applianceListPlayload) {
        Integer speakerHint = applianceListPlayload.getHintWakeup();
        // A missing hint returns false; only an explicit 0 returns true, and the null check comes
        // before unboxing.
        return speakerHint != null && speakerHint == 0;
    }


    private void showChoose(List<DcsAppliance> appliaceList) {
        if (appliaceList == null) {
            LogUtil2.w(TAG, "cmd::<c2h>数据为空");
            return;
        }
        ICar2HomePresenter presenter = PresenterManager.getInstance().getCar2HomePresenter();
        LogUtil2.d(TAG, "cmd::<c2h>显示设备列表 数量：" + appliaceList.size());
        presenter.showDeviceChooseListView(ApplianceUtil.convertToAppliance(appliaceList));
    }

    private void showAppliance(List<DcsAppliance> appliaceList) {
        if (appliaceList == null) {
            LogUtil2.w(TAG, "cmd::<c2h>数据为空");
            return;
        }
        ICar2HomePresenter presenter = PresenterManager.getInstance().getCar2HomePresenter();
        LogUtil2.d(TAG, "cmd::<c2h>显示设备列表 数量：" + appliaceList.size());
        presenter.openDeviceListView(ApplianceUtil.convertToAppliance(appliaceList));
        // The success event is sent after the presenter call, once for each directive that reaches
        // this point.
        sendApplianceListSucEvent();
    }

    private void showAppliance(DcsAppliance appliance) {
        if (appliance == null) {
            LogUtil2.w(TAG, "cmd::<c2h>数据为空");
            return;
        }
        ICar2HomePresenter presenter = PresenterManager.getInstance().getCar2HomePresenter();
        LogUtil2.d(TAG, "cmd::<c2h>显示单个设备 " + appliance.toString());
        // Source type 1 marks a detail view opened by a directive; list row clicks pass 0.
        presenter.showDeviceDetailView(null, ApplianceUtil.convertToAppliance(appliance), 1);
        sendSingleApplianceSucEvent(appliance);
    }

    private void showChooseAppliance(List<DcsAppliance> appliaceList) {
        if (appliaceList == null) {
            LogUtil2.w(TAG, "cmd::<c2h>数据为空");
            return;
        }
        ICar2HomePresenter presenter = PresenterManager.getInstance().getCar2HomePresenter();
        LogUtil2.d(TAG, "cmd::<c2h>显示设备列表 数量：" + appliaceList.size());
        presenter.showDeviceChooseListView(ApplianceUtil.convertToAppliance(appliaceList));
    }
    
    private void sendApplianceListSucEvent() {
        Header header = new Header(NAMESPACE, EVENT_LIST_SUC_EVENT);
        ApplianceSucEventPayload payload = new ApplianceSucEventPayload();
        // Milliseconds are cut down to whole seconds by integer division, so 12345678 becomes
        // 12345.
        payload.timeStamp = System.currentTimeMillis() / 1000;
        Event event = new Event(header, payload);
        messageSender.sendEvent(event, null);
    }
    
    private void sendSingleApplianceSucEvent(DcsAppliance appliance) {
        Header header = new Header(NAMESPACE, EVENT_SINGLE_SUC_EVENT);
        ApplianceSucEventPayload payload = new ApplianceSucEventPayload();
        // Only the single-appliance event carries an appliance id.
        payload.applianceId = appliance.getApplianceId();
        payload.timeStamp = System.currentTimeMillis() / 1000;
        Event event = new Event(header, payload);
        messageSender.sendEvent(event, null);
    }

    @Override
    public void release() {

    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        // Keys are the namespace and the name joined with no separator, and both names map to the
        // same payload class.
        map.put(getNameSpace() + NAME_RENDER_APPLIANCE_LIST, ApplianceListPlayload.class);
        map.put(getNameSpace() + NAME_RENDER_SINGLE_APPLIANCE, ApplianceListPlayload.class);

        return map;
    }
}
