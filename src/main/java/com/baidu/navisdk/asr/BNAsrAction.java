package com.baidu.navisdk.asr;

import com.baidu.navisdk.asr.model.BNAsrResult;

/** One voice instruction's handler: the parsed result in, the answer out (null = no answer to send). */
public interface BNAsrAction {
    BNAsrResponse action(BNAsrResult result);
}
