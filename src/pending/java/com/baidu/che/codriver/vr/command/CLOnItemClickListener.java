package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.GalderaPlace;

/**
 * Receives taps on a top-level place result or on one of its children.
 */
public interface CLOnItemClickListener {

    void onItemClick(GalderaPlace.Result item);

    void onChildrenItemClick(GalderaPlace.Children item);
}
