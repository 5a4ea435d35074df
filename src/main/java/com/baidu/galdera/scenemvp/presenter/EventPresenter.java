/*
 * Declares one reporting method per event kind, each taking the matching nested request type from
 * EventReportRequest together with an EventCallback, whose success and failure methods each
 * receive a string. The caller chooses the method that matches the event kind.
 */
package com.baidu.galdera.scenemvp.presenter;

import com.baidu.galdera.scenemvp.callback.EventCallback;
import com.baidu.carlife.scenemvp.network.EventReportRequest;

public interface EventPresenter {

    void reportVoice(EventReportRequest.EVENTVOICE voice, EventCallback callback);

    void reportDrive(EventReportRequest.EVENTDRIVE drive, EventCallback callback);

    void reportHardKey(EventReportRequest.EVENTHARDKEY hardKey, EventCallback callback);

    void reportMultiMode(EventReportRequest.EVENTMULTIMODE multiMode, EventCallback callback);

    void reportMusic(EventReportRequest.EVENTMUSIC music, EventCallback callback);

    void reportNavi(EventReportRequest.EVENTNAVI navi, EventCallback callback);

    void reportRecommend(EventReportRequest.EVENTRECOM recom, EventCallback callback);

    void reportEvent(EventReportRequest.EVENTREPORT report, EventCallback callback);

    void reportScreen(EventReportRequest.EVENTSCREEN screen, EventCallback callback);

    void reportSystem(EventReportRequest.EVENTSYSTEM system, EventCallback callback);

    void reportTimer(EventReportRequest.EVENTTIMER timer, EventCallback callback);

    /**
     * Unlike the other methods, takes a free-form event id and a long value instead of a typed
     * request object.
     */
    void reportCustomEvent(String eid, long value, EventCallback callback);
}
