/*
 * Single-method callback receiving a previous and next CrossTurn plus a voice-playback flag.
 */
package com.baidu.galdera.thirdpart.v2x;

import com.baidu.iov.v2x.flashtrans.server.model.CrossTurn;

public interface V2xEventListener {

    void onV2xEvent(CrossTurn preTurn, CrossTurn nextTurn, boolean needPlayVoice);
}
