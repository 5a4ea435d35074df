/*
 * A singleton whose handler is registered with TouchMessageDispatcher at construction. The handler
 * shows a short Toast for each MSG_SHOW_TOAST message, reading the text from the bundle under
 * BUNDLE_KEY_MESSAGE. println ignores its argument, so log calls made through it produce no
 * output.
 */
package com.baidu.carlife.core.connect.pairing;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;

public class ToastLogger {

	private static final boolean DEBUG = false;
	private static ToastLogger instance;
	private ToastHandler toastHandler = new ToastHandler();
	private Context mContext;

	private static final int MSG_SHOW_TOAST = 2222222;
	private static final String BUNDLE_KEY_MESSAGE = "key";

	public static ToastLogger getInstance() {
		if (instance == null) {
			instance = new ToastLogger();
		}
		return instance;
	}
	
	private ToastLogger() {
		TouchMessageDispatcher.addListener(toastHandler);
	}

	/**
	 * Must run before any toast message is handled, because the Toast uses this context.
	 */
	public void init(Context ctx) {
		mContext = ctx;
	}

	public void println(String msg) {
	}
	
	private class ToastHandler extends MessageHandler {

		@Override
		public void handleMessage(Message message) {
			if (message.what == MSG_SHOW_TOAST) {
				Toast.makeText(mContext, message.getData().getString(BUNDLE_KEY_MESSAGE), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void careAbout() {
			addMsg(MSG_SHOW_TOAST);
		}

	}

}
