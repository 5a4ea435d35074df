package com.baidu.carlife.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.arch.contract.AdapterContract;
import com.baidu.carlife.arch.contract.ItemContract;
import com.baidu.carlife.arch.item.BaseItemPresenter;
import com.baidu.galdera.custom.DrivingRules;
import com.baidu.galdera.custom.DrivingStateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresenterAdapterTest {

    @After
    public void tearDown() {
        DrivingRules.drivingDebug = true;
        if (DrivingStateManager.getInstance().isDriving()) {
            DrivingStateManager.getInstance().toggleDriving();
        }
        DrivingRules.drivingDebug = false;
    }

    /** The voice row is dimmed only while a regulated head unit reports a driving gear (CustomManager). */
    @Test
    public void voiceEntryDimmedWhileDrivingOnRegulatedChannel() {
        Context ctx = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(ctx);
        TextView text = new TextView(ctx);
        text.setId(7);
        root.addView(text);
        PresenterAdapter.ViewHolder holder = new PresenterAdapter.ViewHolder(root, 0);
        String voice = ctx.getString(R.string.home_more_voice);

        DrivingRules.drivingDebug = true;
        if (!DrivingStateManager.getInstance().isDriving()) {
            DrivingStateManager.getInstance().toggleDriving();
        }
        holder.setText(7, voice);
        assertEquals(0.2f, text.getAlpha(), 0f);
        holder.setText(7, "other");
        assertEquals(1f, text.getAlpha(), 0f);

        DrivingRules.drivingDebug = false;
        holder.setText(7, voice);
        assertEquals(1f, text.getAlpha(), 0f);
    }

    /** A row view recycled for another position gets that position's item presenter. */
    @Test
    public void recycledRowGetsThePresenterOfItsNewPosition() {
        Context ctx = RuntimeEnvironment.getApplication();
        final List<Integer> asked = new ArrayList<>();
        PresenterAdapter adapter = new PresenterAdapter();
        adapter.setPresenter(new AdapterContract.ListAdapter2<String>() {
            @Override
            public ItemContract.ItemPresenter getPresenter(int position) {
                asked.add(position);
                return new BaseItemPresenter<String>() {
                    @Override
                    protected void onBind(String data) {
                    }
                };
            }

            @Override
            public int getItemViewType(int position) {
                return R.layout.brand_item;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public String getItem(int position) {
                return "row" + position;
            }

            @Override
            public void setItem(int position, String data) {
            }

            @Override
            public void start() {
            }
        });
        LinearLayout parent = new LinearLayout(ctx);

        View row = adapter.getView(0, null, parent);
        adapter.getView(1, row, parent);

        assertEquals(Arrays.asList(0, 1), asked);
        PresenterAdapter.ViewHolder holder = (PresenterAdapter.ViewHolder) row.getTag();
        assertEquals(1, ((BaseItemPresenter<?>) holder.getPresenter()).getPosition());
    }
}
