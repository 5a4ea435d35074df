/*
 * An empty public class with no members beyond those of Object.
 */
package com.baidu.navisdk.adapter.struct;

public class BNRoadCondition {
}
