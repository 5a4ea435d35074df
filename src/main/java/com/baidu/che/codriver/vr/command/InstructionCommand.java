package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;

/**
 * A spoken instruction to the assistant itself (its intent says which, e.g. "yes" or "no" to a question it
 * asked), as opposed to a command for a service: the handlers of the chain take it, and an answer goes on to the
 * command that asked.
 */
public class InstructionCommand extends BaseVoiceCommand {

    /** The whole understanding result is kept: a choice's slots (e.g. "option") go to the command it answers. */
    public InstructionCommand(NLPResponseData data) {
        super(data, null, null);
    }

    @Override
    protected void parseParam() {
    }

    /** A turn of the codriver domain (select, yes, no) answers the command that asked: it goes to that command's merge. */
    @Override
    public void excute() {
        BaseVoiceCommand last = CommandManager.getInstance().getLastCommand();
        if ("codriver".equals(getDomain()) && last != null) {
            last.merge(this);
        }
    }
}
