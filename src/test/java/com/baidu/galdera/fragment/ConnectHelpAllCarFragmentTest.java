package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.carlife.wrong.CarBrand2;
import com.baidu.carlife.wrong.CarModel2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.wrong.UsbWrongManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All car brands (screen 614, the connection help's support row): each known brand is listed with its models. */
@RunWith(RobolectricTestRunner.class)
public class ConnectHelpAllCarFragmentTest {

    @Test
    public void supportRowListsTheKnownBrandsWithTheirModels() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        CarBrand2 brand = new CarBrand2();
        brand.setName("Roewe");
        ArrayList<CarModel2> models = new ArrayList<>();
        for (String name : new String[] {"RX5", "i6"}) {
            CarModel2 model = new CarModel2();
            model.setName(name);
            models.add(model);
        }
        brand.setCarModels(models);
        UsbWrongManager.getInstance().getCarList().clear();
        UsbWrongManager.getInstance().getCarList().add(brand);
        activity.getNaviFragmentManager().showFragment(609, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getNaviFragmentManager().getCurrentFragment().getView().findViewById(R.id.support_rlayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(614, activity.getNaviFragmentManager().getCurrentFragmentType());
        ListView list = activity.getNaviFragmentManager().getCurrentFragment().getView().findViewById(R.id.brand_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Roewe", ((TextView) row.findViewById(R.id.brand_name)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.mode_layout)).getChildCount());
    }
}
