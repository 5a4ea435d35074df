package com.baidu.che.codriver.violation.model;

/** A bound car of the Galdera screens: the same fields as CarViolationBindModel, under the name those screens use. */
public class GalderaCarViolationBindModel extends CarViolationBindModel {
}
