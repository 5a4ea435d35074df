/*
 * Keeps the latest result of each search kind for the rest of the app. onGetResult takes a
 * finished search result and picks a handler by its Java class. Each handler maps the numeric
 * result type to a slot index and writes two arrays: mSearchResults gets either a JSON string or
 * the protobuf message's class name, and mResults gets a converted object. Protobuf messages are
 * also handed to ResultCache together with their type and request id. Errors, whether they arrive
 * as SearchError or are thrown while handling, are kept as the last error type, number and request
 * id, and one lazily built shared instance holds all of this state.
 */
package com.baidu.mapframework.provider.search.model;

import android.os.AsyncTask;

import com.baidu.entity.pb.Bsl;
import com.baidu.entity.pb.Bus;
import com.baidu.entity.pb.BusSusvrResponse;
import com.baidu.entity.pb.Cen;
import com.baidu.entity.pb.CityResult;
import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.Rtbus;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.entity.pb.TrafficCitys;
import com.baidu.entity.pb.TrafficPois;
import com.baidu.entity.pb.Voice;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.provider.search.util.ErrNoUtil;
import com.baidu.mapframework.searchcontrol.baseline.SearchBaseLineDispatcher;
import com.baidu.mapframework.searchcontrol.internation.SearchOfflineInternational;
import com.baidu.platform.comapi.newsearch.ErrorNoModel;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ByteArrayResult;
import com.baidu.platform.comapi.newsearch.result.JsonResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.AddrResult;
import com.baidu.platform.comapi.search.BusDetailResult;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.PoiBKGResult;
import com.baidu.platform.comapi.search.PoiRGCDetailResult;
import com.baidu.platform.comapi.search.RTBusResult;
import com.baidu.platform.comapi.search.ResultHelper;
import com.baidu.platform.comapi.search.ShareUrlResult;
import com.baidu.platform.comapi.search.SugResult;
import com.baidu.platform.comapi.search.convert.PoiPBConverter;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.walknavi.WalkNaviYawEvent;
import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchModel implements BMEventBus.OnEvent{

    /**
     * Per-slot text: a JSON string for JSON, byte-array and address results, or the canonical
     * class name of the protobuf message for protobuf results. SearchResolver passes this string
     * to ResultCache.get and ResultCache.remove.
     */
    private String[] mSearchResults = null;
	/**
	 * Per-slot converted object, indexed the same way as mSearchResults; several protobuf cases
	 * only set the text slot and leave this one as it was.
	 */
	private Object[] mResults = null;
	/**
	 * Last error triple, written by onErrorHandle or by an exception in onGetResult; a successful
	 * result never resets it, so getError keeps returning the last error even after later
	 * successes.
	 */
	private int mLastErrorSearchType = 0;
	private int mLastErrorNo = 0;
	private int mLastErrorRequestId;
	/**
	 * Request id to parameter string, kept to at most five entries by saveRequest.
	 */
	private Map<Integer, String> requests = new HashMap<>();
	public ArrayList<PoiResult> poiResultArr = new ArrayList<>();

	private static final String TAG = "SearchModel";

	/**
	 * Slot count, so valid slot indices run from 0 to 38; 38 is the highest slot any handler
	 * writes.
	 */
	public static final int CURRENT_MAX_NUM = 39;

	private SearchModel() {
		mSearchResults = new String[CURRENT_MAX_NUM];
		mResults = new Object[CURRENT_MAX_NUM];
		// Registering for WalkNaviYawEvent routes those events to onEvent; both arrays start out
		// filled with nulls.
		BMEventBus.getInstance().regist(this, Module.SEARCH_FRAMEWORK_MODULE, WalkNaviYawEvent.class);
	}

	private static SearchModel sSearchModel;
	
	/**
	 * Builds the instance on first call; after destroy, the next call builds a fresh one with
	 * empty slots and registers it again.
	 */
	public static SearchModel getInstance(){
		if (sSearchModel == null ) {
			sSearchModel = new SearchModel();
		}
		return sSearchModel;
	}
	
	void destroy(){
		// Drops the shared instance and its event registration, so the next getInstance starts
		// with no stored slots and no error state.
		sSearchModel = null;
		BMEventBus.getInstance().unregist(this);
	}

	public void saveRequest(int requestId, String params){
		// At five stored ids the whole map is emptied before the put, even if the id being saved
		// is already present. For example, with ids 1 to 5 stored, saving id 6 leaves only id 6.
		if (requests.size() >= 5){
			requests.clear();
		}
		requests.put(requestId, params);
	}

	public String getRequestInfo(int requestId){
		// Reads are one-shot: the entry is removed whether or not it was found, and an unknown id
		// yields the empty string.
		String params = "";
		if (!requests.isEmpty() && requests.containsKey(requestId)){
			params = requests.get(requestId);
		}
		requests.remove(requestId);
		return params;
	}
	
	String getSearchReuslt(int searchType){
		// An out-of-range slot returns null instead of throwing, as in the other slot accessors.
		if (searchType < 0 || searchType >= mSearchResults.length) {
			return null;
		}
		return mSearchResults[searchType];
	}
	
	void setSearchReuslt(int searchType, String result){
		if (searchType < 0 || searchType >= mSearchResults.length) {
			return;
		}
		mSearchResults[searchType] = result;
	}
	
	void setSearchResultObject(int searchType, Object result){
		if (searchType < 0 || searchType >= mResults.length) {
			return;
		}
		mResults[searchType] = result;

		// Slots 9, 1 and 19 are also cached under result types 31, 11 and 48 with request id -1,
		// passing the stored object as both message and result. The object must therefore be a
		// protobuf message (a PoiResult for slot 1), or the cast throws back to the caller.
		if (searchType == 9){
			addToCache((MessageMicro) result, mResults[9], 31, -1);
		}else if (searchType == 1){
			addToCache((PoiResult) result, mResults[1], 11, -1);
		}else if (searchType == 19){
			addToCache((MessageMicro) result, mResults[19], 48, -1);
		}
	}

	Object getSearchResultObject(int searchType){
		if (searchType < 0 || searchType >= mResults.length) {
			return null;
		}
		return mResults[searchType];
	}
	
	int getError() {
		return mLastErrorNo;
	}
	
	int getErrorRequestId() {
		return mLastErrorRequestId;
	}
	
	int getErrorSearchType(){
		return mLastErrorSearchType;
	}

	/**
	 * 进行缓存或实例化对象保存对应的查询结果
	 * @param abstractSearchResult
	 * @param isInterNational
	 */
	public void onGetResult(AbstractSearchResult abstractSearchResult, boolean isInterNational) {

        // Errors bypass the handlers and only update the last-error fields.
        if (abstractSearchResult instanceof SearchError) {
            onErrorHandle((SearchError) abstractSearchResult);
            return;
        }

        try {
            if (abstractSearchResult instanceof JsonResult) {
                onJsonHandle((JsonResult) abstractSearchResult);
            } else if (abstractSearchResult instanceof ProtobufListResult) {
                onProtobufListHandle((ProtobufListResult) abstractSearchResult, isInterNational);
            } else if (abstractSearchResult instanceof ProtobufResult) {
                onProtobufHandle((ProtobufResult) abstractSearchResult, isInterNational);
            } else if (abstractSearchResult instanceof ByteArrayResult) {
                // 结果为json格式，但是接口还是通过bytestring返回的
                onByteArrayHandle((ByteArrayResult) abstractSearchResult);
            }
        } catch (Exception e) {
            // An exception in any handler, such as a failed cast or text decode, is turned into a
            // baseline error for the result's type instead of propagating. Slots written before
            // the throw keep their new values.
            mLastErrorSearchType = abstractSearchResult.getResultType();
            mLastErrorNo = ErrorNoModel.getBaselineError(mLastErrorSearchType, 10);
            mLastErrorRequestId = abstractSearchResult.getRequestId();
        }

    }

	/**
	 * Protobuf-Lite返回的结果做处理
	 * @param result
	 */
	private void onProtobufHandle(ProtobufResult result, boolean isInterNational) {
		// Each case maps the server result type to a slot (for example, type 2 goes to slot 5 and
		// type 7 to slot 2), records the message's class name there and caches the message. Cases
		// that have a converter replace the slot object first, so the cache item carries it.
		int currentResultType = result.getResultType();
		// These locals are final so the anonymous AsyncTask in case 932 can read them.
		final ProtobufResult abstractSearchResult = result;
		final int resultType = result.getResultType();
		final int requestId = result.getRequestId();
		final MessageMicro message = result.getResult();
		switch (currentResultType) {
			case 2: // 城市Result
				mSearchResults[5] = message.getClass().getCanonicalName();
				mResults[5] = PoiPBConverter.convertCityInfo((CityResult) message);
				addToCache(message, mResults[5], resultType, requestId);
				break;
			case 4:
				mSearchResults[38] = message.getClass().getCanonicalName();
				mResults[38] = PoiPBConverter.convertCenInfo((Cen) message);
				addToCache(message, mResults[38], resultType, requestId);
				break;
			case 6: // 根据Uid检索poi
				mSearchResults[6] = message.getClass().getCanonicalName();
				mResults[6] = PoiPBConverter.convertPoiDetailInfo(abstractSearchResult.getResultType(), (Inf) message);
				addToCache(message, mResults[6], resultType, requestId);
				break;
			case 7: //交通有数城市列表查询
				mSearchResults[2] = message.getClass().getCanonicalName();
				mResults[2] = PoiPBConverter.convertCityResult((TrafficCitys) message);
				addToCache(message, mResults[2], resultType, requestId);
				break;
			case 11: // poi列表
			case 12:
			case 21:
			case 302:
				// Types 11, 12, 21 and 302 share slot 1. They are cached with whatever object slot
				// 1 already holds, which may have been set through setSearchResultObject or may be
				// null.
				mSearchResults[1] = message.getClass().getCanonicalName();
				addToCache(message, mResults[1], resultType, requestId);
				break;
			case 14:
				mSearchResults[10] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 15:
				mSearchResults[21] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 23: //交通有数几个点查询
				mSearchResults[3] = message.getClass().getCanonicalName();
				mResults[3] = PoiPBConverter.covertNewAddrListResult((TrafficPois) message);
				addToCache(message, mResults[3], resultType, requestId);
				break;
			case 26:
			case 28:
				mSearchResults[4] = message.getClass().getCanonicalName();
				addToCache(message, mResults[4], resultType, requestId);
				break;
			case 31:
				mSearchResults[9] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 48:
				mSearchResults[19] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 51:
				mSearchResults[22] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 300:
				mSearchResults[17] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 303:
				mSearchResults[32] = message.getClass().getCanonicalName();
				addToCache(message, mResults[32], resultType, requestId);
				break;
			case 506:
				mSearchResults[13] = message.getClass().getCanonicalName();

				// Only a SusvrResponse is converted and stamped with the request id; a
				// BusSusvrResponse is cached without an object, and any other message type only
				// records the class name.
				if (message instanceof SusvrResponse) {
					SusvrResponse sug = (SusvrResponse)message;
					SugResult suggestResult = PoiPBConverter.convertSuggestResult(sug);
					suggestResult.setRequestId(abstractSearchResult.getRequestId());
					mResults[13] = suggestResult;
					addToCache(message, mResults[13], resultType, requestId);
				}else if (message instanceof BusSusvrResponse){
					addToCache(message, null, resultType, requestId);
				}
				break;
			case 801:
				mSearchResults[18] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 808:
				mSearchResults[20] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 916:
				mSearchResults[33] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 923:
				mSearchResults[24] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 926:
				mSearchResults[25] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 927:
				mSearchResults[26] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 928:
				mSearchResults[35] = message.getClass().getCanonicalName();
				addToCache(message, null, resultType, requestId);
				break;
			case 932:
				// Type 932 is parsed on a background thread, which fills slot 11 only when parsing
				// succeeds and stores the address result's JSON rather than a class name.
				// onPostExecute then hands the original result to the international or baseline
				// dispatcher, whether or not parsing worked.
				new AsyncTask<ProtobufResult, Integer, Boolean>(){
					@Override
					protected Boolean doInBackground(ProtobufResult... params) {
						AddrResult addrResult = new AddrResult();
						addrResult.setRequestId(params[0].getRequestId());
						boolean convertRet = ResultHelper.parseStringToAddrResult(params[0].getResult(), addrResult);
						if (convertRet){
							mSearchResults[11] = addrResult.toJson();
							mResults[11] = addrResult;
							addToCache(message, mResults[11], resultType, requestId);
						}
						return convertRet;
					}

					@Override
					protected void onPostExecute(Boolean result){
						if (isInterNational){
							SearchOfflineInternational.getInstance().onIntetnationResponse(abstractSearchResult);
						}else{
							SearchBaseLineDispatcher.getInstance().dispatchResponse(abstractSearchResult);
						}
					}
				}.execute(abstractSearchResult);
				break;
			case 941:
				mSearchResults[12] = message.getClass().getCanonicalName();
				// Slots 12 and 23 get converted objects here, but their cache items are built with
				// a null result.
				mResults[12] = BusDetailResult.fromPB((Bsl) message);
				addToCache(message, null, resultType, requestId);
				break;
			case 943:
				mSearchResults[23] = message.getClass().getCanonicalName();
				mResults[23] = RTBusResult.parsePBToRTBusResult((Rtbus) message);
				addToCache(message, null, resultType, requestId);
				break;
			case 944:
				// Type 944 stores the message itself in slot 37 and is the only listed protobuf
				// case that adds nothing to ResultCache.
				mSearchResults[37] = message.getClass().getCanonicalName();
				mResults[37] = (Bus) message;
				break;
			default:
				break;
		}
	}

	private void addToCache(MessageMicro message, Object result, int type, int requestId){
		// Bundles the message, the converted object, the type and the request id into one item, so
		// a later cache lookup returns both forms together.
		ResultCache.Item item = new ResultCache.Item(message, result, type, requestId);
		ResultCache.getInstance().add(item);
	}

	/**
	 * json形式返回结果解析
	 * @param jsonResult
	 */
	private void onJsonHandle(JsonResult jsonResult) {
		// The raw string and the parsed object are stored only when the ResultHelper parse reports
		// success; on failure both slots keep their old values, and unlisted types are ignored.
		int currentResultType = jsonResult.getResultType();
		final String result = jsonResult.getResult();
		switch (currentResultType) {
			case 33: // 反地理编码
				PoiRGCDetailResult poiResult = new PoiRGCDetailResult();
				poiResult.setRequestId(jsonResult.getRequestId());
				boolean parseRet = ResultHelper.parseStringToPoiRGCDetailResult(result, poiResult);
				if (parseRet){
					mSearchResults[14] = result;
					mResults[14] = poiResult;
				}
			    break;
			case 510:
				PoiBKGResult poiBKGResult = new PoiBKGResult();
				poiBKGResult.setRequestId(jsonResult.getRequestId());
				boolean parseResult4Json = ResultHelper.parseStringToPoiPKGResult(result, poiBKGResult);
				if (parseResult4Json){
					mSearchResults[15] = result;
					mResults[15] = poiBKGResult;
				}
				break;
			case 4: //城市列表数据
				// JSON type 4 writes slot 38, the same slot protobuf type 4 uses, so whichever
				// format arrived last is kept; unlike the other cases it sets no request id.
				CityInfo cityInfo = new CityInfo();
				boolean result4Json = ResultHelper.parseStringToCityInfoResult(result, cityInfo);
				if (result4Json){
					mSearchResults[38] = result;
					mResults[38] = cityInfo;
				}
				break;
			case 500:
			case 508: // 短串分享
				ShareUrlResult shareUrlResult = new ShareUrlResult();
				shareUrlResult.setRequestId(jsonResult.getRequestId());
				boolean result4ShareUrl = ResultHelper.parseStringToShareUrlResult(result, shareUrlResult);
				if (result4ShareUrl){
					mSearchResults[7] = result;
					mResults[7] = shareUrlResult;
				}
			    break;
		}
	}

	private void onByteArrayHandle(ByteArrayResult byteArrayResult) throws Exception {
        int currentResultType = byteArrayResult.getResultType();
        final byte[] result = byteArrayResult.getResult();
        // The bytes are decoded as UTF-8 JSON text. Only type 49 is handled, and it writes slot
        // 23, the slot protobuf type 943 also uses.
        String contentInfo = new String(result, "utf-8");
        switch (currentResultType){
            case 49:
                RTBusResult busResult = new RTBusResult();
                busResult.setRequestId(byteArrayResult.getRequestId());
                boolean result4Busline = ResultHelper.parseStringToRTBusResult(contentInfo, busResult);
                if (result4Busline){
                    mSearchResults[23] = contentInfo;
                    mResults[23] = busResult;
                }
                break;
        }
    }

	private void onProtobufListHandle(ProtobufListResult listResult, boolean isInterNational) {
		// Each element is handled as a standalone result carrying the list's request id and result
		// type, so it is dispatched by the list's type rather than its own.
		for (int i = 0; i < listResult.getResult().size(); i++) {
			MessageMicro result = listResult.getResult().get(i);
			if (result instanceof com.baidu.entity.pb.Result) {
				continue;
			}
			// Voice messages go to slot 36 and are cached with whatever object that slot already
			// holds; com.baidu.entity.pb.Result elements are skipped above.
			if (result instanceof Voice){
				mSearchResults[36] = result.getClass().getCanonicalName();
				addToCache(result, mResults[36], listResult.getResultType(), listResult.getRequestId());
			}else{
				onProtobufHandle(new ProtobufResult(listResult.getRequestId(), listResult.getResultType(), result), isInterNational);
			}
		}
	}

	private void onErrorHandle(SearchError abstractSearchResult) {
		mLastErrorSearchType = abstractSearchResult.getResultType();
		mLastErrorNo = abstractSearchResult.getErrorCode();
		mLastErrorRequestId = abstractSearchResult.getRequestId();
		// The reported code is stored unchanged and also passed with the request id to
		// ErrNoUtil.saveErrorDetailDebug.
		ErrNoUtil.saveErrorDetailDebug(mLastErrorNo, mLastErrorRequestId);
	}

	@Override
	public void onEvent(Object event) {
		if (event instanceof WalkNaviYawEvent){
			onEventMainThread((WalkNaviYawEvent)event);
		}
	}

	void onEventMainThread(WalkNaviYawEvent evnet){
		if (evnet != null && evnet.getResult() != null){
			AbstractSearchResult abstractSearchResult = evnet.getResult();
			int requestId = abstractSearchResult.getRequestId();
			int resultType = abstractSearchResult.getResultType();
		}
	}

	public String getErrorInfo(int errorNo){
		// Numbers above 100000 are looked up through ErrNoUtil. Smaller numbers map to fixed
		// Chinese messages, and any number not listed falls back to the generic search-error text.
		if (errorNo >100000){
			return ErrNoUtil.getErrInfo(errorNo);
		}

		switch (errorNo) {
		
		//取消
		case 1:
			return "用户请求取消";
		//没有找到结果
		case 11:
		case 21:
			return "未搜索到结果";
		case 12:
			return "该城市暂不支持公交";
		case 13:
			return "抱歉，暂不支持跨城市公交查询";
		//距离太近
		case 14:
			return "距离太近，建议步行前往";

		//错误,总称
		case 22:
		case 23:
		case 403:
		case 501:
		case 503:
		case 504:
		case 600:
			return "搜索出错";

		case 404:
			return "服务异常,请稍后重试";
		
		case 111111113:
			return "没有地铁优先方案";

		//网络连接异常
		case 1061:
			return "网络未连接，请检查网络设置后重试";

        case 1006:
            return "路线规划失败，请稍后重试";

        case -101:
        case -100:
		case 3:
		case 8:
		case 101:
		case 102:
		case 1060:
			return "网络暂时无法连接，请稍后重试";
		default:
			return "搜索出错";
		}
	}

    public String getErrorNoTextInfo(int errorNo){
        // Formats the number in parentheses, for example 404 becomes "(404)", ready to append to
        // getErrorInfo's text.
        StringBuilder sb = new StringBuilder();
        sb.append("(").append(errorNo).append(")");
        return sb.toString();
    }

}
