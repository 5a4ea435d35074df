/*
 * Delivers a stored code and message to the owning UrlFetchTask's callback; UrlFetchTask posts it
 * through its Handler, so onResult runs on that Handler's thread.
 */
package cn.zenrevik.autosdk;

final class ResultPoster2 implements Runnable {
    final UrlFetchTask owner;
    final int code;
    final String message;

    ResultPoster2(UrlFetchTask task, final int code, final String message) {
        this.owner = task;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.owner.callback.onResult(this.code, this.message);
    }
}
