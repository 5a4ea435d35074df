/*
 * Data holder for one brand entry with a name and a code; BrandView shows only the name as a row
 * label.
 */
package com.baidu.carlife.usb;

public class BrandItem {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
