package com.baidu.navisdk.module.yellowtips.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteCarYBannerEndViewTest {

    @Test
    public void showsOneSlotPerEndPointAndReportsWhichWasTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Cars.Content.YellowTipsList.end_button_info> buttons = Arrays.asList(
                new Cars.Content.YellowTipsList.end_button_info().setBtnTitle("P1"),
                new Cars.Content.YellowTipsList.end_button_info().setBtnTitle("P2"));
        RouteCarYBannerModel model = new RouteCarYBannerModel();
        model.setRouteCarYBannerInfo(new RouteCarYBannerInfo2(1, -1, "Near the end", null, null, 1, buttons));
        RouteCarYBannerParams params = new RouteCarYBannerParams();
        params.setRouteCarYBannerModel(model);
        final List<Integer> clicks = new ArrayList<>();
        params.setOnOutClickListener((view, type, data) -> clicks.add(type));

        RouteCarYBannerEndView view = new RouteCarYBannerEndView(activity, params);
        view.create();

        assertEquals("P2", ((TextView) view.findViewById(R.id.end_point_name2)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.end_point_name3).getVisibility());
        view.findViewById(R.id.end_point_name2).performClick();
        view.findViewById(R.id.end_point_yellow_tips_close_layout).performClick();
        assertEquals(Arrays.asList(4, 1), clicks);
    }
}
