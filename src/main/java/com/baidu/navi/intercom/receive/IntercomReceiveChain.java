/*
 * Lazily built singleton that links reorganize, decoder and player into the receive chain; start
 * feeds each incoming packet to the first stage.
 */
package com.baidu.navi.intercom.receive;

public class IntercomReceiveChain {

    private IntercomReceiveChain() {
        IntercomDecoder decoder = new IntercomDecoder();
        IntercomPlayer player = new IntercomPlayer();
        
        // mReorganize is already set here because field initializers run before the constructor
        // body.
        mReorganize.setNextProcessor(decoder);
        decoder.setNextProcessor(player);
    }

    private static class Holder {
        private static IntercomReceiveChain singleton = new IntercomReceiveChain();
    }

    public static IntercomReceiveChain instance() {
        return Holder.singleton;
    }

    private IntercomReorganize mReorganize = new IntercomReorganize();

    public void start(byte[] source) {
        mReorganize.handleRequest(source);
    }
}
