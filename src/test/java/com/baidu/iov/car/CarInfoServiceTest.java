package com.baidu.iov.car;

import static org.junit.Assert.assertEquals;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.aiapp.adapter.car.api.CarProvider;
import com.baidu.iov.aiapp.adapter.car.model.CarInfo;
import com.baidu.iov.miniapp.swanui.ActionHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A mini-app asks for the car; with nothing stored, the car form's extension call answers it. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoServiceTest {

    @Test
    public void submittedFormAnswersTheRequest() throws Exception {
        GaldeRaContext.init(RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        CarInfoServiceHolder.getInstance().requestCarInfo(new CarProvider.CarCallback<CarInfo>() {
            public void onSuccess(CarInfo info) { heard.add(info.plateNumber + "/" + info.vin); }
            public void onFailed(String errCode) { heard.add(errCode); }
        });
        ActionHolder.getInstance().handAction(new JSONObject()
                .put("action", "OTHER").put("plateNumber", "X"), null);
        assertEquals("[]", heard.toString());
        ActionHolder.getInstance().handAction(new JSONObject().put("action", "CAR_INFO_SUBMIT")
                .put("plateNumber", "JA12345").put("engine", "E1").put("vin", "V9"), null);
        assertEquals("[JA12345/V9]", heard.toString());
    }
}
