/*
 * Builds the request that asks for a share link to one street-view image. formJsonData assembles a
 * target address from the panorama id, type, heading and pitch, plus pid and iid when present. It
 * sends that address as the POST field "url" to the endpoint from UrlProvider, with qt=share. The
 * constructor fills id, type, rotation and overlooking, and any setter may change a field before
 * formJsonData reads it.
 */
package com.baidu.platform.comapi.newsearch.params.commontool;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * 用于请求街景图分享url检索的请求参数
 * 
 */
public class StreetScapeShareUrlSearchParams implements SearchParams {
    /**
     * 街景图分享URL请求参数类
     * 
     * @param id
     *            街景图id
     * @param type
     *            街景图类型
     * @param rotation
     *            图片方位
     * @param overlooking
     *            图片俯仰角
     */
    public StreetScapeShareUrlSearchParams(String id, String type,
            int rotation, int overlooking) {
        this.id = id;
        this.type = type;
        this.rotation = rotation;
        this.overlooking = overlooking;
    }

 
	static final String TAG = "StreetScapeShareUrlSearchParams";
    /**
     * id and type are always written, URL-encoded as panoid and panotype, with no emptiness check,
     * unlike pid and iid.
     */
    private String id, type;
    /**
     * PID，为空时不携带
     */
    private String pid;
    /**
     * IID，为空时不携带
     */
    private String iid;
    /**
     * overlooking is not sent as is: the pitch in the share address is -(overlooking + 90), so
     * overlooking -90 gives pitch 0 and overlooking 0 gives pitch -90.
     */
    private int overlooking, rotation;
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOverlooking(int overlooking) {
        this.overlooking = overlooking;
    }

    public int getOverlooking() {
        return overlooking;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public void setType(String type) {
    	this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * 设置IID
     * @param iid
     *        IID
     */
    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getIid() {
        return iid;
    }
    
    /**
     * 设置PID
     * @param pid
     *        PID
     */
    public void setPid(String pid) {
        this.pid = pid;
    }
    
    public String getPid(){
    	return pid;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        // The endpoint comes from the provider; the address built below is a separate string that
        // travels in the request body.
        String url = urlProvider.getStreetScapeShareUrlSearchUrl();
        EngineParams params = new EngineParams(url);

        StringBuilder sb = new StringBuilder();
        sb.append("http://wapmap.baidu.com/s");
        // Both ints are formatted in decimal and rotation goes out unchanged as heading, so
        // rotation 45 with overlooking -60 yields ?heading=45&pitch=-30.
        sb.append(String.format("?heading=%d&pitch=%d", rotation, -(overlooking + 90)));
        sb.append("&panoid=").append(EngineParams.urlencode(id));
        sb.append("&panotype=").append(EngineParams.urlencode(type));
        // pid and iid are optional: a null or empty value, as judged by TextUtils.isEmpty, leaves
        // the parameter out instead of sending it empty.
        if(!TextUtils.isEmpty(pid)){
        	sb.append("&pid=").append(EngineParams.urlencode(pid));
        }
        if(!TextUtils.isEmpty(iid)){
        	sb.append("&iid=").append(EngineParams.urlencode(iid));
        }
        // The whole address, encoded piece by piece above, is added under the name url; the
        // StringBuilder itself is passed, not a String.
        params.addPostParam("url", sb);

        params.addQueryParam("qt", "share");

        // This request is never cached, expects JSON, uses POST and carries the fixed result type
        // 500.
        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.JSON);
        params.setMethod(EngineParams.HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.STREETSCAPE_SHAREURL_SEARCH;
    }

}
