/*
 * Holds one configuration entry as four public mutable fields with no behavior.
 */
package com.baidu.galdera.core.common.model;

public class ConfigValue {
    public int valueType;
    public String stringValue;
    public int key;
    public boolean flag;
}
