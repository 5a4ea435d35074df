/*
 * No-argument click callback; ProgressDialogHost takes one for its cancel button.
 */
package com.baidu.galdera.core.screen;

public interface ClickCallback {
	void onClick();
}
