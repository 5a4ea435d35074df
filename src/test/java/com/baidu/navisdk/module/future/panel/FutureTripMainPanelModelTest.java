package com.baidu.navisdk.module.future.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.module.future.data.FutureTripData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCaseHandler;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Future trip: the main panel's search gives each departure time of the window the route's time; its histogram shows it. */
@RunWith(RobolectricTestRunner.class)
public class FutureTripMainPanelModelTest {
    private final List<Object> results = new ArrayList<>();
    private final DayProvider days = new DayProvider();
    private final FutureTripMainPanelModel model = new FutureTripMainPanelModel();
    private final SizeHolder sizes = new SizeHolder();

    private FutureTripData searchTo(double lon, double lat) {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        days.init();
        sizes.init();
        final Wrapper wrapper = new Wrapper();
        wrapper.setUseCaseHandler(UseCaseHandler.getInstance());
        model.onCreate();
        // the panel's presenter: hands out its parts and hears the results
        model.bindPresenter((FutureTripMainPanelContract.IFutureTripMainPanelPresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{FutureTripMainPanelContract.IFutureTripMainPanelPresenter.class},
                (proxy, m, args) -> {
                    for (Object part : new Object[]{days, sizes, wrapper}) {
                        if (m.getReturnType().isInstance(part)) {
                            return part;
                        }
                    }
                    if (m.getName().equals("onRequestComplete")) {
                        results.add(args[1]);
                    }
                    return null;
                }));
        model.setRouteNodes(new RoutePlanNode(new GeoPoint(11640000, 3990000), 1, "A", ""),
                new RoutePlanNode(new GeoPoint((int) (lon * 1e5), (int) (lat * 1e5)), 1, "B", ""), null);
        return model.getDataOnTimeInit(days.getSelectDate());
    }

    @Test
    public void eachDepartureGetsTheRoutesTimeAndTheChosenOneShowsItOnItsBar() {
        FutureTripData data = searchTo(116.70, 39.50);
        assertEquals("[200]", results.toString());
        // the route's time in whole minutes (the items drop the seconds)
        long routeMs = CarsUtils.getCarDuration(model.getLocalCars(), 0) / 60 * 60000L;
        assertEquals(routeMs, data.getCurSelectData().getDurationInMills());
        // the head placeholders lie before the window: no time
        assertEquals(0, data.getDatas().get(0).getDurationInMills());
        data.getCurSelectData().setItemState(1); // as the panel marks the chosen departure
        HistogramAdapter adapter = new HistogramAdapter(RuntimeEnvironment.getApplication(), data)
                .setSizeHolder(sizes).setDayProvider(days);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, data.getCurSelectDataIndex());

        // 51.4 km at 90 km/h
        assertEquals("34分钟", ((TextView) holder.itemView.findViewById(R.id.duration_tx)).getText().toString());
        assertEquals((int) data.getCurSelectData().getHeight(), holder.itemView.findViewById(R.id.eta_tag_tx).getLayoutParams().height);
        assertEquals(sizes.getItemSelectWidthPx(), holder.itemView.getLayoutParams().width);
    }

    @Test
    public void aSearchThePlannerRefusesReportsAFailure() {
        searchTo(116.4001, 39.90);

        assertEquals("[-1]", results.toString());
        assertNull(model.getLocalCars());
    }
}
