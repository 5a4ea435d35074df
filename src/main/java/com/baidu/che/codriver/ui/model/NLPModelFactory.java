package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;

/**
 * Reads the parts of an understanding result the voice commands show.
 */
public class NLPModelFactory {

    /** The first result of the answering skill, or null when it gave none. */
    public static NLPResponseData.Result createResult(NLPResponseData data) {
        if (data == null || data.resultList == null || data.resultList.isEmpty()) {
            return null;
        }
        return data.resultList.get(0);
    }
}
