/*
 * Loads an external script from a URL supplied as the "data-src" attribute and runs it in the
 * page's JavaScript runtime. loadScript issues an asynchronous GET and re-posts both outcomes to
 * the main thread through mHandler. A 2xx or 304 reply executes the body and then fires the "load"
 * event on this object. Any other status, or a transport failure, is reported to the page host as
 * a ScriptLoadException.
 */
package com.baidu.atomlibrary.wrapper.ability;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.atomlibrary.boost.page.PageHost;
import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.ResponseCallback2;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.exception.ScriptLoadException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.StreamUtils;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;

import java.io.IOException;

public class ScriptWrapper extends ObjectWrapper{
	static String TAG = "ScriptWrapper";
	static String loadEvent = "load";

	/**
	 * Bound to the main looper, so every callback's work runs on the main thread whichever thread
	 * NetworkClient calls back on.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * 源url
	 */
	private String src = null;

	@MethodInject("data-src")
	public void setSrc(String src) {
		this.src = src;
	}

	@MethodInject("loadScript")
	public void loadScript() {
		// With a null or empty src nothing happens: no request is sent, no event fires and no
		// exception is reported.
		if(TextUtils.isEmpty(src))
			return;
		NetworkClient.requestAsync("GET", src, null,null, null, null, new ResponseCallback2() {
			@Override
			public void onFailure(final IOException e) {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						LogUtils.e(TAG, e.getMessage());
						// If the wrapper has no runtime any more, a failure is only logged.
						if (getRuntime() != null) {
							ScriptLoadException foreignException = new ScriptLoadException(src);
							((PageHost)getRuntime()).notifyException(foreignException);
						}
					}
				});
			}
			@Override
			public void onResponse(final NetworkResponse2 response) throws IOException{
				// The body is read on the callback's own thread, before posting. If reading
				// throws, the IOException leaves onResponse and no Runnable is posted.
				final String body = StreamUtils.inputStream2String(response.inputStream);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// 304 counts as success alongside the 2xx range; for example a 301 or 404
						// takes the error branch.
						if ((response.code >= 200 && response.code < 300) || response.code == 304) {
							if (getRuntime() != null) {
								((PageHost)getRuntime()).getJsRuntime().execJs(body,src);
								// Dispatched after execJs, so "load" listeners see the script's
								// effects.
								getRuntime().dispatchCall(getId(),loadEvent,null);
							}
						} else {
							if (getRuntime() != null) {
								ScriptLoadException foreignException = new ScriptLoadException(src,response.code);
								LogUtils.e(TAG, foreignException.toString());
								((PageHost)getRuntime()).notifyException(foreignException);
							}
						}
					}
				});
			}
		});

	}

	@MethodInject("setAttribute")
	public void setAttribute(String name,String value) throws AttributeValueException {
		// Attribute names other than "data-src" are ignored without error.
		if(name.equals("data-src")){
			setSrc(value);
		}
	}

}
