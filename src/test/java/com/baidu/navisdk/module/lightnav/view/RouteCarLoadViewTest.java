package com.baidu.navisdk.module.lightnav.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapframework.widget.RouteErrorView;
import com.baidu.navisdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteCarLoadViewTest {

    @Test
    public void aFailedPlanShowsTheErrorWithRetryAndTheEndHidesEverything() {
        RouteCarLoadView view = new RouteCarLoadView(RuntimeEnvironment.getApplication());
        view.resetBottomLoadtab(RouteCarLoadView.LOAD_START);
        assertEquals(View.VISIBLE, view.findViewById(R.id.load_plan_start).getVisibility());

        view.setErrorViewText("算路失败", true);
        view.resetBottomLoadtab(RouteCarLoadView.LOAD_FAILE);
        assertEquals(View.GONE, view.findViewById(R.id.load_plan_start).getVisibility());
        RouteErrorView error = view.findViewById(R.id.route_error_view);
        assertEquals("算路失败", ((TextView) error.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, error.getChildAt(1).getVisibility());

        view.setTipText("");
        view.resetBottomLoadtab(RouteCarLoadView.LOAD_END);
        assertEquals(View.GONE, view.getVisibility());
    }
}
