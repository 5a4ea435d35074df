package com.baidu.swan.adapter.vehicle;

import static org.junit.Assert.assertEquals;

import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.car.CarInfoService;
import com.baidu.iov.car.CarInfoServiceHolder;
import com.baidu.swan.adapter.car.api.CarAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mini-app runtime's car adapter hears the car service's changes. */
@RunWith(RobolectricTestRunner.class)
public class CarAdapterImplTest {

    @Test
    public void aFuelLevelTheCarReportsReachesListenersAndTheGetter() throws Exception {
        List<CarProvider.CarSpeedListener> bridges = new ArrayList<>();
        Field holder = CarInfoServiceHolder.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, new CarInfoService() {
            @Override
            public void setSpeedListener(CarSpeedListener listener) {
                bridges.add(listener);
            }
        });
        try {
            CarAdapterImpl adapter = new CarAdapterImpl();
            List<Integer> heard = new ArrayList<>();
            adapter.addListener(new CarAdapter.CarListener() {
                @Override
                public void onFuelChanged(int fuel) {
                    heard.add(fuel);
                }
            });
            bridges.get(0).onFuelChanged(40);
            assertEquals("[40] 40", heard + " " + adapter.getOilInfo());
        } finally {
            holder.set(null, null);
        }
    }
}
