package com.baidu.galdera.adpter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.carlife.model.MoreServiceItemModel;
import com.baidu.galdera.R;
import com.baidu.galdera.view.DiscoverCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The more-service grid: each service becomes a card named after it and tagged with its click id. */
@RunWith(RobolectricTestRunner.class)
public class MoreServiceAdapterTest {

    private static MoreServiceItemModel item(String name, int tag) {
        return item(name, tag, R.drawable.home_card_bg);
    }

    private static MoreServiceItemModel item(String name, int tag, int imgResId) {
        MoreServiceItemModel m = new MoreServiceItemModel();
        m.setItemTitleName(name);
        m.setClickViewTagId(tag);
        m.setImgResId(imgResId);
        return m;
    }

    @Test
    public void servicesBecomeTaggedCardsAndAReplaceDropsTheOldOnes() {
        MoreServiceAdapter adapter = new MoreServiceAdapter(200, 100);
        adapter.appendItems(Arrays.asList(item("Parking", 1), item("Fuel", 2)));
        adapter.replaceItems(Arrays.asList(item("Rescue", 3)));
        adapter.replaceItems(null);

        assertEquals(1, adapter.getCount());
        assertNull(adapter.getItem(1));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View cell = adapter.getView(0, null, parent);
        DiscoverCardView card = cell.findViewById(R.id.local_list_item);
        assertEquals("Rescue", card.getCardName());
        assertEquals(3, card.getTagInt());
        assertEquals(200, cell.getLayoutParams().width);
        assertSame(cell, adapter.getView(0, cell, parent));
    }

    @Test
    public void aReusedCellTakesTheImageOfItsNewService() {
        SkinManager2.getInstance().init(RuntimeEnvironment.getApplication());
        MoreServiceAdapter adapter = new MoreServiceAdapter(200, 100);
        adapter.appendItems(Arrays.asList(item("Parking", 1), item("Fuel", 2, R.drawable.home_ic_fuel)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View cell = adapter.getView(0, null, parent);

        adapter.getView(1, cell, parent);
        GradientDrawable background = (GradientDrawable) cell.getBackground();
        assertEquals(0xFF4CAF50, background.getColor().getDefaultColor());
    }
}
