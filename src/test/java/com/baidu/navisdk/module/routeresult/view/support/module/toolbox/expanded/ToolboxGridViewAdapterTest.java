package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.expanded;

import static org.junit.Assert.assertEquals;

import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The route result toolbox: dragging an item shifts the ones between, and no item is pushed onto a fixed one. */
@RunWith(RobolectricTestRunner.class)
public class ToolboxGridViewAdapterTest {
    private static String marks(ArrayList<ItemInfo> items) {
        StringBuilder sb = new StringBuilder();
        for (ItemInfo item : items) {
            sb.append(item.getMark()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void aDraggedItemShiftsTheOthersButNeverLandsOnAFixedItem() {
        ItemInfo message = new ItemInfo(ItemInfo.YELLOW_MESSAGE) {
            @Override
            public boolean isSupportDrag() {
                return false; // as the toolbox's item factory makes the message item
            }
        };
        ArrayList<ItemInfo> items = new ArrayList<>(Arrays.asList(message, new ItemInfo(ItemInfo.SETTING),
                new ItemInfo(ItemInfo.NEARBY_SEARCH), new ItemInfo(ItemInfo.ROAD_CONDITION)));
        ToolboxGridViewAdapter adapter = new ToolboxGridViewAdapter(items);

        adapter.onMove(1, 3);
        assertEquals("yellow_message nearby_search road_condition setting", marks(items));
        adapter.onMove(3, 0);
        assertEquals("yellow_message nearby_search road_condition setting", marks(items));
        adapter.onMove(2, 1);
        assertEquals("yellow_message road_condition nearby_search setting", marks(items));
    }
}
