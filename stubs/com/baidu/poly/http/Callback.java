// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the answer
// of one pay-service request.
package com.baidu.poly.http;

public interface Callback<T> {
    void onSuccess(T result);
}
