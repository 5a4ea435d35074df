package com.baidu.swan.apps.menu.fontsize;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.process.ipc.delegate.IpcClient;
import com.baidu.searchbox.process.ipc.delegate.IpcResult;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.lifecycle.LifecycleManager;
import com.baidu.swan.apps.process.messaging.MessageData;
import com.baidu.swan.apps.process.messaging.MessagingManager;
import com.baidu.swan.apps.runtime.config.SwanAppConfigData;
import com.baidu.swan.apps.util.SystemUtils;
import com.baidu.swan.apps.util.VersionUtils;

/**
 * Font Size Utils
 */
public class FontSizeUtils {

    private static final String MIN_VERSION = "3.200.101";
    private static final int SIZE_LARGEST = 118;
    private static final int SIZE_LARGE = 112;
    private static final int SIZE_DEFAULT = 100;
    private static final int SIZE_SMALLEST = 82;
    /**
     * font size levels
     */
    private static final int LEVEL_SMALLEST = 0;
    private static final int LEVEL_SMALL = 1;
    private static final int LEVEL_LARGE = 2;
    private static final int LEVEL_LARGEST = 3;
    /**
     * bundle key of the text size
     */
    public static final String KEY_TEXT_SIZE = "key_text_size";
    /**
     * means turn off text size adjust
     */
    public static final String VALUE_NONE = "none";

    /**
     * The argument is a scaling percentage such as the one from getSizeForLevel(), not a level.
     */
    public static void sendFontSizeToMainProcess(int fontSizeLevelPercent) {
        Bundle data = new Bundle();
        data.putInt(KEY_TEXT_SIZE, fontSizeLevelPercent);
        MessageData apiMessage = new MessageData(
                22,
                data);
        MessagingManager.getInstance().sendMessage(apiMessage);
    }

    /**
     * get next font size Level, i.e. the level of
     * {@link com.baidu.swan.apps.menu.fontsize.FontSizeUtils#getFontSizeLevel()} plus one
     *
     * @return next font size level
     */
    public static int getNextFontSizeLevel() {
        // This is the current level plus one, computed from a fresh IPC read.
        return getFontSizeLevel() + 1;
    }

    /**
     * smart app can turn off 文字大小调整的上下文菜单项; this method help to judge this feature
     *
     * @return true means it is turned off
     */
    public static boolean isTextSizeAdjustDisabled() {
        SwanAppConfigData configData = LifecycleManager.getInstance().getConfigData();
        // Missing config data counts as enabled. Only the exact value "none" disables adjustment.
        if (configData == null) {
            return false;
        }

        if (TextUtils.equals(VALUE_NONE, configData.windowConfig.textSizeAdjust)) {
            return true;
        }
        return false;
    }

    /**
     * get font size Level
     *
     * @return font size Level,range: [0, 3]
     */
    public static int getFontSizeLevel() {
        IpcResult result = IpcClient.call(AppContextProvider.getAppContext(),
                FontSizeIpcHandler.class, null);
        // A failed call, or a result without the key, falls back to LEVEL_SMALL (1). In
        // getSizeForLevel() that maps to 100 percent.
        if (!result.isOk()) {
            return LEVEL_SMALL;
        }
        return result.resultData.getInt(FontSizeIpcHandler.RESULT, LEVEL_SMALL);
    }

    /**
     * judge the font size feature since 3.200.101
     *
     * @return true means support the font size feature
     */
    public static boolean isFontSizeFeatureSupported() {
        // Without a version check the feature always counts as supported.
        if (!SystemUtils.needsVersionCheck()) {
            return true;
        }
        return VersionUtils.isVersionSupported(MIN_VERSION);
    }

    /**
     * according to the level, return the scale-percentage value
     */
    public static int getSizeForLevel(int index) {
        int scalingPercent;
        switch (index) {
            case LEVEL_SMALLEST:
                scalingPercent = SIZE_SMALLEST;
                break;
            case LEVEL_LARGE:
                scalingPercent = SIZE_LARGE;
                break;
            case LEVEL_LARGEST:
                scalingPercent = SIZE_LARGEST;
                break;
            case LEVEL_SMALL:
            default:
                scalingPercent = SIZE_DEFAULT;
                break;
        }
        return scalingPercent;
    }

}
