/*
 * Carries scene parameters as public mutable fields, several named like CardData's, such as
 * mCatCode, tempId, weight and sceneCode.
 */
package com.baidu.galdera.scenemvp.data;

public class SceneParams {
    private static final String TAG = "f";
    public int queryId;
    public String actionUrl;
    public String mCatCode;
    public String mCode;
    public String mTitle;
    public String mCity;
    public String pm25Text;
    public String tempId;
    public String buttonText;
    public double weight;
    public String sceneCode;
    public String mQuery;
    public String voiceText;
    public String voiceAction;
    public String mTts;
    public String shareUrl;
    public String detailUrl;
}
