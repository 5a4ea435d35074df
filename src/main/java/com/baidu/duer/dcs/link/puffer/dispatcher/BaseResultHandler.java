/*
 * Splits TTS audio chunks by serial number into separate playback streams. The first chunk with a
 * new serial number creates a DcsStream, a SpeechProgressCalculation and an AudioStreamPipe whose
 * read side calls the subclass's onAudioResponse; the subclass supplies the executors, the parsing
 * and the registration hooks. Each chunk is counted, and when a stream ends (negative index,
 * nonzero error, or a finish call) that count becomes the calculation's expected count, which lets
 * its decoder thread know when to stop.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import android.text.TextUtils;

import com.baidu.duer.dcs.link.puffer.pipe.AudioStreamPipe;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.async.AsyncCaller;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseResultHandler {

	/**
	 * One-way: after a call with finish=true, every later call returns immediately.
	 */
	private boolean finished = false;
	protected PufferDcsClient client;
	/**
	 * Holds an entry only while its stream is open; an entry is removed when the stream ends.
	 */
	protected Map<String, SpeakTtsInfo> ttsInfos = new ConcurrentHashMap<String, SpeakTtsInfo>();
	protected ExMultipartParser eventParser;

	/**
	 * With these defaults an unparsed response has an empty serial number, so it is skipped, and
	 * errorCode -1, so it counts as an error.
	 */
	protected class ParsedResponse {
		public String serialNumber = "";
		public int index = 0;
		public int errorCode = -1;
		public String text = "";
	}

	protected abstract void onAudioResponse(DcsStream dcsStream, String param, InputStream input);

	protected abstract AsyncCaller getWriteCaller();

	protected abstract AsyncCaller getReadCaller();

	protected void addProgressCalculation(SpeechProgressCalculation calca) {}
	
	protected void addStreamReader(AudioStreamPipe reader) {}

	protected abstract ParsedResponse parseAudioResponse(String params);

	protected void handleAudioResponse(final String params, final byte[] audioData, boolean finish) {
		LogUtil.dc("BaseResultHandler", "handleAudioResponse params:"
			+ params + " isEnd:" + finish + " data:" + audioData);
		if (finished) {
			LogUtil.dc("BaseResultHandler", "return !!");
			return;
		}
		// Ends every open stream. Each buffer is marked ended, and the chunk counter itself is
		// passed as the expected count, so the decoder thread exits once it has processed that
		// many chunks.
		if (finish) {
			finished = true;
			for (SpeakTtsInfo speakTtsInfo : ttsInfos.values()) {
				if (speakTtsInfo != null) {
					speakTtsInfo.streamPipe.buffer.isEnd = true;
					speakTtsInfo.progressCalculation.setExpectedCount(speakTtsInfo.receivedCount);
				}
			}
			ttsInfos.clear();
			return;
		}
		// While the parser intercepts Speak, chunks are dropped before any stream entry is
		// created.
		if (eventParser.isInterceptSpeak) {
			return;
		}
		ParsedResponse ttsParam = parseAudioResponse(params);
		if (TextUtils.isEmpty(ttsParam.serialNumber)) {
			return;
		}
		SpeakTtsInfo speakTtsInfo = ttsInfos.get(ttsParam.serialNumber);
		LogUtil.dc("BaseResultHandler", "handleAudioResponse speakTtsInfo:" + speakTtsInfo + " ttsParam.err:"
			+ ttsParam.errorCode + " ttsParam.idx:" + ttsParam.index);
		// Any nonzero err ends an existing stream for this serial number; if there is none,
		// nothing is created.
		if (0 != ttsParam.errorCode) {
			if (speakTtsInfo != null) { 
				speakTtsInfo.streamPipe.buffer.isEnd = true;
				speakTtsInfo.progressCalculation.setExpectedCount(speakTtsInfo.receivedCount);
				ttsInfos.remove(ttsParam.serialNumber);
			}
			return;
		}
		// This setup runs only for the first chunk of a serial number. The payload from the
		// progress cache may be null, in which case progress is buffered by the calculation until
		// a payload is set.
		if (speakTtsInfo == null) {
			speakTtsInfo = new SpeakTtsInfo();
			ttsInfos.put(ttsParam.serialNumber, speakTtsInfo);
			speakTtsInfo.dcsStream = new DcsStream();
			speakTtsInfo.progressCalculation = new SpeechProgressCalculation(
				speakTtsInfo.dcsStream, client, ttsParam.text);
			eventParser.addAudioContentId(ttsParam.serialNumber);
			SpeakPayload speakPayload = eventParser.getProgressCache().
				getPayload(ttsParam.serialNumber, speakTtsInfo.progressCalculation);
			if (speakPayload != null) {
				speakTtsInfo.progressCalculation.setSpeakPayload(speakPayload);
			} else {
				LogUtil.ic("BaseResultHandler", "speakPayload is null.");
			}
			addProgressCalculation(speakTtsInfo.progressCalculation);
			final DcsStream dcsStream = speakTtsInfo.dcsStream;
			final String param = ttsParam.serialNumber;
			speakTtsInfo.streamPipe = new AudioStreamPipe(getWriteCaller(), getReadCaller(),
				new AudioStreamPipe.StreamCallback() {

					@Override
					public void onStream(InputStream input) {
						onAudioResponse(dcsStream, param, input);
					}

			});
			addStreamReader(speakTtsInfo.streamPipe);
			// The counter must exist before the audio step below increments it.
			speakTtsInfo.receivedCount = new AtomicInteger();
		}
		// A chunk without audio can still create a stream or end one through its index.
		if (audioData != null) {
			speakTtsInfo.receivedCount.incrementAndGet();
			speakTtsInfo.progressCalculation.feedAudio(params, audioData, 0, audioData.length);
			speakTtsInfo.streamPipe.buffer.chunks.add(audioData);
			speakTtsInfo.streamPipe.flush();
		}
		// A negative index marks the last chunk. For example, after chunks 0, 1 and then -1, all
		// carrying audio, the expected count is 3. Removing the entry means a later chunk with the
		// same serial number starts a new stream.
		if (ttsParam.index < 0) {
			speakTtsInfo.streamPipe.buffer.isEnd = true;
			speakTtsInfo.progressCalculation.setExpectedCount(speakTtsInfo.receivedCount);
			ttsInfos.remove(ttsParam.serialNumber);
		}
		LogUtil.dc("BaseResultHandler", "handleAudioResponse finish");
	}

	private class SpeakTtsInfo {
		private volatile DcsStream dcsStream;
		private volatile SpeechProgressCalculation progressCalculation;
		private volatile AtomicInteger receivedCount;
		private AudioStreamPipe streamPipe;
	}

}
