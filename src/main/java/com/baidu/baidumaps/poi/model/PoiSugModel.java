/*
 * Observable data-binding model for one row in a POI suggestion list. Its fields are filled from
 * suggestion responses, and it derives what the row shows: visibility flags, the left icon, the
 * title and second-line text, the rating and tag colors. Getters marked @Bindable are read by
 * layouts through data binding. A static binding adapter puts up to two label tags into a layout,
 * and equals treats two rows as the same place by uid and bid, or else by title and uid.
 */
package com.baidu.baidumaps.poi.model;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.baidu.baidumaps.poi.common.HistorySugItemDigType;
import com.baidu.baidumaps.poi.common.HistorySugItemState;
import com.baidu.baidumaps.poi.newpoi.home.list.wiget.TagViewFactory;
import com.baidu.baidumaps.poi.newpoi.home.util.DialogHideListener;
import com.baidu.baidumaps.poi.newpoi.home.util.DialogShowHideListener;
import com.baidu.galdera.R;
import com.baidu.entity.pb.KuangSugResponse;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.mapframework.common.util.ScreenUtils;

import java.util.List;

public class PoiSugModel extends BaseObservable {

    /**
     * Catalog id values checked first in getLeftIcon; both give the point icon.
     */
    public static class CatalogIds {
        /**公交*/
        public static final int BUS = 524;
        /**地铁*/
        public static final int SUBWAY = 518;
    }

    public int type;
    /**
     * Defaults to Integer.MIN_VALUE instead of 0, so an unset value can be told apart from a real
     * 0.
     */
    public int sut = Integer.MIN_VALUE;
    public String title;
    public String address;
    public String uid;
    public String bid;
    public int cityId;
    public String addWord;
    public String buildingid;
    public String floorid;
    public int subtype;
    public List<SusvrResponse.PoiElement.SubPoi> subpois;
    public String distance;
    public int tagFontSize;
    public String tagShowName;
    public String tagColor;
    public String tagBgColor;
    public int itemBackground;
    public List<KuangSugResponse.KuangLabel> onlineHisLabelList;

    public String searchQuery;
    public String displayQuery;
    public String jumpUrl;
    public String jumpType;
    public SusvrResponse.PoiElement.Jump jumpTo;

    public String l1c1;
    public String l1c2;
    public String l1c3;
    public String l2c1;
    public String l2c2;
    public String l2c3;

    public KuangSugResponse.KuangSugInfo kuangSugInfo;
    public KuangSugResponse kuangSugResponse;
    public boolean isSame;

    /**
     * Compared against CatalogIds in getLeftIcon before the dig type is checked.
     */
    public int catalogId;

    /**
     * When true, getBottomLineVisible hides the divider whatever the type.
     */
    public boolean isLastSug;
    /**
     * Both dig fields start as normal, which gives the normal-row path in getLeftIcon and an empty
     * confirm text.
     */
    public HistorySugItemState digState = HistorySugItemState.ITEM_STATE_NORMAL;
    public HistorySugItemDigType digType = HistorySugItemDigType.ITEM_TYPE_NORMAL;

    public String seId;

    public int index = -1;

    /**
     * Rows of type 0, 1 or 6 are visible; any other type gives GONE, so a type 2 row is hidden.
     */
    @Bindable
    public int getSugVisible() {
        return type == 0 || type == 1 || type == 6 ? View.VISIBLE : View.GONE;
    }

    /**
     * Checks run in order: bus or subway catalog first, then the dig type. A normal row gets the
     * point icon only when getL1c2 is non-empty, and that falls back to address, so a row with an
     * address but no l1c2 still gets the point icon. Any other dig type falls through to the
     * search icon whatever the type.
     */
    @Bindable
    public int getLeftIcon() {
        if (catalogId == CatalogIds.BUS) {
            return R.drawable.ic_select_point;
        } else if (catalogId == CatalogIds.SUBWAY) {
            return R.drawable.ic_select_point;
        } else if (digType == HistorySugItemDigType.ITEM_TYPE_NORMAL) {
            if (!TextUtils.isEmpty(getL1c2())) {
                return R.drawable.ic_select_point;
            } else {
                return R.drawable.ic_search;
            }
        } else if (digType == HistorySugItemDigType.ITEM_TYPE_HOME) {
            return R.drawable.ic_select_point;
        } else if (digType == HistorySugItemDigType.ITEM_TYPE_COMPANY) {
            return R.drawable.ic_select_point;
        }
        return type != 0 ? R.drawable.ic_search : R.drawable.ic_search;
    }

    /**
     * Only a row waiting for confirmation gets a question: the home dig type asks about home, any
     * other dig type asks about the company, and every other state gives an empty string.
     */
    public String getHomeCompanyConfirm() {
        return digState == HistorySugItemState.ITEM_STATE_WAIT_FOR_CONFIRM ?
                (digType == HistorySugItemDigType.ITEM_TYPE_HOME ? "您的家吗?" : "您的公司吗?") : "";
    }

    public String getL1c2() {
        // Falls back to address when l1c2 is null or empty, so the result is still null when both
        // are unset.
        return TextUtils.isEmpty(l1c2) ? address : l1c2;
    }

    public CharSequence getL1c2Html() {
        // Uses the same fallback as getL1c2, but gives an empty string instead of null and
        // otherwise passes the text through toHtmlText.
        String source = TextUtils.isEmpty(l1c2) ? address : l1c2;
        return TextUtils.isEmpty(source) ? "" : DialogShowHideListener.toHtmlText(source);
    }

    @Bindable
    public float getRating() {
        // Empty text or any parse failure gives 0; "4.5" gives 4.5f and "n/a" gives 0.
        try {
            return TextUtils.isEmpty(l2c1) ? 0 : Float.parseFloat(l2c1);
        } catch (Exception e) {
        }
        return 0;
    }

    @Bindable
    public CharSequence getTitle1() {
        // Prefers displayQuery over title and renders it as HTML; the result is empty only when
        // both are empty.
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(displayQuery) ? ""
                : Html.fromHtml(TextUtils.isEmpty(displayQuery) ? title : displayQuery);
    }

    public String getTagColor() {
        // Unset text color falls back to a fixed default.
        return TextUtils.isEmpty(tagColor) ? "#ffffff" : tagColor;
    }

    public String getTagBgColor() {
        // Unset background color falls back to a fixed default.
        return TextUtils.isEmpty(tagBgColor) ? "#3385ff" : tagBgColor;
    }

    @Bindable
    public int getToThereVisible() {
        // The route button appears only when the row has a uid.
        return !TextUtils.isEmpty(uid)
                ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDistanceVisible() {
        return DialogShowHideListener.getTextVisibility(distance);
    }

    public int getSubPoiVisible(){
        // Null and empty sub-POI lists both hide the sub-POI area.
        return subpois == null || subpois.isEmpty() ? View.GONE : View.VISIBLE;
    }

    public int getBottomLineVisible(){
        // The divider is hidden for the last row and for types 2 and 4; a type 1 row that is not
        // last shows it.
        return isLastSug ? View.GONE :
                (type == 2 ?
                        View.GONE :
                        (type == 4 ?
                                View.GONE : View.VISIBLE));
    }

    public HistorySugItemState getDigState() {
        return digState;
    }

    public HistorySugItemDigType getDigType() {
        return digType;
    }

    public void setDigState(HistorySugItemState digState) {
        this.digState = digState;
    }

    public void setDigType(HistorySugItemDigType digType) {
        this.digType = digType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSut() {
        return sut;
    }

    public void setSut(int sut) {
        this.sut = sut;
    }

    public void setTitle(String mTitle) {
        this.title = mTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String mAddress) {
        this.address = mAddress;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String mUid) {
        this.uid = mUid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String mBid) {
        this.bid = mBid;
    }

    public String getAddWord() {
        return addWord;
    }

    public void setAddWord(String mAddWord) {
        this.addWord = mAddWord;
    }

    public String getBuildingid() {
        return buildingid;
    }

    public void setBuildingid(String mBuildingid) {
        this.buildingid = mBuildingid;
    }

    public String getFloorid() {
        return floorid;
    }

    public void setFloorid(String mFloorid) {
        this.floorid = mFloorid;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setIsSame(boolean same) {
        isSame = same;
    }

    public List<SusvrResponse.PoiElement.SubPoi> getSubpois() {
        return subpois;
    }

    public void setSubpois(List<SusvrResponse.PoiElement.SubPoi> subpois) {
        this.subpois = subpois;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTagShowName() {
        return tagShowName;
    }

    public void setTagShowName(String tagShowName) {
        this.tagShowName = tagShowName;
    }

    public void setTagFontSize(int tagFontSize) {
        this.tagFontSize = tagFontSize;
    }

    public int getTagFontSize() {
        return tagFontSize;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * 将最多两个推荐标签插入到tagLayout中
     * @param root
     */
    @BindingAdapter("sugRecommendTag")
    public static void generateLabel(LinearLayout root, List<KuangSugResponse.KuangLabel> tags) {
        // Clears earlier tags first, so binding again replaces labels instead of appending to
        // them; a null list leaves the layout empty.
        root.removeAllViews();
        if (tags == null) {
            return;
        }
        // Stops after two tags even if the list holds more.
        for (int i = 0; i < tags.size() && i < 2; i++) {
            KuangSugResponse.KuangLabel tag = tags.get(i);
            // Only the first tag gets explicit layout params with dip-converted values; the second
            // is added without explicit params.
            if (i == 0) {
                ViewGroup.LayoutParams layoutParams = DialogHideListener.createLayoutParams(ScreenUtils.dip2px(4),
                        ScreenUtils.dip2px(1), ScreenUtils.dip2px(9), 0);
                root.addView(TagViewFactory.createColorTag(tag.getLabel(), tag.getColor()), layoutParams);
            } else {
                root.addView(TagViewFactory.createColorTag(tag.getLabel(), tag.getColor()));
            }
        }
    }

    @Override
    public boolean equals(Object comparison) {
        PoiSugModel content = (PoiSugModel) comparison;
        if (content == null) {
            return false;
        }
        // A match on uid and bid counts only when this row's uid and bid are both non-empty.
        if (!TextUtils.isEmpty(this.uid) && !TextUtils.isEmpty(this.bid)
                && TextUtils.equals(this.uid, content.uid) && TextUtils.equals(this.bid, content.bid)) {
            return true;
        }
        // Otherwise title and uid must both match, so two rows with null uid and the same title
        // are equal.
        return TextUtils.equals(this.title, content.title) && TextUtils.equals(this.uid, content.uid);
    }

    @Override
    public String toString() {
        // Prints every field; string fields are wrapped in single quotes, so an empty string shows
        // as ''.
        return "PoiSugModel{" +
                "type=" + type +
                ", sut=" + sut +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", uid='" + uid + '\'' +
                ", bid='" + bid + '\'' +
                ", cityId=" + cityId +
                ", addWord='" + addWord + '\'' +
                ", buildingid='" + buildingid + '\'' +
                ", floorid='" + floorid + '\'' +
                ", subtype=" + subtype +
                ", subpois=" + subpois +
                ", distance='" + distance + '\'' +
                ", onlineHisLabelList=" + onlineHisLabelList +
                ", kuangSugInfo=" + kuangSugInfo +
                ", kuangSugResponse=" + kuangSugResponse +
                ", tagShowName='" + tagShowName + '\'' +
                ", tagFontSize=" + tagFontSize +
                ", tagColor='" + tagColor + '\'' +
                ", tagBgColor='" + tagBgColor + '\'' +
                ", catalogId=" + catalogId +
                ", searchQuery='" + searchQuery + '\'' +
                ", displayQuery='" + displayQuery + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", jumpTo=" + jumpTo +
                ", l1c1='" + l1c1 + '\'' +
                ", l1c2='" + l1c2 + '\'' +
                ", l1c3='" + l1c3 + '\'' +
                ", l2c1='" + l2c1 + '\'' +
                ", l2c2='" + l2c2 + '\'' +
                ", l2c3='" + l2c3 + '\'' +
                ", isSame=" + isSame +
                ", isLastSug=" + isLastSug +
                ", digState=" + digState +
                ", digType=" + digType +
                ", seId='" + seId + '\'' +
                ", itemBackground=" + itemBackground +
                ", index=" + index +
                '}';
    }
}
