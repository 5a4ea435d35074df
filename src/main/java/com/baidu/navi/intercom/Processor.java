/*
 * Base link of a processing chain that passes lifecycle signals on to the link set with
 * setNextProcessor. processForward and terminateForward start a pass at this link. onStart and
 * onTerminate each hand the signal to the next link, so a call at the head reaches every later
 * link unless an override skips super. handleRequest is left to subclasses, and the base class
 * never calls it.
 */
package com.baidu.navi.intercom;

import androidx.annotation.CallSuper;

public abstract class Processor<I, O> {

    private static final int SIGNAL_START = 0;
    private static final int SIGNAL_TERMINATE = 1;

    private Processor<O, ?> nextProcessor;

    public void setNextProcessor(Processor<O, ?> nextProcessor) {
        this.nextProcessor = nextProcessor;
    }

    public Processor<O, ?> getNextProcessor() {
        return nextProcessor;
    }

    private void signal(int signalType) {
        if (signalType == SIGNAL_START) {
            if (getNextProcessor() != null) {
                getNextProcessor().onStart();
            }
        } else if (signalType == SIGNAL_TERMINATE) {
            if (getNextProcessor() != null) {
                getNextProcessor().onTerminate();
            }
        }
    }

    public void processForward() {
        onStart();
    }

    public void onStart() {
        signal(SIGNAL_START);
    }

    public void terminateForward() {
        onTerminate();
    }

    @CallSuper
    public void onTerminate() {
        signal(SIGNAL_TERMINATE);
    }

    public abstract void handleRequest(I request);
}
