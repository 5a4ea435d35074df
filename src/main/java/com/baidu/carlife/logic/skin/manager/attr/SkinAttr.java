/*
 * Base for one skinnable attribute of a view. It stores which attribute, which resource it refers
 * to and whether that resource is a color or a drawable, and each subclass's apply writes the skin
 * value into the view.
 */
package com.baidu.carlife.logic.skin.manager.attr;

import android.view.View;

public abstract class SkinAttr {

    protected static final String COLOR_TYPE = "color";
    protected static final String DRAWABLE_TYPE = "drawable";

    public String attrName;                 // 属性名 textColor, background, src, listSelector etc.
    public int refId;                 // 属性值资源id
    public String refName;          // 属性值资源名 white_color, title_bg etc.

    public String valueType;           // 资源类型：color 或 drawable

    public abstract void apply(View view);

    @Override
    public String toString() {
        return "SkinAttr \n[" +
                "\nattrName=" + attrName +
                ", \nattrValueRefId=" + refId +
                ", \nattrValueRefName=" + refName +
                ", \nattrValueTypeName=" + valueType +
                "\n]";
    }
}
