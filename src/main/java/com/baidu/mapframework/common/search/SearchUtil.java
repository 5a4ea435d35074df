/*
 * Turns search responses and map state into geometry and UI choices. It produces the tile names
 * that cover the visible map, the bounding box of result points, a zoom level and centre taken
 * from a server bound string, a JSON mark string, and the choice of list page and scroll position.
 * All methods are static and keep no state between calls. The bound-level methods pass the server
 * string through parseResBound and then ask the map view held by MapViewFactory for a level, so a
 * map view must exist when they run. The other methods depend only on their arguments.
 */
package com.baidu.mapframework.common.search;

import android.text.TextUtils;

import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.map.MapStatus;
import com.baidu.platform.comapi.search.PoiBKGResult;
import com.baidu.platform.comapi.search.convert.PBConvertUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchUtil {

    private static final int VOICE_BOUND_POINT_COUNT = 3;

    /**
     * Lists tile names in the form "x_y" for the grid of tiles overlapping mapStatus.geoRound,
     * capped at 50 names. x runs from left to right in the outer loop and y from bottom to top in
     * the inner loop. The result is an empty array when right is less than left or top is less
     * than bottom.
     */
    public static String[] getPoiBkgUrl(MapStatus mapStatus) {
        //水平方向像素数 = 地图比例尺 * 图片像素数
        double densityScale = Math.pow(2, 18 - (int)mapStatus.level);
        List<String> sTileNames = new ArrayList<String>();

        // get leftbottom and righttop tile
        int maxNum = 50;
        MapStatus.GeoBound mapBounds = mapStatus.geoRound;
        // The size is truncated to an int. At an integer level of 27 or more, 256 × 2^(18-level)
        // drops below 1, tileSize becomes 0, and the divisions below throw ArithmeticException.
        int tileSize = (int)(256.0 * densityScale);
        int left = (int)mapBounds.left / tileSize;
        // Java integer division rounds toward zero, which would put a negative coordinate in the
        // tile on the wrong side of the origin. Subtracting one moves it down: with tileSize 1024,
        // -500 / 1024 is 0 and becomes -1.
        if ((int)mapBounds.left < 0) {
            left = (int)mapBounds.left / tileSize - 1;
        }
        int top = (int)mapBounds.top / tileSize;
        if ((int)mapBounds.top < 0) {
            top = (int)mapBounds.top / tileSize - 1;
        }
        int right = (int)mapBounds.right / tileSize;
        if ((int)mapBounds.right < 0) {
            right = (int)mapBounds.right / tileSize - 1;
        }
        int bottom = (int)mapBounds.bottom / tileSize;
        if ((int)mapBounds.bottom < 0) {
            bottom = (int)mapBounds.bottom / tileSize - 1;
        }

        int num = 0;
        for (int x = left; x <= right; ++x) {
            for (int y = bottom; y <= top; ++y) {
                String urlPath = String.format("%d_%d", x, y);
                sTileNames.add(urlPath);

                ++num;
                // The cap is checked after each add, so exactly 50 names come back when the grid
                // has 50 or more tiles. The outer check below is needed because this break only
                // leaves the y loop.
                if (num >= maxNum) {
                    break;
                }
            }

            if (num >= maxNum) {
                break;
            }
        }

        int size = sTileNames.size();
        String[] urls = new String[size];
        sTileNames.toArray(urls);

        return urls;
    }

    /**
     * 获取某个uid对应的背景
     * @param uid
     * @param bkgResult
     *
     * @return
     */
    public static PoiBKGResult.PoiBKGBlock.PoiBKGItem getPoiBkgItemByUid(String uid, PoiBKGResult bkgResult){

        // Scans blocks, then items, in list order and returns the first item whose mUid equals
        // uid, so a duplicate uid in a later block is never returned.
        if (null == bkgResult){
            return null;
        }

        ArrayList<PoiBKGResult.PoiBKGBlock> blocks = bkgResult.mBlockList;

        if (null == blocks){
            return null;
        }

        for (int i = 0; i < blocks.size(); ++i){
            PoiBKGResult.PoiBKGBlock block = blocks.get(i);

            ArrayList<PoiBKGResult.PoiBKGBlock.PoiBKGItem> items = block.mItemList;

            if (null == items){
                continue;
            }

            for (int j = 0 ; j < items.size(); ++j){
                PoiBKGResult.PoiBKGBlock.PoiBKGItem item = items.get(j);

                if (null == item){
                    continue;
                }

                // Items with no uid are skipped rather than compared. A null uid argument never
                // matches, because String.equals(null) is false, so the method then returns null.
                if (null == item.mUid){
                    continue;
                }

                if (item.mUid.equals(uid)){
                    return item;
                }

            }

        }

        return null;
    }

    /**
     * 获取poiResult所有POI覆盖的范围
     * @param pr
     * @param needRefinedOnly
     * @return
     */
    public static MapBound getPoiResultBound(PoiResult pr, boolean needRefinedOnly) {

        // Returns null only when pr is null or has no contents. If every entry is filtered out,
        // nothing seeds the sides and a MapBound with all four sides at 0 comes back.
        if(pr != null && pr.getContentsCount() != 0){
            MapBound mapBound = new MapBound();
            int left = 0;
            int bottom = 0;
            int right = 0;
            int top = 0;
            List<PoiResult.Contents> poiList = pr.getContentsList();
            int count = poiList.size();
            // j counts the skipped entries (filtered out or type 2) seen so far. i == j holds only
            // while every earlier entry was skipped, and in that case this point seeds all four
            // sides before min/max widening starts.
            int j = 0;
            for (int i = 0; i < count; i++) {
                PoiResult.Contents cons = poiList.get(i);
                // 只取建议结果
                if(needRefinedOnly && cons.getAccFlag() != 1) {
                    j++;
                    continue;
                }
                if(cons.getPoiType() == 2) {
                    // 公交线路结果不参与比较
                    j++;
                    continue;
                }

                // Example: kept points (3,5) and then (1,9) give left 1, bottom 5, right 3, top 9.
                // The first kept point seeds all four sides, so the initial zeros never enter min
                // or max.
                Point point = PBConvertUtil.decryptPoint(cons.getGeo());
                if(i == j) {
                    left = point.getIntX();
                    bottom = point.getIntY();
                    right = point.getIntX();
                    top = point.getIntY();
                } else {
                    left = Math.min(left, point.getIntX());
                    bottom = Math.min(bottom, point.getIntY());
                    right = Math.max(right, point.getIntX());
                    top = Math.max(top, point.getIntY());
                }
            }
            mapBound.leftBottomPt.setIntX(left);
            mapBound.leftBottomPt.setIntY(bottom);
            mapBound.rightTopPt.setIntX(right);
            mapBound.rightTopPt.setIntY(top);
            return mapBound;
        }
        return null;
    }

    /**
     * 获取poiResult所有POI覆盖的范围
     * @param pr
     * @param needRefinedOnly
     * @return
     */
    public static MapBound getPoiResultBound(PoiResult pr, boolean needRefinedOnly, PageScrollStatus scrollStatus) {

        // Uses the same filters and the same seed-then-widen rule as the two-argument overload,
        // and returns the same bound for the same pr and needRefinedOnly.
        if(pr != null && pr.getContentsCount() != 0){
            MapBound mapBound = new MapBound();
            int left = 0;
            int bottom = 0;
            int right = 0;
            int top = 0;
            List<PoiResult.Contents> poiList = pr.getContentsList();
            int count = poiList.size();
            int j = 0;
            for (int i = 0; i < count; i++) {
                PoiResult.Contents cons = poiList.get(i);
                // 只取建议结果
                if(needRefinedOnly && cons.getAccFlag() != 1) {
                    j++;
                    continue;
                }
                if(cons.getPoiType() == 2) {
                    // 公交线路结果不参与比较
                    j++;
                    continue;
                }

                Point point = PBConvertUtil.decryptPoint(cons.getGeo());
                if(i == j) {
                    left = point.getIntX();
                    bottom = point.getIntY();
                    right = point.getIntX();
                    top = point.getIntY();
                } else {
                    left = Math.min(left, point.getIntX());
                    bottom = Math.min(bottom, point.getIntY());
                    right = Math.max(right, point.getIntX());
                    top = Math.max(top, point.getIntY());
                }
            }
            mapBound.leftBottomPt.setIntX(left);
            mapBound.leftBottomPt.setIntY(bottom);
            mapBound.rightTopPt.setIntX(right);
            mapBound.rightTopPt.setIntY(top);
            return mapBound;
        }
        return null;
    }

    /**
     * 获取poiResult前三个POI覆盖的范围
     * @param pr
     * @param needRefinedOnly
     * @return
     */
    public static MapBound getPoiResultBoundForVoice(PoiResult pr, boolean needRefinedOnly, int ID) {

        // Uses only the first VOICE_BOUND_POINT_COUNT entries and applies neither the accFlag
        // filter nor the type-2 skip. j stays 0, so entry 0 seeds the bound and entries 1 and 2
        // widen it. With fewer entries, the loop stops at count.
        if(pr != null && pr.getContentsCount() != 0){
            MapBound mapBound = new MapBound();
            int left = 0;
            int bottom = 0;
            int right = 0;
            int top = 0;
            List<PoiResult.Contents> poiList = pr.getContentsList();
            int count = poiList.size();
            int j = 0;
            for (int i = 0; (i < VOICE_BOUND_POINT_COUNT && i < count); i++) {
                PoiResult.Contents cons = poiList.get(i);

                Point point = PBConvertUtil.decryptPoint(cons.getGeo());
                if(i == j) {
                    left = point.getIntX();
                    bottom = point.getIntY();
                    right = point.getIntX();
                    top = point.getIntY();
                } else {
                    left = Math.min(left, point.getIntX());
                    bottom = Math.min(bottom, point.getIntY());
                    right = Math.max(right, point.getIntX());
                    top = Math.max(top, point.getIntY());
                }
            }
            mapBound.leftBottomPt.setIntX(left);
            mapBound.leftBottomPt.setIntY(bottom);
            mapBound.rightTopPt.setIntX(right);
            mapBound.rightTopPt.setIntY(top);
            return mapBound;
        }
        return null;
    }

    /**
     * 获取mapstatus结构
     * @param poiResult
     * @param needRefinedOnly
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    public static BoundResult getServerBoundLevel(PoiResult poiResult,
            boolean needRefinedOnly, int screenWidth, int screenHeight) {

        // These defaults come back when there is no option, no bound string, a malformed string or
        // a non-numeric corner: level 0 and centre (0, 0).
        BoundResult result = new BoundResult();

        //重新定级、定中心
        float level = 0;
        int centerX = 0;
        int centerY = 0;

        if (poiResult != null && poiResult.hasOption()){
            String bound = null;
            // needRefinedOnly picks which server bound to use. If that one is absent, the other is
            // not tried, and bound stays null.
            if (needRefinedOnly && poiResult.getOption().hasResBoundAcc()){
                bound = poiResult.getOption().getResBoundAcc();
            } else if (!needRefinedOnly && poiResult.getOption().hasResBound()){
                bound = poiResult.getOption().getResBound();
            }

            if (!TextUtils.isEmpty(bound)){
                String[] corner = parseResBound(bound);

                if (corner != null && corner.length == 4){
                    Point leftBottomPt = new Point();
                    Point rightTopPt = new Point();
                    Point nextLeftBottomPt = new Point();
                    Point nextRightTopPt = new Point();

                    try {
                        // The corners are read as x and y of the lower-left, then x and y of the
                        // upper-right. trim is needed because parseResBound splits only on
                        // separators and leaves spaces, which Integer.parseInt rejects.
                        leftBottomPt.setIntX(Integer.parseInt(corner[0].trim()));
                        leftBottomPt.setIntY(Integer.parseInt(corner[1].trim()));
                        rightTopPt.setIntX(Integer.parseInt(corner[2].trim()));
                        rightTopPt.setIntY(Integer.parseInt(corner[3].trim()));
                        // The target bound is the screen in pixels with y growing downward:
                        // lower-left is (0, screenHeight) and upper-right is (screenWidth, 0).
                        nextLeftBottomPt.setIntX(0);
                        nextLeftBottomPt.setIntY(screenHeight);
                        nextRightTopPt.setIntX(screenWidth);
                        nextRightTopPt.setIntY(0);
                    } catch (NumberFormatException e) {
                        leftBottomPt = null;
                        rightTopPt = null;
                    }

                    if (leftBottomPt != null && rightTopPt != null){

                        MapBound mapBound = new MapBound();
                        MapBound nextMapBound = new MapBound();

                        mapBound.leftBottomPt = leftBottomPt;
                        mapBound.rightTopPt = rightTopPt;

                        nextMapBound.leftBottomPt = nextLeftBottomPt;
                        nextMapBound.rightTopPt = nextRightTopPt;

                        // Needs MapViewFactory to hold a map view; the level is whatever that view
                        // computes for fitting the first bound into the second.
                        level = MapViewFactory.getInstance().getMapView().GetFZoomToBoundF(mapBound, nextMapBound);
                        // The midpoint is written as left plus half the span. Left 100 and right
                        // 301 give 100 + 201/2 = 200, rounding toward the left corner. Unlike
                        // (left + right) / 2, it does not overflow when both values are large and
                        // have the same sign.
                        centerX = leftBottomPt.getIntX() + (rightTopPt.getIntX() - leftBottomPt.getIntX())/2;
                        centerY = leftBottomPt.getIntY() + (rightTopPt.getIntY() - leftBottomPt.getIntY())/2;
                    }
                }

            }
        }

        result.level = level;
        result.centerX = centerX;
        result.centerY = centerY;

        return result;
    }

    /**
     * 获取mapstatus结构
     * @param poiResult
     * @param needRefinedOnly
     * @param screenWidth
     * @param screenHeight
     * @return
     */
    public static BoundResult getServerBoundLevel(PoiResult poiResult,
            boolean needRefinedOnly, int screenWidth, int screenHeight, PageScrollStatus scrollStatus) {

        // Same level, centre, defaults and failure handling as the four-argument overload.
        BoundResult result = new BoundResult();

        //重新定级、定中心
        float level = 0;
        int centerX = 0;
        int centerY = 0;

        if (poiResult != null && poiResult.hasOption()){
            String bound = null;
            if (needRefinedOnly && poiResult.getOption().hasResBoundAcc()){
                bound = poiResult.getOption().getResBoundAcc();
            } else if (!needRefinedOnly && poiResult.getOption().hasResBound()){
                bound = poiResult.getOption().getResBound();
            }

            if (!TextUtils.isEmpty(bound)){
                String[] corner = parseResBound(bound);

                if (corner != null && corner.length == 4){
                    Point leftBottomPt = new Point();
                    Point rightTopPt = new Point();
                    Point nextLeftBottomPt = new Point();
                    Point nextRightTopPt = new Point();

                    try {
                        leftBottomPt.setIntX(Integer.parseInt(corner[0].trim()));
                        leftBottomPt.setIntY(Integer.parseInt(corner[1].trim()));
                        rightTopPt.setIntX(Integer.parseInt(corner[2].trim()));
                        rightTopPt.setIntY(Integer.parseInt(corner[3].trim()));
                        nextLeftBottomPt.setIntX(0);
                        nextLeftBottomPt.setIntY(screenHeight);
                        nextRightTopPt.setIntX(screenWidth);
                        nextRightTopPt.setIntY(0);
                    } catch (NumberFormatException e) {
                        leftBottomPt = null;
                        rightTopPt = null;
                    }

                    if (leftBottomPt != null && rightTopPt != null){

                        MapBound mapBound = new MapBound();
                        MapBound nextMapBound = new MapBound();

                        mapBound.leftBottomPt = leftBottomPt;
                        mapBound.rightTopPt = rightTopPt;

                        nextMapBound.leftBottomPt = nextLeftBottomPt;
                        nextMapBound.rightTopPt = nextRightTopPt;

                        level = MapViewFactory.getInstance().getMapView().GetFZoomToBoundF(mapBound, nextMapBound);
                        centerX = leftBottomPt.getIntX() + (rightTopPt.getIntX() - leftBottomPt.getIntX())/2;
                        centerY = leftBottomPt.getIntY() + (rightTopPt.getIntY() - leftBottomPt.getIntY())/2;
                    }
                }

            }
        }

        result.level = level;
        result.centerX = centerX;
        result.centerY = centerY;

        return result;
    }

    /**
     * 解析resBound
     * @param bound
     * @return
     */
    public static String[] parseResBound(String bound) {
        // Accepts only a parenthesised list that splits into four parts on commas or semicolons;
        // for example, " (1,2;3,4) " becomes "1","2","3","4". Empty input, missing parentheses or
        // any other part count yields null.
        String[] result = null;
        if (!TextUtils.isEmpty(bound)){
            bound = bound.trim();
            if (bound.startsWith("(") && bound.endsWith(")")){
                bound = bound.substring(1, bound.length() - 1);
                // String.split drops trailing empty parts, so "(1,2,3,)" gives three parts and is
                // rejected. Spaces inside the parts survive for callers to trim.
                result = bound.split(",|;");
                if (result != null && result.length != 4){
                    result = null;
                }
            }
        }
        return result;
    }


    /**
     * 格式化POI完毕的json坐标串
     * @param point
     * @param name
     * @return
     */
    public static String formatMarkPoiString(Point point, String name, String addr){
        // Builds one JSON object with fixed type and result_type codes plus the point's integer x
        // and y and the name; point must not be null. Returns null only if org.json throws
        // JSONException while building it.
        JSONObject poiItem = new JSONObject();
        try {
            poiItem.put("type", 103); // POI
            poiItem.put("x", point.getIntX());
            poiItem.put("y", point.getIntY());
            poiItem.put("name", name);
            // address is added only for a non-null, non-empty addr, so an empty value leaves the
            // key out instead of writing an empty string.
            if (addr != null && !"".equals(addr))
                poiItem.put("address", addr);
            poiItem.put("result_type", 33);
            return poiItem.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 判断返回结果是否需要验证
     * @param poiResult
     * @return
     */
    public static boolean checkAccFlag(PoiResult poiResult){
        // Returns true as soon as any entry has an accFlag above 0, and false for an empty result.
        // poiResult must not be null.
        boolean flag = false;
        for(int i = 0; i < poiResult.getContentsCount(); i++){
            if(poiResult.getContents(i).getAccFlag() > 0){
                flag = true; // 有可验证点
                break;
            }
        }
        return flag;
    }

    /**
     * 判断是否需要跳到列表页
     * @param poiResult
     * @return
     */
    public static boolean shouldJump2List(PoiResult poiResult) {
        boolean needJump = false;
        int hasBus = 0;
        int withAccFlag = 0;
        // The scan stops at the first entry of poiType 2 or 4, so withAccFlag counts accFlag == 1
        // only among the entries before it.
        for(int i = 0; i < poiResult.getContentsCount(); i++){
            if(poiResult.getContents(i).getPoiType() == 2 ||
                    poiResult.getContents(i).getPoiType() == 4){
                hasBus = 1;
                break;
            }
            if(poiResult.getContents(i).getAccFlag() == 1){
                withAccFlag++;
            }
        }
        // With no option the answer is true. With an option, it is true only when locAttr is not 1
        // or a type 2 or 4 entry was found, opAddr is false, and the count is not exactly 1. For
        // example, locAttr 0, opAddr false and two such entries give true.
        if(poiResult.hasOption()) {
            PoiResult.Option opt = poiResult.getOption();
            if(!(opt.getLocAttr() == 1 && hasBus == 0)) {
                if(!opt.getOpAddr()){
                    // 不是地址意图
                    if (withAccFlag != 1){
                        // 不是只有1个accflag为1的结果
                        needJump = true;
                    }
                }
            }
        } else {
            // PoiResult中不存在option数据
            needJump = true;
        }
        // Overrides everything above: a result holding exactly one entry, and that entry of type 2
        // or 4, always jumps.
        if(poiResult.getContentsCount() == 1 && hasBus == 1) {
            needJump = true;
        }

        return needJump;
    }

    /**
     * 判断设置哪一栏
     * @param poiResult
     * @return
     */
    public static int shouldJump2Where(PoiResult poiResult) {
        if(poiResult != null && poiResult.getOption() != null) {
            return poiResult.getOption().getDispAttr();
        }
        return 0;
    }

    /**
     * Maps list types 0 and 1 to MID, 2 to TOP and 3 to BOTTOM; any other value also gives TOP.
     */
    public static PageScrollStatus getListPageStatus(int listTpye){
        switch(listTpye){
            case 0:
            case 1:
                return PageScrollStatus.MID;
            case 2:
                return PageScrollStatus.TOP;
            case 3:
                return PageScrollStatus.BOTTOM;
        }
        return PageScrollStatus.TOP;
    }

    /**
     * Not the inverse of getListPageStatus: BOTTOM gives 1, which getListPageStatus maps back to
     * MID, and NULL gives 0. A null argument throws NullPointerException when the switch reads it.
     */
    public static int getListPageType(PageScrollStatus listPageSataus){
        switch(listPageSataus){
        case TOP:
            return 2;
        case MID:
            return 0;
        case BOTTOM:
            return 1;
        case NULL:
            return 0;
        }
        return 0;
    }

    /**
     * Equals getListPageType(getListPageStatus(t)) for t from 0 to 3: 0 and 1 give 0, 2 gives 2, 3
     * gives 1. Any other t gives 0 here but 2 through that chain.
     */
    public static int getListPageMode(int listTpye){
        switch(listTpye){
            case 0:
            case 1:
                return 0;
            case 2:
                return 2;
            case 3:
                return 1;
        }
        return 0;
    }

    /**
     * Zoom level and centre from getServerBoundLevel; all three fields stay 0 when no usable bound
     * was found.
     */
    public static class BoundResult {
        public float level;
        public int centerX;
        public int centerY;
    }

}
