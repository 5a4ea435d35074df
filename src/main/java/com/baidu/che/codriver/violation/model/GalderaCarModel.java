package com.baidu.che.codriver.violation.model;

/** A car model of the Galdera screens: CarModel under the name those screens use. */
public class GalderaCarModel extends CarModel {
}
