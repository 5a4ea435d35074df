package com.baidu.che.codriver.violation.request;

import android.content.Context;

import com.baidu.che.codriver.violation.model.CarViolationBindModel;

/**
 * The Galdera screens' name for {@link CarViolationBindRequest} (they name its RequestMethodType).
 */
public class GalderaCarViolationBindRequest extends CarViolationBindRequest {

    public GalderaCarViolationBindRequest(Context context, Callback callback, RequestMethodType m,
            CarViolationBindModel model) {
        super(context, callback, m, model);
    }
}
