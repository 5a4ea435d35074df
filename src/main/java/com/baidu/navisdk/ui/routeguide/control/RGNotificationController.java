package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.BusinessActivityManager;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCheckboxNotificationView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMCommonNotificationView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.ui.routeguide.model.RGCheckboxNotificationModel;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides which guidance notifications are up. Common and operable notifications show one at a time: a new one
 * takes the place of the one up unless that one has a higher priority. A checkbox notification (the driver picks an
 * option) shows alone: while one is up no other notification is let in. Nothing shows while the guidance screen's
 * views are not built.
 */
public class RGNotificationController {
    /** Type of the short result messages ({@link #showCommonResultMsg}). */
    public static final int TYPE_COMMON_RESULT_MSG = 0;
    private static final int RESULT_MSG_PRIORITY = 100;
    private static final int RESULT_MSG_AUTO_HIDE_TIME = 3000;

    private static final RGNotificationController INSTANCE = new RGNotificationController();

    private final List<RGMMCommonNotificationView> mCommonViews = new ArrayList<>();
    private final List<RGCheckboxNotificationModel> mCheckboxModels = new ArrayList<>();
    private final List<RGMMCheckboxNotificationView> mCheckboxViews = new ArrayList<>();

    /** Hears the team trip rank view take or give back the notification area. */
    public interface NotificationShowFocusListener {
        void showTripRankView();

        void hideTripRankView();
    }

    /** None listens: the guidance screen that would share its notification area is not built. */
    public NotificationShowFocusListener getNotificationShowFocusListener() {
        return null;
    }

    /** The next route planned follows a route preference changed in the navigation settings. */
    private boolean mSettingPreference;

    public void setSettingPreference(boolean settingPreference) {
        mSettingPreference = settingPreference;
    }

    public static RGNotificationController getInstance() {
        return INSTANCE;
    }

    private boolean guidanceViewsUp() {
        return RGViewController.getInstance().getRootView() != null;
    }

    private boolean checkboxShowing() {
        for (RGCheckboxNotificationModel model : mCheckboxModels) {
            if (model.getmView() != null && model.getmView().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Puts a common/operable notification up, in place of the one up unless that one has a higher priority. */
    public boolean showCommonView(RGMMCommonNotificationView view) {
        if (view == null || !guidanceViewsUp() || checkboxShowing()) {
            return false;
        }
        for (RGMMCommonNotificationView shown : new ArrayList<>(mCommonViews)) {
            if (shown != view && shown.getModel().getmPriority() > view.getModel().getmPriority()) {
                return false;
            }
        }
        for (RGMMCommonNotificationView shown : new ArrayList<>(mCommonViews)) {
            if (shown != view) {
                shown.hide();
            }
        }
        if (!view.display()) {
            return false;
        }
        if (!mCommonViews.contains(view)) {
            mCommonViews.add(view);
        }
        return true;
    }

    public void onCommonViewHidden(RGMMCommonNotificationView view) {
        mCommonViews.remove(view);
    }

    /** A short message telling how an action ended (success or failure). */
    public boolean showCommonResultMsg(String msg, boolean success) {
        return RGViewController.getInstance().newCommonNotification(TYPE_COMMON_RESULT_MSG)
                .setPriority(RESULT_MSG_PRIORITY)
                .setNotificationIcon(JarUtils.getResources().getDrawable(
                        success ? R.drawable.nsdk_notification_success : R.drawable.nsdk_notification_fail))
                .setMainTitleText(msg)
                .setAutoHideTime(RESULT_MSG_AUTO_HIDE_TIME)
                .show();
    }

    public RGMMCommonNotificationView getShowingCommonView() {
        return mCommonViews.isEmpty() ? null : mCommonViews.get(mCommonViews.size() - 1);
    }

    public boolean allowOperableNotificationShow(int type) {
        return guidanceViewsUp() && !checkboxShowing();
    }

    public void hideOperableView(int type) {
        for (RGMMCommonNotificationView view : new ArrayList<>(mCommonViews)) {
            if (view instanceof RGMMOperableNotificationView && view.getNotificationType() == type) {
                view.hide();
            }
        }
    }

    /** Takes the picked point (the via point offered on the route) off: no point is held or shown any more. */
    public void hidePickPoint() {
        com.baidu.navisdk.module.nearbysearch.poisearch.model.BNPickPointModel model =
                com.baidu.navisdk.module.nearbysearch.poisearch.model.BNPickPointModel.getInstance();
        model.setPickPointShow(false);
        model.updatePickPoint(null);
        model.updateAntiSearchPoi(null);
    }

    public void hideAllOperableView() {
        for (RGMMCommonNotificationView view : new ArrayList<>(mCommonViews)) {
            if (view instanceof RGMMOperableNotificationView) {
                view.hide();
            }
        }
    }

    public void hideAllCommonView() {
        for (RGMMCommonNotificationView view : new ArrayList<>(mCommonViews)) {
            if (!(view instanceof RGMMOperableNotificationView)) {
                view.hide();
            }
        }
    }

    public boolean allowCheckboxNotificationShow(int type) {
        return guidanceViewsUp();
    }

    public boolean isContainsCheckboxModel(RGCheckboxNotificationModel model) {
        return model != null && mCheckboxModels.contains(model);
    }

    public void addCheckboxModel(RGCheckboxNotificationModel model) {
        if (model == null || mCheckboxModels.contains(model)) {
            return;
        }
        mCheckboxModels.add(model);
        RGMMCheckboxNotificationView view = model.getmView();
        if (view != null && !mCheckboxViews.contains(view)) {
            mCheckboxViews.add(view);
        }
    }

    public void removeCheckboxModel(RGCheckboxNotificationModel model) {
        mCheckboxModels.remove(model);
    }

    /** Whether a checkbox notification other than this one still wants the masking over the map. */
    public boolean hasOtherCheckboxModelShowMasking(RGCheckboxNotificationModel model) {
        for (RGCheckboxNotificationModel other : mCheckboxModels) {
            if (other != model && other.ismIsShowMasking()) {
                return true;
            }
        }
        return false;
    }

    public void removeCheckboxView(RGMMCheckboxNotificationView view) {
        mCheckboxViews.remove(view);
    }

    /** Hides the checkbox notifications of this type already up (a new one of the type replaces them). */
    public void hideRepeatedCheckboxView(int type) {
        for (RGCheckboxNotificationModel model : new ArrayList<>(mCheckboxModels)) {
            if (model.getmNotificationType() == type && model.getmView() != null) {
                model.getmView().hide();
            }
        }
    }

    public void hideAllCheckboxView() {
        for (RGCheckboxNotificationModel model : new ArrayList<>(mCheckboxModels)) {
            if (model.getmView() != null) {
                model.getmView().hide();
            }
        }
        mCheckboxViews.clear();
    }

    /** A checkbox notification's time ran out with no option picked. */
    public void hideCheckboxViewByHandler(RGMMCheckboxNotificationView view) {
        if (view == null) {
            return;
        }
        view.autoHideWithoutClick();
        view.hide();
    }

    /** The guidance views are gone: every notification goes with them. */
    public void reset() {
        hideAllCheckboxView();
        for (RGMMCommonNotificationView view : new ArrayList<>(mCommonViews)) {
            view.hideWithoutAnim();
        }
        mCommonViews.clear();
        mCheckboxModels.clear();
    }

    /** Recommends the operation activity's voice pack during guidance, when the activity asks for it. */
    public boolean showBusinessVoiceRecommend() {
        BusinessActivityManager.Model model = BusinessActivityManager.getInstance().getModel();
        if (!model.mIsShowVoiceNotification) {
            return false;
        }
        return RGViewController.getInstance().newCommonNotification(TYPE_COMMON_RESULT_MSG)
                .setPriority(RESULT_MSG_PRIORITY)
                .setMainTitleText(model.mVoiceMainTitle)
                .show();
    }

    /** Type of the team trip notifications (the team's destination changed, the team was disbanded). */
    private static final int TYPE_TEAM_TRIP = 118;

    /** Asks a team member whether to guide to the team's new destination. */
    public boolean showDestinationChange(String title, String msg,
            RGMMOperableNotificationView.NotificationClickListener listener) {
        return showTeamTripNotification(msg, "切换终点", "取消", listener);
    }

    /** Tells that the team was disbanded and asks whether guidance goes on. */
    public boolean showTeamDisband(String title, String msg,
            RGMMOperableNotificationView.NotificationClickListener listener) {
        return showTeamTripNotification(msg, "继续导航", "结束导航", listener);
    }

    private boolean showTeamTripNotification(String msg, String confirm, String cancel,
            RGMMOperableNotificationView.NotificationClickListener listener) {
        if (!allowOperableNotificationShow(TYPE_TEAM_TRIP)) {
            return false;
        }
        return RGViewController.getInstance().newOperableNotification(TYPE_TEAM_TRIP)
                .setPriority(RESULT_MSG_PRIORITY)
                .setMainTitleText(msg)
                .setMainTitleLine(2)
                .setConfirmText(confirm)
                .setCancelText(cancel)
                .setOnClick(listener)
                .show();
    }

    /** Type of the jam report question. */
    private static final int TYPE_JAM_REPORT = 121;

    /** Asks whether to report the jam ahead; yes opens the road event report menu. */
    public boolean showJamReport() {
        if (!allowOperableNotificationShow(TYPE_JAM_REPORT)) {
            return false;
        }
        return RGViewController.getInstance().newOperableNotification(TYPE_JAM_REPORT)
                .setPriority(RESULT_MSG_PRIORITY)
                .setMainTitleText("前方拥堵，上报路况？")
                .setConfirmText("上报")
                .setCancelText("取消")
                .setOnClick(new RGMMOperableNotificationView.NotificationClickListener() {
                    @Override
                    public void onConfirmBtnClick() {
                        RGViewController.getInstance().showUGCFBackMenu(0);
                    }

                    @Override
                    public void onCancelBtnClick() {
                    }

                    @Override
                    public void onAutoHideWithoutClick() {
                    }
                })
                .show();
    }
}
