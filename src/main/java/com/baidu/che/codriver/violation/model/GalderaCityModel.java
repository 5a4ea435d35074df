package com.baidu.che.codriver.violation.model;

/**
 * One city entry of the Galdera screens, grouped by GalderaProvinceModel in cityList: CityModel under the name those
 * screens use.
 */
public class GalderaCityModel extends CityModel {
}
