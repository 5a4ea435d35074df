// Stand-in for the mini-app runtime's generated table of API modules (outside code: made by the SDK's annotation
// processor): the runtime and its modules are not here, so the table is empty.
package com.baidu.swan.apps.api;

import com.baidu.swan.apps.api.base.SwanApiContext;

import java.util.HashMap;
import java.util.Map;

public class SwanApi$$ModulesProvider {

    public Map<String, Object> getWebviewApiModules(SwanApiContext context) {
        return new HashMap<>();
    }

    public Map<String, Object> getV8ApiModules(SwanApiContext context) {
        return new HashMap<>();
    }
}
