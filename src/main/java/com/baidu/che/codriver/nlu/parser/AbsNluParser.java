package com.baidu.che.codriver.nlu.parser;

import android.content.Context;

import com.baidu.che.codriver.nlu.NluResult;

/**
 * An offline NLU parser: loads its data, corrects the raw text, then parses it by its templates
 * (parse) or by its regular rules (regularParse).
 */
public abstract class AbsNluParser {

    /** Returns "" when ready, else the reason it is not. */
    public abstract String init(Context context);

    public abstract String rawTextCorrect(String rawText);

    public abstract NluResult parse(String text, String correctText);

    public abstract NluResult regularParse(String text, String correctText);
}
