package com.baidu.che.codriver.module.local.nav;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * Payload of the local NavigatePoi directive: the place words the map searches offline (the map side
 * reads "query").
 */
public class NavigatePoiPaylaod extends Payload {
    public String query;
}
