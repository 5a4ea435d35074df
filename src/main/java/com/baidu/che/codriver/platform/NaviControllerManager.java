package com.baidu.che.codriver.platform;

/**
 * Answers the voice platform's navigation control requests (a search the platform asked for by request id and
 * function): the answer (code 0 = done with the result JSON; 1, 5 = not carried out; 6 = no network) goes to the
 * listener the platform side set; without one it is dropped.
 */
public class NaviControllerManager {
    public interface ResponseListener {
        void onResponse(int code, String requestId, String func, String result);
    }

    private static final NaviControllerManager INSTANCE = new NaviControllerManager();

    private volatile ResponseListener mListener;

    public static NaviControllerManager getInstance() {
        return INSTANCE;
    }

    public void setResponseListener(ResponseListener listener) {
        mListener = listener;
    }

    public void sendResponse(int code, String requestId, String func, String result) {
        ResponseListener listener = mListener;
        if (listener != null) {
            listener.onResponse(code, requestId, func, result);
        }
    }
}
