/*
 * Connects the ASR engine to its result listener along two audio paths. Upload audio from
 * onAudioData is buffered into a single streamPipe, whose read side hands an InputStream to
 * parseHttpResponse; that decodes an HTTP/1 response, or reports an error JSON when the stream is
 * malformed. TTS audio from onAudioReceived goes to the inherited handleAudioResponse, which
 * creates one pipe and one progress calculation per serial number and registers them here so
 * cancelAll can cancel them. stop() sets a flag that makes later audio calls no-ops. release()
 * ends the upload stream and every open TTS stream, then tells the event parser its third-party
 * data is complete.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import android.text.TextUtils;

import com.baidu.duer.dcs.link.puffer.pipe.AudioStreamPipe;
import com.baidu.duer.dcs.link.puffer.framework.AsrEngine;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.async.AsyncCaller;
import com.baidu.duer.dcs.util.http.Http1Codec;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AsrResultHandler extends BaseResultHandler {

	private AsrEngine.AsrResultListener listener;
	/**
	 * Created once in the constructor. Its write side runs on asrWriteExecutor and its read side
	 * on asrReadExecutor; the TTS pipes use different executors.
	 */
	private volatile AudioStreamPipe streamPipe;
	private List<SpeechProgressCalculation> progressCalculations;
	private volatile boolean stopped;
	/**
	 * Readers and calculations use separate locks, so cancelling one list never waits on the
	 * other.
	 */
	private final Object readersLock = new Object();
	private List<AudioStreamPipe> pendingReaders;
	private final Object calculationsLock = new Object();

	public AsrResultHandler(PufferDcsClient dcsClient, AsrEngine.AsrResultListener listener) {
		this.client = dcsClient;
		this.listener = listener;
		streamPipe = new AudioStreamPipe(dcsClient.asrWriteExecutor, dcsClient.asrReadExecutor,
			new AudioStreamPipe.StreamCallback() {
			
			@Override
			public void onStream(InputStream input) {
				parseHttpResponse(input);
			}

		});
		// The listener must be a non-null PufferDcsClient.AsrEventHandler, because its parser is
		// taken by a cast and a field read.
		eventParser = ((PufferDcsClient.AsrEventHandler)listener).asrEventParser;
	}

	/**
	 * Runs on the pipe's read side with the whole response stream. A malformed stream becomes an
	 * onError JSON carrying desc and sub_error 10004 instead of a response. With no listener the
	 * stream is never read.
	 */
	private void parseHttpResponse(InputStream input) {
		if (listener != null) {
			try {
				HttpResponse response = new Http1Codec().parseResponse(input);
				listener.onHttpResponse(response);
			} catch (Http1Codec.MalformedStreamException e) {
				e.printStackTrace();
				JSONObject json = new JSONObject();
				try {
					json.put("desc", e.getMessage());
					json.put("sub_error", 10004);
				} catch (JSONException je) {
					je.printStackTrace();
				}
				listener.onError(json.toString());
			}
		}
	}

	/**
	 * With sync false a non-null chunk is appended and flushed, and a null chunk is ignored. With
	 * sync true no data is added and the buffer is only marked as ended.
	 */
	private void sendAudio(final byte[] data, boolean sync) {
		if (!sync) {
			if (data != null) {
				streamPipe.buffer.chunks.add(data);
				streamPipe.flush();
			}
		} else {
			streamPipe.buffer.isEnd = true;
		}
	}

	public void notifyVoiceInputEnd() {
		if (listener != null) {
			listener.onVoiceInputEnd();
		}
	}

	@Override
	protected void addStreamReader(AudioStreamPipe reader) {
		// Pipes are kept only so cancelAll can cancel them. The list is created on first use and
		// null pipes are skipped.
		if (reader == null) return;
		synchronized (readersLock) {
			if (pendingReaders == null) {
				pendingReaders = new ArrayList<AudioStreamPipe>();
			}
			pendingReaders.add(reader);
		}
	}

	@Override
	protected void onAudioResponse(DcsStream dcsStream, String param, InputStream input) {
		if (listener != null) {
			listener.onAudioResponse(dcsStream, param, input);
		}
	}

	@Override
	protected AsyncCaller getWriteCaller() {
		// TTS pipes write and read on the asrTts executors, not on the asr executors used by the
		// upload pipe.
		return client.asrTtsWriteExecutor;
	}

	@Override
	protected AsyncCaller getReadCaller() {
		return client.asrTtsReadExecutor;
	}

	public void onAudioReceived(String param, byte[] data, int offset, int len) {
		// Once stop() has run, incoming TTS audio is dropped before it reaches the base class.
		if (stopped) return;
		if (data != null)
			LogUtil.dc("AsrResultHandler", "onReceiveAudio+:" + data.length);
		handleAudioResponse(param, data, false);
	}

	public void onAudioData(byte[] data) {
		if (stopped) return;
		sendAudio(data, false);
	}

	public void onAsrVolume(String volume) {
		if (listener != null) {
			listener.onAsrVolume(volume);
		}
	}

	public void onAsrEvent(String event, String params, byte[] data, int offset, int size) {
		if (listener != null) {
			listener.onAllAsrEvent(event, params, data, offset, size);
		}
	}

	public void notifyResponseEnd() {
		if (listener != null) {
			listener.onResponseEnd();
		}
	}

	public void reportError(String error) {
		if (listener != null) {
			listener.onError(error);
		}
	}

	@Override
	protected void addProgressCalculation(SpeechProgressCalculation calca) {
		if (calca == null) return;
		synchronized (calculationsLock) {
			if (progressCalculations == null) {
				progressCalculations = new ArrayList<SpeechProgressCalculation>();
			}
			progressCalculations.add(calca);
		}
	}

	public void reset() {

	}

	/**
	 * Cancels the upload pipe, every registered TTS pipe and every progress calculation, then
	 * clears both lists. A second call therefore only cancels the upload pipe again.
	 */
	public void cancelAll() {
		if (streamPipe != null) {
			streamPipe.cancel();
		}
		synchronized (readersLock) {
			if (pendingReaders != null) {
				for (AudioStreamPipe r : pendingReaders) {
					if (r != null) r.cancel();
				}
				pendingReaders.clear();
			}
		}
		synchronized (calculationsLock) {
			if (progressCalculations != null) {
				for (SpeechProgressCalculation c : progressCalculations) {
					if (c != null) c.stop();
				}
				progressCalculations.clear();
			}
		}
	}

	/**
	 * Unlike cancelAll, this ends the streams instead of cancelling them. The upload buffer is
	 * marked ended, and finish=true ends every open TTS stream and hands each chunk count to its
	 * calculation. The lists are then cleared without cancelling, so readers can still drain.
	 * Because finish is one-way in the base class, TTS audio sent after release is ignored.
	 */
	public void release() {
		sendAudio(null, true);
		handleAudioResponse(null, null, true);
		synchronized (readersLock) {
			if (pendingReaders != null) {
				pendingReaders.clear();
			}
		}
		synchronized (calculationsLock) {
			if (progressCalculations != null) { 
				progressCalculations.clear();
			}
		}
		eventParser.onThirdDataCompleted();
	}

	public void stop() {
		stopped = true;
	}

	/**
	 * params is JSON whose origin_result is a second JSON string. For example, an origin_result of
	 * {"err":0,"sn":"a","idx":-1,"tex":"hi"} gives errorCode 0, serialNumber "a", index -1 (the
	 * last chunk) and text "hi". An empty origin_result or a missing sn returns early with an
	 * empty serialNumber, which the caller treats as "skip this chunk".
	 */
	@Override
	protected ParsedResponse parseAudioResponse(String params) {
		ParsedResponse response = new ParsedResponse();
		try {
			JSONObject json = new JSONObject(params);
			String originResult = json.optString("origin_result", "");

			if (TextUtils.isEmpty(originResult)) {
				LogUtil.ecf("AsrResultHandler", "handleAudioResponse origin_result JSONException：" + params);
				return response;
			}

			json = new JSONObject(originResult);
			response.errorCode = json.optInt("err", -1);
			response.serialNumber = json.optString("sn", "");

			if (TextUtils.isEmpty(response.serialNumber)) {
				LogUtil.ecf("AsrResultHandler", "handleAudioResponse sn JSONException：" + params);
				return response;
			}

			response.index = json.optInt("idx", 0);
			response.text = json.optString("tex", "");
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.ecf("AsrResultHandler", "DcsEventListener handleEvent JSONException,", e);
			response.serialNumber = "";
			response.index = 0;
			response.errorCode = -1;
			response.text = "";
		}
		return response;
	}

}
