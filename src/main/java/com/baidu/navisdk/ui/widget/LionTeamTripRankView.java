/*
 * Lays out up to five team members as badges down the right edge of this view, each placed at a
 * vertical offset proportional to its distance from BNMapProxy's reference point. updateData
 * clears old children, recomputes and sorts the distances, picks the members to show, sets the
 * scale so the last selected member lands at mMaxHeight, then places each badge through
 * addUserView. Badges too close to the start of the previous group are stacked inside that group's
 * container, so placement depends on mLastLocation and mCurrentLinearLayout carried from one badge
 * to the next. Badge views and containers are cached by index and reused across updates.
 */
package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.model.TTMemberModel;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LionTeamTripRankView extends RelativeLayout {
   
    private Context mContext;
    /** HashMap<指定索引号，存放某个view的relativeLayout> */
    private HashMap<Integer, RelativeLayout> mLinearLayoutMap;
    /** 当前添加View到的LinearLayout */
    private RelativeLayout mCurrentLinearLayout;
    /** 当前添加View的最小间距 */
    private int mMinDistance = JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_head_min_height);
    /** HashMap<指定索引号，多个LionTeamUserView> */
    private HashMap<Integer, LionTeamUserView> mTeamUserMap;
    /** 当前最新的一个view离父view的顶部距离 */
    private float mLastLocation ;
    // 当前用户高度
    private int mUserHeight = JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_head_height);
    //整个myView的高度【屏宽减去各顶端偏移、按钮宽度、按钮上下边距和头像高度】
    private int mMaxHeight = ScreenUtil.getInstance().getWidthPixels() - JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_team_trip_rank_view_margin_top) - JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_margin_top) - JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_btn_width) - JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_btn_margin_bottom) - JarUtils.getResources().getDimensionPixelOffset(R.dimen.lion_team_navi_btn_margin_top) - mUserHeight;
    //上个最新一个自定义View的最远距离点
    private float mLastDistance = 0;
    //TTMemberModel.distance对应自定义View的distance的比例
    private float mRatio =1;
    
    /**
     * The members actually drawn, at most five, in sorted order.
     */
    private List<TTMemberModel> mTtMemberModelList  = new ArrayList<>();
    /**
     * Every member passed to the last updateData, with refreshed location and distance; exposed
     * through getAllMemberModelList.
     */
    private List<TTMemberModel> mAllMemberModelList  = new ArrayList<>();

    public LionTeamTripRankView(Context context) {
        this(context, null);
    }

    public LionTeamTripRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LionTeamTripRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {              
        super(context, attrs, defStyleAttr);
        mContext = context;
        LogUtil.e("RGMMTeamTripRankView", "mMinDistance :" + mMinDistance);
        LogUtil.e("RGMMTeamTripRankView", "mUserHeight :" + mUserHeight);
        LogUtil.e("RGMMTeamTripRankView", "mMaxHeight :" + mMaxHeight);
        LogUtil.e("RGMMTeamTripRankView", "ScreenUtil.getInstance().getWidthPixels() :" + ScreenUtil.getInstance().getWidthPixels());
    }


    /**
     * With rpcChanged false the scale can only shrink: the stored farthest distance is replaced
     * only by a larger one, so badges never jump downward between ordinary refreshes.
     */
    public void updateData(List<TTMemberModel> ttMemberModelList, boolean rpcChanged) {
        if (ttMemberModelList == null) {
             return;
        }
        // Must run first: detaching the cached badges from their cached containers lets
        // addUserView add them again without a view ending up with two parents.
        initAndClearView();
        //加入的数量最多5个自定义view
        getTtMemberModelList(ttMemberModelList);
        // At least two selected members are needed; with zero or one, the view stays empty after
        // being cleared.
        if (mTtMemberModelList.size() - 1 > 0) {
            //setlastDistance只是用来计算比例值mRatio和最远TTMemberModel的值
            int tempDistance = mTtMemberModelList.get(mTtMemberModelList.size() - 1).distance;
            if (rpcChanged) {
                setLastDistance(tempDistance);
            } else  if (tempDistance > mLastDistance){
                setLastDistance(tempDistance);
            }
            //这里使用mTtMemberModelList进行遍历，因为如果当前用户是前5之后的，则第5个使用的是本用户的模型
            calculatePxAddView();
        }
    }
    
    /**
     * 视图布局computer
     */
    private void calculatePxAddView() {
        for (int i = 0; i < mTtMemberModelList.size(); i++) {
            TTMemberModel tempTtMemberModel = mTtMemberModelList.get(i);
            if (tempTtMemberModel != null) {
                //获取TTMemberModel的对应的自定义view相对myview最远case的距离
                float mRealLocation = tempTtMemberModel.distance * mRatio;
                LogUtil.e("RGMMTeamTripRankView", "mRealLocation :" + mRealLocation);
                // Index i keys the cache, so slot i reuses the same badge view on every update.
                LionTeamUserView teamUserView = getTeamUserView(i);
                if (teamUserView != null) {
                    LogUtil.e("RGMMTeamTripRankView", "name:" + tempTtMemberModel.nickname);
                    teamUserView.setName(tempTtMemberModel);
                    teamUserView.setCommonBg(tempTtMemberModel);
                    addUserView(i, mRealLocation, teamUserView);
                }
            }
        }
    }

    //获取5个排好序的模型
    private void getTtMemberModelList(List<TTMemberModel> ttMemberModelList) {
        // The caller's models are the same objects as these entries, so the location and distance
        // written below change them too.
        mAllMemberModelList.clear();
        mAllMemberModelList.addAll(ttMemberModelList);
        for (TTMemberModel ttMemberModel : mAllMemberModelList) {
            if (BNMapProxy.isSelf(ttMemberModel.userId)) {
                // The user's own position is replaced by the last location fix, converted from
                // longitude/latitude to the MCx/MCy values placed in the bundle.
                Bundle bmLL = getSelfLocation();
                int mx = bmLL.getInt("MCx");
                int my = bmLL.getInt("MCy");
                ttMemberModel.location = new GeoPoint(mx, my);
                LogUtil.e("RGMMTeamTripRankView", "ttMemberModel.name:" + ttMemberModel.nickname + ",当前用户定位location:" + ttMemberModel.location);
            }
            ttMemberModel.distance = (int) BNMapProxy.getDistance(ttMemberModel.location.getLatitudeE6(), ttMemberModel.location.getLongitudeE6());
            LogUtil.e("RGMMTeamTripRankView", "ttMemberModel.name:" + ttMemberModel.nickname + ",distance:" + ttMemberModel.distance);
        }
        // Order comes from TTMemberModel's own comparison; the rest of this class treats the last
        // entry as the farthest.
        Collections.sort(mAllMemberModelList);
        
        int length = mAllMemberModelList.size();
        TTMemberModel ttMemberModel = null;
        mTtMemberModelList.clear();
        if (length > 5) {
            // If the user is not found, selfIndex stays 0 and the first five are taken.
            int selfIndex =0;
            for (int i = 0; i < length; i++) {
                if (BNMapProxy.isSelf(mAllMemberModelList.get(i).userId)) {
                    ttMemberModel = mAllMemberModelList.get(i);
                    selfIndex = i;
                    break;
                }
            }
            // Example: with eight members and the user seventh (index 6), entries 0 to 3 are kept
            // and the user takes the fifth slot, so the user is always shown.
            if (selfIndex> 4) {
                for (int i = 0; i < 4; i++) {
                    mTtMemberModelList.add(mAllMemberModelList.get(i));
                }
                mTtMemberModelList.add(ttMemberModel);
                return;
            } else {
                for (int i = 0; i < 5; i++) {
                    mTtMemberModelList.add(mAllMemberModelList.get(i));
                }
                return;
            }
        }
        // Five or fewer members are all shown in sorted order.
        mTtMemberModelList.addAll(mAllMemberModelList);
    }
    
    /**
     * Uses GeoLocateModel's last fix; the result carries the converted coordinates under the keys
     * MCx and MCy read by the caller.
     */
    private Bundle getSelfLocation() {
        LocData location = GeoLocateModel.getInstance().getLastLocation();
        return  CoordinateTransformUtil.LL2MC(location.longitude, location.latitude);
        
    }

    @NonNull
    private LionTeamUserView getTeamUserView(int index) {
        LionTeamUserView teamUserView;
        if (mTeamUserMap.get(index) != null) {
            teamUserView = mTeamUserMap.get(index);
            // A reused badge has its name cleared and hidden; setName fills it and shows it again.
            teamUserView.clear();
        } else {
            teamUserView = new LionTeamUserView(mContext);
            mTeamUserMap.put(index, teamUserView);
        }
        return teamUserView;
    }

    /**
     * Containers are cached by the index of the badge that opened the group and keep the children
     * removed by initAndClearView only until the next rebuild.
     */
    private RelativeLayout getRelativeLayout(int index) {
        RelativeLayout relativeLayout ;
        if (mLinearLayoutMap.get(index) != null) {
            relativeLayout = mLinearLayoutMap.get(index);
        } else {
            relativeLayout = new RelativeLayout(mContext);
            mLinearLayoutMap.put(index, relativeLayout);
        }
        return relativeLayout;
    }

    /***
     * 添加View
     * @param index 当前View的索引号（从0开始）
     * @param location 当前添加的view在父容器中距离顶部的相对距离
     * @param view 需要添加的子View
     **/
    private void addUserView(int index, float location, LionTeamUserView view) {
        boolean canAddView = false;
        //第一个view就不需要判断view间的最小间距问题
        if (index == 0) {
            canAddView = false;
        } else {
            // The comparison is against the first badge of the current group, since mLastLocation
            // is updated only when a new group starts.
            float mDiffDistance = location - mLastLocation;
            //即将添加的View和最新的一个view的相对距离小于最小view间距
            if (mDiffDistance < mMinDistance) {
                canAddView = true;
            } else {
                canAddView = false;
            }
        }
        //这里将即将添加的view放到linearlayout中去，控制的topmarin是相对linear的local。
        if (canAddView) {
            if (mCurrentLinearLayout != null) {
                int childCount = mCurrentLinearLayout.getChildCount();
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Example: with mMinDistance 40 and a group already holding two badges, the third
                // sits 80 px below the group top.
                lp.topMargin = mMinDistance * childCount;
                mCurrentLinearLayout.addView(view, lp);
                //控制父容器高度以防子View越界（超过自身View高度不再往上添加了。）
                //对于LinearLayout来说，如果顶部以超出父容器顶部最大的距离，则不再往上移动了
                if (mMaxHeight - mLastLocation < lp.topMargin) {
                    ViewGroup.MarginLayoutParams mLinearLayoutParams = (MarginLayoutParams) mCurrentLinearLayout.getLayoutParams();
                    mLinearLayoutParams.topMargin = (int) (mLastLocation - lp.topMargin);
                    mCurrentLinearLayout.setLayoutParams(mLinearLayoutParams);
                }
            
            }
        } else {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The fractional position is truncated to whole pixels.
            layoutparams.topMargin = (int) location;
            RelativeLayout layout = getRelativeLayout(index);
            layout.addView(view);
            addView(layout, layoutparams);
            // This container becomes the group that later close badges join.
            mCurrentLinearLayout = layout;
            mLastLocation = location;
        }
    }

    private void initAndClearView() {
        if (mTeamUserMap == null) {
            mTeamUserMap = new HashMap<>();
        }
        // The lists and maps may have been set to null by clearData, so they are recreated here
        // before use.
        if (mTtMemberModelList == null) {
            mTtMemberModelList = new ArrayList<>();
        }
        if (mAllMemberModelList == null) {
            mAllMemberModelList = new ArrayList<>();
        }
        if (mLinearLayoutMap == null) {
            mLinearLayoutMap = new HashMap<>();
        } else {
            Set<Map.Entry<Integer, RelativeLayout>> entries = mLinearLayoutMap.entrySet();
            for (Map.Entry<Integer, RelativeLayout> entry : entries) {
                RelativeLayout value = entry.getValue();
                if (value != null) {
                    value.removeAllViews();
                }
            }
        }
        mCurrentLinearLayout = null;
        // Removes the group containers from this view; their cached instances are reattached in
        // addUserView.
        removeAllViews();
    }
    
    /**
     * Drops caches and lists; the maps and lists are rebuilt by initAndClearView.
     */
    public void clearData() {
        if (mTeamUserMap != null) {
            mTeamUserMap.clear();
            mTeamUserMap = null;
        }
        if (mLinearLayoutMap != null) {
            mLinearLayoutMap.clear();
            mLinearLayoutMap = null;
        }
        if (mTtMemberModelList != null) {
            mTtMemberModelList.clear();
            mTtMemberModelList  = null;
        }
        if (mAllMemberModelList != null) {
            mAllMemberModelList.clear();
            mAllMemberModelList  = null;
        }
        // After this call getAllMemberModelList returns null until the next updateData rebuilds
        // the lists.
        mCurrentLinearLayout = null;
    }

    public void setLastDistance(float mLastDistance) {
        this.mLastDistance = mLastDistance;
        if (mLastDistance > 0) {
            // A zero or negative distance keeps the previous ratio, which starts at 1.
            mRatio = mMaxHeight/mLastDistance;
        }
    }

    /**
     * Returns the live list, not a copy; it is cleared and refilled on every updateData.
     */
    public List<TTMemberModel> getAllMemberModelList() {
        return mAllMemberModelList;
    }

    public void updateSyle() {
        // Reloads members from BNMapProxy with rpcChanged false, so the current scale is kept
        // unless a member is now farther away.
        updateData(BNMapProxy.getTeamMembers(), false);
    }
}
