/*
 * Acts as the root of the wrapper tree. It wraps a RootLayout that shares this wrapper's Yoga node
 * and turns its raw touches into touchstart, touchmove, touchend and touchcancel events on the
 * deepest wrapper under the finger, which hitTestWrapper finds by walking the tree. Wrappers
 * registered with registerGestureTarget can also receive fling events. On touch down, the nearest
 * registered ancestor of the hit wrapper becomes touchTarget, and while it is set, motion events
 * are fed to a GestureDetector whose listener reports direction and velocity. hitTestWrapper also
 * records the touch offset inside the hit view, and the listener reads it right afterwards.
 */
package com.baidu.atomlibrary.wrapper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.atomlibrary.customview.RootLayout;
import com.baidu.atomlibrary.customview.ultraviewpager.UltraViewPagerView;
import com.baidu.atomlibrary.util.DisplayUtils2;
import com.baidu.atomlibrary.util.LogUtils;
import com.facebook.yoga.YogaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RootLayoutWrapper extends VirtualWrapper {
    private static final String TAG = "RootLayoutWrapper";
    /**
     * When true, the touch listener drops every event.
     */
    public boolean gestureDisabled = false;
    private GestureDetector mGestureDetector;
    /**
     * Reset on each ACTION_DOWN to the innermost registered target enclosing the hit wrapper, or
     * to null. Fling events go to it.
     */
    private ViewWrapper touchTarget;
    private long lastMoveTime;
    /**
     * With throttling on, moves at 0, 20 and 60 ms after the last dispatched move are dispatched
     * at 0 and 60, and the 20 ms move only reaches the gesture detector.
     */
    private boolean throttleMoves = false;
    private String flingEventName = "fling";
    private static final long MOVE_THROTTLE_MS = 50;

    public void setThrottleMoves(boolean throttle) {
        this.throttleMoves = throttle;
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings are reported only if a gesture target was found on the last touch down.
            if (touchTarget != null) {
                int velocity;
                String direction;
                // The dominant axis wins. velocityX -300 and velocityY 1200 give "down" at 1200.
                // Equal speeds use the horizontal axis, and negative values mean up or left.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    velocity = (int)Math.abs(velocityY);
                    direction = velocityY < 0 ? "up" : "down";
                } else {
                    velocity = (int)Math.abs(velocityX);
                    direction = velocityX < 0 ? "left" : "right";
                }

                touchTarget.triggerEvent(flingEventName, "direction", direction, "velocity", velocity);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    /**
     * Offset of the touch from the hit view's origin. hitTestWrapper writes it, so it is valid
     * only right after findWrapperAt.
     */
    private int touchRelX;
    private int touchRelY;

    private ArrayList<ViewWrapper> gestureTargets;
    private HandlerThread gestureThread;
    private Handler gestureHandler;

    public RootLayoutWrapper(Context context) {
        super(context);
        setName("root");
        final RootLayout wrappedView = new RootLayout(mContext);
        // set nodes for view;
        wrappedView.setYogaNode(mYogaNode);

        wrap(wrappedView);

        gestureTargets = new ArrayList<>();

        // Marks the root as backed by a real view rather than a Yoga-only node.
        isVirtual = false;

        wrappedView.setOnForceTouchListener(new RootLayout.ForceTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (!gestureDisabled) {
                    // Without a runtime, nothing is dispatched.
                    if (getRuntime() == null) {
                        return;
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        // With throttling off, moves only feed the gesture detector and never
                        // become touchmove events. With it on, a move reaches dispatch at most
                        // once per MOVE_THROTTLE_MS.
                        if (!throttleMoves) {
                            if (touchTarget != null) {
                                mGestureDetector.onTouchEvent(motionEvent);
                            }
                            return;
                        }

                        long time = System.currentTimeMillis();
                        if (time - lastMoveTime < MOVE_THROTTLE_MS) {
                            if (touchTarget != null) {
                                mGestureDetector.onTouchEvent(motionEvent);
                            }
                            return;
                        }
                        lastMoveTime = time;
                    }
                    int x = (int)motionEvent.getX();
                    int y = (int)motionEvent.getY();
                    ViewWrapper wrapper = findWrapperAt(x, y);
                    if (wrapper != null) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        // Window pixels are converted to dp with the runtime density, and relx and
                        // rely come from the offsets recorded during hit testing.
                        params.put("x", DisplayUtils2.pxToDp(mContext, x, getDensity()));
                        params.put("y", DisplayUtils2.pxToDp(mContext, y, getDensity()));
                        params.put("relx", DisplayUtils2.pxToDp(mContext, touchRelX, getDensity()));
                        params.put("rely", DisplayUtils2.pxToDp(mContext, touchRelY, getDensity()));
                        params.put("timeStamp", System.currentTimeMillis());
                        String event;
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                event = "touchstart";
                                /*
                                    find the most inner target maybe in nested scroll views
                             */
                                if (gestureTargets.size() > 0) {
                                    // Walks up the parent chain from the hit wrapper, stopping at
                                    // the root, and takes the first registered target, so the
                                    // innermost one wins when scroll views are nested.
                                    NodeWrapper iter = wrapper;
                                    ViewWrapper targetWrapper = null;
                                    while (iter != null
                                            && !(iter instanceof RootLayoutWrapper)) {
                                        for (ViewWrapper target : gestureTargets) {
                                            if (target == iter) {
                                                targetWrapper = (ViewWrapper)iter;
                                                break;
                                            }
                                        }
                                        if (targetWrapper != null) {
                                            break;
                                        }
                                        iter = iter.parent;
                                    }

                                    // Null when no ancestor is registered, which switches fling
                                    // reporting off until the next touch down.
                                    touchTarget = targetWrapper;
                                } else {
                                    touchTarget = null;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                event = "touchmove";
                                break;
                            case MotionEvent.ACTION_UP:
                                event = "touchend";
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                event = "touchcancel";
                                break;
                            default:
                                // Other actions, such as extra pointers going down or up, reach
                                // only the gesture detector and produce no touch event.
                                if (touchTarget != null) {
                                    mGestureDetector.onTouchEvent(motionEvent);
                                }

                                return;
                        }

                        LogUtils.debug(TAG, "dispatch " + event + " on "+wrapper.toString());

                        if (touchTarget != null) {
                            // The detector sees each dispatched event once, including the
                            // ACTION_DOWN that has just set touchTarget.
                            mGestureDetector.onTouchEvent(motionEvent);
                        }

                        wrapper.triggerEvent(event, params);
                    }
                }
            }
        });
    }

    public void registerGestureTarget(ViewWrapper wrapper) {
        // The first registration starts a HandlerThread and builds the detector with that thread's
        // handler, so the detector's timed messages run there.
        if (gestureThread == null) {
            gestureThread = new HandlerThread("gestureThread");
            gestureThread.start();
            gestureHandler = new Handler(gestureThread.getLooper());
            mGestureDetector = new GestureDetector(mContext, gestureListener, gestureHandler);
        }

        // Duplicates are kept, and unregister removes only the first matching entry.
        gestureTargets.add(wrapper);
    }

    public void unregisterGestureTarget(ViewWrapper wrapper) {
        gestureTargets.remove(wrapper);
    }

    private ViewWrapper findWrapperAt(int x, int y) {
        // Only the first child is hit-tested, and a root with no children yields no target.
        if (childs == null || childs.size() == 0) {
            return null;
        }

        int[] loc = new int[2];
        // Shifts root-relative touch coordinates into window coordinates so they compare directly
        // with getLocationInWindow results from descendants.
        unwrap().getLocationInWindow(loc);
        return hitTestWrapper((ViewWrapper) childs.get(0), x + loc[0], y + loc[1], loc);
    }

    /**
     * loc is read and written. It holds the parent's origin on entry, is offset by layout position
     * for virtual nodes, and is overwritten with the window location for real views. The method
     * returns the deepest wrapper containing the point, or null.
     */
    private ViewWrapper hitTestWrapper(ViewWrapper wrapper, int x, int y, int[] loc) {
        if (wrapper == null) {
            return null;
        }

        View view;
        int w,h;

        //special case for virtual nodes
        if (wrapper instanceof VirtualWrapper) {
            VirtualWrapper vw = (VirtualWrapper)wrapper;
            if (vw.isVirtual) {
                // Virtual nodes have no view of their own, so their box comes from Yoga layout
                // relative to the parent origin in loc.
                YogaNode node = wrapper.getYogaNode();
                w = (int)node.getLayoutWidth();
                h = (int)node.getLayoutHeight();
                loc[0] += node.getLayoutX();
                loc[1] += node.getLayoutY();
            } else {
                view = wrapper.unwrap();
                if (view == null) {
                    return null;
                }
                //not on screen
                if (view.getVisibility() != View.VISIBLE) {
                    return null;
                }

                view.getLocationInWindow(loc);
                w = view.getWidth();
                h = view.getHeight();
            }
        } else {
            view = wrapper.unwrap();
            if (view == null) {
                return null;
            }
            //not on screen
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }

            view.getLocationInWindow(loc);
            w = view.getWidth();
            h = view.getHeight();
        }

        //out of bounds
        if (x < loc[0] || x >= loc[0] + w || y < loc[1] || y >= loc[1] + h) {
            return null;
        }

        ViewWrapper realTarget = null;
        if (wrapper instanceof ViewGroupWrapper) {
            ViewGroupWrapper viewGroup = (ViewGroupWrapper)wrapper;
            if (viewGroup.childs != null && viewGroup.childs.size() > 0) {
                if (viewGroup instanceof ViewPagerWrapper) {
                    ViewPagerWrapper pager = (ViewPagerWrapper)viewGroup;
                    // Only the pager's current page is tested, so current item 2 tests
                    // childs.get(2).
                    int currentItem = ((UltraViewPagerView) pager.unwrap()).getCurrentItem();

                    NodeWrapper ch = pager.childs.get(currentItem);
                    if (ch instanceof ViewWrapper) {
                        ViewWrapper wr = (ViewWrapper)ch;
                        // A copy keeps the child's writes from changing this level's loc, which
                        // the fallback offset below still needs.
                        int[] chLoc = new int[]{loc[0], loc[1]};
                        realTarget = hitTestWrapper(wr, x, y, chLoc);

                    }
                } else {
                    int[] chLoc = new int[]{loc[0], loc[1]};

                    // The scroll offset shifts the base origin used by virtual children, whose
                    // positions come from layout rather than from the window.
                    if (viewGroup instanceof ScrollWrapper) {
                        chLoc[1] = loc[1] - viewGroup.unwrap().getScrollY();
                    } else if (viewGroup instanceof HorizontalScrollWrapper) {
                        chLoc[0] = loc[0] - viewGroup.unwrap().getScrollX();
                    }

                    /*
                       for absolute positioned childs ,
                       most right most down wins in the same level
                     */
                    for (int i = viewGroup.childs.size() -  1; i >= 0; i--) {
                        // Each child gets a fresh copy, so a miss that overwrote loc does not move
                        // the next sibling's origin.
                        int[] locBak = new int[] {chLoc[0], chLoc[1]};

                        NodeWrapper ch = viewGroup.childs.get(i);
                        if (ch instanceof ViewWrapper) {
                            ViewWrapper wr = (ViewWrapper)ch;
                            realTarget = hitTestWrapper(wr, x, y, locBak);
                            if (realTarget != null) {
                                break;
                            }
                        }
                    }
                }

                if (realTarget != null) {
                    return realTarget;
                }
            }
        }

        // Reached only when no child contains the point, so the deepest hit sets the offset and
        // its ancestors just return it. A touch at 320 on a view at 300 gives 20.
        touchRelX = x - loc[0];
        touchRelY = y - loc[1];

        return wrapper;
    }
}
