package com.baidu.iov.aiapps.core.zid;

/**
 * Holds the shared zid manager.
 */
public class SwanAppZidManagerSingleton {

    private SwanAppZidManagerSingleton() {
    }

    private static volatile SwanAppZidManagerImpl instance = null;

    /**
     * getInstance.
     *
     * @return the shared zid manager
     */
    public synchronized static SwanAppZidManagerImpl getInstance() {

        // The method is synchronized, so concurrent first callers still share the one instance
        // created here.
        if (instance == null) {
            instance = new SwanAppZidManagerImpl();
        }
        return instance;
    }
}
