/*
 * Single-method callback through which a V2xDisplayModel is handed to a listener.
 */
package com.baidu.galdera.thirdpart.v2x;

public interface V2xDisplayListener {

    void onV2xDispalyModel(V2xDisplayModel model);

}
