/*
 * Bridges component callers to the shared route planner in NavGlobalState, keeping one instance
 * per ComToken and storing each caller's SearchCallback under the token string plus request ID.
 * routeSearch registers this instance's main-thread handler and starts the calculation. The
 * handler later sends result messages to parseCarRouteData, which decodes protobuf data on a
 * background task, caches the Cars result and posts success back to the main thread. Error
 * messages go straight to notifyErrorInfo. Each callback is removed from the map when it is
 * notified or cancelled, so one registration is answered at most once.
 */
package com.baidu.navi.route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.baidumaps.carresult.CarResultCache;
import com.baidu.baidumaps.carroute.CarRouteUtils;
import com.baidu.baidumaps.carroute.SearchHelper;
import com.baidu.baidunavis.NavGlobalState;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.platform.comjni.tools.ProtobufUtils;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Com路由接口实现
 */
public class ComRouteSearchApiImpl implements ComRouteSearchApi {
    /**
     * Its toString forms the prefix of every CALLBACK_MAP key this instance reads or writes.
     */
    private final ComToken comToken;

    /**
     * Holds one instance per token by equals; it is guarded by synchronizing on the map itself in
     * get.
     */
    private static final Map<ComToken, ComRouteSearchApiImpl> ROUTE_SEARCH_API_MAP = new HashMap<>();
    /**
     * Shared by all instances; a key is the token string directly followed by the request ID, e.g.
     * "map.android.baidu.aitts_0.1.2_9" with request 7 gives "map.android.baidu.aitts_0.1.2_97".
     */
    private static final Map<String, SearchCallback> CALLBACK_MAP = new HashMap<>();

    // 搜索结果回调接口
    private Handler mBaiduNaviSearchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1002, 1010 and 1020 carry result data, and 1003 and 1021 are errors; 1004 and
            // any other code are ignored.
            switch (msg.what) {
                case 1002:
                case 1010:
                case 1020:
                    // The Looper recycles msg after handleMessage returns, and parseCarRouteData
                    // reads it later on another thread, so its fields are copied into a fresh
                    // Message.
                    Message parseDataMsg = new Message();
                    parseDataMsg.what = msg.what;
                    parseDataMsg.obj = msg.obj;
                    parseDataMsg.arg1 = msg.arg1;
                    parseCarRouteData(parseDataMsg);
                    break;
                case 1003:
                    // Only 1003 passes arg1 on as the error code for getNaviErrorInfo; 1021 uses
                    // -1 and a generic message.
                    notifyErrorInfo(msg.what, msg.arg1, getRequestID(msg));
                    break;
                case 1004:
                    break;
                case 1021:
                    notifyErrorInfo(msg.what, -1, getRequestID(msg));
                    break;
                default:
                    break;
            }

        }
    };

    private ComRouteSearchApiImpl(@NotNull ComToken comToken) {
        this.comToken = comToken;
    }

    /**
     * Creates the instance lazily; instances are never removed, so later calls with an equal token
     * return the same object.
     */
    public static ComRouteSearchApiImpl get(@NotNull ComToken comToken) {
        synchronized (ROUTE_SEARCH_API_MAP) {
            ComRouteSearchApiImpl impl = ROUTE_SEARCH_API_MAP.get(comToken);
            if (impl == null) {
                impl = new ComRouteSearchApiImpl(comToken);
                ROUTE_SEARCH_API_MAP.put(comToken, impl);
            }
            return impl;
        }
    }

    @Override
    public int routeSearch(@NotNull RouteNode start, @NotNull RouteNode end,
                           List<RouteNode> via, int preference,
                           @NotNull final SearchCallback searchCallback,
                           Bundle paramsExtra) {
        // Defaults the search type to 6.
        return routeSearch(start, end, via, preference, searchCallback, 6, paramsExtra);
    }

    @Override
    public int routeSearch(RouteNode start, RouteNode end, List<RouteNode> via,
                           int preference, SearchCallback searchCallback,
                           int searchType, Bundle paramsExtra) {
        // Registers the handler before calcRoute is called, so this instance's handler is set when
        // result messages for the request are posted.
        NavGlobalState.getInstance().setRouteSearchHandler(mBaiduNaviSearchHandler);
        // On success the request ID is read back and used both as the map-key suffix and as the
        // return value; when calcRoute returns false, no callback is stored and -1 is returned.
        if (NavGlobalState.getInstance().calcRoute(start, end, via, preference, 15, 120, 1, 2, null, searchType, paramsExtra)) {
            CALLBACK_MAP.put(comToken.toString() + NavGlobalState.getInstance().getRouteRequestId(), searchCallback);
            return NavGlobalState.getInstance().getRouteRequestId();
        }
        return -1;
    }


    @Override
    public boolean cancelRouteSearch(int reqId) {
        // Drops the callback first so no later message reaches it; cancelCalcRoute runs even for
        // an unknown reqId, and the return value only reports whether a callback was registered
        // under this token.
        SearchCallback searchCallback = CALLBACK_MAP.remove(comToken.toString() + reqId);
        NavGlobalState.getInstance().cancelCalcRoute();
        return searchCallback != null;
    }

    @Override
    public void resetLastDoubleClickTime() {
        NavGlobalState.getInstance().resetLastDoubleClickTime();
    }

    // 获取请求ID
    private int getRequestID(Message msg) {
        // msg.obj must be a Bundle or null; a missing ID yields -1.
        Bundle reqBundle = (Bundle) msg.obj;
        if (reqBundle != null && reqBundle.containsKey("key_rp_request_id")) {
            return reqBundle.getInt("key_rp_request_id");
        }
        return -1;
    }

    // 通知错误信息
    private void notifyErrorInfo(final int requestId) {
        // Posts the error to the main thread so this path calls back on the same thread as the
        // handler's errors; status 1003 with code -1 traces through -1 % 10000 = -1 to the default
        // message "未搜索到结果".
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("parseCarRouteData" + "-" + this.getClass().getSimpleName(), null) {
            @Override
            protected String execute() {
                notifyErrorInfo(1003, -1, requestId);
                return null;
            }
        }, new BNWorkerConfig(1, 0));
    }

    // 通知错误信息
    private void notifyErrorInfo(int status, int errorCode, int requestId) {
        RouteSearchResponse response = new RouteSearchResponse();
        response.errorCode = errorCode;
        response.resultType = RouteSearchResponse.ResultType.Error;
        response.requestId = requestId;

        // 1003 maps the numeric code to text; every other status uses the resolver's message for
        // 11.
        switch (status) {
            case 1003:
                response.errorMessage = getNaviErrorInfo(response.errorCode);
                break;
            case 1021:
                response.errorMessage = SearchResolver.getInstance().getSearchErrorInfo(11);
                break;
            default:
                response.errorMessage = SearchResolver.getInstance().getSearchErrorInfo(11);
                break;
        }
        // The entry is removed even when no callback is found, so a repeated message for the same
        // ID reaches nobody.
        SearchCallback searchCallback = CALLBACK_MAP.get(comToken.toString() + requestId);
        CALLBACK_MAP.remove(comToken.toString() + requestId);
        if (searchCallback != null) {
            searchCallback.onErrorResponse(response);
        }

    }

    //通知数据处理完毕，可以更新到界面上
    private void notifySearchResult(List<MessageMicro> messageLights, int requestId) {
        RouteSearchResponse response = new RouteSearchResponse();
        response.errorCode = 0;
        response.messageLights = messageLights;
        response.resultType = RouteSearchResponse.ResultType.ProtobufList;
        response.requestId = requestId;
        // Success responses are always tagged 1, the value of
        // RouteSearchType.NAVI_SDK_MCAR_SEARCH.
        response.searchType = 1;
        SearchCallback searchCallback = CALLBACK_MAP.get(comToken.toString() + requestId);
        CALLBACK_MAP.remove(comToken.toString() + requestId);
        if (searchCallback != null) {
            searchCallback.onSuccessResponse(response);
        }
    }


    private void parseCarRouteData(Message msg) {
        // Decoding and caching run off the main thread as a ROUTE_CAR_MODULE task; msg here is the
        // copy made by the handler.
        ConcurrentManager.executeTask(Module.ROUTE_CAR_MODULE, new ConcurrentTask() {
            @Override
            public void run() {
                final int requestId = getRequestID(msg);
                final List<MessageMicro> pbList = getPbListData(msg, "pb_data");
                // Both branches call the same method, so any list with a non-null element at index
                // 1, or else at index 0, proceeds; a null or empty list reports an error unless
                // the status is 1010.
                if (pbList != null && pbList.size() > 1 && pbList.get(1) != null) {
                    setResultData(pbList, msg.what, requestId);
                } else if (pbList != null && pbList.size() > 0 && pbList.get(0) != null) {
                    setResultData(pbList, msg.what, requestId);
                } else {
                    if (msg.what != 1010
                            && msg.what != 1004) {
                        notifyErrorInfo(requestId);
                    }
                }
            }
        }, ScheduleConfig.forData());
    }

    /**
     * Picks the first Cars message in the list and reports an error if there is none. The caches
     * are filled on this background thread before success is posted to the main thread, so they
     * are populated by the time the callback runs.
     */
    private void setResultData(final List<MessageMicro> pbList, final int msgWhat, final int requestId) {
        Cars cars = null;
        for (MessageMicro pb : pbList) {
            if (pb instanceof Cars) {
                cars = (Cars) pb;
                break;
            }
        }
        if (cars == null) {
            notifyErrorInfo(requestId);
            return;
        }
        SearchHelper.cacheResult(cars, null);
        CarRouteUtils.setEndNodeFromCars(cars);
        CarResultCache.getInstance().cars = cars;
        // Records the result under search type 18 twice, once as its canonical class name with 0
        // and once as the object itself with 1.
        SearchResolver.getInstance().insertSearchResultByType(18, cars.getClass().getCanonicalName(), 0);
        SearchResolver.getInstance().insertSearchResultByType(18, cars, 1);
        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("RSNSM" + "-" + "setResultData", null) {
            @Override
            protected String execute() {
                notifySearchResult(pbList, requestId);
                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }

    // 获取Proto数据
    private List<MessageMicro> getPbListData(Message msg, String key) {
        // Returns null when the bundle, the key or the bytes are missing, or when decoding throws
        // IOException; parseCarRouteData treats null as no data.
        List<MessageMicro> pbData = null;
        Bundle dataBundle = (Bundle) msg.obj;
        if (dataBundle != null && dataBundle.containsKey(key)) {
            byte[] bs = dataBundle.getByteArray(key);
            if (bs != null) {
                try {
                    pbData = ProtobufUtils.getMessageLiteList(bs);
                } catch (IOException e) {
                    pbData = null;
                }
            }
        }
        return pbData;
    }

    public String getNaviErrorInfo(int errorCode) {
        String error = null;
        // Only the low four decimal digits count, e.g. 15050 % 10000 = 5050 gives "目前未搜索到结果" and
        // 20450 gives 450; negative codes stay negative and fall to the default.
        errorCode = errorCode % 10000;
        switch (errorCode) {
            case 450: {
                error = "网络未连接，请检查网络设置后重试";
                break;
            }
            case 5000: {
                error = "请设置完整的起终点";
                break;
            }
            case 5001: {
                error = "节点输入有误";
                break;
            }
            case 5002:
            case 419: {
                error = "起终点过近，建议步行前往";
                break;
            }
            case 5030: {
                error = "网络不可用";
                break;
            }
            case 5031:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109: {
                error = "网络异常，尝试联网线路规划失败";
                break;
            }
            case 5050: {
                error = "目前未搜索到结果";
                break;
            }
            case 5054: {
                error = "上次算路取消了，需要等一会";
                break;
            }
            case 531: {
                error = "起点附近道路无法通车，请合理安排出行方式";
                break;
            }
            case 530: {
                error = "起终点附近道路无法通车，建议步行前往";
                break;
            }
            case 5055: {
                error = "行政区域数据没有";
                break;
            }
            case 9000: {
                error = "当前城市暂不支持公交服务";
                break;
            }
            case 5100: {
                error = "检索失败";
                break;
            }
            case 5200: {
                error = "获取地理位置失败";
                break;
            }
            case 5201: {
                error = "定位服务未开启";
                break;
            }
            case 606: {
                error = "网络未连接，请检查网络设置后重试";
                break;
            }
            default: {
                error = "未搜索到结果";
            }
        }
        return error;
    }
}
