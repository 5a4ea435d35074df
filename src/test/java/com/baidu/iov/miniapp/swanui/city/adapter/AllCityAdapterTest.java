package com.baidu.iov.miniapp.swanui.city.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;
import com.baidu.iov.aiapp.adapter.ui.model.PickerState;
import com.baidu.iov.miniapp.swanui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All cities by first letter: letters index the groups; the group under the sticky letter hides its own; a city click names group and city. */
@RunWith(RobolectricTestRunner.class)
public class AllCityAdapterTest {

    @Test
    public void groupsByLetterAndReportsClicks() {
        List<PickerState> groups = new ArrayList<>();
        for (String letter : new String[] {"A", "B"}) {
            PickerState group = new PickerState();
            group.setKeyword(letter);
            group.setItems(Arrays.asList(new CityData.City(letter + "1"), new CityData.City(letter + "2")));
            groups.add(group);
        }
        AllCityAdapter adapter = new AllCityAdapter(RuntimeEnvironment.getApplication(), groups);
        assertEquals(Integer.valueOf(1), adapter.getFirstLetterMap().get("B"));

        adapter.refreshFirstLetter(1);
        adapter.refreshFirstLetter(0);
        assertEquals("true false", groups.get(1).isEnabled() + " " + groups.get(0).isEnabled());

        List<String> clicks = new ArrayList<>();
        adapter.setOnRecyclerViewListener((group, child) -> clicks.add(group + "/" + child));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AllCityAdapter.CityGroupViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        RecyclerView.Adapter grid = holder.cityRecyclerView.getAdapter();
        RecyclerView.ViewHolder cell = grid.onCreateViewHolder(parent, 0);
        grid.onBindViewHolder(cell, 1);
        TextView name = cell.itemView.findViewById(R.id.city_name);
        name.performClick();
        assertEquals("B2 [1/1]", name.getText() + " " + clicks);
    }
}
