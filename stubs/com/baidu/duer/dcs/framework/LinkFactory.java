// Stand-in for the DuerOS SDK's link factory (the maker's SDK, not served). Of its three links only the "puffer"
// one is in the code (link/puffer, first commit), so that is the link it hands out.
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.IDcsResponseDispatcher;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.link.puffer.androidsystemimpl.audioinput.PufferNoAudioInputImpl;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.tts.TtsToSpeakDirectiveData;

public class LinkFactory {
    public enum LinkType {
        ACL, PUFFER, DCS
    }

    public LinkType getLinkType() {
        return LinkType.PUFFER;
    }

    public BaseAudioInput createAudioInput(BaseAudioRecorder audioRecorder) {
        return new PufferNoAudioInputImpl(audioRecorder);
    }

    public AbsDcsClient createDcsClient(DcsSdkBuilder builder, IDcsResponseDispatcher dispatcher,
                                       TtsToSpeakDirectiveData ttsData) {
        return new PufferDcsClient(dispatcher, builder.getSdkConfigProvider(), builder.getDecoder(), ttsData);
    }
}
