/*
 * Records voice user operations through UserOPController. The shorter overloads fill in a null
 * value and the operation type "1", and every call passes "0" as the last argument.
 */
package com.baidu.navisdk.module.lightnav.asr;

import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviInstructionHelper {

    /**
     * 添加语音UserOP，默认为一次动作，一般无自定义值
     */
    public static void addUserOP(String op) {
        addUserOP(op, (String) null);
    }

    /**
     * 添加语音UserOP，默认为一次动作
     */
    public static void addUserOP(String op, String defVal) {
        addUserOP(op, defVal, "1");
    }

    /**
     * 添加语音UserOP
     */
    public static void addUserOP(String op, String defVal, String opType) {
        UserOPController.getInstance().add(op, defVal, opType, "0");
    }

}
