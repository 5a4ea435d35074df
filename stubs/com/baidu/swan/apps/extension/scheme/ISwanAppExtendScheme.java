// Stand-in for the mini-app runtime's extension hook (outside code: the maker's SDK): a host registers its own scheme
// actions on the runtime's dispatcher and may add API modules for the page (web view) and script (V8) sides.
package com.baidu.swan.apps.extension.scheme;

import com.baidu.swan.apps.api.base.SwanApiContext;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.Map;

public interface ISwanAppExtendScheme {

    void regActions(SchemeDispatcher dispatcher);

    Map<String, Object> getWebviewApiModules(SwanApiContext context);

    Map<String, Object> getV8ApiModules(SwanApiContext context);
}
