/*
 * Routes navigation directives by name. Only "RenderPoiList" does anything: it logs its
 * RenderPoiListPayload as Gson JSON. "RenderNavigationControl", "RenderTravel" and any other name
 * pass through with no effect.
 */
package com.baidu.carlife.dcs.dispatch2;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.msgcenter.models.DcsMsgEntry;
import com.baidu.che.codriver.module.navigation.RenderPoiListPayload;
import com.google.gson.Gson;

/**
 * 导航相关的指令
 */
public class NavigationMsgDispatcher extends DcsMsgHandler {


    @Override
    public void dispatch(DcsMsgEntry dcsMsgEntry) {
        String directiveName = dcsMsgEntry.name;
        switch (directiveName) {
            case "RenderPoiList":
                handleRenderPoiList(dcsMsgEntry);
                break;
            case "RenderNavigationControl":
                break;
            case "RenderTravel":
                break;
            default:
                break;
        }
    }

    private void handleRenderPoiList(DcsMsgEntry dcsMsgEntry) {
        // Content of another type, or null, is skipped without logging.
        if (dcsMsgEntry.content instanceof RenderPoiListPayload) {
            RenderPoiListPayload payload = (RenderPoiListPayload) dcsMsgEntry.content;
            LogUtil2.debug(TAG, "RenderPoiListPayload:" + new Gson().toJson(payload));
        }
    }
}
