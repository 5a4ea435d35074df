// Stand-in for the DuerOS SDK's CES upload callback (the maker's SDK, not served).
package com.baidu.duer.dcs.ces.event;

public interface IUploadCallback {
    void uploaded(int code);
}
