/*
 * Bridge for the schedule POI view: builds a view from a generic directive payload, releases it,
 * and switches pages.
 */
package com.baidu.che.codriver.module.schedulemanager;

import android.view.View;

import com.baidu.che.codriver.widget.GalderaPageSwitchable;
import com.baidu.duer.dcs.util.message.Payload;

public interface ISchedulePoiBridge extends GalderaPageSwitchable {

    View onCreateView(Payload payLoad);

    void onRelease();

}
