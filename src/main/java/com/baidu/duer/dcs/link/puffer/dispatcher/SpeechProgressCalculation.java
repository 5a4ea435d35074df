package com.baidu.duer.dcs.link.puffer.dispatcher;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.duer.dcs.devicemodule.voiceoutput.message.MarkSpeechProgressPayload;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns TTS audio chunks into MarkSpeechProgress directives that map a character offset in the
 * spoken text to an audio offset in milliseconds. The first feedAudio call creates a queue and
 * starts a decoder thread. That thread polls chunks, reads the MPEG frame format once, adds up an
 * estimated duration and sends each progress point through dcsClient.dcsResponseDispatcher. Until
 * a SpeakPayload has been set, progress points wait in progressList and are flushed under this
 * object's lock. The thread exits when stopped, or when finished with no queued chunks and the
 * processed count equal to the expected count.
 */
public class SpeechProgressCalculation {

	private static final class DataInfo implements Serializable {
		public String params;
		public byte[] data;
	}

	private DcsStream dcsStream;
	private PufferDcsClient dcsClient;

	private volatile SpeakPayload speakPayload;
	/**
	 * firstChunk makes sure only one queue and one decoder thread are created.
	 */
	private volatile boolean finished = false, stopped, firstChunk = true;
	private List<MarkSpeechProgressPayload.Progress> progressList 
		= new ArrayList<MarkSpeechProgressPayload.Progress>();
	/**
	 * setExpectedCount replaces this with the caller's own counter, so chunks it counts later are
	 * still seen. processedCount counts only non-empty chunks taken off the queue.
	 */
	private volatile AtomicInteger expectedCount = new AtomicInteger();
	private AtomicInteger processedCount = new AtomicInteger();
	private LinkedBlockingQueue<DataInfo> audioQueue;
	private volatile String ttsText;

	/**
	 * Does nothing until both the client and a payload exist. The list is copied before clearing,
	 * so the directive keeps its own progress entries.
	 */
	private synchronized void flushProgress() {
		if (dcsClient != null && speakPayload != null && progressList.size() > 0) {
			DcsResponseBody body = new DcsResponseBody();
			List<MarkSpeechProgressPayload.Progress> tmpList 
				= new ArrayList<MarkSpeechProgressPayload.Progress>();
			tmpList.addAll(progressList);
			body.setDirective(buildProgressDirective(speakPayload.token, tmpList));
			dcsClient.dcsResponseDispatcher.onResponseBody(body);
			progressList.clear();
		}
	}

	public SpeechProgressCalculation(DcsStream dcsStream, PufferDcsClient dcsClient, String ttsText) {
		this.dcsStream = dcsStream;
		this.dcsClient = dcsClient;
		this.ttsText = ttsText;
	}

	/**
	 * The payload is serialized with fastjson into rawPayload before the JSON form of the
	 * directive is filled.
	 */
	private Directive buildProgressDirective(String speakToken, List<MarkSpeechProgressPayload.Progress> progressList) {
		DialogRequestIdHeader header = new DialogRequestIdHeader("ai.dueros.device_interface.voice_output",
				"MarkSpeechProgress", null);
		MarkSpeechProgressPayload payload = new MarkSpeechProgressPayload();
		payload.token = speakToken;
		payload.progress = progressList;
		Directive directive = new Directive();
		directive.header = header;
		directive.payload = payload;
		directive.rawPayload = JSON.toJSON(directive.payload).toString();
		directive.fillJsonObjectDirective();
		return directive;
	}

	private class AsrTtsDecoder extends Thread {
		/**
		 * These defaults are used for every chunk if the first frame header cannot be read.
		 */
		private int bitrate = 8000;
		private int frequency = 8000;
		private int frameSize = 576;
		private int aue;
		private long audioOffsetMs;
		private boolean aueResolved, formatKnown;

		public AsrTtsDecoder() {
			super("Thread-AsrTtsDecoder");
		}

		/**
		 * Only the first call reads an MPEG frame header; formatKnown is set even when reading
		 * fails. The sizes below use int arithmetic and are then widened, so fractions are
		 * dropped. With the defaults, a frame is 576/8*8000/8000 = 72 bytes and 576*1000/8000 = 72
		 * ms, so a 720-byte chunk is 10 frames, adding 720 ms to the running offset.
		 */
		private long computeAudioOffset(byte[] data) {
			if (!formatKnown) {
				ByteArrayInputStream input = new ByteArrayInputStream(data);
				Bitstream bistream = new Bitstream(input);
				try {
					Header header = bistream.readFrame();
					if (header != null) {
						bitrate = header.bitrate();
						frequency = header.frequency();
						frameSize = (int)(32.0f * header.ms_per_frame());
					}
				} catch (BitstreamException e) {
					e.printStackTrace();
					LogUtil.dcf("SpeechProgressCac", "BitstreamException,", e);
				} finally {
					bistream.closeFrame();
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				LogUtil.dc("SpeechProgressCac", "bitrate:" + bitrate);
				LogUtil.dc("SpeechProgressCac", "frequency:" + frequency);
				LogUtil.dc("SpeechProgressCac", "frameSize:" + frameSize);
				formatKnown = true;
			}
			float frameDataSize = frameSize / 8 * bitrate / frequency;
			LogUtil.dc("SpeechProgressCac", "frameLen: " + frameDataSize);
			float frameDuration = frameSize * 1000 / frequency;
			LogUtil.dc("SpeechProgressCac", "frameMs: " + frameDuration);
			float frameCount = (float) data.length / frameDataSize;
			LogUtil.dc("SpeechProgressCac", "frameCount: " + frameCount);
			float duration = frameDuration * frameCount;
			// The float duration is narrowed to long when added, so each chunk's fractional
			// milliseconds are lost.
			audioOffsetMs += duration;
			LogUtil.dc("SpeechProgressCac", "totalMs:" + duration + " audioOffsetInMilliseconds:" + audioOffsetMs + " data.length:" + data.length);
			return audioOffsetMs;
		}

		/**
		 * Reads percent from the inner origin_result JSON and uses it as the character offset; it
		 * is 0 when missing or unparsable.
		 */
		private long parseContentOffset(String params) {
			long contentOffsetInCharacters = 0L;
			try {
				JSONObject json = new JSONObject(params);
				String origin = json.optString("origin_result", "");
				if (!TextUtils.isEmpty(origin)) {
					JSONObject original = new JSONObject(origin);
					contentOffsetInCharacters = original.optLong("percent", 0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return contentOffsetInCharacters;
		}

		/**
		 * Returns -1 when aue is missing or the JSON cannot be parsed.
		 */
		private int parseAue(String params) {
			int aue = -1;
			try {
				JSONObject json = new JSONObject(params);
				String origin = json.optString("origin_result", "");
				if (!TextUtils.isEmpty(origin)) {
					JSONObject original = new JSONObject(origin);
					aue = original.optInt("aue", -1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return aue;
		}

		private void processChunk(final DataInfo data) {
			// aue is read from the first processed chunk only and applies to every later chunk.
			if (!aueResolved) {
				aue = parseAue(data.params); aueResolved = true;
			}
			LogUtil.ic("SpeechProgressCac", "aue:" + aue);
			// Only aue 3 produces progress. Other chunks are still counted as processed, so the
			// thread can still finish, but the audio offset does not advance.
			if (3 != aue) {
				LogUtil.ic("SpeechProgressCac", "aue:" + aue + ", not support !");
				return;
			}
			long percent = parseContentOffset(data.params);
			MarkSpeechProgressPayload.Progress progress = new MarkSpeechProgressPayload.Progress();
			progress.contentOffsetInCharacters = percent;
			progress.audioOffsetInMilliseconds = computeAudioOffset(data.data);
			// Buffered points are flushed first, so directives go out in chunk order.
			if (dcsClient != null && speakPayload != null) {
				flushProgress();
				DcsResponseBody body = new DcsResponseBody();
				List<MarkSpeechProgressPayload.Progress> tmpList 
					= new ArrayList<MarkSpeechProgressPayload.Progress>(1);
				tmpList.add(progress);
				body.setDirective(buildProgressDirective(speakPayload.token, tmpList));
				dcsClient.dcsResponseDispatcher.onResponseBody(body);
			} else {
				// same lock as flushProgress, which reads and clears the list
				synchronized (SpeechProgressCalculation.this) {
					progressList.add(progress);
					flushProgress();
				}
			}
		}

		@Override
		public void run() {
			// The queue is assigned before the thread starts, so on this path it is non-null.
			if (audioQueue == null) return;
			// Keeps polling while not stopped and any of these holds: more chunks are expected,
			// chunks are still queued, or no expected count has been set yet. For example, with
			// expected 3 and processed 2 the loop continues. The 10 ms poll timeout lets it notice
			// stop() promptly.
			while (!stopped && (!finished || expectedCount.get() != processedCount.get()
					|| audioQueue.size() != 0)) {
				try {
					DataInfo data = audioQueue.poll(10L, TimeUnit.MILLISECONDS);
					if (data != null && data.data != null && data.data.length > 0) {
						processedCount.incrementAndGet();
						processChunk(data);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					LogUtil.dc("SpeechProgressCac", "dealTTS IOException ", e);
				}
			}
			// Drops chunks left in the queue when the loop exits through stop().
			audioQueue.clear();
		}

	}

	/**
	 * Setting both flags ends the decoder loop on its next check; progress points not yet flushed
	 * are discarded.
	 */
	public void stop() {
		stopped = true;
		finished = true;
		synchronized (this) {
			progressList.clear();
		}
	}

	/**
	 * Overwrites the payload's content with this calculation's TTS text, then sends any progress
	 * that was buffered while no payload was set.
	 */
	public void setSpeakPayload(SpeakPayload speakPayload) {
		LogUtil.dc("SpeechProgressCac", "setSpeakPayload speakPayload:" + speakPayload + " ttsText:" + ttsText);
		if (speakPayload != null) {
			speakPayload.content = ttsText;
			this.speakPayload = speakPayload;
			flushProgress();
		}
	}

	/**
	 * The first call marks the stream for TTS-synced text, creates the queue and starts the
	 * decoder thread. Each chunk is copied so the caller's array can be reused. The third argument
	 * of copyOfRange is an end index, so with offset 0, as BaseResultHandler passes, size bytes
	 * are copied.
	 */
	public void feedAudio(String params, byte[] data, int offset, int size) {
		if (firstChunk) {
			firstChunk = false;
			// enable asrtts if firstChunk
			dcsStream.enableCharWithTTSSys = true;
			audioQueue = new LinkedBlockingQueue<DataInfo>();
			new AsrTtsDecoder().start();
		}
		if (audioQueue != null) {
			DataInfo info = new DataInfo();
			info.params = params;
			info.data = Arrays.copyOfRange(data, offset, size);
			audioQueue.add(info);
		}
	}

	/**
	 * Takes the caller's counter object rather than its current value, then marks the stream
	 * finished so the decoder can exit once the counts match.
	 */
	public void setExpectedCount(AtomicInteger expectedCount) {
		this.expectedCount = expectedCount;
		finished = true;
		LogUtil.dc("SpeechProgressCac", "Decoder-isFinish true");
	}

}
