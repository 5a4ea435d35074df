/*
 * Holds the display data for one yellow route banner tip: its type codes, texts, icon, style,
 * priority, visibility, background and a list of end-point buttons. Numeric fields use -1 for
 * unset, strings start as null, isShow starts true and flag starts false. Equality and hashing
 * cover the scalar and string fields but leave out the button list and explainTitle.
 * RouteCarYBannerEndView reads the title, tip type and button list to fill its views.
 */
package com.baidu.baidumaps.route.banner.base;

import com.baidu.entity.pb.Cars;

import java.util.List;

public class RouteCarYBannerInfo2 {

    private int tipType = -1;//类型
    private int subType;//子类型
    private String title = null;//主标题
    private String subTitle = null;//副标题
    private String assistInfo = null;//辅助信息
    private int iconId = -1;//图标Id
    private String iconPath = null;//图标路径
    private int style = -1;//样式
    private int priority = -1;//优先级
    private boolean isShow = true;//是否展示
    private int backGroundId = -1;//背景Id
    /**
     * Buttons shown at the end of the banner; may be null. Both the constructor and setList store
     * the caller's list reference as is, so later changes to that list show through getList.
     */
    private List<Cars.Content.YellowTipsList.end_button_info> list = null;
    private boolean flag = false;
    private String explainTitle = null;//说明文字

    /**
     * Every field keeps its initializer. subType has no initializer, so it is set to -1 here to
     * match the other unset ints.
     */
    public RouteCarYBannerInfo2() {
        subType = -1;
    }

    /**
     * Only seven values come from the caller. The remaining fields are set to the same defaults
     * the field initializers use, and explainTitle stays null.
     */
    public RouteCarYBannerInfo2(
            int tipType, int iconId, String title, String subTitle, String assistInfo,
            int backGroundId, List<Cars.Content.YellowTipsList.end_button_info> list) {
        this.tipType = tipType;
        this.subType = -1;
        this.title = title;
        this.subTitle = subTitle;
        this.assistInfo = assistInfo;
        this.iconId = iconId;
        this.iconPath = null;
        this.backGroundId = backGroundId;
        this.style = -1;
        this.priority = -1;
        this.isShow = true;
        this.list = list;
        flag = false;
    }

    /** An empty dest banner (tip type 13: end correction, no buttons): the page's debug call shows it. */
    public static RouteCarYBannerInfo2 getTestData() {
        // Traced: tipType 13, iconId -1, null texts, backGroundId 0, null list. Because the list
        // is null, RouteCarYBannerEndView.sendHideMessage returns at its first check and fills
        // nothing.
        return new RouteCarYBannerInfo2(13, -1, null, null, null, 0, null);
    }

    public String getExplainTitle() {
        return explainTitle;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getAssistInfo() {
        return assistInfo;
    }

    public void setAssistInfo(String assistInfo) {
        this.assistInfo = assistInfo;
    }

    public int getIconId() {
        return iconId;
    }

    /** The icon id is one of the app's drawables (0x7f...), not an id of the server's icon set. */
    public boolean isUseLocalIcon() {
        // The unsigned shift keeps negative ids from sign-extending. For example, 0x7f020001 >>>
        // 24 is 0x7f, so it returns true. The unset value -1 >>> 24 is 0xff, so it returns false.
        return iconId >>> 24 == 0x7f;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getBackGroundId() {
        return backGroundId;
    }

    public void setBackGroundId(int backGroundId) {
        this.backGroundId = backGroundId;
    }

    public List<Cars.Content.YellowTipsList.end_button_info> getList() {
        return list;
    }

    public void setList(List<Cars.Content.YellowTipsList.end_button_info> list) {
        this.list = list;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RouteCarYBannerInfo2 that = (RouteCarYBannerInfo2) o;

        if (tipType != that.tipType) {
            return false;
        }
        if (subType != that.subType) {
            return false;
        }
        if (iconId != that.iconId) {
            return false;
        }
        if (style != that.style) {
            return false;
        }
        if (priority != that.priority) {
            return false;
        }
        if (isShow != that.isShow) {
            return false;
        }
        if (backGroundId != that.backGroundId) {
            return false;
        }
        if (flag != that.flag) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
            return false;
        }
        if (assistInfo != null ? !assistInfo.equals(that.assistInfo) : that.assistInfo != null) {
            return false;
        }
        return iconPath != null ? iconPath.equals(that.iconPath) : that.iconPath == null;

    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields as equals, so equal objects hash alike. Nulls add 0 and
        // booleans add 1 or 0 before each multiply by 31.
        int result = tipType;
        result = 31 * result + subType;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (assistInfo != null ? assistInfo.hashCode() : 0);
        result = 31 * result + iconId;
        result = 31 * result + (iconPath != null ? iconPath.hashCode() : 0);
        result = 31 * result + style;
        result = 31 * result + priority;
        result = 31 * result + (isShow ? 1 : 0);
        result = 31 * result + backGroundId;
        result = 31 * result + (flag ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label omits the trailing 2 of the class name. The button list is included, but
        // explainTitle is not.
        return "RouteCarYBannerInfo{" +
                "tipType=" + tipType +
                ", subType=" + subType +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", assistInfo='" + assistInfo + '\'' +
                ", iconId=" + iconId +
                ", iconPath='" + iconPath + '\'' +
                ", style=" + style +
                ", priority=" + priority +
                ", isShow=" + isShow +
                ", backGroundId=" + backGroundId +
                ", list=" + list +
                ", flag=" + flag +
                '}';
    }
}
