// Stands in for the open-source runtime-permission library AndPermission (com.yanzhenjie.permission), which is not
// served here: the answer callback of a request.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
