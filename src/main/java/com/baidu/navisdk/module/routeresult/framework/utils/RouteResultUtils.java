/*
 * Static helpers for the route result page. They convert between Mercator Point and E6
 * latitude/longitude GeoPoint through CoordinateTransformUtil, attach a view to a container, and
 * map route-planning error codes to Chinese messages. They also build fade animations, read the
 * navigation type from the RoutePlanModel held by NaviDataEngine, format byte sizes and write
 * debug logs. A drawable table is indexed by turn type. No mutable state is shared; the navigation
 * type is looked up from the engine on every call.
 */
package com.baidu.navisdk.module.routeresult.framework.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.Locale;

public class RouteResultUtils {

    private static final String TAG = "RouteResultUtils";

    /**
     * Null input and the origin both yield an empty GeoPoint rather than a converted value.
     */
    public static GeoPoint convertPoint2GeoPoint(Point pos) {
        if (pos == null) {
            return new GeoPoint();
        }

        // (0, 0) is taken as "unset". A point is rejected only when both coordinates are zero,
        // whereas isPointVailed rejects it when either one is zero.
        if (pos.getIntX() == 0 && pos.getIntY() == 0) {
            return new GeoPoint();
        }
        // The returned Bundle carries longitude under "LLx" and latitude under "LLy", both in E6
        // units.
        Bundle bundle = CoordinateTransformUtil.MC2LLE6(pos.getIntX(), pos.getIntY());
        GeoPoint geoPoint = new GeoPoint();
        // If a key is missing, Integer.MIN_VALUE is stored as the coordinate.
        geoPoint.setLongitudeE6(bundle.getInt("LLx", Integer.MIN_VALUE));
        geoPoint.setLatitudeE6(bundle.getInt("LLy", Integer.MIN_VALUE));
        return geoPoint;
    }

    public static Point convertGeoPoint2Point(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return new Point();
        }

        // Invalid GeoPoints are not converted and yield a default Point instead.
        if (!geoPoint.isValid()) {
            return new Point();
        }

        Bundle bundle = CoordinateTransformUtil.LLE62MC(geoPoint.getLongitudeE6(), geoPoint.getLatitudeE6());
        Point point = new Point();
        // Missing "MCx"/"MCy" keys default to 0, which isPointVailed then reports as invalid.
        point.setIntX(bundle.getInt("MCx", 0));
        point.setIntY(bundle.getInt("MCy", 0));

        return point;
    }

    /**
     * A point counts as valid only when it is non-null and both X and Y are non-zero. For example,
     * (0, 500) is invalid.
     */
    public static boolean isPointVailed(Point point) {
        return point != null
                && point.getIntX() != 0 && point.getIntY() != 0;
    }

    public static void addViewToContainer(View view, ViewGroup viewGroup) {
        if (view == null || viewGroup == null) {
            return;
        }

        // addView throws if the child already has a parent, so the view's old parent is emptied
        // first. That clears all of the old parent's children, not only this view, and the target
        // container is emptied too. When the view has no parent, the target's existing children
        // are kept and the view is added after them.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
            viewGroup.removeAllViews();
        }

        // The view always fills the container's width and wraps its content height, whatever
        // layout params it had before.
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        viewGroup.addView(view, params);
    }

    /**
     * 错误码转换为错误文字
     */
    public static String getNaviErrorInfo(int errCode) {
        String info = "";
        // Only the last four decimal digits select the message. For example, 10419 % 10000 = 419
        // gives the "start and end too close" text. Java keeps the sign, so a negative code such
        // as -105 falls to the default.
        switch (errCode % 10000) {
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 5031: {
                info = "网络异常，尝试联网线路规划失败";
            }
            break;
            case 606:
            case 450: {
                info = "网络未连接，请检查网络设置后重试";
            }
            break;
            case 419:
            case 5002: {
                info = "起终点过近，建议步行前往";
            }
            break;
            case 5030: {
                info = "网络不可用";
            }
            break;
            case 5000: {
                info = "请设置完整的起终点";
            }
            break;
            case 5001: {
                info = "节点输入有误";
            }
            break;
            case 5050: {
                info = "目前未搜索到结果";
            }
            break;
            case 531: {
                info = "起点附近道路无法通车，请合理安排出行方式";
            }
            break;
            case 530: {
                info = "起终点附近道路无法通车，建议步行前往";
            }
            break;
            case 5054: {
                info = "上次算路取消了，需要等一会";
            }
            break;
            case 5100: {
                info = "检索失败";
            }
            break;
            case 5200: {
                info = "获取地理位置失败";
            }
            break;
            case 5201: {
                info = "定位服务未开启";
            }
            break;
            case 5055: {
                info = "行政区域数据没有";
            }
            break;
            case 9000: {
                info = "当前城市暂不支持公交服务";
            }
            break;
            // Any code not listed, including 0, gives the generic "no results found" message.
            default: {
                info = "未搜索到结果";
            }
        }
        return info;
    }

    /**
     * 默认获取一个alpha动画
     */
    public static ObjectAnimator getViewAlphaAnimation(final boolean isAlphaShow, final View view) {
        // The returned animator is not started; the caller must call start(). Null comes back when
        // there is no view.
        if (view == null) {
            return null;
        }
        final float startAlpha;
        final float endAlpha;
        if (isAlphaShow) {
            startAlpha = 0;
            endAlpha = 1;
        } else {
            startAlpha = 1;
            endAlpha = 0;
        }
        // Clears any view Animation before the property animator is built, so the new fade is not
        // mixed with an older view animation.
        view.clearAnimation();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator1.setDuration(300);
        animator1.setInterpolator(new AccelerateInterpolator());
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "getViewAlphaAnimation-onAnimationStart --> view = " + view + ", viewTag = "
                            + view.getTag() + ", isAlphaShow = " + isAlphaShow);
                }
                // For a fade-in, the view is made visible at alpha 0 only when the animation
                // actually starts, so a delayed start does not flash the view at full opacity.
                if (isAlphaShow && view != null) {
                    view.setAlpha(0);
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (view != null) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "getViewAlphaAnimation-onAnimationEnd --> view = " + view + ", viewTag = "
                                + view.getTag() + ", isAlphaShow = " + isAlphaShow);
                    }
                    // Alpha is reset to 1 even after a fade-out, and the view is then hidden with
                    // GONE. A later fade-in therefore starts from a known state.
                    view.setAlpha(1);
                    view.setVisibility(isAlphaShow ? View.VISIBLE : View.GONE);
                }
            }

            // ValueAnimator.cancel() also calls onAnimationEnd after this callback, so a cancelled
            // fade still ends in the final visibility state.
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        return animator1;
    }

    public static int getRoutePlanNaviType() {
        // The model is looked up by name on every call, so the value follows the engine's current
        // route-plan state.
        RoutePlanModel mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (mRoutePlanModel != null) {
            return mRoutePlanModel.getEnNaviType();
        }
        // With no RoutePlanModel registered, the type is 0, which isInternational reads as a
        // domestic route.
        return 0;
    }

    /**
     * 是否国际算路
     */
    public static boolean isInternational() {
        // Any non-zero navigation type counts as international.
        return getRoutePlanNaviType() != 0;
    }

    /**
     * Indexed by turn type code, so the code is the array position; index 3 is the right-turn
     * icon. Some drawables repeat across several codes, and callers must keep the index within the
     * array's length.
     */
    public static final int[] mIconNavArray = {
            R.drawable.nsdk_map_route_turn_undefine, // 0,未定义
            R.drawable.nsdk_map_route_turn_front, // 1: 直行
            R.drawable.nsdk_map_route_turn_right_front, // 2: 右前方转弯
            R.drawable.nsdk_map_route_turn_right, // 3: 右转
            R.drawable.nsdk_map_route_turn_right_back, // 4: 右后方转弯
            R.drawable.nsdk_map_route_turn_back, // 5:掉头(或右转180度)
            R.drawable.nsdk_map_route_turn_left_back, // 6: 左后方转弯
            R.drawable.nsdk_map_route_turn_left, // 7: 左转
            R.drawable.nsdk_map_route_turn_left_front, // 8: 左前方转弯
            R.drawable.nsdk_map_route_turn_left_side, // 9: 向左横向移动
            R.drawable.nsdk_map_route_turn_right_side, // 10: 向右横向移动
            R.drawable.nsdk_map_route_turn_branch_left, // 11:三岔路口的左侧岔路(或者直角路口的左前方岔路)
            R.drawable.nsdk_map_route_turn_branch_center, // 12:三岔路口的中间岔路(或者直角路口的直行方路)
            R.drawable.nsdk_map_route_turn_branch_right, // 13:三岔路口的右侧岔路(或者直角路口的右前方岔路)
            R.drawable.nsdk_map_route_turn_ring, // 14:进入环岛
            R.drawable.nsdk_map_route_turn_ring_out, // 15:驶出环岛
            R.drawable.nsdk_map_route_turn_left_side_main, // 16:向左沿主辅路直行
            R.drawable.nsdk_map_route_turn_branch_left_straight, // 17:多岔路口（五岔及以上）的最左侧岔路
            R.drawable.nsdk_map_route_turn_right_side_main, // 18:向右沿主辅路直行
            R.drawable.nsdk_map_route_turn_branch_right_straight, // 19:多岔路口（五岔及以上）的最右侧岔路
            R.drawable.nsdk_map_route_turn_branch_center, // 20:多岔路口（五岔及以上）的除了最左和最右的岔路
            R.drawable.nsdk_map_route_turn_left_side, // 21:靠左
            R.drawable.nsdk_map_route_turn_right_side, // 22:靠右
            R.drawable.nsdk_map_route_start, // 23:起点
            R.drawable.nsdk_map_route_end, // 24:终点
            R.drawable.nsdk_map_route_turn_via_1, // 25:途经点1
            R.drawable.nsdk_map_route_turn_via_1,
            R.drawable.nsdk_map_route_turn_via_1,
            R.drawable.nsdk_map_route_turn_via_1,
            R.drawable.nsdk_map_route_turn_inferry,
            R.drawable.nsdk_map_route_turn_inferry,
            R.drawable.nsdk_map_route_turn_tollgate,
            R.drawable.nsdk_map_route_turn_left_side_main,
            R.drawable.nsdk_map_route_turn_right_side_main,
            R.drawable.nsdk_map_route_turn_left_side_main,
            R.drawable.nsdk_map_route_turn_right_side_main,
            R.drawable.nsdk_map_route_turn_branch_left_straight,
            R.drawable.nsdk_map_route_turn_branch_center,
            R.drawable.nsdk_map_route_turn_branch_right_straight,
            R.drawable.nsdk_map_route_turn_branch_left,
            R.drawable.nsdk_map_route_turn_branch_center,
            R.drawable.nsdk_map_route_turn_branch_right,
            R.drawable.nsdk_map_route_turn_branch_left_straight,
            R.drawable.nsdk_map_route_turn_branch_center,
            R.drawable.nsdk_map_route_turn_branch_right_straight,
            R.drawable.nsdk_map_route_turn_left_side_main,
            R.drawable.nsdk_map_route_turn_right_side_main,
            R.drawable.nsdk_map_route_turn_branch_left_straight,
            R.drawable.nsdk_map_route_turn_branch_center,
            R.drawable.nsdk_map_route_turn_branch_right_straight,
            R.drawable.nsdk_map_route_turn_left,
            R.drawable.nsdk_map_route_turn_left,
            R.drawable.nsdk_map_route_turn_left,
            R.drawable.nsdk_map_route_turn_left,
            R.drawable.nsdk_map_route_turn_left,
            R.drawable.nsdk_map_route_turn_right,
            R.drawable.nsdk_map_route_turn_right,
            R.drawable.nsdk_map_route_turn_right,
            R.drawable.nsdk_map_route_turn_right,
            R.drawable.nsdk_map_route_turn_right
    };

    /**
     * 格式化数据大小，大于1024K，则以M为单位，大于1024M,则以G为单位
     */
    public static String formatDataSize(long length) {
        // Anything under 1024 bytes, including 0 and negative lengths, is shown as "1K" rather
        // than a fraction.
        if (length < 1024) {
            return "1K";
        } else if (length >= 1024 && length < 1024 * 1024) {
            // Uses integer division, so the result is truncated. For example, 1536 bytes gives
            // 1536 / 1024 = 1, shown as "1K".
            return String.format(Locale.getDefault(), "%dK", length / 1024);
        } else if (length >= 1024 * 1024 && length < 1024 * 1024 * 1024) {
            // Uses a one-decimal fraction. For example, 1572864 bytes / 1048576 = 1.5 gives
            // "1.5M". The decimal separator follows the default Locale, so some locales print
            // "1,5M".
            return String.format(Locale.getDefault(), "%.1fM", length / (1024.d * 1024.d));
        } else {
            // Lengths of 1024^3 bytes and above are shown in G, for example 1073741824 bytes gives
            // "1.0G".
            return String.format(Locale.getDefault(), "%.1fG", length / (1024.d * 1024.d * 1024.d));
        }
    }

    public static void log(@NonNull String sub, @Nullable String text, @NonNull String desc){
        if (LogUtil.LOGGABLE) {
            // Each subsystem gets its own tag under the "RouteResultPage|" prefix. A null text is
            // printed as the word "null".
            LogUtil.e("RouteResultPage|" + sub, text + " --> " + desc);
        }
    }

    /**
     * Produces one numbered line per element. For example, [a, b] becomes "{\n   0: a\n   1: b\n}"
     * and an empty list becomes "{\n}".
     */
    public static <T> String toString(@Nullable ArrayList<T> array){
        if (array == null){
            return "null";
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            for (int i = 0; i < array.size(); i++){
                builder.append("\n   ").append(i).append(": ").append(array.get(i));
            }
            builder.append("\n}");
            return builder.toString();
        }
    }
}
