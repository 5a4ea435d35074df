package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screen 600 takes the user's cars from the server (the default one current, the car switch shown) and lists its violations. */
@RunWith(RobolectricTestRunner.class)
public class CarViolationFragmentTest {

    private CodriverTestServer server;

    @After
    public void tearDown() {
        server.stop();
        GalderaViolationManager.getInstance().clearBindCars();
    }

    @Test
    public void pageShowsTheDefaultCarAndItsViolations() throws Exception {
        server = new CodriverTestServer(
                "/violation/bind", "{\"errno\":0,\"data\":{\"cars\":[{\"plate\":\"TB1\",\"sid\":\"s0\",\"id\":6},"
                        + "{\"plate\":\"TA12345\",\"sid\":\"s1\",\"id\":7,\"car_default\":1}]}}",
                "/violation/search", "{\"data\":{\"hasCar\":true,\"plate\":\"TA12345\",\"totalCount\":1,"
                        + "\"endorsements\":[{\"place\":\"Main St\",\"penalties\":200}]}}");
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View page = activity.getNaviFragmentManager().showFragment(600, null).getView();
        for (int i = 0; i < 100 && page.findViewById(R.id.detail_item_place) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("TA12345", GalderaViolationManager.getInstance().getDefultCar().plate);
        assertEquals("Main St", ((TextView) page.findViewById(R.id.detail_item_place)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.car_rulebreak_car).getVisibility());
    }
}
