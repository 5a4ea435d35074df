package com.baidu.che.codriver.module.poi.payload;

import com.baidu.duer.dcs.util.message.Payload;

import java.util.List;

/**
 * Payload of a RenderPoiList directive: the places to show, whether the destination must be
 * confirmed, and the list's token.
 */
public class PoiPayload extends Payload {
    public String token;
    public boolean confirmDestination;
    public List<Poi> showList;

    public List<Poi> getShowList() {
        return showList;
    }
}
