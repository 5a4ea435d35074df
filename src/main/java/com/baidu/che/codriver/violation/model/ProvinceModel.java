/*
 * Serializable province entry holding its name and the list of its CityModel cities.
 */
package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements INoProguard, Serializable{
    public List<CityModel> cityList;
    public String province;
}
