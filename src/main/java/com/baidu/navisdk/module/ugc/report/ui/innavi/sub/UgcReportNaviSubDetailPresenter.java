package com.baidu.navisdk.module.ugc.report.ui.innavi.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import com.baidu.navisdk.module.ugc.eventdetails.data.EventCommentsData;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcLayout;
import com.baidu.navisdk.module.ugc.report.data.datastatus.UgcReportInfoUploadPackage;
import com.baidu.navisdk.module.ugc.report.ui.SubContentContract;
import com.baidu.navisdk.module.ugc.report.ui.innavi.UgcNaviReportConstant;
import com.baidu.navisdk.module.ugc.report.ui.innavi.main.UgcReportNaviMainPresenter;
import com.baidu.navisdk.util.common.LogUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the user chose and wrote on the details page of one event and sends it as the report
 * (with the event id when it adds to an event already reported).
 */
public class UgcReportNaviSubDetailPresenter implements SubContentContract.Presenter {
    private static final String TAG = "UgcReportNaviSubDetailPresenter";
    private static final int FROM_MAP = 1;

    private final Context mContext;
    private final UgcBaseDataModel mItem;
    private final UgcReportNaviMainPresenter mParent;
    private final UgcReportInfoUploadPackage mPackage;
    private final int mFromPage;
    private final int mDetailsPanelType;
    private final String mEventId;
    private UgcReportNaviSubDetailView mRootView;
    private final HashMap<Integer, Integer> mSelected = new HashMap<>();
    private String mContent = "";
    private String mPhotoPath;
    private String mSugIndex;

    public UgcReportNaviSubDetailPresenter(Context context, UgcLayout subLayout, UgcReportNaviSubDetailView view,
                                           UgcReportNaviMainPresenter parent, UgcReportInfoUploadPackage uploadPackage,
                                           Handler positionAndShotHandler, int fromPage, boolean isMayi,
                                           int detailsPanelType, String eventId) {
        mContext = context;
        mItem = subLayout == null ? null : subLayout.getParentItem(0);
        mRootView = view;
        mParent = parent;
        mPackage = uploadPackage;
        mFromPage = fromPage;
        mDetailsPanelType = detailsPanelType;
        mEventId = eventId;
    }

    public void setRootView(UgcReportNaviSubDetailView view) {
        mRootView = view;
    }

    public void start() {
        mRootView.initPresenterView();
        updateUploadBtn();
    }

    /** Adding to an event says something only with something chosen or written. */
    private void updateUploadBtn() {
        boolean added = mDetailsPanelType == UgcNaviReportConstant.DetailsPanelType.NORMAL_UPLOAD_ADD_DETAILS
                || mDetailsPanelType == UgcNaviReportConstant.DetailsPanelType.MAYI_EVENT_ADD_DETAILS
                || !mSelected.isEmpty() || mContent.length() > 0 || mPhotoPath != null;
        mRootView.setUploadBtnClickable(added);
    }

    /** The view is new (rotation): it shows what was chosen so far. */
    public void onConfigurationChanged(Configuration newConfig) {
        start();
    }

    public boolean isOnActivityResult(int requestCode) {
        return mRootView != null && mRootView.isOnActivityResult(requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRootView != null) {
            mRootView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        if (mRootView != null) {
            mRootView.onDestroy();
        }
    }

    /** Sends the report with the chosen options, text and photo, then closes the panel. */
    public void upload() {
        Map<String, String> params = new HashMap<>();
        params.put("detail_panel_type", String.valueOf(mDetailsPanelType));
        putChosen(params, "lane", 2000, getLaneInfoList());
        putChosen(params, "position", 2001, getPositionInfoList());
        putChosen(params, "detail", 2002, getDetailList());
        params.put("content", mContent);
        if (mPackage != null) {
            params.put("mark", String.valueOf(mPackage.mark));
        }
        if (mEventId != null) {
            params.put("event_id", mEventId);
        }
        putPhoto(params);
        if (mSugIndex != null) {
            params.put("sug_index", mSugIndex);
        }
        mParent.uploadDetails(getSubType(), params);
    }

    private void putChosen(Map<String, String> params, String key, int cardType, ArrayList<UgcBaseDataModel> list) {
        int index = getSelectedIndex(cardType);
        if (index >= 0 && list != null && index < list.size()) {
            params.put(key, String.valueOf(list.get(index).type));
        }
    }

    /** The photo (a content uri) goes as Base64; one that can't be read is left out. */
    private void putPhoto(Map<String, String> params) {
        if (mPhotoPath == null) {
            return;
        }
        try (InputStream in = mContext.getContentResolver().openInputStream(Uri.parse(mPhotoPath))) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            params.put("pic", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e(TAG, "can't read " + mPhotoPath + ": " + e);
        }
    }

    @Override
    public Activity getActivity() {
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    @Override
    public int getSubType() {
        return mItem != null ? mItem.type : mPackage == null ? 0 : mPackage.parentType;
    }

    @Override
    public boolean isFromMap() {
        return mFromPage == FROM_MAP;
    }

    @Override
    public String getSubTitleText() {
        return mItem == null ? "" : mItem.title;
    }

    @Override
    public ArrayList<UgcBaseDataModel> getLaneInfoList() {
        return mItem == null ? null : mItem.ugcSubDataLane;
    }

    @Override
    public ArrayList<UgcBaseDataModel> getPositionInfoList() {
        return mItem == null ? null : mItem.ugcSubDataPosition;
    }

    @Override
    public ArrayList<UgcBaseDataModel> getDetailList() {
        return mItem == null ? null : mItem.ugcSubDataDetail;
    }

    @Override
    public int getSelectedIndex(int cardType) {
        Integer index = mSelected.get(cardType);
        return index == null ? -1 : index;
    }

    @Override
    public String getContent() {
        return mContent;
    }

    @Override
    public String getPhotoPath() {
        return mPhotoPath;
    }

    @Override
    public void btnStatusChange(int cardType, int index) {
        if (index < 0) {
            mSelected.remove(cardType);
        } else {
            mSelected.put(cardType, index);
        }
        updateUploadBtn();
    }

    @Override
    public void recordContentChange(String word) {
        mContent = word == null ? "" : word;
        updateUploadBtn();
    }

    /** No voice or video recorder is in this build: neither comes. */
    @Override
    public void recordVoiceInfo(String filePath, int duration) {
    }

    @Override
    public void recordPhotoInfo(String filePath, String disPath) {
        mPhotoPath = filePath;
        updateUploadBtn();
    }

    /** The text came from the suggestion of this index. */
    @Override
    public void recordSelectedSugWord(String type, String index) {
        mSugIndex = index;
    }

    @Override
    public void recordVideoInfo(EventCommentsData.VideoInfo videoInfo) {
    }
}
