/*
 * Turns one leg of a walking plan into an ordered list of path segments tagged by link attribute
 * bits. buildLinkSegments goes through the steps in order. A step with no tagged link stays whole,
 * while any other step is cut into one segment per link by splitStepLinks, which slices the points
 * with sliceGeoPoints.
 */
package com.baidu.platform.comapi.util.walkroute;

import com.baidu.entity.pb.WalkPlan;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteUtil {
    private static final String TAG = "a";

    /**
     * Single-bit masks tested against linkAttr. Bit 64 counts for every kind, and bits 16 and 32
     * count only for kind 0 and kind 1.
     */
    public class LinkAttrFlags {
        // 按位与 16
        public static final int flagBit16 = 0x0010;
        // 按位与 32
        public static final int flagBit32 = 0x0020;
        // 按位与 64
        public static final int flagBit64 = 0x0040;
    }

    /**
     * Values for kind. Only the first two select a bit, so kindThird tests bit 64 alone.
     */
    public class LinkKind {
        public static final int kindFirst = 0;
        public static final int kindSecond = 1;
        public static final int kindThird = 2;
    }

    /**
     * loop linkattr, if has flagBit64 or the flag matching kind return true
     *
     * @param kind    0 时检查flagBit16，1 时检查flagBit32
     * @return  是否存在带标记的link
     */
    private static boolean containTags(WalkPlan.Routes.Legs.Steps step, int kind) {
        List<WalkPlan.Routes.Legs.Steps.Links> links = step.getLinksList();
        // Links without linkAttr leave result unchanged, and the loop stops at the first true.
        boolean result = false;
        for(int index = 0; index < links.size(); index++) {
            if(links.get(index).hasLinkAttr()) {
                int attr = links.get(index).getLinkAttr();
                String str = "linkAttr:" + attr;
                LogUtil2.e(TAG, str);
                int flagBit64 = attr & LinkAttrFlags.flagBit64;
                boolean isFlaged = (flagBit64 == LinkAttrFlags.flagBit64);
                // Any other kind keeps matched at 0. For example, attr 0x30 with kind 1 gives 0x30
                // & 0x20 = 0x20, so the step counts as tagged.
                int matched = 0;
                if(kind == 0) {
                    matched = attr & LinkAttrFlags.flagBit16;
                } else if(kind == 1) {
                    matched = attr & LinkAttrFlags.flagBit32;
                }
                boolean isMatched = (matched != 0);

                result = (isMatched || isFlaged);
            }
            if(result) {
                break;
            }
        }
        return result;
    }

    /**
     * spath holds the segment's points, flagged reflects bit 64, matched reflects the kind's bit,
     * and stepIndex is the source step.
     */
    public static class LinkSegment {
        public List<Integer> spath;
        public boolean flagged, matched;
        public int stepIndex;
    }

    /**
     * Each step yields at least one segment, because a tagged step has at least one link. So the
     * result is never shorter than the step count, and it keeps the order of steps and links.
     */
    public static ArrayList<LinkSegment> buildLinkSegments(WalkPlan.Routes.Legs leg, int kind) {
        final ArrayList<LinkSegment> segments = new ArrayList<>();
        for(int index = 0; index < leg.getStepsCount(); index++) {
            WalkPlan.Routes.Legs.Steps step = leg.getStepsList().get(index);
            List<WalkPlan.Routes.Legs.Steps.Links> links = step.getLinksList();
            for(int linkIndex = 0; linkIndex < links.size(); linkIndex++) {
                String log = "step:" + index + "link:" + linkIndex + "-->";
                WalkPlan.Routes.Legs.Steps.Links link = links.get(linkIndex);
                String id = "id:" + link.getId();
                String idx = "idx:" + link.getIdx();
                String length = "length:" + link.getLength();
                String link_attr = "link_attr:" + link.getLinkAttr();
                log += id + idx + length + link_attr;
                LogUtil2.e(TAG, log);
            }
            // Untagged steps keep their whole spath with both flags false.
            final boolean containTags = containTags(step, kind);
            if(!containTags) {
                LinkSegment segment = new LinkSegment();
                segment.spath = step.getSpathList();
                segment.matched = false;
                segment.flagged = false;
                segment.stepIndex = index;
                segments.add(segment);
            } else {
                ArrayList<LinkSegment> linkSegments = splitStepLinks(step, index, kind);
                for(int sIndex = 0; sIndex < linkSegments.size(); sIndex++) {
                    segments.add(linkSegments.get(sIndex));
                }
            }
        }
        LogUtil2.e(TAG, "link size:" + segments.size());
        return segments;
    }

    // 按每个link的idx将step的点切分，每段组成一个LinkSegment
    // 这些LinkSegment组成了arrayList返回
    private static ArrayList<LinkSegment> splitStepLinks(WalkPlan.Routes.Legs.Steps step, int stepIndex, int kind) {
        final ArrayList<LinkSegment> segments = new ArrayList<>();
        ComplexPt complexPt = ComplexPt.createComplexPt(step.getSpathList());
        List<WalkPlan.Routes.Legs.Steps.Links> links = step.getLinksList();
        // preIdx is the first point of the next slice, and each idx is inclusive. With idx values
        // 3 and 7, the slices are points 0–3 and then 4–7.
        int preIdx = 0;
        for(int index = 0; index < links.size(); index++) {
            WalkPlan.Routes.Legs.Steps.Links link = links.get(index);
            int idx = link.getIdx();
            int linkAttr = link.getLinkAttr();
            ArrayList<ArrayList<Point>> geoPts = new ArrayList<>();
            ArrayList<Point> pts = sliceGeoPoints(complexPt, preIdx, idx);
            geoPts.add(pts);
            // Copies mLL, mRu and eType from the step and replaces only the point list.
            ComplexPt linkComplexPt = new ComplexPt();
            linkComplexPt.mLL = complexPt.mLL;
            linkComplexPt.mRu = complexPt.mRu;
            linkComplexPt.eType = complexPt.eType;
            linkComplexPt.mGeoPt = geoPts;
            LinkSegment linkSeg = new LinkSegment();
            linkSeg.flagged = ((linkAttr & LinkAttrFlags.flagBit64) == LinkAttrFlags.flagBit64);
            if(kind  == 0) {
                linkSeg.matched = ((linkAttr & LinkAttrFlags.flagBit16) == LinkAttrFlags.flagBit16);
            } else if(kind == 1) {
                // 32 equals flagBit32. For any other kind, matched stays false.
                linkSeg.matched = ((linkAttr & 32) == 32);
            }
            // Stored in the same int-list form as an unsplit step's spath.
            linkSeg.spath = linkComplexPt.toIntArray();
            linkSeg.stepIndex = stepIndex;
            segments.add(linkSeg);
            preIdx = idx + 1;
        }
        return segments;
    }

    // 根据起始点和末尾点， 获取复合点中属于中间部分的点组成的列表
    private static ArrayList<Point> sliceGeoPoints(ComplexPt cPt, int from, int to) {
        ArrayList<Point> slicePts = new ArrayList<>();
        if(cPt.mGeoPt == null || cPt.mGeoPt.size() == 0) {
            return slicePts;
        }
        // Only the first point list is sliced.
        ArrayList<Point> pts = cPt.mGeoPt.get(0);
        // Both ends are inclusive, and indices past the end are skipped. With 5 points, from 3 and
        // to 7 gives points 3 and 4, and from greater than to gives none.
        for(int index = from; index <= to; index++) {
            if(index < pts.size()) {
                slicePts.add(pts.get(index));
            }
        }
        return slicePts;
    }
}
