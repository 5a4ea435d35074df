/*
 * Turns a map of labels to urls into a UI-control event. Each entry becomes a select utterance
 * with either plain or numbered params, and the resulting list goes into a payload flagged true.
 */
package com.baidu.baidunavis.dcs.event;

import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.model.DcsHeader;
import com.baidu.baidunavis.dcs.model.DcsUiControlModel;
import com.baidu.baidunavis.dcs.model.HyperUtterances;
import com.baidu.baidunavis.dcs.model.NumberParams;
import com.baidu.baidunavis.dcs.model.Params;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DcsUiControlEvent {

    private DcsHeader header;
    private DcsUiControlModel payload;

    public DcsUiControlEvent(HashMap<String, String> data, boolean isNumber) {
        header = new DcsHeader("ai.dueros.device_interface.extensions.custom_user_interaction",
                "InteractionState",
                DcsNaviControlApi.getInstance().getMessageId(),
                DcsNaviControlApi.getInstance().getDialogRequestId());


        List<HyperUtterances> hyperUtterancesList = new ArrayList<>();
        // Numbering starts at 1 and advances only in number mode.
        int index = 1;
        Params params = null;
        // HashMap iteration order is unspecified, so numbers follow that order and not insertion
        // order: three entries get 1, 2 and 3 in whatever order the map yields them. An empty map
        // gives an empty list.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String key = entry.getKey();
            String url = entry.getValue();
            if (isNumber) {
                params = new NumberParams(key, index);
                index ++;
            } else {
                params = new Params(key);
            }
            HyperUtterances hyperUtterances = new HyperUtterances("select", params, url);
            hyperUtterancesList.add(hyperUtterances);
        }

        payload = new DcsUiControlModel(true, hyperUtterancesList);
    }
}
