/*
 * Holds one guidance step for display: the turn icon name, the road at the next junction, the
 * distance to it and the isStright bit flags. isEqaul compares incoming values with the stored
 * ones. getTurnName maps the icon name to a spoken turn description, and getFormatNextDis turns
 * the distance into a Chinese-unit string.
 */
package com.baidu.navisdk.module.lightnav.model;

import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.HashMap;

public class RouteGuideMode {
    //下一路口转向图标
    private String mTurnPng;
    //路口所述道路名称
    private String mNextRoadName;
    //当前位置距离下一路口的距离
    private int mNextRoadDis;
    /**
     * 0000表示正常的转向
     * 0001 表示第一个非常近
     * 0010 表示第二个非常近
     * 0100 表示后方有路口提醒
     * 1000 表示是高速公路
     */
    private int isStright;

    private HashMap<String, String> mTurnNameMap;

    /**
     * isEqaul calls equals on the stored strings, so they must stay non-null, and the constructor
     * starts them as empty strings.
     */
    public RouteGuideMode() {
        mTurnPng = "";
        mNextRoadName = "";
        mNextRoadDis = 0;
        isStright = 0;
    }

    public boolean isEqaul(String nextRoadName, String turnPng, int isStright, int distance) {
        return mNextRoadName.equals(nextRoadName) && mTurnPng.equals(turnPng) && this.isStright == isStright && mNextRoadDis == distance;
    }

    @Override
    public String toString() {
        return "mTurnPng = " + mTurnPng + ",mNextRoadName = " + mNextRoadName + "，mNextRoadDis = " + mNextRoadDis + "，isStright = " + isStright;
    }

    public String getTurnPng() {
        return mTurnPng;
    }

    public void setTurnPng(String mTurnPng) {
        this.mTurnPng = mTurnPng;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }

    public void setNextRoadName(String mNextRoadName) {
        this.mNextRoadName = mNextRoadName;
    }

    public int getNextRoadDis() {
        return mNextRoadDis;
    }

    public void setNextRoadDis(int mNextRoadDis) {
        this.mNextRoadDis = mNextRoadDis;
    }

    public int getIsStright() {
        return isStright;
    }

    public void setIsStright(int isStright) {
        this.isStright = isStright;
    }

    public String getTurnName() {
        if (TextUtils.isEmpty(mTurnPng)) {
            return "";
        }
        // The map is built on first use by pairing gTurnIconName[i] with gVoiceTurnTypeDesc[i] by
        // index, then reused. An icon name missing from the table yields null, while an empty icon
        // yields "".
        if (mTurnNameMap == null) {
            mTurnNameMap = new HashMap<>();
            int length = RouteGuideParams.gTurnIconName.length;
            for (int i = 0; i < length; i++) {
                mTurnNameMap.put(RouteGuideParams.gTurnIconName[i], RouteGuideParams.gVoiceTurnTypeDesc[i]);
            }
        }
        return mTurnNameMap.get(mTurnPng);
    }


    /**
     * 格式化到下一路口的距离
     * @return
     */
    public String getFormatNextDis() {
        StringBuffer distance = new StringBuffer();
        // formatDistance writes the distance with Chinese units into the buffer, which is then
        // placed into the after-meters resource string.
        StringUtils.formatDistance(mNextRoadDis, StringUtils.UnitLangEnum.ZH, distance);
        return JarUtils.getResources().getString(R.string.nsdk_string_rg_sg_after_meters, distance);
    }
}
