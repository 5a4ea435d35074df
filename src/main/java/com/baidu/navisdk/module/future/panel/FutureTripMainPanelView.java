/*
 * Drives a future-trip panel made of three parts: a horizontally scrolling histogram of departure
 * times with a time strip beneath it, a top bar with previous-day, next-day, start-time and
 * arrival-time controls, and a bottom bar showing route distance, toll and traffic-light counts. A
 * presenter is bound first and supplies the item list, the selected index, a DayProvider and a
 * SizeHolder, whose pixel sizes drive every layout calculation here. A drag ends in
 * onScrollStateChangedCommon and a click in onClickHistogramItem, and both lead to
 * updateAndRequestData. That method updates the selection, asks the presenter for data when the
 * index changed, and re-centers the chosen item. The presenter answers through enterLoadingState,
 * whose stored state blocks touches and replaces the arrival text while a request runs. Each
 * scroll step resizes the items near the center and moves the time strip to match.
 */
package com.baidu.navisdk.module.future.panel;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.future.Wrapper;
import com.baidu.navisdk.module.future.data.FutureTripItemData;
import com.baidu.navisdk.module.future.data.SizeHolder;
import com.baidu.navisdk.module.future.interfaces.OnRecyclerItemClickListener;
import com.baidu.navisdk.module.future.widgets.FutureTripContainerLinearLayout;
import com.baidu.navisdk.module.future.widgets.FutureTripTimeListView;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.support.utils.StringFormatUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Implements the view side of the panel contract and is its own click listener for the top
 * buttons, the retry text and the add-to-task text.
 */
public class FutureTripMainPanelView implements View.OnClickListener , FutureTripMainPanelContract.IFutureTripMainPanelView{

    private static final String TAG = "FutureTripMainPanelView";
    private View mRootView ;
    private TextView mTopLeftFirstTv ;
    private TextView mTopLeftSrcondTv ;
    private View mTopLeftBackImg ;
    private View mTopRightView ;
    private TextView mTopRightFirstTv ;
	private View mTopLeftView;
	private TextView mTopRightSrcondTv ;
	private View mTopRightBackImg ;
	private View mTopView;
    private View mTopMidView ;
    private View mTopMidStartView ;
    private TextView mTopMidStartTv ;
    private TextView mTopMidArriveTimeTv ;
    private TextView mTopMidArriveDayTv ;
    private View mTopMidArrowImg ;
    private TextView mTopMidArriveTimeTail ;
    /**
     * Main histogram list; the position of its items against the histogram center decides which
     * item becomes selected.
     */
    private RecyclerView mHistogramView ;
    private View mHistogrsmMidLineView ;
    private View mHistogrsmTopLineView ;
    private ImageView mItemGuide ;
    private View mBottomView ;
    private TextView mBottomAdd2TaskTv ;
    private TextView mBottomDistanceTv ;
    private TextView mBottomTollTv ;
    private TextView mBottomLightTv ;
    private ImageView mLoadingIv ;
    private TextView mLoadingTv ;
    private FutureTripMainPanelContract.IFutureTripMainPanelPresenter mFutureTripMainPanelPresenter ;
    private LinearLayoutManager mLinearLayoutManager ;
    /**
     * Time strip under the histogram; besides touch handling, it is scrolled programmatically from
     * the histogram's scroll offset in moveTimeViewOnHistogramScroll.
     */
    private FutureTripTimeListView mTimeHistogramView ;
    private LinearLayoutManager mTimeLinearLayoutManager ;
    private HistogramAdapter mHistogramAdapterdapter ;
    private HistogramTimeAdapter mHistogramBottomTimeAapter ;
    private DayProvider mDayProvider ;
    private RecyclerView.OnScrollListener mOnScrollListener ;
    /**
     * Kept across initHistogram calls so the same instance can be removed before being re-added,
     * which keeps a single item-click listener on the histogram.
     */
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener ;
    /**
     * Set by a click-driven selection and cleared at the next IDLE scroll state, so that this IDLE
     * does not run a second selection.
     */
    private boolean isUserClickCauseScroll ;//是否是用户点击引起的滚动
    private int mLoadingState ; //加载状态  -1未初始化 0loading，1失败，2成功
    private SizeHolder mSizeHolder ;
    /**
     * Pixel shift added to the time strip's scroll position so that the strip lines up with the
     * histogram center; computed once in init.
     */
    private int mTimeViewInitOffset ;
    /**
     * X of the first MOVE in the current gesture; 0 means not yet recorded, so a first move
     * landing at exactly x 0 is recorded at the following move instead.
     */
    private float mFirstMoveX = 0 ;
    private Wrapper mWrapper ;
    /**
     * Hides the guide image after it is shown; it is created once and resubmitted each time the
     * guide appears.
     */
    private BNWorkerNormalTask mHideHistogramItemGuideTask ;
    /**
     * Delayed check that may show the guide; replaced on each start, and cancelled by a touch on
     * the panel or by onDestroy.
     */
    private BNWorkerNormalTask mHideHistogramItemGuideCheckTask ;
    private boolean mShowing ;

    /**
     * Only stores references; views are looked up later in init, after bindPresenter has supplied
     * the presenter.
     */
    public FutureTripMainPanelView(Wrapper wrapper ,View rootView){
        mRootView = rootView ;
        mWrapper = wrapper ;
    }

    @Override
    public void onCreate(){
        // -1 means not initialized, so updateTopArriveTimeViews shows the placeholder until the
        // first enterLoadingState call.
        mLoadingState = -1 ;
    }

    /**
     * Looks up the top bar views, routes their clicks to onClick and blocks their touches while a
     * request is loading.
     */
    private void initTopView(){
        mTopView = mRootView.findViewById(R.id.panel_top_container);
        mTopLeftView = mRootView.findViewById(R.id.top_left);
        mTopLeftFirstTv = (TextView) mRootView.findViewById(R.id.left_tv_top);
        mTopLeftSrcondTv = (TextView) mRootView.findViewById(R.id.left_tv_bottom);
        mTopLeftBackImg = mRootView.findViewById(R.id.left_ic);
        mTopRightView = mRootView.findViewById(R.id.top_right);
        mTopRightFirstTv = (TextView) mRootView.findViewById(R.id.right_tv_top);
        mTopRightSrcondTv = (TextView) mRootView.findViewById(R.id.right_tv_bottom);
        mTopRightBackImg = mRootView.findViewById(R.id.right_ic);
        mTopMidView = mRootView.findViewById(R.id.time_container);
        mTopMidStartView = mRootView.findViewById(R.id.time_start_container);
        mTopMidStartTv = (TextView) mRootView.findViewById(R.id.start);
        mTopMidArriveTimeTv = (TextView) mRootView.findViewById(R.id.arrive_time);
        mTopMidArriveDayTv = (TextView) mRootView.findViewById(R.id.arrive_day);
        mTopMidArrowImg = mRootView.findViewById(R.id.spread);
        mTopMidArriveTimeTail = (TextView) mRootView.findViewById(R.id.arrive_tail);
        mTopMidStartView.setOnClickListener(this);
        mTopRightView.setOnClickListener(this);
        mTopLeftView.setOnClickListener(this);
        // The root view must be a FutureTripContainerLinearLayout, or this cast throws.
        FutureTripContainerLinearLayout layout = (FutureTripContainerLinearLayout)mRootView;
        // Any touch reaching the root's intercept step hides the item guide; returning false
        // leaves the touch to the children.
        layout.setOnTouchCallBack(new FutureTripContainerLinearLayout.OnTouchCallBack() {
            @Override
            public boolean onLightNaviInterceptTouchEvent(MotionEvent e) {
                hideGuidePopView();
                return false;
            }
        });
        // Consuming the touch during loading (state 0) keeps the click from firing, so no day
        // change or time picker starts while a request is running.
        View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mLoadingState == 0) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "无法操作面板各按钮-当前正在loading");
                    }
                    return true;
                }
                return false;
            }
        };
        mTopLeftView.setOnTouchListener(buttonTouchListener);
        mTopRightView.setOnTouchListener(buttonTouchListener);
        mTopMidStartView.setOnTouchListener(buttonTouchListener);
    }

    private void initHistogramView(){
        mHistogramView = (RecyclerView)mRootView.findViewById(R.id.histogram);
        mHistogrsmMidLineView = mRootView.findViewById(R.id.mid_line); //中间选择线
        mHistogrsmTopLineView = mRootView.findViewById(R.id.top_line);
        mItemGuide = (ImageView)mRootView.findViewById(R.id.item_guide);
        // The guide starts hidden; only showHistogramItemGuide makes it visible.
        mItemGuide.setVisibility(View.GONE);
        mTimeHistogramView = (FutureTripTimeListView)mRootView.findViewById(R.id.histogram_bottom_select);
    }

    /**
     * Builds a fresh layout manager and adapter for both lists from the presenter's current data.
     * It is called from init, updatePanel and onTopZoneChange, so each call replaces the previous
     * adapters.
     */
    private void initHistogram(){
        // Needs mTimeHistogramView from initHistogramView and mSizeHolder from bindPresenter.
        updateClipRect();
        mTimeLinearLayoutManager = new LinearLayoutManager(mWrapper.getContext());
        mTimeLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHistogramBottomTimeAapter = new HistogramTimeAdapter(mWrapper.getContext(),mFutureTripMainPanelPresenter.getData());
        mHistogramBottomTimeAapter.setSizeHolder(mSizeHolder);
        //rect用来优化绘制范围，只绘制能看到的部分
        mTimeHistogramView.setRect(true);
        mTimeHistogramView.setAdapter(mHistogramBottomTimeAapter);
	    mTimeHistogramView.invalidate();
        mLinearLayoutManager = new LinearLayoutManager(mWrapper.getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHistogramView.setLayoutManager(mLinearLayoutManager);
        mHistogramAdapterdapter = new HistogramAdapter(mWrapper.getContext(),mFutureTripMainPanelPresenter.getData());
        mHistogramAdapterdapter.setSizeHolder(mSizeHolder).setDayProvider(mDayProvider);
        // The time adapter takes its callback from the histogram adapter, so the histogram adapter
        // must exist before this line.
        mHistogramBottomTimeAapter.setFunctionCallback(mHistogramAdapterdapter.getFunctionCallback());
        mHistogramView.setAdapter(mHistogramAdapterdapter);
	    // These setups hold up under repeated calls: the click listener is removed before it is
	    // added again, and the scroll listeners are cleared first.
	    initHistogramViewTouchListener();
        initOnRecyclerItemClickListener();
        initScrollListener();
    }

    /**
     * Uses reflection on the support RecyclerView's private listener list to drop every item touch
     * listener at once; any lookup or access failure is printed and otherwise ignored.
     */
    @Deprecated
    private void clearOnItemTouchListeners(Object obj){//清除RecyclerView所有的OnItemTouchListener s
        try {
            Field field = Class.forName("android.support.v7.widget.RecyclerView").getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            ArrayList<RecyclerView.OnItemTouchListener> listeners = (ArrayList) field.get(obj);
            listeners.clear();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initOnRecyclerItemClickListener(){ //柱状图item点击事件
        // On a repeat call the existing listener is removed here and re-added below; only the
        // first call creates it.
        if (mOnRecyclerItemClickListener != null ){
            mHistogramView.removeOnItemTouchListener(mOnRecyclerItemClickListener);
        }else{
            mOnRecyclerItemClickListener = new OnRecyclerItemClickListener(mHistogramView) {
                @Override
                public void onItemClick(final RecyclerView.ViewHolder vh) {
                    // Handling is posted to the histogram's queue so that it runs after the
                    // current touch dispatch has finished.
                    mHistogramView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Each item view is expected to carry its Integer position as its tag;
                            // the cast unboxes it.
                            int index = (int)(vh.itemView.getTag());
                            // A click on a blank padding item does not change the selection. It
                            // only snaps the current selection back to center if it sits more than
                            // the default 3 px away.
                            if (mFutureTripMainPanelPresenter.getData().isEmptyItemData(index)){
                                int centerIndex = mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex() ;
                                if (!isCenterHorizontal(centerIndex)){
                                    setSelectedItemCenterHorizontalImmediately(centerIndex);
                                }
                                return ;
                            }
                            onClickHistogramItem(index);
                        }
                    });
                }

                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }

                @Override
                public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

                }
            };
        }
        mHistogramView.addOnItemTouchListener(mOnRecyclerItemClickListener);
    }

    private void initPanelViewTouchListener(){
        if (mRootView != null ){
            // Setting a click listener makes the root clickable, so taps on bare panel areas are
            // consumed by it; the handler itself only logs.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LogUtil.LOGGABLE){
                        LogUtil.e(TAG ,"main_panel_click");
                    }
                }
            });
        }
    }

    /**
     * Runs on every root touch: it hides the guide at once and cancels a pending check, so the
     * guide does not appear after the user has touched the panel.
     */
    private void hideGuidePopView(){
        if (mItemGuide != null ){
            mItemGuide.setVisibility(View.GONE);
        }
        if (mHideHistogramItemGuideCheckTask != null ){
            BNWorkerCenter.getInstance().cancelTask(mHideHistogramItemGuideCheckTask,true) ;
        }
    }

    private void initHistogramViewTouchListener(){ //loading时拦截触摸，拖动结束时上报拖动统计
	    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
			    if (mLoadingState == 0){
				    if (LogUtil.LOGGABLE){
					    LogUtil.e(TAG,"无法手动滑动柱状图-当前正在loading");
				    }
				    return true ;
			    }
			    // The X of the first MOVE is remembered; on UP, the horizontal distance from it
			    // decides whether the gesture counts as a drag.
			    if (event.getAction() == MotionEvent.ACTION_MOVE){
				    if (mFirstMoveX == 0){
					    mFirstMoveX = event.getX() ;
				    }
			    } else if (event.getAction() == MotionEvent.ACTION_UP) {
				    float currentX = event.getX() ;
				    // Touch slop is the platform's scaled distance below which movement does not
				    // count as a drag.
				    int minimumDistance = ViewConfiguration.get(v.getContext()).getScaledTouchSlop() ;
				    if (mFirstMoveX > 0 && Math.abs(currentX - mFirstMoveX) > minimumDistance ){
					    // curSelectIndex starts equal to newTarget and takes the presenter's
					    // current selection only when the two differ. The event is therefore
					    // reported only when the drag settles nearer an item other than the
					    // selected one.
					    int newTarget = getTargetCenterItemIndex() ;
					    int curSelectIndex = newTarget ;
					    if (mFutureTripMainPanelPresenter != null && mFutureTripMainPanelPresenter.getData() != null
							    && newTarget != mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex()){
						    curSelectIndex = mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex() ;
					    }
					    if (LogUtil.LOGGABLE){
						    LogUtil.e(TAG ,"drag_report,newTarget:"+newTarget+",curSelectIndex:"+curSelectIndex);
					    }
					    if (newTarget != curSelectIndex){
						    UserOPController.getInstance().add("t.1.3");
					    }
				    }
				    // Reset on every UP, dragged or not, so the next gesture starts unset.
				    mFirstMoveX = 0 ;
			    }
			    // Returning false lets both lists still scroll on the same events.
			    return false;
		    }
	    } ;
	    if (mHistogramView != null) {
		    mHistogramView.setOnTouchListener(onTouchListener);
	    }
	    if (mTimeHistogramView != null) {
		    mTimeHistogramView.setOnTouchListener(onTouchListener);
	    }
    }

    /**
     * Clips the time strip to a rectangle centered on the histogram, as wide as the select zone
     * minus 10dp. Example: a 1080 px histogram, a 200 px zone and 10dp equal to 30 px give a width
     * of 170, so left is (1080-170)>>1 = 455 and right is (1080+170)>>1 = 625.
     */
    private void updateClipRect(){
        int histogramWidth = mSizeHolder.getHistogramWithPx() ;
        int timeItemWidth = mSizeHolder.getSelectTimeZoneWidth() ;
        timeItemWidth= timeItemWidth  - ScreenUtil.getInstance().dip2px(10);
        int timeItemHeight = mSizeHolder.getSelectTimeZoneHeight() ;
        int histrgramOffsetBegin = (histogramWidth - timeItemWidth) >> 1 ;
        int histrgramOffsetEnd = (histogramWidth + timeItemWidth) >>1 ;
        //只绘制能看到的部分
        Rect rect = new Rect(histrgramOffsetBegin , 0 ,histrgramOffsetEnd,timeItemHeight ) ;
        mTimeHistogramView.updateRect(rect);
	    mTimeHistogramView.invalidate();
    }

    /**
     * Picks the visible item whose center is closest to the histogram center, then clamps it into
     * the non-blank range. Example: 20 items with 4 blanks per side are clamped to 4..15. With no
     * visible items it returns the first non-blank index.
     */
    private int getTargetCenterItemIndex(){
        int firstVisibleItemPos =  mLinearLayoutManager.findFirstVisibleItemPosition() ;
        int lastVisibleItemPos = mLinearLayoutManager.findLastVisibleItemPosition() ;
        int centerIndex = mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide() ;
        if (firstVisibleItemPos < 0 || lastVisibleItemPos < 0){
            return centerIndex ;
        }
        int minOffset = Integer.MAX_VALUE ;
        View child = null ;
        int mid = getMidXOfParent() ;
        int step = 1 ;
        for ( int i=firstVisibleItemPos ; i <= lastVisibleItemPos ;i+=step){
            child = mLinearLayoutManager.findViewByPosition(i) ;
            // getMidX only adds its two arguments, so the swapped order gives the same center.
            int midItem = getMidX(child.getRight() ,child.getLeft()) ;
            int offset = midItem - mid ;
            if (Math.abs(offset) < minOffset ){
                minOffset = Math.abs(offset) ;
                centerIndex = i ;
            }
        }
        if (centerIndex < mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide()){
            centerIndex = mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide() ;
        }
        if (centerIndex >= mFutureTripMainPanelPresenter.getData().getDatas().size() - mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide()){
            centerIndex = mFutureTripMainPanelPresenter.getData().getDatas().size() - mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide() - 1 ;
        }
        return centerIndex ;
    }

    private void updateHistogramView(int source){ //更新滚轴信息，一般是得到数据结果之后调用
        mHistogramAdapterdapter.notifyDataSetChanged();
        mHistogramBottomTimeAapter.notifyDataSetChanged();
	    mTimeHistogramView.invalidate();
		// Source 0 re-centers on the item whose time matches the DayProvider's selected date; 1
		// and 2 center the first non-blank item. Any other value, such as the 3 and 4 passed by
		// loadingSuccess and loadingFail, only refreshes the adapters.
		switch (source){
            case 0 ://时间选择器
                //这里需要滚动到新指定日期旁
                mHistogramView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Date curSelDate = mDayProvider.getSelectDate() ;
                        // Linear search by time; if no item matches, nothing scrolls.
                        for (int i = 0 ;i < mFutureTripMainPanelPresenter.getData().getDatas().size() ; i++){
                            if (DayProvider.isSameTime(mFutureTripMainPanelPresenter.getData().getDatas().get(i).getDate(),curSelDate)){
                                setSelectedItemCenterHorizontalImmediately(i);
                                if (LogUtil.LOGGABLE){
                                    LogUtil.e(TAG,"updateHistogramView,Source.TIME_PICKER,break:"+i);
                                }
                                break ;
                            }
                        }
                    }
                },0);
                break;
            case 1 :
            case 2 ://初始化
                mHistogramView.post(new Runnable() {
                    @Override
                    public void run() {
                        int offset = mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide() ;//滚动到第一个非空白item
                        setSelectedItemCenterHorizontalImmediately(offset);
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "updateHistogramView,mTimeViewInitOffset:" +  mTimeViewInitOffset);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Checked by both scroll callbacks before they read the item list.
     */
    private boolean isDataReady(){
        return mFutureTripMainPanelPresenter != null && mFutureTripMainPanelPresenter.getData() != null &&
                mFutureTripMainPanelPresenter.getData().getDatas() != null ;
    }

    @Override
    public void init(){
        initPanelViewTouchListener();
        initTopView();
        initHistogramView();
        calTimeViewOffsetOnInit(mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide()) ;
        initBottomView();
        initHistogram();
	    updateHistogramView(2);
        updateTopBar();
        updateBottomBar();
    }

    @Override
    public void updateBottomBar() {
        // With a single route, its info is used whatever the index; with several, the entry at
        // curTabIndex is used. An index outside 0..count-1 leaves no info, so all three values
        // stay 0.
        int curTabIndex = mFutureTripMainPanelPresenter.getCurRouteIndex();
        RouteTabModel.RouteTabInfo targetTabInfo = null ;
        if (mFutureTripMainPanelPresenter.getRouteTabModel() != null ){
            int tabCount = mFutureTripMainPanelPresenter.getRouteTabModel().getRouteCount() ;
            if (tabCount > 0){
                if (tabCount == 1){
                    targetTabInfo = mFutureTripMainPanelPresenter.getRouteTabModel().getTabInfos().get(0) ;
                }else{
                    for(int i=0;i<tabCount;i++){
                        if(i == curTabIndex){
                            targetTabInfo = mFutureTripMainPanelPresenter.getRouteTabModel().getTabInfos().get(i) ;
                        }
                    }
                }
            }
        }
        int lightNum = 0;
        int toll = 0;
        int distance = 0;
        if (targetTabInfo != null ){
            lightNum = targetTabInfo.getTrafficLightNum() ;
            toll = targetTabInfo.getCost() ;
            distance = targetTabInfo.getDistance() ;
        }
        // A zero or negative toll, light count or distance hides its view; this overrides the
        // VISIBLE set by showBottomViews(true) for missing values.
        if (toll <= 0){
            mBottomTollTv.setVisibility(View.GONE);
        }else{
            mBottomTollTv.setVisibility(View.VISIBLE);
            mBottomTollTv.setText(""+toll);
        }
        if (lightNum <= 0){
            mBottomLightTv.setVisibility(View.GONE);
        }else{
            mBottomLightTv.setVisibility(View.VISIBLE);
            mBottomLightTv.setText(""+lightNum);
        }
        if (distance <= 0){
            mBottomDistanceTv.setVisibility(View.GONE);
        }else{
            mBottomDistanceTv.setVisibility(View.VISIBLE);
            mBottomDistanceTv.setText(StringFormatUtils.formatDistanceStringForRouteResult(distance));
        }
    }

    @Override
    public void updateTopBar() {
        updateTopArriveTimeViews() ;
        updateTopStartTimeViews();
        updateTopEdgeViewState();
    }

    private void initBottomView(){
        mBottomView = mRootView.findViewById(R.id.panel_bottom_container);
        mBottomAdd2TaskTv = (TextView)mRootView.findViewById(R.id.add_to_task);
        mBottomDistanceTv = (TextView)mRootView.findViewById(R.id.distance);
        mBottomTollTv = (TextView)mRootView.findViewById(R.id.toll);
        mBottomLightTv = (TextView)mRootView.findViewById(R.id.light);
        mLoadingIv = (ImageView)mRootView.findViewById(R.id.loading_view);
        mLoadingTv = (TextView)mRootView.findViewById(R.id.loading_tv);
        mLoadingTv.setOnClickListener(this);
        mBottomAdd2TaskTv.setOnClickListener(this);
        mRootView.findViewById(R.id.vertical_mid_line).setVisibility(View.GONE);
    }


    @Override
    public void bindPresenter(FutureTripMainPanelContract.IFutureTripMainPanelPresenter presenter) {
        // Must run before init, which reads the day provider and size holder cached here.
        this.mFutureTripMainPanelPresenter = presenter ;
        this.mDayProvider = mFutureTripMainPanelPresenter.getDayProvider() ;
        this.mSizeHolder = mFutureTripMainPanelPresenter.getSizeHolder() ;
    }

    @Override
    public void setMainPanelVisible(boolean visible) {
        if (mRootView != null ){
            int visible_status = visible ? View.VISIBLE : View.GONE ;
            mRootView.setVisibility(visible_status);
        }
    }

    @Override
    public View getPreviousBtnView() {
        return mTopLeftView ;
    }

    @Override
    public View getLatterBtnView() {
        return mTopRightView ;
    }

    @Override
    public View getSpreadTimePickerBtnView() {
        return mTopMidStartView ;
    }

    @Override
    public View getAddToAssistantBtnView() {
        return mBottomAdd2TaskTv ;
    }

    @Override
    public void updatePanel(int from) {
        initHistogram();
        updateHistogramView(from);
        updateTopBar();
        updateBottomBar();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_start_container){
            mFutureTripMainPanelPresenter.onSpreadTimePickerBtnClick(null);
        }else if (v.getId() == R.id.top_left) {
            // The top bar and the histogram are rebuilt only when the presenter accepts the day
            // change.
            if (mFutureTripMainPanelPresenter.onPreviousDayBtnClick()){
                onTopZoneChange();
            }
        }else if (v.getId() == R.id.top_right) {
            if (mFutureTripMainPanelPresenter.onLatterDayBtnClick()){
                onTopZoneChange();
            }
        }else if (v.getId() == R.id.add_to_task){
            mFutureTripMainPanelPresenter.onAddToTravelAssistantBtnClick() ;
        }else if (v.getId() == R.id.loading_tv) {
            mFutureTripMainPanelPresenter.onRetryBtnClick() ;
        }
    }

    /**
     * Refreshes the top labels and rebuilds the histogram adapters for the new day; unlike
     * updatePanel, it does not scroll.
     */
    private void onTopZoneChange(){
        updateTopBar();
        initHistogram();

    }

    private boolean isCenterHorizontal(int index){
        return isCenterHorizontal(index,3);
    }

    /**
     * Finds the item's view by its offset from the first visible position and checks that its
     * center lies within offsetMax pixels of the histogram center. Example: a center of 542
     * against a midpoint of 540 passes with tolerance 3. An item with no bound view, or an empty
     * list, gives false.
     */
    private boolean isCenterHorizontal(int lindex,int offsetMax){//检查线性坐标是否居中
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG, "isCenterHorizontal,lindex:" + lindex  );
        }
        if (mHistogramView != null && mLinearLayoutManager.getChildCount() > 0 ) {
            int childVisibleFirstIndex = mLinearLayoutManager.findFirstVisibleItemPosition();
            View child = mHistogramView.getChildAt(lindex - childVisibleFirstIndex);
            if (child == null ){
                if (LogUtil.LOGGABLE){
                    LogUtil.e(TAG, "isCenterHorizontal,view is null,index:" + lindex  );
                }
                return false ;
            }
            int center = getMidX(child.getLeft() ,child.getRight()) ;
            int halfScreen = getMidXOfParent() ;
            if (LogUtil.LOGGABLE){
                LogUtil.e(TAG, "isCenterHorizontal,midX:" + center + ",halfScreen:"+halfScreen);
            }
            if (Math.abs(center - halfScreen) <= offsetMax) {
                if (LogUtil.LOGGABLE){
                    LogUtil.e(TAG, "isCenterHorizontal,already center in horizontal:" + lindex );
                }
                return true;
            }
        }
        return false;
    }

    private void calTimeViewOffsetOnInit(int defaultOfffset){//计算时间轴初始偏移量
        // X of item n's center when every item before it has the select width. Every branch below
        // stores offset minus the screen center. Example: a select width of 120 and 4 blanks give
        // 4*120+60 = 540, which against a center of 540 gives 0; with 3 blanks it gives 420-540 =
        // -120.
        int offset = mSizeHolder.getItemSelectWidthPx() * defaultOfffset + mSizeHolder.getItemSelectWidthPx() / 2 ;
        int screenMid = getMidXOfParent() ;
        if (offset == screenMid){
            mTimeViewInitOffset = 0 ;
        }else if(offset < screenMid){
            mTimeViewInitOffset = offset - screenMid ;
        }else {
            mTimeViewInitOffset = offset - screenMid ;
        }
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG , "mTimeViewInitOffset:"+mTimeViewInitOffset);
        }
    }

    @Override
    public void onSameDayTimePickerClick(int index) {
        mHistogramAdapterdapter.notifyDataSetChanged();
        mHistogramBottomTimeAapter.notifyDataSetChanged();
        setSelectedItemCenterHorizontalImmediately(index);
        updateTopBar();
    }

    private int calRecyclerViewOffset(LinearLayoutManager manager){ //计算recyclerView偏移量
        int firstVisibleIndex = manager.findFirstVisibleItemPosition() ;
        View v = manager.findViewByPosition(firstVisibleIndex);
        // Estimates the pixels scrolled as the first visible position times that view's width,
        // minus its left edge, treating every item as that width. Example: position 3, width 60
        // and left -20 give 200.
        int result = firstVisibleIndex * v.getWidth() - v.getLeft() ;
        return result ;
    }

    /**
     * Makes the same estimate for the time strip from its first child; returns 0 when no child is
     * laid out.
     */
    private int calCulateTimeViewOffset(FutureTripTimeListView view){
        int firstVisibleIndex = view.getFirstVisiblePosition() ;
        View v = view.getChildAt(0);
        if (v == null ){
            return 0 ;
        }
        int bottom = v.getBottom() ;
        int left = v.getLeft() ;
        int top = v.getTop() ;
        int right = v.getRight() ;
        int result = - left + v.getWidth() * firstVisibleIndex;
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG ,"calCulateTimeOffset,result:"+result+ ",top:" +top+",right:"+right+",left:"+left+",bottom:"+bottom+"，firstVisiblePosition："+firstVisibleIndex);
        }
        return result ;
    }

    /**
     * Each bound item gets a tag background state. Blank items and items with no positive duration
     * get 0. Items whose center lies between the SizeHolder's animation bounds get 1, and the rest
     * get 2. Each item is then resized, and finally the time strip follows.
     */
    private void onScrolledCommon(RecyclerView recyclerView, int dx, int dy, String tag){
        if (!isDataReady()){
            return ;
        }
        int realCount = mFutureTripMainPanelPresenter.getData().getDatas().size() ;
        for (int i=0;i<realCount;i++){
            // Loops over every position, but only on-screen items have a view, so the rest are
            // skipped.
            View vChild = mLinearLayoutManager.findViewByPosition(i);
            if (vChild == null) {
                continue;
            }
            int centerItem = getMidX(vChild.getLeft() , vChild.getRight()) ;
            if (i < mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide() || i >= mFutureTripMainPanelPresenter.getData().getDatas().size() - mFutureTripMainPanelPresenter.getData().getEmptyItemCountEachSide()){//空白item不需要脉动动画
                vChild.findViewById(R.id.eta_tag_tx).setBackgroundDrawable(HistogramAdapter.getTagBgDrawable(0));//重置背景状态
            }else{
                if (mFutureTripMainPanelPresenter.getData() != null && mFutureTripMainPanelPresenter.getData().getDuration(i) <= 0 ){
                    vChild.findViewById(R.id.eta_tag_tx).setBackgroundDrawable(HistogramAdapter.getTagBgDrawable(0));//重置背景状态
                }else {
                    if (centerItem > mSizeHolder.getPilllarAnimLeft() && centerItem < mSizeHolder.getPilllarAnimRight()){
                        vChild.findViewById(R.id.eta_tag_tx).setBackgroundDrawable(HistogramAdapter.getTagBgDrawable(1));//动画状态
                    }else {
                        vChild.findViewById(R.id.eta_tag_tx).setBackgroundDrawable(HistogramAdapter.getTagBgDrawable(2));//动画状态,rt
                    }
                }
            }
            changeWidthOnScroll(i,vChild,1);
        }
        moveTimeViewOnHistogramScroll() ;
    }

    private void moveTimeViewOnHistogramScroll(){//滑动上面的柱状图时，同步移动mTimeHistogramView
        // The histogram offset is multiplied by the item-width scale, rounded, then shifted by the
        // init offset. Example: an offset of 200, a scale of 0.5 and an init shift of -120 scroll
        // the strip to -20.
        double pre_translation = calRecyclerViewOffset(mLinearLayoutManager) * mSizeHolder.getScaleOfItemWidth()   ;
        int translation = (int) Math.round(pre_translation) + mTimeViewInitOffset;
        mTimeHistogramView.scrollToImmediately(translation);
    }

    /**
     * Only IDLE does any work. A scroll started by a click has already selected its item, so the
     * flag is cleared and this IDLE is skipped; otherwise the item nearest the center becomes the
     * selection.
     */
    public void onScrollStateChangedCommon(RecyclerView recyclerView, int newState, String tag){
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG , "onScrollStateChangedCommon,tag:"+tag+",newState:"+ newState + ",isUserClickCauseScroll:"+isUserClickCauseScroll);
        }

        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                break ;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (!isDataReady()){
                    return ;
                }
                if (isUserClickCauseScroll){
                    isUserClickCauseScroll = false ;
                    return ;
                }
                onScrollEnd(getTargetCenterItemIndex());
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
    }


    /**
     * Clearing first keeps a single scroll listener on the histogram across repeated initHistogram
     * calls.
     */
    private void initScrollListener(){
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onScrollStateChangedCommon(recyclerView,newState,"histogram");
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScrolledCommon(recyclerView,dx,dy,"histogram,dx:"+dx);
            }
        };
        mHistogramView.clearOnScrollListeners();
        mHistogramView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Items whose center lies within half of (normal + select width) of the histogram center get a
     * width that falls linearly from the select width at the center to the normal width at the
     * band edge; all others get the normal width. Example: histogram 1080, normal 60 and select
     * 120 give a band of 450..630. A center at 540 gives 120; at 585, the offset 45 times
     * 2*(60-120)/180 gives -30, so the width is 90; at 630 it is 60.
     */
    private void changeWidthOnScroll(int index , View itemView , int method ){
        FutureTripItemData data = mFutureTripMainPanelPresenter.getData().getDatas().get(index) ;
        String time = data.getTimeStr() ;
        TextView timeTx = (TextView)itemView.findViewById(R.id.time_tx);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams() ;
        // Shift binds looser than +, so the second term is (normal + select width) >> 1.
        int leftIndex = (mSizeHolder.getHistogramWithPx() >> 1) - (mSizeHolder.getItemWidthPx() + mSizeHolder.getItemSelectWidthPx() >>1) ;
        int rightIndex = (mSizeHolder.getHistogramWithPx() >> 1) + (mSizeHolder.getItemWidthPx() + mSizeHolder.getItemSelectWidthPx() >>1);
        int mid = itemView.getLeft() + itemView.getRight() >> 1 ;
        boolean result1 = ( mid >= leftIndex && mid <= rightIndex);
        if ( result1){
            int offset = Math.abs(mid - (mSizeHolder.getHistogramWithPx() >> 1)) ;
            float item_offset =  (float)2 * (mSizeHolder.getItemWidthPx() - mSizeHolder.getItemSelectWidthPx()) / (mSizeHolder.getItemWidthPx() + mSizeHolder.getItemSelectWidthPx());
            float value = offset * item_offset ;
            int width = new Float(value).intValue() ;
            width = width + mSizeHolder.getItemSelectWidthPx() ;
            layoutParams.width = width ;
        }else {
            layoutParams.width = mSizeHolder.getItemWidthPx();
        }
        itemView.setLayoutParams(layoutParams);

    }

    /**
     * A click on the item already selected hands its date to the presenter. A click on another
     * non-blank item selects it and marks the coming scroll as click-driven. Blank items do
     * nothing here.
     */
    public void onClickHistogramItem(int index){
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG ,"onClickHistogramItem,index:"+index+",curSelectDataIndex():"+mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex());
        }
        if (mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex() == index){
            Date currentTime = mFutureTripMainPanelPresenter.getData().getDatas().get(index).getDate() ;
            mFutureTripMainPanelPresenter.onCenterItemClick(currentTime) ;
        }else if (!mFutureTripMainPanelPresenter.getData().isEmptyItemData(index)){
            // Set before updateAndRequestData so that the IDLE state after its smooth scroll does
            // not select again.
            isUserClickCauseScroll = true ;
            updateAndRequestData(index) ;
        }
    }

    private void onScrollEnd(int index){//滚动结束
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG ,"onScrollEnd,index:"+index);
        }
        updateAndRequestData(index);
    }

    /**
     * change is taken before presenter.updateData(index) runs, so index is compared with the
     * selection as it stood before this call. Data is requested only when the index differs; the
     * item is then scrolled toward the center and the top bar refreshed.
     */
    private void updateAndRequestData(int index){//更新并请求数据
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG , "updateAndRequestData,index:" + index);
        }
        // The date is read before the presenter updates its data.
        Date time = mFutureTripMainPanelPresenter.getData().getDatas().get(index).getDate() ;
        boolean change = isItemChange(index) ;
        mFutureTripMainPanelPresenter.updateData(index);
        mFutureTripMainPanelPresenter.updateDayProvider(time);
        mHistogramAdapterdapter.notifyDataSetChanged();
        mHistogramBottomTimeAapter.notifyDataSetChanged();
        if (change){
            mFutureTripMainPanelPresenter.requestOnSelectTime(time,needLoading(index));
        }
		startHistogramItemGuideCheckTimer();
        setSelectedItemCenterHorizontal(index);
        updateTopBar();
    }

    private boolean isItemChange(int index){
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG,"isItemChange,index:"+index+",curSelectIndex:" + mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex());
        }
        if (index == mFutureTripMainPanelPresenter.getData().getCurSelectDataIndex() ){
            if (LogUtil.LOGGABLE){
                LogUtil.e(TAG,"isItemChange,yes");
            }
            return false ;
        }
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG,"isItemChange,no");
        }
        return true ;
    }

    /**
     * Returns false when the item already has a positive duration, so that request runs without a
     * loading state; missing data or a zero duration asks for loading.
     */
    private boolean needLoading(int index){
        if (mFutureTripMainPanelPresenter.getData() != null && mFutureTripMainPanelPresenter.getData().getDatas()!= null && mFutureTripMainPanelPresenter.getData().getDatas().get(index) != null && mFutureTripMainPanelPresenter.getData().getDatas().get(index).getDurationInMills() > 0 ){
            if (LogUtil.LOGGABLE){
                LogUtil.e(TAG,"needLoading,yes,shit");
            }
            return false ;
        }
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG,"needLoading,no,yeah");
        }
        return true ;
    }

    /**
     * Shows the current day's description followed by hours and minutes, taken from the first two
     * entries of the selected time array.
     */
    private void updateTopStartTimeViews(){
        if (mDayProvider != null ){
            String[] times = mDayProvider.getSelectTimeStrArr();
            String dateInfo = mDayProvider.getCurDayBean().getDayDesc();
            mTopMidStartTv.setText(dateInfo + " " + times[0] + ":" + times[1]);
        }
    }

    /**
     * Loading (0) and uninitialized (-1) always show the placeholder; otherwise the placeholder is
     * shown only when no item is selected.
     */
    private void updateTopArriveTimeViews(){
        if (mLoadingState == 0 || mLoadingState == -1){
            //无论之前有没有数据，显示成--：--
            setArriveTimeViewsInvalid() ;
        }else {
            FutureTripItemData futureTripItemData = null;
            if(mFutureTripMainPanelPresenter.getData() != null){
                futureTripItemData = mFutureTripMainPanelPresenter.getData().getCurSelectData();
            }
            boolean isDataInvalid = true ;
            if(futureTripItemData != null){
                isDataInvalid = false ;
            }
            if(isDataInvalid){
                setArriveTimeViewsInvalid() ;
            }else {
                setArriveTimeViewsNormal() ;
            }
        }
    }

    /**
     * arriveInfo is expected as [day, time], and each empty part is hidden. If both end up hidden,
     * or the array is missing or not of length 2, the placeholder is used instead.
     */
    private void setArriveTimeViewsNormal(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mTopMidArriveTimeTail.getLayoutParams();
        String[] arriveInfo = null;
        if(mFutureTripMainPanelPresenter != null && mFutureTripMainPanelPresenter.getData() != null){
            arriveInfo = mFutureTripMainPanelPresenter.getData().getArriveTimeInfo();
        }
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG, "arriveInfo:" + Arrays.toString(arriveInfo));
        }
        if (arriveInfo != null && arriveInfo.length == 2) {
            String dateStr = arriveInfo[0];
            if (TextUtils.isEmpty(dateStr)) {
                mTopMidArriveDayTv.setVisibility(View.GONE);
            } else {
                mTopMidArriveDayTv.setVisibility(View.VISIBLE);
                mTopMidArriveDayTv.setText(arriveInfo[0]);
            }
            if (TextUtils.isEmpty(arriveInfo[1])) {
                mTopMidArriveTimeTv.setVisibility(View.GONE);
            } else {
                mTopMidArriveTimeTv.setVisibility(View.VISIBLE);
                mTopMidArriveTimeTv.setText(arriveInfo[1]);
            }
        } else {
            mTopMidArriveDayTv.setVisibility(View.GONE);
            mTopMidArriveTimeTv.setVisibility(View.GONE);
        }
        if (mTopMidArriveTimeTv.getVisibility() == View.GONE && mTopMidArriveDayTv.getVisibility() == View.GONE) {
            setArriveTimeViewsInvalid() ;
            return;
        }
        // A subject of 0 removes a RelativeLayout rule, so the tail switches from vertical
        // centering to aligning with the bottom of the time text.
        params.addRule(RelativeLayout.CENTER_VERTICAL,0) ;
        params.addRule(RelativeLayout.ALIGN_BOTTOM,R.id.arrive_time) ;
    }

    /**
     * Placeholder state: hides the day, shows "--:--" and moves the tail back to vertical
     * centering, the reverse of the rule switch in setArriveTimeViewsNormal.
     */
    private void setArriveTimeViewsInvalid(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mTopMidArriveTimeTail.getLayoutParams();
        mTopMidArriveDayTv.setVisibility(View.GONE);
        mTopMidArriveTimeTv.setVisibility(View.VISIBLE);
        mTopMidArriveTimeTv.setText("--:--");
        params.addRule(RelativeLayout.ALIGN_BOTTOM,0) ;
        params.addRule(RelativeLayout.CENTER_VERTICAL,R.id.time_arrive_container);
    }

    /**
     * Selects lindex in the presenter and jumps without animation. The negated SizeHolder scroll
     * offset puts the item's start edge that many pixels before the list's start edge.
     */
    public void setSelectedItemCenterHorizontalImmediately(int lindex){
        int offset = mSizeHolder.getHistogramScrollOffset() ;
        mFutureTripMainPanelPresenter.updateData(lindex);
        mHistogramAdapterdapter.notifyDataSetChanged();
        mLinearLayoutManager.scrollToPositionWithOffset(lindex , - offset);
    }

    private void setSelectedItemCenterHorizontal(int lindex){//给选中view在水平方向上居中
        // move is the pixel distance to scroll, computed in one of three ways depending on where
        // the target lies relative to the visible range; nothing happens when no item is visible.
        int first_index = mLinearLayoutManager.findFirstVisibleItemPosition() ;
        int last_index = mLinearLayoutManager.findLastVisibleItemPosition() ;
        if (first_index < 0 || last_index < 0){
            return ;
        }
        int middle = getMidXOfParent() ;
        int index = lindex ;
        int left ,right ;
        int move = 0 ;
        int midX = 0 ;
        // For a target off-screen to the left, start from the first child's center, add the
        // half-width difference between selected and normal items, then one normal width per
        // position. index - first_index is negative, so move is negative. Example: child center
        // 100, middle 540, select 120, normal 60 and two positions left give 100-540+60-30-120 =
        // -530.
        if (index < first_index ) {//在不可见左边,比较好处理，保证index是紧贴左边的即可
            View left_view = mHistogramView.getChildAt(0) ;
            left = left_view.getLeft() ;
            right = left_view.getRight() ;
            midX = getMidX(left , right) ;
            float offset = midX - middle + 1.0f * mSizeHolder.getItemSelectWidthPx() / 2 - 1.0f* mSizeHolder.getItemWidthPx() / 2 + mSizeHolder.getItemWidthPx() * (index - first_index);
            move = (int)offset ;
        }else if (index <= last_index ){//在可见范围内
            left = mHistogramView.getChildAt(index - first_index).getLeft() ;
            right = mHistogramView.getChildAt(index - first_index).getRight() ;
            midX = getMidX(left , right) ;
            // part_item equals the half-band used in changeWidthOnScroll. Beyond it, the distance
            // is corrected by the half-width difference; inside it, items resize while scrolling,
            // so the distance is scaled by 2*normal/(select+normal). Example: with normal 60 and
            // select 120, a center 45 px right of the middle gives 45*120/180 = 30.
            float part_item = mSizeHolder.getItemSelectWidthPx() * 1.0f / 2 +  mSizeHolder.getItemWidthPx() * 1.0f / 2;
            float result ;
            if (midX == middle){
                result = 0 ;
            }else if (midX > middle){
                int more = midX - middle ;
                if (more >= part_item){
                    result = more - mSizeHolder.getItemSelectWidthPx() * 1.0f / 2 + 1.0f* mSizeHolder.getItemWidthPx() / 2;
                }else{
                    result =  1.0f * mSizeHolder.getItemWidthPx() * 2 / (mSizeHolder.getItemSelectWidthPx() + mSizeHolder.getItemWidthPx()) * more ;
                }
            }else {
                int more = middle - midX ;
                if (more >= part_item){
                    result = midX - middle + mSizeHolder.getItemSelectWidthPx() * 1.0f / 2 - 1.0f* mSizeHolder.getItemWidthPx() / 2 ;
                }else {
                    result = 1.0f * mSizeHolder.getItemWidthPx() * 2 / (mSizeHolder.getItemSelectWidthPx() + mSizeHolder.getItemWidthPx()) * (midX - middle) ;
                }
            }
            move = Math.round(result) ;
        }else {//在不可见右边
            // For a target off-screen to the right, this mirrors the left case, starting from the
            // last visible child.
            left = mHistogramView.getChildAt(last_index - first_index).getLeft() ;
            right = mHistogramView.getChildAt(last_index - first_index).getRight() ;
            midX = getMidX(left,right);
            float offset = midX - middle - 1.0f*mSizeHolder.getItemSelectWidthPx() / 2 + mSizeHolder.getItemWidthPx() * 1.0f / 2 + mSizeHolder.getItemWidthPx() *  (index - last_index);
            move = (int)offset ;
        }
        if (LogUtil.LOGGABLE){
            LogUtil.e(TAG , "setSelectedItemCenterHorizontal,index:"+index+",moveOffset:"+move+",midX:"+midX);
        }
        if (move != 0){
			// Moves under 10 px jump without animation; larger ones smooth-scroll and reach IDLE
			// through the scroll listener. A move of 0 does nothing.
			if (Math.abs(move) < 10){//偏移很小时直接定位
				setSelectedItemCenterHorizontalImmediately(index);
			}else{
				mHistogramView.smoothScrollBy(move,0);
			}
        }
    }

    /**
     * Half of the SizeHolder's histogram width, used throughout as the center; it is not measured
     * from the view.
     */
    private int getMidXOfParent(){
        return  mSizeHolder.getHistogramWithPx() >> 1;
    }

	@Override
	public void enterLoadingState(int loadingStatus){
		if (LogUtil.LOGGABLE){
			LogUtil.e(TAG , "enterLoadingState,state:"+loadingStatus);
		}
		mLoadingState = loadingStatus ;
		updateTopArriveTimeViews();
		switch (loadingStatus){
			case 0  :
				loading();
				break ;
			case 1 :
				loadingFail();
				break;
			case 2 :
				loadingSuccess();
				break;
		}
	}

    /**
     * Shows the spinner, hides the retry text and the route figures, refreshes the start time and
     * starts the rotation.
     */
    public void loading(){
        mLoadingIv.setVisibility(View.VISIBLE);
        mLoadingTv.setVisibility(View.GONE);
        showBottomViews(false);
        updateTopStartTimeViews();
        loadingAnimation() ;
    }

    /**
     * Shows a two-color failure message with a retry word on loading_tv, whose click runs
     * onRetryBtnClick through onClick. Passing 4 to updateHistogramView only refreshes the lists.
     */
    public void loadingFail(){
        mLoadingIv.setVisibility(View.GONE);
        mLoadingTv.setVisibility(View.VISIBLE);
        String reload = "<font color='#999999'>加载失败</font><font color='#3385ff'> 重试</font>";
        mLoadingTv.setText(Html.fromHtml(reload));
        mLoadingIv.clearAnimation();
        showBottomViews(false);
        updateHistogramView(4) ;
    }

    /**
     * showBottomViews(true) comes before updateBottomBar, which then hides any zero figure; the
     * guide check timer is then armed again.
     */
    public void loadingSuccess(){
        mLoadingIv.setVisibility(View.GONE);
        mLoadingTv.setVisibility(View.GONE);
        mLoadingIv.clearAnimation();
        showBottomViews(true);
        updateBottomBar();
        updateHistogramView(3);
		startHistogramItemGuideCheckTimer();
    }

    /**
     * Arms the guide only if it was never shown, the selection differs from the one at entry, and
     * the selected item has a positive duration. After 3 s on the main thread, the task checks the
     * selection again before showing.
     */
    private void startHistogramItemGuideCheckTimer(){
	    if (BNSettingManager.getBoolean("future_trip_histogram_item_guide", false)) {
		    return ;
	    }
	    if (!isIndexChangeFromEnter()){
		    return ;
	    }
		if (mFutureTripMainPanelPresenter.getData() == null || mFutureTripMainPanelPresenter.getData().getCurSelectData() == null || mFutureTripMainPanelPresenter.getData().getCurSelectData().getDurationInMills() <= 0L) {
			return;
		}
		// Cancelling first leaves at most one check pending.
		cancelGuideCheckTimer() ;
	    mHideHistogramItemGuideCheckTask = new BNWorkerNormalTask<FutureTripItemData, String>("mHideHistogramItemGuideCheckTask-" + getClass().getSimpleName(), null) {
		    @Override
		    protected String execute() {
			    if (isIndexChangeFromEnter()){
				    showHistogramItemGuide();
			    }
			    return null;
		    }
	    } ;
	    BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mHideHistogramItemGuideCheckTask, new BNWorkerConfig(100, 0), 3000L);
    }

    private void cancelGuideCheckTimer(){
	    if (mHideHistogramItemGuideCheckTask != null) {
		    BNWorkerCenter.getInstance().cancelTask(mHideHistogramItemGuideCheckTask, true) ;
	    }
    }

    /**
     * True only when both the first and the current selections exist and their dates compare
     * unequal.
     */
    private boolean isIndexChangeFromEnter(){
	    if (mFutureTripMainPanelPresenter.getData() != null) {
		    FutureTripItemData firstItem = mFutureTripMainPanelPresenter.getData().getFirstSelectData();
		    FutureTripItemData curItem = mFutureTripMainPanelPresenter.getData().getCurSelectData();
		    if (firstItem != null && curItem != null && DayProvider.compare(firstItem.getDate(), curItem.getDate()) != 0) {
			    return true ;
		    }
	    }
	    return false ;
    }

    /**
     * Checks the shown flag and the duration again, since they can change during the delay. It
     * shows the guide, places it from the center and the item's height, stores the flag so the
     * guide appears only once, and hides it 5 s later.
     */
    private void showHistogramItemGuide(){//展示柱状图item引导
        boolean itemGuideShowed = BNSettingManager.getBoolean("future_trip_histogram_item_guide", false) ;
        if (itemGuideShowed) {
            return;
        }
        if (mFutureTripMainPanelPresenter.getData() == null){
            return ;
        }
        FutureTripItemData itemData = mFutureTripMainPanelPresenter.getData().getCurSelectData() ;
        if (itemData == null || itemData.getDurationInMills() <= 0 ){
            return ;
        }
        if (mItemGuide != null ){
            mItemGuide.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mItemGuide.getLayoutParams() ;
            // The left margin is measured from the histogram center using dimension resources; the
            // bottom margin uses half of the item's height.
            params.leftMargin = getMidXOfParent() - (int)JarUtils.getResources().getDimension(R.dimen.navi_dimens_107dp) + (int)JarUtils.getResources().getDimension(R.dimen.navi_dimens_6dp);
            params.bottomMargin = (int)(itemData.getHeight()/2.0) + (int)JarUtils.getResources().getDimension(R.dimen.navi_dimens_33dp) - (int) JarUtils.getResources().getDimension(R.dimen.navi_dimens_9dp);
            // Saved as soon as the guide is shown, so any later call returns at the first check.
            BNSettingManager.putBoolean("future_trip_histogram_item_guide",true);
            if (mHideHistogramItemGuideTask == null ){
                mHideHistogramItemGuideTask = new BNWorkerNormalTask<String, String>("mCancelWelcomeTitleTask-" + getClass().getSimpleName(), null) {

                    @Override
                    protected String execute() {
                        if (mItemGuide != null ){
                            mItemGuide.setVisibility(View.GONE);
                        }
                        return null;
                    }
                };
            }
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mHideHistogramItemGuideTask, new BNWorkerConfig(100, 0), 5000L);
        }
    }

    private void showBottomViews(boolean show){
        // Shows or hides the add-to-task text and all three route figures together.
        int visible = show ? View.VISIBLE : View.GONE ;
        mBottomAdd2TaskTv.setVisibility(visible);
        mBottomDistanceTv.setVisibility(visible);
        mBottomTollTv.setVisibility(visible);
        mBottomLightTv.setVisibility(visible);
    }

    /**
     * Rotates the spinner about its own center, one turn per second at a constant rate, until
     * clearAnimation is called.
     */
    private void loadingAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());//匀速
        animation.setFillAfter(false);
        // -1 is Animation.INFINITE.
        animation.setRepeatCount(-1);
        mLoadingIv.startAnimation(animation);
    }



    /**
     * A disabled edge is shown in the selected state; the labels come from the DayProvider's left
     * and right day entries.
     */
    private void updateTopEdgeViewState(){
        boolean left_state = mDayProvider.getLeft().isEnable() ;
        boolean right_state = mDayProvider.getRight().isEnable() ;
        mTopLeftFirstTv.setSelected(!left_state);
        mTopLeftSrcondTv.setSelected(!left_state);
        mTopLeftBackImg.setSelected(!left_state);
        mTopLeftFirstTv.setText(mDayProvider.getLeft().getDayDesc());
        mTopLeftSrcondTv.setText(mDayProvider.getLeft().getDateDesc());
        mTopRightFirstTv.setSelected(!right_state);
        mTopRightSrcondTv.setSelected(!right_state);
        mTopRightBackImg.setSelected(!right_state);
        mTopRightFirstTv.setText(mDayProvider.getRight().getDayDesc());
        mTopRightSrcondTv.setText(mDayProvider.getRight().getDateDesc());
    }

    @Override
    public void onDestroy(){
        if (mHistogramView != null ){
            mHistogramView.stopScroll();
            mHistogramView.clearOnScrollListeners();
        }
        if (mLoadingIv != null ) {
            mLoadingIv.clearAnimation();
        }
	    if (mHideHistogramItemGuideTask != null){
		    BNWorkerCenter.getInstance().cancelTask(mHideHistogramItemGuideTask,true) ;
	    }
	    cancelGuideCheckTimer();
    }

    /**
     * + binds tighter than >>, so this is (left + right) / 2 rounded down for non-negative sums.
     * Example: 100 and 201 give 150.
     */
    private int getMidX(int left ,int right ){
        return right + left >> 1;
    }

}
