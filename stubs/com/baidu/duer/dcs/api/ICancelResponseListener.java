package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's answer to a cancelled voice request.
 */
public interface ICancelResponseListener {
    void onSucceed(int httpCode, String message);

    /** Hears only what it overrides; it also serves as a plain response listener. */
    class SimpleCancelResponseListener implements ICancelResponseListener, IResponseListener {
        @Override
        public void onSucceed(int httpCode, String message) {
        }

        @Override
        public void onSucceed(int statusCode) {
        }

        @Override
        public void onFailed(com.baidu.duer.dcs.util.DcsErrorCode errorCode) {
        }

        @Override
        public void onCancel(String reason) {
        }
    }
}
