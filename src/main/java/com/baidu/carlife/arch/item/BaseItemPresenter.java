/*
 * Keeps the view holder, adapter, position and bound data handed to a row presenter, so subclasses
 * only do the rendering. Callers set the holder, adapter and position first, so those are in place
 * when bind stores the data and calls onBind. start does nothing here.
 */
package com.baidu.carlife.arch.item;

import com.baidu.carlife.mvp.PresenterAdapter;
import com.baidu.carlife.arch.contract.AdapterContract;
import com.baidu.carlife.arch.contract.ItemContract;

public abstract class BaseItemPresenter<T> implements ItemContract.ItemPresenter<T> {
    private PresenterAdapter.ViewHolder dataSource;
    private AdapterContract.ListAdapter2 adapter;
    private int position;
    private T data;

    @Override
    public void start() {

    }

    @Override
    public void setDataSource(PresenterAdapter.ViewHolder dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void setAdapter(AdapterContract.ListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public PresenterAdapter.ViewHolder getDataSource() {
        return dataSource;
    }

    public AdapterContract.ListAdapter2 getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    public T getData() {
        return data;
    }

    /**
     * The data is stored before onBind runs, so a subclass may call getData from inside onBind and
     * get the same value.
     */
    @Override
    public void bind(T data) {
        this.data = data;
        onBind(data);
    }

    protected abstract void onBind(T data);
}
