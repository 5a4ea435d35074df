package com.baidu.che.codriver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Screen 597 adds a car: plate typed, city picked on screen 598 (server's list), model handed back; the server binds it. */
@RunWith(RobolectricTestRunner.class)
public class CarViolationEditFragmentTest {

    private CodriverTestServer server;

    @After
    public void tearDown() {
        server.stop();
        GalderaViolationManager.getInstance().clearBindCars();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void addsTheCarWithItsCityAndModel() throws Exception {
        GalderaViolationManager.getInstance().clearBindCars();
        server = new CodriverTestServer(
                "/violation/data", "{\"errno\":0,\"data\":{\"hot\":{\"cityList\":[{\"city\":\"Tianjin\",\"id\":2}]}}}",
                "/violation/bind", "{\"errno\":0,\"data\":{\"sid\":\"s1\",\"id\":7}}");
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        NaviFragmentManager manager = activity.getNaviFragmentManager();
        Bundle add = new Bundle();
        add.putString("type", "ADD_CARINFO");
        android.view.View edit = manager.showFragment(597, add).getView();
        shadowOf(Looper.getMainLooper()).idle();

        edit.findViewById(R.id.car_edit_search_city_rl).performClick();
        ListView cities = manager.getCurrentFragment().getView().findViewById(R.id.lv_city_all);
        GridView hot = (GridView) cities.getAdapter().getView(0, null, null).findViewById(R.id.gv_city_hot);
        await(() -> hot.getAdapter().getCount() > 0);
        hot.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Tianjin", ((TextView) edit.findViewById(R.id.car_edit_search_city)).getText().toString());

        manager.showFragment(599, null);
        GalderaCarModel model = new GalderaCarModel();
        model.brand = "Acme";
        model.brandModel = "Acme One";
        model.icon = "acme.png";
        model.id = "5";
        Bundle picked = new Bundle();
        picked.putSerializable(CarBrandSelectFragment.INTENT_EXTRA_CARMODEL, model);
        manager.back(picked);
        shadowOf(Looper.getMainLooper()).idle();

        ((TextView) edit.findViewById(R.id.car_edit_carnumber_title_text)).setText("T");
        ((TextView) edit.findViewById(R.id.car_edit_search_carnumber)).setText("A12345");
        ((TextView) edit.findViewById(R.id.car_edit_search_vin)).setText("v1");
        ((TextView) edit.findViewById(R.id.car_edit_search_power)).setText("m1");
        edit.findViewById(R.id.car_edit_search_and_save).performClick();
        await(() -> !GalderaViolationManager.getInstance().getBindCars().isEmpty());

        GalderaCarViolationBindModel car = GalderaViolationManager.getInstance().getBindCars().get(0);
        assertEquals("TA12345", car.plate);
        assertEquals("Tianjin", car.cityName);
        assertEquals("Acme One", car.brandModel);
        assertTrue(server.forms.get(server.forms.size() - 1).contains("method=addcarinfo"));
    }
}
