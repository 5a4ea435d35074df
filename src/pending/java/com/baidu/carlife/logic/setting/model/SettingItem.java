/*
 * Row model for settings lists, made of five observable Property fields for layout id, title,
 * description, switch state and red point visibility, filled in through a Builder. Providers build
 * the items, and view holders read the Property values and observe the switch and red point
 * Properties, so setting those values updates the bound rows.
 */
package com.baidu.carlife.logic.setting.model;

import com.baidu.carlife.framework.item.LayoutItem;
import com.baidu.carlife.framework.observable.Property;

public class SettingItem implements LayoutItem {
    /**
     * Fields stay null unless set, so a holder that reads an unset Property, such as the
     * description of an item built without one, gets null.
     */
    private Property<Integer> layoutId;
    private Property<String> description;
    private Property<String> title;
    private Property<Boolean> switchChecked;
    private Property<Boolean> redPointVisible;

    public Property<Boolean> getSwitchChecked() {
        return switchChecked;
    }

    public void setSwitchChecked(Property<Boolean> switchChecked) {
        this.switchChecked = switchChecked;
    }

    public Property<Boolean> getRedPointVisible() {
        return redPointVisible;
    }

    public void setRedPointVisible(Property<Boolean> redPointVisible) {
        this.redPointVisible = redPointVisible;
    }

    @Override
    public Property<Integer> getLayoutId() {
        return layoutId;
    }

    @Override
    public void setLayoutId(Property<Integer> layoutId) {
        this.layoutId = layoutId;
    }

    public Property<String> getDescription() {
        return description;
    }

    public void setDescription(Property<String> description) {
        this.description = description;
    }

    public Property<String> getTitle() {
        return title;
    }

    public void setTitle(Property<String> title) {
        this.title = title;
    }

    public static final class Builder {
        private Property<Integer> layoutId;
        private Property<String> description;
        private Property<String> title;
        private Property<Boolean> switchChecked;
        private Property<Boolean> redPointVisible;

        /**
         * Private so that builders come only from newBuilder.
         */
        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder layoutId(Property<Integer> val) {
            layoutId = val;
            return this;
        }

        public Builder description(Property<String> val) {
            description = val;
            return this;
        }

        public Builder title(Property<String> val) {
            title = val;
            return this;
        }

        public Builder switchChecked(Property<Boolean> val) {
            switchChecked = val;
            return this;
        }

        public Builder redPointVisible(Property<Boolean> val) {
            redPointVisible = val;
            return this;
        }

        /**
         * Returns a new builder that holds the same Property objects, not new ones, so items built
         * from both share their Properties and a value set on one shows in the other.
         */
        public Builder copy() {
            return newBuilder().layoutId(layoutId).description(description).title(title).switchChecked(
                    switchChecked).redPointVisible(redPointVisible);
        }

        /**
         * Each call makes a new SettingItem, but repeated builds from one builder share its
         * Property objects.
         */
        public SettingItem build() {
            SettingItem settingItem = new SettingItem();
            settingItem.setLayoutId(layoutId);
            settingItem.setDescription(description);
            settingItem.setTitle(title);
            settingItem.setSwitchChecked(switchChecked);
            settingItem.setRedPointVisible(redPointVisible);
            return settingItem;
        }
    }
}
