/*
 * Groups several InfoProvider instances so that one load call passes the same context to each, in
 * the order they were added; add returns this so registrations can be chained.
 */
package com.baidu.platform.comapi.util.sysinfo;

import android.content.Context;

import java.util.LinkedList;

/**
 * 组合信息提供器
 */
public class CompositeInfoProvider implements InfoProvider {
    private LinkedList<InfoProvider> providers = new LinkedList<InfoProvider>();

    /**
     * 加载信息
     *
     * @param ctx 当前上下文
     */
    @Override
    public void load(Context ctx) {
        for (InfoProvider p : providers) {
            p.load(ctx);
        }
    }

    /**
     * 添加信息
     *
     * @return 返回当前对象本身
     */
    public CompositeInfoProvider add(InfoProvider provider) {
        providers.add(provider);
        return this;
    }
}
