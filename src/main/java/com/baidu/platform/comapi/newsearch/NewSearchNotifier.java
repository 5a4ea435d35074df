/*
 * Receives native engine messages about search results and routes each one to the searcher that
 * issued the request. A single instance, created on the first getInstacne call, registers one
 * MainLooperHandler for message types 2000, 2008 and 4099. eventNotify first gives 4099 messages
 * to the walk-navigation yaw check. For 2000 (JSON) and 2008 (protobuf) it looks up the
 * SearcherImpl by the request id in message.obj and removes that mapping, so each request is
 * answered once. Errors become a SearchError at once, while successful results are fetched and
 * pre-processed on a concurrent task and then dispatched from a LooperTask.
 */
package com.baidu.platform.comapi.newsearch;

import android.annotation.SuppressLint;
import android.os.Message;

import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.looper.MainLooperHandler;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.platform.comapi.newsearch.NewEvent.SearchResultType;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.PreProcessException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.MLog;
import com.baidu.platform.comapi.util.walknavi.WalkNaviYawEvent;
import com.baidu.platform.comjni.engine.MessageProxy;

/**
 * 新检索事件的接收处理中心。
 *
 */
class NewSearchNotifier {

    /**
     * The JVM initialises Holder, and so builds the instance, the first time getInstacne reads it,
     * and class initialisation guarantees this happens only once.
     */
    private static final class Holder {
        private static final NewSearchNotifier NEW_SEARCH_NOTIFIER = new NewSearchNotifier();
    }

    public static final String TAG = "NewSearchNotifier";

    public static NewSearchNotifier getInstacne() {
        return Holder.NEW_SEARCH_NOTIFIER;
    }

    /**
     * One handler serves all three registered message types and forwards each message to
     * eventNotify.
     */
    @SuppressLint("HandlerLeak")
    private MainLooperHandler handler = new MainLooperHandler(Module.MAP_ENGINE, ScheduleConfig.forData()) {
        @Override
        public void onMessage(Message message) {
            NewSearchNotifier.this.eventNotify(message);
        }
    };

    /**
     * Building the singleton also registers the handler, so listening starts with the first
     * getInstacne call.
     */
    private NewSearchNotifier() {
        register();
    }

    private void register() {
        MessageProxy.registerMessageHandler(2000, handler);
        MessageProxy.registerMessageHandler(2008, handler);
        MessageProxy.registerMessageHandler(4099, handler);
    }

    /**
     * Undoes register for the same three codes; only the constructor calls register again.
     */
    void unRegister() {
        MessageProxy.unRegisterMessageHandler(2000, handler);
        MessageProxy.unRegisterMessageHandler(2008, handler);
        MessageProxy.unRegisterMessageHandler(4099, handler);
    }

    private void eventNotify(Message message) {
        int msgWhat = message.what;
        int resultType = message.arg1;
        int errorCode = message.arg2;
        // The cast expects an Integer request id in message.obj for every registered type,
        // including 4099.
        int requestId = (Integer) message.obj;

        // Runs before the filter below, so 4099 messages get the yaw check even though they return
        // right after.
        eventNotifyWalkNavi(msgWhat, resultType, errorCode);

        if (msgWhat != 2000 && msgWhat != 2008
                || msgWhat == 4099) {
            return;
        }

        MLog.d(TAG, "requestId -> " + requestId);
        MLog.d(TAG, "errorCode -> " + errorCode);
        MLog.d(TAG, "resultType -> " + resultType);

        SearcherImpl searcher = SearcherMapper.getInstance().get(requestId);
        if (searcher == null) {
            MLog.d(TAG, "No searcher found!");
            return;
        }

        // The mapping is removed before dispatch, so a later message with the same id finds no
        // searcher and is ignored.
        SearcherMapper.getInstance().remove(requestId);

        if (errorCode != 0) {// 异常回调
            if (resultType == SearchResultType.POI_BKG_DATA) {// 背景预加载，不需要提供错误信息
                return;
            }
            AbstractSearchResult result;
            // Example: errorCode 111000003 with resultType BUS_ROUTE (14) becomes 111100003, and
            // the SearchError carries that value with an empty message.
            int processedErrorCode = preProcessErrorCode(resultType, errorCode);
            result = new SearchError(requestId, resultType, "", processedErrorCode);
            dispatchResult(searcher, result);
        } else {// 正常结果回调
            // The handler does no parsing; fetching and pre-processing run on a ConcurrentManager
            // task, and the outcome returns through ResultTask.
            ConcurrentManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new ConcurrentTask() {
                @Override
                public void run() {
                    AbstractSearchResult result = null;
                    try {
                        if (msgWhat == 2008) {
                            result = searcher.getPBResultInternal(requestId, resultType, errorCode);
                        } else if (msgWhat == 2000) {
                            result = searcher.getJsonResultInternal(requestId, resultType, errorCode);
                        } else {
                            throw new IllegalStateException("Never got here!");
                        }
                        // Protobuf and JSON failures become errors from
                        // ErrorNoModel.getBaselineError with 1 and 2 respectively. A
                        // PreProcessException keeps its own code and attaches the already fetched
                        // result to the error.
                        ResultPreProcessor.preProcessResult(result);
                    } catch (ProtobufResultException e) {
                        MLog.w(TAG, "", e);
                        result = new SearchError(requestId, resultType, "",
                                ErrorNoModel.getBaselineError(resultType, 1));
                    } catch (JsonResultException e) {
                        MLog.w(TAG, "", e);
                        result = new SearchError(requestId, resultType, "",
                                ErrorNoModel.getBaselineError(resultType, 2));
                    } catch (PreProcessException e) {
                        MLog.w(TAG, "", e);
                        SearchError searchError = new SearchError(requestId, resultType, "", e.getErrorCode());
                        searchError.setSearchResult(result);
                        result = searchError;
                    }
                    // result can still be null if the fetch returned null; in that case
                    // dispatchResult skips the listeners but still calls the analyser.
                    LooperManager.executeTask(Module.SEARCH_FRAMEWORK_MODULE, new ResultTask(searcher, result),
                            ScheduleConfig.forData());
                }
            }, ScheduleConfig.forData());
        }
    }

    private class ResultTask extends LooperTask {

        AbstractSearchResult result;
        SearcherImpl searcher;

        ResultTask(SearcherImpl searcher, AbstractSearchResult result) {
            this.result = result;
            this.searcher = searcher;
        }

        @Override
        public void run() {
            dispatchResult(searcher, result);
        }
    }

    /**
     * Each listener runs before the analyser. The loop reads searcher before its null check, so a
     * non-null result needs a non-null searcher; eventNotify always passes the one it found.
     */
    void dispatchResult(SearcherImpl searcher, AbstractSearchResult result) {

        if (result != null) {
            for (SearchListener listener : searcher.getSearchListeners()) {
                listener.onGetResult(result);
            }
        }

        if (searcher != null) {
            SearchAnalysiser searchAnalysiser = searcher.getSearchAnalysiser();
            if (searchAnalysiser != null) {
                searchAnalysiser.analysisBaseLineNotifier(result);
            }
        }
    }

    /**
     * Posts a yaw event only when msgWhat is 4099, arg1 is 0 and arg2 is 1 or 2. The event wraps a
     * ProtobufResult built from -1, FOOT_ROUTE and null.
     */
    private void eventNotifyWalkNavi(int msgWhat, int resultType, int errorCode) {
        if (msgWhat == 4099) {
            if (resultType == 0) {
                if (errorCode > 0 && errorCode < 3) {
                    ProtobufResult Protobufresult = new ProtobufResult(-1, SearchResultType.FOOT_ROUTE, null);
                    WalkNaviYawEvent yawEvent = new WalkNaviYawEvent(Protobufresult);
                    BMEventBus.getInstance().post(yawEvent);
                }
            }
        }
    }

    /**
     * Only the listed codes are shifted, and only for BUS_ROUTE (+100000) or CITYCROSS_BUS_ROUTE
     * (+200000). The case then falls through to default, which returns the value. Example:
     * 111090002 with CITYCROSS_BUS_ROUTE becomes 111290002. Every other code, including 0, is
     * returned unchanged.
     */
    private int preProcessErrorCode(int resultType, int errorCode) {
        if (errorCode != 0) {
            switch (errorCode) {
            case 111000001:
            case 111000002:
            case 111000003:
            case 111000004:
            case 111000005:
            case 111000006:
            case 111000100:
            case 111090001:
            case 111090002:
                // bus route error codes are shifted into their own range
                if (resultType == SearchResultType.BUS_ROUTE) {
                    errorCode += 100000;
                } else if (resultType == SearchResultType.CITYCROSS_BUS_ROUTE) {
                    errorCode += 200000;
                }
            default:
                return errorCode;
            }
        }
        return errorCode;
    }

}
