/*
 * Declares the list adapter contract. An adapter is startable and indexed by position: it supplies
 * row presenters, view types and items, and lets items be overwritten by position. An update
 * listener is tied to such an adapter.
 */
package com.baidu.carlife.arch.contract;

import com.baidu.carlife.mvp.PresenterBinder;
import com.baidu.carlife.mvp.Startable;

public interface AdapterContract {
    /**
     * 列表 Adapter 接口
     */
    interface ListAdapter2<T> extends Startable {

        ItemContract.ItemPresenter getPresenter(int position);

        int getItemViewType(int position);

        int getCount();

        T getItem(int position);

        void setItem(int position, T data);
    }

    /***
     * UI刷新监听器
     */
    interface UpdateListener extends PresenterBinder<ListAdapter2> {
        void onUpdate(Object data);
    }
}
