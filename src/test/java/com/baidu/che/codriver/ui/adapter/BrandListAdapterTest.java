package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.violation.model.CarBrandList;
import com.baidu.che.codriver.violation.model.CarModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The car brand picker: brands flattened by initial (the hot group shows no header); a model tap reports it with its brand and full icon address. */
@RunWith(RobolectricTestRunner.class)
public class BrandListAdapterTest {

    @Test
    public void brandsByInitialAndAModelTapReportsIt() {
        CarBrandList[] lists = new Gson().fromJson("[{initials:'热',carBrands:[{brand:'Hot'}]},"
                + "{initials:'A',carBrands:[{brand:'Audi',subList:[{brandModel:'A4',icon:'a4.png'},{brandModel:'A6'}]},"
                + "{brand:'Acura'}]},{initials:'B',carBrands:[{brand:'BMW'}]}]", CarBrandList[].class);
        List<CarModel> picked = new ArrayList<>();
        BrandListAdapter adapter = new BrandListAdapter(RuntimeEnvironment.getApplication(), picked::add);
        adapter.setData("http://127.0.0.1/icons/", Arrays.asList(lists));

        assertEquals(4, adapter.getGroupCount());
        assertEquals(3, adapter.getCharacterPositon("B"));
        assertEquals(0, adapter.getCharacterPositon("Z"));
        // group 1 (Audi) open: its 2 models take list positions 1..2, so position 4 reads brand 2 (Acura, "A")
        assertEquals("A", adapter.getCurrentInitials(1, 1));
        assertEquals("A", adapter.getCurrentInitials(4, 1));
        assertEquals("B", adapter.getCurrentInitials(5, 1));
        View hot = adapter.getGroupView(0, false, null, null);
        assertEquals(View.GONE, hot.findViewById(R.id.tv_initials).getVisibility());
        View audi = adapter.getGroupView(1, false, null, null);
        assertEquals("A", ((TextView) audi.findViewById(R.id.tv_initials)).getText().toString());
        adapter.getChildView(1, 0, false, null, null).findViewById(R.id.tv_subbrand).performClick();
        assertEquals("Audi", picked.get(0).brand);
        assertEquals("http://127.0.0.1/icons/a4.png", picked.get(0).icon);
    }
}
