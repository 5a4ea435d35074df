package com.baidu.che.codriver.violation.model;

/**
 * The Galdera screens' name for {@link CarViolationSearchModel}.
 */
public class GalderaCarViolationSearchModel extends CarViolationSearchModel {
}
