package com.baidu.galdera.apps;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.baidu.carlife.model.KeyServiceCard;
import com.baidu.carlife.view.AdapterGridLayout;
import com.baidu.carlife.view.MoreServiceCardView;

import org.json.JSONObject;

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

    @Test
    public void aThirdPartyCardReadFromDataShowsItsOwnTitle() throws Exception {
        AdapterGridLayout grid = new AdapterGridLayout(RuntimeEnvironment.getApplication());
        KeyServiceCard card = new KeyServiceCard();
        card.setType(new JSONObject("{\"type\":\"APP_THIRD\"}").getString("type"));
        card.setTitle("Radio Plus");
        card.setIconDrawable(new ColorDrawable(0xff3366ff));
        List<KeyServiceCard> cards = new ArrayList<>(Arrays.asList(card));
        grid.setAdapter(new MoreServiceCardAdapter(grid, cards, 1, 1));

        assertEquals("Radio Plus", ((MoreServiceCardView) grid.getChildAt(0)).title.getText().toString());
    }
}
