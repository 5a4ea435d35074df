package com.baidu.galdera.apps;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.carlife.view.AdapterGridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreServiceCardAdapterTest {

    @Test
    public void disabledCardsAreDimmedButTheMapCardStaysUsableOnlyWhileParkedWithoutTheBox() {
        AdapterGridLayout grid = new AdapterGridLayout(RuntimeEnvironment.getApplication());
        List<KeyServiceCard> cards = new ArrayList<>();
        for (String type : Arrays.asList("APP_BAIDU_MAP", "PARKING")) {
            KeyServiceCard card = new KeyServiceCard();
            card.setType(type);
            cards.add(card);
        }
        MoreServiceCardAdapter adapter = new MoreServiceCardAdapter(grid, cards, 1, 2);
        grid.setAdapter(adapter);
        HashSet<String> off = new HashSet<>(Arrays.asList("APP_BAIDU_MAP", "PARKING"));

        adapter.setDisabledTypes(off);
        assertEquals("1.0 0.2", grid.getChildAt(0).getAlpha() + " " + grid.getChildAt(1).getAlpha());

        adapter.setDriving(true);
        adapter.setDisabledTypes(off);
        assertEquals("0.2 0.2", grid.getChildAt(0).getAlpha() + " " + grid.getChildAt(1).getAlpha());
    }
}
