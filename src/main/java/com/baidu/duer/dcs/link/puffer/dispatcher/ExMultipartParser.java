/*
 * Extends the multipart parser to decode Speak audio and to make sure each tracked Speak directive
 * gets an audio stream. fireOnResponseBody records the URL of each MPEG Speak payload and links it
 * into a SpeechProgressCache, while handleAudioStream decodes incoming audio into a DcsStream
 * under a lock on the decoder. Two flags, set by fireOnClose and onThirdDataCompleted in either
 * order, gate emitMissingAudio: once both are true it emits a finished, empty stream for each
 * recorded Speak id lacking a recorded audio id, then clears both lists.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import com.baidu.duer.dcs.parser.MultipartParser;
import com.baidu.duer.dcs.parser.WrapInputStream;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.devicemodule.voiceoutput.message.SpeakPayload;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.message.DcsResponseBody;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ExMultipartParser extends MultipartParser {

    /**
     * Both flags only go from false to true in this class and are written under this object's
     * lock.
     */
    private volatile boolean closed = false;
    private volatile boolean thirdDataCompleted = false;
    /**
     * Speak ids come from fireOnResponseBody, audio ids only through addAudioContentId.
     */
    private List<String> speakContentIds = new ArrayList<>();
    private List<String> audioContentIds = new ArrayList<>();

    private SpeechProgressCache progressCache;

    public ExMultipartParser(IDecoder decoder, boolean isNeedStatistics, MultipartParser.IMultipartParserListener listener) {
        super(decoder, isNeedStatistics, listener);
    }

    /**
     * The AudioData is fired before decoding so consumers hold the stream while PCM fills its
     * dataQueue; on any exception the stream is marked finished, the listener detached, the error
     * reported and the exception rethrown.
     */
    private void decodeAudio(final DcsStream stream, final String serialNumber, InputStream inputStream)
            throws Exception {
        stream.isFirstAudioStream = isNeedStatistics;
        stream.contentId = serialNumber;

        try {
            final AudioData audioData = new AudioData(serialNumber, stream);

            LogUtil.dc("Decoder", "START CALLBACK ");
            fireOnAudioData(audioData);

            decodeListener = new IDecoder.IDecodeListener() {
                @Override
                public void onDecodeFinished() {
                    LogUtil.dc("ExMultipartParser", "Decoder-onDecodeFinished");

                    stream.isFin = true;
                    // Detaching here keeps this stream's listener from receiving PCM from the next
                    // decode on the shared decoder.
                    decoder.removeOnDecodeListener(this);
                }

                @Override
                public void onDecodeInfo(int sampleRate, int channelCount) {
                    LogUtil.dc("ExMultipartParser", "Decoder-onDecodeInfo-sampleRate=" + sampleRate);
                    LogUtil.dc("ExMultipartParser", "Decoder-onDecodeInfo-channels=" + channelCount);

                    stream.sampleRate = sampleRate;
                    stream.channels = channelCount;
                }

                @Override
                public void onDecodePcm(byte[] bytes) {
                    stream.dataQueue.add(bytes);
                }
            };

            decoder.addOnDecodeListener(decodeListener);
            LogUtil.dc("ExMultipartParser", "Decoder-mAudioStreamCount: " + mAudioStreamCount);
            InputStream is = inputStream;
            if (isNeedStatistics) {
                is = new WrapInputStream(inputStream, serialNumber);
            }
            decoder.decode(is);
        } catch (Exception e) {
            LogUtil.dc("ExMultipartParser", "Decoder-handleAudio Exception: ", e);
            stream.isFin = true;

            if (decodeListener != null) {
                decoder.removeOnDecodeListener(decodeListener);
            }

            fireOnAudioException(e.getMessage());
            throw e;
        }
    }

    /**
     * A null input is ignored and an intercepted speak is closed unread; otherwise the decoder's
     * lock makes callers decode one stream at a time, and a failure closes the input instead of
     * propagating.
     */
    public void handleAudioStream(DcsStream stream, String contentId, InputStream inputStream) {
        if (inputStream == null) {
            return;
        }

        if (isInterceptSpeak) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            synchronized (decoder) {
                try {
                    mAudioStreamCount++;
                    decodeAudio(stream, contentId, inputStream);
                } catch (Exception e) {
                    e.printStackTrace();

                    try {
                        inputStream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    public void addSpeakContentId(String contentId) {
        speakContentIds.add(contentId);
    }

    public SpeechProgressCache getProgressCache() {
        if (progressCache == null) {
            progressCache = new SpeechProgressCache();
        }

        return progressCache;
    }

    public void onThirdDataCompleted() {
        LogUtil.dc("ExMultipartParser", "setReceiveThirdDataCompletion");
        synchronized (this) {
            thirdDataCompleted = true;
        }

        // Checking right after setting the flag covers a close that already happened.
        emitMissingAudio();
    }

    public void addAudioContentId(String contentId) {
        audioContentIds.add(contentId);
    }

    /**
     * Example: Speak ids [a, b] and audio ids [a] yield one empty stream for b. Ids are collected
     * under the lock but streams are fired outside it.
     */
    public void emitMissingAudio() {
        List<String> missingIds = null;

        synchronized (this) {
            if (closed && thirdDataCompleted) {
                for (String id : speakContentIds) {
                    if (!audioContentIds.contains(id)) {
                        if (missingIds == null) {
                            missingIds = new ArrayList<>();
                        }

                        missingIds.add(id);
                    }
                }

                speakContentIds.clear();
                audioContentIds.clear();
            }
        }

        if (missingIds != null) {
            for (String id : missingIds) {
                LogUtil.dc("ExMultipartParser", "no audio !");
                DcsStream dcsStream = new DcsStream();
                dcsStream.isFirstAudioStream = false;
                AudioData audioData = new AudioData(id, dcsStream);
                fireOnAudioData(audioData);
                // The stream is handed over first, then marked finished with nothing queued by
                // this code.
                dcsStream.isFin = true;
            }

            missingIds.clear();
        }
    }

    @Override
    protected void fireOnClose() {
        LogUtil.dc("ExMultipartParser", "fireOnClose");
        synchronized (this) {
            closed = true;
        }

        // Missing audio is emitted before the parent's close notification.
        emitMissingAudio();

        super.fireOnClose();
    }

    @Override
    protected void fireOnResponseBody(DcsResponseBody response) {
        Directive directive = response.getDirective();
        LogUtil.ic("ExMultipartParser", "fireOnResponseBody directive:" + directive.toString());
        super.fireOnResponseBody(response);

        // Only AUDIO_MPEG Speak payloads are tracked; each is paired with a calculation already
        // registered for its URL, or left in the cache for one to find later.
        if ("Speak".equals(directive.getName())) {
            SpeakPayload speakPayload = (SpeakPayload) directive.getPayload();
            if ("AUDIO_MPEG".equals(speakPayload.format)) {
                addSpeakContentId(speakPayload.url);
                SpeechProgressCalculation calculation = getProgressCache()
                        .getCalculation(speakPayload.url, speakPayload);

                if (calculation != null) {
                    calculation.setSpeakPayload(speakPayload);
                } else {
                    LogUtil.ic("ExMultipartParser", "speechProgressCalculation is null.");
                }
            }
        }
    }
}
