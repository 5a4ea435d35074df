package cn.zenrevik.autosdk;

/**
 * Receives the outcome of one catalogue fetch: a ResultCode and the answer text (null unless SUCCESS).
 */
public interface ResultCallback {
    void onResult(int resultCode, String response);
}
