/*
 * Receives the WeChat SDK's callback intents and routes them through handleIntent to onReq or
 * onResp. For a response, it reads the transaction id from the intent extras and removes the
 * matching DownloadCallback from WxApiManager. It then reports success for ERR_OK, or failure with
 * the error code. Every path finishes the activity.
 */
package com.baidu.iov.aiapps.share.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.iov.aiapp.adapter.download.api.DownloadProvider;
import com.baidu.iov.aiapps.share.wechat.WxApiManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信分享回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private static final boolean DEBUG = false;
    /**
     * Extras key under which the SDK intent carries the transaction id.
     */
    private static final String TRANSACTION_KEY = "_wxapi_baseresp_transaction";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiManager.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because onResp reads getIntent(); without it the extras of the
        // earlier intent would be used.
        setIntent(intent);
        WxApiManager.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResponse) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String transactionId = bundle.getString(TRANSACTION_KEY);
            // removeCallback takes the callback out of the manager, so a second response with the
            // same id finds nothing; when no callback comes back, nothing is reported.
            DownloadProvider.DownloadCallback callback = WxApiManager.getInstance().removeCallback(transactionId);
            if (callback != null) {
                if (baseResponse.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(baseResponse.errCode);
                }
            }
        }
        finish();
    }
}
