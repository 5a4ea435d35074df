package com.baidu.navisdk.module.ugc.report.ui.innavi.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.ugc.replenishdetails.IUgcReplenishInterface;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcDataProvider;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcLayout;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcLocalDefaultDataRepository;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.innavi.UgcNaviReportConstant;
import com.baidu.navisdk.module.ugc.report.ui.innavi.mayi.UgcReportNaviMayiMainPresenter;
import com.baidu.navisdk.module.ugc.report.ui.innavi.mayi.UgcReportNaviMayiMainView;
import com.baidu.navisdk.module.ugc.report.ui.innavi.sub.UgcReportNaviSubDetailPresenter;
import com.baidu.navisdk.module.ugc.report.ui.innavi.sub.UgcReportNaviSubDetailView;
import com.baidu.navisdk.module.ugc.report.ui.innavi.verifyevent.VerifyEventData;
import com.baidu.navisdk.module.ugc.report.ui.widget.UgcReportDetailInputAndPhotoView;
import com.baidu.navisdk.module.ugc.report.voice.IUgcVoiceReportCallback;
import com.baidu.navisdk.module.ugc.report.voice.UgcVoiceReportImpl;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.http.HttpURLManager;
import com.baidu.navisdk.util.http.center.BNHttpCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * In-navigation report panel: the grid of road events, then for the chosen one a tips panel that
 * reports it when its countdown ends (or at once on its button); or the panel asking whether a
 * reported event still exists; or the page for adding details (options, text, photo) to a report.
 */
public class UgcReportNaviMainPresenter implements UgcReportNaviMainContract.Presenter {
    private static final int MSG_TIMES_COUNT = 1;
    private static final int MAX_TIME_COUNT = 10;

    /** The report being made; set when an item is chosen. */
    public static UgcReportInfoUploadPackage statusPackage = null;

    private UgcReportNaviMainContract.View mRootView;
    private final UgcLayout mUgcLayout;
    private final CallBackListener mListener;
    /** The page the panel is on (3 light navigation, 4 route result); goes with the report. */
    private final int mSource;
    private int mPanelType = UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_ITEMS_PANEL;
    private int mPosition;
    private String mEventId;
    private VerifyEventData mVerifyEventData;
    private IUgcReplenishInterface mReplenishInterface;
    private Handler mCountHandler;
    private UgcReportNaviSubDetailPresenter mSubPresenter;
    private int mDetailsPanelType;
    private UgcReportNaviMayiMainPresenter mMayiPresenter;

    public UgcReportNaviMainPresenter(UgcReportNaviMainContract.View view, UgcLayout ugcLayout,
                                      CallBackListener listener, int source) {
        mRootView = view;
        mUgcLayout = ugcLayout;
        mListener = listener;
        mSource = source;
    }

    public void setRootView(UgcReportNaviMainContract.View view) {
        mRootView = view;
    }

    @Override
    public void start() {
        stopTimesCounts();
        mPanelType = UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_ITEMS_PANEL;
        if (mRootView != null) {
            mRootView.loadAndInitUgcEventItemsLayout();
        }
    }

    /** The new view shows the panel the old one showed. */
    public void orientationChanged(int orientation, ViewGroup container) {
        if (mRootView == null) {
            return;
        }
        mRootView.updateView(orientation);
        if (mPanelType == UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_FIRST_PANEL) {
            mRootView.initUploadView(mPosition);
        } else if (mPanelType == UgcNaviReportConstant.PanelType.VERIFY_UGC_EVENT_FIRST_PANEL) {
            mRootView.initAndShowVerifyEventPanel(mVerifyEventData);
        } else if (mPanelType == UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_DETAILS_PANEL) {
            showDetailsPage(mEventId);
        } else if (mPanelType == UgcNaviReportConstant.PanelType.MAYI_EVENT_ITEMS_PANEL) {
            gotoMayiMainView(true, container);
        } else {
            mRootView.loadAndInitUgcEventItemsLayout();
        }
    }

    @Override
    public void finish() {
        stopTimesCounts();
        if (mListener != null) {
            mListener.onUgcFinish();
        }
    }

    @Override
    public int parentItemsGvSize() {
        return mUgcLayout == null ? 0 : mUgcLayout.getParentItemsSize();
    }

    /** No icon server here: the cells show the local icon. */
    @Override
    public void parentItemsGvOnlineImageLoader(int postion, ImageView imageView) {
        parentItemsGvOfflineImageLoader(postion, imageView);
    }

    @Override
    public void parentItemsGvOfflineImageLoader(int postion, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.nsdk_drawable_ugc_report_item_icon);
        }
    }

    @Override
    public String getParentItemsGvTextTile(int position) {
        UgcBaseDataModel item = mUgcLayout == null ? null : mUgcLayout.getParentItem(position);
        return item == null ? "" : item.title;
    }

    @Override
    public void gotoUploadView(int index) {
        UgcBaseDataModel item = mUgcLayout == null ? null : mUgcLayout.getParentItem(index);
        if (item == null) {
            return;
        }
        mPosition = index;
        statusPackage = new UgcReportInfoUploadPackage();
        statusPackage.parentType = item.type;
        statusPackage.mainPosition = index;
        mPanelType = UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_FIRST_PANEL;
        mRootView.initUploadView(index);
        startTimesCounts();
    }

    private void startTimesCounts() {
        stopTimesCounts();
        mCountHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mCountHandler != this) {
                    return;
                }
                int times = msg.arg1 - 1;
                if (times <= 0) {
                    ugcEventImmediatelyUpload();
                } else {
                    mRootView.updateUploadViewCountTimes(times);
                    sendMessageDelayed(obtainMessage(MSG_TIMES_COUNT, times, 0), 1000);
                }
            }
        };
        mRootView.updateUploadViewCountTimes(MAX_TIME_COUNT);
        mCountHandler.sendMessageDelayed(mCountHandler.obtainMessage(MSG_TIMES_COUNT, MAX_TIME_COUNT, 0), 1000);
    }

    @Override
    public void stopTimesCounts() {
        if (mCountHandler != null) {
            mCountHandler.removeMessages(MSG_TIMES_COUNT);
            mCountHandler = null;
        }
    }

    /** Reports the chosen event at the car's place, says whether it arrived, and closes the panel. */
    @Override
    public void ugcEventImmediatelyUpload() {
        stopTimesCounts();
        if (statusPackage != null && mRootView != null) {
            UgcVoiceReportImpl.newUgcVoiceReport().ugcVoiceReport(statusPackage.parentType, null, null, null, 0,
                    toastAnswer("上报成功，感谢您的反馈", "上报失败，请稍后再试"), mSource);
        }
        finish();
    }

    @Override
    public void updateUgcDynamicEventsData() {
        if (mRootView != null) {
            mRootView.updateUgcDynamicEventsData();
        }
    }

    public void gotoVerifyEventPanel(VerifyEventData data, boolean withAnimator) {
        stopTimesCounts();
        mVerifyEventData = data;
        mEventId = data.eventId;
        mPanelType = UgcNaviReportConstant.PanelType.VERIFY_UGC_EVENT_FIRST_PANEL;
        if (mRootView == null || !mRootView.initAndShowVerifyEventPanel(data)) {
            finish();
        }
    }

    /** The verify panel's answer: the event is still there (1) or gone (0), posted to the server. */
    @Override
    public void onClickVerifyEventPanel(String eventId, int evenType, int panelType) {
        if (panelType == UgcNaviReportConstant.VerifyEventPanelBtnType.ADD_PROGRESS) {
            gotoVerifyAddEventProgressPanel(eventId, evenType, null, true,
                    UgcNaviReportConstant.DetailsPanelSource.CLICK_EVENT_VERIFY_PANEL_ADD_PROGRESS);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("event_id", eventId == null ? "" : eventId);
        params.put("type", String.valueOf(evenType));
        params.put("status", String.valueOf(panelType));
        params.put("source", String.valueOf(mSource));
        BNHttpCenter.getInstance().post(HttpURLManager.getInstance().getUsedUrl("ugc_verify"), params,
                UgcVoiceReportImpl.answerHandler(toastAnswer("感谢您的反馈", "反馈失败，请稍后再试")), null);
        finish();
    }

    /** The details page's report: the event with what was added to it. */
    public void uploadDetails(int type, Map<String, String> params) {
        UgcVoiceReportImpl.newUgcVoiceReport().report(type, params,
                toastAnswer("上报成功，感谢您的反馈", "上报失败，请稍后再试"), mSource);
        finish();
    }

    /** Toasts whether the server took the report or answer. */
    private IUgcVoiceReportCallback toastAnswer(final String ok, final String failed) {
        final Context context = mRootView.getContext().getApplicationContext();
        return new IUgcVoiceReportCallback() {
            @Override
            public void uploadComplete() {
                TipTool.onCreateToastDialog(context, ok);
            }

            @Override
            public void uploadFailed() {
                TipTool.onCreateToastDialog(context, failed);
            }
        };
    }

    public void setUgcReplenishInterface(IUgcReplenishInterface replenishInterface) {
        mReplenishInterface = replenishInterface;
    }

    /** Asks the host whether the event is still online; it answers through verifyEventOfflineCallback. */
    @Override
    public void asyncVerifyEventOffline(String eventId, UgcReportInfoUploadPackage packageInfo) {
        if (mReplenishInterface != null) {
            mReplenishInterface.asyncQueryEventIsOffline(eventId, packageInfo, mSource);
        }
    }

    public void verifyEventOfflineCallback(String eventId, Object uploadPackage, boolean isEventIsOffline) {
        if (isEventIsOffline) {
            if (mRootView != null) {
                mRootView.showReportEventOfflineTip();
            }
        } else {
            gotoReplenishDetailsView(eventId, (UgcReportInfoUploadPackage) uploadPackage, false,
                    UgcNaviReportConstant.DetailsPanelSource.CLICK_REPLENISH_DETAILS_BTN);
        }
    }

    /** The details page of the chosen event (补充内容). */
    @Override
    public void gotoNaviNormalSubDetailView(boolean withAnimator) {
        openDetails(UgcNaviReportConstant.DetailsPanelType.NORMAL_UPLOAD_ADD_DETAILS, null);
    }

    /** The details page adding progress to the reported event. */
    @Override
    public void gotoVerifyAddEventProgressPanel(String eventId, int evenType, String address, boolean ugcEvent,
                                                int source) {
        statusPackage = new UgcReportInfoUploadPackage();
        statusPackage.parentType = evenType;
        openDetails(UgcNaviReportConstant.DetailsPanelType.PASS_EVENT_ADD_PROGRESS, eventId);
    }

    public void gotoReplenishDetailsView(String eventId, UgcReportInfoUploadPackage uploadPackage,
                                         boolean withAnimator, int source) {
        if (uploadPackage != null) {
            statusPackage = uploadPackage;
        }
        openDetails(UgcNaviReportConstant.DetailsPanelType.REPLENISH_UPLOAD_REPLENISH_DETAILS, eventId);
    }

    private void openDetails(int detailsPanelType, String eventId) {
        stopTimesCounts();
        if (statusPackage == null || mRootView == null) {
            return;
        }
        mEventId = eventId;
        mDetailsPanelType = detailsPanelType;
        mSubPresenter = null;
        mPanelType = UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_DETAILS_PANEL;
        showDetailsPage(eventId);
    }

    /** Shows the details page in the panel's container; a kept presenter gets the new view. */
    private void showDetailsPage(String eventId) {
        UgcReportNaviSubDetailView view = new UgcReportNaviSubDetailView(mRootView.getContext(),
                mRootView.getOrientation(), mDetailsPanelType);
        if (mSubPresenter == null) {
            mSubPresenter = new UgcReportNaviSubDetailPresenter(mRootView.getContext(),
                    UgcDataProvider.obtainUgcNaviSubLayout(statusPackage.parentType), view, this, statusPackage,
                    null, 2, false, mDetailsPanelType, eventId);
        } else {
            mSubPresenter.setRootView(view);
        }
        view.setPresenter(mSubPresenter);
        ViewGroup container = mRootView.getParentContainer();
        View page = view.getParentView();
        if (container != null && page != null) {
            container.removeAllViews();
            container.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            page.setClickable(true);
            mSubPresenter.start();
        }
    }

    /** The mayi panel opens a correction's details page at once: tips are never for it. */
    @Override
    public boolean getIsTipsMayi() {
        return false;
    }

    @Override
    public String getUploadTipsTextTitle() {
        return getParentItemsGvTextTile(mPosition);
    }

    @Override
    public String getMayiItemsTextTitle(int position) {
        ArrayList<UgcBaseDataModel> mayi = UgcLocalDefaultDataRepository.getInstance().getMayiUgcLayout();
        return position >= 0 && position < mayi.size() ? mayi.get(position).title : "";
    }

    @Override
    public void mayiSimpleUpload() {
        ugcEventImmediatelyUpload();
    }

    /** The map corrections (mayi) panel in the given container (else the panel's); back from it keeps its state. */
    @Override
    public void gotoMayiMainView(boolean goFromBack, ViewGroup subCategoryView) {
        stopTimesCounts();
        ViewGroup container = subCategoryView != null ? subCategoryView : mRootView.getParentContainer();
        UgcReportNaviMayiMainView view = new UgcReportNaviMayiMainView(mRootView.getContext(), mRootView.getOrientation());
        if (container == null || view.getParentView() == null) {
            return;
        }
        container.removeAllViews();
        container.addView(view.getParentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPanelType = UgcNaviReportConstant.PanelType.MAYI_EVENT_ITEMS_PANEL;
        if (goFromBack && mMayiPresenter != null) {
            mMayiPresenter.setRootView(view);
            view.setPresenter(mMayiPresenter);
            mMayiPresenter.onConfigurationChanged(null);
            return;
        }
        statusPackage = new UgcReportInfoUploadPackage();
        mMayiPresenter = new UgcReportNaviMayiMainPresenter(view, mListener, UgcDataProvider.obtainUgcNaviMayiLayout(),
                statusPackage, this, new MayiClickCallback() {
                    @Override
                    public void setMayiClickPosition(int position) {
                        mPosition = position;
                    }
                }, null);
        mMayiPresenter.start();
    }

    @Override
    public int getPanelType() {
        return mPanelType;
    }

    @Override
    public int getSource() {
        return mSource;
    }

    @Override
    public String getEventId() {
        return mEventId;
    }

    public boolean isShowReportDetailPage() {
        return mPanelType == UgcNaviReportConstant.PanelType.UGC_DYNAMIC_EVENT_DETAILS_PANEL
                || mMayiPresenter != null && mMayiPresenter.getPanelType() == UgcNaviReportConstant.MayiPanelType.MAYI_EVENT_DETAILS_PANEL;
    }

    /** The details page's photo picker answers here. */
    public boolean isOnActivityResult(int requestCode) {
        return mSubPresenter != null && mSubPresenter.isOnActivityResult(requestCode)
                || mMayiPresenter != null && requestCode == UgcReportDetailInputAndPhotoView.REQUEST_CODE_PHOTO;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSubPresenter != null) {
            mSubPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (mMayiPresenter != null) {
            mMayiPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Back closes the whole panel. */
    public boolean onBackPress() {
        finish();
        return true;
    }

    public void onDestroy() {
        stopTimesCounts();
        if (mSubPresenter != null) {
            mSubPresenter.onDestroy();
        }
        if (mMayiPresenter != null) {
            mMayiPresenter.onDestroy();
        }
        statusPackage = null;
    }

    public interface CallBackListener {
        void onUgcFinish();
    }

    /** The mayi panel tells which correction was chosen. */
    public interface MayiClickCallback {
        void setMayiClickPosition(int position);
    }
}
