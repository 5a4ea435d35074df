/*
 * Base parameter type holding only a name; NumberParams extends it.
 */
package com.baidu.baidunavis.dcs.model;

public class Params {
    private String name;
    
    public Params(String name){
        this.name = name;
    }

}
