/*
 * Callback for a click on a place result or on one of its child entries.
 */
package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.Place;

public interface CLOnItemClickListener {

    void onItemClick(Place.Result item);

    void onChildrenItemClick(Place.Children item);
}
