/*
 * Describes one toolbox entry: a name given either as text or as a string resource id, an icon
 * resource id, a position index and a selection flag. Every setter except setSelected returns
 * this, so an item can be built in one chained expression.
 */
package com.baidu.navisdk.module.lightnav.model;

import android.text.TextUtils;

import com.baidu.navisdk.util.jar.JarUtils;

public class LightNaviToolBoxItem {

    /* 功能描述的资源id */
    private int nameResId;

    /* 功能描述 */
    private String name;
    /* 功能图标的资源id */
    private int iconResId;
    private int index;
    private boolean isSelected;

    public String getName() {
        // Explicit text wins. The resource string is looked up only when the text is null or empty
        // and the resource id is positive, so an item with neither returns its null or empty name
        // as it is.
        if (TextUtils.isEmpty(name) && nameResId > 0) {
            return JarUtils.getResources().getString(nameResId);
        }
        return name;
    }

    public int getNameResId() {
        return nameResId;
    }

    public LightNaviToolBoxItem setNameResId(int nameResId) {
        this.nameResId = nameResId;
        return this;
    }

    public LightNaviToolBoxItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public LightNaviToolBoxItem setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public LightNaviToolBoxItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
