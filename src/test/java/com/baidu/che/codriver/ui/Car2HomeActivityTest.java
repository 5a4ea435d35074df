package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.Car2HomeBridge;
import com.baidu.che.codriver.module.car2home.Car2HomeManager;
import com.baidu.che.codriver.module.car2home.Car2HomePresenter;
import com.baidu.che.codriver.module.car2home.payload.Appliance;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The smart-home page the voice opens (its action, through the manifest) lists the devices handed to it. */
@RunWith(RobolectricTestRunner.class)
public class Car2HomeActivityTest {

    @After
    public void tearDown() {
        Car2HomeManager.getInstance().unregisterPageControl();
    }

    @Test
    public void deviceListPageShowsTheDevices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Car2HomeActivity.ACTION_DEVICE_LIST).addCategory(Intent.CATEGORY_DEFAULT);
        assertEquals(Car2HomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        PresenterManager.getInstance().init();
        PresenterManager.getInstance().getCar2HomePresenter().attachView(new Car2HomeBridge(app));
        List<Appliance> devices = new ArrayList<>();
        for (String name : new String[] {"Lamp", "Fan"}) {
            Appliance a = new Appliance();
            a.friendlyName = name;
            devices.add(a);
        }
        Car2HomePresenter.pendingAppliances = devices;
        Car2HomeActivity activity = Robolectric.buildActivity(Car2HomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        StringBuilder texts = new StringBuilder();
        collect(activity.findViewById(R.id.contentPanel), texts);
        assertTrue(texts.toString(), texts.toString().contains("Lamp") && texts.toString().contains("Fan"));
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
