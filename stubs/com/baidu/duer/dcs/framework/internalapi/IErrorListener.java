// Stand-in for the DuerOS SDK's error listener (the maker's SDK, not served).
package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.util.DcsErrorCode;

public interface IErrorListener {
    void onErrorCode(DcsErrorCode errorCode);
}
