package com.baidu.che.codriver.system.offline;

import com.baidu.che.codriver.vr2.offline.BaseNluToDirectivesProvider;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.List;

/**
 * The offline (on-phone) understanding of the system namespace: the directives the result already carries are
 * passed on as they are (as AppNluToDirectivesProvider does for intents it has no rule for); null when there are
 * none. No caller shows a rule of its own for this namespace.
 */
public class SystemNluToDirectivesProvider extends BaseNluToDirectivesProvider {

    public SystemNluToDirectivesProvider() {
        super("ai.dueros.device_interface.system");
    }

    @Override
    public List<String> createDirectives(OfflineNluResult nluResult, List<ClientContext> clientContextList) {
        List<String> originData = nluResult.getOriginData();
        return originData == null || originData.isEmpty() ? null : originData;
    }
}
