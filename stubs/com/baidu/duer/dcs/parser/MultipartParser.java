// Stand-in for the DuerOS SDK's multipart response parser (the maker's SDK, not served). The DuerOS server's replies
// it parses never come here (there is no server), so parseUpLinkResponse only closes the response; the fire* methods
// hand what the subclass (ExMultipartParser, in src/main/java) produces to the listener.
package com.baidu.duer.dcs.parser;

import com.baidu.duer.dcs.api.IDirectiveIntercepter;
import com.baidu.duer.dcs.util.decoder.IDecoder;
import com.baidu.duer.dcs.util.dispatcher.AudioData;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.message.DcsResponseBody;

import java.io.IOException;

public class MultipartParser {
    public interface IMultipartParserListener {
        void onResponseBody(DcsResponseBody dcsResponseBody);

        void onAudioData(AudioData audioData);

        void onParseFailed(String msg);

        void onAudioException(String error);

        void onAttachment(String key, String value);

        void onClose();
    }

    protected final IDecoder decoder;
    protected final boolean isNeedStatistics;
    protected final IMultipartParserListener listener;
    protected IDecoder.IDecodeListener decodeListener;
    protected int mAudioStreamCount;
    public volatile boolean isInterceptSpeak;
    protected IDirectiveIntercepter directiveInterceptor;
    private volatile boolean asrParseSuccess;

    public MultipartParser(IDecoder decoder, boolean isNeedStatistics, IMultipartParserListener listener) {
        this.decoder = decoder;
        this.isNeedStatistics = isNeedStatistics;
        this.listener = listener;
    }

    public void setDirectiveInterceptor(IDirectiveIntercepter interceptor) {
        this.directiveInterceptor = interceptor;
    }

    public void parseUpLinkResponse(HttpResponse response, boolean isAsr) throws IOException {
        fireOnClose();
    }

    public boolean isAsrParseSuccess() {
        return asrParseSuccess;
    }

    protected void fireOnResponseBody(DcsResponseBody response) {
        asrParseSuccess = true;
        if (listener != null) {
            listener.onResponseBody(response);
        }
    }

    protected void fireOnAudioData(AudioData audioData) {
        if (listener != null) {
            listener.onAudioData(audioData);
        }
    }

    protected void fireOnAudioException(String error) {
        if (listener != null) {
            listener.onAudioException(error);
        }
    }

    protected void fireOnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
