/*
 * A command whose post-parse hook and execute are both empty, so running it adds no behaviour
 * beyond what BaseCommand itself does.
 */
package com.baidu.che.codriver.vr.command;

import android.content.Context;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.vr.VoiceController;

public class EmptyCommand extends BaseCommand {

    public EmptyCommand(NLPResponseData data, VoiceController dispatcher, Context context) {
        super(data, dispatcher, context);
    }

    @Override
    protected void onAfterParse() {

    }

    @Override
    public void execute() {

    }
}
