package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;

/**
 * A spoken instruction to the assistant itself (its intent says which, e.g. "yes" or "no" to a question it
 * asked), as opposed to a command for a service: the handlers of the chain take it, it does no work itself.
 */
public class InstructionCommand extends BaseVoiceCommand {

    /** The whole understanding result is kept: a choice's slots (e.g. "option") go to the command it answers. */
    public InstructionCommand(NLPResponseData data) {
        super(data, null, null);
    }

    @Override
    protected void parseParam() {
    }

    @Override
    public void excute() {
    }
}
