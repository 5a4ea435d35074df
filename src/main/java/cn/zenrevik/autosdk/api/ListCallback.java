/*
 * Callback delivering either a raw, untyped List or an error id.
 */
package cn.zenrevik.autosdk.api;

import java.util.List;

public interface ListCallback {
    void onSuccess(List list);

    void onError(String errid);
}
