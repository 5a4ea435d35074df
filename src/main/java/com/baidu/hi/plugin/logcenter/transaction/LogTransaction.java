/*
 * Base for upload transactions. It holds the Context they check network state with and declares
 * clear(), which subclasses run after a completed upload pass.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import android.content.Context;

/**
 * 该类描述：抽象任务体。
 */
public abstract  class LogTransaction {
    private Context context;

    public LogTransaction(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 清除工作
     */
    abstract void clear();
}
