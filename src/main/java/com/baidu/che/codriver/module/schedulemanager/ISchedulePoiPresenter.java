/*
 * Contract for a presenter that shows a POI list carried in a directive payload.
 */
package com.baidu.che.codriver.module.schedulemanager;

import com.baidu.duer.dcs.util.message.Payload;

public interface ISchedulePoiPresenter {
   void showPoiList(Payload payLoad);
}
