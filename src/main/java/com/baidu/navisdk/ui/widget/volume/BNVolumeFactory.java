/*
 * Static factory for the two volume dialog variants, bluetooth and default. Each call builds a new
 * dialog bound to the given activity and returns it as the common base type, so the caller owns
 * the instance.
 */
package com.baidu.navisdk.ui.widget.volume;

import android.app.Activity;

public class BNVolumeFactory {

    /**
     * 创建蓝牙音量条dialog
     */
    public static BNVolumeDialog createBluetoothDialog(Activity activity) {
        BNVolumeDialog dialog = new BNVolumeBluetoothDialog(activity);
        return dialog;
    }

    /**
     * 创建默认音量条dialog
     */
    public static BNVolumeDialog createDefaultDialog(Activity activity) {
        BNVolumeDialog dialog = new BNVolumeDefaultDialog(activity);
        return dialog;
    }
}
