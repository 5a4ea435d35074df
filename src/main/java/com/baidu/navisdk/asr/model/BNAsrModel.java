/*
 * Builds upload strings for the navigation scene; each helper fills a fresh BNAsrUpload through
 * chained calls and returns its build() output.
 */
package com.baidu.navisdk.asr.model;

import org.json.JSONArray;

/**
 * 绑定页面到对应的type使用--协议字段填充
 * 设置请求接口参数
 */
public class BNAsrModel {

    /**
     * 根据intention值绑定对应的type
     *
     * @param intention
     * @return
     */
    public static String getIntentionDesc(String intention) {
        BNAsrUpload nBNAsrUpload = new BNAsrUpload();
        // Scene type is fixed to NAVI (1) in both helpers; LIGHTNAVI is not used here.
        nBNAsrUpload.addPgInfo(BNAsrUploadParams.SCENE_TYPE.NAVI).addIntention(intention);
        return nBNAsrUpload.build();
    }

    /**
     * 根据intention值和动作列表绑定对应的type
     *
     * @param intention
     * @param jsonArray 动作列表
     * @return
     */
    public static String getListDesc(String intention, JSONArray jsonArray) {
        BNAsrUpload nBNAsrUpload = new BNAsrUpload();
        // Same chain as getIntentionDesc, plus the action list.
        nBNAsrUpload.addPgInfo(BNAsrUploadParams.SCENE_TYPE.NAVI).addIntention(intention).addList(jsonArray);
        return nBNAsrUpload.build();
    }

}
