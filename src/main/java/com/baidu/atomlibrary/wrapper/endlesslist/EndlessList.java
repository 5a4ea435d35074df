/*
 * Wraps a RecyclerView inside a SimpleRefreshLayout and exposes it to a script runtime through
 * MethodInject methods. Attributes choose the layout, configure a sticky-header decoration and set
 * load-more rules before the layout manager is built once in onAdded. Data-changing calls go to
 * the adapter through runnables posted on the root view; each runnable checks the destroyed flag
 * first. A scroll listener drives the auto-hiding top bar and the load-more cycle: near the end it
 * shows a fetching item once, and appendListData re-arms it. List events go to a delegate when one
 * is set, otherwise to the script as named events.
 */
package com.baidu.atomlibrary.wrapper.endlesslist;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.atomlibrary.boost.json.JsonArrayView;
import com.baidu.atomlibrary.boost.json.JsonFactory;
import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.page.CommandVm;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.ParserUtils;
import com.baidu.atomlibrary.wrapper.ExternalBoxWrapper;
import com.baidu.atomlibrary.wrapper.ObjectWrapper;
import com.baidu.atomlibrary.wrapper.VirtualWrapper;
import com.baidu.atomlibrary.wrapper.ViewGroupWrapper;
import com.baidu.atomlibrary.wrapper.ViewWrapper;
import com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout.RefreshBottom;
import com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout.RefreshHeader;
import com.baidu.atomlibrary.wrapper.endlesslist.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.yoga.YogaEdge;
import com.facebook.yoga.YogaNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List events raised by the adapter and the scroll listener come back through onEvent, which
 * routes them to a delegate or to triggerEvent.
 */
public class EndlessList extends ViewGroupWrapper implements EventListener2 {
  static final String TAG = "EndlessDebug";

  private EndlessListAdapter adapter;
  private RecyclerView.LayoutManager layoutManager = null;
  /**
   * Set by triggerFetching and cleared only by appendListData, so scrolling near the end posts the
   * fetching item at most once per round.
   */
  private boolean fetching = false;
  /**
   * Gates load-more in onScrolled. It is written by the has-more-data attribute, setListData and
   * appendListData, and cleared by showNoMoreDataItem.
   */
  private boolean hasMoreData = false;
  private String layoutType = null;
  private String orientation = null;
  /**
   * Read only when initLayoutManager builds a grid or flow manager.
   */
  private int spanCount = 2;
  private EventListener2 eventDelegate = null;
  private EndlessListStickyHeaderDecoration stickyHeader = null;
  private AutoHideBar autoHideBar = null;
  /**
   * How many items ahead of the end fetching starts, e.g. with 50 items, 10 attached children and
   * threshold 2, fetching starts once the first visible position reaches 38 (50 - 10 <= 38 + 2).
   */
  private int fetchThreshold = 0;
  private DefaultWrapperOperator wrapperOperator = null;
  private RecyclerView mRecyclerView = null;
  private SimpleRefreshLayout refreshLayout = null;

  /**
   * Posted runnables check this because onDestroy nulls the adapter and refresh layout while
   * runnables may still be queued.
   */
  private boolean destroyed = false;     // 当前是否已经处理destroy消息

  /**
   * @Description 是否循环滚动
   */
  private Boolean loop = false;
  /**
   * Set only for the banner layout.
   */
  private CarouselLayoutManager carouselLayoutManager = null;
  /**
   * Scrolled to once, after onAdded, if it is above 0 and the adapter then has items.
   */
  private int initPosition;

  public EndlessList(Context context) {
    super(context);
    initPosition = 0;

    refreshLayout = new SimpleRefreshLayout(context);

    mRecyclerView = new RecyclerView(context);
    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    // -1 for both width and height is MATCH_PARENT, so the list fills the refresh layout.
    refreshLayout.addView(mRecyclerView, -1, -1);
    // The refresh layout becomes the wrapped root, so unwrap().post queues work on it.
    wrap(refreshLayout);

    // Pull-down stays off until a refresh-header attribute supplies a header view.
    refreshLayout.setPullDownEnable(false);
    refreshLayout.setPullUpEnable(true);
    refreshLayout.showNoMore(true);
    // The footer is a plain empty View, created lazily once and reused.
    refreshLayout.setBottomView(new RefreshBottom() {
      View bottomView = null;

      @Override
      public View getBottomView() {
        if (bottomView == null) {
          bottomView = new View(context);
        }
        return bottomView;
      }

      @Override
      public void onPullingUp() {

      }
    });

    // Pull-down refresh becomes an "onRefresh" script event. A pull-up load-more is just marked
    // complete on a later message-loop pass; new pages come from the scroll listener instead.
    refreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
      @Override
      public void onRefresh() {
        triggerEvent("onRefresh");
      }

      @Override
      public void onLoadMore() {
        refreshLayout.post(new Runnable() {
          @Override
          public void run() {
            refreshLayout.onLoadMoreComplete();
          }
        });

      }
    });

    init();
  }

  /**
   * Creates and registers the decoration once. The padding, spacing and top-bar setters also call
   * this, so the decoration exists even without a sticky-header attribute.
   */
  private EndlessListStickyHeaderDecoration getStickyHeader() {
    if (stickyHeader == null) {
      this.stickyHeader = new EndlessListStickyHeaderDecoration();
      mRecyclerView.addItemDecoration(this.stickyHeader);
    }
    return stickyHeader;
  }

  // 初始化adapter和recyclerview
  private void init() {
    mRecyclerView.setHasFixedSize(true);

    // The adapter receives this list, so it can call back into it.
    adapter = new EndlessListAdapter(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Remembered so onScrolled moves the top bar only while the user drags or a fling settles.
      private int scrollState = 0;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;

        // When scrolling stops, a half-shown bar snaps fully in or out.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && autoHideBar != null) {
          autoHideBar.autoHide();
        }

        // With a delegate set, scroll-state events are not raised from here.
        if (!hasEventDelegate()) {
          onEvent(ListEvent.fromScrollState(newState));
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 标题头自动隐藏效果
        if (autoHideBar != null &&
                (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView
                        .SCROLL_STATE_SETTLING)) {
          // Scrolling content up (dy > 0) pushes the bar up by the same amount, clamped in
          // setMarginTop.
          autoHideBar.offsetMarginTop(-dy);
        }

        // 加载更多
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = adapter.getItemCount();
        int firstVisibleItemPosition = getFirstVisiblePosition();

        // Uses attached children, not visible items, as the visible count. With no layout manager
        // the first position is -1, so the check fails unless the list is nearly empty.
        if (hasMoreData && totalItemCount - visibleItemCount <= firstVisibleItemPosition +
                fetchThreshold) {
          triggerFetching();
        }
      }
    });
  }

  @Override
  public void onBind(CommandVm runtime, int attrSetId) {
    super.onBind(runtime, attrSetId);

    wrapperOperator = new DefaultWrapperOperator(new WeakReference<CommandVm>(getRuntime()),
            new WeakReference<Context>(mContext));
    adapter.setWrapperOperator(wrapperOperator);
  }

  @Override
  public void onAdded() {
    initLayoutManager();

    // Posted, so it runs after runnables queued earlier, such as a setListData update, and scrolls
    // only if the adapter has items by then.
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (initPosition > 0 && adapter.getItemCount() > 0) {
          mRecyclerView.scrollToPosition(initPosition);
        }
      }
    });
  }

  @MethodInject("appendChild")
  @Override
  public void appendChild(int objId) {
    // An ExternalBoxWrapper child is not added as a view. Its commands go through the runtime's
    // execSpecificCommand and are registered with the adapter as a cell template under the box's
    // map id.
    Object object = getObject(objId);
    if (object != null && object instanceof ExternalBoxWrapper) {
      ExternalBoxWrapper externalBox = (ExternalBoxWrapper) object;
      JsonArrayView commands = externalBox.getCommands();
      JsonArrayView wrapped = getRuntime().execSpecificCommand(commands, Integer.valueOf(-4), "addScope", null, true);
      adapter.addViewType(externalBox.getMapId(), externalBox.getMap(), wrapped);
    } else {
      super.appendChild(objId);
    }
  }

  /**
   * Builds the view for the template registered under this id and installs it as a static
   * pull-down header; its state callbacks do nothing. On any exception the trace is printed and
   * pull-down keeps its previous state.
   */
  private void setRefreshHeader(String commandUUID) {
    try {
      JsonArrayView commands = adapter.getBuildCommandsByMapId(commandUUID);
      ViewWrapper wrapper = wrapperOperator.buildWrapper(commands);
      if (wrapper == null || wrapper.unwrap() == null) {
        return;
      }

      final View headerView = wrapper.unwrap();
      if (headerView != null) {
        refreshLayout.setPullDownEnable(true);
        refreshLayout.setHeaderView(new RefreshHeader() {
          @Override
          public View getHeaderView() {
            return headerView;
          }

          @Override
          public void onPullingDown() {

          }

          @Override
          public void onReleaseToRefresh() {

          }

          @Override
          public void onRefreshing() {

          }
        });
      } else {
        refreshLayout.setPullDownEnable(false);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @MethodInject("setAttribute")
  @Override
  public void setAttribute(String setName, String setValue) throws AttributeValueException {
    switch (setName) {
      case "layout":
        // Lower-cased, so "Grid" or "FLOW" match in initLayoutManager.
        layoutType = setValue.toLowerCase();
        break;
      case "orientation":
        orientation = setValue.toLowerCase();
        break;
      case "spanCount":
        try {
          spanCount = Integer.parseInt(setValue);
        } catch (Exception e) {
        }
        break;
      case "cell-type-key":
        adapter.setItemTypeMapKey(setValue);
        break;
      case "sticky-header":
        adapter.setStickyHeaderType(setValue);
        // Any non-null value turns sticky headers on.
        getStickyHeader().enableStickyHeader(setValue == null ? false : true);
        break;
      case "fetching-stat-item":
        adapter.setFetchingViewTemplateId(setValue);
        break;
      case "fetch-end-item":
        adapter.setFetchNoMoreDataViewTemplateId(setValue);
        break;
      case "fetch-threshold":
        try {
          fetchThreshold = Integer.parseInt(setValue);
        } catch (Exception e) {
          fetchThreshold = 0;
        }
        break;
      case "has-more-data":
        try {
          hasMoreData = Boolean.parseBoolean(setValue);
        } catch (Exception e) {
        }
        break;
      case "padding-left":
        try {
          // Padding values go to the sticky-header decoration, converted with the screen density,
          // not to the view's own padding.
          int padding = ParserUtils.attrValueToSize(getDensity(), setValue);
          getStickyHeader().setContentPaddingLeft(padding);
        } catch (Exception e) {
        }
        break;
      case "padding-right":
        try {
          int padding = ParserUtils.attrValueToSize(getDensity(), setValue);
          getStickyHeader().setContentPaddingRight(padding);
        } catch (Exception e) {
        }
        break;
      case "padding-top":
        try {
          int padding = ParserUtils.attrValueToSize(getDensity(), setValue);
          getStickyHeader().setContentPaddingTop(padding);
        } catch (Exception e) {
        }
        break;
      case "padding-bottom":
        try {
          int padding = ParserUtils.attrValueToSize(getDensity(), setValue);
          getStickyHeader().setContentPaddingBottom(padding);
        } catch (Exception e) {
        }
        break;
      case "spacing":
      case "item-spacing":
        try {
          int spacing = ParserUtils.attrValueToSize(getDensity(), setValue);
          getStickyHeader().setItemSpacing(spacing);
        } catch (Exception e) {
        }
        break;
      case "refresh-header":
        setRefreshHeader(setValue);
        break;
      case "offscreen-cache-size":
        try {
          int cacheSize = Integer.parseInt(setValue);
          mRecyclerView.setItemViewCacheSize(cacheSize);
        } catch (Exception e) {
        }
        break;
      case "use-strict":
        setUseStrict(setValue);
        break;
      case "loop":
        try {
          // Any value other than exactly "false", null included, turns looping on.
          loop = !"false".equals(setValue);
        } catch (Exception e) {
        }
        break;
      case "init-position":
        try {
          initPosition = Integer.parseInt(setValue);
        } catch (Exception e) {
        }
        break;
      default:
        super.setAttribute(setName, setValue);
        return;
    }

    storeAttribute(setName, setValue);
  }

  @MethodInject("setAttribute")
  @Override
  public void setAttribute(String setName, JsonArrayView setValue) throws AttributeValueException {
    switch (setName) {
      case "data":
        setListData(setValue, hasMoreData);
        break;
      default:

    }
  }

  private void setUseStrict(String value) {
    // Strict mode is on for any value except exactly "false".
    adapter.setStrictMode(!"false".equals(value));
  }

  @MethodInject("stopRefreshing")
  public void stopRefreshing() {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        refreshLayout.onRefreshComplete();
        refreshLayout.showNoMore(true);
      }
    });
  }

  @MethodInject("setListData")
  public void setListData(final JsonArrayView data, boolean hasMoreData) {
    this.hasMoreData = hasMoreData;
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.setListData(data);
      }
    });
  }

  @MethodInject("appendListData")
  public void appendListData(final JsonArrayView data, boolean hasMoreData) {
    fetching = false;
    this.hasMoreData = hasMoreData;
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.appendListData(data);
      }
    });
  }

  @MethodInject("updateItemData")
  public void updateItemData(final JsonObjectView item, final int pos) {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.updateItemData(item, pos);
      }
    });
  }

  @MethodInject("removeItemRange")
  public void removeItemRange(final int startPos, final int count) {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.removeItemRange(startPos, count);
      }
    });
  }

  @MethodInject("insertItemData")
  public void insertItemData(final JsonArrayView data, final int startPos) {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.insertItemData(data, startPos);
      }
    });
  }

  @MethodInject("moveItem")
  public void moveItem(final int fromPosition, final int toPosition) {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.moveItem(fromPosition, toPosition);
      }
    });
  }

  @MethodInject("scrollToPosition")
  public void scrollToPosition2(final int position, final boolean smooth) throws
          AttributeValueException {
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        // WARNING 滚动的位置是adapter里的，而非recyclerview控件里的，因为有stickyheader需要特殊处理
        if (smooth) {
          mRecyclerView.smoothScrollToPosition(position);
        } else {
          mRecyclerView.scrollToPosition(position);
        }
      }
    });
  }

  @Override
  public void onEvent(EndlessListEvent event) {
    if (eventDelegate != null) {
      eventDelegate.onEvent(event);
    } else {
      triggerEvent(event.getName(), event.getData());
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  @MethodInject("setAutoHideTopbar")
  public void setAutoHideTopbar(int topbarId) {
    autoHideBar = AutoHideBar.create((ViewWrapper) getObject(topbarId));
    if (autoHideBar != null) {
      // NOTICE 先创建decoration，再更新属性
      getStickyHeader().setExtraPaddingTop(autoHideBar.getBarHeight());
    }
  }

  @MethodInject("showFetchEndItem")
  public void showNoMoreDataItem(final boolean show) {
    hasMoreData = false;
    unwrap().post(new Runnable() {
      @Override
      public void run() {
        if (destroyed) return;
        adapter.showNoMoreDataItem(show);
      }
    });
  }

  @MethodInject("visiableItemRange")
  public void visibleItemRange(Callback2 callback) {
    if (callback == null) return;

    int childCount = mRecyclerView.getChildCount();
    JsonObjectView result = JsonFactory.newObject();
    if (childCount > 0) {
      View firstChild = mRecyclerView.getChildAt(0);
      View lastChild = mRecyclerView.getChildAt(childCount - 1);

      HashMap<String, Object> first = new HashMap<>();
      first.put("index", mRecyclerView.getChildAdapterPosition(firstChild));
      first.put("left", firstChild.getLeft());
      first.put("top", firstChild.getTop());
      first.put("width", firstChild.getWidth());
      first.put("height", firstChild.getHeight());

      HashMap<String, Object> last = new HashMap<>();
      last.put("index", mRecyclerView.getChildAdapterPosition(lastChild));
      last.put("left", lastChild.getLeft());
      last.put("top", lastChild.getTop());
      last.put("width", lastChild.getWidth());
      last.put("height", lastChild.getHeight());

      result.put("first", first);
      result.put("last", last);
    }

    callback.call(result);
  }

  @MethodInject("pageUp")
  public void pageUp(String what, Callback2 callback) {
    if ("screen".equals(what)) {
      mRecyclerView.smoothScrollBy(0, -mRecyclerView.getHeight());
    } else {
      if (mRecyclerView.getChildCount() > 1) {
        View secondChild = mRecyclerView.getChildAt(1);
        mRecyclerView.smoothScrollBy(0, -mRecyclerView.getHeight() + secondChild.getTop());
      } else {
        mRecyclerView.smoothScrollBy(0, -mRecyclerView.getHeight());
      }
    }

    if (callback != null) {
      JsonObjectView result = JsonFactory.newObject();
      // Evaluated right after the smooth scroll starts, so it reflects the position before the
      // animation moves.
      result.put("complete", getFirstVisiblePosition() > 1);
      callback.call(result);
    }
  }

  @MethodInject("pageDown")
  public void pageDown(String what, Callback2 callback) {
    if ("screen".equals(what)) {
      mRecyclerView.smoothScrollBy(0, mRecyclerView.getHeight());
    } else {
      int count = mRecyclerView.getChildCount();
      if (count > 0) {
        View secondChild = mRecyclerView.getChildAt(count - 1);
        mRecyclerView.smoothScrollBy(0, secondChild.getTop());
      }
    }

    if (callback != null) {
      int position = findLastVisibleItemPosition();
      JsonObjectView result = JsonFactory.newObject();
      // True while the last visible position is before the adapter's final item, checked before
      // the scroll runs.
      result.put("complete", position < adapter.getItemCount() - 1);
      callback.call(result);
    }
  }

  /**
   * With a delegate, onScrollStateChanged stops raising events and onEvent forwards everything.
   * The prefetch count applies only if a linear manager already exists.
   */
  void setEventDelegate(EventListener2 eventDelegate) {
    this.eventDelegate = eventDelegate;

    RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
    if (layoutManager instanceof LinearLayoutManager) {
      ((LinearLayoutManager) layoutManager).setInitialPrefetchItemCount(4);
    }
    mRecyclerView.setNestedScrollingEnabled(false);
  }

  void setRecycledViewPool(RecyclerView.RecycledViewPool pool) {
    mRecyclerView.setRecycledViewPool(pool);
  }

  private boolean hasEventDelegate() {
    return this.eventDelegate != null;
  }

  // 根据布局参数创建对应的layoutManager
  private void initLayoutManager() {
    // Only the first call builds a manager; later calls, including repeated onAdded, return here.
    if (layoutManager != null) return;

    // 设置LayoutManager
    int herizontal;
    // Any value other than "horizontal", null included, gives a vertical list.
    if (orientation != null && orientation.equals("horizontal")) {
      herizontal = RecyclerView.HORIZONTAL;
    } else {
      herizontal = RecyclerView.VERTICAL;
    }

    if (layoutType != null && layoutType.equals("grid")) {
      layoutManager = new GridLayoutManager(mContext, spanCount, herizontal, false);
    } else if (layoutType != null && layoutType.equals("flow")) {
      layoutManager = new StaggeredGridLayoutManager(spanCount, herizontal);
    } else if (layoutType != null && layoutType.equals("banner")) {
      // Banner is always horizontal regardless of orientation. A CenterScrollListener is added
      // next to the scroll listener from init.
      carouselLayoutManager = new CarouselLayoutManager(mContext,
              OrientationHelper.HORIZONTAL,
              loop);
      carouselLayoutManager.setPostLayoutListener(new CarouselItemTransformer());
      layoutManager = carouselLayoutManager;
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.addOnScrollListener(new CenterScrollListener());
    } else {
      // Used for a null or unrecognised layout value too.
      layoutManager = new SmoothLinearLayoutManager(mContext,
              herizontal, false);
    }
    mRecyclerView.setLayoutManager(layoutManager);
    // Only a decoration that already exists is told the orientation here.
    if (stickyHeader != null) {
      stickyHeader.updateOrientation(layoutManager);
    }

    // 设置性能优化属性
    mRecyclerView.setNestedScrollingEnabled(false);
    // This also replaces any cache size set earlier by offscreen-cache-size.
    mRecyclerView.setItemViewCacheSize(8);             // 缓存8个item的view
  }

  // 得到第一个可见item的位置
  private int getFirstVisiblePosition() {
    int position;
    // For a staggered grid the minimum over the spans is taken, e.g. spans [4, 3] give 3; any
    // other manager gives -1.
    if (layoutManager instanceof LinearLayoutManager) {
      position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
              layoutManager;
      int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
      staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
      position = Integer.MAX_VALUE;
      for (int value : lastPositions) {
        if (value < position) {
          position = value;
        }
      }
    } else {
      position = -1;
    }
    return position;
  }


  /**
   * For a staggered grid the maximum over the spans is taken, e.g. spans [7, 8] give 8; any other
   * manager gives -1.
   */
  private int findLastVisibleItemPosition() {
    int position;
    if (layoutManager instanceof LinearLayoutManager) {
      position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      position = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
              layoutManager;
      int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
      staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
      position = Integer.MIN_VALUE;
      for (int value : lastPositions) {
        if (value > position) {
          position = value;
        }
      }
    } else {
      position = -1;
    }
    return position;
  }

  /**
   * Same rule as findLastVisibleItemPosition, but counts only fully visible items.
   */
  private int findLastCompletelyVisibleItemPosition() {
    int position;
    if (layoutManager instanceof LinearLayoutManager) {
      position = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      position = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
      StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)
              layoutManager;
      int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
      staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
      position = Integer.MIN_VALUE;
      for (int value : lastPositions) {
        if (value > position) {
          position = value;
        }
      }
    } else {
      position = -1;
    }
    return position;
  }

  private void triggerFetching() {
    // fetching is set before the runnable runs, so onScrolled calls that arrive meanwhile post
    // nothing more.
    if (!fetching) {
      unwrap().post(new Runnable() {
        @Override
        public void run() {
          if (destroyed) return;
          adapter.showFetchingStat();
        }
      });
      fetching = true;
    }
  }

  @Override
  public void onDestroy() {
    // Set first, so runnables already queued return without touching the released adapter or
    // refresh layout.
    destroyed = true;
    super.onDestroy();
    refreshLayout.release();
    refreshLayout = null;
    mRecyclerView.clearOnScrollListeners();
    mRecyclerView.setAdapter(null);
    adapter.release();
    adapter = null;
    stickyHeader = null;
    mRecyclerView = null;
    wrapperOperator = null;
    layoutManager = null;
  }

  /**
   * Moves a bar by changing its Yoga top margin between -barHeight and 0, following the list's
   * scrolling. barHeight is read once from the node's height and rounded.
   */
  private static class AutoHideBar {
    private int barHeight;

    private View view;
    private YogaNode yogaNode;

    private AutoHideBar(ViewWrapper component) {
      view = component.unwrap();
      yogaNode = component.getYogaNode();
      barHeight = Math.round(yogaNode.getHeight().value);
    }

    static AutoHideBar create(ViewWrapper component) {
      if (component == null || component.unwrap() == null) {
        return null;
      } else {
        return new AutoHideBar(component);
      }
    }

    /**
     * Clamps to the bar's range, e.g. with barHeight 100: -150 becomes -100 and 20 becomes 0.
     */
    public void setMarginTop(int marginTop) {
      if (marginTop < -barHeight) {
        marginTop = -barHeight;
      } else if (marginTop > 0) {
        marginTop = 0;
      }

      this.yogaNode.setMargin(YogaEdge.TOP, marginTop);
      this.view.requestLayout();
    }

    public void offsetMarginTop(int dy) {
      // Treats the view's current top as its current margin and shifts it by dy.
      setMarginTop(this.view.getTop() + dy);
    }

    /**
     * Acts only when the bar is partly hidden and snaps it to the nearer end: with barHeight 100,
     * top -60 goes to -100 and top -30 goes to 0. Moves under 5 pixels jump; larger ones animate
     * over 180 ms.
     */
    public void autoHide() {
      int marginTop = view.getTop();
      if (marginTop < 0 && marginTop > -barHeight) {
        final int finalMarginTop = marginTop < -barHeight / 2 ? -barHeight : 0;

        int refrenceTop = Math.abs(finalMarginTop - marginTop);
        if (refrenceTop < 5) { // 小位移不需要动画
          setMarginTop(finalMarginTop);
        } else {
          // 有位移的动画
          ValueAnimator animator = ValueAnimator.ofInt(marginTop, finalMarginTop);
          animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
              Integer value = (Integer) animation.getAnimatedValue();
              setMarginTop(value.intValue());
            }
          });

          animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
              // Cancel and end both leave the bar at its target and drop the listeners.
              setMarginTop(finalMarginTop);
              ValueAnimator animator = (ValueAnimator) animation;
              animator.removeAllUpdateListeners();
              animator.removeAllListeners();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              setMarginTop(finalMarginTop);
              ValueAnimator animator = (ValueAnimator) animation;
              animator.removeAllUpdateListeners();
              animator.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
          });
          animator.setDuration(180).start();
        }
      }
    }

    public int getBarHeight() {
      return this.barHeight;
    }
  }

  /**
   * Turns runtime command lists into view wrappers for the adapter and refresh header. References
   * are weak, so each method does nothing, or returns null, once runtime or context is gone.
   */
  private static class DefaultWrapperOperator implements WrapperOperator {
    private WeakReference<CommandVm> runtimeRef;
    private WeakReference<Context> mContext;

    public DefaultWrapperOperator(WeakReference<CommandVm> runtime, WeakReference<Context> context) {
      this.runtimeRef = runtime;
      this.mContext = context;
    }

    @Override
    public List<ViewWrapper> buildWrappers(JsonArrayView commands) throws Exception {
      List<ViewWrapper> components = null;
      if (commands != null && commands.size() > 0) {
        HashMap<Integer, Object> currentStoredComponents = new HashMap<Integer, Object>();
        for (int i = 0, size = commands.size(); i < size; i++) {
          JsonArrayView command = commands.getJsonArray(i);
          try {
            if (runtimeRef.get() != null) {
              runtimeRef.get().execCommands(command, currentStoredComponents);
            }
          } catch (IllegalArgumentException ex) {
            // 某些命令不用执行
          }
        }

        components = new ArrayList<ViewWrapper>();
        for (Object object : currentStoredComponents.values()) {
          if (object instanceof ViewWrapper) {
            ViewWrapper wrapper = (ViewWrapper) object;
            if (wrapper.parent == null && !(wrapper instanceof ExternalBoxWrapper)) {
              components.add(wrapper);
            }
          }
        }
      }

      return components;
    }

    @Override
    public ViewWrapper createContainer() {
      VirtualWrapper parent = null;
      if (mContext.get() != null && runtimeRef.get() != null) {
        parent = new VirtualWrapper(mContext.get());
        parent.onBind(runtimeRef.get(), -10);
      }
      return parent;
    }

    @Override
    public ViewWrapper wrapInContainer(List<ViewWrapper> wrappers) {
      ViewWrapper parent = createContainer();
      if (parent instanceof VirtualWrapper) {
        VirtualWrapper virtualParent = (VirtualWrapper) parent;
        virtualParent.setVirtual(false);
        for (ViewWrapper view : wrappers != null ? wrappers : new ArrayList<ViewWrapper>()) {
          if (view.unwrap() != null) {
            virtualParent.addView(view);
          }
        }
      }

      return parent;
    }

    @Override
    public ViewWrapper buildWrapper(JsonArrayView commands) throws Exception {
      List<ViewWrapper> wrappers = buildWrappers(commands);
      return wrapInContainer(wrappers);
    }

    @Override
    public void setWrapperAttribute(ObjectWrapper object, String key, Object value) throws Exception {
      if (value != null && runtimeRef.get() != null) {
        ArrayList<Object> args = new ArrayList<>();
        args.add(key);
        args.add(value);
        runtimeRef.get().invokeMethod(object, "setAttribute", args);
      }
    }

    @Override
    public void flush() {
      if (runtimeRef.get() != null) {
        runtimeRef.get().runBatchFinishCallbacks();
      }
    }
  }

  /**
   * Aligns the target item with the start edge for both smooth and instant scrolls.
   */
  private static class SmoothLinearLayoutManager extends LinearLayoutManager {
    private LinearSmoothScroller smoothScroller = null;

    public SmoothLinearLayoutManager(Context context, int orientation,
                                     boolean reverseLayout) {
      super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state,
                                       int position) {
      // One scroller is created lazily and reused, with a new target on each call.
      if (smoothScroller == null) {
        smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
          @Override
          protected int getVerticalSnapPreference() {
            // Only the vertical snap is overridden; horizontal scrolls keep the default.
            return SNAP_TO_START;
          }
        };
      }

      smoothScroller.setTargetPosition(position);
      startSmoothScroll(smoothScroller);
    }

    @Override
    public void scrollToPosition(int position) {
      // Offset 0 puts the item at the start edge, instead of the default minimal scroll that only
      // makes it visible.
      scrollToPositionWithOffset(position, 0);
    }
  }
}
