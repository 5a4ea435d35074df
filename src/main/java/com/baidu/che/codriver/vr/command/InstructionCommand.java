package com.baidu.che.codriver.vr.command;

/**
 * A spoken instruction to the assistant itself (its intent says which, e.g. "yes" or "no" to a question it
 * asked), as opposed to a command for a service.
 */
public class InstructionCommand extends BaseVoiceCommand {

    public InstructionCommand(String domain, String intent, String rawText) {
        super(domain, intent, rawText);
    }
}
