package com.baidu.duer.dcs.util.util;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the DuerOS SDK's JSON writer.
 */
public class FastJsonTools {
    public static String serialize(Object object) {
        return JSON.toJSONString(object);
    }
}
