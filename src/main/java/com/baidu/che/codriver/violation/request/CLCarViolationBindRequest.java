package com.baidu.che.codriver.violation.request;

import android.content.Context;

import com.baidu.che.codriver.violation.model.CarViolationBindModel;

/** The carlife screens' name for {@link GalderaCarViolationBindRequest} (they name its RequestMethodType). */
public class CLCarViolationBindRequest extends GalderaCarViolationBindRequest {

    public CLCarViolationBindRequest(Context context, Callback callback, RequestMethodType m, CarViolationBindModel model) {
        super(context, callback, m, model);
    }
}
