/*
 * Callback for a click on a single place result.
 */
package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.Place;

public interface GalderaOnItemClickListener {
    void onItemClick(Place.Result item);
}
