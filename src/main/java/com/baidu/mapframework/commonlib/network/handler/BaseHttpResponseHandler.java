/*
 * Turns an OkHttp response into callbacks. sendResponseMessage reads the whole body into a byte
 * array through getResponseData, which reports progress for each chunk, and then passes the
 * status, headers and bytes to sendSuccessMessage. Each send method wraps its matching on-callback
 * in a Runnable and hands it to postRunnable. In synchronous mode postRunnable runs it at once on
 * the calling thread; otherwise it posts it to the main looper. Interruption is checked before and
 * after reading, so an interrupted request ends without a success callback. Subclasses must supply
 * onSuccess and onFailure, while the other callbacks do nothing by default.
 */
package com.baidu.mapframework.commonlib.network.handler;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapframework.commonlib.asynchttp.AsyncHttpClient;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.util.ByteArrayBuffer;

public abstract class BaseHttpResponseHandler implements ResponseHandlerInterface {

	/**
	 * TextHttpResponseHandler.getResponseString strips this byte order mark character from the
	 * start of decoded text.
	 */
	public static final String UTF8_BOM = "\uFEFF";
	public static final String DEFAULT_CHARSET = "UTF-8";

	/**
	 * A single main-looper handler is shared by all instances, so asynchronous callbacks run on
	 * the main thread whichever thread read the response.
	 */
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

	private String responseCharset = DEFAULT_CHARSET;
	private URI requestURI = null;
	/**
	 * This defaults to false, so callbacks are posted to the main thread unless a caller turns
	 * synchronous mode on.
	 */
	private boolean useSynchronousMode;
	protected static final int BUFFER_SIZE = 4096;
	protected Module module;
	protected ScheduleConfig scheduleConfig;

	public BaseHttpResponseHandler(Module module, ScheduleConfig scheduleConfig) {
		this.module = module;
		this.scheduleConfig = scheduleConfig;
	}

	@Override
	public final Module getNirvanaModule() {
		return module;
	}

	@Override
	public final ScheduleConfig getNirvanaScheduleConfig() {
		return scheduleConfig;
	}

	@Override
	public void sendResponseMessage(Response response) throws IOException {
		// An already interrupted thread closes the body without reading it and returns, so no
		// callback of any kind is sent.
		if (Thread.currentThread().isInterrupted()) {
			ResponseBody body = response.body();
			if (body != null) {
				body.close();
			}
			return;
		}
		byte[] responseData = getResponseData(response.body());

		// The read loop stops early on interruption but still returns the bytes read so far; this
		// check keeps that partial data from reaching onSuccess.
		if (Thread.currentThread().isInterrupted()) {
			return;
		}

		sendSuccessMessage(response.code(), response.headers(), responseData);
	}

	@Override
	public void sendStartMessage() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onStart();
			}
		});
	}

	@Override
	public void sendSuccessMessage(final int statusCode, final Headers headers, final byte[] responseBody) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onSuccess(statusCode, headers, responseBody);
			}
		});
	}

	@Override
	public void sendCancelMessage() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onCancel();
			}
		});
	}

	@Override
	public void sendFailureMessage(final int statusCode, final Headers headers, final byte[] responseBody, final Throwable error) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onFailure(statusCode, headers, responseBody, error);
			}
		});
	}

	@Override
	public void sendProgressMessage(final long bytesWritten, final long bytesTotal) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onProgress(bytesWritten, bytesTotal);
			}
		});
	}

	public void onStart() {}

	public abstract void onSuccess(int statusCode, Headers headers, byte[] responseBody);

	public void onCancel() {}

	public abstract void onFailure(int statusCode, Headers headers, byte[] responseBody, Throwable error);

	public void onProgress(long bytesWritten, long bytesTotal) {}

	public void setCharset(final String charset) {
		this.responseCharset = charset;
	}

	public String getCharset() {
		// If setCharset was given null, this falls back to UTF-8.
		return this.responseCharset == null ? DEFAULT_CHARSET : this.responseCharset;
	}
	
	@Override
	public URI getRequestURI() {
		return this.requestURI;
	}

	@Override
	public void setRequestURI(URI requestURI) {
		this.requestURI = requestURI;
	}

	@Override
	public boolean getUseSynchronousMode() {
		return useSynchronousMode;
	}

	@Override
	public void setUseSynchronousMode(boolean useSynchronousMode) {
		this.useSynchronousMode = useSynchronousMode;
	}

	protected void postRunnable(Runnable runnable) {
		if (runnable != null) {
			if (getUseSynchronousMode()) {
				runnable.run();
			} else {
				if (sMainHandler != null) {
					sMainHandler.post(runnable);
				}
			}
		}
	}

	byte[] getResponseData(ResponseBody entity) throws IOException {
		byte[] responseBody = null;
		if (entity != null) {
			InputStream instream = entity.byteStream();
			if (instream != null) {
				long contentLength = entity.contentLength();
				// Lengths above Integer.MAX_VALUE cannot fit in one byte array, so such bodies are
				// rejected before any bytes are read.
				if (contentLength > 0x7fffffff) {
					throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
				}
				// unknown length: start with the default buffer size
				int initialCapacity = contentLength <= 0 ? BUFFER_SIZE : (int) contentLength;
				try {
					ByteArrayBuffer buffer = new ByteArrayBuffer(initialCapacity);
					try {
						byte[] tmp = new byte[BUFFER_SIZE];
						int l;
						long count = 0;
						// Reads up to 4096 bytes per pass into tmp and appends them to the growing
						// buffer, stopping at end of stream or as soon as the thread is
						// interrupted.
						while ((l = instream.read(tmp)) != -1 && !Thread.currentThread().isInterrupted()) {
							count += l;
							buffer.append(tmp, 0, l);
							// An unknown length (zero or negative) is reported as a total of 1.
							// For example, with a length of 10000 and full 4096-byte reads,
							// progress goes 4096, 8192, then 10000 of 10000. With an unknown
							// length, two full reads report 8192 of 1.
							sendProgressMessage(count, (contentLength <= 0 ? 1 : contentLength));
						}
					} finally {
						// This is in a finally block, so the body and its stream are closed even
						// when a read throws.
						entity.close();
						AsyncHttpClient.silentCloseInputStream(instream);
					}
					responseBody = buffer.toByteArray();
				} catch (OutOfMemoryError e) {
					// An out-of-memory error during buffering becomes an IOException, which
					// callers of sendResponseMessage already handle.
					System.gc();
					throw new IOException("File too large to fit into available memory");
				}
			}
		}
		// Returns null when there is no body or the body gives no stream.
		return responseBody;
	}
}
