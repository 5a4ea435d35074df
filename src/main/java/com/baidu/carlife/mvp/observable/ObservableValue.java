package com.baidu.carlife.mvp.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value that tells its observers each time it is set (also when the same value is set again, as the list models
 * publish an edited list once more). Observers are told on the thread that sets the value.
 */
public class ObservableValue<T> {
    private volatile T value;
    private final List<ValueObserver<? super T>> observers = new CopyOnWriteArrayList<>();

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        for (ValueObserver<? super T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public void observe(ValueObserver<? super T> observer) {
        addObserver(observer);
    }

    public void addObserver(ValueObserver<? super T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ValueObserver<? super T> observer) {
        observers.remove(observer);
    }

    public void removeObservers() {
        observers.clear();
    }
}
