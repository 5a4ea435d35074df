/*
 * Builds the request for a multi-route traffic query. The constructor turns a list of origin and
 * destination maps into a JSON array string. Setters and setExtParams fill in the optional fields.
 * formJsonData adds everything to an EngineParams for an uncached protobuf GET request, and
 * getParam puts the same keys into a map with numbers written as strings. Both send the optional
 * keys only when set: strategy non-null, cities non-empty, return count positive, tick and
 * route_traffic non-zero. setExtParams has to run before either builder for its values to appear.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteTrafficSearchParams extends AbstractRoutePlanSearchParams {

    /**
     * Sent as the "version" value by both formJsonData and getParam.
     */
    public static final int ROUTE_TRAFFIC_VERSION = 6;
    private static final int defaultFlag = 1;
    /**
     * JSON array text written by the constructor and sent as "ods"; it stays null when the
     * constructor gets a null or empty list.
     */
    private String nodesJson;

    /**
     * LESS_TIME is the starting value; setExtParams can only switch it to one of three other
     * strategies, never back to this one.
     */
    private RoutePlanByCarStrategy strategy = RoutePlanByCarStrategy.LESS_TIME;
    private int returnNum = 20;
    private String startCity;
    private String endCity;
    /**
     * Zero means unset; setExtParams replaces a zero here with the current time in milliseconds.
     */
    private long tick;
    private int routeTraffic;

    /**
     * Each map yields one JSON object, even an empty one. For example, two maps give an array of
     * two objects. "sn" and "en" must hold RouteNodeInfo values, and their toQuery text is parsed
     * back into a JSONObject so it nests as an object rather than a quoted string. A value of
     * another type, or text that fails to parse, is dropped without notice.
     */
    public RouteTrafficSearchParams(List<Map<String, Object>> ods) {
        if(ods != null && !ods.isEmpty()){
            JSONArray nodesJsonArray = new JSONArray();
            for (Map<String, Object> item : ods) {
                JSONObject oneConfig = new JSONObject();
                if(item.containsKey("sn")){
                    try {
                        oneConfig.put("sn", new JSONObject(((RouteNodeInfo)item.get("sn")).toQuery()));
                    }catch (Exception e) {
                    }
                }
                if(item.containsKey("en")){
                    try {
                        oneConfig.put("en", new JSONObject(((RouteNodeInfo)item.get("en")).toQuery()));
                    }catch (Exception e) {
                    }
                }
                if(item.containsKey("label")){
                    try {
                        // The label is copied as it is, with no type check.
                        oneConfig.put("label", item.get("label"));
                    }catch (Exception e) {
                    }
                }
                
                nodesJsonArray.put(oneConfig);
            }
            // Goes through setKeyword, so a later setKeyword call replaces the whole array.
            setKeyword(nodesJsonArray.toString());
        }
    }
    
    public void setKeyword(String keyword) {
        this.nodesJson = keyword;
    }

    public void setSy(RoutePlanByCarStrategy strategy) {
        this.strategy = strategy;
    }

    public void setLrn(int num) {
        this.returnNum = num;
    }

    public void setSc(String city) {
        startCity = city;
    }

    public void setEc(String city) {
        endCity = city;
    }

    public void setTick(long tick){
    	this.tick = tick;
    }
    
    public void setRoute_traffic(int route_traffic){
    	this.routeTraffic = route_traffic;
    }
    
    public void setParam(Map<String,Object> param){
    	this.param = param;
    }
    
    @Override
    public SearchType getSearchType() {
        return null;
    }
    
    
    /**
     * Each key is read on its own. A missing key, or a value of another boxed type, keeps the
     * current field value, but a zero tick becomes the current time. Null params changes nothing.
     */
    @Override
    public void setExtParams(Map<String, Object> params) {
        if(params == null){
            return;
        }
        
        // A value that is not a Long, such as an Integer, or a null value throws inside the try
        // and leaves tick as it was.
        if(params.containsKey("tick")){
            try {
                setTick((Long) params.get("tick"));
            } catch (Exception e) {}
        }
        // Runs whether or not "tick" was supplied, so after any non-null call tick holds either
        // the supplied non-zero value or the current time.
        if(tick == 0){
            setTick(System.currentTimeMillis());
        }
        if(params.containsKey("lrn")){
            try {
                setLrn((Integer) params.get("lrn"));
            } catch (Exception e) {}
        }
        if(params.containsKey("sc")){
            try {
                setSc((String) params.get("sc"));
            } catch (Exception e) {}
        }
        if(params.containsKey("ec")){
            try {
                setEc((String) params.get("ec"));
            } catch (Exception e) {}
        }
        if(params.containsKey("route_traffic")){
            try {
                setRoute_traffic((Integer) params.get("route_traffic"));
            } catch (Exception e) {}
        }
        if(params.containsKey("sy")){
            try {
                // Only 1, 2 and 3 change the strategy; any other number, e.g. 0, keeps the current
                // one.
                int sy = (Integer) params.get("sy");
                switch (sy) {
                    case 1:
                        setSy(RoutePlanByCarStrategy.LESS_WAY);
                        break;
                    case 2:
                        setSy(RoutePlanByCarStrategy.LESS_HIGHWAY);
                        break;
                    case 3:
                        setSy(RoutePlanByCarStrategy.LESS_BLOCK);
                        break;
					default:
						break;
                }
            } catch (Exception e) {}
        }
    }
    
    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getRouteTrafficSearchUrl());
        engineParams.addQueryParam("qt", "mrtl");
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("version", ROUTE_TRAFFIC_VERSION);
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.addQueryParam("mrs", defaultFlag);
        // May be null when the constructor had no nodes.
        engineParams.addQueryParam("ods", nodesJson);
        
        engineParams.addQueryParam("da_src", "navigationpg.lukuangshow");
        engineParams.addQueryParam("da_act", "show");

        // The strategy is sent as its native value, not its enum name.
        if (strategy != null)
            engineParams.addQueryParam("sy", strategy.getNativeValue());

        if (!TextUtils.isEmpty(startCity))
            engineParams.addQueryParam("sc", startCity);

        if (!TextUtils.isEmpty(endCity))
            engineParams.addQueryParam("ec", endCity);

        // The default of 20 passes this check; zero or a negative count drops "lrn".
        if (returnNum > 0)
            engineParams.addQueryParam("lrn", returnNum);
        
        if (tick != 0)
            engineParams.addQueryParam("tick", tick);
        
        if (routeTraffic != 0)
            engineParams.addQueryParam("route_traffic", routeTraffic);
        
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);

        return engineParams.toString();
    }
    
    /**
     * Mirrors the keys and conditions of formJsonData, but converts each number to a string by
     * appending "". The "ods" entry is put even when nodesJson is null, because HashMap accepts
     * null values.
     */
    public HashMap getParam(){
    	
    	HashMap params = new HashMap();
    	params.put("qt", "mrtl");
    	params.put("ie", "utf-8");
    	params.put("version", ROUTE_TRAFFIC_VERSION+"");
    	params.put("rp_format", "pb");
    	params.put("mrs", defaultFlag+"");
    	
    	params.put("ods", nodesJson);
    	
    	params.put("da_src", "navigationpg.lukuangshow");
    	params.put("da_act", "show");
    	
    	if (strategy != null)
    		params.put("sy", strategy.getNativeValue()+"");

    	if (!TextUtils.isEmpty(startCity))
    		params.put("sc", startCity);

    	if (!TextUtils.isEmpty(endCity))
    		params.put("ec", endCity);

    	if (returnNum > 0)
    		params.put("lrn", returnNum+"");
    	
    	if (tick != 0)
    		params.put("tick", tick+"");
    	
        if (routeTraffic != 0)
        	params.put("route_traffic", routeTraffic+"");
        
        return params;
    }

}
