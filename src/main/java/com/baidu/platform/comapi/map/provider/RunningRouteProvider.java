/*
 * Builds the JSON render data for a running route drawn from the first route of a WalkPlan.
 * getRenderData resets the per-call state, merges every step of that route, then writes a dataset
 * array and a labelset array. The dataset holds a dash line from the start point to the route, one
 * line per step joined to the previous step, and start and end markers. The "from" value parsed
 * from the ext JSON decides which line styles are applied and whether the markers appear. The
 * mNodeCount counter gives each item its "in" value.
 */
package com.baidu.platform.comapi.map.provider;

import android.text.TextUtils;

import com.baidu.entity.pb.IndoorNavi;
import com.baidu.entity.pb.WalkPlan;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.location.CoordinateUtilEx;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 跑步路线图渲染数据构造provider
 */
public class RunningRouteProvider implements RenderProvider {

    /**
     * Values compared against the "from" field of the ext JSON to choose the drawing rules.
     */
    class From {
        public static final String RUNNING_ROUTE = "running_route"; // 选择路线时的画路
        public static final String RUNNING_RECORD = "running_record"; // 运动详情画的路
        public static final String RUNNING_MARAHTON = "running_marathon"; // 马拉松的路
    }

    private static final String TAG = RunningRouteProvider.class.getSimpleName();
    /**
     * MINL and MAXL bound the line entry of "difflevel"; ARR_MINL and ARR_MAXL bound the arrow
     * entry.
     */
    public static final int MAXL = 12;
    public static final int MINL = 3;
    public static final int ARR_MINL = 13;
    public static final int ARR_MAXL = 22;
    private WalkPlan mWalkRoute; // 步行数据
    /**
     * Next "in" value. It is reset on each render, starting at 0 or after the indoor steps that
     * come before the route.
     */
    private int mNodeCount; // 选择style渲染索引

    /**
     * Compared with GCJ02 and BD09MC to decide whether step paths are converted before drawing.
     */
    private int mSpathType = 0; // 坐标系

    private JsonBuilder mJsonBuilder;
    /**
     * Stays empty if parsing fails, which turns off the markers and the per-line difflevel styles.
     */
    private String mFrom = ""; // 从那个页面来的点和箭头规则不一样

    /**
     * These carry the previous step's path so that each segment is joined to the one before it.
     * resetTemporaryField clears them, so each getRenderData call starts without a previous path.
     */
    List<Integer> preMc = null;
    List<Integer> curMc = null;

    public static final int GCJ02 = 0; // CS_TYPE_GCJ02
    public static final int BD09MC = 1; //CS_TYPE_SMC

    /**
     * Divisor that turns the first step's integer coordinates into floats for the GCJ02 conversion
     * in addStartDashRoutes.
     */
    public static final int TEN_THOUSAND = 100000;

    public static final int FOOT_LINE_NORMAL_STYLE = 213;
    public static final int FOOT_LINE_FOCUS_STYLE = 213;
    public static final int FOOT_LINE_ARR_NORMAL_STYLE = 213;
    public static final int FOOT_LINE_ARR_FOCUS_STYLE = 213;
    public static final int START_NODE_STYLE = 356;
    public static final int END_NODE_STYLE = 357;

    public static final int STEP_OFFSET = 8;
    public static final int STEP_STYLE = 37;

    /**
     * The coordinate type comes from the plan's option and falls back to 0 (GCJ02) when absent.
     */
    public RunningRouteProvider(WalkPlan walkRoute, String from) {
        mWalkRoute = walkRoute;
        praseExtJson(from);
        if (mWalkRoute != null && mWalkRoute.hasOption()
                && mWalkRoute.getOption().hasSpathType()) {
            mSpathType = mWalkRoute.getOption().getSpathType();
        } else {
            mSpathType = 0;
        }
    }

    /**
     * 重置短时生效字段
     */
    private void resetTemporaryField() {
        mJsonBuilder = new JsonBuilder();
        mNodeCount = 0;
        preMc = null;
        curMc = null;

        // 室内线路
        if (mWalkRoute != null && mWalkRoute.getRoutesCount() > 0 && mWalkRoute.getRoutes(0).getLegsCount() > 0
                && mWalkRoute.getRoutes(0).getLegs(0).hasLegLinked()
                && mWalkRoute.getRoutes(0).getLegs(0).getLegLinked().hasPrev()) {
            // prev indexes the plan's indoor navis. When a linked indoor route comes first, the
            // outdoor indices start after its steps. For example, 4 indoor steps make the first
            // outdoor item's "in" equal to 4.
            int prev = mWalkRoute.getRoutes(0).getLegs(0).getLegLinked().getPrev();
            if (prev < mWalkRoute.getIndoorNavisCount()) {
                IndoorNavi indoorNavi = mWalkRoute.getIndoorNavis(prev);
                if (indoorNavi.getRoutesCount() > 0 && indoorNavi.getRoutes(0).getLegsCount() > 0) {
                    // 初始化索引
                    mNodeCount = indoorNavi.getRoutes(0).getLegs(0).getStepsCount();
                }
            }
        }
    }

    /**
     * 从ext里边取从从哪儿跳转的，做不同的绘制规则
     * @param from
     */
    private void praseExtJson(String from) {
        // A non-JSON string, or one without "from", is swallowed and leaves mFrom empty.
        try {
            JSONObject jsonObject = new JSONObject(from);
            mFrom = jsonObject.getString("from");
        } catch (Exception e) {

        }
    }

    /**
     * 返回图渲染数据
     *
     * @return 步行线路路段节点渲染数据
     */
    @Override
    public String getRenderData() {
        resetTemporaryField(); // 赋值成员变量

        try {
            WalkPlan.Routes.Legs mergeLegs = mergeLegs(); // 合并所有legs，用来画线
            // The dataset array is closed before labelset is written, so both sit side by side in
            // the outer object.
            mJsonBuilder.object().key("dataset").arrayValue();
            addRoutePaths(mergeLegs); // 添加路线数据
            if (TextUtils.equals(mFrom, From.RUNNING_ROUTE)) {
                // 只有从路线选择页面进来的起点、终点才添加
                addRouteStartNode(); // 添加起点
                addRouteEndNode(); // 添加终点
            }
            mJsonBuilder.endArrayValue();
            addRouteLegData(mergeLegs); // 添加数据驱动点数据
            mJsonBuilder.endObject();
        } catch (Exception e) {
            // On failure the partly built JSON is still logged and returned.
            e.printStackTrace();
        }

        LogUtil2.e(TAG, "run render json:" + mJsonBuilder.getJson());

        return mJsonBuilder.getJson();
    }

    /**
     * 添加起点
     */
    private void addRouteStartNode() {
        // 添加第一步的导航图标
        WalkPlan.Option.Start start = mWalkRoute.getOption().getStart();
        // Marker with type 1. The text falls back to "起点" when the start has no name, and the path
        // is the start's spt list.
        if (start == null) {
            return;
        }
        mJsonBuilder.object();

        mJsonBuilder.key("ud").value(start.hasUid() ? start.getUid() : "");
        mJsonBuilder.key("ty").value(1);
        mJsonBuilder.key("nst").value(START_NODE_STYLE); // default_state_style
        mJsonBuilder.key("fst").value(START_NODE_STYLE); // focus_state_style
        mJsonBuilder.key("tx").value(start.hasWd() ? start.getWd() : "起点"); // text
        mJsonBuilder.key("in").value(getCurrentIndex());
        mJsonBuilder.key("align").value(2);

        List<Integer> path = start.getSptList();
        mJsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(path));

        mJsonBuilder.endObject();
    }

    /**
     * 添加终点
     */
    private void addRouteEndNode() {
        // 添加最后一步的导航图标
        if (mWalkRoute.getOption().getEndCount() < 1) {
            // 不存在终点
            return;
        }

        // 起终点距离太近时不添加终点
        int distance = (int) CoordinateUtilEx.getDistanceByMc(getWalkPlanStartPoint(mWalkRoute), getWalkPlanEndPoint(mWalkRoute));
        if (distance < 20) {
            return;
        }

        // Only the last end is drawn, which matters when the plan holds several ends.
        WalkPlan.Option.End end = mWalkRoute.getOption().getEnd(mWalkRoute.getOption().getEndCount() - 1);
        if (end == null) {
            return;
        }
        mJsonBuilder.object();

        mJsonBuilder.key("ud").value(end.hasUid() ? end.getUid() : "");
        mJsonBuilder.key("ty").value(2);
        mJsonBuilder.key("nst").value(END_NODE_STYLE);
        mJsonBuilder.key("fst").value(END_NODE_STYLE);
        mJsonBuilder.key("tx").value(end.hasWd() ? end.getWd() : "终点");
        mJsonBuilder.key("in").value(getCurrentIndex());
        mJsonBuilder.key("align").value(2);

        List<Integer> path = end.getSptList();
        mJsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(path));

        mJsonBuilder.endObject();
    }

    /**
     * Writes "difflevel" into the object currently open in mJsonBuilder: the arrow style entry
     * comes first, then the line style entry. Any exception leaves the key out.
     */
    private void addLineArrowStyle(int nodeState, int focusStatus, int arrNodeState, int arrFocusStatus) {
        try {
            JsonBuilder subJson = new JsonBuilder();
            subJson.arrayValue();

            JSONObject arrowObj = new JSONObject();
            arrowObj.put("maxl", ARR_MAXL);
            arrowObj.put("minl", ARR_MINL);
            arrowObj.put("fst", arrFocusStatus);
            arrowObj.put("nst", arrNodeState);
            subJson.objectValue(arrowObj.toString());

            JSONObject lineObj = new JSONObject();
            lineObj.put("maxl", MAXL);
            lineObj.put("minl", MINL);
            lineObj.put("fst", focusStatus);
            lineObj.put("nst", nodeState);
            subJson.objectValue(lineObj.toString());

            subJson.endArrayValue();
            mJsonBuilder.key("difflevel").objectValue(subJson.getJson());
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 添加数据驱动点
     *
     * @param mergeLegs
     */
    private void addRouteLegData(WalkPlan.Routes.Legs mergeLegs) {
        // Labels are written only when an end exists, the same rule addRouteEndNode uses.
        if (mWalkRoute.getOption().getEndCount() < 1) {
            // 不存在终点
            return;
        }

        mJsonBuilder.key("labelset").arrayValue();

        int size = mergeLegs.getStepsCount();
        for (int index = 0; index < size; index++) {

            mJsonBuilder.object();

            // Labels use the raw step path with no coordinate conversion, unlike the drawn lines.
            List<Integer> indoorPath = mergeLegs.getSteps(index).getSpathList();

            mJsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(indoorPath));
            mJsonBuilder.endObject();

        }

        mJsonBuilder.endArrayValue();
    }

    /**
     * 对所有有ll路线进行合并
     *
     * @return
     */
    private WalkPlan.Routes.Legs mergeLegs() {
        // Joins the steps of every leg of route 0 in leg order; other routes are ignored and no
        // routes gives an empty leg.
        WalkPlan.Routes.Legs mergeLeg = new WalkPlan.Routes.Legs();
        if (mWalkRoute.getRoutesCount() > 0) {
            List<WalkPlan.Routes.Legs> legList = mWalkRoute.getRoutes(0).getLegsList();
            for (WalkPlan.Routes.Legs legs : legList) {
                List<WalkPlan.Routes.Legs.Steps> stepsList = legs.getStepsList();
                if (stepsList != null) {
                    for (WalkPlan.Routes.Legs.Steps steps : stepsList) {
                        mergeLeg.addSteps(steps);
                    }
                }
            }
        }
        return mergeLeg;
    }

    /**
     * 拼接路线数据
     *
     * @param mergeLegs
     */
    private void addRoutePaths(WalkPlan.Routes.Legs mergeLegs) {
        // The dash is written first, so it is the first dataset entry.
        addStartDashRoutes();
        int size = mergeLegs.getStepsCount();
        for (int index = 0; index < size; index++) {
            WalkPlan.Routes.Legs.Steps step = mergeLegs.getStepsList().get(index);
            List<Integer> indoorPath = step.getSpathList();
            // A null path keeps curMc from the previous step, so that step's line reuses the prior
            // coordinates.
            if (indoorPath != null) {
                ComplexPt complexPt = null;
                // GCJ02 paths are converted to Mercator, and BD09MC paths are used as they are.
                if (mSpathType == GCJ02) {
                    complexPt = ComplexPt.createComplexPt(indoorPath).toComplexPtGCJ2MC();
                } else if (mSpathType == BD09MC) {
                    complexPt = ComplexPt.createComplexPt(indoorPath);
                }
                curMc = complexPt.toIntArray();
            }

            mJsonBuilder.object();
            mJsonBuilder.key("ty").value(2);
            mJsonBuilder.key("in").value(getCurrentIndex());
            if (TextUtils.equals(mFrom, From.RUNNING_ROUTE)) {
                addLineArrowStyle(215, 215, 215, 215);
            } else if (TextUtils.equals(mFrom, From.RUNNING_RECORD)) {
                addLineArrowStyle(FOOT_LINE_NORMAL_STYLE, FOOT_LINE_NORMAL_STYLE,
                        FOOT_LINE_NORMAL_STYLE, FOOT_LINE_NORMAL_STYLE);
            } else if (TextUtils.equals(mFrom, From.RUNNING_MARAHTON)) {
                addLineArrowStyle(215, 215, 215, 215);
            }

            // connectPath joins this step to the previous one; for the first step preMc is null.
            mJsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(ProviderUtils.connectPath(preMc, curMc)));
            mJsonBuilder.endObject();
            // Carried into the next step so the lines stay continuous.
            preMc = curMc;
        }
    }


    /**
     * 返回当前的索引值
     *
     * @return
     */
    private int getCurrentIndex() {
        // Returns the current value and then increments it: the first call gives 0, the next gives
        // 1, and so on.
        return mNodeCount++;
    }

    /**
     * 获取起点
     * @return
     */
    private Point getWalkPlanStartPoint(WalkPlan walkPlan) {
        // (0, 0) stands for no start; addStartDashRoutes stops when either coordinate is 0.
        Point point = new Point(0.0, 0.0);
        if (walkPlan != null) {
            if(walkPlan.hasOption() && walkPlan.getOption().hasStart()) {
                return PBConvertUtil.decryptPointFromArray(walkPlan.getOption().getStart().getSptList());
            }
        }
        return point;
    }

    /**
     * 获取终点
     *
     * @return
     */
    private Point getWalkPlanEndPoint(WalkPlan walkPlan) {
        Point point = new Point(0.0, 0.0);
        if (walkPlan != null && walkPlan.hasOption() && walkPlan.getOption().getEndCount() > 0
                && walkPlan.getOption().getEnd(walkPlan.getOption().getEndCount() - 1) != null) {
            return PBConvertUtil.decryptPointFromArray(walkPlan.getOption().getEnd(walkPlan.getOption().getEndCount() - 1).getSptList());
        }
        return point;
    }

    /**
     * 起点的虚线
     */
    private void addStartDashRoutes() {
        Point startPt = getWalkPlanStartPoint(mWalkRoute);
        if (startPt != null) {
            int startPtxby100000 = startPt.getIntX();
            int startPtyby100000 = startPt.getIntY();
            if (startPtxby100000 == 0 || startPtyby100000 == 0) {
                return;
            }
            Point loc = getFirstRouteLoc();
            // Only the GCJ02 type needs the first step's point converted to BD09 Mercator before
            // it is compared with the decoded start.
            if (loc != null && mSpathType == GCJ02) {
                loc = CoordinateUtil.gcj02Tobd09mc(loc.getIntX() / (float) TEN_THOUSAND, loc.getIntY() / (float) TEN_THOUSAND);
            }
            if (loc == null) {
                return;
            }
            double distance = CoordinateUtilEx.getDistanceByMc(new Point(startPtxby100000, startPtyby100000), loc);
            int xDash = 2;
            // No dash is drawn when the route already begins within 2 of the start.
            if (distance < xDash) {
                return;
            }
            // Nine integers, built from the start point and the offset to the route's first point.
            // For example, a start of (100, 200) and a loc of (130, 260) put 30 and 60 in the last
            // two slots.
            List<Integer> pathDash = new ArrayList<Integer>();
            int endxby100000 = loc.getIntX();
            int endyby100000 = loc.getIntY();
            pathDash.add(startPtxby100000);
            pathDash.add(startPtyby100000);
            pathDash.add(startPtxby100000);
            pathDash.add(startPtyby100000);
            pathDash.add(xDash);
            pathDash.add(startPtxby100000);
            pathDash.add(startPtyby100000);
            pathDash.add(endxby100000 - startPtxby100000);
            pathDash.add(endyby100000 - startPtyby100000);

            mJsonBuilder.object();
            mJsonBuilder.key("ty").value(2);
            // Uses mNodeCount without incrementing it, so the dash shares its "in" with the first
            // step line.
            mJsonBuilder.key("in").value(mNodeCount);
            mJsonBuilder.key("nst").value(208);
            mJsonBuilder.key("fst").value(208);
            mJsonBuilder.key("path").objectValue(ProviderUtils.pathToJson(pathDash));
            mJsonBuilder.endObject();
        }
    }

    /**
     * 获取第一条路线坐标
     */
    private Point getFirstRouteLoc() {
        Point coordPt = null;
        if (mWalkRoute != null && mWalkRoute.getRoutesCount() > 0
                && mWalkRoute.getRoutes(0).getLegsCount() > 0
                && mWalkRoute.getRoutes(0).getLegs(0).getStepsCount() > 0) {
            WalkPlan.Routes.Legs.Steps step = mWalkRoute.getRoutes(0).getLegs(0).getSteps(0);
            // Takes elements 5 and 6 of the first step's spath as x and y; a shorter path throws,
            // and getRenderData catches it.
            coordPt = new Point(step.getSpathList().get(5), step.getSpathList().get(6));
        }
        return coordPt;
    }
}
