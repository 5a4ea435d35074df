package com.baidu.che.codriver.violation.request;

import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;

/**
 * Checks on this device, before a violation query, the default car the query is for: without one (or without its
 * plate) it reports the reason; otherwise it stores that car as the current car's details, which the query and the
 * car form read.
 */
public class CarViolationBindLocalRequest {

    public interface Callback {
        void onError(String type);

        void onSuccess(String type, int code);
    }

    private final Callback mCallback;
    private final GalderaCarViolationBindModel mCar;

    public CarViolationBindLocalRequest(Callback callback, GalderaCarViolationBindModel car) {
        mCallback = callback;
        mCar = car;
    }

    public void execute() {
        if (mCar == null || mCar.plate == null || mCar.plate.isEmpty()) {
            mCallback.onError(GaldeRaContext.getInstance().getString(R.string.violation_add_car_tips));
            return;
        }
        GalderaViolationManager.getInstance().saveCarInfo(mCar);
        mCallback.onSuccess(mCar.sid, mCar.id);
    }
}
