/*
 * Holds the values a settings row shows (layout resource, title, description, switch state and
 * red-point state), each as an ObservableValue so holders can read the current value and observe
 * later changes. Items are made through the nested builder, whose build copies the builder's
 * references into a new item; any field not given stays null. Setters replace the observable
 * itself, so observers already registered on the old one keep watching that old instance.
 */
package com.baidu.carlife.logic.settings.model;

import com.baidu.carlife.mvp.model.ItemModel;
import com.baidu.carlife.mvp.observable.ObservableValue;

/**
 * 设置页列表项数据实体类
 *
 */
public class SettingItem implements ItemModel {

    @Override
    public ObservableValue<Integer> getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void setLayoutRes(ObservableValue<Integer> layoutRes) {
        this.layoutRes = layoutRes;
    }

    private ObservableValue<Integer> layoutRes;

    public ObservableValue<String> getDescription() {
        return description;
    }

    public void setDescription(ObservableValue<String> description) {
        this.description = description;
    }

    private ObservableValue<String> description;

    // 获取显示的文字
    public ObservableValue<String> getTitle() {
        return title;
    }

    // 设置显示的文字
    public void setTitle(ObservableValue<String> title) {
        this.title = title;
    }

    private ObservableValue<String> title;

    public ObservableValue<Boolean> getSwitchState() {
        return switchState;
    }

    public void setSwitchState(ObservableValue<Boolean> switchState) {
        this.switchState = switchState;
    }

    /**
     * Null unless the builder set it, as with the map settings rows.
     */
    private ObservableValue<Boolean> switchState;

    public ObservableValue<Boolean> getRedPointState() {
        return redPointState;
    }

    public void setRedPointState(ObservableValue<Boolean> redPointState) {
        this.redPointState = redPointState;
    }

    private ObservableValue<Boolean> redPointState;

    /**
     * 设置页列表项数据实体类的构造类
     */
    public static final class SettingItemBuilder {
        private ObservableValue<Integer> layoutRes;
        private ObservableValue<String> description;
        private ObservableValue<String> title;
        private ObservableValue<Boolean> switchState;
        private ObservableValue<Boolean> redPointState;

        /**
         * Private, so newBuilder is the way to get a builder.
         */
        private SettingItemBuilder() {

        }

        public static SettingItemBuilder newBuilder() {
            return new SettingItemBuilder();
        }

        public SettingItemBuilder layoutRes(ObservableValue<Integer> val) {
            layoutRes = val;
            return this;
        }

        public SettingItemBuilder description(ObservableValue<String> val) {
            description = val;
            return this;
        }

        public SettingItemBuilder title(ObservableValue<String> val) {
            title = val;
            return this;
        }

        public SettingItemBuilder switchState(ObservableValue<Boolean> val) {
            switchState = val;
            return this;
        }

        public SettingItemBuilder redPointState(ObservableValue<Boolean> val) {
            redPointState = val;
            return this;
        }

        /**
         * Starts a new builder holding the same observable instances, not copies of them, so a
         * value change is seen by items built from either builder.
         */
        public SettingItemBuilder copy() {
            return newBuilder()
                    .layoutRes(layoutRes)
                    .description(description)
                    .title(title)
                    .switchState(switchState)
                    .redPointState(redPointState);
        }

        /**
         * Each call makes a new item, and items built from one builder share its observables; for
         * example, two builds with one redPointState both update when that state changes.
         */
        public SettingItem build() {
            SettingItem settingItem = new SettingItem();
            settingItem.setLayoutRes(layoutRes);
            settingItem.setDescription(description);
            settingItem.setTitle(title);
            settingItem.setSwitchState(switchState);
            settingItem.setRedPointState(redPointState);
            return settingItem;
        }
    }
}
