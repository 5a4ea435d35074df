package com.baidu.che.codriver.vr2.offline;

import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.List;

/**
 * Turns an offline understanding result of one namespace into directives (JSON strings); null when
 * it has none for it.
 */
public abstract class BaseNluToDirectivesProvider {
    private final String namespace;

    public BaseNluToDirectivesProvider(String namespace) {
        this.namespace = namespace;
    }

    public String getNamespace() {
        return namespace;
    }

    public abstract List<String> createDirectives(OfflineNluResult nluResult, List<ClientContext> clientContextList);
}
