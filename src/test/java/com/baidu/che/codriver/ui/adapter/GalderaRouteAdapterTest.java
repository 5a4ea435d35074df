package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.Place;
import com.baidu.che.codriver.ui.model.RouteConversationModel;
import com.baidu.che.codriver.vr.ListSelectInterceptor;
import com.baidu.che.codriver.vr.command.CLOnItemClickListener;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.baidu.galdera.adpter.RoutePoiAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The voice route card: places three a page, a tap picks the place, sub-places in rows of three (two rows at most). */
@RunWith(RobolectricTestRunner.class)
public class GalderaRouteAdapterTest {

    private static Place.Result place(String name, int children) {
        Place.Result r = new Place.Result();
        r.name = name;
        r.address = name + " Road";
        r.distance = 1.5;
        r.detailInfo = new Place.DetailInfo();
        r.detailInfo.childrens = new ArrayList<>();
        for (int i = 1; i <= children; i++) {
            Place.Children c = new Place.Children();
            c.showName = name + "-gate" + i;
            r.detailInfo.childrens.add(c);
        }
        return r;
    }

    @Test
    public void placesArePagedAndATapPicksThePlace() {
        List<Place.Result> results = new ArrayList<>();
        for (String n : new String[]{"A", "B", "C", "D"}) {
            results.add(place(n, n.equals("A") ? 7 : 0));
        }
        final List<Place.Result> picked = new ArrayList<>();
        GalderaRouteAdapter adapter = new GalderaRouteAdapter(RuntimeEnvironment.getApplication(), picked::add);
        adapter.setData(new RouteConversationModel(results, null));
        SwitchPageLayout layout = new SwitchPageLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(adapter);

        assertEquals(2, adapter.getPageCount());
        ViewGroup page = (ViewGroup) adapter.getPageView(0);
        View second = page.getChildAt(1);
        assertEquals("2. B", ((TextView) second.findViewById(R.id.route_layout_item_title)).getText().toString());
        second.performClick();
        assertSame(results.get(1), picked.get(0));
        ListView gates = page.getChildAt(0).findViewById(R.id.route_layout_item_childrens);
        assertEquals(View.VISIBLE, gates.getVisibility());
        assertEquals(2, gates.getAdapter().getCount());
        assertEquals(View.GONE, second.findViewById(R.id.route_layout_item_childrens).getVisibility());
        assertTrue(layout.switchToNextPage());
        assertEquals(1, adapter.getCurrentPage());
    }

    @Test
    public void aSubPlaceTapReachesTheListenerAndClearsTheVoiceMark() {
        List<List<Place.Children>> rows = new ArrayList<>();
        rows.add(place("A", 2).detailInfo.childrens);
        rows.add(new ArrayList<>());
        RoutePoiAdapter adapter = new RoutePoiAdapter(RuntimeEnvironment.getApplication(), rows);
        final List<Place.Children> picked = new ArrayList<>();
        adapter.setOnItemClickListener(new CLOnItemClickListener() {
            @Override
            public void onItemClick(Place.Result item) {
            }

            @Override
            public void onChildrenItemClick(Place.Children item) {
                picked.add(item);
            }
        });
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, null);
        TextView third = row.findViewById(R.id.children_poi_3);
        assertFalse(third.getVisibility() == View.VISIBLE);
        ListSelectInterceptor.setIsIntercept(true);
        row.findViewById(R.id.children_poi_2).performClick();
        assertEquals("A-gate2", picked.get(0).showName);
        assertFalse(ListSelectInterceptor.isIntercept());
    }

    @Test
    public void aReusedSubPlaceRowPicksItsOwnPlace() {
        List<List<Place.Children>> rows = new ArrayList<>();
        rows.add(place("A", 3).detailInfo.childrens);
        rows.add(place("B", 1).detailInfo.childrens);
        RoutePoiAdapter adapter = new RoutePoiAdapter(RuntimeEnvironment.getApplication(), rows);
        final List<Place.Children> picked = new ArrayList<>();
        adapter.setOnItemClickListener(new CLOnItemClickListener() {
            @Override
            public void onItemClick(Place.Result item) {
            }

            @Override
            public void onChildrenItemClick(Place.Children item) {
                picked.add(item);
            }
        });
        View row = adapter.getView(0, null, null);
        assertSame(row, adapter.getView(1, row, null)); // the list hands the first row back for the second group
        row.findViewById(R.id.children_poi_1).performClick();
        assertEquals("B-gate1", picked.get(0).showName);
        assertFalse(row.findViewById(R.id.children_poi_2).getVisibility() == View.VISIBLE);
    }
}
