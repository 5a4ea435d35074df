/*
 * Callbacks the adapter raises when a preview icon is tapped (with its preview string), a checkbox
 * toggles or a radio choice changes.
 */
package com.baidu.navisdk.module.diyspeak;

/**
 * 设置模式监听
 * 
 * 
 */
public interface BNDiySpeakClickListener {
	public void onPreviewClick(String imageUrl);
	public void onCheckBoxClick();
	public void onRadioGroupClick();
}
