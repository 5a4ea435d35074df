package com.baidu.navisdk.module.ugc.report.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.baidu.navisdk.module.ugc.eventdetails.data.EventCommentsData;
import com.baidu.navisdk.module.ugc.report.data.datarepository.UgcBaseDataModel;

import java.util.ArrayList;

/**
 * The report's details page (二级界面): the view shows the chosen event's option cards and input,
 * the presenter keeps what the user picked and sends it.
 */
public interface SubContentContract {

    interface Presenter {
        Activity getActivity();

        int getSubType();

        boolean isFromMap();

        String getSubTitleText();

        ArrayList<UgcBaseDataModel> getLaneInfoList();

        ArrayList<UgcBaseDataModel> getPositionInfoList();

        ArrayList<UgcBaseDataModel> getDetailList();

        /** The chosen button of a card (2000 lane, 2001 position, 2002 detail), -1 when none. */
        int getSelectedIndex(int cardType);

        String getContent();

        String getPhotoPath();

        void btnStatusChange(int cardType, int index);

        void recordContentChange(String word);

        void recordVoiceInfo(String filePath, int duration);

        void recordPhotoInfo(String filePath, String disPath);

        void recordSelectedSugWord(String type, String index);

        void recordVideoInfo(EventCommentsData.VideoInfo videoInfo);
    }

    interface View {
        void setPresenter(Presenter presenter);

        void initPresenterView();

        void ugcLayoutInitiated();

        android.view.View getParentView();

        Context getContext();

        void setUploadBtnClickable(boolean isClickable);

        void showAddrInfoUpdate(String addr, String floor);

        void onConfigurationChanged(Configuration newConfig);

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        boolean isOnActivityResult(int requestCode);
    }
}
