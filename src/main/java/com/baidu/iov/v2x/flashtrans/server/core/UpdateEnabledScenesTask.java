/*
 * Sends the init request at once, without fetching a location first, and reports the server's
 * answer. errno 0 gives SUCCESS, and anything else gives SERVER_ERROR with the server's message;
 * the task finishes either way.
 */
package com.baidu.iov.v2x.flashtrans.server.core;

import com.baidu.iov.v2x.flashtrans.logging.LogHelper;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Code;
import com.baidu.iov.v2x.flashtrans.server.V2xResult.Operation;
import com.baidu.iov.v2x.flashtrans.server.V2xService;
import com.baidu.iov.v2x.flashtrans.server.model.CloudResult;

public class UpdateEnabledScenesTask extends CloudTask {

    private static final String TAG = "g";

    public UpdateEnabledScenesTask(V2xService service) {
        super(service);
        mTag = TAG;
        result.operation = Operation.UPDATE_ENABLED_SCENES;
    }

    @Override
    public void run() {
        sendInitRequest();
    }

    @Override
    protected void onResponseResult(CloudResult result) {
        LogHelper.debug(TAG, "TaskUpdateEnabledScenes==onResponseResult");
        if (result.errno == 0) {
            fail(Code.SUCCESS, "success");
        }
        else {
            fail(Code.SERVER_ERROR, "server errno - " + result.errmsg);
        }
        finish();
    }
}
