/*
 * Declares a final class that only has a private constructor, so it cannot be instantiated.
 */
package com.baidu.entity.pb;

public final class PbHelper {
	private PbHelper(){}
}
