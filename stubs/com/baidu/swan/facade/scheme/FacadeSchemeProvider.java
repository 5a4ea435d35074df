// Stand-in for the mini-app runtime facade's own scheme extensions (outside code: the maker's SDK). The facade's actions
// are not here, so both extensions register nothing and add no API modules.
package com.baidu.swan.facade.scheme;

import com.baidu.swan.apps.api.base.SwanApiContext;
import com.baidu.swan.apps.extension.scheme.ISwanAppExtendScheme;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.Map;

public final class FacadeSchemeProvider {

    private static final ISwanAppExtendScheme NONE = new ISwanAppExtendScheme() {
        @Override
        public void regActions(SchemeDispatcher dispatcher) {
        }

        @Override
        public Map<String, Object> getWebviewApiModules(SwanApiContext context) {
            return null;
        }

        @Override
        public Map<String, Object> getV8ApiModules(SwanApiContext context) {
            return null;
        }
    };

    private FacadeSchemeProvider() {
    }

    public static ISwanAppExtendScheme getPrimaryExtension() {
        return NONE;
    }

    public static ISwanAppExtendScheme getSecondaryExtension() {
        return NONE;
    }
}
