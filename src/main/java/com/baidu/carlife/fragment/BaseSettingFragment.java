package com.baidu.carlife.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.baidu.carlife.R;
import com.baidu.carlife.arch.item.ObservableListAdapter;
import com.baidu.carlife.mvp.PresenterAdapter;
import com.baidu.carlife.mvp.data.BaseDataRepository;
import com.baidu.carlife.mvp.model.ItemModel;
import com.baidu.navi.fragment.ContentFragment;

/**
 * A settings list page: the title bar shows getTitle(); the list shows the repository's rows through the
 * page's adapter presenter, and follows each reload of the repository.
 */
public abstract class BaseSettingFragment<T extends ItemModel> extends ContentFragment {
    private BaseDataRepository<T> dataRepository;

    protected abstract String getTitle();

    protected abstract BaseDataRepository<T> createDataRepository();

    protected abstract ObservableListAdapter<T> createPresenter();

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.frag_setting_and_help, null);
        setCommonTitleBar(mContentView, getTitle());
        dataRepository = createDataRepository();
        ObservableListAdapter<T> presenter = createPresenter();
        PresenterAdapter adapter = new PresenterAdapter();
        adapter.bindPresenter(presenter);
        presenter.setDataSource(dataRepository);
        presenter.setUpdateListener(adapter);
        dataRepository.addObserver(presenter);
        ((ListView) mContentView.findViewById(R.id.listview)).setAdapter(adapter);
        presenter.start();
        return mContentView;
    }

    @Override
    protected void onInitView() {
    }

    protected void reloadData() {
        if (dataRepository != null) {
            dataRepository.loadData();
        }
    }
}
