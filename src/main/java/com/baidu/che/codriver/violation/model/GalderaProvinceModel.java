package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class GalderaProvinceModel implements INoProguard, Serializable {
    public List<GalderaCityModel> cityList;
    public String province;
}
