/*
 * Host contract exposing a main and a right focus group, plus a refresh hook.
 */
package com.baidu.galdera.core.screen;

import com.baidu.galdera.focus2.FocusItem;

public interface FocusHost {
	FocusItem getFocusViewGroup();//供home页,一级菜单等有焦点的页面来注入进去
	FocusItem getRightFocusGroup();//供home页,一级菜单等有焦点的页面来注入进去
	void refreshView();//供安卓原生界面来刷新界面使用
}
