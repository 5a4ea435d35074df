/*
 * Holds one namespace string, set once by the constructor.
 */
package com.baidu.baidunavis.dcs.model;

public class DirectiveStructureModel {
    private String namespace;

    public DirectiveStructureModel(String namespace){
        this.namespace = namespace;
    }

}
