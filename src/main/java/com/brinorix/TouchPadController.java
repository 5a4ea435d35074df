/*
 * Turns relative touchpad gestures that arrive as connection messages into focus moves, clicks and
 * map zooms on the phone UI. The nested handler parses down, move, up and pinch payloads, drops
 * messages that come too close together, and passes TouchPadEvent objects to
 * dispatchTouchPadEvent. That method moves a virtual pointer held in mCurrentLocation, picks the
 * nearest focusable view among the registered focus areas (dialog areas take priority), and gives
 * it focus; lists and grids are driven with D-pad key events instead. FocusManager callbacks keep
 * the area lists current. Under some external-screen conditions, move messages are instead summed
 * three at a time and turned into knob rotations.
 */
package com.brinorix;

import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.galdera.core.ActivityStack2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.galdera.core.platform.presentation.SamsungFocusProxy;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.galdera.focus2.ConfirmCallback;
import com.baidu.galdera.focus2.ListFocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.focus2.DialogDismissListener;
import com.baidu.galdera.focus2.RecyclerFocusProxy;
import com.baidu.galdera.focus2.LeftBarFocusProxy;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.galdera.focus2.FocusMusicAlbumGroup;
import com.baidu.galdera.music.view.album.AlbumGroupBase;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navi.controller.BottomTabDisplayController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.ui.routeguide.control.NMapControlProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide singleton. It is registered as FocusManager's listener so that area changes are
 * pushed into the two area lists that the pointer search reads.
 */
public class TouchPadController implements FocusManager.FocusListener {
    /**
     * Reference 16:9 size, used only until initScreenSize replaces both dimensions.
     */
    public static final int SCREEN_WIDTH_1080P = 1920;
    public static final int SCREEN_HEIGHT_1080P = 1080;
    /**
     * Number of move deltas switchEvent buffers before it picks a direction. switchEvent reads
     * exactly indices 0 to 2, so changing this value also means changing those sums.
     */
    private static final int MOVE_INT = 3;
    /**
     * isViewCanFocus compares a list item's String tag with this value and skips items that carry
     * it.
     */
    public static final String TAG_VIEW_CAN_NOT_FOCUS = "can_not_focus";
    /**
     * Minimum gap in milliseconds between accepted handler messages. It is public and non-final,
     * so other code can change it at runtime.
     */
    public static long TIME_INTERVAL_TOUCHPADEVENT = 10;
    private static final String TAG = "TouchPadController";
    /**
     * Number of pixels the virtual pointer may travel past each screen edge before updateLocation
     * clamps it.
     */
    public static int MOVE_SCOPE_OUT_OF_SCREEN = 80;
    private TouchPadEventHandler mTouchPadEventHandler;
    /**
     * Normal focus areas, kept sorted through FocusItem's natural order. Several methods replace
     * this list object rather than mutating it.
     */
    private List<FocusItem> mFocusAreaList = new ArrayList<FocusItem>();
    /**
     * Dialog focus areas. While this list is non-empty, it is the only list searched, so areas
     * behind a dialog cannot be reached.
     */
    private List<FocusItem> mFocusDialogAreaList = new ArrayList<FocusItem>();
    /**
     * View that currently holds touchpad focus. Move events reassign it; when setting focus fails,
     * it falls back to mLastMoveFocusView.
     */
    private View mCurrentFocusView;
    /**
     * Virtual pointer in screen pixels. Moves add scaled deltas to it, and setLocation snaps it to
     * the centre of a view.
     */
    private int[] mCurrentLocation = new int[2];
    private int mScreenWidth = SCREEN_WIDTH_1080P;
    private int mScreenHeight = SCREEN_HEIGHT_1080P;
    /**
     * Area that owns the current focus view. It is set both by onFocusRequest and, as a side
     * effect, by the area-list getNearestView, which the list and grid helpers then read.
     */
    private FocusItem mCurrentFocusArea;
    /**
     * Focus view when the finger last lifted. The up handler compares against it to decide whether
     * the pointer must be re-centred.
     */
    private View mLastUpFocusView;
    /**
     * Last view that was successfully focused during a drag. It lets a move skip re-focusing the
     * same view and serves as the fallback when focusing fails.
     */
    private View mLastMoveFocusView;
    /**
     * Ratio of the real screen height to a 1080-line reference. It scales move deltas so a gesture
     * covers the same share of the screen at any resolution.
     */
    private double mScreenHeightRatio = 1;
    /**
     * Tap detection state. A down arms mIsInFirstTap; a second down within 300 ms of the first
     * sets mIsInDoubleTap; a move clears both flags.
     */
    private boolean mIsInFirstTap = false;
    private boolean mIsInDoubleTap = false;
    private long mFirstTapTimeStamp;
    /**
     * Result of the last setViewFocusable call. When it is false, the up handler re-centres the
     * pointer even if the view did not change.
     */
    private boolean mFocusRes = true;
    /**
     * Last selected list and grid positions. They are compared with the target position to choose
     * which D-pad key to send.
     */
    private int mLastListPosition = 0;
    private int mLastGridPosition = 0;
    /**
     * True until the first list or grid item has been handled after entering that container.
     * resetFirstInList sets it back once focus is on another kind of area.
     */
    private boolean mIsFirstInList = true;
    /**
     * Whether the current area consumed the last move event itself.
     */
    private boolean mIsIntercept;
    /**
     * Used only to inject an ENTER key down and up when a double tap completes.
     */
    private Instrumentation mInst = new Instrumentation();
    /**
     * Application context, kept so the screen can be measured again when the video-adapt message
     * arrives.
     */
    private Context mContext;

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and the JVM's
     * class initialisation makes that thread-safe.
     */
    private static class Singleton {
        private static TouchPadController mInstance = new TouchPadController();
    }

    private TouchPadController() {
    }

    /**
     * Must run once before any touchpad message can be handled. It stores the application context
     * (not the caller's), becomes FocusManager's listener, registers a new handler with the
     * dispatcher and measures the screen.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        FocusManager.getInstance().setListener(this);
        mTouchPadEventHandler = new TouchPadEventHandler();
        TouchMessageDispatcher.addListener(mTouchPadEventHandler);
        initScreenSize(mContext);
    }

    /**
     * Derives the logical landscape size. The shorter side becomes the height, the width is forced
     * to 16:9 of it, and the vehicle's wide ratio overrides that when adaptation is supported. For
     * a 1080x2340 portrait display: height 1080, width (int)(1080*1.7777778f)=1920,
     * mScreenHeightRatio 1.0. For a 720-pixel height: width 1280, ratio about 0.667.
     */
    private void initScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Swaps the two sides for portrait metrics, so the height is always the shorter side.
        if (dm.widthPixels < dm.heightPixels) {
            mScreenHeight = dm.widthPixels;
            mScreenWidth = dm.heightPixels;
        }
        // 按16:9强制计算屏幕宽度
        mScreenWidth = (int) (mScreenHeight * 1.7777778f);
        Log.d(TAG, "GalderaScreenUtil.isVehicleSupportScreenAdapt(): " + DisplayUtil.isVehicleSupportScreenAdapt());
        // 如果车机需要适配的话，则强制取适配后的宽
        double wideRatio = DisplayUtil.getInstance().getWideRatio();
        // With adaptation, the width comes from the ratio DisplayUtil reports instead of 16:9.
        if (DisplayUtil.isVehicleSupportScreenAdapt()) {
            mScreenWidth = (int) (mScreenHeight * wideRatio);
        }

        Log.d(TAG, "initScreenSize---mScreenHeight: " + mScreenHeight + ", mScreenWidth: " + mScreenWidth
            + ", wideRadio: " + wideRatio);
        // Deltas are later multiplied by this ratio, so 1080 is the height at which a delta maps
        // one-to-one to pixels.
        mScreenHeightRatio = mScreenHeight / 1080.0;
    }

    public static TouchPadController getInstance() {
        return Singleton.mInstance;
    }

    /**
     * True when either list has an entry. With no areas at all, every touchpad event is ignored.
     */
    private boolean hasFocusArea() {
        return !mFocusAreaList.isEmpty() || !mFocusDialogAreaList.isEmpty();
    }

    /**
     * Acts only for fragment type 113, which setMapScale marks as navigation. It runs for every
     * dispatched event, so any touchpad activity keeps the bottom tab shown.
     */
    private void displayBottomTabOnNavi() {
        int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
        if (fragmentType == 113) {
            BottomTabDisplayController.getInstance().showThenDelayDismiss();
        }
    }

    /**
     * On a touch down, this moves the UI out of touch mode so focus becomes visible again. Lists
     * and grids give focus to their container so its selection drives the highlight; other areas
     * focus the view directly. It does nothing until both an area and a view are known.
     */
    private void switchTouchMode() {
        if (mCurrentFocusArea == null || mCurrentFocusView == null) {
            return;
        }
        if (FocusManager.getInstance().isInTouchMode()) {
            FocusManager.getInstance().requestFocusFromTouch();
            if (mCurrentFocusView != null) {
                mCurrentFocusView.setFocusable(true);
                if (mCurrentFocusArea instanceof ListFocusArea || mCurrentFocusArea instanceof ConfirmCallback) {
                    mCurrentFocusArea.getView().requestFocus();
                } else {
                    mCurrentFocusView.requestFocus();
                }
            }
        }
    }

    /**
     * Core state machine for touchpad events: down handles tap timing, move searches for and
     * applies focus, up finishes taps or settles the pointer, and pinch goes to map zoom. The
     * types are the numbers the handler assigns; down and up timestamps are both uptimeMillis, so
     * the tap timing compares consistent clocks.
     */
    private void dispatchTouchPadEvent(TouchPadEvent touchPadEvent) {
        if (!hasFocusArea()) {
            return;
        }
        if (touchPadEvent != null) {
            LogUtil2.d(TAG, "dispatchTouchPadEvent---Type: " + touchPadEvent.getType() + ", TimeStamp: "
                + touchPadEvent.getTimeStamp() + ", DeltaX: " + touchPadEvent.getDeltaX() + ", DeltaY: "
                + touchPadEvent.getDeltaY());
            displayBottomTabOnNavi();
            switch (touchPadEvent.getType()) {
                // Down. The first down stores its time and leaves touch mode. A second down less
                // than 300 ms after it marks a double tap; a later one starts a new first tap.
                // Example: down 1000, up 1100 (returns early, stays armed), down 1200 (200 < 300
                // sets double tap), up 1250 (250 < 300 sends type 256, which injects ENTER).
                case 65626:
                    if (!mIsInFirstTap) {
                        mIsInFirstTap = true;
                        mFirstTapTimeStamp = touchPadEvent.getTimeStamp();
                        switchTouchMode();
                    } else {
                        mIsInFirstTap = false;
                        if (touchPadEvent.getTimeStamp() - mFirstTapTimeStamp < 300) {
                            mIsInDoubleTap = true;
                        } else {
                            mIsInFirstTap = true;
                            mFirstTapTimeStamp = touchPadEvent.getTimeStamp();
                        }
                    }
                    break;

                // Move. Any drag cancels pending tap state, so a drag never completes as a tap.
                // The current area is then asked to consume the move; only if it declines does the
                // pointer search run.
                case 65627:
                    if (mIsInFirstTap || mIsInDoubleTap) {
                        mIsInFirstTap = false;
                        mIsInDoubleTap = false;
                    }
                    mIsIntercept = hasInterceptFocusArea(touchPadEvent);
                    // 焦点被占用
                    if (!mIsIntercept) {
                        // Any exception from the view lookups or focus calls is logged and that
                        // move is dropped, which leaves the previous focus in place.
                        try {
                            mCurrentFocusView = findFocusView(touchPadEvent.getDeltaX(), touchPadEvent.getDeltaY());
                            Log.d("TouchPadController", "mCurrentFocusView: " + mCurrentFocusView + ", mLastMoveFocusView: " + mLastMoveFocusView);
                            if (mCurrentFocusView != null) {
                                // Focus is applied only when the nearest view changed, so repeated
                                // small moves within one view do not send repeated keys or
                                // focus-change messages.
                                if (mCurrentFocusView != mLastMoveFocusView) {
                                    mFocusRes = setViewFocusable(mCurrentFocusView);
                                    if (mFocusRes) {
                                        mLastMoveFocusView = mCurrentFocusView;
                                    } else {
                                        // 焦点设置失败时恢复上次的焦点View
                                        mCurrentFocusView = mLastMoveFocusView;
                                    }
                                }
                                resetFirstInList();
                            }
                        } catch (Exception e) {
                            Log.d(TAG, e.toString());
                        }
                    } else {
                        onDispatchTouchPadEvent(touchPadEvent);
                    }
                    break;

                // Up. A quick tap (under 300 ms since the first down) returns and stays armed for
                // a double tap. A hold longer than 500 ms sends type 512 to the area. A completed
                // double tap within 300 ms sends type 256. Anything else, including 300 to 500 ms,
                // falls through and settles the pointer.
                case 65628:
                    if (mIsInFirstTap && touchPadEvent.getTimeStamp() - mFirstTapTimeStamp < 300) {
                        return;
                    } else if (mIsInFirstTap && touchPadEvent.getTimeStamp() - mFirstTapTimeStamp > 500) {
                        onDispatchTouchPadEvent(new TouchPadEvent(512, touchPadEvent.getTimeStamp()));
                        return;
                    } else if (mIsInDoubleTap) {
                        mIsInDoubleTap = false;
                        if (touchPadEvent.getTimeStamp() - mFirstTapTimeStamp < 300) {
                            onDispatchTouchPadEvent(new TouchPadEvent(256,
                                touchPadEvent.getTimeStamp()));
                            return;
                        }
                    }
                    mIsInFirstTap = false;
                    // Snaps the pointer to the centre of the focused view, so the next drag starts
                    // from the visible focus rather than from wherever the last drag stopped.
                    if (mCurrentFocusView != mLastUpFocusView || !mFocusRes) {
                        setLocation(mCurrentFocusView);
                    }
                    // Both markers are aligned to the view that holds focus when the finger lifts.
                    mLastUpFocusView = mCurrentFocusView;
                    mLastMoveFocusView = mLastUpFocusView;
                    break;

                case 65629:
                    onDispatchTouchPadEvent(touchPadEvent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Re-arms the first-entry branch of the list and grid helpers once focus is on an area that is
     * neither kind. Re-entering a list then selects the touched row directly instead of sending
     * keys.
     */
    private void resetFirstInList() {
        if ((!(mCurrentFocusArea instanceof ListFocusArea) && !(mCurrentFocusArea instanceof ConfirmCallback))
            && !mIsFirstInList) {
            mIsFirstInList = true;
        }
    }

    /**
     * Delegates to the area. A true result means the area handles the move itself and the pointer
     * search is skipped.
     */
    private boolean hasInterceptFocusArea(TouchPadEvent touchPadEvent) {
        if (mCurrentFocusArea == null) {
            return false;
        }
        return mCurrentFocusArea.dispatchTouchPadEvent(touchPadEvent);
    }

    /**
     * Routes by area type first and by event type second. Both scroll-bar area types receive every
     * event type. Otherwise 256 injects ENTER, 65627 goes to the area, and 65629 zooms the map; a
     * type 512 event on any other area matches no branch.
     */
    private void onDispatchTouchPadEvent(TouchPadEvent touchPadEvent) {
        if (mCurrentFocusArea != null && mCurrentFocusArea instanceof FocusScrollBar) {
            FocusScrollBar focusScrollBar = (FocusScrollBar) mCurrentFocusArea;
            focusScrollBar.onTouchPadEvent(touchPadEvent);
        } else if (mCurrentFocusArea != null && mCurrentFocusArea instanceof FocusScrollViewBar) {
            FocusScrollViewBar focusScrollBar = (FocusScrollViewBar) mCurrentFocusArea;
            focusScrollBar.onTouchPadEvent(touchPadEvent);
        } else if (touchPadEvent.getType() == 256) {
            Log.d(TAG, "onDispatchTouchPadEvent---touchPadEvent.getType() == DOUBLE_TAP_EVENT");
            // Sends ENTER to the focused window, which clicks whatever currently holds focus.
            mInst.sendKeyDownUpSync(KeyEvent.KEYCODE_ENTER);
        } else if (touchPadEvent.getType() == 65627) {
            if (mCurrentFocusArea != null) {
                mCurrentFocusArea.onTouchPadEvent(touchPadEvent);
            }
        } else if (touchPadEvent.getType() == 65629) {
            int fragmentType = PresentationManager.getInstance().getCurrentFragmentType();
            setMapScale(fragmentType, touchPadEvent.getScale());
        }

    }

    /**
     * Moves the pointer by the deltas and then searches. Dialog areas are searched exclusively
     * when any exist.
     */
    private View findFocusView(float deltaX, float deltaY) {
        Log.d(TAG, "findFocusView---deltaX: " + deltaX + ", deltaY: " + deltaY);
        updateLocation(deltaX, deltaY);
        Log.d(TAG, "findFocusView---mFocusDialogAreaList.size: " + mFocusDialogAreaList.size()
            + ", mFocusAreaList.size: " + mFocusAreaList.size());
        if (mFocusDialogAreaList.size() > 0) {
            return getNearestView(mFocusDialogAreaList);
        }
        return getNearestView(mFocusAreaList);
    }

    /**
     * Picks one candidate view per visible area, according to its kind, and keeps the candidate
     * closest to the pointer. The strict less-than keeps the earlier area on a tie. As a side
     * effect it stores the winning area in mCurrentFocusArea, which setViewFocusable and the list
     * and grid helpers then read.
     */
    private View getNearestView(List<FocusItem> focusAreaList) {
        View nearestFocusView = null;
        View nearestView = null;
        int distance = 0;
        int minDistance = Integer.MAX_VALUE;
        Log.d(TAG, "getNearestView---focusAreaList.size: " + focusAreaList.size());
        for (FocusItem focusArea : focusAreaList) {
            if (focusArea == null) {
                continue;
            }
            Log.d(TAG, "getNearestView---focusArea.getView(): " + focusArea.getView());
            // An area is skipped only when it has a view that is not VISIBLE; an area whose view
            // is null still goes on to the type checks.
            if (focusArea.getView() != null && !(focusArea.getView().getVisibility() == View.VISIBLE)) {
                Log.d(TAG, "getNearestView--!isShown--" + focusArea.getView());
                continue;
            }
            // Album groups combine their fixed sub-views with the cards of the pager currently
            // shown. Without a pager, the group offers no candidate.
            if (focusArea instanceof FocusMusicAlbumGroup) {
                FocusMusicAlbumGroup mAlbumGroup = (FocusMusicAlbumGroup) focusArea;
                ArrayList<View> subViews = mAlbumGroup.getSubViews();
                AlbumGroupBase mAlbumView = mAlbumGroup.getAlbumViewWrapper().getCurrentPager();
                if (mAlbumView != null) {
                    ArrayList<View> viewList = new ArrayList<View>();
                    if (subViews != null) {
                        viewList.addAll(subViews);
                    }
                    viewList.addAll(mAlbumView.getAlbumCardView());
                    nearestView = getNearestView(viewList, false);
                } else {
                    nearestView = null;
                }
            } else if (focusArea instanceof LeftBarFocusProxy) {
                nearestView = focusArea.getView();
            } else if (focusArea instanceof FocusArea) {
                ArrayList<View> subViews = ((FocusArea) focusArea).getSubViews();
                if (subViews != null) {
                    nearestView = getNearestView(subViews, false);
                } else {
                    nearestView = null;
                }
            } else if (focusArea instanceof DialogDismissListener) {
                ArrayList<View> subViews = ((DialogDismissListener) focusArea).getSubViews();
                if (subViews != null && subViews.size() > 0) {
                    nearestView = subViews.get(0);
                } else {
                    nearestView = null;
                }
            } else if (focusArea instanceof ListFocusArea) {
                nearestView = getNearestItemFrom((ListView) focusArea.getView(),
                    ((ListFocusArea) focusArea).getItemsCanFocus());
            } else if (focusArea instanceof ConfirmCallback) {
                nearestView = getNearestItemFrom((GridView) focusArea.getView(), false);
            } else if (focusArea instanceof RecyclerFocusProxy) {
                if (focusArea.getView() instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) focusArea.getView();
                    if (recyclerView != null) {
                        ArrayList<View> subViews = new ArrayList<View>();
                        for (int i = 0; i < recyclerView.getChildCount(); i++) {
                            subViews.add(recyclerView.getChildAt(i));
                        }
                        nearestView = getNearestView(subViews, true);
                    } else {
                        nearestView = null;
                    }
                } else {
                    nearestView = null;
                }
            } else if (focusArea != null) {
                nearestView = focusArea.getView();
            } else {
                nearestView = null;
            }

            if (nearestView == null) {
                continue;
            }
            // 获取距离当前手指所在位置
            distance = caculateDistance(nearestView);
            if (distance < minDistance) {
                mCurrentFocusArea = focusArea;
                nearestFocusView = nearestView;
                minDistance = distance;
            }
        }
        if (mCurrentFocusArea.getPosition() == 0) {
            return getNearestView(((FocusArea) mCurrentFocusArea).getSubViews(), false);
        }
        return nearestFocusView;
    }

    /**
     * Inclusive bounds test in screen coordinates: a point exactly on the right or bottom edge
     * counts as inside.
     */
    private boolean isPointInSideView(int[] position, View view) {
        int x = position[0];
        int y = position[1];
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1]
            && y <= location[1] + view.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the nearest view that passes the focus filter, or null when none does. On equal
     * distance, a later view replaces the pick unless it is the current focus view. Example: row A
     * spans y 100 to 200 and row B spans y 200 to 300; the pointer at y 200 is 0 from both, so B
     * wins unless B already holds focus.
     */
    private View getNearestView(ArrayList<View> viewList, boolean isListItem) {
        View nearestView = null;
        int distance = 0;
        int minDistance = Integer.MAX_VALUE;

        Log.d(TAG, "getNearestView---viewList.size: " + viewList.size());

        for (View view : viewList) {
            if (!isViewCanFocus(view, isListItem)) {
                continue;
            }
            // 获取距离当前手指所在位置
            distance = caculateDistance(view);
            if (distance < minDistance || (distance == minDistance && view != mCurrentFocusView)) {
                minDistance = distance;
                nearestView = view;
            }
        }
        return nearestView;
    }

    /**
     * List items need not be focusable, since rows are selected through the container; they are
     * rejected by the can_not_focus tag, zero height or not being shown. Any other view must
     * itself be focusable, shown and of non-zero height.
     */
    private boolean isViewCanFocus(View view, boolean isListItem) {
        Log.d(TAG, "isViewCanFocus---isListItem: " + isListItem);

        if (isListItem) {
            Object tag = view.getTag();
            boolean cantFocus = false;
            // Only String tags are compared; a tag of any other type never blocks focus.
            if (tag != null && tag instanceof String) {
                cantFocus = TAG_VIEW_CAN_NOT_FOCUS.equals(String.valueOf(tag));
                Log.d(TAG, "isViewCanFocus---cantFocus: " + cantFocus);
            }
            if (cantFocus || view.getHeight() == 0 || !view.isShown()) {
                return false;
            } else {
                return true;
            }
        } else {
            if (!view.isFocusable() || !view.isShown() || view.getHeight() == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * view所在位置到坐标点的距离，简单计算
     */
    private int caculateDistanceSimple(View view) {
        // Example: a view at (100,100) sized 60x80 has its centre at (130,140); a pointer at
        // (100,100) gives dx 30, dy 40, distance 50.
        int x = mCurrentLocation[0];
        int y = mCurrentLocation[1];
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int cx = location[0] + view.getWidth() / 2;
        int cy = location[1] + view.getHeight() / 2;

        int dx = cx - x;
        int dy = cy - y;
        int distance = (int) Math.sqrt(dx * dx + dy * dy);
        return distance;
    }

    /**
     * view所在位置到坐标点的距离
     */
    private int caculateDistance(View view) {
        int x = mCurrentLocation[0];
        int y = mCurrentLocation[1];
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = location[0] + view.getWidth();
        int top = location[1];
        int bottom = location[1] + view.getHeight();
        int distance = 0;
        if (x >= left && x <= right && y >= top && y <= bottom) {
            // 当前点在view区域内
            return 0;
        } else {
            // The pointer is within the horizontal span, so only the vertical gap counts.
            if (x >= left && x <= right) {
                if (y > bottom) {
                    distance = y - bottom;
                } else if (y < top) {
                    distance = top - y;
                }
            } else if (y >= top && y <= bottom) {
                if (x > right) {
                    distance = x - right;
                } else if (x < left) {
                    distance = left - x;
                }
            } else {
                // The pointer is diagonal to the view; Math.sqrt gives the distance to the nearest
                // corner, truncated to int.
                if (x < left && y < top) {
                    // dx = left - x, dy = top - y
                    int dx = left - x;
                    int dy = top - y;
                    distance = (int) Math.sqrt(dx * dx + dy * dy);
                } else if (x > right && y < top) {
                    // dx = x - right, dy = top - y
                    int dx = x - right;
                    int dy = top - y;
                    distance = (int) Math.sqrt(dx * dx + dy * dy);
                } else if (x < left && y > bottom) {
                    // dx = left - x, dy = y - bottom
                    int dx = left - x;
                    int dy = y - bottom;
                    distance = (int) Math.sqrt(dx * dx + dy * dy);
                } else if (x > right && y > bottom) {
                    // dx = x - right, dy = y - bottom
                    int dx = x - right;
                    int dy = y - bottom;
                    distance = (int) Math.sqrt(dx * dx + dy * dy);
                }
            }
            return distance;
        }

    }

    /**
     * HorGridView 的特殊处理
     */

    private void setHorGridItemFocusable(HorizontalScrollView horizontalScrollView, View view) {
        GridView gridView = (GridView) mCurrentFocusArea.getView();
        Rect rect = new Rect();
        Rect horScrollViewRect = new Rect();
        // getGlobalVisibleRect gives only the clipped, on-screen part, so a rect narrower than the
        // view's width means the cell is partly hidden.
        view.getGlobalVisibleRect(rect);
        horizontalScrollView.getGlobalVisibleRect(horScrollViewRect);
        int position = gridView.getPositionForView(view);
        Log.d(TAG, "itemView.getWidth: " + view.getWidth() + ", viewRect.left: " + rect.left + ", viewRect.right: "
            + rect.right + ", viewRect:width " + rect.width() + ", horScrollViewRect.left: " + horScrollViewRect.left
            + ", horScrollViewRect.right: " + horScrollViewRect.right + ", horScrollViewRect.width: "
            + horScrollViewRect.width());
        // 列表上面无焦点
        if (!gridView.isFocused() && mIsFirstInList) {
            mIsFirstInList = false;
            gridView.requestFocus();

            if (rect.width() >= view.getWidth() && rect.right < horScrollViewRect.right) {
                if (rect.width() < view.getWidth() || rect.right <= horScrollViewRect.left) {
                    horizontalScrollView.scrollBy(-(view.getWidth() - rect.width()), 0);
                }
            } else {
                horizontalScrollView.scrollBy(view.getWidth() - rect.width(), 0);
            }

            // On first entry the touched cell is selected directly, and a focus-change message is
            // sent before returning.
            gridView.setSelection(position);

            mLastGridPosition = position;

            sendFocusChangeMessage();

            return;
        }
        // 列表上面有焦点
        else if (gridView.isFocused() && mIsFirstInList) {
            mLastGridPosition = gridView.getSelectedItemPosition();
            mIsFirstInList = false;
        }
        // After first entry, the scroll direction follows whether the target lies after or before
        // the last selected position.
        if (position > mLastGridPosition) {
            if (rect.width() <= view.getWidth() && rect.right >= horScrollViewRect.right) {
                horizontalScrollView.scrollBy(horScrollViewRect.width() - rect.width(), 0);
            }
        } else if (position < mLastGridPosition) {
            if (rect.width() < view.getWidth() || rect.right <= horScrollViewRect.left) {
                horizontalScrollView.scrollBy(-(horScrollViewRect.width() - rect.width()), 0);
            }
        }
        gridView.setSelection(position);
        setLocation(view);
        mLastGridPosition = position;

        sendFocusChangeMessage();
    }

    /**
     * Moves grid selection toward the touched cell. A grid whose grandparent is a
     * HorizontalScrollView is handed to the horizontal helper. On first entry, the cell is
     * selected directly. Afterwards, a step smaller than the column count sends a horizontal key
     * and a larger step a vertical one. Example with 4 columns and last position 5: target 7 is a
     * horizontal step, target 10 a vertical one.
     */
    private void setGridItemFocusable(View view) {
        GridView gridView = (GridView) mCurrentFocusArea.getView();
        // 特殊处理非焦点管理的 HorGridView
        if (gridView.getParent() != null && gridView.getParent().getParent() != null
            && gridView.getParent().getParent() instanceof HorizontalScrollView) {
            setHorGridItemFocusable((HorizontalScrollView) gridView.getParent().getParent(), view);
            return;
        }
        int position = gridView.getPositionForView(view);
        KeyEvent keyEvent = null;
        boolean eat = false;
        // 列表上面无焦点
        if (!gridView.isFocused() && mIsFirstInList) {
            // On first entry, a cell in the last visible row that shows less than a third of its
            // height is ignored. Example: grid height 600, cell top 560 and height 150 give 40 <
            // 50, so nothing happens.
            if ((gridView.getLastVisiblePosition() - position) < gridView.getNumColumns()
                && gridView.getHeight() - view.getTop() < view.getHeight() / 3) {
                return;
            }
            // The same third-of-height rule applies to a cell in the first visible row whose
            // bottom lies near the grid's top.
            if ((position - gridView.getFirstVisiblePosition()) < gridView.getNumColumns()
                && view.getBottom() < view.getHeight() / 3) {
                return;
            }
            mIsFirstInList = false;
            sendFocusChangeMessage();
            gridView.requestFocus();
            gridView.setSelection(position);
            mLastGridPosition = position;

            return;
        }
        // 列表上面有焦点
        else if (gridView.isFocused() && mIsFirstInList) {
            mLastGridPosition = gridView.getSelectedItemPosition();
            mIsFirstInList = false;
        }

        if (position > mLastGridPosition) {
            if (position - mLastGridPosition < gridView.getNumColumns()) {
                keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                eat = gridView.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, keyEvent);
            } else {
                if ((gridView.getLastVisiblePosition() - position) < gridView.getNumColumns()
                    && gridView.getHeight() - view.getTop() < view.getHeight() / 3) {
                    return;
                }
                keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                eat = gridView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent);
            }
        } else if (position < mLastGridPosition) {
            if (mLastGridPosition - position < gridView.getNumColumns()) {
                keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
                eat = gridView.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, keyEvent);
            } else {
                if ((position - gridView.getFirstVisiblePosition()) < gridView.getNumColumns()
                    && view.getBottom() < view.getHeight() / 3) {
                    return;
                }
                keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
                eat = gridView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, keyEvent);
            }

        }
        // State advances only when the grid consumed the key. Otherwise mLastGridPosition stays
        // put, and the next move is compared against the old cell.
        if (eat) {
            mLastGridPosition = position;
            sendFocusChangeMessage();
        }

    }

    /**
     * Collects the visible children, counted as last minus first visible position plus one. With
     * deChildViews set, it descends into each row for focusable views instead. Both modes use the
     * list-item filter.
     */
    private View getNearestItemFrom(AbsListView listView, boolean deChildViews) {
        int startPosition = listView.getFirstVisiblePosition();
        int endPosition = listView.getLastVisiblePosition();
        ArrayList<View> views = new ArrayList<View>();
        if (deChildViews) {
            for (int i = 0, j = endPosition - startPosition + 1; i < j; i++) {
                View child = listView.getChildAt(i);
                addListSubViews(views, child);
            }
            return getNearestView(views, true);
        } else {
            for (int i = 0, j = endPosition - startPosition + 1; i < j; i++) {
                View child = listView.getChildAt(i);
                views.add(child);
            }
            return getNearestView(views, true);
        }
    }

    /**
     * Collects the focusable views of a row subtree depth-first, starting with the row itself.
     */
    private void addListSubViews(ArrayList<View> views, View aChild) {
        if (aChild.isFocusable()) {
            views.add(aChild);
        }
        if (aChild instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) aChild;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child.isFocusable()) {
                    views.add(child);
                }
                if (child instanceof ViewGroup) {
                    addListSubViews(views, child);
                }
            }
        }
    }

    /**
     * Moves list selection toward the touched row. On first entry, it focuses the list and
     * positions the row directly, nudging past edge rows that are mostly hidden. Later, it sends
     * one DPAD_DOWN or DPAD_UP per focus change, however many rows apart the target is, and then
     * records the target row as the last position.
     */
    private void setListItemFocusable(View view) {
        ListView listView = (ListView) mCurrentFocusArea.getView();
        int position = listView.getPositionForView(view);
        KeyEvent keyEvent = null;
        boolean eat = false;
        // 列表上面无焦点
        if (!listView.isFocused() && mIsFirstInList) {
            mIsFirstInList = false;
            listView.requestFocus();
            if (mCurrentFocusArea instanceof ListFocusArea && ((ListFocusArea) mCurrentFocusArea).getItemsCanFocus()) {
                view.requestFocus();
            }
            // A first visible row showing less than a fifth of its height is replaced by the next
            // row, which is pinned to the top.
            if (position == listView.getFirstVisiblePosition()) {
                if (view.getBottom() < view.getHeight() / 5) {
                    position++;
                }
                listView.setSelectionFromTop(position, 0);
            } else if (position == listView.getLastVisiblePosition()) {
                Log.d(TAG, "setListItemFocusable---listView.getHeight(): " + listView.getHeight() + "itemView.getTop: " + view.getTop() + "itemView.getHeight: " + view.getHeight());
                // Example: list height 800, row top 760 and row height 100 give 40 < 50, so the
                // previous row is chosen and aligned 700 pixels from the top.
                if (listView.getHeight() - view.getTop() < view.getHeight() / 2) {
                    position--;
                }
                listView.setSelectionFromTop(position, listView.getHeight() - view.getHeight());
            } else {
                listView.setSelectionFromTop(position, view.getTop());
            }
            sendFocusChangeMessage();
            mLastListPosition = position;
            return;
        }
        // 列表上面有焦点
        else if (listView.isFocused() && mIsFirstInList) {
            // The list already had focus, so its existing selection becomes the reference for the
            // direction checks below.
            mLastListPosition = listView.getSelectedItemPosition();
            mIsFirstInList = false;
        }

        // Targets outside the visible range send no key at all.
        if (position > mLastListPosition && position <= listView.getLastVisiblePosition()) {
            // 向下滑动时，如果最后一个选项看不完整则直接返回，不再发送键值
            if (position == listView.getLastVisiblePosition() && listView.getHeight() - view.getTop() < view.getHeight() / 5) {
                return;
            }
            keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
            eat = listView.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, keyEvent);
        } else if (position < mLastListPosition && position >= listView.getFirstVisiblePosition()) {
            // 向上滑动时，如果第一个选项看不完整则直接返回，不再发送键值
            if (position == listView.getFirstVisiblePosition() && view.getBottom() < view.getHeight() / 5) {
                return;
            }
            keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
            eat = listView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, keyEvent);
            if (position == 0) {
                // 使第一个条目全部显示出来
                listView.setSelection(0);
            }
        }
        if (eat) {
            mLastListPosition = position;
            sendFocusChangeMessage();
        }
    }

    /**
     * Applies focus to the chosen view. List and grid areas go through their key-driving helpers;
     * any other view gets a focus-change message and then requestFocus. Afterwards, under the
     * mixed connection, the external focus proxy is cleared unless the view belongs to the area
     * returned by getFocusAreaBottom. A Throwable from that check is swallowed, so it cannot abort
     * the move.
     */
    private boolean setViewFocusable(View view) {
        Log.d("TouchPadController", "setViewFocusable: " + view + ", visible: " + view.getVisibility() + ", isShow: " + view.isShown());
        // 特殊处理列表和网格控件
        if (mCurrentFocusArea instanceof ListFocusArea) {
            setListItemFocusable(mCurrentFocusView);
        } else if (mCurrentFocusArea instanceof ConfirmCallback) {
            setGridItemFocusable(mCurrentFocusView);
        } else {
            sendFocusChangeMessage();
            view.setFocusable(true);
            view.requestFocus();
        }
        try {
            if (MixModeChecker.getInstance().isSamsungMixConnected()) {
                if (FocusManager.getInstance().getFocusAreaBottom().getView() != view) {
                    SamsungFocusProxy.clearFocus();
                }
            }
        } catch (Throwable t) {

        }
        return true;
    }

    /**
     * Returns the area before the current one in the list, the one after it when the current area
     * is first, and the current area itself when it is not in the list (index -1).
     */
    private FocusItem findFocusViewAfterHide() {
        FocusItem mFocusArea = mCurrentFocusArea;
        int size = mFocusAreaList.size();
        int index = mFocusAreaList != null ? mFocusAreaList.indexOf(mCurrentFocusArea) : 0;
        if (index > 0 && mFocusAreaList != null) {
            mFocusArea = mFocusAreaList.get(index - 1);
        } else if (index == 0 && size > 0 && mFocusAreaList != null) {
            mFocusArea = mFocusAreaList.get(index + 1);
        }
        return mFocusArea;
    }

    private boolean isCurrentViewInVisible() {
        Log.d(TAG, "isCurrentViewInVisible");
        return mCurrentFocusArea.getView().getVisibility() != View.VISIBLE;
    }

    /**
     * Advances the virtual pointer by the scaled deltas and clamps it to the screen plus the
     * off-screen margin.
     */
    private void updateLocation(float deltaX, float deltaY) {
        Log.d(TAG, "updateLocation---deltaX: " + deltaX + ", deltaY: " + deltaY);
        // 上下左右移动控制
        boolean x = false;
        boolean y = false;
        int upDown = 0;
        int leftRight = 0;
        // y轴的移动是否大于x轴的移动
        if (Math.abs(deltaX) < Math.abs(deltaY)) {
            y = true;
        } else {
            x = false;
        }
        if (x) {
            if (deltaX < 0) {
                leftRight = -1;
            } else if (deltaX > 0) {
                leftRight = 1;
            }
        }
        if (y) {
            if (deltaX < 0) {
                leftRight = 1;
            } else if (deltaX > 0) {
                leftRight = -1;
            }
        }
        if (x) {
            if (deltaY < 0) {
                upDown = -1;
            } else if (deltaY > 0) {
                upDown = 1;
            }
        }
        if (y) {
            if (deltaY < 0) {
                upDown = 1;
            } else if (deltaY > 0) {
                upDown = -1;
            }
        }

        // Without a current focus view, the deltas are discarded and the pointer stays where it
        // is.
        if (mCurrentFocusView == null) {
            return;
        }
        View view = mCurrentFocusView;
        // For list and grid areas, the sensitivity is looked up for the container rather than the
        // item, so every row or cell moves the pointer at the same rate.
        SensitiveFilter.Sensitive sensitive = SensitiveFilter.getViewSensibility(
            mCurrentFocusArea instanceof ListFocusArea ? mCurrentFocusArea.getView()
                : (mCurrentFocusArea instanceof ConfirmCallback) ? mCurrentFocusArea.getView() : view, y);
        Log.d(TAG, "updateLocation---mScreenWidth: " + mScreenWidth
            + ", mScreenHeight: " + mScreenHeight);
        Log.d(TAG, "updateLocation---screenHeightRatio: " + mScreenHeightRatio);
        Log.d(TAG, "updateLocation---viewSensibility.xRatio: " + sensitive.xRatio + ", viewSensibility.yRatio: " + sensitive.yRatio);
        // Compound assignment casts the sum back to int, so the fractional part is truncated on
        // every move. Example: delta 7, ratio 0.667, xRatio 1 gives +4.67, and 100 becomes 104.
        mCurrentLocation[0] += (deltaX * mScreenHeightRatio * sensitive.xRatio);
        mCurrentLocation[1] += (deltaY * mScreenHeightRatio * sensitive.yRatio);
        Log.d(TAG, "updateLocation---mCurrentLocation[0]: " + mCurrentLocation[0]
            + ", mCurrentLocation[1]: " + mCurrentLocation[1]);
        // Clamp range is [-80, width+80]; for a 1920 width, x stays between -80 and 2000.
        if (mCurrentLocation[0] < -MOVE_SCOPE_OUT_OF_SCREEN) {
            mCurrentLocation[0] = -MOVE_SCOPE_OUT_OF_SCREEN;
        } else if (mCurrentLocation[0] > mScreenWidth + MOVE_SCOPE_OUT_OF_SCREEN) {
            mCurrentLocation[0] = mScreenWidth + MOVE_SCOPE_OUT_OF_SCREEN;
        }

        if (mCurrentLocation[1] < -MOVE_SCOPE_OUT_OF_SCREEN) {
            mCurrentLocation[1] = -MOVE_SCOPE_OUT_OF_SCREEN;
        } else if (mCurrentLocation[1] > mScreenHeight + MOVE_SCOPE_OUT_OF_SCREEN) {
            mCurrentLocation[1] = mScreenHeight + MOVE_SCOPE_OUT_OF_SCREEN;
        }

    }

    /**
     * Centres the pointer on a view. For a list or grid, it uses the selected child when one
     * exists, so the pointer lands on the highlighted row and not on the container's centre.
     * getLocationOnScreen writes straight into mCurrentLocation before the half-size offsets are
     * added.
     */
    private void setLocation(View view) {
        if (view != null) {
            if (view instanceof AbsListView) {
                View selectedView = ((AbsListView) view).getSelectedView();
                if (selectedView != null) {
                    view = selectedView;
                }
            }
            view.getLocationOnScreen(mCurrentLocation);
            mCurrentLocation[0] += view.getWidth() / 2;
            mCurrentLocation[1] += view.getHeight() / 2;
        }
    }

    /**
     * FocusManager picked an area. For FocusArea areas, the view comes from the default focus
     * view, then the current focus view, then the area's own view. The drag marker and the pointer
     * are moved to that view, and the top area is added back to the list if missing.
     */
    @Override
    public void onFocusRequest(FocusItem focusArea) {
        mCurrentFocusArea = focusArea;
        if (mCurrentFocusArea != null) {
            mCurrentFocusView = mCurrentFocusArea.getView();
            if (mCurrentFocusArea instanceof FocusArea) {
                mCurrentFocusView = ((FocusArea) mCurrentFocusArea).getDefaultFocusView();
                if (mCurrentFocusView == null) {
                    mCurrentFocusView = ((FocusArea) mCurrentFocusArea).getCurrentFocusView();
                }
                if (mCurrentFocusView == null) {
                    mCurrentFocusView = focusArea.getView();
                }
            }
            mLastMoveFocusView = mCurrentFocusView;
            setLocation(mCurrentFocusView);
        }

        initTopFocusArea();
    }

    @Override
    public void onFocusAreaReplaced(List<FocusItem> focusAreas) {
        initFocusAreas(focusAreas);
    }

    /**
     * Rebuilds the normal list from a null-free, sorted copy. An empty or null input leaves the
     * previous entries in place, yet the extra areas are still appended. A single area at position
     * 12 returns before the extra areas are added.
     */
    private void initFocusAreas(List<FocusItem> focusAreas) {
        List<FocusItem> listFocusAreas = null;
        listFocusAreas = handleNullElement(focusAreas);

        if (null != listFocusAreas && listFocusAreas.size() > 0) {
            mFocusAreaList.clear();
            Collections.sort(listFocusAreas);
            mFocusAreaList.addAll(listFocusAreas);
            if (null != listFocusAreas && listFocusAreas.size() == 1 && listFocusAreas.get(0).getPosition() == 12) {
                return;
            }
        }

        // 地图焦点未打开时才添加底部焦点区域
        if (!isMapFocusOpen()) {
            initBottomFocusArea();
        }
        initLeftFocusArea();
    }

    private boolean isMapFocusOpen() {
        return !mFocusAreaList.isEmpty() && mFocusAreaList.get(0) != null
            && mFocusAreaList.get(0) instanceof DialogDismissListener;
    }

    /**
     * Adds the area FocusManager returns as main. The list is filtered and sorted into a new list
     * object, so mFocusAreaList now refers to a different list.
     */
    private void initBottomFocusArea() {
        FocusItem focusItem = FocusManager.getInstance().getFocusAreaMain();
        FocusManager.getInstance().getFocusAreaLeft();

        if (focusItem != null) {

            mFocusAreaList.add(0, focusItem);
            mFocusAreaList = handleNullElement(mFocusAreaList);
            Collections.sort(mFocusAreaList);
        }
    }

    @Override
    public void onFocusDialogAreaReplaced(List<FocusItem> focusDialogAreas) {
        initFocusDialogAreas(focusDialogAreas);
    }

    /**
     * A null or empty input leaves the dialog list unchanged; only onDialogFocusCleared empties
     * it.
     */
    private void initFocusDialogAreas(List<FocusItem> focusDialogAreas) {
        if (focusDialogAreas != null && focusDialogAreas.size() > 0) {
            mFocusDialogAreaList.clear();
            mFocusDialogAreaList.addAll(focusDialogAreas);
        }
    }

    @Override
    public void onFocusAreaModified(FocusItem focusItem) {
        if (null != focusItem && focusItem.getPosition() == 0) {
            initTopFocusArea();
        }
    }

    /**
     * getFocusAreaTop's result is cast to FocusArea, so it must be one. The contains check keeps
     * the list from holding the same area twice.
     */
    private void initTopFocusArea() {
        FocusArea focusItem = (FocusArea) FocusManager.getInstance().getFocusAreaTop();

        if (null != focusItem && !mFocusAreaList.contains(focusItem)) {
            mFocusAreaList.add(focusItem);
            mFocusAreaList = handleNullElement(mFocusAreaList);
            Collections.sort(mFocusAreaList);
        }
    }

    /**
     * Adds the area returned by getFocusAreaBottom, skipping it if it is already present.
     */
    private void initLeftFocusArea() {
        FocusItem focusItem = FocusManager.getInstance().getFocusAreaBottom();

        if (null != focusItem && !mFocusAreaList.contains(focusItem)) {
            mFocusAreaList.add(focusItem);
            mFocusAreaList = handleNullElement(mFocusAreaList);
            Collections.sort(mFocusAreaList);
        }
    }

    /**
     * Only visible areas are added, and the area's view must not be null. A duplicate area is
     * added again, and the list is re-sorted.
     */
    public void addFocusArea(FocusItem focusArea) {
        if (focusArea.getView().getVisibility() == View.VISIBLE) {
            mFocusAreaList.add(focusArea);
            mFocusAreaList = handleNullElement(mFocusAreaList);
            Collections.sort(mFocusAreaList);
        }
    }

    /**
     * Only visible areas are added. The dialog list is neither sorted nor null-filtered here.
     */
    public void addDialogFocusArea(FocusItem focusArea) {
        if (focusArea.getView().getVisibility() == View.VISIBLE) {
            mFocusDialogAreaList.add(focusArea);
        }
    }

    @Override
    public void onDialogFocusCleared() {
        if (!mFocusDialogAreaList.isEmpty()) {
            mFocusDialogAreaList.clear();
        }
    }

    /**
     * Receives the touchpad, connection-status and video-adapt messages it lists in careAbout, and
     * turns touchpad payloads into TouchPadEvent objects.
     */
    class TouchPadEventHandler extends MessageHandler {
        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_TOUCH_PAD_UP);
            addMsg(CommonParams.MSG_TOUCH_PAD_DOWN);
            addMsg(CommonParams.MSG_TOUCH_PAD_MOVE);
            addMsg(CommonParams.MSG_TOUCH_PAD_PINCH);

            addMsg(CommonParams.MSG_CONNECT_STATUS_CONNECTED);
            addMsg(CommonParams.MSG_CONNECT_STATUS_DISCONNECTED);
            addMsg(CommonParams.MSG_CMD_VIDEO_ADAPT_DONE);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the knob-emulation conditions hold, the message is handled there and never
            // reaches the pointer state machine.
            if(isVivoHandleEvent(msg)){
                return;
            }
            try {

                // msg.obj must be a ConnectMessage; any other type throws, and the catch below
                // prints the exception.
                ConnectMessage connectMessage = (ConnectMessage) msg.obj;
                long curTimeStamp = System.currentTimeMillis();
                // Every message type, including up, down and video-adapt, is dropped when it
                // arrives within the interval after the last accepted one. Only accepted messages
                // update the timestamp.
                if ((curTimeStamp - mLastTimeStamp) > TIME_INTERVAL_TOUCHPADEVENT) {
                    mLastTimeStamp = curTimeStamp;
                    GaldeRaTouchPadActionProto.GalderaTouchPadDown down = null;
                    GaldeRaTouchPadActionProto.GalderaTouchPadMove move = null;
                    GaldeRaTouchPadActionProto.GalderaTouchPadUp up = null;
                    GaldeRaTouchPadActionProto.GalderaTouchPadPinch pinch = null;
                    int deltaX = 0, deltaY = 0;
                    float scale = 0;
                    switch (msg.what) {
                        case CommonParams.MSG_TOUCH_PAD_DOWN:
                            // The down payload is parsed, but only the event type and the uptime
                            // timestamp are passed on.
                            down = GaldeRaTouchPadActionProto.GalderaTouchPadDown.parseFrom(connectMessage.getData());
                            dispatchTouchPadEvent(new TouchPadEvent(65626, SystemClock.uptimeMillis()));
                            break;

                        case CommonParams.MSG_TOUCH_PAD_MOVE:
                            move = GaldeRaTouchPadActionProto.GalderaTouchPadMove.parseFrom(connectMessage.getData());
                            deltaX = move.getDeltaX();
                            deltaY = move.getDeltaY();
                            // Move events carry wall-clock time, which the tap logic never
                            // compares with the uptime values of down and up.
                            dispatchTouchPadEvent(new TouchPadEvent(65627, deltaX,
                                deltaY, curTimeStamp));
                            break;

                        case CommonParams.MSG_TOUCH_PAD_UP:
                            up = GaldeRaTouchPadActionProto.GalderaTouchPadUp.parseFrom(connectMessage.getData());
                            dispatchTouchPadEvent(new TouchPadEvent(65628, SystemClock.uptimeMillis()));
                            break;

                        case CommonParams.MSG_TOUCH_PAD_PINCH:
                            pinch = GaldeRaTouchPadActionProto.GalderaTouchPadPinch.parseFrom(connectMessage.getData());
                            scale = pinch.getScale();
                            // Pinch events carry only the scale and a zero timestamp.
                            dispatchTouchPadEvent(new TouchPadEvent(65629, scale, 0L));
                            break;

                        case CommonParams.MSG_CONNECT_STATUS_CONNECTED:
                            Log.d(TAG, "MSG_CONNECT_STATUS_CONNECTED");
                            break;

                        case CommonParams.MSG_CONNECT_STATUS_DISCONNECTED:

                            break;

                        case CommonParams.MSG_CMD_VIDEO_ADAPT_DONE:
                            // 车机设置的分辨率，发生变更时，重新初始化屏幕尺寸
                            Log.d(TAG, "MSG_CMD_VIDEO_ADAPT_DONE");
                            // A resolution change requires fresh width, height and ratio before
                            // later deltas are scaled.
                            initScreenSize(mContext);
                            break;
                        default:

                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always returns a new list, even an empty one, holding the non-null entries in their original
     * order.
     */
    private List<FocusItem> handleNullElement(List<FocusItem> focusAreas) {
        List<FocusItem> listFocusAreas = new ArrayList<FocusItem>();
        if (focusAreas != null && focusAreas.size() > 0) {
            for (FocusItem focusItem : focusAreas) {
                if (null != focusItem) {
                    listFocusAreas.add(focusItem);
                }
            }
        }
        return listFocusAreas;
    }

    /**
     * Tells the connected peer that focus moved. The timestamp is in whole seconds, cast to int.
     */
    private void sendFocusChangeMessage() {
        GaldeRaTouchPadActionProto.GalderaTouchPadFocus focus = GaldeRaTouchPadActionProto.GalderaTouchPadFocus.newBuilder()
            .setTimestamp((int) (System.currentTimeMillis() / 1000)).build();
        ConnectMessage connectMessage = new ConnectMessage(true);
        connectMessage.setServiceType(65630);
        connectMessage.setProtoData(focus);
        connectMessage.setLength(focus.getSerializedSize());

        // what is the service type; arg1 and arg2 are 1001 and 0, and obj carries the message.
        Message message = Message.obtain(null, connectMessage.getServiceType(), 1001, 0,
            connectMessage);
        ConnectManager.getInstance().sendMessage(message);
    }

    /**
     * Shared by the main handler and the knob path, so their intervals are measured from the same
     * timestamp.
     */
    private long mLastTimeStamp = System.currentTimeMillis();
    /**
     * Buffered deltas for the knob path. They are filled by switchEvent and emptied on down, on
     * up, and after each decision.
     */
    private List<Integer> XList = new ArrayList<Integer>();
    private List<Integer> YList = new ArrayList<Integer>();

    /**
     * Takes over when the car-screen navigation flag, the focus proxy's flag or SDK readiness is
     * set, and either the big navigation view is hidden or the focused flag in CommonMsgTransmit
     * is false.
     */
    private boolean isVivoHandleEvent(Message msg){
        if ((VivoCarLinkManager.getInstance().isNavOnCarScreen() || SamsungFocusProxy.getFocusOnSamsung() || GaldeRaSdk.getInstance().isSdkReady())
            && (!VivoLauncherManager.getInstance2().isBigNavigationShowing() || !CommonMsgTransmit.galderaFocused)) {
            onVivoHandleEvent(msg);
            return true;
        }
        return false;
    }
    /**
     * Switches on msg.what using the same numbers the main path uses as event types. Unlike the
     * main path, it stores the timestamp even for dropped messages, so a stream spaced under the
     * interval is dropped entirely.
     */
    private void onVivoHandleEvent(Message msg){
        ConnectMessage connectMessage = (ConnectMessage) msg.obj;
        long curTimeStamp = System.currentTimeMillis();
        if ((curTimeStamp - mLastTimeStamp) > TIME_INTERVAL_TOUCHPADEVENT) {
            try {

                switch (msg.what) {
                    case 65627:
                        GaldeRaTouchPadActionProto.GalderaTouchPadMove move = GaldeRaTouchPadActionProto.GalderaTouchPadMove.parseFrom(connectMessage.getData());
                        int deltaX = move.getDeltaX();
                        int deltaY = move.getDeltaY();
                        switchEvent(deltaX,deltaY);
                        break;

                    case 65626:
                    case 65628:
                        cleanXY();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mLastTimeStamp = curTimeStamp;
    }
    private void cleanXY(){
        XList.clear();
        YList.clear();
    }

    /**
     * The first three moves are only buffered. The fourth triggers a decision from those three,
     * and its own deltas are discarded. Example: X 5, 6, 4 sums to 15 and Y -2, 1, 0 to -1;
     * horizontal wins and 15 > 0 gives clockwise. When the absolute sums are equal, the vertical
     * branch decides.
     */
    private void switchEvent(int deltaX ,int deltaY){
        if(XList.size() < MOVE_INT) {
            XList.add(deltaX);
            YList.add(deltaY);

        }else{
            int sumX = XList.get(0).intValue() + XList.get(1).intValue() + XList.get(2).intValue();
            int sumY = YList.get(0).intValue() + YList.get(1).intValue() + YList.get(2).intValue();
            if(Math.abs(sumX) > Math.abs(sumY)){
                if(sumX > 0 ){
                    // Under this mixed mode, with the top activity shown, a rightward swipe moves
                    // focus from the bottom area to the area on its right and clears the proxy's
                    // focus, instead of rotating. The local variable shadows the field, which
                    // stays unchanged.
                    if (MixModeChecker.getInstance().isMix4Samsung() && ActivityStack2.isTopActivityShown()) {
                        Log.e("TouchPadController", "焦点调试：右滑焦点给回CarLife");
                        FocusItem mCurrentFocusArea = FocusManager.getInstance().getFocusAreaBottom();
                        FocusItem nextFocusItem = FocusManager.getInstance().findFocusAreaRight(mCurrentFocusArea);
                        FocusManager.getInstance().requestFocus(nextFocusItem);
                        SamsungFocusProxy.clearFocus();
                    } else {
                        sendKeyKnobClockwise();
                    }
                }else{
                    sendKeyKnobAntiClockwise();
                }
            }else{
                if(sumY > 0){
                    sendKeyKnobClockwise();
                }else{
                    sendKeyKnobAntiClockwise();
                }
            }
            cleanXY();
        }
    }

    /**
     * Under the mixed connection, direction code 6 goes to the proxy; otherwise TouchManager
     * rotates.
     */
    private void sendKeyKnobClockwise(){
        if (MixModeChecker.getInstance().isSamsungMixConnected()) {
            SamsungFocusProxy.handleDirectionKey(6);
        } else {
            TouchManager.getInstance().rotateClockwise();
        }
    }

    /**
     * Same routing with direction code 7.
     */
    private void sendKeyKnobAntiClockwise(){
        if (MixModeChecker.getInstance().isSamsungMixConnected()) {
            SamsungFocusProxy.handleDirectionKey(7);
        } else {
            TouchManager.getInstance().rotateAntiClockwise();
        }
    }

    /**
     * A scale of exactly 1 or an open dialog leaves the zoom unchanged. Types 17, 52 and 114 zoom
     * the shared map view; type 113 zooms through the navigation proxy.
     */
    private void setMapScale(int fragmentType, float scale) {
        if (PresentationManager.getInstance().getCurrentFragment().isDialogShown() || scale == 1.0f) {
            return;
        }
        if (fragmentType == 17 || fragmentType == 52 || fragmentType == 114) {
            MapViewFactory.getInstance().getMapView().setZoomLevel(getZoomLevelBy(fragmentType, scale));
        } else if (fragmentType == 113) {// 导航
            NMapControlProxy.getInstance().setLevel(getZoomLevelBy(fragmentType, scale));
        }
    }

    /**
     * Each pinch moves exactly one level, whatever its magnitude, clamped to 4 through 21.
     * Example: level 10 at scale 0.8 gives 9, and level 21 at scale 1.5 stays 21. Types other than
     * 113 read the current level from BNMapController.
     */
    private int getZoomLevelBy(int fragmentType, float scale) {
        int zoomLevel = BNMapController.getInstance().getZoomLevel();
        if (fragmentType == 113) {// 导航
            zoomLevel = NMapControlProxy.getInstance().getZoomLevel();
        }
        if (scale > 1) {// 放大手势
            if (zoomLevel >= 21) {
                zoomLevel = 21;
            } else {
                zoomLevel += 1;
            }
        } else if (scale < 1) {// 缩小手势
            if (zoomLevel <= 4) {
                zoomLevel = 4;
            } else {
                zoomLevel -= 1;
            }
        }
        return zoomLevel;
    }
}
