/*
 * Handles POI directives: for "RenderPoiList" with PoiPayload content it logs the payload
 * serialized by Gson. Other names, and content of other types, are ignored.
 * NavigationMsgDispatcher checks the same directive name against RenderPoiListPayload instead.
 */
package com.baidu.carlife.dcs.dispatch2;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.google.gson.Gson;

/**
 * POI相关的指令
 */
public class PoiMsgDispatcher extends DcsMsgHandler {

    @Override
    public void dispatch(DcsMsgEntry dcsMsgEntry) {
        String directiveName = dcsMsgEntry.name;
        switch (directiveName) {
            case "RenderPoiList":
                if (dcsMsgEntry.content instanceof PoiPayload) {
                    PoiPayload payload = (PoiPayload) dcsMsgEntry.content;
                    LogUtil2.debug(TAG, "RenderPoiListPayload:" + new Gson().toJson(payload));
                }
                break;
            default:break;
        }
    }
}
