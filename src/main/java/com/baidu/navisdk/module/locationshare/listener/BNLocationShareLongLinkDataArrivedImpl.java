/*
 * Reacts to location-share events pushed over the long link by updating member avatars, toasts,
 * dialogs and in-navigation notifications, and by stopping sharing when the user's membership
 * ends. Each handler first gets the guide page and, where needed, the location-share function from
 * BNInterfaceFactory. Whether navigation has begun then decides the UI: on the navigation page it
 * is a dialog when the share page is showing and a notification otherwise, and off it the
 * route-result toolbox is refreshed. Dialogs go through BNLocationShareViewManager, which hides
 * the previous dialog before a new one is built and records the new one after it is shown. A
 * confirmed destination change ends in modifyDestination, which turns the pushed coordinates into
 * a POI search.
 */
package com.baidu.navisdk.module.locationshare.listener;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.baidunavis.map.MemberRemover;
import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;
import com.baidu.navisdk.framework.interfaces.pronavi.BNProNaviView;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.view.BNLocationShareMemberView;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ModifyDestinationFactory;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class BNLocationShareLongLinkDataArrivedImpl implements ILongLinkDataArrivedListener {

    private static final String TAG = BNLocationShareLongLinkDataArrivedImpl.class.getSimpleName();

    /**
     * Dispatches on actionType by comparing it with the interface's string constants. An unknown
     * type falls to default and does nothing, and a null actionType makes the string switch throw
     * NullPointerException.
     */
    @Override
    public void onMemberChangedListener(Member member, String actionType) {
        final BNProNaviView naviView = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        final IBNLocationShareFunc locationShareFunc = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        switch (actionType) {
            case LOCATION_CHANGED:
                // Position updates redraw only other members' avatars; the user's own position is
                // skipped.
                if(!GroupInfoManager.isSelf(member.getUserId())){
                    BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(),member);
                }
                break;
            case ADD:
                // Outside navigation the new member appears in the route-result toolbox. During
                // navigation in full-view state the icon is switched to its simple form first.
                // Both branches then reach the draw call below.
                if (!naviView.isNaviBegin()) {
                    //刷新组队页面头像
                    BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
                } else {
                    if (RGControlPanelModel.getInstance().getFullViewState()) {
                        //全览态，头像显示为色带
                        member.setIsHeadIconSimple(true);
                    }
                }
                BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(),member);
                break;
            case QUIT:
                // There are three outcomes. Navigating with the share page showing gives a toolbox
                // refresh and a toast, navigating without it gives notification 119 instead, and
                // outside navigation gives the refresh and toast. The avatar is removed after any
                // of them.
                if(naviView.isNaviBegin()){
                    // A null locationShareFunc sends this case to the notification branch.
                    if(locationShareFunc != null && locationShareFunc.isLocationShareShowing()){
                        //刷新组队页面头像
                        BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),member.getNickName()+"已退出队伍");
                    }else{
                        RGViewController.getInstance().newCommonNotification(119)
                                .setNotificationIcon(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_location_share_notification))
                                .setPriority(100)
                                .setMainTitleText(member.getNickName()+"已退出队伍")
                                .show();

                    }
                }else{
                    //刷新组队页面头像
                    BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),member.getNickName()+"已退出队伍");
                }
                //移除该成员的头像
                MemberRemover.getInstance().removeMember(member.getUserId());
                break;
            case NICK_NAME_CHANGED:
                //更换昵称，刷新页面头像icon
                BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(),member);
                break;
            case KICKED:
                // Another member's kick only removes that avatar. The user's own kick ends
                // sharing, with a dialog first when the share page is visible.
                if(!GroupInfoManager.isSelf(member.getUserId())){
                    //移除该成员的头像
                    MemberRemover.getInstance().removeMember(member.getUserId());
                }else{
                    if(locationShareFunc != null && locationShareFunc.isLocationShareShowing()){
                        final SpannableString str = new SpannableString("我知道了");
                        // The span runs from 0 to the label length (4 characters), so the whole
                        // button label is tinted.
                        str.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "我知道了".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Any dialog already tracked by the view manager is hidden first so it
                        // does not remain under this one; the new dialog is registered after
                        // show() below.
                        BNLocationShareViewManager.hideCurrentDialog();
                        final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
                        // With cancelling disabled, the button is the path out of the dialog, and
                        // that button is what stops sharing.
                        dialog.setCancelable(false);
                        dialog.setContentMessage("你已被移出队伍")
                                .setContentCenter()
                                .setFirstBtnText(str)
                                .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                                    @Override
                                    public void onClick() {
                                        dialog.dismiss();
                                        BNLocationShareManager.getInstance().stopLocationShare();
                                        // Visibility is checked again at click time because the
                                        // page may have closed while the dialog was up.
                                        // showContentView is then called with "-1" and "0".
                                        if(locationShareFunc != null && locationShareFunc.isLocationShareShowing()){
                                            locationShareFunc.showContentView("-1", "0");
                                        }
                                    }
                                }).show();
                        BNLocationShareViewManager.setCurrentDialog(dialog);
                    }else{
                        // Share page not visible: sharing stops at once with no prompt.
                        BNLocationShareManager.getInstance().stopLocationShare();
                    }
                }
                // This runs for both kicked cases, so outside navigation the toolbox is refreshed
                // whether the user or another member was removed.
                if (!naviView.isNaviBegin()) {
                    //刷新组队页面头像
                    BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
                }
                break;
            case OFFLINE_STATE_CHANGED:
                //下线状态更改，刷新页面头像
                BNLocationShareMemberView.displayMemberHeadIcon(member.getHeadIcon(),member);
                break;
            default:
                break;
        }
    }

    /**
     * Group dissolved. Outside navigation this shows a toast, stops sharing, clears stored group
     * info and refreshes the toolbox. During navigation sharing stops through a dialog or a
     * notification instead, and group info is not cleared in this method.
     */
    @Override
    public void onGroupDeletedListener(String groupId, String groupName) {
        final BNProNaviView naviView = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        final IBNLocationShareFunc locationShareFunc = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        //组队解散，客户端退出组队
        if(naviView.isNaviBegin()){
            if(locationShareFunc.isLocationShareShowing()){
                final SpannableString str = new SpannableString("知道了");
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "知道了".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                BNLocationShareViewManager.hideCurrentDialog();
                final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
                dialog.setCancelable(false);
                dialog.setContentMessage("队伍"+groupName+"已被解散")
                        .setContentCenter()
                        .setFirstBtnText(str)
                        .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                BNLocationShareManager.getInstance().stopLocationShare();
                                if(locationShareFunc != null && locationShareFunc.isLocationShareShowing()){
                                    locationShareFunc.showContentView("-1", "0");
                                }
                            }
                        }).show();
                BNLocationShareViewManager.setCurrentDialog(dialog);
            }else{
                // If the notification controller refuses notification 118, sharing stops
                // immediately and nothing is shown.
                boolean isAllowShow = RGNotificationController.getInstance().allowOperableNotificationShow(118);
                if(LogUtil.LOGGABLE){
                    LogUtil.e(TAG, "onGroupDeletedListener(), groupId=" + groupId + ", groupName=" + groupName + ", isAllowShow=" + isAllowShow);
                }
                if (!isAllowShow) {
                    BNLocationShareManager.getInstance().stopLocationShare();
                    return;
                }
                //不在组队分享页，地图模式下显示继续导航/结束导航提示
                RGViewController.getInstance().newOperableNotification(118)
                        .setNotificationIcon(JarUtils.getResources()
                                .getDrawable(R.drawable.nsdk_drawable_location_share_modify_destination))
                        .setPriority(100)
                        .setMainTitleText("队伍" + groupName + "已被解散，是否继续当前导航？")
                        .setMainTitleLine(2)
                        .setConfirmText("继续导航")
                        .setCancelText("结束导航")
                        .setOnClick(new RGMMOperableNotificationView.NotificationClickListener() {
                            // Continue navigating: only sharing stops.
                            @Override
                            public void onConfirmBtnClick() {
                                //停止组队
                                BNLocationShareManager.getInstance().stopLocationShare();
                            }

                            // End navigation: this quits navigation through the guide page and
                            // does not call stopLocationShare itself.
                            @Override
                            public void onCancelBtnClick() {
                                //退出导航
                                naviView.getNavi().quitNavi();
                            }

                            // A notification that hides without a click acts like confirm: sharing
                            // stops and navigation continues.
                            @Override
                            public void onAutoHideWithoutClick() {
                                //停止组队
                                BNLocationShareManager.getInstance().stopLocationShare();
                            }
                        })
                        .show();
            }
        }else{
            // Not navigating: the user gets a toast, and the group state is torn down and redrawn.
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),"队伍"+groupName+"已被解散");
            BNLocationShareManager.getInstance().stopLocationShare();
            GroupInfoManager.getInstance().clearGroupInfo();
            //刷新组队页面头像
            BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
        }
    }

    /**
     * Only logs; the new name causes no UI change here.
     */
    @Override
    public void onGroupNameChangedListener(String groupName) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onGroupNameChangedListener(), groupName=" + groupName);
        }
    }

    /**
     * Stops sharing unconditionally, then refreshes the toolbox only when not navigating, leaving
     * the navigation page untouched.
     */
    @Override
    public void onGroupExpiredListener(String groupId, String groupName) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onGroupExpiredListener(), groupId=" + groupId + ", groupName=" + groupName);
        }
        //组队结束，停止组队
        BNLocationShareManager.getInstance().stopLocationShare();
        //若客户端在导航页，则不刷新组队分享页面
        if(!BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()){
            //刷新组队页面头像
            BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
        }
    }

    /**
     * Same account joined a group on another device. Every branch ends in stopLocationShare, but
     * in the dialog branch that happens only once the button is clicked. Off the navigation page
     * the toolbox is refreshed too.
     */
    @Override
    public void onMultiDeviceListener() {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "onMultiDeviceListener()");
        }
        final BNProNaviView naviView = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        final IBNLocationShareFunc locationShareFunc = BNInterfaceFactory.getInstance().obtainLocationShareFuncInterface();
        //多端登录
        if(naviView.isNaviBegin()){
            if(locationShareFunc.isLocationShareShowing()){
                final SpannableString str = new SpannableString("知道了");
                str.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), 0, "知道了".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                BNLocationShareViewManager.hideCurrentDialog();
                final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
                dialog.setCancelable(false);
                dialog.setContentMessage("该账号已在其他设备组队")
                        .setContentCenter()
                        .setFirstBtnText(str)
                        .setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                                BNLocationShareManager.getInstance().stopLocationShare();
                                locationShareFunc.showContentView("-1", "0");
                            }
                        }).show();
                BNLocationShareViewManager.setCurrentDialog(dialog);
            }else{
                BNLocationShareManager.getInstance().stopLocationShare();
            }
        }else{
            BNLocationShareManager.getInstance().stopLocationShare();
            //刷新组队页面头像
            BNRouteResultPageController.getInstance().updateToolboxItemInfo(null);
        }
    }

    /**
     * Acts only during navigation; otherwise the change is just logged. It uses notification id
     * 118 like the dissolve prompt, so allowOperableNotificationShow(118) gates both.
     */
    @Override
    public void onDestinationChangedListener(GroupDestination groupDestination) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onDestinationChangedListener(), destination=" + groupDestination);
        }

        final BNProNaviView naviView = BNInterfaceFactory.getInstance().obtainGuidePageInterface();
        if (naviView.isNaviBegin()) {
            //导航页，弹出提示
            final GroupDestination destination = groupDestination;
            boolean isAllowShow = RGNotificationController.getInstance().allowOperableNotificationShow(118);
            if(LogUtil.LOGGABLE){
                LogUtil.e(TAG, "onDestinationChangedListener(), destination=" + groupDestination + "isAllowShow="+isAllowShow);
            }
            String dstName = destination.getName();
            // Returns silently when the notification is not allowed or the new destination has no
            // name; no fallback prompt is shown.
            if (!isAllowShow || TextUtils.isEmpty(dstName)) {
                return;
            }
            // Line breaks in the name become two spaces, e.g. "Park\nGate B" becomes "Park  Gate
            // B", so the name flows within the two-line title.
            if (dstName.contains("\n")) {
                dstName = dstName.replace("\n", "  ");
            }
            RGViewController.getInstance().newOperableNotification(118)
                    .setNotificationIcon(JarUtils.getResources()
                            .getDrawable(R.drawable.nsdk_drawable_location_share_notification))
                    .setPriority(100)
                    .setMainTitleText("队长已更换终点为" + dstName)
                    .setMainTitleLine(2)
                    .setConfirmText("切换终点")
                    .setCancelText("取消")
                    .setOnClick(new RGMMOperableNotificationView.NotificationClickListener() {
                        @Override
                        public void onConfirmBtnClick() {
                            if (LogUtil.LOGGABLE) {

                                LogUtil.e(TAG, "onDestinationChangedListener()， onConfirmBtnClick, destination=" + destination);
                            }
                            // Only confirm changes the route; cancel and auto-hide just log.
                            modifyDestination(destination);
                        }

                        @Override
                        public void onCancelBtnClick() {
                            if (LogUtil.LOGGABLE) {

                                LogUtil.e(TAG, "onDestinationChangedListener()， onCancelBtnClick, destination=" + destination);
                            }
                            //不处理，自动隐藏
                        }

                        @Override
                        public void onAutoHideWithoutClick() {
                            if (LogUtil.LOGGABLE) {

                                LogUtil.e(TAG, "onDestinationChangedListener()， onAutoHideWithoutClick, destination=" + destination);
                            }
                            //不处理，自动隐藏
                        }
                    })
                    .show();
        }
    }

    /**
     * Builds a NavPoiResult from the pushed destination and starts a search with it through the
     * modify-destination object. The location is expected as "x,y" text. Anything other than
     * exactly two non-empty comma-separated parts leaves geoPoint at (0,0).
     */
    private void modifyDestination(GroupDestination mDestination) {
        NavPoiResult poi = new NavPoiResult();
        poi.name = mDestination.getName();
        poi.uid = mDestination.getUid();
        poi.geoPoint = new GeoPoint(0,0);
        String location = mDestination.getLocation();
        if (!TextUtils.isEmpty(location)) {
            String[] split = location.split(",");
            if (split != null && split.length == 2 && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                // Each part is parsed as a double and truncated to int, e.g.
                // "12958160.97,4825907.72" gives (12958160, 4825907). MC2LLE6 returns a Bundle
                // whose results are read under the keys LLx and LLy.
                Bundle bundle = CoordinateTransformUtil.MC2LLE6((int) Double.valueOf(split[0]).doubleValue(), (int) Double.valueOf(split[1]).doubleValue());
                poi.geoPoint = new GeoPoint(bundle.getInt("LLx"), bundle.getInt("LLy"));
            }
        }

        // The keyword-update flag is raised only around this one search and lowered right after,
        // so later calls on the same object run with it off.
        ModifyDestinationFactory.getInstance().getNavModDes().setNeedUpdateKeyword(true);
        ModifyDestinationFactory.getInstance().getNavModDes().searchByPoi(poi, 1);
        ModifyDestinationFactory.getInstance().getNavModDes().setNeedUpdateKeyword(false);
    }

}
