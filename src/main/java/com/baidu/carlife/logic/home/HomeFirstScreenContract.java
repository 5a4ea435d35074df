/*
 * Splits the home first screen into presenter and view roles. The presenter receives user actions
 * and lifecycle events, and the view is driven with driving, lane, music and scene data. The view
 * binds its presenter through PresenterBinder, and the two enums name the display mode and the
 * quick-navigation destinations.
 */
package com.baidu.carlife.logic.home;

import android.graphics.Bitmap;

import com.baidu.carlife.mvp.PresenterBinder;
import com.baidu.carlife.mvp.Startable;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.scenemvp.data.CardData;

public interface HomeFirstScreenContract {

    interface HomeFirstScreenPresenter extends Startable {

        void refreshDrivingInfo();

        void navigateTo(DrivingTarget target);

        void onHomeClicked();

        void onCompanyClicked();

        void onMoreClicked();

        void setMusicPlaying(boolean playing);

        void onHiddenChanged(boolean hidden);
        void onSearchText(String text);
        void onPause();
        void onDetach();


    }

    interface HomeFirstScreenView extends PresenterBinder<HomeFirstScreenPresenter> {

        void connectionChanged();

        // 开车/停车状态变更
        void changeViewMode(ViewMode drivingState);

        /**
         * 进入/退出巡航
         *
         * @param isCruising true 进入巡航 false 退出巡航
         */
        void cruiserModel(boolean isCruising);

        void refreshMusicInfo(MusicSongModel musicSongModel);

        void startRefreshAnim();

        void stopRefreshAnim();

        /**
         * Receives next-turn image, names and distance in one DrivingBean; lane icons arrive
         * separately through updateLaneLineMsg.
         */
        void updateDrivingMsg(DrivingBean bean);

        void updateProgress(int values);

        void updateLaneLineMsg(LaneLineInfo bean);

        void updateEmptyScene(CardData cardData);

        void showMusicInfo(LastMusicMode music);

        void updateMusicStatus(boolean playing);

        void updateMusicImage(Bitmap bitmap);

    }

    /**
     * 首页原生界面模式：开车 or 停车
     */
    enum ViewMode {
        /**
         * 停车状态 <br/>
         */
        Normal,
        /**
         * 开车状态 <br/>
         */
        Driving
    }

    /**
     * 目的地：家 or 公司
     */
    enum DrivingTarget {
        /**
         * The two destinations navigateTo accepts.
         */
        Home,
        Company
    }



}
