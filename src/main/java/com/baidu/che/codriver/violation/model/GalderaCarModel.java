package com.baidu.che.codriver.violation.model;

import android.text.TextUtils;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;

public class GalderaCarModel implements INoProguard, Serializable {
    public String brand; //品牌
    public String icon; // 品牌图标
    public String brandModel; //车系
    public String id; // 车系id

    /** True only when brand, brandModel, icon and id are all non-empty, as CarModel.isValidDate. */
    public boolean isValidDate() {
        return !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(brandModel) && !TextUtils.isEmpty(icon)
                && !TextUtils.isEmpty(id);
    }
}
