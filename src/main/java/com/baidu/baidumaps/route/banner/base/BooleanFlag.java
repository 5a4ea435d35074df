/*
 * Mutable holder for one boolean: the public enabled field, set by the constructor.
 */
package com.baidu.baidumaps.route.banner.base;

public class BooleanFlag{
	public boolean enabled = false;
	public BooleanFlag(boolean v){
		enabled = v;
	}
}
