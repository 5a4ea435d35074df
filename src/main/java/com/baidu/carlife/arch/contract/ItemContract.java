/*
 * Declares the row presenter contract: each row presenter is given a view holder, its list adapter
 * and its position, then receives its data through bind, and a factory type extends
 * PresenterBinder over these presenters.
 */
package com.baidu.carlife.arch.contract;

import com.baidu.carlife.mvp.PresenterAdapter;
import com.baidu.carlife.mvp.PresenterBinder;
import com.baidu.carlife.mvp.Startable;

public class ItemContract {
    public interface ItemPresenter<T> extends Startable {
        void setDataSource(PresenterAdapter.ViewHolder viewHolder);
        void setAdapter(AdapterContract.ListAdapter2 adapter);
        void setPosition(int position);
        PresenterAdapter.ViewHolder getDataSource();
        void bind(T data);
    }

    public interface ItemPresenterFactory extends PresenterBinder<ItemPresenter> {
    }
}
