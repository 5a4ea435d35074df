/*
 * Adapts a ListDataSource to the list adapter contract: counts, lookups, replacements and view
 * types all go straight to the source, and start asks it to load. As a java.util.Observer, it
 * forwards each notification's argument to the update listener. The data source and the listener
 * must both be set before these methods run, because none of them checks for null.
 */
package com.baidu.carlife.arch.item;

import com.baidu.carlife.arch.data.ListDataSource;
import com.baidu.carlife.mvp.model.ItemModel;
import com.baidu.carlife.arch.contract.AdapterContract;

import java.util.Observable;
import java.util.Observer;

public abstract class ObservableListAdapter<T extends ItemModel> implements AdapterContract.ListAdapter2, Observer {
    private ListDataSource<T> dataSource;
    private AdapterContract.UpdateListener updateListener;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public void setItem(int position, Object data) {
        replaceItem(position, (T) data);
    }

    public ListDataSource<T> getDataSource() {
        return dataSource;
    }

    public void setDataSource(ListDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    public AdapterContract.UpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(AdapterContract.UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public T getItemAt(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public void start() {
        dataSource.loadData();
    }

    public void replaceItem(int position, T data) {
        dataSource.setItem(position, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Items that share a layout resource share a view type; the resource's value is cast to
        // int.
        return (int) dataSource.get(position).getLayoutRes().getValue();
    }

    @Override
    public void update(Observable o, Object arg) {
        updateListener.onUpdate(arg);
    }
}
