/*
 * Serializable car series entry; isValidDate reports whether it carries enough data to be used.
 */
package com.baidu.che.codriver.violation.model;

import android.text.TextUtils;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;

public class CarModel implements INoProguard, Serializable{
    public String brand; //品牌
    public String head;
    public String icon; // 品牌图标
    public String brandModel; //车系
    public String id; // 车系id

    /**
     * Returns false if brand, brandModel, icon or id is null or empty, since TextUtils.isEmpty
     * treats both alike; head is never checked.
     */
    public boolean isValidDate() {
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        if (TextUtils.isEmpty(brandModel)) {
            return false;
        }
        if (TextUtils.isEmpty(icon)) {
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return true;
    }
}
