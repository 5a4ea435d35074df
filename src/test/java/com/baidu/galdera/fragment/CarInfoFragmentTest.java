package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My car (screen 602): shows the stored plate; an edit enables saving; the brand row opens the brand list (599). */
@RunWith(RobolectricTestRunner.class)
public class CarInfoFragmentTest {

    @Test
    public void editEnablesSaveAndBrandRowOpensTheBrandList() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        SharePreferenceUtil.setString(activity, "plate", "沪A12345");
        activity.getNaviFragmentManager().showFragment(602, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        assertEquals("沪", ((TextView) view.findViewById(R.id.car_city)).getText().toString());
        EditText plate = view.findViewById(R.id.value_num);
        assertEquals("A12345", plate.getText().toString());
        View save = view.findViewById(R.id.carinfo_button);
        assertFalse(save.isEnabled());
        plate.setText("B12");
        assertTrue(save.isEnabled());
        view.findViewById(R.id.content_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(599, activity.getNaviFragmentManager().getCurrentFragmentType());
    }
}
