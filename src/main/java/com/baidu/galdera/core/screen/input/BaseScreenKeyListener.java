/*
 * Abstract key-listener base for GaldeRa components, giving subclasses two special key codes and a
 * protected activity field.
 */
package com.baidu.galdera.core.screen.input;

import android.app.Activity;
import android.view.View;

import com.baidu.galdera.core.GaldeRaComponent;

public abstract class BaseScreenKeyListener implements View.OnKeyListener, GaldeRaComponent {
	public static final int KEY_SPECIAL_FIRST = 	0xfff0;
	public static final int KEY_SPECIAL_SECOND = 	0xfff1;
	
	protected Activity mActivity;
}
