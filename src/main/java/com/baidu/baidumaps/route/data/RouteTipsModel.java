/*
 * Holds tip data in the nested RouteTipInfo, a mutable record whose public fields start at -1,
 * null, true or false and are read and written directly.
 */
package com.baidu.baidumaps.route.data;

import com.baidu.entity.pb.Cars;

import java.util.List;

/**
 * Route tips就绪状态属性信息
 *
 */
public class RouteTipsModel {
    /**
     * Route tips属性信息
     */
    public static class RouteTipInfo {

        public int index = -1; // 索引
        public int subIndex = -1; // 子索引，默认值 -1
        public String title = null; // tips文本标题
        public String subtitle = null; // tips描述副标题
        public String description = null; // tips描述文本
        public int type = -1; // Tips 类型
        public String iconUrl = null; // Tips 图片
        public int priority = -1; // Tips显示优先级
        public int duration = -1; // Tips显示持续时间
        public boolean enabled = true; // Tips是否可用
        public int level = -1;

        public List<Cars.Content.YellowTipsList.end_button_info> buttons = null;
        /**
         * 是否有buttons
         */
        public boolean hasButtons = false;

        /**
         * Resets fields to the same defaults as their initializers; level, subIndex and hasButtons
         * keep their initial values.
         */
        public RouteTipInfo() {
            index = -1;
            subIndex = -1;
            title = null;
            subtitle = null;
            description = null;
            type = -1;
            iconUrl = null;
            priority = -1;
            duration = -1;
            enabled = true;
            buttons = null;
        }

        /**
         * Text, type, level and buttons come from the arguments; priority and duration are set to
         * -1 and enabled to true, while iconUrl and hasButtons keep their field defaults.
         */
        public RouteTipInfo(final int index, final int type, final String title, String subtitle, final String description, final int level,
                            List<Cars.Content.YellowTipsList.end_button_info> buttons) {
            this.index = index;
            this.subIndex = subIndex;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.type = type;
            this.level = level;
            this.priority = -1;
            this.duration = -1;
            this.enabled = true;
            this.buttons = buttons;
        }

        /**
         * The inverse of enabled, so a newly built instance is not disabled.
         */
        public boolean isDisabled() {
            return !enabled;
        }

        public boolean isValid() {
            return true;
        }
    }
}
