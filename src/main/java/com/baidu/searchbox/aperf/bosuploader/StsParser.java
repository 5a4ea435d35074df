package com.baidu.searchbox.aperf.bosuploader;

import org.json.JSONObject;

/** Reads the credentials answer (JSON with "expire", seconds since the epoch) and tells whether credentials still hold. */
final class StsParser {
    private StsParser() {
    }

    static StsInfo parse(String response) {
        try {
            return new StsInfo(response, new JSONObject(response).getLong("expire") * 1000);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isValid(StsInfo info) {
        return info != null && info.getExpireAt() > System.currentTimeMillis();
    }
}
