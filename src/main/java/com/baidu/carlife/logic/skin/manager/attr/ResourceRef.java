/*
 * Holds a resource name together with its integer id.
 */
package com.baidu.carlife.logic.skin.manager.attr;

public class ResourceRef {
    public String name;
    public int id;

    public ResourceRef(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
