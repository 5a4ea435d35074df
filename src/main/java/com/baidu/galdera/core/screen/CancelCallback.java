package com.baidu.galdera.core.screen;

import com.baidu.galdera.core.GaldeRaComponent;

/**
 * Also a GaldeRaComponent; ProgressDialogHost uses it for taps on the mask.
 */
public interface CancelCallback extends GaldeRaComponent {
	/**
	 * 取消监听
	 */
	void onCancel();
}
