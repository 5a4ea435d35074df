/*
 * Extends Params by adding an integer index next to the inherited name.
 */
package com.baidu.baidunavis.dcs.model;

public class NumberParams extends Params {
    private int index;
    
    public NumberParams(String name, int index) {
        super(name);
        this.index = index;
    }

}
