package com.baidu.che.codriver.module.local.nav;

import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.HashMap;

/**
 * The local navigation directives (namespace local…iov_navigation: NavigatePoi, OpenMapApp) the
 * offline bots make: each goes to the map app registered for the namespace, as the offline
 * navigation handler sends NavigatePoi.
 */
public class LocalNavigationDeviceModule extends BaseDeviceModule {
    private static final String TAG = "LocalNavigationDeviceModule";
    public static final String NAMESPACE = "local.ai.dueros.device_interface.extensions.iov_navigation";

    public LocalNavigationDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    /** Reports no state of its own. */
    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = super.supportPayload();
        map.put(NAMESPACE + "NavigatePoi", NavigatePoiPaylaod.class);
        return map;
    }

    @Override
    public void handleDirective(Directive directive) {
        CLog.d(TAG, "handleDirective " + directive.getName());
        BepSdkProxy.getInstance().send(BepDcsType.DCS_DIRECTIVE, directive);
    }

    @Override
    public void release() {
    }
}
