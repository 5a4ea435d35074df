package com.baidu.carlife.logic.settings;

/**
 * 用于判断某一项是否启用
 *
 */
public abstract class SettingPredicate {
    /**
     * 判断某一项是否启用
     *
     * @param settingItem 待判断的项
     * @return 是否启用
     */
    public abstract boolean isEnabled(int settingItem);
}
