package com.baidu.xiaoduos.box.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusManagerTest {
    private ListView left;
    private ListView bottom;

    private ListView list(Activity activity, LinearLayout root) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setFocusable(true);
        list.setFocusableInTouchMode(true);
        root.addView(list, new LinearLayout.LayoutParams(200, 200));
        return list;
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        left = list(activity, root);
        bottom = list(activity, root);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        FocusManager.getInstance().setFocusAreas(new ListFocusArea(left, 2), new ListFocusArea(bottom, 6));
        assertTrue(new ListFocusArea(left, 2).grantFocus());
    }

    @Test
    public void theKnobMovesTheFocusToTheNextAreaAndBack() {
        assertTrue(left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 300)));
        assertTrue(bottom.hasFocus());
        assertFalse(left.hasFocus());

        assertTrue(bottom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 301)));
        assertTrue(left.hasFocus());
    }

    @Test
    public void withNoAreaBeforeTheFirstTheKeyIsNotTakenAndFocusStays() {
        FocusManager.getInstance().setFocusAreas(new ListFocusArea(left, 2));
        // before a left area comes only the top area, and there is none
        assertFalse(left.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, 301)));
        assertTrue(left.hasFocus());
    }

    @Test
    public void pageDownScrollsARecyclerListOneItem() {
        RecyclerView recycler = new RecyclerView(left.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(left.getContext()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        ((LinearLayout) left.getParent()).addView(recycler, new LinearLayout.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new RecyclerFocusArea(recycler, 8).grantFocus());

        assertTrue(recycler.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, recycler.computeVerticalScrollOffset());
    }
}
