/*
 * Callback with a single no-argument method, onNegative, for negative-action events.
 */
package com.baidu.galdera.core.screen;

public interface NegativeCallback {
	void onNegative();
}
