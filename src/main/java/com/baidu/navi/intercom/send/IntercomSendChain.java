/*
 * Lazily built singleton send chain of mic requester, recorder, encoder, assembler, packet and
 * sender. Captured samples become 160-sample Speex frames, then 30-frame blocks, then headed
 * packets, then messages. start and stop act on the first stage only.
 */
package com.baidu.navi.intercom.send;

import com.baidu.navi.intercom.Processor;

public class IntercomSendChain {

    private Processor<Void, ?> firstProcessor;
    
    private IntercomSendChain() {
        firstProcessor = new IntercomMicRequester();
        
        // The first stage is typed as Processor<Void, ?>, so it is cast to link it to the
        // recorder.
        IntercomRecorder recorder = new IntercomRecorder();
        ((IntercomMicRequester) firstProcessor).setNextProcessor(recorder);
        
        IntercomEncoder encoder = new IntercomEncoder();
        recorder.setNextProcessor(encoder);
        
        IntercomAssembler assembler = new IntercomAssembler();
        encoder.setNextProcessor(assembler);

        IntercomPacket packet = new IntercomPacket();
        assembler.setNextProcessor(packet);

        packet.setNextProcessor(new IntercomSender());
    }

    private static class Holder {
        private static IntercomSendChain singleton = new IntercomSendChain();
    }

    public static IntercomSendChain instance() {
        return Holder.singleton;
    }

    public void start() {
        firstProcessor.processForward();
    }

    public void stop() {
        firstProcessor.terminateForward();
    }
}
