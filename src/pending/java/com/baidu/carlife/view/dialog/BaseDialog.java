package com.baidu.carlife.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;

import com.baidu.carlife.core.MessageCenter;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.screen.ScreenInfo;
import com.baidu.carlife.custom.VehicleCustomManager;
import com.baidu.galdera.focus.FocusManager;
import com.baidu.carlife.logic.skin.manager.core.SkinManager;
import com.baidu.navi.util.StatisticActionHelper;

/**
 * Base for dialogs that set up focus when shown and restore it on dismiss, and report show and
 * hide to an optional listener.
 */
public abstract class BaseDialog extends com.baidu.carlife.core.screen.BaseDialog{
	
	public BaseDialog(Context context) {
		this(context, null);
	}
	
	public BaseDialog(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private DialogCallback showHideListener;
	public void setDialogShowHideListener(DialogCallback listener) {
		this.showHideListener = listener;
	}
	
	@Override
	public void show(ScreenInfo info) {
		super.show(info);
		FocusManager.getInstance().cancelPendingFocus();
		// Focus setup waits 150 ms after showing. The dismissed check skips it if the dialog was
		// closed within that time.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!dismissed) {
					FocusManager.getInstance().requestDefaultFocus();
					initFocusAreas();
				}
			}
		}, 150);
		if (showHideListener != null) {
			showHideListener.onShow();
		}
		// Registered on every show and unregistered in dismiss, so the receiver is active only
		// while the dialog is open.
		MessageCenter.registerHandler(messageReceiver);
		StatisticActionHelper.getInstance().setViewTracker(dialogView);
	}

	public Drawable getSkinDrawable(int resId){
		return SkinManager.getInstance().getDrawable(resId);
	}

	public int getSkinColor(int resId){
		return SkinManager.getInstance().getColor(resId);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		FocusManager.getInstance().restoreFocus();
		if (showHideListener != null) {
			showHideListener.onHide();
		}
		MessageCenter.unregisterHandler(messageReceiver);
	}
	
	@Override
	public void clearFocusAreas() {
		super.clearFocusAreas();
		FocusManager.getInstance().clearDialogAreas();
	}
	
	private MessageHandler messageReceiver = new MessageHandler() {
		
		@Override
		public void careAbout() {
			addMsg(1007);
		}
		
		@Override
		public void handleMessage(Message message) {
			// When VehicleCustomManager is available, message 1007 repeats the same delayed focus
			// setup as show.
			if(message.what == 1007 && VehicleCustomManager.getInstance().isAvailable()) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if(!dismissed) {
							FocusManager.getInstance().requestDefaultFocus();
							initFocusAreas();
						}
					}
				}, 150);
			}
		}
	};
	
	/**
	 * By default no command is handled.
	 */
	public boolean onCommand(final String command) {
		return false;
	}
}
