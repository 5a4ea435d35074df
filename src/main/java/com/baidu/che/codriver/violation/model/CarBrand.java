/*
 * Serializable car brand with its name, icon, initials, the isFist marker and its CarModel list.
 */
package com.baidu.che.codriver.violation.model;

import com.baidu.che.codriver.util.INoProguard;

import java.io.Serializable;
import java.util.List;

public class CarBrand implements INoProguard, Serializable{
    public String brand;
    public String icon;
    public String initials;
    public boolean isFist;
    public List<CarModel> subList;
}
