package com.baidu.che.codriver.nlu;

/**
 * A parse that found no meaning: the error code and message say why (102 intercept command,
 * 103 no valid slot, 104 no template, 105 online failure, 106 regular match, 108 no storage).
 */
public class NluErrorResult extends NluResult {

    public NluErrorResult(String rawText, String correctText, int errCode, String msg) {
        super(null, rawText, correctText);
        setErrCode(errCode);
        setMsg(msg);
    }
}
