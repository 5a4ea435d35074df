package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;

/**
 * One city entry of the Galdera screens, grouped by GalderaProvinceModel in cityList.
 */
public class GalderaCityModel implements INoProguard, Serializable {
    public String city; // 城市
    public String prefix; // 车牌前缀
    public int id; // 城市id
}
