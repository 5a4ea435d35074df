/*
 * Shows the offline download page inside a given container and fills it entirely from the
 * presenter. onStart inflates the layout, finds the widgets and attaches the click handlers, so it
 * has to run before the other calls, whose setters skip null widgets. onResume makes the page
 * visible and fills the parts that stay fixed: total size, start and end city and the list of
 * cities passed. It then calls refreshView, which updates only phone memory, tips, status text and
 * progress, so it can be called again whenever the download state changes.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * 导航
 * 作用：视图相关展示及交互操作
 */
class OfflineDownloadView implements OfflineDownloadContract.View {
    private static final String TAG = "OfflineDownloadView";
    private OfflineDownloadContract.Presenter mPresenter;
    private Context mContext;
    private ViewGroup mContainerView;
    private ImageView backBtn;//返回按钮
    private TextView offlineMapSizeTv;//离线地图名及大小文本
    private TextView phoneMemorySizeTv;//手机剩余容量文本
    private TextView startCityTv;//起始市文本
    private TextView endCityTv;//目的地市文本
    private TextView downloadTipsTv;//下载提示文本
    private TextView downloadStatusTv;//下载状态文本
    private ProgressBar downloadPb;//下载进度条
    private RecyclerView cityRecyclerView;//途径城市列表容器
    private CityRecyclerAdapter mCityRecyclerAdapter;//城市容器适配器

    /**
     * Keeps the context and container only; the widgets are found later, in onStart.
     */
    public OfflineDownloadView(Context context, ViewGroup containerView) {
        mContext = context;
        mContainerView = containerView;
    }

    @Override
    public void setPresenter(OfflineDownloadContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onStart() {
        if(mContainerView == null || mContext == null){
            return;
        }
        // The layout is inflated into mContainerView, which is why initView can find every widget
        // through that container.
        JarUtils.inflate(mContext, R.layout.nsdk_layout_route_result_offline_download_page, mContainerView);
        initView();
        setListener();
    }

    private void initView() {
        if (mContainerView != null) {
            backBtn = mContainerView.findViewById(R.id.back_btn);
            offlineMapSizeTv = mContainerView.findViewById(R.id.offline_map_total_size);
            phoneMemorySizeTv = mContainerView.findViewById(R.id.phone_memory_size);
            startCityTv = mContainerView.findViewById(R.id.start_city_name);
            endCityTv = mContainerView.findViewById(R.id.end_city_name);
            cityRecyclerView = mContainerView.findViewById(R.id.approach_city_list);
            downloadTipsTv = mContainerView.findViewById(R.id.download_tips);
            downloadStatusTv = mContainerView.findViewById(R.id.download_status);
            downloadPb = mContainerView.findViewById(R.id.download_progress);
            // The adapter starts empty; the real cities are put in by setCityRecyclerView during
            // onResume.
            mCityRecyclerAdapter = new CityRecyclerAdapter(mContext, new ArrayList<CarPassCityInfo>(0));
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            cityRecyclerView.setLayoutManager(layoutManager);
            cityRecyclerView.setAdapter(mCityRecyclerAdapter);
        }
    }

    private void setListener() {
        if (mContainerView != null) {
            // The handler only logs, but giving the container a click listener makes it clickable,
            // so taps on the page are not passed to views behind it.
            mContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "click background!!!");
                    }
                }
            });
        }
        if (backBtn != null) {
            // Back goes through the presenter, which decides how the page hides.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (mPresenter != null) {
                        mPresenter.hide();
                    }
                }
            });
        }
        if (downloadStatusTv != null) {
            // Tapping the status text lets the presenter toggle the download; the text itself is
            // updated through refreshView.
            downloadStatusTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (mPresenter != null) {
                        mPresenter.changeDownloadStatus();
                    }
                }
            });
        }

    }

    @Override
    public void onResume() {
        // Expects a non-null container, unlike onStart, which checks for one.
        mContainerView.setVisibility(android.view.View.VISIBLE);
        setOfflineMapSizeText();
        setStartCityText();
        setEndCityText();
        setCityRecyclerView();
        refreshView();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onHide() {
        // Only hides the container; the inflated widgets stay so that the next onResume can reuse
        // them.
        mContainerView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void onDestroy() {
        if (mContainerView != null) {
            // Removing the inflated children means a later onStart inflates the layout again and
            // looks up the widgets again.
            mContainerView.removeAllViews();
            mContainerView.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void refreshView() {
        // Only the values that change while downloading are set here; the city names and city list
        // are set only in onResume.
        setPhoneMemorySizeText();
        setDownloadTipsText();
        setDownloadStatusText();
        setProgressBar();
    }

    private void setOfflineMapSizeText() {
        if (offlineMapSizeTv == null || mPresenter == null) {
            return;
        }
        offlineMapSizeTv.setText(mPresenter.getTotalOfflineSizeText());
    }

    private void setPhoneMemorySizeText() {
        if (phoneMemorySizeTv == null || mPresenter == null) {
            return;
        }
        phoneMemorySizeTv.setText(mPresenter.getPhoneMemorySizeText());
    }

    private void setStartCityText() {
        if (startCityTv == null || mPresenter == null) {
            return;
        }
        startCityTv.setText(mPresenter.getStartCityName());
    }

    private void setEndCityText() {
        if (endCityTv == null || mPresenter == null) {
            return;
        }
        endCityTv.setText(mPresenter.getEndCityName());
    }

    private void setCityRecyclerView() {
        if (mCityRecyclerAdapter == null || mPresenter == null) {
            return;
        }
        // The adapter is handed a new list, and notifyDataSetChanged is needed for the
        // RecyclerView to redraw it.
        mCityRecyclerAdapter.setPassCityInfos(mPresenter.getPassCityList());
        mCityRecyclerAdapter.notifyDataSetChanged();
    }

    private void setDownloadTipsText() {
        if (downloadTipsTv == null || mPresenter == null) {
            return;
        }
        downloadTipsTv.setText(mPresenter.getOfflineDownloadTipsText());
    }

    private void setDownloadStatusText() {
        if (downloadStatusTv == null || mPresenter == null) {
            return;
        }
        downloadStatusTv.setText(mPresenter.getOfflineDownloadStatusText());
    }

    private void setProgressBar() {
        if (downloadPb == null || mPresenter == null) {
            return;
        }
        // The value comes straight from the presenter; no scaling is done here.
        downloadPb.setProgress(mPresenter.getDownloadProgress());
    }

}
