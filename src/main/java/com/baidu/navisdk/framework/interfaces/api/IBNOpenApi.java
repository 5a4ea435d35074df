/*
 * Generic contract pairing an API object of type T with an enabled flag.
 */
package com.baidu.navisdk.framework.interfaces.api;

import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;

public interface IBNOpenApi<T extends IBNInterfaceBase> {

    public T obtainApi();

    public boolean isEnable();
}
