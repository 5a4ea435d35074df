/*
 * Shows the route result page's offline-download overlay, but only once the long-distance
 * pass-city model and the offline data manager both report ready. A tap with both ready opens the
 * overlay at once. Otherwise the tap shows a cancellable progress dialog and schedules a 10-second
 * timeout task. The wait then ends in one of four ways: onDataInitComplete (started by
 * onLongApproachCityDataReady) opens the overlay, cancelling the dialog drops it, a build failure
 * drops it, or the timeout shows an error toast. The two volatile flags carry this state across
 * those callbacks. Entering LOADING resets the presenter and data manager, and release destroys
 * the presenter.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

public class BNRROfflineDownLoadController extends BNRRAbsModuleController {
    /**
     * Created lazily on the first successful show and reused afterwards; stays null if no
     * ScreenModuleParams are registered for SUB_OFFLINE_DOWNLOAD.
     */
    private OfflineDownloadPresenter mOfflineDownloadPresenter;
    private OfflineDownLoadDataManager mOfflineDownLoadDataManager = new OfflineDownLoadDataManager();
    private IMapOfflineDataCallback mMapOfflineDataCallback;
    /**
     * True from a tap until the overlay is shown or the wait is abandoned; onDataInitComplete
     * reads it to decide whether to open the overlay on its own.
     */
    private volatile boolean isClickDownloadBtn;
    /**
     * Set true whenever the wait ends by any path other than the timeout, so timeOutTask returns
     * without dismissing or toasting if it still runs.
     */
    private volatile boolean isInterruptTimeOutTask = false;

    public BNRROfflineDownLoadController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {
        // Only LOADING is handled; every other state leaves the presenter and data manager
        // untouched.
        switch (pageState) {
            case LOADING:
                if (mOfflineDownloadPresenter != null) {
                    mOfflineDownloadPresenter.reset();
                }
                if (mOfflineDownLoadDataManager != null) {
                    mOfflineDownLoadDataManager.reset();
                }
                break;
        }
    }

    public void onBuildSuccess() {

    }

    public void onBuildFailed() {
        // Acts only while a tap is waiting: it cancels the timeout and dismisses the dialog
        // without the failure toast.
        if (isClickDownloadBtn) {
            isInterruptTimeOutTask = true;
            isClickDownloadBtn = false;
            BNWorkerCenter.getInstance().removeTask(timeOutTask);
            MProgressDialog.dismiss();
        }
    }

    /**
     * 用户点击离线下载覆膜按钮时调用该方法
     */
    public void showOfflineDownloadView() {
        // Set before the readiness check so that a later onDataInitComplete knows a tap is
        // pending.
        isClickDownloadBtn = true;
        // Both sources must be ready; for example, if the pass-city model is ready but the manager
        // is still initializing, the wait path is taken.
        if (LongDistanceNaviModel.getInstance().isDataReady() && mOfflineDownLoadDataManager.isDataReady()) {
            showOfflineDownloadViewImmediately();
        } else {
            // Cleared so the newly scheduled timeout acts; an earlier cancel or completion may
            // have left it true.
            isInterruptTimeOutTask = false;
            // The delay is 10 * 1000 ms, which is 10 seconds.
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(timeOutTask, new
                    BNWorkerConfig(3, 0), 10 * 1000);
            // Casts the activity to FragmentActivity, so the host activity must be one.
            MProgressDialog.show((FragmentActivity) mViewContext.getActivity(), null,
                    "加载中",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the dialog abandons the wait, so a later data-ready event
                            // will not open the overlay.
                            isClickDownloadBtn = false;
                            isInterruptTimeOutTask = true;
                            BNWorkerCenter.getInstance().removeTask(timeOutTask);


                        }
                    });
        }
    }

    /**
     * Builds the view and presenter and calls start() only on the first call; later calls just
     * show() again. If the params are missing, nothing is shown, but the pending flag is still
     * cleared.
     */
    private void showOfflineDownloadViewImmediately() {
        if (mOfflineDownloadPresenter == null) {
            ScreenModuleParams screenModuleParams = (ScreenModuleParams) getParams(SubModule.SUB_OFFLINE_DOWNLOAD);
            if (screenModuleParams != null) {
                OfflineDownloadView offlineDownloadView = new OfflineDownloadView(mViewContext.getApplicationContext(), screenModuleParams.containerView);
                mOfflineDownloadPresenter = new OfflineDownloadPresenter(mViewContext, offlineDownloadView, mOfflineDownLoadDataManager);
                mOfflineDownloadPresenter.start();
            }
        }
        if (mOfflineDownloadPresenter != null) {
            mOfflineDownloadPresenter.show();
        }
        // Cleared so that a later data-init completion does not reopen the overlay.
        isClickDownloadBtn = false;

    }

    /**
     * 隐藏离线下载覆膜
     */
    public void hideOfflineDownLoadView() {
        if (mOfflineDownloadPresenter != null) {
            mOfflineDownloadPresenter.hide();
        }
    }

    private void destroyOfflineDownLoadView() {
        if (mOfflineDownloadPresenter != null) {
            mOfflineDownloadPresenter.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A visible overlay consumes the back press by hiding itself; otherwise the base class
        // decides.
        if (null != mOfflineDownloadPresenter && mOfflineDownloadPresenter.isShow()) {
            mOfflineDownloadPresenter.hide();
            return true;
        }

        return super.onBackPressed();
    }


    /**
     * 判断离线下载覆层是否显示
     */
    public boolean isShow() {
        return mOfflineDownloadPresenter != null && mOfflineDownloadPresenter.isShow();
    }

    public void onLongApproachCityDataReady() {
        // Does nothing unless the pass-city model is ready. If the view context or scene callback
        // is null, the previously fetched callback (possibly null) is passed on.
        if (LongDistanceNaviModel.getInstance().isDataReady()) {
            if (null != mViewContext && null != mViewContext.getSceneCallback()) {
                mMapOfflineDataCallback = mViewContext.getSceneCallback().getMapOfflineDataCallback();
            }
            mOfflineDownLoadDataManager.initOfflineData(LongDistanceNaviModel.getInstance().mPassCityArr,
                    mMapOfflineDataCallback, new OfflineDataInitListener() {
                        @Override
                        public void onDataInitComplete() {
                            // The route result page has already gone, so the completion is
                            // ignored.
                            if (!BNRouteResultPageModelManager.isPageExist()) {
                                return;
                            }
                            // Opens the overlay only if a tap is still waiting. The work is posted
                            // through postToMainTread so the dialog and view calls run there.
                            if (isClickDownloadBtn) {
                                RouteResultTreadUtils.postToMainTread(TAG + "-onDataInitComplete", new Runnable() {
                                    @Override
                                    public void run() {
                                        MProgressDialog.dismiss();
                                        isInterruptTimeOutTask = true;
                                        BNWorkerCenter.getInstance().removeTask(timeOutTask);
                                        showOfflineDownloadViewImmediately();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Fires 10 seconds after a tap that had to wait. It abandons the wait and shows a retry toast
     * unless the interrupt flag was set first.
     */
    private BNWorkerNormalTask<String, String> timeOutTask = new BNWorkerNormalTask<String, String>(TAG + "-timeOutTask", null) {
        @Override
        protected String execute() {
            if (isInterruptTimeOutTask) {
                return null;
            }
            isClickDownloadBtn = false;
            MProgressDialog.dismiss();
            if (null != mViewContext) {
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "信息获取失败，请重试");
            }
            return null;
        }
    };

    @Override
    public void release() {
        // Runs the base release first, then destroys the presenter if one was ever created.
        super.release();
        destroyOfflineDownLoadView();
    }
}
