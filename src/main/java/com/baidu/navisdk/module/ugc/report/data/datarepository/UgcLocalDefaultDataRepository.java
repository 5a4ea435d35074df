/*
 * Supplies default UGC report layouts as lists of UgcBaseDataModel, built from a fixed table that
 * maps event type codes to display names. A single process-wide instance fills that table in its
 * constructor and uses UgcSubDataRepository for the sub-option lists. Each layout getter builds
 * its list on the first call and caches it, so later calls return the same list object. Every
 * table-based entry comes from getMainModelByType, which names the model from the table and
 * attaches lane, detail and position sub-lists chosen by type code and layout type.
 */
package com.baidu.navisdk.module.ugc.report.data.datarepository;

import java.util.ArrayList;
import java.util.HashMap;

public class UgcLocalDefaultDataRepository {

    /**
     * Source of every sub-option list. It is set in the constructor before initData runs, and the
     * three sub-data lookups use it without a null check.
     */
    private UgcSubDataRepository mUgcSubDataRepository = null;


    /**
     * The JVM initialises this holder only when getInstance first touches it, so the instance is
     * created lazily and once per class loader.
     */
    private static class SingleHolder {
        private static final UgcLocalDefaultDataRepository instance = new UgcLocalDefaultDataRepository();
    }

    private UgcLocalDefaultDataRepository() {
        if (mUgcSubDataRepository == null) {
            mUgcSubDataRepository = UgcSubDataRepository.getInstance();
        }
        // Filling the table here means isHasUgcEventSubData, which never calls initData itself,
        // sees a populated map.
        initData();
    }

    public static UgcLocalDefaultDataRepository getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 地图中ugc 默认数据
     */
    public ArrayList<UgcBaseDataModel> getMapUgcLayout() {
        // Layout type 1 goes to every entry, so code 51 gets no lane list in this layout (see
        // getUgcSubLaneData).
        if (mMapUgcDataList == null) {
            mMapUgcDataList = new ArrayList<>(6);
            // Insertion order is list order. A code missing from the table would add a null entry,
            // but all six codes used here are present.
            mMapUgcDataList.add(getMainModelByType(5, 1));
            mMapUgcDataList.add(getMainModelByType(4, 1));
            mMapUgcDataList.add(getMainModelByType(10, 1));
            mMapUgcDataList.add(getMainModelByType(6, 1));
            mMapUgcDataList.add(getMainModelByType(7, 1));
            mMapUgcDataList.add(getMainModelByType(51, 1));
        }
        return mMapUgcDataList;
    }

    private ArrayList<UgcBaseDataModel> mMapUgcDataList = null;

    /**
     * 导航中ugc 默认数据
     */
    public ArrayList<UgcBaseDataModel> getNaviUgcLayout() {
        // Uses the same six codes as the map layout but with layout type 2, so code 51 gets a lane
        // list here.
        if (mNaviUgcDataList == null) {
            mNaviUgcDataList = new ArrayList<>(6);
            mNaviUgcDataList.add(getMainModelByType(5, 2));
            mNaviUgcDataList.add(getMainModelByType(4, 2));
            mNaviUgcDataList.add(getMainModelByType(10, 2));
            mNaviUgcDataList.add(getMainModelByType(6, 2));
            mNaviUgcDataList.add(getMainModelByType(7, 2));
            mNaviUgcDataList.add(getMainModelByType(51, 2));
        }
        return mNaviUgcDataList;
    }

    private ArrayList<UgcBaseDataModel> mNaviUgcDataList = null;


    /**
     * 导航中的蚂蚁ugc card
     */
    public ArrayList<UgcBaseDataModel> getMayiUgcLayout() {
        if (mNaviUgcMayiDataList == null) {
            // Seven entries with layout type 6. None of these codes has a lane or detail list, and
            // only 2, 15 and 46 get a position list.
            mNaviUgcMayiDataList = new ArrayList<>(8);
            mNaviUgcMayiDataList.add(getMainModelByType(40, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(2, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(15, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(47, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(46, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(48, 6));
            mNaviUgcMayiDataList.add(getMainModelByType(45, 6));
        }
        return mNaviUgcMayiDataList;
    }

    private ArrayList<UgcBaseDataModel> mNaviUgcMayiDataList = null;

    /**
     * 地图反馈 默认数据
     */
    public ArrayList<UgcBaseDataModel> getMapFeedBackLayout() {
        // Unlike the other layouts, this one is written out by hand rather than taken from the
        // type table. It has three top-level entries numbered 1 to 3: the first two hold their
        // choices in ugcSubDataSec, and the third carries its target directly.
        if (mMapFeedBackDataList == null) {
            mMapFeedBackDataList = new ArrayList<>(3);

            UgcBaseDataModel modelNew = new UgcBaseDataModel("新增", 1, "");
            modelNew.ugcSubDataSec = new ArrayList<>(1);
            modelNew.ugcSubDataSec.add(new UgcBaseDataModel("新增地点", 1,
                    "https://ugc.map.example/ifix/poiproblem/addpoipage?business_trigger=28"));
            mMapFeedBackDataList.add(modelNew);

            UgcBaseDataModel modelFalse = new UgcBaseDataModel("报错", 2, "");
            modelFalse.ugcSubDataSec = new ArrayList<>(2);
            modelFalse.ugcSubDataSec.add(new UgcBaseDataModel("地点报错", 1,
                    "https://ugc.map.example/ifix/poiproblem/selectpointpage?business_trigger=29"));
            modelFalse.ugcSubDataSec.add(new UgcBaseDataModel("定位报错", 3,
                    "http://loc.map.example/webroot/static/locationreport/index.html"));
            mMapFeedBackDataList.add(modelFalse);

            UgcBaseDataModel modelHeHe = new UgcBaseDataModel("核实", 3, "");
            // The third entry has no second-level list, so its target is assigned to link after
            // construction.
            modelHeHe.link = "https://ugc.map.example/ifix/poivote/votelistpage?business_trigger=59";
            mMapFeedBackDataList.add(modelHeHe);
        }
        return mMapFeedBackDataList;
    }

    private ArrayList<UgcBaseDataModel> mMapFeedBackDataList = null;

    //获取具体某一类别的数据模型
    private UgcBaseDataModel getMainModelByType(int type, int layoutType) {
        // Re-checks the table before the lookup. Example: code 3 yields a model with no lane or
        // detail list and the getElecEyeModelList position list. An unknown code yields null.
        initData();
        if (ugcModelMap.containsKey(type)) {
            // A new model is built on every call, so the entries in different layouts are distinct
            // objects even when their sub-lists come from the same repository getters.
            UgcBaseDataModel model = new UgcBaseDataModel(ugcModelMap.get(type), type, null);
            initUgcBaseDataModel(model, layoutType);
            return model;
        }
        return null;
    }

    /**
     * UGC子选项map
     */
    private HashMap<Integer, String> ugcModelMap = null;

    /**
     * Only the null check prevents a refill, so the nineteen codes are loaded once per instance.
     */
    private void initData() {
        if (ugcModelMap == null) {
            ugcModelMap = new HashMap<Integer, String>(16);
            ugcModelMap.put(40, "道路不存在");
            ugcModelMap.put(2, "禁止通行");
            ugcModelMap.put(3, "电子眼");
            ugcModelMap.put(4, "拥堵");
            ugcModelMap.put(5, "事故");
            ugcModelMap.put(6, "施工");
            ugcModelMap.put(7, "封路");
            ugcModelMap.put(8, "管制");
            ugcModelMap.put(9, "警察");
            ugcModelMap.put(10, "危险");
            ugcModelMap.put(15, "限速");
            ugcModelMap.put(47, "导向箭头");
            ugcModelMap.put(46, "坡度");
            ugcModelMap.put(48, "路口放大图");
            ugcModelMap.put(45, "其他");
            ugcModelMap.put(51, "积水");
            ugcModelMap.put(53, "积雪");
            ugcModelMap.put(54, "结冰");
            ugcModelMap.put(55, "团雾");
        }
    }

    /**
     * 处理上报时 具体某些图层的上报问题
     * 根据当前是哪个layoutType来赋值对应的条目
     */
    public void initUgcBaseDataModel(UgcBaseDataModel model, int layoutType) {
        // This method is public, so callers can pass their own model. All three sub-list fields
        // are overwritten, possibly with null.
        if (model == null) {
            return;
        }

        // Only the lane list depends on layoutType.
        model.ugcSubDataLane = getUgcSubLaneData(model.type, layoutType);
        model.ugcSubDataDetail = getUgcSubDetailData(model.type);
        model.ugcSubDataPosition = getUgcSubPositionData(model.type);
    }


    /**
     * 这个类别具体某一项，其实际的详细选项内容
     */
    public ArrayList<UgcBaseDataModel> getUgcSubDetailData(int type) {
        // Codes 6, 51, 53, 54 and 55 share the third detail list. Any code not listed, such as 2
        // or 40, gets null.
        switch (type) {
            case 4:
                return mUgcSubDataRepository.getDetailModelList1();
            case 5:
                return mUgcSubDataRepository.getDetailModelList2();
            case 6:
            case 51:
            case 53:
            case 54:
            case 55://与施工共用同一详细列表
                return mUgcSubDataRepository.getDetailModelList3();
            case 7:
                return mUgcSubDataRepository.getDetailModelList4();
            case 10:
                return mUgcSubDataRepository.getDetailModelList5();
            case 9:
                return mUgcSubDataRepository.getDetailModelList6();
        }
        return null;
    }

    /**
     * 具体哪一项选项，选择后，可能有的具体车道选择
     */
    public ArrayList<UgcBaseDataModel> getUgcSubLaneData(int type, int layoutType) {
        // Codes 51, 53, 54 and 55 get the same lane list as 5, 6 and 10, but only when layoutType
        // is 2. For example, code 51 with layout type 1 returns null, while with 2 it returns
        // getLaneModelList(2).
        switch (type) {
            case 5:
            case 6:
            case 10:
                return mUgcSubDataRepository.getLaneModelList(layoutType);
            case 4:
            case 7:
            case 9:
                return mUgcSubDataRepository.getLaneModelList1(layoutType);
            case 51:
            case 53:
            case 54:
            case 55://仅导航中有车道选择
                if (layoutType == 2) {
                    return mUgcSubDataRepository.getLaneModelList(layoutType);
                } else {
                    return null;
                }
        }
        return null;
    }

    /**
     * 具体哪一项选项，选择后，可能有的具体位置选择
     */
    public ArrayList<UgcBaseDataModel> getUgcSubPositionData(int type) {
        // Position lists exist only for codes 3, 2, 46 and 15. Every other code returns null.
        switch (type) {
            case 3:
                return mUgcSubDataRepository.getElecEyeModelList();
            case 2:
                return mUgcSubDataRepository.getTrafficRuleModelList();
            case 46:
                return mUgcSubDataRepository.getSlopeModelList();
            case 15:
                return mUgcSubDataRepository.getSpeedLimitedModelList();
        }
        return null;
    }

    /**
     * Reports whether a code has a name in the table, not whether it has sub-lists or appears in a
     * layout. For example, 53 is true although no layout here includes it.
     */
    public boolean isHasUgcEventSubData(int type) {
        return ugcModelMap != null && ugcModelMap.containsKey(type);
    }

    /**
     * Returns null for a code absent from the table, such as 1.
     */
    public String getUgcEventName(int type) {
        initData();
        return ugcModelMap.get(type);
    }
}
