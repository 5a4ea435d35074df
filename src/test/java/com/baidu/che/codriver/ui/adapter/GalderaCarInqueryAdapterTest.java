package com.baidu.che.codriver.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.R;
import com.baidu.che.codriver.protocol.data.nlp.CarQuiryData;
import com.baidu.che.codriver.widget.SwitchPageLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The voice violation card: the car's totals on every page, one violation a page, turned by the page switch. */
@RunWith(RobolectricTestRunner.class)
public class GalderaCarInqueryAdapterTest {

    @Test
    public void oneViolationAPageUnderTheCarsTotals() {
        CarQuiryData data = new Gson().fromJson("{mHasCar:true,mCarNumber:'京A12345',mPeccancyCount:2,"
                + "mPeccancyMoney:300,mPeccancyScore:6,mList:[{mPeccancyMoney:100,mScore:0,mContent:'Parking',"
                + "mPosition:'West Gate',mTimestamp:1500000000},{mPeccancyMoney:200,mScore:6,mContent:'Red light',"
                + "mPosition:'Ring Road',mCity:'Beijing',mTimestamp:1500000000}]}", CarQuiryData.class);
        GalderaCarInqueryAdapter adapter = new GalderaCarInqueryAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(data);
        SwitchPageLayout layout = new SwitchPageLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(adapter);

        assertEquals(2, adapter.getPageCount());
        layout.switchToNextPage();
        View page = adapter.getPageView(1);
        assertEquals("京A12345", text(page, R.id.car_rulebreak_plate_number));
        assertEquals("300", text(page, R.id.car_rulebreak_seach_break_money_value));
        assertEquals("Red light", text(page, R.id.detail_item_content));
        assertEquals("6", text(page, R.id.detail_item_score));
        assertEquals("Beijing", text(page, R.id.detail_item_city));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
