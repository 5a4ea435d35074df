/*
 * Runs the group-member screen of location sharing. It inflates the member layout into a host
 * container and wires its buttons. It draws each member's avatar as a map overlay and shows the
 * group's destination, name, member count and expiry time from the GroupInfoManager singleton.
 * show() is the entry point: flags "-1" and "0" first register for long-link events and map taps,
 * then displayGroupInfo builds the overlays and the list adapter. Each Member's head-focused flag
 * marks the one enlarged avatar, and both the map tap listener and the list click listener read
 * and flip it. Destination edits may first be resolved by a route plan, then go out as an HTTP
 * update whose success sets the mCurrent* fields that the navigate button reads.
 */
package com.baidu.navisdk.module.locationshare.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.baidunavis.map.NavOverlayItem;
import com.baidu.baidunavis.map.OverlayManager;
import com.baidu.baidunavis.map.OverlayTapListener;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.BNLocationShareRoutePlanedBean;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.locationshare.adapter.GroupMemberAdapter;
import com.baidu.navisdk.module.locationshare.impl.BNLocationChangeManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareManager;
import com.baidu.navisdk.module.locationshare.impl.BNLocationShareViewManager;
import com.baidu.navisdk.module.locationshare.listener.ILongLinkDataArrivedListener;
import com.baidu.navisdk.module.locationshare.listener.IQueryFinishCallback;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.model.Member;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.module.locationshare.network.NetworkConstants;
import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.nplatform.comapi.map.MapController;
import com.baidu.platform.comapi.map.OverlayItem;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ILongLinkDataArrivedListener lets the view manager push member, destination,
 * group-name, expiry, deletion and multi-device events here once initLocationShare has registered
 * this instance.
 */
public class BNLocationShareMemberView implements ILongLinkDataArrivedListener {
    private static final String TAG = "BNLocationShareMemberView";

    //成员页面顶部
    private View mLeftBack;
    private TextView mDestinationTv;//目的地
    private View mDestinationEdit;//修改目的地
    private View mDestinationGo;//导航到目的地
    /**
     * Button that recentres the map on the user's own position and keeps the current zoom level.
     */
    private View mMyLocation;
    /**
     * Button that fits every member with a parseable location into the map view through
     * fullViewGroupMember.
     */
    private View mFullViewMember;
    /**
     * Row holding the destination text and its buttons; displayGroupInfo makes it visible for
     * creator flag "1" or "0" only.
     */
    private View mDestinationContainer;

    //成员页面底部
    private View mBottomCard;//底部所有控件容器
    private TextView mGroupNameTv; //队伍名称
    private TextView mMemberNumberTV; //成员数量
    private TextView mExpireTime;    //队伍过期时间
    private TextView mMemberGotoGroupSetting;	//去队伍设置--跳转到队伍设置页
    /**
     * Horizontal list of member avatars; its layout manager and adapter are replaced on every
     * displayGroupInfo call.
     */
    private RecyclerView mMemberRecycler;

    /**
     * Container found in the host layout; the inflated content is added to it, and hide() and
     * displayGroupInfo toggle the container's visibility rather than the content's.
     */
    private ViewGroup mViewContainer;
    private View mContentView;
    /**
     * Held weakly so this view does not keep the manager alive; most uses check get() for null
     * before calling through it.
     */
    private WeakReference<BNLocationShareViewManager> mViewManager;
	/**
	 * Created anew by each displayGroupInfo call and null before the first one, which is why the
	 * long-link callbacks check it before refreshing the list.
	 */
	private GroupMemberAdapter mMemberAdapter;

    /**
     * Route-plan results are reposted through this handler before they touch the destination views
     * or send the update request.
     */
    private BNMainLooperHandler mRoutePlanDispatcherHandler = new BNMainLooperHandler("LocationShare-RoutePlan-Dispatcher");

    //导航到目的地所需参数
    private String mCurrentNameInfo;
    private String mCurrentUid;
    private int mCurrentLongitude = 0;
    private int mCurrentLatitude = 0;

    /**
     * Pixel sizes read from dimension resources in initSubView, before any formatting runs;
     * getFormattedDestination applies them as absolute size spans.
     */
    private int mDestKeywordTextSize;   //目的地中关键字大小
    private int mDestExtraTextSize;     //目的地中例如'附近的点'等文字大小

    /**
     * The layout is inflated without a parent and then attached to the container found in
     * parentContentView. Subviews and listeners are wired only when inflation returned a view, and
     * the other methods use the subview fields directly with no null checks of their own.
     */
    public BNLocationShareMemberView(Context context, View parentContentView,
                                    BNLocationShareViewManager viewManager) {
        mViewManager = new WeakReference<>(viewManager);
        mViewContainer = parentContentView.findViewById(R.id.location_share_group_member_container);
        mContentView = JarUtils.inflate(context, R.layout.nsdk_layout_location_share_group_member,
                null);
        if(mContentView != null) {
            mViewContainer.addView(mContentView);

            initSubView();
            initListener();
        } else {
            if(LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "BNLocationShareMemberView, mContentView=null");
            }
        }

    }

    /**
     * The two destination text sizes are read first, then every subview is found by id in the
     * inflated content, not in the host layout.
     */
    private void initSubView() {
        mDestKeywordTextSize = mContentView.getContext().getResources().
                getDimensionPixelSize(R.dimen.nsdk_location_share_member_dest_key_word_size);
        mDestExtraTextSize = mContentView.getContext().getResources().
                getDimensionPixelSize(R.dimen.nsdk_location_share_member_dest_extra_size);

        mDestinationContainer = mContentView.findViewById(R.id.location_share_destination_container);
        mLeftBack = mContentView.findViewById(R.id.left_imageview);
        mDestinationTv = mContentView.findViewById(R.id.location_share_destination_tv);//目的地
        mDestinationEdit = mContentView.findViewById(R.id.location_share_group_destination_edit);//修改目的地
        mDestinationGo = mContentView.findViewById(R.id.location_share_group_destination_go);
        mMyLocation = mContentView.findViewById(R.id.location_share_my_location);
        mFullViewMember = mContentView.findViewById(R.id.location_share_full_view_member);

        //成员页面底部
        mBottomCard = mContentView.findViewById(R.id.location_share_bottom_card_rl);
        mGroupNameTv = mContentView.findViewById(R.id.location_share_group_name_tv); //队伍名称
        mMemberNumberTV = mContentView.findViewById(R.id.location_share_group_member_number); //成员数量
        mExpireTime = mContentView.findViewById(R.id.location_share_group_member_expire_time);    //队伍过期时间
        mMemberGotoGroupSetting = mContentView.findViewById(R.id.location_share_go_to_group_setting);	//去队伍设置--跳转到队伍设置页
        mMemberRecycler = mContentView.findViewById(R.id.location_share_member_list);
    }

    private void initListener() {
        // The fast-double-click guard drops repeated taps before the back press is handed to the
        // view manager, if it is still alive.
        mLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                if(mViewManager.get() != null) {
                    mViewManager.get().onLeftBackPressed(v);
                }
            }
        });
        // Only a creator (flag "1") can open the destination search from the text itself, and only
        // while the text is empty. Once a destination is shown, the edit button becomes the way to
        // change it.
        mDestinationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //队长可以添加目的地
                if("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                    String destination = mDestinationTv.getText().toString().trim();
                    if (TextUtils.isEmpty(destination)) {
                        //跳转到目的地页面
                        BNMapProxy.jumpPage(13, destination == null ? "" : destination);
                    }
                }
            }
        });
        // Opens the same destination page as an empty-text click, prefilled with the stored
        // destination name or with an empty string when there is none.
        mDestinationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BNMapProxy.jumpPage(13,
                        TextUtils.isEmpty(mCurrentNameInfo) ? "" : mCurrentNameInfo);
            }
        });
        // Jumps to page 11 with a bundle that plans a route from the user's position to the stored
        // destination. A tap does nothing while no destination name is known.
        mDestinationGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "mDestinationGo.onClick(), mCurrentNameInfo=" + mCurrentNameInfo);
                }

                if(TextUtils.isEmpty(mCurrentNameInfo)) {
                    return;
                }
                // A user-operation statistic is recorded only after the empty-name check, so only
                // taps that actually navigate are counted.
                UserOPController.getInstance().add("y.1", "3", null, null);

                // endPointX and endPointY carry the stored integer longitude and latitude. They
                // keep their previous values, 0 at first, whenever no location string could be
                // parsed.
                Bundle bundle = new Bundle();
                bundle.putString("scene_target", "route_car_result_scene");
                bundle.putInt("entryType", 4);
                bundle.putInt("input_start_end", 1);
                boolean isHasUpdate = true;
                bundle.putBoolean("searchinput_isHasUpdate", isHasUpdate);
                // The start gets the fixed label for the user's own position. The end name is the
                // full stored destination, so it may still contain the newline that separates the
                // extra text.
                String sname = "我的位置";
                String ename = mCurrentNameInfo;
                bundle.putString("startName", sname);
                bundle.putString("endName", ename);
                bundle.putString("endUid", mCurrentUid);
                bundle.putInt("endPointX", mCurrentLongitude);
                bundle.putInt("endPointY", mCurrentLatitude);

                BNPageManager.getInstance().jumpTo(11, bundle, view.getContext());
            }
        });
        // Recentres on the user's own avatar at the current zoom level; passing true instead would
        // also set the map to level 19.
        mMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                moveMyHeadIconToCenter(false);
            }
        });
        //底部的时候，MapView上的点击事件被阻止了，将底部上不用监听地方设置监听，阻止事件传递--使其底部高度不被地图穿透
        mBottomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mMemberGotoGroupSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                if(mViewManager.get() != null) {
                    mViewManager.get().showContentView("2", "3");
                }
            }
        });
        // Fits all members into view; with a single member it recentres on the user's position
        // without zooming.
        mFullViewMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ForbidDaulClickUtils.isFastDoubleClick()) {
                    return;
                }
                fullViewGroupMember();
            }
        });
    }

    /**
     * Starts location-change handling and long-link delivery, registers this view for long-link
     * events, and installs new global map click and overlay tap listeners. show() calls this for
     * both "-1" and "0", so it can run more than once, and each run installs fresh listener
     * objects.
     */
    private void initLocationShare() {
        BNLocationChangeManager.getInstance().init();
        BNLocationShareManager.getInstance().registerLongLinkListener();
        mViewManager.get().addLongLinkDataArrivedListener(this);

        // Of all the map click callbacks, only a clicked map item is handled, and it is only
        // logged; every other callback is left empty.
        MapViewManager.getInstance().setMapClickListener(new MapClickListener() {
            @Override
            public void onMapAnimationFinish() {

            }

            @Override
            public void onMapClickedItem(int i, Point point, int i1) {
                if(LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "index=" + i);
                }
            }

            @Override
            public void onMapClickedTrafficUgcEventMapObj(String s, boolean b) {

            }

            @Override
            public void onMapClickedPoiObj(int i, int i1, int i2, int i3, String s, String s1, Point point) {

            }

            @Override
            public void onMapFavouritePoiClick(String s, String s1, Point point) {

            }

            @Override
            public void onMapReGeoPoiClick(Point point) {

            }

            @Override
            public void onMapClickedOPPoiEventMapObj(String s, Point point) {

            }

            @Override
            public void onMapPoiMarkerClick(String s, String s1, Point point) {

            }

            @Override
            public void onMapClickedRouteObj(String s, int i) {

            }

            @Override
            public void onMapClickedRouteLabelObj(String s, int i) {

            }

            @Override
            public void onMapClickedBackground(int i, int i1) {

            }
        });
        // Tapping an avatar on the map runs the same focus toggle as tapping it in the list.
        // Overlay ids are matched against member user ids to find the member.
        OverlayManager.getInstance().setOverlayTapListener(new OverlayTapListener() {
            @Override
            public boolean onTap(int index) {
                // The tapped index is used directly on the list OverlayManager returns, so it has
                // to follow that list's order.
                ArrayList<OverlayItem> allItems = OverlayManager.getInstance().getOverlays();
                if (allItems != null && allItems.size() > 0) {
                    OverlayItem selectedItem = allItems.get(index);
                    ArrayList<Member> groupMemberList = GroupInfoManager.getInstance().getGroupMembers();
                    if(LogUtil.LOGGABLE) {
                        LogUtil.e(TAG,
                                "index=" + index + ", allItems=" + allItems + ", groupMemberList=" + groupMemberList);
                    }
                    Member focusedHeadIconMember = null;
                    Member selectedMember = null;
                    // 查找当前放大的头像
                    for (Member member : groupMemberList) {
                        if (member.getIsHeadFocused()) {
                            focusedHeadIconMember = member;
                        }
                        // A single pass finds both the focused member and the member whose user id
                        // equals the tapped overlay's id. The loop does not break, so if several
                        // members are flagged as focused, the last one found wins.
                        if (member.getUserId().equals(selectedItem.getId())) {
                            selectedMember = member;
                        }
                    }
                    // There are three outcomes. Tapping the focused avatar unfocuses it and
                    // redraws it. With nothing focused, the tapped member becomes focused, is
                    // centred and is redrawn. Otherwise focus moves from the old member to the
                    // tapped one. A tap whose id matches no member changes nothing, even when
                    // another member is focused.
                    if (focusedHeadIconMember != null
                            && focusedHeadIconMember == selectedMember) {
                        focusedHeadIconMember.setIsHeadFocused(false);
                        displayMemberHeadIcon(
                                focusedHeadIconMember.getHeadIcon(),
                                focusedHeadIconMember);
                        //通知adapter数据变更，刷新相应的RecycleView子item
                        int changedIndex = mMemberAdapter.getMemberInfoList()
                                .indexOf(focusedHeadIconMember);
                        // The row is found with indexOf on the adapter's own list, so the list
                        // item redraws to show the new focus state.
                        mMemberAdapter.notifyItemChanged(changedIndex);
                    } else {
                        if (focusedHeadIconMember == null) {
                            if (selectedMember != null) {
                                selectedMember.setIsHeadFocused(true);
                                moveAndEnlargeHeadIcon(selectedMember);
                                //通知adapter数据变更，刷新相应的RecycleView子item
                                int changedIndex = mMemberAdapter.getMemberInfoList()
                                        .indexOf(selectedMember);
                                mMemberAdapter.notifyItemChanged(changedIndex);
                            }
                        } else {
                            if (selectedMember != null) {
                                focusedHeadIconMember.setIsHeadFocused(false);
                                displayMemberHeadIcon(
                                        focusedHeadIconMember.getHeadIcon(),
                                        focusedHeadIconMember);
                                int changedIndex1 = mMemberAdapter.getMemberInfoList()
                                        .indexOf(focusedHeadIconMember);
                                mMemberAdapter.notifyItemChanged(changedIndex1);
                                selectedMember.setIsHeadFocused(true);
                                moveAndEnlargeHeadIcon(selectedMember);
                                int changedIndex2 = mMemberAdapter.getMemberInfoList()
                                        .indexOf(selectedMember);
                                mMemberAdapter.notifyItemChanged(changedIndex2);
                            }
                        }
                    }
                }
                //是否是本地点击事件
                return true;
            }

            // Taps on a bare point and the three-argument variant are not handled and return
            // false.
            @Override
            public boolean onTap(Point point) {
                return false;
            }

            @Override
            public boolean onTap(int index, int i1, Point point) {
                return false;
            }
        });
    }

    /**
     * Centres the map on the user's own location, parsed as "longitude,latitude" from
     * GroupInfoManager's self info. Both parts are parsed as doubles and truncated to int, so
     * "1295.9,482.2" centres at 1295, 482. The move uses the eAnimationPos animation with duration
     * argument 400. isZoom true also sets level 19.
     */
    public static void moveMyHeadIconToCenter(boolean isZoom) {
        // A fresh LocData holds the target; its coordinates are filled only when the self info
        // exists and has a non-empty location.
        LocData locData = new LocData();
        Member selfInfo = GroupInfoManager.getInstance().getSelfInfo();
        if(selfInfo != null && !TextUtils.isEmpty(selfInfo.getLocation())) {
            String str[] = selfInfo.getLocation().split(",");
            double longitude = Double.valueOf(str[0]);
            double latitude = Double.valueOf(str[1]);
            locData.longitude = longitude;
            locData.latitude = latitude;
        }

        MapStatus mapStatus = BNMapController.getInstance().getMapStatus();
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "moveMyHeadIconToCenter(), needScale=" + isZoom
                    + ", mapStatus=" + mapStatus);
        }
        // Nothing moves when the controller returns no status. The fetched status is edited and
        // written back, so its other fields keep their current values.
        if(mapStatus != null) {
            mapStatus._CenterPtX = (int) locData.longitude;
            mapStatus._CenterPtY = (int) locData.latitude;
            if (isZoom) {
                mapStatus._Level = 19;
            }
            BNMapController.getInstance().setMapStatus(mapStatus, MapController.AnimationType.eAnimationPos,
                    400);
        }
    }

    /**
     * Works like moveMyHeadIconToCenter but for any member, without a zoom change and through the
     * two-argument setMapStatus. It does nothing unless the location splits into exactly two
     * non-empty parts.
     */
    private static void moveHeadIconToCenter(Member member) {
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "moveHeadIconToCenter(), member=" + member);
        }
        String location = member.getLocation();
        if(!TextUtils.isEmpty(location)) {
            String str[] = location.split(",");
            if(str != null && str.length == 2 && !TextUtils.isEmpty(str[0])
                   && !TextUtils.isEmpty(str[1])) {
                double longitude = Double.valueOf(str[0]);
                double latitude = Double.valueOf(str[1]);

                MapStatus mapStatus = BNMapController.getInstance().getMapStatus();
                if(LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "moveHeadIconToCenter(), member=" + member
                            + ", mapStatus=" + mapStatus);
                }
                if(mapStatus != null) {
                    mapStatus._CenterPtX = (int) longitude;
                    mapStatus._CenterPtY = (int) latitude;
                    BNMapController.getInstance().setMapStatus(mapStatus, MapController.AnimationType.eAnimationPos);
                }
            }
        }
    }

    /**
     * Callers set the member's focus flag before calling this, so the overlay re-added after
     * centring is built from the member in its focused state.
     */
    public static void moveAndEnlargeHeadIcon(Member member) {
        moveHeadIconToCenter(member);
        displayMemberHeadIcon(member.getHeadIcon(), member);
    }

    /**
     * @param flowRoleFlag ContentViewPage中哪些组员可见哪些不可见的标识
     */
    public void show(String flowRoleFlag) {
        // Flags "-1" and "0" hide the keyboard, set up listeners through initLocationShare, redraw
        // the group and then frame the map. Flag "3" only hides the keyboard and redraws, keeping
        // the existing listeners and the map position. Any other flag leaves the screen as it is.
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "show(), source=" + flowRoleFlag);
        }

        //切换界面，显示、隐藏键盘
        if("-1".equals(flowRoleFlag) ||
                "0".equals(flowRoleFlag) || "3".equals(flowRoleFlag)) {
            if(mViewManager.get() != null) {
                //这里隐藏键盘只是做一种保护--避免意外出现键盘在当前界面
                mViewManager.get().hideSoftInputBoard();
            }
        }

        // 队长入队：true---队长切换到成员View时需要重新初始化位置共享，邀请新成员入队时也需要
        if("-1".equals(flowRoleFlag) || "0".equals(flowRoleFlag)) {
            initLocationShare();
        }
        if("-1".equals(flowRoleFlag) || "0".equals(flowRoleFlag)
                 || "3".equals(flowRoleFlag)) {
            ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
            //从其他界面返回到成员页面时，也需要刷新组员头像
            displayGroupInfo(memberList);
            //队长成功建组，网络成功后移地图到中心，并显示队伍信息
            if("-1".equals(flowRoleFlag) || "0".equals(flowRoleFlag) ) {
                // A lone member centres the map on the user at level 19; two or more members are
                // framed together by fullViewGroupMember.
                if (memberList.size() == 1) {
                    moveMyHeadIconToCenter(true);
                } else {
                    fullViewGroupMember();
                }
            }
        }
    }

    /**
     * Hides the whole container. show() never makes it visible itself; displayGroupInfo does, and
     * only for a non-empty member list.
     */
    public void hide() {
        mViewContainer.setVisibility(View.GONE);
    }

    /**
     * 修改目的地
     */
    public void modifyDestination(Bundle destInfo) {
        // The bundle supplies name, optional extra text, uid and integer coordinates, and
        // Bundle.getInt yields 0 for a missing key. With no uid and both coordinates 0, the place
        // is first resolved through a route plan from the current position. Otherwise the update
        // request is sent at once.
        if(mDestinationTv != null) {
            if(LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "modifyDestination(), destInfo=" + destInfo);
            }
            String destName = destInfo.getString("destination_name");
            String destExtra = destInfo.getString("destination_extra");
            String destUid = destInfo.getString("destination_uid");
            int destLongitude = destInfo.getInt("destination_longitude");
            int destLatitude = destInfo.getInt("destination_latitude");

            if(TextUtils.isEmpty(destUid) && destLongitude == 0 && destLatitude == 0) {
                //请求算路获取目的地详情
                requestDetailInfoForDest(destName, new BNRoutePlanListenerV2() {
                    @Override
                    public void onRoutePlan(final int resultType, final int status, final BNRoutePlanSessionV2 bnRoutePlanSession, Bundle bundle) {
                        // The result is reposted through mRoutePlanDispatcherHandler. The captured
                        // bundle values act as fallbacks that the route result may overwrite.
                        mRoutePlanDispatcherHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                String detailName = destName;
                                String detailExtra = destExtra;
                                String detailUid = destUid;
                                int detailLongitude = destLongitude;
                                int detailLatitude = destLatitude;
                                // Result 4097 takes the end name, uid and point from the planned
                                // cars data. Result 4107 calls onAddressList(false) and keeps the
                                // original values. Any other result only logs and returns, so no
                                // event is sent and no update is requested.
                                switch (resultType) {
                                    case 4097:
                                        detailName = CarsUtils.getCarEndName(CarsUtils.getCars());
                                        detailUid = CarsUtils.getCarEndUid(CarsUtils.getCars());
                                        detailLongitude = CarsUtils.getCarEndPoint(CarsUtils.getCars()).getIntX();
                                        detailLatitude = CarsUtils.getCarEndPoint(CarsUtils.getCars()).getIntY();
                                        break;
                                    case 4107:
                                        BNMapProxy.onAddressList(false);
                                        break;
                                    default:
                                        if (LogUtil.LOGGABLE) {
                                            LogUtil.e(TAG, "modifyDestination, detailName=" + detailName + ", detailExtra=" + detailExtra
                                                    + ", detailUid=" + detailUid + ", detailLongitude=" + detailLongitude
                                                    + ", detailLatitude=" + detailLatitude);
                                        }
                                        return;
                                }
                                // For both handled results an event reports that the
                                // location-share route plan finished, and the session's cached
                                // request is removed when a session was delivered.
                                BNEventCenter.getInstance().
                                        call(new BNLocationShareRoutePlanedBean(true));
                                if (bnRoutePlanSession != null) {
                                    BNRoutePlaner.getInstance().removeRequestCache(bnRoutePlanSession.getSessionID());
                                }
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "requestModifyDestination, detailName=" + detailName + ", detailExtra=" + detailExtra
                                            + ", detailUid=" + detailUid + ", detailLongitude=" + detailLongitude + ", detailLatitude=" + detailLatitude);
                                }
                                //有uid或经纬度时请求修改目的地
                                if (!TextUtils.isEmpty(detailUid) || detailLongitude != 0 || detailLatitude != 0) {
                                    requestModifyDestination(detailName, detailExtra, detailUid, detailLongitude, detailLatitude);
                                }
                            }

                        });
                    }

                    @Override
                    public String getName() {
                        return null;
                    }
                });
            } else {
                //请求修改目的地
                requestModifyDestination(destName, destExtra, destUid, destLongitude, destLatitude);
            }
        }
    }

    /**
     * 请求修改目的地
     */
    private void requestModifyDestination(final String destName, final String destExtra,
                                          final String destUid, final int destLongitude, final int destLatitude) {
        // Sends the new destination to "group/updateinfo/" with type "2" and a JSON content of
        // name, "longitude,latitude" and uid. Local state changes only after the server confirms.
        // With no network available, it shows a toast and sends nothing.
        if(!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), "网络异常，请稍后重试");
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", GroupInfoManager.getInstance().getGroupId());
        params.put("type", "2");
        JSONObject contentObj = new JSONObject();
        try {
            // The name joins keyword and extra with a newline, the same form
            // getFormattedDestination splits later. For name "Station", extra "Gate 2" and
            // coordinates 100, 200, the content has name "Station\nGate 2" and location "100,200".
            String location = destLongitude + "," + destLatitude;
            contentObj.put("name", destName +
                    (TextUtils.isEmpty(destExtra) ? "" : "\n" + destExtra));
            contentObj.put("location", location);
            contentObj.put("uid", destUid);
        } catch (JSONException e) {
            LogUtil.printException(TAG + ", modifyDestination", e);
        }
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "contentObj=" + contentObj.toString());
        }
        params.put("content", contentObj.toString());
        HttpRequestManager.getInstance().performHttpRequest("group/updateinfo/",
                params,
                new BNHttpTextResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        if(LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onSuccess(), statusCode = " + statusCode
                                    + ", responseString=" + responseString);
                        }
                        try {
                            // The reply must hold a "result" object. A missing error or type reads
                            // as -1 and counts as failure. Only type 2004 together with error 0
                            // counts as success; every other combination, and any parse error,
                            // shows the same failure toast.
                            JSONObject result = new JSONObject(responseString).getJSONObject("result");
                            int errorCode = result.optInt("error", -1);
                            int type = result.optInt("type", -1);
                            if(LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "requestModifyDestination(), errorCode=" + errorCode
                                        + ", type=" + type);
                            }

                            if(errorCode == -1 || type == -1) {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                        "目的地修改失败，请重试");
                                return;
                            }

                            if (type == 2004) {
                                if(errorCode == 0) {
                                    //修改目的地数据和显示
                                    UserOPController.getInstance().add("y.1", "2", null, null);
                                    // The stored name is rebuilt in the same joined form that was
                                    // sent, so the navigate button and later formatting see the
                                    // server's copy.
                                    mCurrentNameInfo = destName + (TextUtils.isEmpty(destExtra) ? "" : "\n" + destExtra);
                                    mCurrentUid = destUid;
                                    mCurrentLongitude = destLongitude;
                                    mCurrentLatitude = destLatitude;
                                    SpannableStringBuilder destinationText
                                            = getFormattedDestination(mCurrentNameInfo);
                                    mDestinationTv.setText(destinationText);
                                    mDestinationEdit.setVisibility(View.VISIBLE);
                                    mDestinationGo.setVisibility(View.VISIBLE);
                                    // GroupInfoManager's destination is replaced with the new one,
                                    // stamped with the current time in whole seconds, so later
                                    // displayGroupInfo calls show it.
                                    GroupDestination groupDestination = new GroupDestination();
                                    groupDestination.setName(mCurrentNameInfo);
                                    groupDestination.setUid(mCurrentUid);
                                    groupDestination.setLocation(mCurrentLongitude + "," + mCurrentLatitude);
                                    groupDestination.setCTime("" + System.currentTimeMillis() / 1000);
                                    GroupInfoManager.getInstance().setDestination(groupDestination);
                                } else {
                                    TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                            "目的地修改失败，请重试");
                                }
                            } else {
                                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                        "目的地修改失败，请重试");
                            }
                        } catch (JSONException e) {
                            LogUtil.printException(TAG + ", modify GroupDestination", e);
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                    "目的地修改失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString, Throwable throwable) {
                        if(LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onFailure(), statusCode = " + statusCode
                                    + ", responseString=" + responseString);
                        }
                        //网络请求失败提示
                        TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                "目的地修改失败，请重试");
                    }
                });
    }

    /**
     * Splits the stored name at newlines, keeps the parts before and after the first one, and
     * drops anything after a second newline. The keyword is shown as "目的地-" plus the keyword, with
     * the keyword size and the first colour. The extra goes on a new line with the extra size and
     * the second colour. For "Station\nGate 2" the result has two lines, "目的地-Station" and "Gate
     * 2". Empty or null input returns null, which TextView.setText shows as empty.
     */
    private SpannableStringBuilder getFormattedDestination(String destination) {
        if(TextUtils.isEmpty(destination)) {
            return null;
        }
        String destKeyword = destination;
        String destExtra = "";
        if(destination.contains("\n")) {
            String destNames[] = destination.split("\n");
            destKeyword = destNames[0];
            destExtra = destNames[1];
        }
        SpannableStringBuilder destinationText = new SpannableStringBuilder("");
        // An empty keyword, for example when the input starts with a newline, skips the prefixed
        // line, yet the extra is still preceded by a newline.
        if(!TextUtils.isEmpty(destKeyword)) {
            String destKeywordText = "目的地-" + destKeyword;
            SpannableString keywordTotal = new SpannableString(destKeywordText);
            AbsoluteSizeSpan keywordSize = new AbsoluteSizeSpan(mDestKeywordTextSize);
            keywordTotal.setSpan(keywordSize, 0, destKeywordText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan destKeywordColor = new ForegroundColorSpan(Color.parseColor("#333333"));
            keywordTotal.setSpan(destKeywordColor, 0, destKeywordText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            destinationText.append(keywordTotal);
        }
        if(!TextUtils.isEmpty(destExtra)) {
            SpannableString destExtraTotal = new SpannableString(destExtra);
            AbsoluteSizeSpan destExtraSize = new AbsoluteSizeSpan(mDestExtraTextSize);
            destExtraTotal.setSpan(destExtraSize, 0, destExtra.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan keywordColor = new ForegroundColorSpan(Color.parseColor("#999999"));
            destExtraTotal.setSpan(keywordColor, 0, destExtra.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            destinationText.append("\n");
            destinationText.append(destExtraTotal);
        }
        return destinationText;
    }

    /**
     * 查询队伍信息并显示
     */
    private void queryAndDisplayGroupInfo() {
        // Queries group info and redraws from GroupInfoManager on response code 0. A non-zero code
        // shows a toast with the code, plus its text from NETWORK_ERRORS when one is known, but
        // only while logging is enabled. A failed query shows nothing.
        BNLocationShareManager.getInstance().queryGroupInfo(new IQueryFinishCallback() {
            @Override
            public void onQuerySuccess(int responseCode) {
                if (responseCode == 0) {
                    displayGroupInfo(GroupInfoManager.getInstance().getGroupMembers());
                } else {
                    if(LogUtil.LOGGABLE) {
                        String errorText = NetworkConstants.NETWORK_ERRORS.get(responseCode);
                        if (!TextUtils.isEmpty(errorText)) {
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                    "errorCode=" + responseCode + ", " + errorText);
                        } else {
                            TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(),
                                    "errorCode=" + responseCode);
                        }
                    }
                }
            }

            @Override
            public void onQueryFailure() {
                //网络错误不提示用户
            }
        });
    }

    /**
     * Redraws the member screen from memberList. First, overlays whose id matches no member are
     * removed. Then each member's avatar overlay is drawn, and the destination row, group name,
     * count, expiry and list adapter are refreshed. Everything after the avatar step depends only
     * on GroupInfoManager and memberList, so every iteration writes the same values. A null or
     * empty list changes nothing, not even the container's visibility.
     */
    private void displayGroupInfo(final ArrayList<Member> memberList) {
        if(memberList != null) {
            if(memberList.size() > 0) {
                filterGroupMembers(memberList);
                for(final Member member : memberList) {
                    displayMemberHeadIcon(member.getHeadIcon(), member);
                    // The destination name and uid are taken whenever a destination exists. The
                    // coordinates are overwritten only for a location with two non-empty parts,
                    // parsed as doubles and truncated, so "100.8,200.3" stores 100 and 200.
                    GroupDestination groupDestination = GroupInfoManager.getInstance().getDestination();
                    if(groupDestination != null) {
                        mCurrentNameInfo = groupDestination.getName();
                        mCurrentUid = groupDestination.getUid();
                        String location = groupDestination.getLocation();
                        if(!TextUtils.isEmpty(location)) {
                            String str[] = location.split(",");
                            if(str != null && str.length == 2 && !TextUtils.isEmpty(str[0])
                                    && !TextUtils.isEmpty(str[1])) {
                                mCurrentLongitude = Double.valueOf(str[0]).intValue();
                                mCurrentLatitude = Double.valueOf(str[1]).intValue();
                            }
                        }
                    }
                    //队长可以修改组队目的地，添加了目的地需要显示修改按钮，没有添加就不显示，点击默认进入目的地搜索界面
                    if("1".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                        if (groupDestination != null) {
                            mDestinationTv.setText(getFormattedDestination(groupDestination.getName()));
                            mDestinationTv.setVisibility(View.VISIBLE);
                            mDestinationEdit.setVisibility(View.VISIBLE);
                            mDestinationGo.setVisibility(View.VISIBLE);
                            mDestinationContainer.setVisibility(View.VISIBLE);
                        } else {
                            mDestinationTv.setText("");
                            mDestinationTv.setVisibility(View.VISIBLE);
                            mDestinationEdit.setVisibility(View.GONE);
                            mDestinationGo.setVisibility(View.GONE);
                            mDestinationContainer.setVisibility(View.VISIBLE);
                        }
                    } else if("0".equals(GroupInfoManager.getInstance().getIsGroupCreator())) {
                        //普通组员根据是否有目的地显示不同内容
                        if(groupDestination != null) {
                            mDestinationTv.setText(getFormattedDestination(groupDestination.getName()));
                            mDestinationTv.setVisibility(View.VISIBLE);
                            mDestinationEdit.setVisibility(View.GONE);
                            mDestinationGo.setVisibility(View.VISIBLE);
                            mDestinationContainer.setVisibility(View.VISIBLE);
                        } else {
                            mDestinationTv.setText("");
                            mDestinationTv.setHint("等待队长设置目的地");
                            mDestinationTv.setVisibility(View.VISIBLE);
                            mDestinationEdit.setVisibility(View.GONE);
                            mDestinationGo.setVisibility(View.GONE);
                            mDestinationContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    // Creator flags other than "1" and "0" leave the destination row as it was.
                    // The count is then shown in the form "(N人)" from GroupInfoManager's member
                    // count, not from the list size.
                    mGroupNameTv.setText(GroupInfoManager.getInstance().getGroupName()); //队伍名称
                    mMemberNumberTV.setText("("+GroupInfoManager.getInstance().getGroupMemberCount()+"人)"); //成员数量

                    // The expiry is read as seconds since the epoch. A "null" or empty value falls
                    // back to now plus 172800 seconds. The value is multiplied by 1000 and
                    // formatted as year-month-day hour:minute in the default time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                    String groupExpireTime = GroupInfoManager.getInstance().getGroupExpireTime();
                    if(LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "displayGroupInfo(), groupExpireTime="
                                + groupExpireTime);
                    }
                    //默认有两天时间
                    if("null".equals(groupExpireTime) || TextUtils.isEmpty(groupExpireTime)) {
                        groupExpireTime = (System.currentTimeMillis() / 1000 + 172800) + "";
                    }

                    long groupExpire = Long.parseLong(groupExpireTime) * 1000;
                    String time = sdf.format(new Date(groupExpire));
                    mExpireTime.setText(time +"自动解散");

                    //recyclerView组员头像显示
                    mMemberRecycler.setLayoutManager(new LinearLayoutManager(BNContextManager.getInstance().getOuterActivity(), LinearLayoutManager.HORIZONTAL, false));

                    // A new horizontal layout manager and a new adapter replace the previous ones
                    // each time. The adapter receives the weak manager reference itself.
                    mMemberAdapter = new GroupMemberAdapter(memberList, mViewManager);

                    // List clicks follow the map tap's focus rule but work by position. The first
                    // flagged index is found. The clicked row is then unfocused if it was the
                    // focused one, focused if no row was, or takes over focus from the old row.
                    // Every changed row is notified.
                    mMemberAdapter.setOnItemClickedListener(new GroupMemberAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClicked(View view,
                                                  Member member, int position) {
                            int focusedHeadIconIndex = -1;
                            ArrayList<Member> allItems = mMemberAdapter.getMemberInfoList();
                            // 查找当前放大的头像
                            if (allItems != null && allItems.size() > 0) {
                                for (int i = 0; i < allItems.size(); ++i) {
                                    Member member1 = allItems.get(i);
                                    if (member1.getIsHeadFocused()) {
                                        focusedHeadIconIndex = i;
                                        break;
                                    }
                                }
                            }
                            if (focusedHeadIconIndex == position) {
                                member.setIsHeadFocused(false);
                                displayMemberHeadIcon(member.getHeadIcon(), member);
                                //通知adapter数据变更，刷新相应的RecycleView子item
                                mMemberAdapter.notifyItemChanged(focusedHeadIconIndex);
                            } else if (focusedHeadIconIndex == -1) {
                                member.setIsHeadFocused(true);
                                moveAndEnlargeHeadIcon(member);
                                mMemberAdapter.notifyItemChanged(position);
                            } else {
                                if (allItems != null && allItems.size() > 0) {
                                    Member focusedMember = allItems.get(focusedHeadIconIndex);
                                    focusedMember.setIsHeadFocused(false);
                                    displayMemberHeadIcon(focusedMember.getHeadIcon(), focusedMember);
                                    mMemberAdapter.notifyItemChanged(focusedHeadIconIndex);
                                    member.setIsHeadFocused(true);
                                    moveAndEnlargeHeadIcon(member);
                                    mMemberAdapter.notifyItemChanged(position);
                                }
                            }
                        }
                    });
                    mMemberRecycler.setAdapter(mMemberAdapter);
                    // The container becomes visible only here, after every part of the screen has
                    // been filled.
                    mViewContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * MapView过滤并移除组员群组信息中不存在的头像显示
     */
    private static void filterGroupMembers(ArrayList<Member> memberList) {
        // The check runs only when the overlay count differs from the member count. It first
        // collects the overlays whose id equals no member's user id, then removes them in a
        // separate loop once the scan is done. With 4 overlays and 3 members, the overlay whose id
        // belongs to none of the members is removed.
        ArrayList<OverlayItem> allOverlayItems = OverlayManager.getInstance().getOverlays();
        if (allOverlayItems != null && memberList != null
                && allOverlayItems.size() != memberList.size()) {
            ArrayList<OverlayItem> filteredItem = new ArrayList<>();

            for(OverlayItem overlayItem : allOverlayItems) {
                boolean isExist = true;
                for(final Member member : memberList) {
                    if(overlayItem.getId().equals(member.getUserId())) {
                        isExist = false;
                        break;
                    }
                }
                if(isExist) {
                    filteredItem.add(overlayItem);
                }
            }
            for(OverlayItem overlayItem : filteredItem) {
                OverlayManager.getInstance().removeOverlayById(overlayItem.getId());
            }
        }
    }

    /**
     * Builds a map overlay for one member from its "longitude,latitude" location and adds it, with
     * the member's user id as the overlay id. A null member, or a location that is empty, does not
     * have two parts, or has an empty part, adds nothing. The icon factory receives the role DUAL
     * for a creator who is also the user, CAPTAIN for any other creator, SELF for the user, and
     * MEMBER otherwise. A null head icon is replaced by the factory's default image.
     */
    public static void displayMemberHeadIcon(Drawable headIcon, Member member) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "displayMemberHeadIcon(), member=" + member);
        }
        if (member != null) {
            String location = member.getLocation();
            if (TextUtils.isEmpty(location)) return;
            String str[] = location.split(",");
            if (str == null || str.length != 2) return;
            if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) return;
            double longitude = Double.valueOf(str[0]);
            double latitude = Double.valueOf(str[1]);
            Point geoPoint = new Point(longitude, latitude);
            NavOverlayItem groupMemberItem = new NavOverlayItem(geoPoint, "", "");
            groupMemberItem.setId(member.getUserId());
            //设置头像图标的中心点
            groupMemberItem.setAnchor(0.5f, 0.86435f);

            BNLocationShareHeadIconFactory.MemberRole memberRole;
            if (member.getUserId().equals(GroupInfoManager.getInstance().getGroupCreator())) {
                memberRole = BNLocationShareHeadIconFactory.MemberRole.CAPTAIN;
                if (GroupInfoManager.isSelf(member.getUserId())) {
                    memberRole = BNLocationShareHeadIconFactory.MemberRole.DUAL;
                }
            } else {
                if (GroupInfoManager.isSelf(member.getUserId())) {
                    memberRole = BNLocationShareHeadIconFactory.MemberRole.SELF;
                } else {
                    memberRole = BNLocationShareHeadIconFactory.MemberRole.MEMBER;
                }
            }

            if (headIcon == null) {
                Drawable defaultHeadIcon = BNLocationShareHeadIconFactory.getDefaultHeadIcon();
                groupMemberItem.setMarker(BNLocationShareHeadIconFactory.createHeadIcon(
                        memberRole, defaultHeadIcon, member));
            } else {
                groupMemberItem.setMarker(BNLocationShareHeadIconFactory.createHeadIcon(
                        memberRole, headIcon, member));
            }

            groupMemberItem.setTitle(member.getNickName());
            groupMemberItem.addClickRect(BNLocationShareHeadIconFactory.getHeadIconClickRect());
            if (member.getIsHeadFocused()) {
                // A member whose head is focused is added with the enlarged marker, and an
                // unfocused one is added as usual. The caller must set the focus flag before calling this.
                OverlayManager.getInstance().addOverlay(groupMemberItem);
            } else {
                OverlayManager.getInstance().addOverlay(groupMemberItem);
            }
            // A rounded icon for the member is requested only after the overlay with the default
            // image has been added.
            if (headIcon == null) {
                BNLocationShareHeadIconFactory.requestRoundedHeadIcon(member);
            }
        }
    }

    /**
     * Applies one long-link member change by type. "quit" and a kick of another member remove the
     * overlay and refresh the count and the list; a quit also shows a toast. "add" draws the new
     * avatar and refreshes the count and the list. Location, nickname and offline changes redraw
     * the avatar, and the last two also refresh the list. Being kicked oneself shows a blocking
     * dialog. Unknown types are ignored.
     */
    @Override
    public void onMemberChangedListener(Member member, String changeType) {
        switch (changeType) {
            case "quit":
                //更新原组员队伍集合，删除退出组员
                OverlayManager.getInstance().removeOverlayById(member.getUserId());

                //刷新人数
                mMemberNumberTV.setText("("+GroupInfoManager.getInstance().getGroupMemberCount()+"人)");
                // The list refresh is skipped until displayGroupInfo has created an adapter. When
                // it runs, the adapter's model is replaced from GroupInfoManager and redrawn as a
                // whole.
                if(mMemberAdapter != null) {
                    mMemberAdapter.updateAdapterModel(GroupInfoManager.getInstance().getGroupMembers());
                    mMemberAdapter.notifyDataSetChanged();
                }

                //提示XXX已退出队伍
                TipTool.onCreateToastDialog(BNContextManager.getInstance().getOuterActivity(), member.getNickName() + "已退出队伍");
                break;
            case "add":
                //有进群的情况
                displayMemberHeadIcon(member.getHeadIcon(), member);
                //刷新人数
                mMemberNumberTV.setText("("+GroupInfoManager.getInstance().getGroupMemberCount()+"人)");
                if(mMemberAdapter != null) {
                    mMemberAdapter.updateAdapterModel(GroupInfoManager.getInstance().getGroupMembers());
                    mMemberAdapter.notifyDataSetChanged();
                }
                break;
            case "location_changed":
                displayMemberHeadIcon(member.getHeadIcon(), member);
                break;
            case "nick_name_changed":
                displayMemberHeadIcon(member.getHeadIcon(), member);
                if(mMemberAdapter != null) {
                    mMemberAdapter.updateAdapterModel(GroupInfoManager.getInstance().getGroupMembers());
                    mMemberAdapter.notifyDataSetChanged();
                }
                break;
            case "kicked": // 被踢出队伍
                // When the kicked user is this device's user, any current dialog is hidden first.
                // A non-cancelable dialog is then shown and registered as current, so a later
                // event can close it. Confirming clears every overlay and returns the manager to
                // content view "-1" with flag "0".
                if (GroupInfoManager.isSelf(member.getUserId())) {
                    SpannableString clickSp = new SpannableString("我知道了");
                    ForegroundColorSpan foregroundColorSpanClick = new ForegroundColorSpan(Color.parseColor("#3385ff"));
                    clickSp.setSpan(foregroundColorSpanClick, 0, "我知道了".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    BNLocationShareViewManager.hideCurrentDialog();
                    final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
                    dialog.setCancelable(false);
                    dialog.setContentMessage("你已被移出队伍").setContentCenter()
                            .setFirstBtnText(clickSp).setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            OverlayManager.getInstance().clear();
                            if(mViewManager.get() != null) {
                                mViewManager.get().showContentView("-1", "0");
                            }
                        }
                    }).show();
                    BNLocationShareViewManager.setCurrentDialog(dialog);
                } else {
                    // A different member being kicked is handled like a quit but without the
                    // toast.
                    OverlayManager.getInstance().removeOverlayById(member.getUserId());
                    mMemberNumberTV.setText("("+GroupInfoManager.getInstance().getGroupMemberCount()+"人)");
                    if(mMemberAdapter != null) {
                        mMemberAdapter.updateAdapterModel(GroupInfoManager.getInstance().getGroupMembers());
                        mMemberAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case "offline_state_changed": // 成员离线状态改变
                displayMemberHeadIcon(member.getHeadIcon(), member);
                if(mMemberAdapter != null) {
                    mMemberAdapter.updateAdapterModel(GroupInfoManager.getInstance().getGroupMembers());
                    mMemberAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    //长连接监听回调事件 解散群
    @Override
    public void onGroupDeletedListener(String groupId, String groupName) {
        // Group deletion uses the same blocking dialog flow as being kicked, naming the group.
        // Confirming clears all overlays and returns to content view "-1" with flag "0".
        SpannableString clickSp = new SpannableString("知道了");
        ForegroundColorSpan foregroundColorSpanClick = new ForegroundColorSpan(Color.parseColor("#3385ff"));
        clickSp.setSpan(foregroundColorSpanClick, 0, "知道了".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        BNLocationShareViewManager.hideCurrentDialog();
        final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        dialog.setCancelable(false);
        dialog.setContentMessage("队伍" + groupName + "已被解散").setContentCenter()
                .setFirstBtnText(clickSp).setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                OverlayManager.getInstance().clear();
                if(mViewManager.get() != null) {
                    mViewManager.get().showContentView("-1", "0");
                }
            }
        }).show();
        BNLocationShareViewManager.setCurrentDialog(dialog);
    }

    @Override
    public void onDestinationChangedListener(GroupDestination groupDestination) {
        // Shows a destination pushed over the long link and stores it for the navigate button; the
        // edit button's visibility is left as it was. The name may hold "keyword\nextra". The
        // coordinates keep their previous values unless the location splits into two non-empty
        // parts.
        String groupDestinationName = groupDestination.getName();
        String groupDestinationUid = groupDestination.getUid();
        String groupDestinationLocation = groupDestination.getLocation();

        //更新目的地数据，设置目的地导航
        SpannableStringBuilder destinationText =
                getFormattedDestination(groupDestinationName);
        mDestinationTv.setText(destinationText);
        mDestinationGo.setVisibility(View.VISIBLE);

        mCurrentNameInfo = groupDestinationName;
        mCurrentUid = groupDestinationUid;
        if(!TextUtils.isEmpty(groupDestinationLocation)) {
            String str[] = groupDestinationLocation.split(",");
            if(str != null && str.length == 2 && !TextUtils.isEmpty(str[0])
                    && !TextUtils.isEmpty(str[1])) {
                mCurrentLongitude = Double.valueOf(str[0]).intValue();
                mCurrentLatitude = Double.valueOf(str[1]).intValue();
            }
        }
    }

    @Override
    public void onGroupNameChangedListener(String groupName) {
        //更新组队名称
        mGroupNameTv.setText(groupName);
    }

    //群过期时回调该方法
    @Override
    public void onGroupExpiredListener(String groupId, String groupName) {
        // Expiry needs no confirmation: overlays are cleared and the manager returns to content
        // view "-1" with flag "0" right away, unlike deletion and kicks.
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onGroupExpiredListener(), groupId=" + groupId
                    + ", groupName=" + groupName);
        }
        OverlayManager.getInstance().clear();
        if(mViewManager.get() != null) {
            mViewManager.get().showContentView("-1", "0");
        }
    }

    //同一账号在其他设备组队时回调
    @Override
    public void onMultiDeviceListener() {
        // Uses the same dialog flow as group deletion, telling the user that the account has
        // joined a group on another device.
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onMultiDeviceListener()");
        }
        SpannableString clickSp = new SpannableString("知道了");
        ForegroundColorSpan foregroundColorSpanClick = new ForegroundColorSpan(Color.parseColor("#3385ff"));
        clickSp.setSpan(foregroundColorSpanClick, 0, "知道了".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        BNLocationShareViewManager.hideCurrentDialog();
        final BNDialog dialog = new BNDialog(BNContextManager.getInstance().getOuterActivity());
        dialog.setCancelable(false);
        dialog.setContentMessage("该账号已在其他设备组队").setContentCenter().setFirstBtnText(clickSp).setOnFirstBtnClickListener(new BNDialog.OnNaviClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                OverlayManager.getInstance().clear();
                if(mViewManager.get() != null) {
                    mViewManager.get().showContentView("-1", "0");
                }
            }
        }).show();
        BNLocationShareViewManager.setCurrentDialog(dialog);
    }

    /**
     * Fits the map to all members. Zero members does nothing, and one member centres on the user
     * without zooming. With more members it computes the bounding box of every parseable location
     * and animates to it, with padding derived from the edge members' icon sizes and the screen
     * size. Members with empty or malformed locations are skipped.
     */
    private void fullViewGroupMember() {
        ArrayList<Member> memberList = GroupInfoManager.getInstance().getGroupMembers();
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "fullViewLocationShareOverlay memberList:" + memberList);
        }
        if(memberList == null || memberList.size() <= 0 ) {
            return;
        }
        if (memberList.size() == 1) {
            moveMyHeadIconToCenter(false);
        } else {
            if (memberList.size() > 1) {
                if (memberList != null && memberList.size() > 0) {
                    // Minimum bounds start at Double.MAX_VALUE and maximum bounds at 0. Each edge
                    // remembers the member that set it so that member's icon size can shape the
                    // padding; the bottom edge needs no member because its padding is fixed. For
                    // members at (10,50) and (30,20), the bound becomes left 10, top 50, right 30,
                    // bottom 20.
                    double minLongitude = Double.MAX_VALUE, maxLongitude = 0, minLatitude = Double.MAX_VALUE, maxLatitude = 0;
                    Member minLongitudeHeadIconMember = null, maxLongitudeHeadIconMember = null, maxLaLatitudeHeadIconMember = null;
                    for (Member member : memberList) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "fullViewGroupMember(), member=" + member);
                        }
                        String location = member.getLocation();
                        if (TextUtils.isEmpty(location)) {
                            continue;
                        }
                        String str[] = location.split(",");
                        if (str == null || str.length != 2 || TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1])) {
                            continue;
                        }
                        double longitude = Double.valueOf(str[0]);
                        double latitude = Double.valueOf(str[1]);
                        if (minLongitude > longitude) {
                            minLongitude = longitude;
                            minLongitudeHeadIconMember = member;
                        }
                        if (maxLatitude < latitude) {
                            maxLatitude = latitude;
                            maxLaLatitudeHeadIconMember = member;
                        }
                        if (maxLongitude < longitude) {
                            maxLongitude = longitude;
                            maxLongitudeHeadIconMember = member;
                        }
                        if (minLatitude > latitude) {
                            minLatitude = latitude;
                        }
                    }
                    // The Rect is in geographic order, with top holding the largest latitude and
                    // bottom the smallest, so top is numerically larger than bottom. All four
                    // values are truncated to int.
                    Rect geoBound = new Rect((int) minLongitude, (int) maxLatitude, (int) maxLongitude, (int) minLatitude);

                    // 计算边距
                    Rect padding = new Rect();
                    // Left padding is half the westernmost icon's width. Top padding is the screen
                    // height minus 54 dp minus the northernmost icon's height. Right padding is
                    // the screen width minus half the easternmost icon's width, and bottom padding
                    // is a fixed 178 dp. On a 1080 x 1920 screen with a 100 px icon, where
                    // dip2px(54) gives 162, top is 1920 - 162 - 100 = 1658 and right is 1080 - 50
                    // = 1030.
                    if (minLongitudeHeadIconMember != null) {
                        padding.left = minLongitudeHeadIconMember.getHeadIconWidth() / 2;
                    }
                    if (maxLaLatitudeHeadIconMember != null) {
                        padding.top = ScreenUtil.getInstance().getHeightPixels() - ScreenUtil.getInstance().dip2px(54)
                                - maxLaLatitudeHeadIconMember.getHeadIconHeight();
                    }
                    if (maxLongitudeHeadIconMember != null) {
                        padding.right = ScreenUtil.getInstance().getWidthPixels() - maxLongitudeHeadIconMember.getHeadIconWidth() / 2;
                    }

                    padding.bottom = ScreenUtil.getInstance().dip2px(178);

                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "fullViewLocationShareOverlay(), bound=" + geoBound + ", rect=" + padding);
                    }
                    BNMapController.getInstance().updateMapViewByBound(geoBound, padding, true,
                            MapController.AnimationType.eAnimationViewall, 0);
                }
            }
        }
    }

    /**
     * Resolves a destination name by starting a route plan from the current position, labelled
     * with the fixed self-position text and the current city id, to an end node that carries only
     * the name. Results come back through the given listener. If the current point is null or
     * invalid, no request is made and the listener is never called, so modifyDestination then
     * sends no update.
     */
    private void requestDetailInfoForDest(String mName, BNRoutePlanListenerV2 bnRoutePlanListener) {
        // 开始算路
        GeoPoint startPoint = RGEngineControl.getInstance().getCurrentGeoPoint();
        // 起点有效性判断
        if (startPoint != null && startPoint.isValid()) {

            //构造算路请求
            BNRoutePlanRequestV2 bnRoutePlanRequest = new BNRoutePlanRequestV2();
            //起点信息
            bnRoutePlanRequest.startNode = new RoutePlanNode(startPoint, 3, "我的位置", "");
            bnRoutePlanRequest.startNode.mNodeType = 3;
            bnRoutePlanRequest.startNode.setDistrictID(BNMapProxy.getCurrentLocalCityId());

            //终点信息
            bnRoutePlanRequest.endNode = new RoutePlanNode();
            bnRoutePlanRequest.endNode.mName = mName;
            bnRoutePlanRequest.endNode.setNodeType(2);
            bnRoutePlanRequest.endNode.setFrom(2);
            // The end node copies the start node's district id, so both nodes share the current
            // city's district.
            bnRoutePlanRequest.endNode.mDistrictID = bnRoutePlanRequest.startNode.mDistrictID;
            bnRoutePlanRequest.entry = 37;
            bnRoutePlanRequest.listener = bnRoutePlanListener;
            BNRoutePlaner.getInstance().calcRouteV2(bnRoutePlanRequest, true);
        }
    }
}
