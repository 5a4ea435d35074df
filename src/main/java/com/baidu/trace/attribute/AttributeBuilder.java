package com.baidu.trace.attribute;

/** Builds the custom columns of track points (AttributeCache makes one on a configuration answer). */
public class AttributeBuilder {
}
