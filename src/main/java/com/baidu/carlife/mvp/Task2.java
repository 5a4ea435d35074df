/*
 * Describes background work that takes one parameter in doInBackground; the stored callback is how
 * a subclass can report success, error or cancel.
 */
package com.baidu.carlife.mvp;

public abstract class Task2<T, R> {

    private TaskCallback<R> callback;

    public TaskCallback<R> getCallback() {
        return callback;
    }

    public void setCallback(TaskCallback<R> callback){
        this.callback = callback;
    }

    public abstract void doInBackground(T param);

    public interface TaskCallback<R>{

        void onSuccess(R result);

        void onError();

        void onCancel();
    }
}
