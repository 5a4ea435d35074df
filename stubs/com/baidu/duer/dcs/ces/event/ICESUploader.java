// Stand-in for the DuerOS SDK's CES uploader interface (the maker's SDK, not served).
package com.baidu.duer.dcs.ces.event;

import org.json.JSONObject;

public interface ICESUploader {
    void uploadData(String url, JSONObject data, IUploadCallback listener);
}
