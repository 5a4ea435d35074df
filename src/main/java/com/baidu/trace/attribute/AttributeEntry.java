package com.baidu.trace.attribute;

/** One custom column of a track point: its name and value. */
public class AttributeEntry {
    public String key;
    public String value;
}
