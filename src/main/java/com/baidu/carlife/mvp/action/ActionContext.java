package com.baidu.carlife.mvp.action;

import com.baidu.carlife.mvp.Task2;

/**
 * Where a row's action reports its end. The default context takes no further step: the action itself
 * does all its work (opens a page, shows a toast).
 */
public class ActionContext<R> implements Task2.TaskCallback<R> {
    private static final ActionContext DEFAULT = new ActionContext();

    @SuppressWarnings("unchecked")
    public static <R> ActionContext<R> getDefault() {
        return DEFAULT;
    }

    @Override
    public void onSuccess(R result) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onCancel() {
    }
}
