/*
 * Relays team-trip events posted on the default EventBus to the map layer and navigation UI,
 * running each handler on the main thread. attach registers the handlers and detach unregisters
 * them; in between, EventBus picks the onEventMainThread overload whose parameter type matches the
 * posted event. Member events redraw markers through TTMapManager. Destination changes prompt
 * non-creators with a dialog or a route-guide notification, depending on the current page type.
 * Team-clear events show a message for their reason, then always drop the overlay, clear the
 * bitmap cache and leave the team; the destination dialog is kept in a field so a later removal
 * can dismiss it.
 */
package com.baidu.navi.teamtrip;

import com.baidu.baidunavis.NaviManager;
import com.baidu.galdera.R;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.teamtrip.cache.BitmapImageCache;
import com.baidu.navi.teamtrip.event.MemberAddEvent;
import com.baidu.navi.teamtrip.event.MemberLocationChangeEvent;
import com.baidu.navi.teamtrip.event.MemberNicknameChangeEvent;
import com.baidu.navi.teamtrip.event.MemberOnlineStatusChangeEvent;
import com.baidu.navi.teamtrip.event.MemberRemoveEvent;
import com.baidu.navi.teamtrip.event.MemberSelectedEvent;
import com.baidu.navi.teamtrip.event.MultiMemberLocationChangeEvent;
import com.baidu.navi.teamtrip.event.TeamClearEvent;
import com.baidu.navi.teamtrip.event.TeamStatusChangeEvent;
import com.baidu.navi.teamtrip.event.TeamUpdateEvent;
import com.baidu.navi.teamtrip.map.TTItemizedOverlay;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navi.teamtrip.utils.TransformUtils;
import com.baidu.navi.teamtrip.widget.LionComfirmDialog;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMOperableNotificationView;
import com.baidu.navisdk.ui.util.BNStyleManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TTGlobalEventHandler {
    /**
     * No handler below receives anything until this runs, because EventBus finds subscriber
     * methods only on registered objects.
     */
    void attach() {
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with attach; after this no further events reach this instance.
     */
    void detach() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Location, online-status and nickname changes all take the same path: only this one member's
     * marker is refreshed.
     */
    public void onEventMainThread(MemberLocationChangeEvent event) {
        TTMapManager.instance().updateMemberStatus(event.getMember());
    }

    public void onEventMainThread(MemberOnlineStatusChangeEvent event) {
        TTMapManager.instance().updateMemberStatus(event.getMember());
    }
    
    public void onEventMainThread(MemberNicknameChangeEvent event) {
        TTMapManager.instance().updateMemberStatus(event.getMember());
    }

    /**
     * The batch form hands the whole list to TTMapManager in one call instead of one update per
     * member.
     */
    public void onEventMainThread(MultiMemberLocationChangeEvent event) {
        TTMapManager.instance().updateMembersStatus(event.getMemberList());
    }

    
    /**
     * Only reason 0 adds a marker; an event with any other reason is ignored here.
     */
    public void onEventMainThread(MemberAddEvent event) {
        if (event.getReason() == 0) {
            TTMapManager.instance().addMember(event.getMember());
        }
    }
    
    /**
     * Reasons 0 and 1 both show a toast and remove the marker, differing only in the message text;
     * any other reason leaves the map untouched.
     */
    public void onEventMainThread(MemberRemoveEvent event) {
        switch (event.getReason()) {
            case 0:
                ToastUtil2.showToast(event.getMember().nickname + "已退出队伍");
                TTMapManager.instance().removeMember(event.getMember());
                break;
            case 1:
                ToastUtil2.showToast(event.getMember().nickname + "已被移出队伍");
                TTMapManager.instance().removeMember(event.getMember());
                break;
            default:
                break;
        }
    }
    
    /**
     * Only type 1 is handled. The map destination is updated for every member, including the
     * creator, before the creator check returns, so only non-creators are prompted to follow the
     * new destination.
     */
    public void onEventMainThread(TeamStatusChangeEvent event) {
        if(event.getType() == 1){
            TTMapManager.instance().updateDestination(TTModelManager.instance().getTeamDestination()); 
            
            if(TTModelManager.instance().isTeamCreator() == true){
                return;
            }

            // The prompt depends on the current fragment type: 52 gets a dialog, 113 gets a
            // route-guide notification, and any other page gets no prompt.
            final int pageType = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();
            switch (pageType) {
                case 52:
                    // Kept in a field so that a later TeamClearEvent with reason 1 can dismiss it;
                    // each new destination change replaces the reference.
                    mCommonDlg = new LionComfirmDialog(BNContextManager.getInstance().getOuterActivity());
                    mCommonDlg.setContentMessage(TTModelManager.instance().getTeamDestination().changeStr)
                            .setFirstBtnText("确认").setSecondBtnText("取消")
                            .setOnFirstBtnClickListener(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // On confirm, the handler returns to page 17 first and then
                                    // starts route calculation to the team destination read at
                                    // click time, not at event time.
                                    NaviManager.getInstance().getNaviFragmentManager().backTo(17, null);
                                    SearchPoi searchPoi = TransformUtils.transformDestinationToSearchPoi(TTModelManager.instance().getTeamDestination());
                                    // A destination with no guide point is marked with type 2
                                    // before routing. For example, a guide point of (0, 0) sets
                                    // mType to 2, while (39915000, 116404000) leaves it unchanged.
                                    if(searchPoi.mGuidePoint.getLatitudeE6() == 0 && searchPoi.mGuidePoint.getLongitudeE6() == 0){
                                    	searchPoi.mType = 2;
                                    }
                                    PoiController.getInstance().startCalcRoute(searchPoi);
                                }
                            });
                    DialogManager.getInstance().showDialog(mCommonDlg);
                    break;
                case 113:
                	RGNotificationController.getInstance().showDestinationChange("",
                    		TTModelManager.instance().getTeamDestination().changeStr,
							new RGMMOperableNotificationView.NotificationClickListener() {

								@Override
								public void onConfirmBtnClick() {
									// The team may have been cleared between showing the
									// notification and the click; in that case a toast is shown
									// and the rank view is hidden instead of changing the route.
									if(TTModelManager.instance().teamNull() == true){
										ToastUtil2.showToast("队伍已不存在");
                                        RGMapModeViewController.getInstance().hideTeamTripRankView();
										return;
									}
									TTDestinationModel destinationModel = TTModelManager.instance().getTeamDestination();
									GroupDestination destination = new GroupDestination();
							        destination.setName(destinationModel.name);
							        destination.setUid(destinationModel.locId);
							        // Longitude comes first, then latitude, both as E6 integers,
							        // for example "116404000,39915000".
							        destination.setLocation(destinationModel.point.getLongitudeE6() + "," + destinationModel.point.getLatitudeE6());
							        // The creation time is in whole seconds: 1700000000123 ms
							        // divided by 1000 gives "1700000000".
							        destination.setCTime("" + System.currentTimeMillis() / 1000L);
							        // This is the same zero-coordinate rule as in the dialog path,
							        // here setting the POI type on the GroupDestination.
							        if(destinationModel.point.getLatitudeE6() == 0 && destinationModel.point.getLongitudeE6() == 0){
							        	destination.setPoiType(2);
							        }
									RGEngineControl.getInstance().modifyDestination(destination);
								}

								@Override
								public void onCancelBtnClick() {
		                            // Cancel only hides the rank view; the route and destination
		                            // stay as they were.
		                            RGMapModeViewController.getInstance().hideTeamTripRankView();
								}

								@Override
								public void onAutoHideWithoutClick() {
								}
							});
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * This is the only state shared between handlers: written by the destination-change dialog
     * path and read by team-clear reason 1.
     */
    private LionComfirmDialog mCommonDlg;
    
    /**
     * Each reason first shows its own feedback; the cleanup after the switch runs for every
     * reason, including unknown ones.
     */
    public void onEventMainThread(TeamClearEvent event) {
        switch (event.getReason()) {
            case 0:
                ToastUtil2.showToast("你已退出队伍");
                break;
            case 1:
                ToastUtil2.showToast("你已被移除出队伍");
                // Only a removal dismisses a pending destination dialog, and the isDismiss check
                // skips one the user has already closed.
                if(mCommonDlg != null && mCommonDlg.isDismiss() == false){
                    mCommonDlg.dismiss();
                }
                break;
            case 2:
                // Reason 2 is a disband; as with destination changes, the current fragment type
                // picks a dialog, a notification or a toast.
                final int pageType = NaviManager.getInstance().getNaviFragmentManager().getCurrentFragmentType();
                switch (pageType) {
                    case 52:
                        // This dialog is local rather than stored in mCommonDlg, so a later
                        // removal event will not dismiss it. The first button only closes it and
                        // keeps the current route; the second also returns to page 17.
                        LionComfirmDialog commonDialog = new LionComfirmDialog(BNContextManager.getInstance().getOuterActivity());
                        commonDialog.setContentMessage(event.getTeamName() + "已被解散，是否继续当前路线导航？")
                                .setFirstBtnText("确认").setSecondBtnText("退出").setOnFirstBtnClickListener(new ClickCallback() {
                            @Override
                            public void onClick() {
                                commonDialog.dismiss();
                            }
                        }).setOnSecondBtnClickListener(new ClickCallback() {
                            @Override
                            public void onClick() {
                                commonDialog.dismiss();
                                NaviManager.getInstance().getNaviFragmentManager().backTo(17, null);
                            }
                        });
                        DialogManager.getInstance().showDialog(commonDialog);
                        break;
                    case 113:
                        RGNotificationController.getInstance().showTeamDisband("",
                        		"队伍" + event.getTeamName() + "已被解散，是否继续当前路线导航。",
								new RGMMOperableNotificationView.NotificationClickListener() {

									@Override
									public void onConfirmBtnClick() {
									}

									@Override
									public void onCancelBtnClick() {
										// Declining quits navigation only if it has already begun.
										if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
											BaiduNaviSDKManager.getInstance().quitNavi();
										}
									}

									@Override
									public void onAutoHideWithoutClick() {
									}
								});
                        // The rank view is hidden as soon as the notification is shown, whatever
                        // the user then chooses.
                        RGMapModeViewController.getInstance().hideTeamTripRankView();
                        break;
                    case 114:
                        ToastUtil2.showToast(event.getTeamName() + BNStyleManager.getString(R.string.lion_team_disbanded));
                        break;
                    default:
                        // Any page other than 52, 113 or 114 gets this toast, which puts a prefix
                        // before the team name that the 114 case does not add.
                        ToastUtil2.showToast("队伍" + event.getTeamName() + BNStyleManager.getString(R.string.lion_team_disbanded));
                        break;
                }
                break;
            case 3:
                // For reason 3, the rank view is hidden only while navigation is running; the
                // toast is shown either way.
                if (BNavigator.isNaviBegin()) {
                    RGMapModeViewController.getInstance().hideTeamTripRankView();
                }
                ToastUtil2.showToast("账号在其它设备中使用组队出行功能");
                break;
            case 4:
                ToastUtil2.showToast("账号登出，禁用组队出行功能");
                break;
            default:
                break;
        }

        // This cleanup runs after every TeamClearEvent, whatever its reason.
        TTItemizedOverlay.getInstance().removeOverlay();
        BitmapImageCache.getInstance().clear();
        TTStateHelper.instance().leaveTeam();
    }
    
    public void onEventMainThread(TeamUpdateEvent event) {
        TTMapManager.instance().updateTeam();
    }
    
    public void onEventMainThread(MemberSelectedEvent event) {
        // Focus moves only to a member who became selected, but the status refresh runs either
        // way, so deselection also redraws the marker.
        if (event.getMember().isSelected) {
            TTMapManager.instance().focusMember(event.getMember());
        }
        TTMapManager.instance().updateMemberStatus(event.getMember());
    }

    /**
     * Returns true when either list is null, or when the POI's origin UID matches no node. When it
     * does match a node, it returns true only if that UID is also among the vias. For example, a
     * UID found in nodes but not in vias gives false.
     */
    private boolean isNewVia(ArrayList<RoutePlanNode> nodes,
                             ArrayList<RoutePlanNode> vias, SearchPoi poi) {
        if (nodes == null || vias == null) {
            return true;
        }

        boolean isNode = false;
        for (RoutePlanNode node : nodes) {
            // Matching stops at the first node with an equal UID; duplicates in nodes do not
            // change the result.
            if (node.mUID.equals(poi.mOriginUID)) {
                isNode = true;
                break;
            }
        }

        if (isNode) {
            for (RoutePlanNode via : vias) {
                if (via.mUID.equals(poi.mOriginUID)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    private void saveLastNaviNode(SearchPoi poi) {
        if (poi == null) {
            return;
        }

    }
    
}
