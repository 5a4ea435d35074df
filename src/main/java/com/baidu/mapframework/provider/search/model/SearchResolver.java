/*
 * Forwards every call to the shared SearchModel, covering per-slot results, error state, saved
 * request parameters and error text. For protobuf results it uses a slot's stored class name as
 * the key for a ResultCache lookup. For JSON results it parses the slot's string into a
 * JSONObject.
 */
package com.baidu.mapframework.provider.search.model;

import com.baidu.entity.pb.PoiResult;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.google.protobuf.micro.MessageMicro;

import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public final class SearchResolver {
	private static SearchResolver mInstance;

	/**
	 * json形式的搜索结果
	 */
    public static final int RESULT_TYPE_JSON = 0;
    /**
     * java 对象形式的搜索结果
     */
    public static final int RESULT_TYPE_OBJ = 1;
    
    private SearchResolver() {
    }
    
    /**
     * Built on first call; the instance holds no state of its own, since everything lives in
     * SearchModel.
     */
    public static SearchResolver getInstance() {
        if (mInstance == null) {
        	mInstance = new SearchResolver();
        }
        return mInstance;
    }
    

	/**
     * 获取指定searchType的搜索结果，
     * 
     * @param searchType 搜索类型
     * @param searchResultType RESULT_TYPE_OBJ返回对象形式，否则返回json形式
	 * @return 指定searchType的搜索结果
     */
    @Deprecated
    public Object querySearchResult(int searchType, int searchResultType) {
        // Any value other than RESULT_TYPE_OBJ, not only RESULT_TYPE_JSON, returns the slot's
        // string.
        if (RESULT_TYPE_OBJ == searchResultType) {
            return SearchModel.getInstance().getSearchResultObject(searchType);
        } else {
            return SearchModel.getInstance().getSearchReuslt(searchType);
        }
    }

    /**
     * 获取指定searchType在结果缓存中的protobuf消息
     * @param searchType
     * @return
     */
    public MessageMicro queryMessageLiteResult(int searchType){
        // The slot's string is the cache key. The result is null when the slot is empty, out of
        // range, or its key has no cache entry.
        String searchMessageLiteId = SearchModel.getInstance().getSearchReuslt(searchType);
        ResultCache.Item item = null;
        if (searchMessageLiteId != null){
            item = ResultCache.getInstance().get(searchMessageLiteId);
        }
        return item != null ? item.messageLite : null;
    }

    public ResultCache.Item querySearchResultCache(int searchType){
        String searchMessageLiteId = SearchModel.getInstance().getSearchReuslt(searchType);
        return searchMessageLiteId != null ? ResultCache.getInstance().get(searchMessageLiteId) : null;
    }

    public void clearSearchResultCache(int searchType){
        String searchMessageLiteId = SearchModel.getInstance().getSearchReuslt(searchType);
        // Removes only the cache entry keyed by the slot's string; the slot contents in
        // SearchModel stay unchanged.
        ResultCache.getInstance().remove(searchMessageLiteId);
    }
    
    /**获取指定searchType的搜索结果的jsonObject形式,
     * @param searchType 搜索类型
     * @return 指定searchType的搜索结果，
     */
    public JSONObject querySearchResultJson(int searchType) {
        // Returns null when the slot is empty or its string is not JSON. For example, a protobuf
        // slot holding a class name makes the parse throw, and the exception is swallowed.
        JSONObject result = null;
        try {
            String jsonStr = SearchModel.getInstance().getSearchReuslt(searchType);
            if (jsonStr != null) {
                result = new JSONObject(jsonStr);
            }
        } catch (Exception e) {

        }
        return result;
    }
    
    /**
     * 判断最近一次的搜索结果是否出错
     *
     * @return 最近一次搜索的错误码
     */
    public int getSearchResultError() {
        return SearchModel.getInstance().getError();
    }
	
    /**
     * 进行搜索出错时，获得出错时请求的标识ID
     * @return 出错时请求的标识
     */
    public int getSearchResultErrorRequestId(){
    	return SearchModel.getInstance().getErrorRequestId();
    }
    
    /**
     * 进行搜索出错时，获得出错时的搜索的结果标识
     * @return 出错时的结果类型
     */
    public int getSearchResultTypeWhenError(){
    	return SearchModel.getInstance().getErrorSearchType();
    }
	
    /**
     * 存储指定类型搜索结果
     * 
     * @param searchType  搜索类型
     * @param result   指定searchType的，
     * @param searchResultType  为RESULT_TYPE_JSON时result须为json字符串，
     * 否则按对象形式存储
     */
    public void insertSearchResultByType(int searchType,
                                         Object result,
                                         int searchResultType) {
        // JSON storage requires a String and throws ClassCastException otherwise. Any other
        // searchResultType stores the value as an object, which for slots 1, 9 and 19 also adds a
        // ResultCache item.
        if(RESULT_TYPE_JSON == searchResultType ) {
            if(result instanceof String) {
                SearchModel.getInstance().setSearchReuslt(searchType, (String) result);
            }  else {
                throw new ClassCastException();
            }
        } else {
            SearchModel.getInstance().setSearchResultObject(searchType, result);
        }
    }
    /**
     * 获得当前返回结果状态
     * @param errType 错误类型
     * @return 返回结果描述字串
     */
    public String getSearchErrorInfo(int errType) {
        // Joins the message with the parenthesised number, so 404 gives "服务异常,请稍后重试(404)".
        return SearchModel.getInstance().getErrorInfo(errType)+ SearchModel.getInstance().getErrorNoTextInfo(errType);
    }
	
	public SearchModel getSearchModelInstance(){
		return SearchModel.getInstance();
    }

    public void saveRequest(int requestId, String param){
        SearchModel.getInstance().saveRequest(requestId, param);
    }

    public String getRequestInfo(int requestId){
        return SearchModel.getInstance().getRequestInfo(requestId);
    }

    public List<PoiResult> getPoiResultList(){
        return SearchModel.getInstance().poiResultArr;
    }
	
	public void regSearchModel(Observer searchObserver){
		
	}
	
	public void unRegSearchModel(Observer searchObserver){
		
	}
}
