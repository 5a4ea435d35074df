package com.baidu.carlife.arch.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The rows of a list; observers (the list's adapter presenter) hear each load and each replaced row.
 */
public abstract class ListDataSource<T> extends Observable {
    private List<T> items = new ArrayList<>();

    public abstract void loadData();

    protected void setItems(List<T> items) {
        this.items = items;
        setChanged();
        notifyObservers(items);
    }

    public T get(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public void setItem(int position, T data) {
        items.set(position, data);
        setChanged();
        notifyObservers(data);
    }
}
