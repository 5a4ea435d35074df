/*
 * Keeps one shared set of focus areas (FocusItem) for the current screen and its dialogs, and
 * moves key focus between them. Each area goes into a slot chosen by its position number. The find
 * methods map the current area's position to a neighbour by checking slots in a fixed order of
 * preference. Focus requests are posted as a delayed task that grants focus, records the area as
 * the last one and tells the listener. Touch-mode changes, resume and dialog dismissal regrant
 * focus to the new-feature dialog area first, else to currentArea, and sendFocusAreaStatus reports
 * which slots are filled as a bit mask, only when it changes.
 */
package com.baidu.carlife.focus2;

import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.galdera.core.platform.presentation.SamsungFocusProxy;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.protobuf.GaldeRaFocusAreaStatusProto;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.galdera.focus2.LeftBarFocusProxy;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FocusManager implements View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnTouchModeChangeListener {
    private static final int MSG_FOCUS_BASE = 200;
    private static final int MSG_FOCUS_NEXT = 201;
    /**
     * Created on the first getInstance call and then returned by every later call.
     */
    private static FocusManager instance = null;
    /**
     * Screen slots for positions 2, 3 and 4, filled by setFocusAreas and reset by clearFocusAreas.
     */
    private FocusItem focusAreaPos2;
    private FocusItem focusAreaPos3;
    private FocusItem focusAreaPos4;
    /**
     * Filled by setFocusAreas from position 5 (right) and position 6 (left), and reset by
     * clearFocusAreas.
     */
    private FocusItem focusAreaRight;
    private FocusItem focusAreaLeft;
    /**
     * Main, top and bottom are set only through their own setters; neither setFocusAreas nor
     * clearFocusAreas touches them.
     */
    private FocusItem focusAreaMain;
    private FocusItem focusAreaTop;
    private FocusItem focusAreaBottom;
    /**
     * Written by every FocusRequestTask that runs and by setLastFocusArea; requestFocusFallback
     * uses it when currentArea is null.
     */
    private FocusItem lastFocusArea;
    /**
     * Dialog slots 7 to 11 and 13 to 15 are filled by setDialogFocusAreas; setFocusAreas can also
     * fill 7 to 11. clearDialogFocusAreas resets all eight.
     */
    private FocusItem dialogAreaPos7;
    private FocusItem dialogAreaPos8;
    private FocusItem dialogAreaPos9;
    private FocusItem dialogAreaPos10;
    private FocusItem dialogAreaPos11;
    private FocusItem dialogAreaPos13;
    private FocusItem dialogAreaPos14;
    private FocusItem dialogAreaPos15;

    /**
     * When non-null it wins over currentArea in every regrant path. setNewFeatureDialogArea
     * ignores null, so only clearNewFeatureDialogArea empties it.
     */
    private FocusItem newFeatureDialogArea;
    /**
     * Assigned only by setDialogFocusAreas (the first dialog area it grants) and set to null by
     * clearDialogFocusAreas.
     */
    private FocusItem currentArea;

    /**
     * Holds a single listener that each call replaces; every notify site checks for null, so
     * passing null turns all callbacks off.
     */
    public void setListener(FocusListener listener) {
        this.listener = listener;
    }
    private FocusListener listener;

    public FocusItem getFocusAreaMain() {
        return focusAreaMain;
    }

    public FocusItem getFocusAreaLeft() {
        return focusAreaLeft;
    }

    public FocusItem getFocusAreaBottom() {
        return focusAreaBottom;
    }

    public FocusItem getFocusAreaTop() {
        return focusAreaTop;
    }

    private FocusManager() {}

    /**
     * 获取实例
     *
     * @return
     */
    public static FocusManager getInstance() {
        // Lazy creation; the one instance keeps every slot between screens until a setter or clear
        // call changes it.
        if (null == instance) {
            instance = new FocusManager();
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param view 首页View
     */
    public void init(View view) {
        // Detaches from the previous view's observer before attaching to the new one, so a second
        // init does not leave this registered on the old tree. The isAlive check is needed because
        // an Android ViewTreeObserver throws IllegalStateException once it is no longer alive.
        if (mMainView != null && mMainView.getViewTreeObserver().isAlive()) {
            mMainView.getViewTreeObserver().removeOnTouchModeChangeListener(this);
            mMainView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        mMainView = view;
        mMainView.getViewTreeObserver().addOnTouchModeChangeListener(this);
        mMainView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // The check is posted rather than run inline. If no view in the window holds focus,
        // requestFocusFallback regrants currentArea or lastFocusArea. Any Throwable raised inside
        // is swallowed.
        TouchManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(mMainView.getRootView().findFocus()==null){
                        requestFocusFallback();
                    }
                }catch (Throwable e){

                }
            }
        });
    }

    public boolean isInTouchMode() {
        // Before init there is no view, so this reports false, and the touch paths that depend on
        // it do nothing.
        if (mMainView == null) {
            return false;
        }
        return mMainView.isInTouchMode();
    }

    /**
     * 设置主要区域
     *
     * @param focusAreaMain focusAreaMain
     * @return this
     */
    public FocusManager setFocusAreaMain(FocusItem focusAreaMain) {
        // Only stores the area and tells the listener, null included; no focus is granted here.
        this.focusAreaMain = focusAreaMain;
        if (listener != null) {
            listener.onFocusAreaModified(focusAreaMain);
        }
        return this;
    }

    /**
     * 设置下方区域
     *
     * @param focusAreaBottom focusAreaBottom
     * @return this
     */
    public FocusManager setFocusAreaBottom(FocusItem focusAreaBottom) {
        this.focusAreaBottom = focusAreaBottom;
        if (listener != null) {
            listener.onFocusAreaModified(focusAreaBottom);
        }
        return this;
    }

    /**
     * 设置上方区域
     *
     * @param focusAreaTop focusAreaTop
     * @return this
     */
    public FocusManager setFocusAreaTop2(FocusItem focusAreaTop) {
        // A null argument while a top area is stored moves focus to the area findNextFocusArea
        // picks for the old top, then empties the slot. A non-null area is stored and granted
        // focus at once. A null argument when the slot is already empty just stores null again.
        LogUtil2.debug("cancleTips", "setFocusAreaTop() focusArea = " + focusAreaTop + " mFocusAreaTop:" + this.focusAreaTop);
        if (focusAreaTop == null && this.focusAreaTop != null) {
            // The successor comes from the old top's position. For example, if the old top sits at
            // position 0 and only focusAreaLeft and focusAreaMain are set, focus goes to
            // focusAreaLeft.
            focusAreaTop = getInstance().findNextFocusArea(this.focusAreaTop);
            if (focusAreaTop != null) {
                LogUtil2.debug("cancleTips", "get nexet focus area " + focusAreaTop);
                focusAreaTop.grantFocus();
            } else {
                LogUtil2.debug("cancleTips", "get nexet focus area null ==");
            }
            this.focusAreaTop = null;
        } else {
            this.focusAreaTop = focusAreaTop;
            if (this.focusAreaTop != null) {
                this.focusAreaTop.grantFocus();
            }
            LogUtil2.debug("cancleTips", "set new focus area =" + focusAreaTop);
        }
        if (listener != null) {
            // The listener hears the new top slot only when the connection-availability check
            // returns true; otherwise the change is silent.
            if (LexusManager.getInstance().isConnectionAvailable()) {
                listener.onFocusAreaModified(this.focusAreaTop);
            }
        }
        return this;
    }

    /**
     * 设置所有区域
     *
     * @param focusAreas 区域列表
     * @return this
     */
    public FocusManager setDialogFocusAreas(FocusItem... focusAreas) {
        // Clearing first means any dialog slot missing from this call ends up null. The clear also
        // sets currentArea to null and fires onDialogFocusCleared before the replacement callback
        // below.
        clearDialogFocusAreas();
        if (focusAreas != null) {
            for (int i = 0; i < focusAreas.length; i++) {
                if (focusAreas[i] != null) {
                    // Positions outside 7 to 11 and 13 to 15 are skipped. If two areas share a
                    // position, the later one in the array keeps the slot.
                    switch (focusAreas[i].getPosition()) {
                        case 7:
                            dialogAreaPos7 = focusAreas[i];
                            break;
                        case 8:
                            dialogAreaPos8 = focusAreas[i];
                            break;
                        case 9:
                            dialogAreaPos9 = focusAreas[i];
                            break;
                        case 10:
                            dialogAreaPos10 = focusAreas[i];
                            break;
                        case 11:
                            dialogAreaPos11 = focusAreas[i];
                            break;
                        case 13:
                            dialogAreaPos13 = focusAreas[i];
                            break;
                        case 14:
                            dialogAreaPos14 = focusAreas[i];
                            break;
                        case 15:
                            dialogAreaPos15 = focusAreas[i];
                            break;
                    }
                }
            }
        }
        // The listener gets the array as passed, null entries and skipped positions included.
        if (listener != null && focusAreas != null) {
            listener.onFocusDialogAreaReplaced(Arrays.asList(focusAreas));
        }
        // Initial focus goes by slot priority 8, 13, 9, 10, 7, 11; slots 14 and 15 never receive
        // it here. For areas at 7 and 10, position 10 wins. If none of the six is set, currentArea
        // stays null from the clear.
        if(dialogAreaPos8!=null){
            currentArea = dialogAreaPos8;
            dialogAreaPos8.grantFocus();
        }else if(dialogAreaPos13!=null){
            currentArea = dialogAreaPos13;
            dialogAreaPos13.grantFocus();
        }else if(dialogAreaPos9!=null){
            currentArea  = dialogAreaPos9;
            dialogAreaPos9.grantFocus();
        }else if(dialogAreaPos10!=null){
            currentArea = dialogAreaPos10;
            dialogAreaPos10.grantFocus();
        }else if(dialogAreaPos7!=null){
            currentArea = dialogAreaPos7;
            dialogAreaPos7.grantFocus();
        }else if(dialogAreaPos11!=null){
            currentArea = dialogAreaPos11;
            dialogAreaPos11.grantFocus();
        }
        return this;
    }

    public FocusManager setNewFeatureDialogArea(FocusItem focusAreas) {
        // A null argument is ignored, so it neither clears the slot nor notifies. The listener
        // gets onFocusAreaReplaced with a one-element list, not the dialog callback.
        if (focusAreas != null) {
            newFeatureDialogArea = focusAreas;
            newFeatureDialogArea.grantFocus();
            if (listener != null) {
                List<FocusItem> list = new ArrayList<FocusItem>();
                list.add(focusAreas);
                listener.onFocusAreaReplaced(list);
            }
        }
        return this;
    }

    public FocusManager clearNewFeatureDialogArea() {
        // Drops the slot without moving focus or notifying, so later regrants fall back to
        // currentArea.
        newFeatureDialogArea = null;
        return this;
    }

    /**
     * 设置所有区域
     *
     * @param focusAreas 区域列表
     * @return this
     */
    public FocusManager setFocusAreas(FocusItem... focusAreas) {
        // clearFocusAreas resets only slots 2 to 6; dialog slots 7 to 11 keep their old values
        // unless this call supplies them. Positions 13 to 15 are ignored here. No focus is granted
        // and currentArea is left unchanged.
        clearFocusAreas();
        if (focusAreas != null) {
            for (int i = 0; i < focusAreas.length; i++) {
                if (focusAreas[i] != null) {
                    switch (focusAreas[i].getPosition()) {
                        case 2:
                            focusAreaPos2 = focusAreas[i];
                            break;
                        case 3:
                            focusAreaPos3 = focusAreas[i];
                            break;
                        case 4:
                            focusAreaPos4 = focusAreas[i];
                            break;
                        case 5:
                            focusAreaRight = focusAreas[i];
                            LogUtil2.debug("cxq area 2","mFocusAreaRight: "+ focusAreaRight);
                            break;
                        case 6:
                            focusAreaLeft = focusAreas[i];
                            break;
                        case 7:
                            dialogAreaPos7 = focusAreas[i];
                            break;
                        case 8:
                            dialogAreaPos8 = focusAreas[i];
                            break;
                        case 9:
                            dialogAreaPos9 = focusAreas[i];
                            break;
                        case 10:
                            dialogAreaPos10 = focusAreas[i];
                            break;
                        case 11:
                            dialogAreaPos11 = focusAreas[i];
                            break;
                    }
                }
            }
            // Fires only for a non-null array; the list includes null entries as passed.
            if (listener != null) {
                listener.onFocusAreaReplaced(Arrays.asList(focusAreas));
            }
        }
        return this;
    }



    /**
     * 去除所有区域
     *
     * @return this
     */
    public FocusManager clearFocusAreas() {
        // Resets the screen slots 2 to 6 without notifying the listener or moving focus.
        LogUtil2.debug("FocusManager","clearFocusAreas:");
        focusAreaPos3 = null;
        focusAreaPos4 = null;
        focusAreaRight = null;
        focusAreaLeft = null;
        focusAreaPos2 = null;
        return this;
    }

    /**
     * 去除所有区域
     *
     * @return this
     */
    public FocusManager clearDialogFocusAreas() {
        // Besides the eight dialog slots, this nulls currentArea, so the regrant paths afterwards
        // can reach only the new-feature area, or lastFocusArea through requestFocusFallback.
        LogUtil2.debug("FocusManager","clearDialogFocusAreas");
        dialogAreaPos11 = null;
        dialogAreaPos7 = null;
        dialogAreaPos9 = null;
        dialogAreaPos10 = null;
        dialogAreaPos8 = null;
        dialogAreaPos13 = null;
        dialogAreaPos14 = null;
        dialogAreaPos15 = null;
        currentArea = null;
        if (listener != null) {
            listener.onDialogFocusCleared();
        }
        return this;
    }

    /**
     * 根据当前FocusItem获取下一个FocusItem
     *
     * @param focusArea focusArea
     * @return 下一个FocusItem
     */
    public FocusItem findNextFocusArea(FocusItem focusArea) {
        // Maps the given area's position to the first filled slot in that position's preference
        // chain. It works only from the position number, so the area need not be stored in any
        // slot. From position 2 with only focusAreaLeft and focusAreaMain set, the checks for 3, 4
        // and right fail and focusAreaLeft is returned.
        if (focusArea == null) {
            return null;
        }
        switch (focusArea.getPosition()) {
            case 0:
                if (focusAreaPos2 != null) {
                    return focusAreaPos2;
                }
                if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                }
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                }
                if (focusAreaRight != null) {
                    return focusAreaRight;
                }
                if (focusAreaLeft != null) {
                    return focusAreaLeft;
                }
                if (focusAreaBottom != null) {
                    return focusAreaBottom;
                }

                // The position 0 chain ends on focusAreaMain even when that is null; bottom comes
                // before main.
                return focusAreaMain;
            // Positions 1, 6 and 11 have no next area.
            case 1:
                return null;
            case 2:
                if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                }
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                }
                if (focusAreaRight != null) {
                    return focusAreaRight;
                }
                if (focusAreaLeft != null) {
                    return focusAreaLeft;
                }
                return focusAreaMain;
            // Positions 3, 4 and 5 skip the other screen slots and go left, then main.
            case 3:
            case 4:
            case 5:
                if (focusAreaLeft != null) {
                    return focusAreaLeft;
                } else {
                    return focusAreaMain;
                }
            case 6:
                return null;
            // From position 7 the order is 13, 8, 9, 10, 11; if all are empty, the break leads to
            // the null at the end.
            case 7:
                if (dialogAreaPos13 != null) {
                    return dialogAreaPos13;
                }
                if (dialogAreaPos8 != null) {
                    return dialogAreaPos8;
                }
                if (dialogAreaPos9 != null) {
                    return dialogAreaPos9;
                }
                if (dialogAreaPos10 != null) {
                    return dialogAreaPos10;
                }
                if (dialogAreaPos11 != null) {
                    return dialogAreaPos11;
                }
                break;
            // Positions 8, 9, 10 and 15 lead only to slot 11.
            case 8:
            case 9:
            case 10:
            case 15:
                if (dialogAreaPos11 != null) {
                    return dialogAreaPos11;
                }
                return null;
            case 11:
                return null;
            case 13:
                if (dialogAreaPos14 != null) {
                    return dialogAreaPos14;
                }
                break;
            // When dialogAreaPos15 is null, control falls through into case 16 and returns null.
            // Positions with no case, such as 12, reach the final null.
            case 14:
                if (dialogAreaPos15 != null) {
                    return dialogAreaPos15;
                }
            case 16:
                return null;
        }
        return null;
    }

    /**
     * 根据当前FocusItem获取上一个FocusItem
     *
     * @param focusArea focusArea
     * @return 上一个FocusItem
     */
    public FocusItem findPreviousFocusArea(FocusItem focusArea) {
        // Reverse of findNextFocusArea, again chosen only by position. From position 6 with slots
        // 3 and 4 empty and focusAreaRight set, focusAreaRight is returned.
        if (focusArea == null) {
            return null;
        }
        switch (focusArea.getPosition()) {
            case 0:
                return null;
            case 1:
                // From position 1 the left slot comes first, then 3, 4, right, 2, and finally top,
                // which may be null.
                if (focusAreaLeft != null) {
                    return focusAreaLeft;
                }
                if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                }
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                }
                if (focusAreaRight != null) {
                    return focusAreaRight;
                }
                if (focusAreaPos2 != null) {
                    return focusAreaPos2;
                }
                return focusAreaTop;
            // Position 2 goes straight to the top slot, null or not.
            case 2:
                return focusAreaTop;
            case 3:
            case 4:
            case 5:
                if (focusAreaPos2 != null) {
                    return focusAreaPos2;
                }
                return focusAreaTop;
            case 6:
                if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                }
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                }
                if (focusAreaRight != null) {
                    return focusAreaRight;
                }
                if (focusAreaPos2 != null) {
                    return focusAreaPos2;
                }
                return focusAreaTop;
            // Position 7 heads the dialog chain, so it has no previous area.
            case 7:
                return null;
            // Positions 8, 9, 10 and 13 all step back to slot 7, or to nothing.
            case 8:
            case 9:
            case 10:
            case 13:
                if (dialogAreaPos7 != null) {
                    return dialogAreaPos7;
                }
                return null;
            case 11:
                // From position 11 the order is 15, 8, 9, 10, 7; if all are empty, the break
                // returns null.
                if (dialogAreaPos15 != null) {
                    return dialogAreaPos15;
                }
                if (dialogAreaPos8 != null) {
                    return dialogAreaPos8;
                }
                if (dialogAreaPos9 != null) {
                    return dialogAreaPos9;
                }
                if (dialogAreaPos10 != null) {
                    return dialogAreaPos10;
                }
                if (dialogAreaPos7 != null) {
                    return dialogAreaPos7;
                }
                break;
            case 14:
                if (dialogAreaPos13 != null) {
                    return dialogAreaPos13;
                }
                break;
            case 15:
                if (dialogAreaPos14 != null) {
                    return dialogAreaPos14;
                }
                break;
            // Position 16 steps back to the top slot.
            case 16:
                return focusAreaTop;
        }

        return null;
    }

    public FocusItem findFocusAreaBelow(FocusItem focusArea) {
        if (focusArea == null) {
            return null;
        }
        // Moving down goes through lower-numbered screen slots before the bottom slot. From
        // position 5 with slot 4 empty and slot 3 set, slot 3 is returned. With both empty,
        // focusAreaBottom is returned.
        int key = focusArea.getPosition();
        switch (key) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return focusAreaBottom;
            case 3:
                return focusAreaBottom;
            case 4:
                if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                }
                return focusAreaBottom;
            case 5:
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                } else if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                } else {
                    return focusAreaBottom;
                }
            // Returns focusAreaRight when set, otherwise focusAreaPos4, which may be null.
            case 6:
                if (focusAreaRight != null) {
                    return focusAreaRight;
                } else if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                } else {
                    return focusAreaPos4;
                }
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return dialogAreaPos8;
            case 10:
                // From position 10 the order is 9, then 8; position 9 goes straight to 8.
                if (dialogAreaPos9 != null) {
                    return dialogAreaPos9;
                } else {
                    return dialogAreaPos8;
                }
            case 11:
                return null;
            case 16:
                return null;
            default:
                return null;
        }
    }

    /**
     * @Description: findFocusAreaRight
     * @param currentFocusArea
     * @return
     */
    public FocusItem findFocusAreaRight(FocusItem currentFocusArea) {

        if (currentFocusArea == null) {
            return null;
        }
        // Moving right goes through higher-numbered slots. From position 16 the first filled of 2,
        // 3, 4 is returned, else focusAreaRight, which may be null. From position 3 it is slot 4,
        // else right.
        int key = currentFocusArea.getPosition();
        switch (key) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 16:
                if (focusAreaPos2 != null) {
                    return focusAreaPos2;
                } else if (focusAreaPos3 != null) {
                    return focusAreaPos3;
                } else if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                } else {
                    return focusAreaRight;
                }
            case 3:
                if (focusAreaPos4 != null) {
                    return focusAreaPos4;
                } else {
                    return focusAreaRight;
                }
            case 4:
                return focusAreaRight;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            // From dialog position 8 the order is 9, then 10; position 9 goes to 10.
            case 8:
                if (dialogAreaPos9 != null) {
                    return dialogAreaPos9;
                } else {
                    return dialogAreaPos10;
                }
            case 9:
                return dialogAreaPos10;
            case 10:
                return null;
            case 11:
                return null;

            default:
                return null;
        }
    }

    /**
     * 请求第一个FocusArea
     *
     * @param focusArea 要请求的FocusArea
     */
    public void requestFocus(FocusItem focusArea) {
        // Jump type -1 makes the task call grantFocus() with no direction.
        requestDefaultFocus(focusArea, -1);
    }

    public void requestFocusInDirection(FocusItem focusArea, boolean forward) {
        // forward true maps to jump type 1, which calls grantFocus(true); false maps to 0, which
        // calls grantFocus(false).
        requestDefaultFocus(focusArea, forward ? 1 : 0);
    }

    /**
     * At most one request is pending; each new request removes the earlier one. The field is not
     * reset after the task runs.
     */
    private FocusRequestTask pendingFocusRequest = null;

    /**
     * Runs on the ThreadManager handler 100 ms after it is posted. The grant happens there, not at
     * request time.
     */
    class FocusRequestTask implements Runnable {
        private FocusItem focusArea;

        /*
         * -1:default. 0:reverse. 1:order.
         */
        private int mJumpType = -1;

        public FocusRequestTask(FocusItem focus, int type) {
            focusArea = focus;
            mJumpType = type;
        }

        @Override
        public void run() {
            // During a device mix connection, any area other than a LeftBarFocusProxy first makes
            // the presentation focus proxy drop and clear its focus, so both sides do not claim
            // it.
            if (MixModeChecker.getInstance().isDeviceMixConnected()
                    && focusArea instanceof LeftBarFocusProxy == false) {
                SamsungFocusProxy.setFocusOnSamsung(false);
                SamsungFocusProxy.clearFocus();
            }
            // In touch mode this first calls requestFocusFromTouch, which, when launcher override
            // is on, may grant the new-feature area or currentArea before this area overrides it.
            if(isInTouchMode()){
                requestFocusFromTouch();
            }
            // A type other than -1, 0 or 1 grants nothing, yet the area is still recorded and
            // reported below.
            if (mJumpType == -1)//defult
                focusArea.grantFocus();
            else if (mJumpType == 0)// Reverse
                focusArea.grantFocus(false);
            else if (mJumpType == 1)//Order
                focusArea.grantFocus(true);

            /**record: focusArea*/
            setLastFocusArea(focusArea);
            if (listener != null) {
                listener.onFocusRequest(focusArea);
            }

        }
    }

    /**
     * 请求第一个FocusArea
     *
     * @param
     */
    private void requestDefaultFocus(FocusItem focusArea, int jumpType) {
        // Null areas are dropped before anything is posted.
        LogUtil2.debug("FocusManager", "requestDefaultFocus jumpType:" + jumpType);
        if (focusArea == null) {
            return;
        }

        /* mix mode: only when GaldeRa holds the focus */
        if (MixModeChecker.getInstance().isManufacturerMixConnected()) {
            // In manufacturer mix mode, a request made while GaldeRa does not hold focus is
            // dropped outright. It is not deferred until focus returns.
            if (CommonMsgTransmit.galderaFocused == false) {
                return;
            }
        }

        // Debounce: for requestFocus(A) followed by requestFocus(B) 40 ms later, A's task is
        // removed and only B is granted, 100 ms after B's call.
        if (null != pendingFocusRequest) {
            ThreadManager.getInstance().getHandler().removeCallbacks(pendingFocusRequest);
        }
        pendingFocusRequest = new FocusRequestTask(focusArea, jumpType);
        ThreadManager.getInstance().getHandler().postDelayed(pendingFocusRequest, 100L);
    }

    public void cancelRequestFocus() {
        // Removes the pending task if it has not run yet. For a task that already ran,
        // removeCallbacks changes nothing.
        LogUtil2.debug("FocusManager", "cancelRequestFocus");
        if (null != pendingFocusRequest) {
            ThreadManager.getInstance().getHandler().removeCallbacks(pendingFocusRequest);
        }
    }

    public boolean requestFocusFromTouch() {
        // Returns false when launcher override is off, before init, or outside touch mode, and
        // also when neither area is set. Otherwise it returns the grant result of the new-feature
        // area or currentArea; only the currentArea branch notifies the listener.
        LogUtil2.debug("FocusManager", "requestFocusFromTouch");
        if(!GaldeRaSettings.getInstance().isLauncherOverride()){
            return false;
        }
        if(mMainView!= null && isInTouchMode()){
            mMainView.requestFocusFromTouch();
            if (newFeatureDialogArea != null) {
                return newFeatureDialogArea.grantFocus();
            }
            else if (currentArea != null) {
                if (listener != null) {
                    listener.onFocusRequest(currentArea);
                }
                return currentArea.grantFocus();
            }
        }
        return false;
    }
    /**
     * request focus from onResume
     */
    public boolean requestFocusFromOnResume(){
        // The new-feature area's grant result is returned directly. When currentArea accepts
        // focus, control reaches the no-area log and returns false; only a refused grant retries
        // through requestFocusFromTouch and returns its result.
        LogUtil2.debug("FocusManager","requestFocusFromOnResume");
        if(!GaldeRaSettings.getInstance().isLauncherOverride()){
            return false;
        }
        if(newFeatureDialogArea!=null){
            LogUtil2.debug("FocusManager","requestFocusFromOnResume mFocusNewFeatureDialogArea");

            return newFeatureDialogArea.grantFocus();
        }
        else if(currentArea!=null){
            LogUtil2.debug("FocusManager","requestFocusFromOnResume mCurrentArea:"+currentArea);
            if(!currentArea.grantFocus()){
                return requestFocusFromTouch();
            }
        }
        LogUtil2.debug("FocusManager","no area");
        return false;
    }

    public boolean requestFocusFromTouchModeChange() {
        // Grant results are ignored here; true comes back only when neither the new-feature area
        // nor currentArea exists.
        LogUtil2.debug("FocusManager", "requestFocusFromTouchModeChange");
        if (newFeatureDialogArea != null) {
            newFeatureDialogArea.grantFocus();
        }else if(currentArea!=null){
            currentArea.grantFocus();
            if (listener != null) {
                listener.onFocusRequest(currentArea);
            }
        }else{
            return true;
        }
        return false;
    }


    /**
     * when dialog dismiss and unkown focused item,use this
     */
    public void handleDialogDismiss() {
        // With neither area set, the displayed fragment is asked to rebuild its focus areas
        // through onInitFocusAreas; nothing happens when no fragment is current or it is not
        // displayed.
        if (!GaldeRaSettings.getInstance().isLauncherOverride()) {
            return;
        }
        if (PresentationManager.getInstance() != null ) {
            if(PresentationManager.getInstance() == null){
                LogUtil2.debug("FocusAreaStatus", "handleDialogDismiss FragmentManagerCallbackProxy.getInstance() == null");
                return;
            }
            ContentFragment currentFragment = PresentationManager.getInstance().getCurrentFragment();
            if (newFeatureDialogArea != null) {
                newFeatureDialogArea.grantFocus();
            } else if (currentArea != null) {
                currentArea.grantFocus();
            } else {
                if(currentFragment!= null && currentFragment.isDisplayed){
                    currentFragment.onInitFocusAreas();
                }
            }
        }
    }

    /**
     * Does nothing when launcher override is off or the car-link support check passes. Entering
     * touch mode calls requestFocusFromTouch on the main view and then regrants the new-feature
     * area or currentArea. Leaving touch mode only records the flag.
     */
    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        LogUtil2.debug("FocusManager", "onTouchModeChanged isInTouchMode=" + isInTouchMode);
        if(!GaldeRaSettings.getInstance().isLauncherOverride()){
            return;
        }
        if(VivoCarLinkManager.getInstance().isSupportCarLink()){
            LogUtil2.debug("FocusManager", "onTouchModeChanged isSurpportCarLink return");
            return;
        }
        mIsInTouchMode = isInTouchMode;
        if (isInTouchMode && mMainView != null) {
            mMainView.requestFocusFromTouch();
            LogUtil2.debug("FocusManager", "onTouchModeChanged mMainView requestFocusFromTouch");
            if (newFeatureDialogArea != null) {
                newFeatureDialogArea.grantFocus();
                LogUtil2.debug("FocusManager", "onTouchModeChanged mFocusNewFeatureDialogArea.grantFocus()");
            }else if(currentArea!=null){
                currentArea.grantFocus();
                LogUtil2.debug("FocusManager", "onTouchModeChanged 222");
            }
        }
    }

    /**
     * Returning false leaves the key unconsumed, so other handlers still receive it.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Returning false leaves the touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private boolean mIsInTouchMode = true;

    private View mMainView;

    /**
     * Last mask sent. It starts at 10 (8 | 2), so a first call whose layout also gives 10 sends
     * nothing.
     */
    private int focusAreaStatus = 10;

    // bit flags: 8 = top/first area, 2 = left/main area, 1 = area 3, 4 = right area
    private int computeFocusAreaStatus() {
        // Screen and dialog slots share bits, so a dialog area and a screen area at matching
        // places set the same bit. With only focusAreaTop and focusAreaPos3 set, status is 8 | 1 =
        // 9.
        int status = 0;
        if ((focusAreaPos2 != null) || (dialogAreaPos7 != null) || focusAreaTop != null) {
            status = 8;
        }
        if ((focusAreaLeft != null) || (dialogAreaPos11 != null) || focusAreaMain != null) {
            status |= 2;
        }
        if ((focusAreaPos3 != null) || (dialogAreaPos8 != null)) {
            status |= 1;
        }
        if ((focusAreaRight != null) || (dialogAreaPos10 != null)) {
            status |= 4;
        }
        return status;
    }

    public void sendFocusAreaStatus() {
        int status = computeFocusAreaStatus();
        // Sends only on change: two calls with the same layout produce one message.
        if (focusAreaStatus != status) {
            focusAreaStatus = status;
            // The mask travels inside a protobuf message whose serialized size is set as the
            // length; it is then wrapped in an Android Message whose what field equals the connect
            // message's service type, and handed to the SDK.
            ConnectMessage message = new ConnectMessage(true);
            message.setServiceType(65648);
            GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus.Builder builder = GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus.newBuilder();
            builder.setFocusArea(focusAreaStatus);
            GaldeRaFocusAreaStatusProto.GaldeRaFocusAreaStatus areaStatus = builder.build();
            message.setData(areaStatus);
            message.setLength(areaStatus.getSerializedSize());
            Message msg = Message.obtain(null, message.getServiceType(),
                    1001, 0, message);
            LogUtil2.debug("FocusAreaStatus", "---send mFocusAreStatus:" + focusAreaStatus);
            GaldeRaSdk.getInstance().sendMessage(msg);
        }
    }

    public void setLastFocusArea(FocusItem focusArea) {
        lastFocusArea = focusArea;
    }

    /**
     * Reflects only dialog setup; screen-area requests change lastFocusArea instead.
     */
    public FocusItem getCurrentFocusItem() {
        return currentArea;
    }

    public FocusItem getLastFocusArea() {
        return lastFocusArea;
    }
    public void requestLastFocus() {
        // Logs the grant result; it does not fall back to currentArea when the grant fails.
        if (lastFocusArea != null){
            LogUtil2.debug("FocusManager","requestLastFocus result:",lastFocusArea.grantFocus());
        }
        else{
            LogUtil2.debug("FocusManager","requestLastFocus null:");
        }
    }

    public void requestFocusFallback() {
        // Checks currentArea before lastFocusArea; with neither set, it only logs.
        if(currentArea != null){
            currentArea.grantFocus();
        }else if(lastFocusArea != null){
            lastFocusArea.grantFocus();
        }else{
            LogUtil2.debug("FocusManager","requestLastFocus null:");
        }
    }

    /** The area focus falls back to, as requestFocusFallback picks it: currentArea, else lastFocusArea. */
    public FocusItem getFallbackFocusItem(FocusItem focusArea) {
        return currentArea != null ? currentArea : lastFocusArea;
    }

    /**
     * Returns the same field as getLastFocusArea.
     */
    public FocusItem getLastFocusAreaAlias() {
        return lastFocusArea;
    }

    /**
     * Registered in init; global focus changes trigger no action here.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {

    }

    /**
     * Callbacks fired from this manager: onFocusAreaModified from the main, bottom and top
     * setters, onFocusAreaReplaced from setFocusAreas and setNewFeatureDialogArea,
     * onFocusDialogAreaReplaced and onDialogFocusCleared from dialog setup and clearing, and
     * onFocusRequest from focus grants.
     */
    public interface FocusListener {
        public void onFocusAreaModified(FocusItem focusArea);

        public void onFocusAreaReplaced(List<FocusItem> focusAreas);

        public void onFocusDialogAreaReplaced(List<FocusItem> focusAreas);

        public void onDialogFocusCleared();

        public void onFocusRequest(FocusItem mFocusArea);
    }
}
