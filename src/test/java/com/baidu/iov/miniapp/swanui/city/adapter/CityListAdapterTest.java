package com.baidu.iov.miniapp.swanui.city.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.PickerConfig;
import com.baidu.iov.miniapp.swanui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The city picker's location row: with no location it offers to locate, and a tap starts locating. */
@RunWith(RobolectricTestRunner.class)
public class CityListAdapterTest {

    @Test
    public void unknownLocationTapStartsLocating() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        PickerConfig hot = new PickerConfig(1, Collections.singletonList(new CityData.City("131", "北京", "beijing")), null);
        CityListAdapter adapter = new CityListAdapter(context, Collections.singletonList(hot), "");
        List<String> got = new ArrayList<>();
        adapter.setOnRecyclerViewListener(new CityListAdapter.OnCityClickListener() {
            public void onCurrentLocationClick() { got.add("current"); }
            public void onRequestLocationClick() { got.add("locate"); }
            public void onItemClick(CityData.City city) { got.add(city.getName()); }
        });
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        TextView text = holder.itemView.findViewById(R.id.location_text_tv);
        assertEquals(context.getString(R.string.city_select_no_location), text.getText().toString());
        text.performClick();
        assertEquals("[locate]", got.toString());
        assertEquals(context.getString(R.string.city_select_do_location), text.getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.location_loading_pb).getVisibility());
    }
}
