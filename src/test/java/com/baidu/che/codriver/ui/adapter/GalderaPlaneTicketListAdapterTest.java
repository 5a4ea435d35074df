package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.PlaneTicketData;
import com.baidu.che.codriver.ui.model.PlaneTicketListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice flight list: three flights a page, price rounded, "充足" from 10 tickets left, else the count. */
@RunWith(RobolectricTestRunner.class)
public class GalderaPlaneTicketListAdapterTest {

    @Test
    public void flightsArePagedWithPriceAndTicketsLeft() {
        PlaneTicketData data = new Gson().fromJson("{size:4,planeTicketList:["
                + "{flightNo:'A1',price:500.4,ticketCount:10},{flightNo:'A2'},{flightNo:'A3'},"
                + "{airlineAbbrev:'XA',flightNo:'B4',departTimeHm:'08:05',price:650,ticketCount:3}]}",
                PlaneTicketData.class);
        GalderaPlaneTicketListAdapter adapter = new GalderaPlaneTicketListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new PlaneTicketListModel(data));

        assertEquals(2, adapter.getPageCount());
        ViewGroup first = (ViewGroup) adapter.getPageView(0);
        assertEquals(3, first.getChildCount());
        assertEquals("¥500", text(first.getChildAt(0), R.id.tv_price));
        assertEquals("充足", text(first.getChildAt(0), R.id.tv_count));
        assertEquals(View.GONE, first.getChildAt(2).findViewById(R.id.view_sep).getVisibility());
        ViewGroup last = (ViewGroup) adapter.getPageView(1);
        assertEquals(1, last.getChildCount());
        assertEquals("4", text(last.getChildAt(0), R.id.tv_no));
        assertEquals("XAB4", text(last.getChildAt(0), R.id.tv_airline));
        assertEquals("剩3张", text(last.getChildAt(0), R.id.tv_count));
        assertEquals(View.GONE, last.getChildAt(0).findViewById(R.id.view_sep).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theDepartureLineShowsTheDepartureTerminal() {
        PlaneTicketData data = new Gson().fromJson("{size:1,planeTicketList:[{departAirportName:'PEK',"
                + "departTerminal:'T3',arrivalAirportName:'SHA',arrivalTerminal:'T2'}]}", PlaneTicketData.class);
        GalderaPlaneTicketListAdapter adapter = new GalderaPlaneTicketListAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(new PlaneTicketListModel(data));
        View row = ((ViewGroup) adapter.getPageView(0)).getChildAt(0);
        assertEquals("PEKT3", text(row, R.id.tv_dep_terminal));
        assertEquals("SHAT2", text(row, R.id.tv_arv_terminal));
    }
}
