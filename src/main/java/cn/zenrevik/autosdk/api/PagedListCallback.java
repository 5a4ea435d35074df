/*
 * Callback with the same shape as ListCallback: an untyped List or an error id.
 */
package cn.zenrevik.autosdk.api;

import java.util.List;

public interface PagedListCallback {
    void onSuccess(List list);

    void onError(String errid);
}
