package com.baidu.galdera.core.screen;

/**
 * Only the second show variant also takes a listener for taps on the mask.
 */
public interface ProgressDialogHost {
	/**
     * 
     * @param tipMessage   弹出窗口内容
     * @param leftCallBack 取消按钮点击回调
     */
	void showProgressDialog(String tipMessage, ClickCallback leftCallBack);
	/**
     * 
     * @param tipMessage   弹出窗口内容
     * @param leftCallBack 取消按钮点击回调
     * @param listener 遮罩区域点击消失监听实现
     */
	void showProgressDialog( String tipMessage, ClickCallback leftCallBack ,CancelCallback listener);
	void dismissProgressDialog();
	void updateProgressMessage(String newMessage);
	boolean isProgressDialogShowing();
}
