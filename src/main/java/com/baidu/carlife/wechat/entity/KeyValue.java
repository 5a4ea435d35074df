/*
 * Public mutable pair of key and val strings, used for DataCenter extras.
 */
package com.baidu.carlife.wechat.entity;

/**
 * 键值项
 *
 */
public class KeyValue {

    public String key;
    public String val;

    public KeyValue(String key, String val) {
        this.key = key;
        this.val = val;
    }

}
