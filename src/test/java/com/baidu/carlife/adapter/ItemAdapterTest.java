package com.baidu.carlife.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.usb.BrandGroup;
import com.baidu.carlife.usb.BrandItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The car brand list: each brand row shows its name and one line per car model, an empty update keeps the rows. */
@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    private static BrandItem model(String name) {
        BrandItem item = new BrandItem();
        item.setName(name);
        return item;
    }

    @Test
    public void brandRowListsItsModelsAndAnEmptyUpdateKeepsTheRows() {
        BrandGroup group = new BrandGroup();
        group.setSubtitle("Brand A");
        group.setItems(new ArrayList<>(Arrays.asList(model("A1"), model("A2"))));
        ItemAdapter adapter = new ItemAdapter();
        adapter.setItems(new ArrayList<>(Arrays.asList(group)));
        adapter.setItems(new ArrayList<BrandGroup>());

        assertEquals(1, adapter.getCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        row.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals("Brand A", ((TextView) row.findViewById(R.id.brand_name)).getText().toString());
        LinearLayout models = row.findViewById(R.id.mode_layout);
        assertEquals(2, models.getChildCount());
        assertEquals("A2", ((TextView) models.getChildAt(1)).getText().toString());
    }
}
