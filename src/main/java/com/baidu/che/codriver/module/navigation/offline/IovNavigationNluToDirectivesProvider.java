/*
 * Plugs the navigation handler into the offline NLU pipeline for the iov_navigation namespace: it
 * finds the navigation state among the client contexts and hands directive building to the
 * handler.
 */
package com.baidu.che.codriver.module.navigation.offline;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.navigation.NavigationStatePayload;
import com.baidu.che.codriver.vr2.offline.BaseNluToDirectivesProvider;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.List;

public class IovNavigationNluToDirectivesProvider extends BaseNluToDirectivesProvider {
    private static final String TAG = "IovNavigationNluToDirectivesProvider";

    public IovNavigationNluToDirectivesProvider() {
        super("ai.dueros.device_interface.extensions.iov_navigation");
    }

    @Override
    public List<String> createDirectives(OfflineNluResult nluResult, List<ClientContext> clientContextList) {
        LogUtil2.debug(TAG, "handle nlu: " + nluResult + ", " + clientContextList.toString());
        // Only the first NavigationStatePayload is used; with none the method returns null rather
        // than an empty list, and the context list must be non-null because it is logged first.
        for (ClientContext clientContext : clientContextList) {
            Object payload = clientContext.getPayload();
            if (payload instanceof NavigationStatePayload) {
                LogUtil2.debug(TAG, "找到Payload " + payload);
                return new IovNavigationNluHandler(nluResult, (NavigationStatePayload) payload).toDirectives();
            }
        }
        LogUtil2.info(TAG, "没有找到导航端状态。");
        return null;
    }
}
