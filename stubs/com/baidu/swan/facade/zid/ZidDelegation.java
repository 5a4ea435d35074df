// Stand-in for the runtime facade's device-id (zid) call on the main process (outside code: the maker's SDK). The id is
// issued by the maker's server, which is not here: the answer has no id.
package com.baidu.swan.facade.zid;

import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.provider.IpcDelegation;

public class ZidDelegation extends IpcDelegation {

    @Override
    public Bundle handle(Bundle params) {
        return mResult;
    }
}
