// Stand-in for the DuerOS SDK's CES context interface (the maker's SDK, not served).
package com.baidu.duer.dcs.ces.event;

import org.json.JSONObject;

public interface ICESContext {
    boolean isCesDebug();

    String getABTestExpInfos();

    String getCESUploadUrl();

    String getCESUploadIpUrl();

    JSONObject getCommonInfo();

    JSONObject getDynamicCommonInfo();

    boolean isSampled(String flag);

    ICESUploader newCESUploaderInstance();
}
