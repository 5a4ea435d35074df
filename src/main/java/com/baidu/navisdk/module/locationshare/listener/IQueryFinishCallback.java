/*
 * Reports a query's outcome; success passes the groupDissolved int.
 */
package com.baidu.navisdk.module.locationshare.listener;

public interface IQueryFinishCallback {

    void onQuerySuccess(int groupDissolved);

    void onQueryFailure();
}
