/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.routedetail;

public class BNRRDetailCell {}
