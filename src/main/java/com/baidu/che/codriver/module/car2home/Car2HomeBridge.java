/*
 * Builds the screens handed back to the caller: device list, device detail, choose list,
 * unbind-brand and empty views, reusing the previous view when it already has the needed type.
 * Each builder stores its result in mCurView, which the next-page and previous-page calls act on,
 * so paging works only while the latest built view is a device list. The container from
 * setContainer is passed to the help tip of most views, so it should be set before the refresh
 * calls. One loading dialog is kept across showLoading and hideLoading until clearViews drops it.
 */
package com.baidu.che.codriver.module.car2home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.car2home.payload.Appliance;
import com.baidu.che.codriver.module.car2home.payload.DeviceListPayload;
import com.baidu.che.codriver.module.car2home.payload.UnbindBrandInfo;

import java.util.List;

public class Car2HomeBridge implements ICar2HomeBridge {
    private static final String TAG = "Car2HomeBridge";

    private Context mContext;
    private ViewGroup mContainer;
    private LoadingDialog mLoadingDialog;
    /**
     * Last view returned by any builder, and the target of onDeviceListNextPage and
     * onDeviceListPrevPage.
     */
    private View mCurView;

    public Car2HomeBridge(Context context) {
        mContext = context;
    }

    @Override
    public View onDeviceListViewRefresh(View lastView, DeviceListPayload deviceListPayload) {
        DeviceListView view = null;
        if (lastView instanceof DeviceListView) {
            view = (DeviceListView) lastView;
            // A touch toggle newer than the payload's request time means the list already shows
            // fresher local state, so the older payload is dropped; for example, a touch at 1000
            // and a requestTime of 900 return the view unchanged. Both values are compared
            // directly as plain numbers.
            if (view.getTouchControlDeviceTime() > deviceListPayload.requestTime) {
                LogUtil2.i(TAG, "Ignore refresh device list this time");
                return view;
            }
        } else {
            view = new DeviceListView(mContext);
        }
        // 设置显示的容器
        view.initHelpTip(mContainer);

        mCurView = view;
        view.setData(deviceListPayload);
        return view;
    }

    @Override
    public View onDeviceListViewRefresh(View lastView, List<Appliance> deviceList) {
        DeviceListView view = null;
        if (lastView instanceof DeviceListView) {
            view = (DeviceListView) lastView;
        } else {
            view = new DeviceListView(mContext);
        }
        // 设置显示的容器
        view.initHelpTip(mContainer);

        mCurView = view;
        view.setData(deviceList);
        return view;
    }

    @Override
    public View onDeviceDetailViewRefresh(View lastView, Appliance device, int sourceType) {
        DeviceDetailView view = null;
        if (lastView instanceof DeviceDetailView) {
            view = (DeviceDetailView)lastView;
        } else {
            view = new DeviceDetailView(mContext);
        }

        view.setSourceType(sourceType);
        // 设置显示的容器
        view.initHelpTip(mContainer);

        mCurView = view;
        view.setData(device);
        return view;
    }

    @Override
    public View onChooseDeviceViewRefresh(View lastView, List<Appliance> deviceList) {
        ChooseListView view = null;
        if (lastView instanceof ChooseListView) {
            view = (ChooseListView)lastView;
        } else {
            // Unlike the other list and detail views, the choose list gets no help-tip container.
            view = new ChooseListView(mContext);
        }
        mCurView = view;
        view.setData(deviceList);
        return view;
    }

    @Override
    public View onUnbindBrandView(UnbindBrandInfo unbindBrandInfo) {
        // Always a fresh view; no previous view is passed in to reuse.
        UnbindBrandView resultView = new UnbindBrandView(mContext);
        resultView.setUnbindBrandData(unbindBrandInfo);
        mCurView = resultView;
        return resultView;
    }

    @Override
    public View onEmptyDeviceView() {
        EmptyDeviceView resultView = new EmptyDeviceView(mContext);
        // 设置显示的容器
        resultView.initHelpTip(mContainer);
        mCurView = resultView;
        return resultView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onDeviceListNextPage() {
        if (mCurView instanceof DeviceListView) {
            ((DeviceListView) mCurView).switchNextPage();
        }
    }

    @Override
    public void onDeviceListPrevPage() {
        if (mCurView instanceof DeviceListView) {
            ((DeviceListView) mCurView).switchPrevPage();
        }
    }

    @Override
    public void setContainer(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public void showLoading(Context context) {
        LogUtil2.i(TAG, "showLoading");
        // The dialog is created once with the first call's context; later calls reuse it and
        // ignore their context argument.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.show(context);
        } else if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.hide();
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        LogUtil2.i(TAG, "hideLoading");
        if (mLoadingDialog != null) {
            mLoadingDialog.hide();
        }
    }

    @Override
    public void clearViews() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Dropping the reference makes the next showLoading build a new dialog.
        mLoadingDialog = null;
    }
}
