/*
 * Adapts a list presenter to an Android BaseAdapter: the count and items come from the presenter,
 * and each row is drawn by an item presenter that the list presenter supplies. getView inflates or
 * reuses a row view and keeps a ViewHolder in its tag. It also swaps in a new item presenter when
 * the row moves to another position, then binds the current item. The ViewHolder caches child
 * views by id and acts as the item presenter's data source. onUpdate redraws the whole list.
 */
package com.baidu.carlife.mvp;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.galdera.custom.CustomManager;
import com.baidu.carlife.arch.contract.AdapterContract;
import com.baidu.carlife.arch.contract.ItemContract;

public class PresenterAdapter extends BaseAdapter implements AdapterContract.UpdateListener {

    /**
     * Every adapter method reads this, so it must be set through setPresenter or bindPresenter
     * before the list asks for rows.
     */
    private AdapterContract.ListAdapter2 presenter;

    @Override
    public int getCount() {
        return presenter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return presenter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The value from getItemViewType is used directly as the layout resource to inflate.
            int layoutId = presenter.getItemViewType(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An item presenter is made when a row view is first shown or is recycled for another
        // position, and kept while the view stays at the same position.
        ItemContract.ItemPresenter itemPresenter = holder.getPresenter();
        if (itemPresenter == null || holder.getPosition() != position) {
            holder.position = position;
            itemPresenter = presenter.getPresenter(position);
            itemPresenter.setPosition(position);
            itemPresenter.setAdapter(presenter);
            itemPresenter.setDataSource(holder);
            holder.setPresenter(itemPresenter);
        }
        // bind runs on every getView call, even when the item presenter is kept.
        itemPresenter.bind(presenter.getItem(position));
        return convertView;
    }

    @Override
    public void onUpdate(Object tag) {
        notifyDataSetChanged();
    }

    @Override
    public void bindPresenter(AdapterContract.ListAdapter2 presenter) {
        setPresenter(presenter);
    }

    public void setPresenter(AdapterContract.ListAdapter2 presenter) {
        this.presenter = presenter;
    }

    public static final class ViewHolder implements ItemContract.ItemPresenterFactory {
        private static final int ROOT_ID = 0;
        private View root;
        private SparseArray<View> views = new SparseArray<>();
        private int position;
        private ItemContract.ItemPresenter presenter;

        public ViewHolder(View root, int position) {
            this.root = root;
            this.position = position;
        }

        public View getRoot() {
            return root;
        }

        public int getPosition() {
            return position;
        }

        public ItemContract.ItemPresenter getPresenter() {
            return this.presenter;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            View view;
            // Searches the view tree once for each id and caches the view, so repeat calls skip
            // findViewById; a wrong target type fails with ClassCastException where the result is
            // assigned.
            if ((view = views.get(id)) == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public void setText(int id, String text) {
            TextView textView = findView(id);
            // Text equal to the home_more_voice string is dimmed to 0.2 alpha while driving; every
            // other case resets the alpha to 1, so a recycled view does not keep the dim.
            if (text.equals(BaiduNaviApplication.getInstance().getString(R.string.home_more_voice))) {
                if (CustomManager.getInstance().isDriving()) {
                    textView.setAlpha(0.2f);
                } else {
                    textView.setAlpha(1.0f);
                }
            } else {
                textView.setAlpha(1.0f);
            }
            textView.setText(text);

        }

        public void setOnClickListener2(int id, View.OnClickListener listener) {
            // Id 0 addresses the row's root view rather than a child.
            if (id == ROOT_ID) {
                root.setOnClickListener(listener);
            } else {
                findView(id).setOnClickListener(listener);
            }
        }

        public void setPresenter(ItemContract.ItemPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void bindPresenter(ItemContract.ItemPresenter presenter) {
            setPresenter(presenter);
        }
    }

}
