package com.baidu.iov.miniapp.swanui.city.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.iov.miniapp.swanui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** City search history: a tap searches the entry; in delete mode the tap does nothing and the entry's mark deletes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    @Test
    public void tapSearchesAndDeleteModeMarksEntries() {
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        adapter.setItemClickListener(new SearchAdapter.HistoryItemListener() {
            public void onItemClick(String select) { heard.add("search " + select); }
            public void onDeleteClick(int position) { heard.add("delete " + position); }
        });
        List<String> history = Arrays.asList("北京", "上海");
        adapter.notifyHistory(history);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.content_view).performClick();

        adapter.notifyHistory(history, true);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.content_view).getViewTreeObserver().dispatchOnGlobalLayout();
        row.itemView.findViewById(R.id.content_view).performClick();
        ((ViewGroup) row.itemView).getChildAt(1).performClick();
        assertEquals("[search 上海, delete 1]", heard.toString());
    }

    @Test
    public void leavingDeleteModeAfterADeleteLeavesNoDeleteMark() {
        SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication());
        List<String> history = new ArrayList<>(Arrays.asList("北京", "上海", "广州"));
        adapter.notifyHistory(history, true);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.content_view).getViewTreeObserver().dispatchOnGlobalLayout();

        history.remove(0);
        adapter.notifyHistory(history);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.content_view).getViewTreeObserver().dispatchOnGlobalLayout();
        adapter.notifyHistory(history, false);
        adapter.onBindViewHolder(row, 1);
        row.itemView.findViewById(R.id.content_view).getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, ((ViewGroup) row.itemView).getChildCount());
    }
}
