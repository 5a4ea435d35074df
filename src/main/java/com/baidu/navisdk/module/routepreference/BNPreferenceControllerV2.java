package com.baidu.navisdk.module.routepreference;

import com.baidu.navisdk.comapi.setting.BNSettingManager;

/**
 * The route preference as a bit mask (1 = recommended, 4 = less charge, 32 = avoid the plate's restricted
 * roads, ...). It is kept in the navigation settings.
 */
public class BNPreferenceControllerV2 {
    private static final int PREFER_DEFAULT = 1;
    private static final int PREFER_CAR_LIMIT = 32;

    private static volatile BNPreferenceControllerV2 sInstance;

    private int mLastRPPreferSettingValue = -1;

    public static BNPreferenceControllerV2 getInstance() {
        if (sInstance == null) {
            synchronized (BNPreferenceControllerV2.class) {
                if (sInstance == null) {
                    sInstance = new BNPreferenceControllerV2();
                }
            }
        }
        return sInstance;
    }

    /** The stored mask as it is. */
    public int getSinglePreferValueNotFix() {
        return BNSettingManager.getInt("SinglePreferValue", 0);
    }

    /** The stored mask, with the default (recommended) when nothing but flags is set. */
    public int getSinglePreferValue() {
        int v = getSinglePreferValueNotFix();
        return (v & ~PREFER_CAR_LIMIT) == 0 ? v | PREFER_DEFAULT : v;
    }

    public void setSinglePreferValue(int value) {
        BNSettingManager.putInt("SinglePreferValue", value);
    }

    /** last with the change bits set (open) or cleared. */
    public int calcPreferenceValue(int last, int change, boolean open) {
        return open ? (last | change) : (last & ~change);
    }

    public void updatePreferValue(int change, boolean open) {
        setSinglePreferValue(calcPreferenceValue(getSinglePreferValueNotFix(), change, open));
    }

    public boolean isCarLimitOpen() {
        return (getSinglePreferValueNotFix() & PREFER_CAR_LIMIT) != 0;
    }

    public void setCarLimitOpen(boolean open) {
        updatePreferValue(PREFER_CAR_LIMIT, open);
    }

    public void setLastRPPreferSettingValue(int value) {
        mLastRPPreferSettingValue = value;
    }

    /** Whether value differs from the preference of the last route plan. */
    public boolean isRPPreferSettingValueChange(int value) {
        return mLastRPPreferSettingValue != -1 && mLastRPPreferSettingValue != value;
    }
}
