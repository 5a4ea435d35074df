package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;

/**
 * 信息提供器接口
 */
public interface InfoProvider {

    /**
     * 加载信息
     *
     * @param ctx 当前上下文
     */
    void load(Context ctx);
}
