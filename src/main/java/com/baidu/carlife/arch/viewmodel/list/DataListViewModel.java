/*
 * Holds a list in an ObservableValue that observers can follow. loadData runs fetchItems through
 * TaskRunner and publishes a non-null result, and every edit writes the changed list back so
 * observers are notified. A null or empty list counts as no data: size returns 0, get throws and
 * edits do nothing.
 */
package com.baidu.carlife.arch.viewmodel.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.baidu.carlife.mvp.observable.ObservableValue;
import com.baidu.carlife.mvp.observable.ValueObserver;
import com.baidu.carlife.mvp.Task2;
import com.baidu.carlife.mvp.TaskRunner;

import java.util.List;

public abstract class DataListViewModel<T> extends AndroidViewModel {
    private ObservableValue<List<T>> items = new ObservableValue<>();

    public DataListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * When data is present, a position outside the list still fails, but with the list's own index
     * exception.
     */
    public T get(int position) {
        if (isDataUnavailable()) {
            throw new IllegalStateException("data unavailable");
        }
        return items.getValue().get(position);
    }

    /**
     * Fetches the items through the task runner and publishes the result to the observers.
     */
    public void loadData() {
        TaskRunner.getInstance().runTask(new Task2() {
            @Override
            public void doInBackground(Object params) {
                // TaskRunner calls the Object overload, which forwards to the typed version;
                // params is the null passed to runTask.
                doInBackground((Void) params);
            }

            public void doInBackground(Void params) {
                List<T> data = fetchItems();
                // A null result counts as failure; onError below is empty, so the previous list
                // stays in place.
                if (data == null) {
                    getCallback().onError();
                } else {
                    getCallback().onSuccess(data);
                }
            }
        }, null, new Task2.TaskCallback<List<T>>() {
            @Override
            public void onSuccess(List<T> result) {
                items.setValue(result);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError() {

            }
        });
    }

    public int size() {
        if (isDataUnavailable()) {
            return 0;
        }
        return items.getValue().size();
    }

    private boolean isDataUnavailable() {
        return items == null || items.getValue() == null || items.getValue().isEmpty();
    }

    public void remove(int position) {
        if (isDataUnavailable()) {
            return;
        }
        List<T> items = this.items.getValue();
        // Only the upper bound is checked; a negative position reaches List.remove and throws.
        if (position >= items.size()) {
            return;
        }
        items.remove(position);
        // The list is changed in place, then set again so observers hear of the change.
        this.items.setValue(items);
    }

    public void remove(T data) {
        if (isDataUnavailable()) {
            return;
        }
        List<T> items = this.items.getValue();
        // Removes the first equal element; setValue runs even when no element matched.
        items.remove(data);
        this.items.setValue(items);
    }

    public void set(T data, int position) {
        if (isDataUnavailable()) {
            return;
        }
        List<T> items = this.items.getValue();
        if (position >= items.size()) {
            return;
        }
        items.set(position, data);
        this.items.setValue(items);
    }

    protected abstract List<T> fetchItems();

    public void addObserver(ValueObserver<List<T>> o) {
        items.addObserver(o);
    }

    public void removeObserver(ValueObserver<List<T>> o) {
        items.removeObserver(o);
    }
}
