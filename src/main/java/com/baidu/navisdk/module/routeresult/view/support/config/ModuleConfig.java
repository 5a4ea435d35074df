/*
 * Wires the SubModule, Panel and BNRRModule enum constants to each other by calling their setters.
 * Because this state is held in enum constants, it is shared by the whole process. init runs three
 * steps once. First, every sub-module gets its owning module and its panel. Next, each panel gets
 * its list of sub-modules. Last, each module gets its sub-modules and builds its panel mask from
 * the panels set in the first step. Nothing here checks that the three mappings agree, so any
 * change must be made in all of them.
 */
package com.baidu.navisdk.module.routeresult.view.support.config;

/**
 * 模块初始化配置
 */
public class ModuleConfig {

    /**
     * Set to true only after all three steps finish. If a step throws partway, the flag stays
     * false and the next call repeats the whole wiring.
     */
    private static boolean isInitialized = false;

    /**
     * 初始化子模块、面板和模块之间的关系，只执行一次
     */
    public static void init() {
        // Later calls return here, leaving the enum state untouched.
        if (isInitialized) {
            return;
        }
        // Must come before initModule, because BNRRModule.setSubModules calls getPanel().getType()
        // on each sub-module and would throw while panels are still null. initPanel's position is
        // free, since nothing here reads Panel's sub-module lists.
        initSubModule();
        initPanel();
        initModule();
        isInitialized = true;
    }

    /**
     * 为模块分配子模块
     */
    private static void initModule() {
        // 全览摘要
        BNRRModule.LEVEL.setSubModules(SubModule.SUB_LEVEL);

        // 诱导板
        BNRRModule.NOTIFY_BANNER.setSubModules(SubModule.SUB_NOTIFY_BANNER);

        // 全程路况
        BNRRModule.LONG_DISTANCE.setSubModules(SubModule.SUB_LONG_DISTANCE_BUTTON, SubModule.SUB_LONG_DISTANCE_REFRESH);

        // 黄色tip
        BNRRModule.YELLOW_BANNER.setSubModules(SubModule.SUB_SINGLE_YELLOW_BANNER, SubModule.SUB_MULTI_YELLOW_BANNER);

        // 工具箱TOOLBOX
        BNRRModule.TOOLBOX.setSubModules(SubModule.SUB_TOOLBOX_PACK_UP, SubModule.SUB_TOOLBOX_EXPANSION);

        // 附近搜
        BNRRModule.NEARBY_SEARCH.setSubModules(SubModule.SUB_NEARBY_SEARCH_FILTER, SubModule.SUB_NEARBY_SEARCH_PANEL);

        // 模式tab
        BNRRModule.ROUTE_TAB.setSubModules(SubModule.SUB_ROUTE_TAB);

        // eta BottomPanel
        BNRRModule.ETA.setSubModules(SubModule.SUB_ETA);

        // routeDetail
        BNRRModule.ROUTE_DETAIL.setSubModules(SubModule.SUB_ROUTE_DETAIL);

        // footer
        BNRRModule.FOOTER.setSubModules(SubModule.SUB_FOOTER);

        // 气泡
        BNRRModule.BUBBLE.setSubModules(SubModule.SUB_BUBBLE);

        // 引导
        BNRRModule.GUIDE.setSubModules(SubModule.SUB_GUIDE);

        // 路线偏好
        BNRRModule.ROUTE_PREFER.setSubModules(SubModule.SUB_ROUTE_PREFER_PANEL, SubModule.SUB_ROUTE_PREFER_DETAIL);

        // ugc
        BNRRModule.UGC.setSubModules(SubModule.SUB_UGC_REPORT, SubModule.SUB_UGC_REPORT_ERROR, SubModule.SUB_UGC_EVENT);

        // 设置
        BNRRModule.SETTING.setSubModules(SubModule.SUB_SETTING);

        // 未来行程
        BNRRModule.FUTURE_TRIP.setSubModules(SubModule.SUB_FUTURE_TRIP);

        // 离线下载
        BNRRModule.OFFLINE_DOWNLOAD.setSubModules(SubModule.SUB_OFFLINE_DOWNLOAD);

        // debug
        BNRRModule.DEBUG.setSubModules(SubModule.SUB_DEBUG);
    }

    /**
     * 分配子模块所属的模块和依赖的panel
     */
    private static void initSubModule() {
        // All 26 SubModule constants get exactly one owner here. Modules with more than one
        // sub-module, such as LONG_DISTANCE with its button and refresh entries, must list the
        // same sub-modules in initModule.
        SubModule.INVALID.setModule(BNRRModule.INVALID);
        SubModule.SUB_LEVEL.setModule(BNRRModule.LEVEL);
        SubModule.SUB_NOTIFY_BANNER.setModule(BNRRModule.NOTIFY_BANNER);
        SubModule.SUB_LONG_DISTANCE_BUTTON.setModule(BNRRModule.LONG_DISTANCE);
        SubModule.SUB_LONG_DISTANCE_REFRESH.setModule(BNRRModule.LONG_DISTANCE);
        SubModule.SUB_TOOLBOX_PACK_UP.setModule(BNRRModule.TOOLBOX);
        SubModule.SUB_TOOLBOX_EXPANSION.setModule(BNRRModule.TOOLBOX);
        SubModule.SUB_SINGLE_YELLOW_BANNER.setModule(BNRRModule.YELLOW_BANNER);
        SubModule.SUB_MULTI_YELLOW_BANNER.setModule(BNRRModule.YELLOW_BANNER);
        SubModule.SUB_NEARBY_SEARCH_FILTER.setModule(BNRRModule.NEARBY_SEARCH);
        SubModule.SUB_NEARBY_SEARCH_PANEL.setModule(BNRRModule.NEARBY_SEARCH);
        SubModule.SUB_ROUTE_TAB.setModule(BNRRModule.ROUTE_TAB);
        SubModule.SUB_ETA.setModule(BNRRModule.ETA);
        SubModule.SUB_ROUTE_DETAIL.setModule(BNRRModule.ROUTE_DETAIL);
        SubModule.SUB_FOOTER.setModule(BNRRModule.FOOTER);
        SubModule.SUB_BUBBLE.setModule(BNRRModule.BUBBLE);
        SubModule.SUB_GUIDE.setModule(BNRRModule.GUIDE);
        SubModule.SUB_ROUTE_PREFER_PANEL.setModule(BNRRModule.ROUTE_PREFER);
        SubModule.SUB_ROUTE_PREFER_DETAIL.setModule(BNRRModule.ROUTE_PREFER);
        SubModule.SUB_UGC_REPORT.setModule(BNRRModule.UGC);
        SubModule.SUB_UGC_REPORT_ERROR.setModule(BNRRModule.UGC);
        SubModule.SUB_UGC_EVENT.setModule(BNRRModule.UGC);
        SubModule.SUB_SETTING.setModule(BNRRModule.SETTING);
        SubModule.SUB_FUTURE_TRIP.setModule(BNRRModule.FUTURE_TRIP);
        SubModule.SUB_OFFLINE_DOWNLOAD.setModule(BNRRModule.OFFLINE_DOWNLOAD);
        SubModule.SUB_DEBUG.setModule(BNRRModule.DEBUG);

        // Every constant also gets a panel here, and these panels decide each module's mask. For
        // example, SUB_LONG_DISTANCE_BUTTON on CENTER_PANEL (0x04) and SUB_LONG_DISTANCE_REFRESH
        // on SCREEN_PANEL (0x10) give LONG_DISTANCE a mask of 0x14. No sub-module is placed on
        // HEAD_PANEL.
        SubModule.INVALID.setPanel(Panel.INVALID);
        SubModule.SUB_LEVEL.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_NOTIFY_BANNER.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_LONG_DISTANCE_BUTTON.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_LONG_DISTANCE_REFRESH.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_TOOLBOX_PACK_UP.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_TOOLBOX_EXPANSION.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_SINGLE_YELLOW_BANNER.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_MULTI_YELLOW_BANNER.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_NEARBY_SEARCH_FILTER.setPanel(Panel.CENTER_PANEL);
        SubModule.SUB_NEARBY_SEARCH_PANEL.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_ROUTE_TAB.setPanel(Panel.BOTTOM_PANEL);
        SubModule.SUB_ETA.setPanel(Panel.BOTTOM_PANEL);
        SubModule.SUB_ROUTE_DETAIL.setPanel(Panel.BOTTOM_PANEL);
        SubModule.SUB_FOOTER.setPanel(Panel.BOTTOM_PANEL);
        SubModule.SUB_BUBBLE.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_GUIDE.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_ROUTE_PREFER_PANEL.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_ROUTE_PREFER_DETAIL.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_UGC_REPORT.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_UGC_REPORT_ERROR.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_UGC_EVENT.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_SETTING.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_FUTURE_TRIP.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_OFFLINE_DOWNLOAD.setPanel(Panel.SCREEN_PANEL);
        SubModule.SUB_DEBUG.setPanel(Panel.SCREEN_PANEL);
    }

    /**
     * 为panel分配子模块
     */
    private static void initPanel() {
        // INVALID and HEAD_PANEL get only the INVALID sub-module, so after init every Panel
        // constant returns a non-null array from getSubModules.
        Panel.INVALID.setSubModules(SubModule.INVALID);
        Panel.HEAD_PANEL.setSubModules(SubModule.INVALID);
        // These six are exactly the sub-modules given CENTER_PANEL in initSubModule. An entry
        // added there must also be added here.
        Panel.CENTER_PANEL.setSubModules(SubModule.SUB_LEVEL,
                SubModule.SUB_NOTIFY_BANNER,
                SubModule.SUB_LONG_DISTANCE_BUTTON,
                SubModule.SUB_TOOLBOX_PACK_UP,
                SubModule.SUB_SINGLE_YELLOW_BANNER,
                SubModule.SUB_NEARBY_SEARCH_FILTER);
        // These four match the BOTTOM_PANEL assignments in initSubModule. The array keeps the
        // order written here.
        Panel.BOTTOM_PANEL.setSubModules(SubModule.SUB_ROUTE_TAB,
                SubModule.SUB_ETA,
                SubModule.SUB_ROUTE_DETAIL,
                SubModule.SUB_FOOTER);
        // These 15 entries match the SCREEN_PANEL assignments in initSubModule, though
        // SUB_LONG_DISTANCE_REFRESH is listed near the end rather than first.
        Panel.SCREEN_PANEL.setSubModules(SubModule.SUB_TOOLBOX_EXPANSION,
                SubModule.SUB_MULTI_YELLOW_BANNER,
                SubModule.SUB_NEARBY_SEARCH_PANEL,
                SubModule.SUB_BUBBLE,
                SubModule.SUB_GUIDE,
                SubModule.SUB_ROUTE_PREFER_PANEL,
                SubModule.SUB_ROUTE_PREFER_DETAIL,
                SubModule.SUB_UGC_REPORT,
                SubModule.SUB_UGC_REPORT_ERROR,
                SubModule.SUB_UGC_EVENT,
                SubModule.SUB_SETTING,
                SubModule.SUB_FUTURE_TRIP,
                SubModule.SUB_LONG_DISTANCE_REFRESH,
                SubModule.SUB_OFFLINE_DOWNLOAD,
                SubModule.SUB_DEBUG);
    }
}
