package com.baidu.che.codriver.module.screennavigation.offline;

import android.text.TextUtils;

import com.baidu.che.codriver.module.screennavigation.ScreenNavigationDeviceModule;
import com.baidu.che.codriver.offline.OfflineHelper;
import com.baidu.che.codriver.vr2.offline.BaseNluToDirectivesProvider;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.Collections;
import java.util.List;

/**
 * Offline screen controls: the understood intent (Exit, PreviousPage, NextPage …) becomes the
 * screen_navigation directive of that name; null when there is no intent.
 */
public class IovScreenNavigationNluToDirectivesProvider extends BaseNluToDirectivesProvider {

    public IovScreenNavigationNluToDirectivesProvider() {
        super(ScreenNavigationDeviceModule.NAMESPACE);
    }

    @Override
    public List<String> createDirectives(OfflineNluResult nluResult, List<ClientContext> clientContextList) {
        String intent = nluResult.getIntent();
        if (TextUtils.isEmpty(intent)) {
            return null;
        }
        return Collections.singletonList(OfflineHelper.createNoPayloadDirective(getNamespace(), intent));
    }
}
