/*
 * Declares one report overload for each EventReportRequest event type, plus onDestroy for release.
 * Java picks the overload at compile time from the argument's static type, so the caller's
 * declared type decides which method runs.
 */
package com.baidu.carlife.scenemvp.presenter2;

import com.baidu.carlife.scenemvp.network.EventReportRequest;

public interface EventReportHandler {
    
    void report(EventReportRequest.EVENTDRIVE eventDrive);

    void report(EventReportRequest.EVENTHARDKEY eventHardkey);

    void report(EventReportRequest.EVENTMULTIMODE eventMultimode);

    void report(EventReportRequest.EVENTMUSIC eventMusic);

    void report(EventReportRequest.EVENTNAVI eventNavi);

    void report(EventReportRequest.EVENTRECOM eventRecom);

    void report(EventReportRequest.EVENTREPORT eventReport);

    void report(EventReportRequest.EVENTSCREEN eventScreen);

    void report(EventReportRequest.EVENTSYSTEM eventSystem);
    void report(EventReportRequest.EVENTTIMER eventTimer);

    void report(EventReportRequest.EVENTVOICE eventVoice);

    void onDestroy();
}
