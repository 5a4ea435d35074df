package com.baidu.che.codriver.module.restaurant;

import com.baidu.che.codriver.module.restaurant.payload.RestaurantPayload;

/**
 * The restaurant card's view as RestaurantActivity reads it from the restaurant presenter: the current answer's list.
 */
public interface IRestaurantBridge {
    RestaurantPayload getRestaurantPayload();
}
