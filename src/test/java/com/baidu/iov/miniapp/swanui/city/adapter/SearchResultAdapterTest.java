package com.baidu.iov.miniapp.swanui.city.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.baidu.iov.aiapp.adapter.ui.model.CityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultAdapterTest {

    @Test
    public void cityResultsAreNumberedAndTheKeywordIsHighlighted() {
        Context context = RuntimeEnvironment.getApplication();
        SearchResultAdapter adapter = new SearchResultAdapter(context,
                Arrays.asList(new CityData.City("Xian"), new CityData.City("Beijing")), "an");
        SearchResultAdapter.ResultViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("1", holder.indexView.getText().toString());
        Spanned name = (Spanned) holder.nameView.getText();
        ForegroundColorSpan span = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(2, name.getSpanStart(span));
        assertEquals(4, name.getSpanEnd(span));

        // No whole match in "Beijing": the first keyword letter found ("n") is highlighted alone.
        adapter.onBindViewHolder(holder, 1);
        Spanned other = (Spanned) holder.nameView.getText();
        ForegroundColorSpan single = other.getSpans(0, other.length(), ForegroundColorSpan.class)[0];
        assertEquals(5, other.getSpanStart(single));
        assertEquals(6, other.getSpanEnd(single));
    }

    @Test
    public void aResultFoundByItsPinyinCanBeTapped() {
        Context context = RuntimeEnvironment.getApplication();
        SearchResultAdapter adapter = new SearchResultAdapter(context,
                Arrays.asList(new CityData.City("131", "北京", "beijing")), "beijing");
        List<Integer> tapped = new ArrayList<>();
        adapter.setOnRecyclerViewListener(tapped::add);
        SearchResultAdapter.ResultViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(Arrays.asList(0), tapped);
    }
}
