package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.poi.PoiViewImpl;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.widget.SwitchPageLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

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
}
