/*
 * Turns the steps of one walk-plan leg into a flat list of RouteModel segments. A step whose links
 * carry the unconfirmed flag, or the push flag for the bike or electric-bike plan type, is cut
 * into one segment per link; any other step becomes one segment holding its spath unchanged.
 * Cutting decodes the spath into a ComplexPt, slices its first point list by each link's idx, and
 * re-encodes each slice with toIntArray.
 */
package com.baidu.platform.comapi.util.walknavi;

import com.baidu.entity.pb.WalkPlan;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class WBStepSplitUtils {
    private static final String TAG = WBStepSplitUtils.class.getSimpleName();

    public class LinkAttr {   //LINK属性
        public static final int UnConfirm_TYPE = (1 << 6);   //0x40, 未经确认
        public static final int BIKE_PASS_TYPE = (1 << 4);             //0x10, 是否可以自行车推
        public static final int ELECTRIC_BIKE_PASS_TYPE = (1 << 5);    //0x20, 是否可以电动车推
    }

    public class PlanMode {   //路线规划类型 0-自行车,1-电动车,2-步行
        public static final int BIKE = 0;
        public static final int ELECTRIC_BIKE = 1;
        public static final int WALK = 2;
    }

    //判断当前链接是否需要分割
    private static boolean isStepNeedSplit(WalkPlan.Routes.Legs.Steps steps, int planType) {
        // Returns true at the first link whose attribute has the unconfirmed bit or the pass bit
        // matching planType; links without an attribute never trigger a split, and for WALK only
        // the unconfirmed bit counts. Example: linkAttr 16 with BIKE gives 16 & 16 == 16, so true;
        // with ELECTRIC_BIKE 16 & 32 is 0, so false.
        boolean isNeedSplit = false;
        boolean conditions1;
        boolean conditions2 = false;
        List<WalkPlan.Routes.Legs.Steps.Links> listLinks = steps.getLinksList();
        for (int i = 0; i < listLinks.size(); i++) {
            if (listLinks.get(i).hasLinkAttr()) {
                int linkAttr = listLinks.get(i).getLinkAttr();
                MLog.e(TAG, "linkAttr:" + linkAttr);
                conditions1 = (linkAttr & LinkAttr.UnConfirm_TYPE) == LinkAttr.UnConfirm_TYPE;
                if (planType == PlanMode.BIKE) {
                    conditions2 = (linkAttr & LinkAttr.BIKE_PASS_TYPE) == LinkAttr.BIKE_PASS_TYPE;
                } else if (planType == PlanMode.ELECTRIC_BIKE) {
                    conditions2 = (linkAttr & LinkAttr.ELECTRIC_BIKE_PASS_TYPE) == LinkAttr.ELECTRIC_BIKE_PASS_TYPE;
                }
                if (conditions2 || conditions1) {
                    isNeedSplit = true;
                }
                if (isNeedSplit) {
                    return isNeedSplit;
                }
            } else {
                isNeedSplit = false;
            }
        }
        return isNeedSplit;
    }

    /***
     * 对step的简单封装
     */
    public static class RouteModel {
        public List<Integer> list;
        public boolean isUnConfirm;
        public boolean isPush;
        /**
         * Every segment cut from the same step carries this same index, so several consecutive
         * models can share it.
         */
        public int stepIndex; //step索引，起点为0;
    }

    //通过参数legs对象，每个step的link做切分
    public static ArrayList<RouteModel> makeRouteModelList(WalkPlan.Routes.Legs legs, int planType) {
        ArrayList<RouteModel> list = new ArrayList<RouteModel>();
        for (int i = 0; i < legs.getStepsCount(); i++) {
            WalkPlan.Routes.Legs.Steps steps = legs.getStepsList().get(i);
            List<WalkPlan.Routes.Legs.Steps.Links> listLinks2 = steps.getLinksList();
            for (int k = 0; k < listLinks2.size(); k++) {
                WalkPlan.Routes.Legs.Steps.Links links = listLinks2.get(k);
                String log = "id:" + links.getId();
                log += "idx:" + links.getIdx();
                log += "length:" + links.getLength();
                log += "link_attr:" + links.getLinkAttr();
                MLog.e(TAG, "step:" + i + "link:" + k + "-->" + log);
            }
            if (!isStepNeedSplit(steps, planType)) {
                RouteModel routeModel = new RouteModel();
                // An unsplit step keeps its encoded spath as is and is marked neither pushed nor
                // unconfirmed.
                routeModel.list = steps.getSpathList();
                routeModel.isPush = false;
                routeModel.isUnConfirm = false;
                routeModel.stepIndex = i;
                list.add(routeModel);
            } else {
                // Segments are appended in link order, so the output follows the steps and, within
                // a split step, its links.
                ArrayList<RouteModel> listLinks = splitSpathByLink(steps, i, planType);
                for (int n = 0; n < listLinks.size(); n++) {
                    list.add(listLinks.get(n));
                }
            }
        }
        MLog.e(TAG, "link size:" + list.size());
        return list;
    }

    //通过link导航控制信息，对stepSpath切分
    private static ArrayList<RouteModel> splitSpathByLink(WalkPlan.Routes.Legs.Steps steps, int inStepIndex, int planType) {
        ArrayList<RouteModel> list = new ArrayList<RouteModel>();
        ComplexPt complexPt = ComplexPt.createComplexPt(steps.getSpathList());
        //对一组点按照link顺序进行分割，同时放入指定RouteModel中
        int startIdx = 0;
        int endIdx = 0;
        List<WalkPlan.Routes.Legs.Steps.Links> listLinks = steps.getLinksList();
        for (int k = 0; k < listLinks.size(); k++) {
            ArrayList<ArrayList<Point>> listGeoPt = new ArrayList<ArrayList<Point>>();
            WalkPlan.Routes.Legs.Steps.Links links = listLinks.get(k);
            // idx is the inclusive last point index of this link and the next link starts one past
            // it, so with idx 3 then 7 the pieces are points 0..3 and 4..7, adjacent pieces share
            // no point, and points after the last idx are dropped.
            endIdx = links.getIdx();
            int linkAttr = links.getLinkAttr();
            listGeoPt.add(splitByIndex(complexPt, startIdx, endIdx));
            startIdx = endIdx + 1;
            ComplexPt complexPtSeg = new ComplexPt();
            // Each segment reuses the whole step's bounds and type while holding a single point
            // list.
            complexPtSeg.mLL = complexPt.mLL;
            complexPtSeg.mRu = complexPt.mRu;
            complexPtSeg.eType = complexPt.eType;
            complexPtSeg.mGeoPt = listGeoPt;
            RouteModel routeModel = new RouteModel();
            routeModel.isUnConfirm = (linkAttr & LinkAttr.UnConfirm_TYPE) == LinkAttr.UnConfirm_TYPE;
            // For WALK isPush stays false, since neither pass bit is read.
            if (planType == PlanMode.BIKE) {
                routeModel.isPush = (linkAttr & LinkAttr.BIKE_PASS_TYPE) == LinkAttr.BIKE_PASS_TYPE;
            } else if (planType == PlanMode.ELECTRIC_BIKE) {
                routeModel.isPush = (linkAttr & LinkAttr.ELECTRIC_BIKE_PASS_TYPE) == LinkAttr.ELECTRIC_BIKE_PASS_TYPE;
            }
            routeModel.list = complexPtSeg.toIntArray();   //Spath
            routeModel.stepIndex = inStepIndex;
            list.add(routeModel);
        }
        return list;
    }

    //根据点集合，起始坐标索引截取中间坐标
    private static ArrayList<Point> splitByIndex(ComplexPt complexPt, int startIdx, int endIdx) {
        ArrayList<Point> segList = new ArrayList<Point>();
        // A shape without points yields an empty slice for every link.
        if (complexPt.mGeoPt == null || complexPt.mGeoPt.size() == 0) {
            return segList;
        }
        // Only the first point list is sliced; indices past its end are skipped, and a startIdx
        // greater than endIdx yields an empty list.
        ArrayList<Point> list = complexPt.mGeoPt.get(0);
        for (int k = startIdx; k <= endIdx; k++) {
            if (k < list.size()) {
                segList.add(list.get(k));
            }
        }

        return segList;

    }
}
