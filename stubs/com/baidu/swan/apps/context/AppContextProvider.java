package com.baidu.swan.apps.context;

import android.app.Application;
import android.content.res.Resources;

import java.util.Collections;
import java.util.List;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.swan.apps.adaptation.implementation.DefaultSoConfig;
import com.baidu.swan.apps.adaptation.implementation.SwanConfigAdapter;
import com.baidu.swan.apps.adaptation.interfaces.IHostConfig;
import com.baidu.swan.apps.adaptation.interfaces.ISoLibConfig;

/**
 * Stand-in for the mini-app runtime's application-context provider: the host's Application.
 */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** Whether the host runs mini apps on a projected screen (screen IO): not here. */
    public boolean isInScreenIO() {
        return false;
    }

    /** The resources of the runtime's skin package: no skin is loaded here. */
    public Resources getSkinResources() {
        return null;
    }

    public static Application getAppContext() {
        return BaiduNaviApplication.getInstance();
    }

    /** The host's native-library (web kernel) config. */
    public static ISoLibConfig getSoLibConfig() {
        return new DefaultSoConfig();
    }

    /** What the runtime knows of the host app. */
    public static IHostConfig getHostConfig() {
        return new SwanConfigAdapter();
    }

    // The host's launch tips settings (GUESS: plain defaults; times in ms).
    public int getLaunchTipsEndTime() {
        return 6000;
    }

    public int getLaunchTipsNetworkCost() {
        return 3000;
    }

    public double getLaunchTipsFatalRate() {
        return 0.5;
    }

    public boolean isLaunchTipsEnabled() {
        return true;
    }

    public double getWhiteScreenL3Rate() {
        return 0.5;
    }

    public double getWhiteScreenL2Rate() {
        return 0.3;
    }

    public int getFcpTimeout() {
        return 5000;
    }

    private static final EntranceManager ENTRANCE = new EntranceManager();
    private static final SwitchManager SWITCHES = new SwitchManager();

    /** The runtime's list of mini apps to pre-download for a host entrance: the host configures none. */
    public static EntranceManager getEntranceManager() {
        return ENTRANCE;
    }

    /** The runtime's remote feature switches: none are fetched here, so each reads as its default. */
    public static SwitchManager getSwitchManager() {
        return SWITCHES;
    }

    public static final class EntranceManager {
        public boolean isTopEntranceEnabled(String scene) {
            return false;
        }

        public List<String> getTopEntranceList(String scene) {
            return Collections.emptyList();
        }
    }

    public static final class SwitchManager {
        public int getSwitch(String key, int defValue) {
            return defValue;
        }

        public boolean getSwitch(String key, boolean defValue) {
            return defValue;
        }
    }
}
