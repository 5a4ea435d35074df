// Stand-in for the mini-app runtime's device-id (zid) hook (outside code: the maker's SDK): the host answers the id in
// any process.
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

public interface ZidManager {

    String getZidAnyProcess(Context context);
}
