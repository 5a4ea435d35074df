package com.baidu.navisdk.module.routeresult.view.support.widgit.cardlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseCardLayoutTest {

    /** A card inserted with a refresh into an empty layout is in the list the layout shows. */
    @Test
    public void aCardInsertedWithRefreshIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseCardLayout layout = new BaseCardLayout(activity);
        layout.insertCard(new RecyclableCard(activity) {
            @Override
            public void updateData(Object data) {
            }
        }, 0, true);
        assertEquals(1, layout.mRecyclerView.getAdapter().getItemCount());
    }
}
