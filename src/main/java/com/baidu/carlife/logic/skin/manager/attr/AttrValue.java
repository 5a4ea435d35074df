/*
 * Holds an attribute name paired with the resource id of its value.
 */
package com.baidu.carlife.logic.skin.manager.attr;

public class AttrValue {

    public String attrName;
    public int resId;

    public AttrValue(String attrName, int resId) {
        this.attrName = attrName;
        this.resId = resId;
    }

}
