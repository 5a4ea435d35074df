/*
 * Holds one mutable action type code, which starts at 0.
 */
package com.baidu.navisdk.framework.interfaces.opendatasturct;

public class BNVmsrResult {

    public int mActionType = 0;
}
