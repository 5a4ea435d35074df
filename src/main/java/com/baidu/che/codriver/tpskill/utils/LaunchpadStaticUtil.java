package com.baidu.che.codriver.tpskill.utils;

/**
 * description: 统计埋点工具类
 */
public class LaunchpadStaticUtil {

    /**
     * Holds the last tab and section names passed to setCurrentTabAndSections; empty until that is
     * first called.
     */
    private static String mCurrentTabName = "";
    private static String mLeftSectionName = "";
    private static String mRightSectionName = "";

    /**
     * Values are stored as given; null is not replaced with an empty string.
     */
    public static void setCurrentTabAndSections(String currentTab, String left, String right) {
        mCurrentTabName = currentTab;
        mLeftSectionName = left;
        mRightSectionName = right;
    }

    public static void tabClickEvent(String tabName) {
    }

    /**
     * banner曝光事件
     * @param categoryName TAB名称
     * @param position 「banner」展示的位置
     */
    public static void bannerShowEvent(String categoryName, int position) {
    }

    /**
     * banner点击事件
     * @param categoryName TAB名称
     * @param position 「banner」展示的位置
     */
    public static void bannerClickEvent(String categoryName, int position) {
    }

    /**
     * skill点击事件
     * @param skillType 推荐技能/全部
     * @param skillName 「skill」名称
     * @param position  「skill」展示的位置
     */
    public static void skillClickEvent(SkillType skillType, String skillName, int position) {
    }

    public static void quickstartBarClickEvent(String skillName) {
        // 快捷跳转
    }

    public static void screenSaverClickEvent(String categoryName) {
        // 屏保
    }


    /**
     * skill类型
     */
    public enum SkillType {
        // 推荐技能
        RECOMMEND_SKILL,
        // 全部
        ALL_SKILL
    }
}
