package com.baidu.che.codriver.module.navigation;

import com.baidu.che.codriver.module.poi.payload.PoiPayload;

/**
 * Payload of the navigation namespace's RenderPoiList directive: the same place list as the poi namespace's
 * RenderPoiList (token, places, destination confirmation), under the navigation module's name.
 */
public class RenderPoiListPayload extends PoiPayload {
}
