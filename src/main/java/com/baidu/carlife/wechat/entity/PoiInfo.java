/*
 * Holds a point of interest's address, name and type. After construction, only the address can be
 * changed.
 */
package com.baidu.carlife.wechat.entity;

/**
 * POI 信息
 *
 */
public class PoiInfo {

    private String address; // 地址
    private String name; // POI 名称
    private String type; // POI 类型

    public PoiInfo(String address, String name, String type) {
        this.address = address;
        this.name = name;
        this.type = type;
    }

    /**
     * Prints the three fields in order as POI[address,name,type], and a null field appears as the
     * text null.
     */
    @Override
    public String toString() {
        return "POI[" + address + "," + name + "," + type + "]";
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

}
