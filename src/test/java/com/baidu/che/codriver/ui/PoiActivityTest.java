package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.payload.ClickedPayLoad;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.poi.PoiDeviceModule;
import com.baidu.che.codriver.module.poi.PoiViewImpl;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.devicemodule.custominteraction.message.ClickLinkPayload;
import com.baidu.duer.dcs.util.message.Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PoiActivityTest {

    @Test
    public void aPlaceAnswerOpensItsScreenAndVoiceTurnsThePage() {
        PoiPayload payload = new PoiPayload();
        payload.showList = new ArrayList<>();
        for (String name : new String[]{"A", "B", "C", "D"}) {
            Poi poi = new Poi();
            poi.name = name;
            payload.showList.add(poi);
        }
        Application app = RuntimeEnvironment.getApplication();
        PresenterManager.getInstance().init();
        PoiViewImpl view = new PoiViewImpl(app);
        PresenterManager.getInstance().getPoiPresenter().attachView(view);
        view.onCreateView(payload);
        Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), started.getComponent().getClassName());

        PoiActivity activity = Robolectric.buildActivity(PoiActivity.class, started).setup().get();
        SwitchPageLayout list = activity.findViewById(R.id.switch_page_layout);
        assertEquals(2, list.getAdapter().getPageCount()); // four places, three a page
        EventBus.getDefault().post(new UiControlMessageEvent("NextPage"));
        assertEquals(1, list.getAdapter().getCurrentPage());
        EventBus.getDefault().post(new UiControlMessageEvent("Exit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sayingAChildPlaceClicksThatChild() {
        PoiPayload payload = new PoiPayload();
        Poi first = new Poi();
        first.name = "Airport";
        Poi child = new Poi();
        child.clickUrl = "child-url";
        first.children = new ArrayList<>(Arrays.asList(new Poi(), child));
        payload.showList = new ArrayList<>(Arrays.asList(first));
        final List<Event> sent = new ArrayList<>();
        VrManager2.getInstance().putDeviceModule(new PoiDeviceModule(new IMessageSender() {
            public void sendEvent(Event event, IResponseListener listener) { sent.add(event); }

            public void sentEventAndAttachClientContext(Event event, IResponseListener listener) { }
        }));
        PresenterManager.getInstance().init();
        PoiViewImpl view = new PoiViewImpl(RuntimeEnvironment.getApplication());
        PresenterManager.getInstance().getPoiPresenter().attachView(view);
        view.onCreateView(payload);
        ActivityController<PoiActivity> screen = Robolectric.buildActivity(PoiActivity.class).setup();
        EventBus.getDefault().post(new UiControlMessageEvent("ClickLink", new ClickLinkPayload("childrenPoi://1")));
        assertEquals(1, sent.size());
        assertEquals("child-url", ((ClickedPayLoad) sent.get(0).getPayload()).url);
        screen.destroy();
        VrManager2.getInstance().removeDeviceModule(PoiDeviceModule.NAMESPACE);
    }
}
