package com.baidu.che.codriver.vr.command;

/**
 * A voice command: what the speech understanding made of one utterance (its domain, its intent and the
 * recognised text). The handlers of VoiceCommandHandlerChain look at these before the command runs.
 */
public abstract class BaseVoiceCommand {

    private final String mDomain;
    private final String mIntent;
    private final String mRawText;

    protected BaseVoiceCommand(String domain, String intent, String rawText) {
        mDomain = domain;
        mIntent = intent;
        mRawText = rawText;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getIntent() {
        return mIntent;
    }

    public String getRawText() {
        return mRawText;
    }
}
