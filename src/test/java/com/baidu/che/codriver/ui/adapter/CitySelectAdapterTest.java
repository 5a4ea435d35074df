package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.violation.model.CityModel;
import com.baidu.che.codriver.violation.model.ProvinceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitySelectAdapterTest {

    /** Provinces list their cities; tapping a city's row tells the screen which city (with its plate prefix) was chosen. */
    @Test
    public void tappedCityIsReported() {
        CityModel city = new CityModel();
        city.city = "杭州";
        city.prefix = "浙A";
        ProvinceModel province = new ProvinceModel();
        province.province = "浙江";
        province.cityList = Collections.singletonList(city);
        List<CityModel> chosen = new ArrayList<>();
        CitySelectAdapter adapter = new CitySelectAdapter(RuntimeEnvironment.getApplication(), chosen::add);
        adapter.setData(Arrays.asList(province, new ProvinceModel()));

        View row = adapter.getChildView(0, 0, true, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        TextView name = row.findViewById(R.id.tv_city);
        name.performClick();

        assertEquals("杭州", name.getText().toString());
        assertEquals("浙A", chosen.get(0).prefix);
        assertEquals(0, adapter.getChildrenCount(1));
        assertNull(adapter.getChild(0, 1));
    }
}
