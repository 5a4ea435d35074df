package com.baidu.che.codriver.violation.request;

import com.baidu.che.codriver.violation.GalderaViolationManager;
import com.baidu.che.codriver.violation.model.GalderaCarViolationBindModel;
import com.baidu.galdera.core.GaldeRaContext;

/** CarViolationDeleteRequest for the Galdera screens' car model. */
public class GalderaCarViolationDeleteRequest extends CarViolationDeleteRequest {

    public interface Callback extends CarViolationDeleteRequest.Callback {
    }

    public GalderaCarViolationDeleteRequest(Callback callback, GalderaCarViolationBindModel model) {
        super(GaldeRaContext.getInstance(), callback, GalderaViolationManager.toBindModel(model));
    }
}
