/*
 * Abstract base: subclasses supply onSuccess and onFail and inherit the Binder plumbing from the
 * Stub.
 */
package com.baidu.xiaoduos.scenesdk.callback;

public abstract class ResponseCallback extends IResponseCallback.Stub {
}
