package com.baidu.che.codriver.module.thirdpartyskill;

import com.baidu.che.codriver.module.galdera.GalderaDeviceModule;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateLaunchpadSectionPayload;
import com.baidu.che.codriver.module.thirdpartyskill.payload.UpdateNewLaunchpadPayload;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.HashMap;

/**
 * The third-party skill launchpad. Its directives go on to the app's message dispatcher (GalderaDeviceModule), which hands each namespace to
 * its handler. The namespace is the one the launchpad's own events use (DefaultThirdPartySkillManager); the directive
 * names are guesses from the payload class names.
 */
public class ThirdPartySkillDeviceModule extends GalderaDeviceModule {
    public static final String NAMESPACE = "ai.dueros.device_interface.launchpad";

    public ThirdPartySkillDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirectiveInner(Directive directive) {
        if (directive.payload instanceof UpdateNewLaunchpadPayload) {
            ThirdPartySkillManager.getInstance().updateDataFromPayload((UpdateNewLaunchpadPayload) directive.payload);
        } else if (directive.payload instanceof UpdateLaunchpadSectionPayload) {
            ThirdPartySkillManager.getInstance()
                    .updateSectionDataFromPayload((UpdateLaunchpadSectionPayload) directive.payload);
        }
    }

    @Override
    public HashMap<String, Class<?>> supportPayload() {
        HashMap<String, Class<?>> map = new HashMap<>();
        map.put(getNameSpace() + "UpdateNewLaunchpad", UpdateNewLaunchpadPayload.class);
        map.put(getNameSpace() + "UpdateLaunchpadSection", UpdateLaunchpadSectionPayload.class);
        return map;
    }

    @Override
    public void release() {
    }
}
