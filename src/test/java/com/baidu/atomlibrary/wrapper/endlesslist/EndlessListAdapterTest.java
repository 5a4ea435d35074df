package com.baidu.atomlibrary.wrapper.endlesslist;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.wrapper.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list's rows and what it tells the RecyclerView about them stay in step. */
@RunWith(RobolectricTestRunner.class)
public class EndlessListAdapterTest {

    /** Replays the adapter's notifications on a copy of its rows, as a RecyclerView would see them. */
    static class Mirror extends RecyclerView.AdapterDataObserver {
        final EndlessListAdapter adapter;
        final List<Object> rows = new ArrayList<>();

        Mirror(EndlessListAdapter adapter) {
            this.adapter = adapter;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                rows.add(adapter.getItemData(i));
            }
            adapter.registerAdapterDataObserver(this);
        }

        List<Object> now() {
            List<Object> now = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                now.add(adapter.getItemData(i));
            }
            return now;
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            for (int i = start; i < start + count; i++) {
                rows.add(i, adapter.getItemData(i));
            }
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            for (int i = 0; i < count; i++) {
                rows.remove(start);
            }
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            rows.add(to, rows.remove(from));
        }
    }

    private static EndlessListAdapter adapterWithRows(int count) {
        EndlessListAdapter adapter = new EndlessListAdapter(event -> { });
        adapter.addViewType("row", JsonFactory.newObject(), JsonFactory.newArray());
        adapter.addViewType("loading", JsonFactory.newObject(), JsonFactory.newArray());
        adapter.setFetchingViewTemplateId("loading");
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"n\":").append(i).append('}');
        }
        adapter.setListData(JsonFactory.parseArray(rows.append(']').toString()));
        return adapter;
    }

    @Test
    public void rowsAppendedAfterTheFetchingRowReplaceItInTheView() {
        EndlessListAdapter adapter = adapterWithRows(3);
        adapter.showFetchingStat();
        Mirror mirror = new Mirror(adapter);

        adapter.appendListData(JsonFactory.parseArray("[{\"n\":3},{\"n\":4}]"));

        assertEquals(5, adapter.getItemCount());
        assertEquals(mirror.now(), mirror.rows);
    }

    @Test
    public void theFetchingAndNoMoreRowsAreShownAsAdded() {
        EndlessListAdapter adapter = adapterWithRows(3);
        adapter.addViewType("end", JsonFactory.newObject(), JsonFactory.newArray());
        adapter.setFetchNoMoreDataViewTemplateId("end");
        Mirror mirror = new Mirror(adapter);

        adapter.showFetchingStat();
        assertEquals(mirror.now(), mirror.rows);
        adapter.appendListData(JsonFactory.parseArray("[{\"n\":3}]"));
        adapter.showNoMoreDataItem(true);
        assertEquals(mirror.now(), mirror.rows);
    }

    @Test
    public void swappingRowsApartShowsThemSwapped() {
        EndlessListAdapter adapter = adapterWithRows(5);
        Mirror mirror = new Mirror(adapter);

        adapter.moveItem(0, 3);
        adapter.moveItem(4, 1);

        assertEquals(mirror.now(), mirror.rows);
    }

    @Test
    public void theLastStickyHeaderStaysForTheRowsBelowIt() {
        EndlessListAdapter adapter = adapterWithRows(10);
        ViewWrapper header = new ViewWrapper(RuntimeEnvironment.getApplication(),
                new View(RuntimeEnvironment.getApplication()));
        adapter.onBindViewHolder(new EndlessListViewHolder(RuntimeEnvironment.getApplication(), header,
                null, null, null, true, adapter), 1);

        assertEquals(-1, adapter.getStickHeaderPosition(0));
        assertEquals(1, adapter.getStickHeaderPosition(1));
        assertEquals(1, adapter.getStickHeaderPosition(6));
    }
}
