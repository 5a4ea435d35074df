/*
 * Keeps one shared registry of focus areas, filing each by its getPosition() value into a named
 * slot for the main screen or for a dialog, and moves focus between slots by fixed order rules
 * rather than by Android's own focus search. Callers fill slots with setTopArea, setDefaultArea,
 * setFocusAreas and setDialogAreas, ask findNextArea, findPrevArea, findUpArea or findDownArea for
 * a neighbour, and grant it directly or through requestFocusDelayed, which grants on the Handler
 * after 100 ms. focusedArea and currentDialogFocus are the areas re-granted by
 * requestFocusFromTouch, restoreFocus, ensureFocus and a switch into touch mode, and focusedArea
 * wins whenever both are set. init must be given the main view first, because the touch-mode paths
 * do nothing without it. Changes made through the set methods with non-null arguments are passed
 * to the single FocusListener when one is set.
 */
package com.baidu.xiaoduos.box.focus;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FocusManager implements View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener,
        ViewTreeObserver.OnGlobalFocusChangeListener, ViewTreeObserver.OnTouchModeChangeListener {
    /**
     * Slots are filled by position value: setFocusAreas routes 2 to 6 into the main-screen slots
     * and also 7 to 11 into the dialog slots, while setDialogAreas routes 7 to 11 and 13 to 15;
     * the top and default slots have their own setters.
     */
    private FocusArea defaultArea, bottomArea, topArea, dialogLeftArea, dialogTopArea, dialogRightArea, dialogHeadArea, dialogTailArea, dialogSideArea,
            dialogBottomArea, dialogFallbackArea;
    /**
     * focusedArea changes only through setFocusArea and clearFocusArea; currentDialogFocus is set
     * only by the default-focus step of setDialogAreas and emptied by clearDialogAreas.
     */
    private FocusArea focusedArea, currentDialogFocus;
    private FocusArea leftOuterArea, leftArea, rightOuterArea, rightArea;

    /**
     * Created lazily by getInstance; the focus-area classes and every other caller share this one
     * instance.
     */
    private static FocusManager instance;
    private View mMainView;
    private boolean mIsInTouchMode = true;
    private int focusRetryCount = 10;
    private FocusListener focusListener;
    /**
     * MSG_FOCUS carries the area to grant in obj; it is the only kind that requestFocusDelayed
     * replaces and cancelFocusRequest removes.
     */
    private static final int MSG_FOCUS = 200;
    private static final int MSG_INIT_FOCUS = 201;
    
    /**
     * Only one listener is kept: a new call replaces the old one, and null silences every
     * callback, since each call site checks for null first.
     */
    public void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }
    
    public FocusArea getDefaultArea(){
      return defaultArea;
    }
    
    public FocusArea getBottomArea() {
        return bottomArea;
    }
    
    public FocusArea getTopArea() {
        return topArea;
    }
    
    /**
     * onFocusAreaReplaced gets the array passed to setFocusAreas, null entries included, or a
     * one-element list from setFocusArea; onFocusAreaChanged gets the area from setDefaultArea or
     * the outcome of setTopArea; onFocusGranted fires on delayed grants, the top-area handover and
     * the dialog paths of requestFocusFromTouch and ensureFocus.
     */
    public static interface FocusListener {
        public void onFocusGranted(FocusArea area);
        public void onFocusAreaReplaced(List<FocusArea> areas);
        public void onFocusAreaChanged(FocusArea area);
        public void onFocusDialogAreaReplaced(List<FocusArea> areas); 
        public void onDialogFocusCleared();
    }

    private FocusManager() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The first call also constructs mHandler, whose no-argument Handler constructor binds it to
     * the calling thread's Looper, so that first call has to come from a thread with a Looper,
     * normally the main thread.
     */
    public static FocusManager getInstance() {
        if (instance == null) {
            instance = new FocusManager();
        }
        return instance;
    }

    /**
     * The tree listeners move from the previous main view to this one. The init message posted
     * here only runs the touch-mode step at the top of handleMessage.
     */
    public void init(View mainView) {
        // A dead observer throws on removal, so the old listeners are dropped only while it is
        // still alive; calling init again with the same view leaves each listener registered once.
        if (mMainView != null && mMainView.getViewTreeObserver().isAlive()) {
            mMainView.getViewTreeObserver().removeOnTouchModeChangeListener(this);
            mMainView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        mMainView = mainView;
        mMainView.getViewTreeObserver().addOnTouchModeChangeListener(this);
        mMainView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // The message is handled later on the handler's thread, after init has returned.
        mHandler.sendEmptyMessage(MSG_INIT_FOCUS);
    }
    
    /**
     * Asks the view each time, so it is false before init; requestFocusFromTouch and the handler
     * both depend on it.
     */
    public boolean isInTouchMode() {
        if (mMainView == null) {
            return false;
        } else {
            return mMainView.isInTouchMode();
        }
    }

    /**
     * Returns this so setters can be chained; the listener is told even when the new area is null,
     * and this slot is the last fallback of findNextArea.
     */
    public FocusManager setDefaultArea(FocusArea defaultArea) {
        this.defaultArea = defaultArea;
        if (focusListener != null) {
            focusListener.onFocusAreaChanged(this.defaultArea);
        }
        return this;
    }

    public FocusManager setTopArea(FocusArea focusArea) {
        Log.d("cancleTips", "setFocusAreaTop() focusArea = " + focusArea +
                " mFocusAreaTop:" + topArea);
        // Focus counts as held if the area reports hasFocus or, for a ViewFocusArea, hasFocusView.
        // Example: with leftArea null and leftOuterArea set, removing a top area at position 0
        // that holds focus hands focus to leftOuterArea, which receives onFocusGranted and then
        // onFocusAreaChanged.
        if (focusArea == null && topArea != null && 
                (topArea.hasFocus() || (topArea instanceof ViewFocusArea && ((ViewFocusArea)topArea).hasFocusView()))) {
            // 顶部区域被移除时，焦点转移到下一个区域
            focusArea = getInstance().findNextArea(topArea);
            if (focusArea != null) {
                focusArea.grantFocus();
                if(focusListener != null) {
                    focusListener.onFocusGranted(focusArea);
                }
            }
            // Cleared even when no next area was found; in that case nothing is granted and the
            // listener then receives null.
            topArea = null;
        } else {
            topArea = focusArea;
        }
        
        // Receives the area that took over focus on the removal path, otherwise the new top area,
        // which is null when a top area without focus is removed.
        if (focusListener != null) {
            focusListener.onFocusAreaChanged(focusArea);
        }
        return this;
    }

    /**
     * Replaces all dialog slots with the given areas and grants focus to one of them by a fixed
     * priority; an area recorded by setFocusArea stays recorded and still takes precedence in the
     * restore methods.
     */
    public FocusManager setDialogAreas(FocusArea... dialogAreas) {
        // Runs first so slots missing from the new set are emptied and onDialogFocusCleared
        // reaches the listener before onFocusDialogAreaReplaced; it also fires when dialogAreas is
        // null.
        clearDialogAreas();
        if (dialogAreas != null) {
            for (int i = 0; i < dialogAreas.length; i++) {
                if (dialogAreas[i] != null) {
                    // Positions outside 7 to 11 and 13 to 15 are ignored; when two areas share a
                    // position the later one fills the slot.
                    switch (dialogAreas[i].getPosition()) {
                        case 7:// 对话框左边区域
                            dialogLeftArea = dialogAreas[i];
                            break;
                        case 8:// 对话框上边区域
                            dialogTopArea = dialogAreas[i];
                            break;
                        case 9: // 对话框右边区域
                            dialogRightArea = dialogAreas[i];
                            break;
                        case 10:// 对话框下边区域
                            dialogBottomArea = dialogAreas[i];
                            break;
                        case 11:// 对话框默认区域
                            dialogFallbackArea = dialogAreas[i];
                            break;
                        case 13:// 对话框头部区域
                            dialogHeadArea = dialogAreas[i];
                            break;
                        case 14:// 对话框尾部区域
                            dialogTailArea = dialogAreas[i];
                            break;
                        case 15:// 对话框侧边区域
                            dialogSideArea = dialogAreas[i];
                            break;
                    }
                }
            }
        }
        
        // The listener gets the whole array, null and unrouted entries included; Arrays.asList
        // wraps it without copying, so later writes to the array show through the list.
        if (focusListener != null && dialogAreas != null) {
            focusListener.onFocusDialogAreaReplaced(Arrays.asList(dialogAreas));
        }
        
        // 默认聚焦
        if (dialogTopArea != null) {
            // Initial focus priority is top, head, right, bottom, left, then fallback; tail and
            // side are never picked here. Example: head and left set with top unset, so head
            // becomes currentDialogFocus. With none set, currentDialogFocus stays null after the
            // clear, and this grant sends no listener callback.
            currentDialogFocus = dialogTopArea;
            dialogTopArea.grantFocus();
        } else if (dialogHeadArea != null) {
            currentDialogFocus = dialogHeadArea;
            dialogHeadArea.grantFocus();
        } else if (dialogRightArea != null) {
            currentDialogFocus = dialogRightArea;
            dialogRightArea.grantFocus();
        } else if (dialogBottomArea != null) {
            currentDialogFocus = dialogBottomArea;
            dialogBottomArea.grantFocus();
        } else if (dialogLeftArea != null) {
            currentDialogFocus = dialogLeftArea;
            dialogLeftArea.grantFocus();
        } else if (dialogFallbackArea != null) {
            currentDialogFocus = dialogFallbackArea;
            dialogFallbackArea.grantFocus();
        }
        return this;
    }

    /**
     * Records one area as the main focus target and grants it at once; a null argument is ignored
     * and leaves the current target and the listener untouched.
     */
    public FocusManager setFocusArea(FocusArea focusArea) {
        if (focusArea != null) {
            focusedArea = focusArea;
            focusedArea.grantFocus();
            if(focusListener != null) {
                List<FocusArea> areaList = new ArrayList<FocusArea>();
                areaList.add(focusArea);
                focusListener.onFocusAreaReplaced(areaList);
            }
        }
        return this;
    }

    /**
     * Only forgets the target; focus stays where it is, and the restore methods fall back to
     * currentDialogFocus until a new area is set.
     */
    public FocusManager clearFocusArea() {
        focusedArea = null;
        return this;
    }

    /**
     * Refills the slots by position without granting focus; positions 0, 1 and 13 to 15 fall
     * through the switch, so the top and default slots are untouched.
     */
    public FocusManager setFocusAreas(FocusArea... focusAreas) {
        // Empties only the five main-screen slots; dialog slots routed below keep their old values
        // unless overwritten, because clearDialogAreas is not called here.
        clearFocusAreas();
        if (focusAreas != null) {
            for (int i = 0; i < focusAreas.length; i++) {
                if (focusAreas[i] != null) {
                    switch (focusAreas[i].getPosition()) {
                        case 2:// 左边区域
                            leftArea = focusAreas[i];
                            break;
                        case 3:// 左外区域
                            leftOuterArea = focusAreas[i];
                            break;     
                        case 4:// 右外区域
                            rightOuterArea = focusAreas[i];
                            break;  
                        case 5:// 右边区域
                            rightArea = focusAreas[i];
                            Log.d("cxq area 2", "mFocusAreaRight: " + rightArea);
                            break;
                        case 6:// 底部区域
                            bottomArea = focusAreas[i];
                            break;
                        case 7:// 对话框左边区域
                            dialogLeftArea = focusAreas[i];
                            break;
                        case 8:// 对话框上边区域
                            dialogTopArea = focusAreas[i];
                            break;
                        case 9: // 对话框右边区域
                            dialogRightArea = focusAreas[i];
                            break;
                        case 10:// 对话框下边区域
                            dialogBottomArea = focusAreas[i];
                            break;
                        case 11:// 对话框默认区域
                            dialogFallbackArea = focusAreas[i];
                            break;
                    }
                }
            }
            // Called only for a non-null array; the list includes its null entries.
            if(focusListener != null) {
                focusListener.onFocusAreaReplaced(Arrays.asList(focusAreas));
            }
        }
        return this;
    }

    /**
     * Leaves top, default, focusedArea and the dialog slots alone and does not notify the
     * listener.
     */
    public FocusManager clearFocusAreas() {
        leftOuterArea = null;
        rightOuterArea = null;
        rightArea = null;
        bottomArea = null;
        leftArea = null;
        return this;
    }

    /**
     * Also drops currentDialogFocus, and notifies the listener even when no dialog slot was set.
     */
    public FocusManager clearDialogAreas() {
        dialogFallbackArea = null;
        dialogLeftArea = null;
        dialogRightArea = null;
        dialogBottomArea = null;
        dialogTopArea = null;
        dialogHeadArea = null;
        dialogTailArea = null;
        dialogSideArea = null;
        currentDialogFocus = null;
        if (focusListener != null) {
            focusListener.onDialogFocusCleared();
        }
        return this;
    }

    /**
     * 查找下一个可聚焦的区域
     */
    public FocusArea findNextArea(FocusArea currentArea) {
        if (currentArea == null) {
            return null;
        }
        FocusArea area = null;
        // Forward order on the main screen is top, left, then the first of left outer, right outer
        // and right, then bottom, then default, skipping empty slots. Example: from the top with
        // left and left outer empty and right outer set, the result is right outer. The result is
        // null when the last fallback slot is empty and for unlisted positions.
        switch (currentArea.getPosition()) {
            case 0:// 顶部区域
                if (leftArea != null) {
                    area = leftArea;
                } else if (leftOuterArea != null) {
                    area = leftOuterArea;
                } else if (rightOuterArea != null) {
                    area = rightOuterArea;
                } else if (rightArea != null) {
                    area = rightArea;
                } else if (bottomArea != null) {
                    area = bottomArea;
                } else {
                    area = defaultArea;
                }
                break;
            case 1:// 默认区域
                area = null;
                break;
            case 2:// 左边区域
                if (leftOuterArea != null) {
                    area = leftOuterArea;
                } else if (rightOuterArea != null) {
                    area = rightOuterArea;
                } else if (rightArea != null) {
                    area = rightArea;
                } else if (bottomArea != null) {
                    area = bottomArea;
                } else {
                    area = defaultArea;
                }
                break;
            // All three side slots jump straight to bottom or default, so repeated findNextArea
            // calls from one of them never reach the other two.
            case 3:
            case 4:
            case 5:
                if (bottomArea != null) {
                    area = bottomArea;
                } else {
                    area = defaultArea;
                }
                break;
            case 6:// 底部区域
                area = defaultArea;
                break;
            // Dialog forward order: left leads to head, top, right, bottom or fallback; top,
            // right, bottom and side lead to fallback; head leads to tail and tail to side;
            // fallback ends with null.
            case 7:// 对话框左边区域
                if (dialogHeadArea != null) {
                    area = dialogHeadArea;
                } else if (dialogTopArea != null) {
                    area = dialogTopArea;
                } else if (dialogRightArea != null) {
                    area = dialogRightArea;
                } else if (dialogBottomArea != null) {
                    area = dialogBottomArea;
                } else if (dialogFallbackArea != null) {
                    area = dialogFallbackArea;
                }
                break;
            case 8:// 对话框上边区域
            case 9: // 对话框右边区域
            case 10:// 对话框下边区域
            case 15:// 对话框侧边区域
                if (dialogFallbackArea != null) {
                    area = dialogFallbackArea;
                }
                break;
            case 11:// 对话框默认区域
                area = null;
                break;
            case 13:// 对话框头部区域
                if (dialogTailArea != null) {
                    area = dialogTailArea;
                }
                break;
            case 14:// 对话框尾部区域
                if (dialogSideArea != null) {
                    area = dialogSideArea;
                }
                break;
        }
        return area;
    }

    /**
     * Walks backward: the top slot and the dialog left slot start their chains and give null, and
     * each other listed slot steps back toward them, skipping empty slots.
     */
    public FocusArea findPrevArea(FocusArea currentArea) {
        if (currentArea == null) {
            return null;
        }
        FocusArea area = null;
        switch (currentArea.getPosition()) {
            case 0:// 顶部区域
                area = null;
                break;
            // Example: with bottom and left outer empty and right outer and left set, the previous
            // of default is right outer, since right outer is checked before left.
            case 1:// 默认区域
                if (bottomArea != null) {
                    area = bottomArea;
                } else if (leftOuterArea != null) {
                    area = leftOuterArea;
                } else if (rightOuterArea != null) {
                    area = rightOuterArea;
                } else if (rightArea != null) {
                    area = rightArea;
                } else if (leftArea != null) {
                    area = leftArea;
                } else {
                    area = topArea;
                }
                break;
            case 2:// 左边区域
                area = topArea;
                break;
            // Any side slot goes back to left, or to top when left is empty.
            case 3:
            case 4:
            case 5:
                if (leftArea != null) {
                    area = leftArea;
                } else {
                    area = topArea;
                }
                break;
            case 6:// 底部区域
                if (leftOuterArea != null) {
                    area = leftOuterArea;
                } else if (rightOuterArea != null) {
                    area = rightOuterArea;
                } else if (rightArea != null) {
                    area = rightArea;
                } else if (leftArea != null) {
                    area = leftArea;
                } else {
                    area = topArea;
                }
                break;
            case 7:// 对话框左边区域
                area = null;
                break;
            case 8:// 对话框上边区域
            case 9: // 对话框右边区域
            case 10:// 对话框下边区域
            case 13:// 对话框头部区域
                if (dialogLeftArea != null) {
                    area = dialogLeftArea;
                }
                break;
            // Back from fallback tries side first, then top, right, bottom and left; head and tail
            // are reached backward only through side's chain.
            case 11:// 对话框默认区域
                if (dialogSideArea != null) {
                    area = dialogSideArea;
                } else if (dialogTopArea != null) {
                    area = dialogTopArea;
                } else if (dialogRightArea != null) {
                    area = dialogRightArea;
                } else if (dialogBottomArea != null) {
                    area = dialogBottomArea;
                } else if (dialogLeftArea != null) {
                    area = dialogLeftArea;
                }
                break;
            case 14:// 对话框尾部区域
                if (dialogHeadArea != null) {
                    area = dialogHeadArea;
                }
                break;
            case 15:// 对话框侧边区域
                if (dialogTailArea != null) {
                    area = dialogTailArea;
                }
                break;
        }
        return area;
    }
    
    /**
     * Vertical neighbours exist only in two columns: left outer above right outer above right, and
     * dialog top above dialog right above dialog bottom. A slot whose direct neighbour is empty
     * skips to the one beyond; a null result means no move.
     */
    public FocusArea findUpArea(FocusArea currentArea) {
        if (currentArea == null) {
            return null;
        }
        
        // The explicit cases list positions with nothing above and share the default branch.
        switch (currentArea.getPosition()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 11:
            default:
                return null;
            case 4:// 右外区域
                return leftOuterArea;
            // Example: right outer empty and left outer set, so up from right gives left outer.
            case 5:// 右边区域
                if (rightOuterArea != null) {
                    return rightOuterArea;
                }
                
                return leftOuterArea;
            case 9:// 对话框右边区域
                return dialogTopArea;
            case 10:// 对话框下边区域
                if (dialogRightArea != null) {
                    return dialogRightArea;
                }
                
                return dialogTopArea;
        }
    }
    
    /**
     * Reads the same two columns downward, with the same skip over an empty middle slot; down from
     * the lowest slot of each column gives null.
     */
    public FocusArea findDownArea(FocusArea currentArea) {
        if (currentArea == null) {
            return null;
        }

        switch (currentArea.getPosition()) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            default:
                return null;

            // Example: right outer empty, so down from left outer lands on right, which may itself
            // be null.
            case 3:// 左外区域
                if (rightOuterArea != null) {
                    return rightOuterArea;
                }
                return rightArea;
                
            case 4:// 右外区域
                return rightArea;
                
            case 8:// 对话框上边区域
               if (dialogRightArea != null) {
                   return dialogRightArea;
               } 
               
               return dialogBottomArea;   
               
            case 9:// 对话框右边区域
                return dialogBottomArea;
        }
    }
    
    /**
     * A pending MSG_FOCUS is dropped before the new one is posted, so only the last area asked for
     * within 100 ms is granted. Example: calls for A at 0 ms and B at 60 ms grant only B, at 160
     * ms. A null area is ignored and leaves any pending request in place.
     */
    public void requestFocusDelayed(FocusArea focusArea) {
        if (focusArea == null || mHandler == null) {
            return;
        }

        mHandler.removeMessages(MSG_FOCUS);

        Message msg = new Message();
        msg.what = MSG_FOCUS;
        msg.arg1 = focusArea.getPosition();
        msg.obj = focusArea;
        mHandler.sendMessageDelayed(msg, 100);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Runs for every message before the switch, so in touch mode the recorded area is
            // granted first and a MSG_FOCUS target is granted after it, last.
            if (isInTouchMode()) {
                requestFocusFromTouch();
            }
            
            switch (msg.what) {
                case MSG_FOCUS:
                    if (msg.obj != null && msg.obj instanceof FocusArea) {
                        ((FocusArea)msg.obj).grantFocus();
                        // The listener is told after the grant, whatever grantFocus returns.
                        if(focusListener != null) {
                            focusListener.onFocusGranted((FocusArea)msg.obj);
                        }
                    }
                    break;
                    
                case MSG_INIT_FOCUS:
                    break;
            }
        };
    };

    /**
     * Drops only a pending delayed focus request; a queued MSG_INIT_FOCUS still runs.
     */
    public void cancelFocusRequest() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_FOCUS);
        }
    }

    /**
     * Acts only in touch mode with a main view: the main view first requests focus through
     * View.requestFocusFromTouch, which is allowed in touch mode, and then the recorded area is
     * granted. Returns the grantFocus result, or false when no area is recorded.
     */
    public boolean requestFocusFromTouch() {
        if (mMainView == null || !isInTouchMode()) {
            return false;
        }
        
        mMainView.requestFocusFromTouch();

        if (focusedArea != null) {
            return focusedArea.grantFocus();
        } else if (currentDialogFocus != null) {
            // Only the dialog path notifies the listener, and it does so before the grant.
            if (focusListener != null) {
                focusListener.onFocusGranted(currentDialogFocus);
            }
            return currentDialogFocus.grantFocus();
        }
        
        return false;
    }
    
    /**
     * Re-grants the recorded area without checking touch mode.
     */
    public boolean restoreFocus() {
        if (focusedArea != null) {
            return focusedArea.grantFocus();
        } else if (currentDialogFocus != null) {
            // When the dialog area refuses focus, falls back to requestFocusFromTouch, which in
            // touch mode grants the same area again after the main view has requested focus.
            if (!currentDialogFocus.grantFocus()) {
                return requestFocusFromTouch();
            }
        }
        
        return false;
    }
    
    /**
     * @return true if no view focused
     */
    public boolean ensureFocus() {
        // The result reflects only whether an area is recorded, not whether grantFocus succeeded.
        // ListFocusArea and RecyclerFocusArea scroll a non-dialog area on page keys only when this
        // returns true, so while an area is recorded a page key just re-grants it.
        if (focusedArea != null) {
            focusedArea.grantFocus();
            return false;
        } else if (currentDialogFocus != null) {
            currentDialogFocus.grantFocus();
            
            if(focusListener != null) {
                focusListener.onFocusGranted(currentDialogFocus);
            }
            
            return false;
        }
        
       return true;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
         return false;
    }

    @Override
    public void onTouchModeChanged(boolean isInTouchMode) {
        // Entering touch mode lets the main view request focus and re-grants the recorded area,
        // with no listener callback; leaving touch mode only stores the flag.
        mIsInTouchMode = isInTouchMode;
        if (mIsInTouchMode && mMainView != null) {
            mMainView.requestFocusFromTouch();
            if (focusedArea != null) {
                focusedArea.grantFocus();
            } else if (currentDialogFocus != null) {
                currentDialogFocus.grantFocus();
            }
        }
    }
    
    public void release() {
        // BaseTwoDialog calls this on every dismiss while the main view stays, so the main view and
        // its listeners are kept; the next init moves them.
    }
}
