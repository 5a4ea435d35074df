package com.baidu.che.codriver.module.travel;

import com.baidu.che.codriver.module.travel.payload.TravelPayload;

/**
 * The travel card's view as TravelActivity reads it from the travel presenter: the scenic spots of the current answer.
 */
public interface ITravelBridge {
    TravelPayload getTravelPayload();
}
