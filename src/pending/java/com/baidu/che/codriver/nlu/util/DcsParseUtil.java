/*
 * Turns an NLU result into a directive JSON string by choosing one IDcsParse implementation from
 * the result's card type and calling its getDcsJsonStr. Before that choice, a null result goes to
 * the error parser. An empty raw text, or one of four fixed collection and lyric phrases, yields
 * an empty string. Card types whose parser is set to null also yield an empty string.
 */
package com.baidu.che.codriver.nlu.util;

import android.text.TextUtils;

import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.nlu.domain.AppDcs;
import com.baidu.che.codriver.nlu.domain.CarControlDcs;
import com.baidu.che.codriver.nlu.domain.DefaultDcs;
import com.baidu.che.codriver.nlu.domain.ErrorDcs;
import com.baidu.che.codriver.nlu.domain.ErrorNoStoragePermDcs;
import com.baidu.che.codriver.nlu.domain.IDcsParse;
import com.baidu.che.codriver.nlu.domain.LocalDcs;
import com.baidu.che.codriver.nlu.domain.MediaControlDcs;
import com.baidu.che.codriver.nlu.domain.RadioDcs;
import com.baidu.che.codriver.nlu.domain.ScreenNavigationDcs;
import com.baidu.che.codriver.util.LogUtil;

public class DcsParseUtil {

    public static final String ERROR = "template not match";

    private static final String TYPE_CAR_CONTROL = "car_control";
    private static final String TYPE_MEDIA_CONTROL = "media_control";
    public static final String TYPE_NAVI_ROUTE = "map";             //导航
    public static final String TYPE_NAVI_OPERATE = "navigate_instruction";        //导航
    private static final String TYPE_PHONE = "telephone";            //打电话

    private static final String TYPE_MUSIC = "music";               //音乐
    private static final String TYPE_RADIO = "radio";               //电台
    private static final String TYPE_SCREEN_NAVIGATION = "screen_navigation";   //查看回退
    private static final String TYPE_APP = "app";                   //打开应用
    private static final String TYPE_APP_CONTROL = "app_control";              //系统应用操控
    private static final String TYPE_CODRIVER = "codriver";

    private static final String TAG = "DcsParseUtil";

    public static String resultToDcsJson(NluResult result) {
        LogUtil.i(TAG, "resultToJson = " + result);

        // The error parser serves only two paths: a null result and a null card type.
        IDcsParse dcsParse = new ErrorDcs();

        //错误码为108的时候表示没有存储权限
        if (result != null && result.getErrCode() == 108) {
            dcsParse = new ErrorNoStoragePermDcs();
        }

        if (result == null) {
            // The error parser receives the null result itself.
            return dcsParse.getDcsJsonStr(result);
        }

        String rawText = result.getRawText();
        if (TextUtils.isEmpty(rawText)) {
            return "";
        }
        // These exact phrases return an empty string whatever their card type; a phrase with any
        // extra words goes on to the card-type switch.
        switch (rawText) {
            case "加入收藏":
            case "取消收藏":
            case "查看歌词":
            case "关闭歌词":
                return "";
        }

        String cardType = result.getCardType();

        if (null == cardType) {
            return dcsParse.getDcsJsonStr(result);
        }

        switch (cardType) {
            case TYPE_CAR_CONTROL:
                dcsParse = new CarControlDcs();
                break;
            case TYPE_MEDIA_CONTROL:
                dcsParse = new MediaControlDcs();
                break;
            case TYPE_NAVI_ROUTE:     //导航
            case TYPE_NAVI_OPERATE:     //导航
            case TYPE_PHONE:     //打电话
            case TYPE_MUSIC:     //音乐
                // These four types get no parser, so the method returns an empty string for them.
                dcsParse = null;
                break;
            case TYPE_RADIO:     //电台
                dcsParse = new RadioDcs();
                break;
            case TYPE_SCREEN_NAVIGATION:     //查看回退
                dcsParse = new ScreenNavigationDcs();
                break;
            case TYPE_APP:     //打开应用
                dcsParse = new AppDcs();
                break;
            case TYPE_APP_CONTROL:
            case TYPE_CODRIVER:
                dcsParse = new LocalDcs();
                break;
            // Any other non-null card type, including one not named by the constants here, goes to
            // DefaultDcs.
            default:
                dcsParse = new DefaultDcs();
                break;
        }


        if (dcsParse != null) {
            return dcsParse.getDcsJsonStr(result);
        }

        return "";
    }

}
