package com.baidu.navisdk.function;

/**
 * Function switches of the navigation SDK that the server turns on or off (BNFunctionManager.parseResult: one
 * character per switch, in this order, '1' = on). Off until the server turns them on.
 */
public enum BNFunc {
    FUNC_RECORD_SENSOR_DATA,
    FUNC_POWER_SAVE_MODE;

    private volatile boolean mEnable;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }
}
