// Stand-in for the mini-app runtime's core (JS engine package) version keeper (outside code: the maker's SDK): the
// runtime's core packages are not here, so there is nothing to update.
package com.baidu.swan.apps.extcore.cores;

public final class SwanAppCoresManager {

    private static final SwanAppCoresManager INSTANCE = new SwanAppCoresManager();

    private SwanAppCoresManager() {
    }

    public static SwanAppCoresManager getInstance() {
        return INSTANCE;
    }

    public void updateCoreVersions(int installedCoreVersion, int newCoreVersion) {
    }
}
