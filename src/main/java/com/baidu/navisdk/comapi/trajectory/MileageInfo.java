package com.baidu.navisdk.comapi.trajectory;

/**
 * One entry of a trip's mileage (the route guide keeps a list of them).
 */
public class MileageInfo {
}
