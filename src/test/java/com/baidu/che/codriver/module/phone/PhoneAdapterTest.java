package com.baidu.che.codriver.module.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.che.codriver.NaviSurfaceListModel;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.galdera.GalderaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The restaurant card's list: three rows a page, the price per person, a chosen row goes to the card. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAdapterTest {

    private static RestaurantPayload.Restaurant restaurant(String name, int price) {
        RestaurantPayload.Restaurant r = new RestaurantPayload.Restaurant();
        r.name = name;
        r.price = price;
        r.click_url = "url:" + name;
        return r;
    }

    @Test
    public void pagesShowPricesAndTellTheChosenRestaurant() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(GalderaActivity.class).setup(); // the start links the card's map preview (no map app here)
        List<RestaurantPayload.Restaurant> list = new ArrayList<>();
        list.add(restaurant("A", 58));
        list.add(restaurant("B", 0));
        list.add(restaurant("C", 30));
        list.add(restaurant("D", 99));
        PhoneAdapter adapter = new PhoneAdapter(context, new NaviSurfaceListModel(), list);
        RestaurantPayload.Restaurant[] chosen = new RestaurantPayload.Restaurant[1];
        int[] chosenPos = {-1};
        adapter.setOnClickListener((pos, data) -> {
            chosenPos[0] = pos;
            chosen[0] = data;
        });
        SwitchPageLayout layout = new SwitchPageLayout(context);
        layout.setAdapter(adapter);

        assertEquals(2, adapter.getPageCount());
        ViewGroup page = (ViewGroup) adapter.getPageView(0);
        assertEquals("¥58/人", ((TextView) page.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.GONE, page.getChildAt(1).findViewById(R.id.tv_price).getVisibility());

        layout.switchToNextPage();
        assertEquals(1, adapter.getCurrentPage());
        ViewGroup second = (ViewGroup) adapter.getPageView(1);
        assertEquals(View.INVISIBLE, second.getChildAt(1).getVisibility());
        second.getChildAt(0).performClick();
        assertEquals(3, chosenPos[0]);
        assertSame(list.get(3), chosen[0]);
    }
}
