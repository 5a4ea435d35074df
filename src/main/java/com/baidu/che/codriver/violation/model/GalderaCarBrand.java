package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class GalderaCarBrand implements INoProguard, Serializable {
    public String id; // 品牌id, the parent of its models' request
    public String brand;
    public String icon;
    public String initials;
    /** True for the first brand of its initials block. */
    public boolean isFist;
    public List<GalderaCarModel> subList;
}
